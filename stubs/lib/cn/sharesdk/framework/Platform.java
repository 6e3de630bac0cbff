// Stand-in for ShareSDK: only the members this app calls.
package cn.sharesdk.framework;

/** A share target. */
public abstract class Platform {

    public abstract String getName();
}
