/*
 * List of channels, each with id, name and content type; the static nested class needs no outer
 * instance.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_StoreChannelBean {

    public List<ChannelBean> list;

    public static class ChannelBean {
        public int channel_id;
        public String channel_name;
        public int content_type;
    }
}
