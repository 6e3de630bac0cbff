// Stand-in for MobPush: only the members this app calls.
package com.mob.pushsdk;

/** A pass-through (non-notification) push message. */
public class MobPushCustomMessage {

    private final String content;

    public MobPushCustomMessage(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MobPushCustomMessage{content=" + content + "}";
    }
}
