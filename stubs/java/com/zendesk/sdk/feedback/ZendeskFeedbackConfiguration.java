// Stand-in for the Zendesk SDK v1's ZendeskFeedbackConfiguration: what the app adds to a support request.
package com.zendesk.sdk.feedback;

import java.util.List;

public interface ZendeskFeedbackConfiguration {

    List<String> getTags();

    String getAdditionalInfo();

    String getRequestSubject();
}
