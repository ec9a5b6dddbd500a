// Stand-in for Fabric's Kit (io.fabric.sdk.android): the base of the SDK parts that Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
