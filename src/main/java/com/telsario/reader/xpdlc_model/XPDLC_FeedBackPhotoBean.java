package com.telsario.reader.xpdlc_model;

/**
 * An uploaded feedback photo: img is sent back with the feedback, show_img is its URL.
 */
public class XPDLC_FeedBackPhotoBean {
    public String img;
    public String show_img;
}
