// Stand-in for OpenInstall: only the members this app calls.
package com.fm.openinstall.model;

/** Install or wake-up parameters: a channel code and a data string. */
public class AppData {

    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel == null ? "" : channel;
        this.data = data == null ? "" : data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
