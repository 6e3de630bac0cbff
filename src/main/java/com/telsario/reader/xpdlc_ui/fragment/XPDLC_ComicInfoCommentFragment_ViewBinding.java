/*
 * Butter Knife binding for the comment fragment. The constructor looks up each view id in source,
 * assigns it to the fragment's matching field, and attaches a debouncing click listener that
 * forwards to onCommentClick on four views. Those four views are also kept in private fields, so
 * unbind can detach their listeners after the fragment's fields are nulled. unbind clears the
 * target once; a second call throws IllegalStateException.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_AutoTextView;

public class XPDLC_ComicInfoCommentFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that bindings are already cleared.
     */
    private XPDLC_ComicInfoCommentFragment target;

    /**
     * The clickable views are held here because unbind nulls the fragment's own fields before it
     * removes the listeners.
     */
    private View desLayoutView;

    private View descBtnView;

    private View addCommentView;

    private View writeCommentView;

    public XPDLC_ComicInfoCommentFragment_ViewBinding(final XPDLC_ComicInfoCommentFragment target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error Butter Knife raises when the id is
        // missing or has the wrong type.
        target.descBtnTitle = Utils.findRequiredViewAsType(source, R.id.fragment_comic_info_title, "field 'descBtnTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_comic_info_des_layout, "field 'desLayout' and method 'onCommentClick'");
        target.desLayout = view;
        desLayoutView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the view
        // to onCommentClick, which tells the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentClick(v);
            }
        });
        target.descTv = Utils.findRequiredViewAsType(source, R.id.fragment_comic_info_des_tv, "field 'descTv'", XPDLC_AutoTextView.class);
        // The view is found once, then cast to ImageView for the descBtn field; the uncast
        // reference is what keeps the listener.
        view = Utils.findRequiredView(source, R.id.fragment_comic_info_des_img, "field 'descBtn' and method 'onCommentClick'");
        target.descBtn = Utils.castView(view, R.id.fragment_comic_info_des_img, "field 'descBtn'", ImageView.class);
        descBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentClick(v);
            }
        });
        target.space = Utils.findRequiredView(source, R.id.fragment_comic_comment_space, "field 'space'");
        target.commentTitle = Utils.findRequiredViewAsType(source, R.id.fragment_comic_info_comment_title, "field 'commentTitle'", TextView.class);
        target.commentLine = Utils.findRequiredView(source, R.id.public_list_line_id, "field 'commentLine'");
        target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_book_info_content_comment_container, "field 'commentRecyclerView'", RecyclerView.class);
        target.likeLine = Utils.findRequiredView(source, R.id.fragment_comic_info_content_label_line, "field 'likeLine'");
        target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_book_info_content_label_container, "field 'recommendRecyclerView'", RecyclerView.class);
        target.list_ad_view_layout = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout, "field 'list_ad_view_layout'", FrameLayout.class);
        target.fragment_comic_info_add_comment_nums = Utils.findRequiredViewAsType(source, R.id.fragment_comic_info_add_comment_nums, "field 'fragment_comic_info_add_comment_nums'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_comic_info_add_comment, "field 'fragment_comic_info_add_comment' and method 'onCommentClick'");
        target.fragment_comic_info_add_comment = view;
        addCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentClick(v);
            }
        });
        // The write-comment layout has no fragment field, only a click handler, so it is stored
        // solely for unbind.
        view = Utils.findRequiredView(source, R.id.fragment_comic_info_content_write_comment_layout, "method 'onCommentClick'");
        writeCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        XPDLC_ComicInfoCommentFragment target = this.target;
        // Reads target into a local before clearing the field, so a repeat call fails fast instead
        // of touching a fragment that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.descBtnTitle = null;
        target.desLayout = null;
        target.descTv = null;
        target.descBtn = null;
        target.space = null;
        target.commentTitle = null;
        target.commentLine = null;
        target.commentRecyclerView = null;
        target.likeLine = null;
        target.recommendRecyclerView = null;
        target.list_ad_view_layout = null;
        target.fragment_comic_info_add_comment_nums = null;
        target.fragment_comic_info_add_comment = null;

        // Listeners are removed through the locally kept views; the fragment's fields are already
        // null at this point.
        desLayoutView.setOnClickListener(null);
        desLayoutView = null;
        descBtnView.setOnClickListener(null);
        descBtnView = null;
        addCommentView.setOnClickListener(null);
        addCommentView = null;
        writeCommentView.setOnClickListener(null);
        writeCommentView = null;
    }
}
