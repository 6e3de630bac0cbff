/*
 * Holds the views of one author-words block (a layout, a divider line, title, name and content
 * text and a round image) so page-drawing code can fill them in. The constructor binds every field
 * to its child view through ButterKnife.
 */
package com.telsario.reader.xpdlc_ui.read.readviewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;

public class XPDLC_ViewHolderAuthorWords {
    @BindView(R.id.book_author_layout)
    public LinearLayout linearLayout;
    @BindView(R.id.book_author_line)
    public View line;
    @BindView(R.id.book_author_title)
    public TextView title;
    @BindView(R.id.book_author_name)
    public TextView name;
    @BindView(R.id.book_author_image)
    public XPDLC_RoundImageView imageView;
    @BindView(R.id.book_author_content)
    public TextView content;
    public XPDLC_ViewHolderAuthorWords(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
