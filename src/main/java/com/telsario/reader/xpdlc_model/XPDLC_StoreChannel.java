/*
 * Serializable channel tab whose constructor sets only the name, selection state and content type.
 */
package com.telsario.reader.xpdlc_model;

import java.io.Serializable;

public class XPDLC_StoreChannel implements Serializable {

    public String channel_name;
    public boolean isSelect;
    public  int class_id;
    public  String class_name;
    /**
     * class_id, class_name, channel_id and type stay at 0 or null until assigned.
     */
    public  int channel_id;

    public int content_type;

    public  String type;

    /**
     * Argument order is selection flag, then name, then content type.
     */
    public XPDLC_StoreChannel(boolean isSelect, String channel_name,int content_type) {
        this.channel_name = channel_name;
        this.isSelect = isSelect;
        this.content_type = content_type;
    }
}
