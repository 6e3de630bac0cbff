package com.telsario.reader.xpdlc_model;

import java.io.Serializable;

/**
 * One chapter of a comic, stored in ObjectBox (see XPDLC_ComicChapter_). ImagesText holds the
 * chapter's image list as JSON once loaded; ComicChapterPath the downloaded folder.
 */
public class XPDLC_ComicChapter implements Serializable {
    public long chapter_id;
    public long comic_id;
    public String chapter_title;
    public String subtitle;
    public String small_cover;
    public int display_order;
    public int is_vip;
    public int is_preview;
    public String updated_at;
    public long last_chapter;
    public long next_chapter;
    public String display_label;
    public String ComicChapterPath;
    public boolean IsRead;
    public String ImagesText;
    public int current_read_img_order;
    public String current_read_img_image_id;
    public int downStatus;
    public int can_read;

    @Override
    public boolean equals(Object o) {
        return o instanceof XPDLC_ComicChapter && ((XPDLC_ComicChapter) o).chapter_id == chapter_id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(chapter_id);
    }
}
