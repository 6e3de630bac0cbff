package com.telsario.reader.xpdlc_model;

import java.io.Serializable;

/**
 * One page image of a comic chapter.
 */
public class XPDLC_BaseComicImage implements Serializable {
    public String image_id;
    public String image;
    public int width;
    public int height;
}
