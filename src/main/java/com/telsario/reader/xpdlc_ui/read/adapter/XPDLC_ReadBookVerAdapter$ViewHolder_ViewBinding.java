/*
 * Connects one XPDLC_ReadBookVerAdapter.ViewHolder to the views of its inflated item. The
 * constructor looks up each view by id inside source and stores it in a holder field or view list.
 * It also routes five clickable views to the holder's onViewClicked. The click views are kept here
 * as well, so that unbind can later detach their listeners and clear every holder reference. The
 * constructor runs once per holder before the adapter touches any field, and unbind can succeed
 * only once after that.
 */
package com.telsario.reader.xpdlc_ui.read.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_BorderTextView;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;

public class XPDLC_ReadBookVerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets this back to null, which is how a second unbind is
   * detected.
   */
  private XPDLC_ReadBookVerAdapter.ViewHolder target;

  /**
   * Clickable views kept only so unbind can remove their listeners. singlePurchase, volumePurchase
   * and tryText are also stored typed on the holder. The reward and comment layouts reach the
   * holder only through bottomRewardLayouts.
   */
  private View singlePurchaseClick;
  private View volumePurchaseClick;
  private View tryTextClick;
  private View rewardLayoutClick;
  private View commentLayoutClick;

  /**
   * Every lookup here is a required one. ButterKnife throws an IllegalStateException naming the
   * quoted field when an id is absent from source or the view has the wrong type. A layout that
   * drops or retypes one of these ids therefore fails when the holder is created, not later inside
   * the adapter.
   */
  public XPDLC_ReadBookVerAdapter$ViewHolder_ViewBinding(final XPDLC_ReadBookVerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.itemFrameLayout = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_layout, "field 'itemFrameLayout'", FrameLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.purchaseLayout = Utils.findRequiredView(source, R.id.item_readbook_ver_content_layout_purchase, "field 'purchaseLayout'");
    target.purchaseLayoutTitle = Utils.findRequiredViewAsType(source, R.id.activity_read_support, "field 'purchaseLayoutTitle'", TextView.class);
    // The view is fetched untyped first so the same reference can take the click listener, then
    // cast for the typed holder field.
    view = Utils.findRequiredView(source, R.id.activity_read_purchase_one, "field 'singlePurchase' and method 'onViewClicked'");
    target.singlePurchase = Utils.castView(view, R.id.activity_read_purchase_one, "field 'singlePurchase'", XPDLC_BorderTextView.class);
    singlePurchaseClick = view;
    // Each listener only forwards to the holder. DebouncingOnClickListener drops a click that
    // arrives before the previous one has been handled, and onViewClicked adds its own 400 ms time
    // guard on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_read_purchase_some, "field 'volumePurchase' and method 'onViewClicked'");
    target.volumePurchase = Utils.castView(view, R.id.activity_read_purchase_some, "field 'volumePurchase'", XPDLC_BorderTextView.class);
    volumePurchaseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomAuthorLayout = Utils.findRequiredViewAsType(source, R.id.book_author_layout, "field 'bottomAuthorLayout'", LinearLayout.class);
    target.bottomAuthorLine = Utils.findRequiredView(source, R.id.book_author_line, "field 'bottomAuthorLine'");
    target.bottomAuthorImage = Utils.findRequiredViewAsType(source, R.id.book_author_image, "field 'bottomAuthorImage'", XPDLC_RoundImageView.class);
    target.bottomRewardLine = Utils.findRequiredView(source, R.id.book_bottom_first_line, "field 'bottomRewardLine'");
    target.firstPageLayout = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_first_page_layout, "field 'firstPageLayout'", FrameLayout.class);
    target.firstCoverImage = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_first_page_cover, "field 'firstCoverImage'", ImageView.class);
    target.firstAuthorLine = Utils.findRequiredView(source, R.id.item_readbook_ver_first_page_author_line, "field 'firstAuthorLine'");
    target.firstAuthorNoteLayout = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_first_page_author_note_layout, "field 'firstAuthorNoteLayout'", LinearLayout.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_ad_layout, "field 'adLayout'", RelativeLayout.class);
    target.adShowLayout = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_ad_layout_net, "field 'adShowLayout'", FrameLayout.class);
    target.tryLayout = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_try_layout, "field 'tryLayout'", RelativeLayout.class);
    target.tryTips = Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_try_tips, "field 'tryTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_readbook_ver_try_text, "field 'tryText' and method 'onViewClicked'");
    target.tryText = Utils.castView(view, R.id.item_readbook_ver_try_text, "field 'tryText'", TextView.class);
    tryTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click listener is attached here. The same view is bound again below as element 0 of
    // bottomRewardLayouts, and the comment layout as element 1.
    view = Utils.findRequiredView(source, R.id.book_bottom_reward_layout, "method 'onViewClicked'");
    rewardLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_bottom_comment_layout, "method 'onViewClicked'");
    commentLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // listFilteringNull keeps argument order. Required lookups never yield null, so each list has
    // exactly one entry per id. The adapter indexes these lists by position, for example
    // contentTexts.get(0) is the chapter title view and get(1) the body view.
    target.contentTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_content_layout_title, "field 'contentTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_content_layout_content, "field 'contentTexts'", TextView.class));
    target.purchaseLayoutLines = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.activity_read_line_left, "field 'purchaseLayoutLines'"), 
        Utils.findRequiredView(source, R.id.activity_read_line_right, "field 'purchaseLayoutLines'"));
    // Positions the adapter relies on: 0 is the whole bottom area, 1 the author-words block, 2 the
    // reward and comment block.
    target.bottomLayouts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_content_layout_bottom, "field 'bottomLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_content_layout_bottom_author_words_layout, "field 'bottomLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_content_layout_bottom_reward_layout, "field 'bottomLayouts'", LinearLayout.class));
    target.bottomAuthorTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.book_author_name, "field 'bottomAuthorTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.book_author_title, "field 'bottomAuthorTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.book_author_content, "field 'bottomAuthorTexts'", TextView.class));
    target.bottomRewardLayouts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.book_bottom_reward_layout, "field 'bottomRewardLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.book_bottom_comment_layout, "field 'bottomRewardLayouts'", LinearLayout.class));
    // Order is reward top, reward bottom, comment top, comment bottom. The adapter writes the two
    // counts into indices 1 and 3.
    target.bottomRewardTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.book_bottom_reward_top_tv, "field 'bottomRewardTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.book_bottom_reward_bottom_tv, "field 'bottomRewardTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.book_bottom_comment_top_tv, "field 'bottomRewardTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.book_bottom_comment_bottom_tv, "field 'bottomRewardTexts'", TextView.class));
    // Index 0 shows the book name, 1 the single author line, 2 and 3 the author note text and the
    // author name.
    target.firstAuthorTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_first_page_book_name, "field 'firstAuthorTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_first_page_author_note1, "field 'firstAuthorTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_first_page_author_note2, "field 'firstAuthorTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_readbook_ver_first_page_author_note3, "field 'firstAuthorTexts'", TextView.class));
  }

  @Override
  public void unbind() {
    XPDLC_ReadBookVerAdapter.ViewHolder target = this.target;
    // The target is read and cleared before anything else, so a repeated call throws here instead
    // of dereferencing the already nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFrameLayout = null;
    target.contentLayout = null;
    target.purchaseLayout = null;
    target.purchaseLayoutTitle = null;
    target.singlePurchase = null;
    target.volumePurchase = null;
    target.bottomAuthorLayout = null;
    target.bottomAuthorLine = null;
    target.bottomAuthorImage = null;
    target.bottomRewardLine = null;
    target.firstPageLayout = null;
    target.firstCoverImage = null;
    target.firstAuthorLine = null;
    target.firstAuthorNoteLayout = null;
    target.adLayout = null;
    target.adShowLayout = null;
    target.tryLayout = null;
    target.tryTips = null;
    target.tryText = null;
    target.contentTexts = null;
    target.purchaseLayoutLines = null;
    target.bottomLayouts = null;
    target.bottomAuthorTexts = null;
    target.bottomRewardLayouts = null;
    target.bottomRewardTexts = null;
    target.firstAuthorTexts = null;

    // Listeners are removed as well as the references, because each anonymous listener captures
    // the holder and would otherwise keep it reachable from its view.
    singlePurchaseClick.setOnClickListener(null);
    singlePurchaseClick = null;
    volumePurchaseClick.setOnClickListener(null);
    volumePurchaseClick = null;
    tryTextClick.setOnClickListener(null);
    tryTextClick = null;
    rewardLayoutClick.setOnClickListener(null);
    rewardLayoutClick = null;
    commentLayoutClick.setOnClickListener(null);
    commentLayoutClick = null;
  }
}
