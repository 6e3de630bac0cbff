/*
 * Holds the views of the book's opening page: the cover image, book name, note text, two author
 * layouts with a divider, and two author text views. Page code fills and shows them, and the
 * constructor binds all eight fields in one ButterKnife call.
 */
package com.telsario.reader.xpdlc_ui.read.readviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telsario.reader.R;

/**
 * 第一页扉页
 */
public class XPDLC_ViewHolderFirstPage {
    @BindView(R.id.book_first_author_first_layout)
    public LinearLayout firstLayout;
    @BindView(R.id.book_first_author_second_layout)
    public LinearLayout secondLayout;
    @BindView(R.id.book_first_cover)
    public ImageView cover;
    @BindView(R.id.book_first_name)
    public TextView title;
    @BindView(R.id.book_first_content_tv)
    public TextView note;
    @BindView(R.id.book_first_author_line)
    public View line;
    @BindView(R.id.book_first_author_tv)
    public TextView author;
    @BindView(R.id.book_author_tv)
    public TextView name;
    public XPDLC_ViewHolderFirstPage(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
