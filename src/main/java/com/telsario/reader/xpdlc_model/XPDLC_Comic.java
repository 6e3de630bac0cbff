/*
 * Models a comic and loads its chapter list. GetCOMIC_catalog sends comic_id to /comic/catalog and
 * merges each returned chapter with the stored copy that has the same chapter_id. It then saves
 * the merged list in one put and reports it through the listener. On a request error it falls back
 * to getLocalChapters, which queries this comic's stored chapters ordered by display_order.
 * total_chapter changes only on this object; the comic itself is not saved here.
 */
package com.telsario.reader.xpdlc_model;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;

/**
 * A comic on the device: the server's shelf/info fields plus the reading state. Stored in ObjectBox
 * (see XPDLC_Comic_ and XPDLC_ComicCursor) with comic_id, the server's id, as the key. Sorted and
 * compared like XPDLC_Book.
 */
public class XPDLC_Comic implements Serializable, Comparable<XPDLC_Comic> {
    public long comic_id;
    public String name;
    public String author;
    public String description;
    public String vertical_cover;
    public String horizontal_cover;
    public String flag;
    public int is_collect;
    public int total_chapter;
    public int is_update;
    public long update_time;
    public long current_chapter_id;
    public long chapter_id;
    public int current_display_order;
    public int BookselfPosition;
    public boolean isRecommend;
    // Not stored: 1 once the catalog was loaded before opening the viewer.
    public int isGetChapterBean;

    public long getComic_id() {
        return comic_id;
    }

    public void setComic_id(long comic_id) {
        this.comic_id = comic_id;
    }

    public String getName() {
        return name;
    }

    public void setCurrent_chapter_id(long current_chapter_id) {
        this.current_chapter_id = current_chapter_id;
    }

    public void setCurrent_display_order(int current_display_order) {
        this.current_display_order = current_display_order;
    }

    public void setBookselfPosition(int bookselfPosition) {
        BookselfPosition = bookselfPosition;
    }

    @Override
    public int compareTo(XPDLC_Comic o) {
        // The arguments are reversed, so a higher BookselfPosition sorts first: positions 2 and 5
        // come out in the order 5, 2.
        return Integer.compare(o.BookselfPosition, BookselfPosition);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode both use comic_id only, so two objects for the same comic with
        // different reading state are equal.
        return o instanceof XPDLC_Comic && ((XPDLC_Comic) o).comic_id == comic_id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(comic_id);
    }

    /**
     * Loads the catalog from /comic/catalog, keeps the local reading and download state of each
     * chapter, stores the list and hands it over in display order. Offline, the stored list is given.
     */
    public void GetCOMIC_catalog(FragmentActivity activity, XPDLC_GetComicCatalogList listener) {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        params.putExtraParams("comic_id", comic_id);
        // Each of the two callback branches calls the listener exactly once.
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/comic/catalog", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // An empty response, or one with no chapter_list, leaves this list empty. The
                // listener then gets an empty list, not null, and total_chapter keeps its old
                // value; an empty chapter_list sets total_chapter to 0.
                List<XPDLC_ComicChapter> list = new ArrayList<>();
                XPDLC_ComicChapterList chapterList = TextUtils.isEmpty(response) ? null : XPDLC_HttpUtils.getGson().fromJson(response, XPDLC_ComicChapterList.class);
                if (chapterList != null && chapterList.chapter_list != null) {
                    for (XPDLC_ComicChapter chapter : chapterList.chapter_list) {
                        // Tags each server chapter with this comic's id so that the comic_id query
                        // in getLocalChapters finds it later.
                        chapter.comic_id = comic_id;
                        // One lookup per chapter. A chapter that was never stored keeps the
                        // server's values, with its reading and download fields at their defaults.
                        XPDLC_ComicChapter local = XPDLC_ObjectBoxUtils.getComicChapter(chapter.chapter_id);
                        if (local != null) {
                            chapter.IsRead = local.IsRead;
                            chapter.current_read_img_order = local.current_read_img_order;
                            chapter.current_read_img_image_id = local.current_read_img_image_id;
                            chapter.ComicChapterPath = local.ComicChapterPath;
                            chapter.downStatus = local.downStatus;
                            // Images kept only while the lock state is unchanged.
                            if (local.is_preview == chapter.is_preview) chapter.ImagesText = local.ImagesText;
                        }
                        list.add(chapter);
                    }
                    Box<XPDLC_ComicChapter> box = XPDLC_ObjectBoxUtils.getBox(XPDLC_ComicChapter.class);
                    if (box != null && !list.isEmpty()) box.put(list);
                    // Counts the chapters received: 40 returned chapters set total_chapter to 40,
                    // whatever value the object held before.
                    total_chapter = list.size();
                }
                listener.getComicCatalogList(list);
            }

            @Override
            public void onErrorResponse(String error) {
                // The offline fallback may deliver an empty list if nothing was stored.
                listener.getComicCatalogList(getLocalChapters());
            }
        });
    }

    /**
     * Returns a new empty list, never null, when no box is available; otherwise returns this
     * comic's stored chapters in ascending display_order.
     */
    public List<XPDLC_ComicChapter> getLocalChapters() {
        Box<XPDLC_ComicChapter> box = XPDLC_ObjectBoxUtils.getBox(XPDLC_ComicChapter.class);
        if (box == null) return new ArrayList<>();
        return box.query(XPDLC_ComicChapter_.comic_id.equal(comic_id)).order(XPDLC_ComicChapter_.display_order).build().find();
    }
}
