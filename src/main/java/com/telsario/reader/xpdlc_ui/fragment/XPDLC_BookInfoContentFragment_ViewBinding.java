/*
 * Wires the book info content fragment to its inflated layout by giving each fragment field a view
 * found by resource ID. Six of those views get click listeners, and every one calls the same
 * onBookInfoContentClick handler with the clicked view, so the handler has to tell them apart by
 * that view. This binding keeps references to the six clickable views so unbind can detach their
 * listeners. Three groups of views are packed into lists whose positions follow the order of the
 * lookups. The constructor must come first, and unbind clears everything once and throws if called
 * again.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_AutoTextView;
import com.telsario.reader.xpdlc_ui.view.XPDLC_LineBreakLayout;

public class XPDLC_BookInfoContentFragment_ViewBinding implements Unbinder {
  private XPDLC_BookInfoContentFragment target;

  /**
   * Each of these six fields holds one view that received a click listener, and each exists so
   * unbind can remove that listener. Two of them, the category and write-comment layouts, have no
   * matching field in the fragment.
   */
  private View openVipLayoutView;

  private View descriptionLayoutView;

  private View descriptionBtnView;

  private View categoryLayoutView;

  private View commentMoreLayoutView;

  private View writeCommentLayoutView;

  /**
   * Every required lookup here throws if its ID is absent from source, so once the constructor
   * finishes, no bound field is null. target is final because the anonymous listeners capture it.
   */
  public XPDLC_BookInfoContentFragment_ViewBinding(
      final XPDLC_BookInfoContentFragment target, View source) {
    this.target = target;

    View view;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_content_layout, "field 'contentLayout'", LinearLayout.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_name, "field 'bookName'", TextView.class);
    target.bookAuthor = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_author, "field 'bookAuthor'", TextView.class);
    // The open-VIP view is both a field and a click source. findRequiredView fetches it once,
    // castView checks its type for the field, and the same instance is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.fragment_book_info_open_vip_layout, "field 'bookOpenVipLayout' and method 'onBookInfoContentClick'");
    target.bookOpenVipLayout = Utils.castView(view, R.id.fragment_book_info_open_vip_layout, "field 'bookOpenVipLayout'", LinearLayoutCompat.class);
    openVipLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
    // passes the view on so the fragment can branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBookInfoContentClick(v);
      }
    });
    target.bookStatusLayout = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_tag_layout, "field 'bookStatusLayout'", XPDLC_LineBreakLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_book_info_description_layout, "field 'bookDescriptionLayout' and method 'onBookInfoContentClick'");
    target.bookDescriptionLayout = Utils.castView(view, R.id.fragment_book_info_description_layout, "field 'bookDescriptionLayout'", ConstraintLayout.class);
    descriptionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBookInfoContentClick(v);
      }
    });
    target.bookDescription = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_description, "field 'bookDescription'", XPDLC_AutoTextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_book_info_description_btn, "field 'bookDescriptionBtn' and method 'onBookInfoContentClick'");
    target.bookDescriptionBtn = Utils.castView(view, R.id.fragment_book_info_description_btn, "field 'bookDescriptionBtn'", ImageView.class);
    descriptionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBookInfoContentClick(v);
      }
    });
    target.bookAdLayout = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout, "field 'bookAdLayout'", FrameLayout.class);
    target.bookCategoryImg = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_category_img, "field 'bookCategoryImg'", ImageView.class);
    target.bookCategoryTitle = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_category_title, "field 'bookCategoryTitle'", TextView.class);
    target.fragment_book_info_book_comment_more_comments = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_comment_more_comments, "field 'fragment_book_info_book_comment_more_comments'", TextView.class);
    target.bookCommentTitle = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_comment_title, "field 'bookCommentTitle'", TextView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_content_comment_recyclerview, "field 'commentRecyclerView'", RecyclerView.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_content_recommend_recyclerview, "field 'recommendRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_book_info_book_comment_more_layout, "field 'commentMoreLayout' and method 'onBookInfoContentClick'");
    target.commentMoreLayout = Utils.castView(view, R.id.fragment_book_info_book_comment_more_layout, "field 'commentMoreLayout'", LinearLayout.class);
    commentMoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBookInfoContentClick(v);
      }
    });
    target.fragmentBookInfoBookTagsLayout = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_tags_layout, "field 'fragmentBookInfoBookTagsLayout'", RecyclerView.class);
    // The category and write-comment layouts are looked up only to attach the handler. The
    // fragment gets no field for them, so only this binding holds them.
    view = Utils.findRequiredView(source, R.id.fragment_book_info_book_category_layout, "method 'onBookInfoContentClick'");
    categoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBookInfoContentClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_book_info_content_write_comment_layout, "method 'onBookInfoContentClick'");
    writeCommentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBookInfoContentClick(v);
      }
    });
    // listFilteringNull drops null entries, but required lookups never return null, so this list
    // always has two items: index 0 is the views layout and index 1 is the adds layout.
    target.bookViewAndAddLayoutList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_views_layout, "field 'bookViewAndAddLayoutList'", LinearLayoutCompat.class),
        Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_adds_layout, "field 'bookViewAndAddLayoutList'", LinearLayoutCompat.class)
    );
    // Positions follow argument order: index 0 is views, index 1 is adds and index 2 is the
    // last-chapter time. The third ID carries an activity-style name, yet it must still exist
    // inside this same source view.
    target.bookViewAndAddTextList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_views, "field 'bookViewAndAddTextList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_adds, "field 'bookViewAndAddTextList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.activity_Book_info_content_last_chapter_time, "field 'bookViewAndAddTextList'", TextView.class)
    );
    // These use findRequiredView with no cast, so each entry may be any View subclass. The order
    // is category top line, category bottom line, then recommend line, at indexes 0 to 2.
    target.bookLineList = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.fragment_book_info_book_category_top_line, "field 'bookLineList'"),
        Utils.findRequiredView(source, R.id.fragment_book_info_book_category_bottom_line, "field 'bookLineList'"),
        Utils.findRequiredView(source, R.id.fragment_book_info_content_recommend_line, "field 'bookLineList'")
    );
  }

  @Override
  public void unbind() {
    XPDLC_BookInfoContentFragment target = this.target;
    // Clearing this.target before the fields makes a second unbind throw here instead of touching
    // already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field of the fragment, including the three lists, is null, so
    // the fragment must not read them.
    target.contentLayout = null;
    target.bookName = null;
    target.bookAuthor = null;
    target.bookOpenVipLayout = null;
    target.bookStatusLayout = null;
    target.bookDescriptionLayout = null;
    target.bookDescription = null;
    target.bookDescriptionBtn = null;
    target.bookAdLayout = null;
    target.bookCategoryImg = null;
    target.bookCategoryTitle = null;
    target.fragment_book_info_book_comment_more_comments = null;
    target.bookCommentTitle = null;
    target.commentRecyclerView = null;
    target.recommendRecyclerView = null;
    target.commentMoreLayout = null;
    target.fragmentBookInfoBookTagsLayout = null;
    target.bookViewAndAddLayoutList = null;
    target.bookViewAndAddTextList = null;
    target.bookLineList = null;

    // Listeners are removed from the six views kept by the constructor, so a click arriving after
    // unbind no longer reaches the fragment. The kept references are then dropped.
    openVipLayoutView.setOnClickListener(null);
    openVipLayoutView = null;
    descriptionLayoutView.setOnClickListener(null);
    descriptionLayoutView = null;
    descriptionBtnView.setOnClickListener(null);
    descriptionBtnView = null;
    commentMoreLayoutView.setOnClickListener(null);
    commentMoreLayoutView = null;
    categoryLayoutView.setOnClickListener(null);
    categoryLayoutView = null;
    writeCommentLayoutView.setOnClickListener(null);
    writeCommentLayoutView = null;
  }
}
