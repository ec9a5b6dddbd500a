// Stand-in for the Zendesk SDK v1's Identity: who the support requests come from.
package com.zendesk.sdk.model.access;

public interface Identity {
}
