/*
 * Feeds a vertically scrolling reader: every item is an XPDLC_TxtPage, and onHolder shows one of
 * four layouts chosen by pageStyle (0 text, 1 cover, 3 ad, 4 try-again). Chapter files are read
 * and cut into pages by getPage using paint sizes and spacing values that setSize derives, so
 * firstSet or setSize has to run before pages are built or bound. getLoadUp, getLoadDown,
 * updateLatsChapter and updateNextChapter fetch the previous or next chapter through
 * XPDLC_ChapterManager and splice its pages into list. They are guarded by the activity's
 * isRefresh and isLoadMore flags. currentBookChapter and currentTxtPage track where the reader is,
 * and saveBook persists that place together with a character offset into the chapter text.
 */
package com.telsario.reader.xpdlc_ui.read.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshShelfCurrent;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;
import com.telsario.reader.xpdlc_model.XPDLC_ReadHistory;
import com.telsario.reader.xpdlc_ui.bwad.XPDLC_BaseAd;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;
import com.telsario.reader.xpdlc_ui.read.dialog.XPDLC_AutoProgress;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ReadSettingManager;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageStyle;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_TxtPage;
import com.telsario.reader.xpdlc_ui.read.util.XPDLC_ScreenUtils;
import com.telsario.reader.xpdlc_ui.read.util.XPDLC_StringUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.view.XPDLC_BorderTextView;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;
import com.telsario.reader.xpdlc_utils.XPDLC_FileManager;
import com.telsario.reader.xpdlc_utils.XPDLC_InternetUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * list can hold pages of several chapters at once. Earlier chapters are inserted at index 0 and
 * later ones appended, so each chapter's pages stay contiguous.
 */
public class XPDLC_ReadBookVerAdapter extends XPDLC_BaseRecAdapter<XPDLC_TxtPage, XPDLC_ReadBookVerAdapter.ViewHolder> {

    private final XPDLC_Book book;
    /**
     * True for every language except "zh" and "tw". It selects serif fonts, word wrapping at
     * spaces in getPage, and skips the full-width indentation applied to Chinese paragraphs.
     */
    private final boolean IsNoZh;
    public XPDLC_BookChapter currentBookChapter;
    public XPDLC_TxtPage currentTxtPage;
    private final RelativeLayout topLayout;
    private final int mDisplayWidth;
    /**
     * Horizontal room for one line of text; breakText in getPage fits each line into this many
     * pixels.
     */
    private final int mPageWidth;
    /**
     * When null, loadPageList inserts no ad pages and any style-3 item is collapsed.
     */
    public XPDLC_BaseAd baseAd;
    /**
     * Shared by every holder, so the 400 ms click guard applies across all items, not per item.
     */
    private long ClickTime;
    private TouchListener mTouchListener;
    private Paint mTitlePaint;
    private TextPaint mTextPaint;
    /**
     * Stays 0 until setSize resolves a font color, so items bound before firstSet would be drawn
     * with color 0.
     */
    private int text_color = 0;
    private int text_size;
    public int mPageHeight;
    private int title_size;
    /**
     * These four spacing values are all set in setSize from the current sizes and line-spacing
     * factor. getPage uses them to budget page height and initContent uses them to lay out the
     * same text, so both must see the same values.
     */
    private int mTextInterval;
    private int mTitleInterval;
    private int mTextPara;
    private int mTitlePara;
    /**
     * One-pixel-wide spacer drawable that initContent turns into paragraph gaps.
     */
    private final Drawable space;
    private final XPDLC_ReadActivity mContext;

    /**
     * Sizes are not set on the paints here; text_size and title_size arrive later through setSize.
     * Both paints get a serif face for non-Chinese languages and the default face otherwise, and
     * the title's bold face is replaced by that choice.
     */
    public XPDLC_ReadBookVerAdapter(XPDLC_Book book, XPDLC_ReadActivity mContext, int mPageHeight, List<XPDLC_TxtPage> list, RelativeLayout topLayout) {
        super(list, mContext);
        this.mContext = mContext;
        this.book = book;
        IsNoZh = !(XPDLC_LanguageUtil.getLANGUAGE(mContext).equals("zh") || XPDLC_LanguageUtil.getLANGUAGE(mContext).equals("tw"));
        currentBookChapter = XPDLC_ChapterManager.getInstance().mCurrentChapter;
        this.topLayout = topLayout;
        mDisplayWidth = XPDLC_ScreenSizeUtils.getInstance(mContext).getScreenWidth();
        // Example: a 1080 px wide screen at density 3 gives 1080 - 90 = 990 px per line.
        mPageWidth = mDisplayWidth - XPDLC_ImageUtil.dp2px(mContext, 30);
        this.mPageHeight = mPageHeight;
        if (mTitlePaint == null) {
            mTitlePaint = new Paint();
            mTitlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
            mTitlePaint.setAntiAlias(true);
            if (IsNoZh) {
                mTitlePaint.setTypeface(Typeface.SERIF);
            } else {
                mTitlePaint.setTypeface(Typeface.DEFAULT);
            }
        }
        if (mTextPaint == null) {
            mTextPaint = new TextPaint();
            mTextPaint.setAntiAlias(true);
            if (IsNoZh) {
                mTextPaint.setTypeface(Typeface.SERIF);
            } else {
                mTextPaint.setTypeface(Typeface.DEFAULT);
            }
        }
        space = ContextCompat.getDrawable(mContext, R.drawable.shape_bg_book_read_space);
    }

    public void setTouchListener(TouchListener mTouchListener) {
        this.mTouchListener = mTouchListener;
    }

    @Override
    public void onHolder(ViewHolder holder, XPDLC_TxtPage bean, int position) {
        holder.position = position;
        // Pages whose chapter the manager no longer knows are skipped; the holder keeps whatever
        // it showed before.
        XPDLC_BookChapter bookChapter = XPDLC_ChapterManager.getInstance().getChapter(bean.chapterId);
        if (bookChapter == null) {
            return;
        }
        holder.bookChapter = bookChapter;
        setIsRead(holder.bookChapter);
        if (bean.pageStyle == 0) {
            holder.firstPageLayout.setVisibility(View.GONE);
            holder.adLayout.setVisibility(View.GONE);
            holder.tryLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            // A preview chapter's text page has a fixed page height so the purchase panel fits
            // under its half-page of text. The chapter's author page wraps its content so the
            // bottom author and reward blocks can extend it, and other pages fill the item. The
            // minimum height keeps every text page at least one screen page tall.
            if (holder.bookChapter.is_preview == 1) {
                params.height = mPageHeight;
            } else {
                if (!bean.isAuthorPage) {
                    params.height = FrameLayout.LayoutParams.MATCH_PARENT;
                } else {
                    params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                }
            }
            holder.contentLayout.setMinimumHeight(mPageHeight);
            holder.contentLayout.setLayoutParams(params);
            initContent(holder, bean);
        } else if (bean.pageStyle == 1) {
            holder.contentLayout.setVisibility(View.GONE);
            holder.adLayout.setVisibility(View.GONE);
            holder.tryLayout.setVisibility(View.GONE);
            holder.firstPageLayout.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.firstPageLayout.getLayoutParams();
            params.height = mPageHeight;
            holder.firstPageLayout.setLayoutParams(params);
            initFirstPage(holder);
        } else if (bean.pageStyle == 3) {
            holder.firstPageLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.GONE);
            holder.tryLayout.setVisibility(View.GONE);
            // VIP users, or a missing ad object, get a collapsed item instead of an ad.
            if (baseAd == null || XPDLC_Constant.USER_IS_VIP) {
                holder.adLayout.setVisibility(View.GONE);
                return;
            }
            holder.adLayout.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.adLayout.getLayoutParams();
            params.height = mPageHeight;
            holder.adLayout.setLayoutParams(params);
            holder.adShowLayout.setBackground(XPDLC_MyShape.setMyShape(activity, 5, ContextCompat.getColor(activity, R.color.white)));
            baseAd.setAd(activity, holder.adShowLayout, -1);
        } else if (bean.pageStyle == 4) {
            holder.firstPageLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.GONE);
            holder.adLayout.setVisibility(View.GONE);
            holder.tryLayout.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.tryLayout.getLayoutParams();
            params.height = mPageHeight;
            holder.tryLayout.setLayoutParams(params);

            holder.tryTips.setTextColor(text_color);
            holder.tryText.setTextColor(text_color);
            holder.tryText.setBackground(XPDLC_MyShape.setMyshapeStroke(mContext, 40, 1, text_color, 0));
        }
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_readbook_ver_xpdlc));
    }

    /**
     * Sets the floating title above the list. A null page, the cover page, the try page, or a page
     * that starts with the chapter title (titleLines > 0) shows the book name; other pages show
     * the current chapter's title. setSize and updateChapter call this with null, so after them it
     * always shows the book name.
     */
    public void initTopLayout(XPDLC_TxtPage bean) {
        TextView contentView = topLayout.findViewById(R.id.read_SCRecyclerView_top_title);
        contentView.setTextColor(text_color);

        if (bean == null || bean.pageStyle == 1 || bean.pageStyle == 4 || bean.titleLines > 0) {
            contentView.setText(book.name);
        } else {
            if (currentBookChapter != null)
                contentView.setText(currentBookChapter.chapter_title);
        }
    }

    /**
     * Fills the cover page. When the book has an author note, the note layout with author name
     * replaces the single author line; otherwise the line shows the author plus a localized
     * suffix, or is hidden when there is no author.
     */
    private void initFirstPage(ViewHolder holder) {
        ViewGroup.LayoutParams FirstLayoutParams = holder.firstCoverImage.getLayoutParams();
        // The cover is two fifths of the screen wide with a 3:4 aspect. On a 1080 px screen that
        // is 432 x 576 px, and the same size is passed to Glide for the rounded image.
        FirstLayoutParams.width = (2 * mDisplayWidth) / 5;
        FirstLayoutParams.height = (FirstLayoutParams.width * 4) / 3;
        holder.firstCoverImage.setLayoutParams(FirstLayoutParams);
        XPDLC_MyGlide.GlideImageRoundedCorners(7, activity, book.cover, holder.firstCoverImage, FirstLayoutParams.width, FirstLayoutParams.height);
        holder.firstAuthorTexts.get(0).setTextColor(text_color);
        holder.firstAuthorTexts.get(0).setText(book.getName());
        // Empty, the literal string "null" and a single space all count as no note; the author
        // check below uses the same three tests.
        if (!TextUtils.isEmpty(book.author_note) && !book.author_note.equals("null") && !book.author_note.equals(" ")) {
            holder.firstAuthorTexts.get(1).setVisibility(View.GONE);
            holder.firstAuthorNoteLayout.setVisibility(View.VISIBLE);
            holder.firstAuthorTexts.get(2).setTextColor(text_color);
            holder.firstAuthorTexts.get(3).setTextColor(text_color);
            holder.firstAuthorTexts.get(2).setText(book.author_note);
            holder.firstAuthorTexts.get(3).setText(book.author_name);
            holder.firstAuthorLine.setBackgroundColor(text_color);
        } else {
            holder.firstAuthorNoteLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(book.author) && !book.author.equals("null") && !book.author.equals(" ")) {
                holder.firstAuthorTexts.get(1).setVisibility(View.VISIBLE);
                holder.firstAuthorTexts.get(1).setTextColor(text_color);
                holder.firstAuthorTexts.get(1).setText(book.author + XPDLC_LanguageUtil.getString(mContext, R.string.ReadActivity_works));
            } else {
                holder.firstAuthorTexts.get(1).setVisibility(View.GONE);
            }
        }

    }

    /**
     * Draws a text page: an optional title view holding the first titleLines lines, then the body
     * with paragraph spacers, then either the purchase panel for preview chapters or, on the
     * author page, the author-words and reward blocks.
     */
    private void initContent(ViewHolder holder, XPDLC_TxtPage bean) {
        StringBuilder titleString = new StringBuilder();
        // Title margins are mTitlePara above and mTitlePara + mTextPara below, with size, spacing
        // and face matching the title paint used by getPage.
        if (bean.titleLines != 0) {
            holder.contentTexts.get(0).setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentTexts.get(0).getLayoutParams();
            params.topMargin = mTitlePara;
            params.bottomMargin = mTitlePara + mTextPara;
            holder.contentTexts.get(0).setLayoutParams(params);
            holder.contentTexts.get(0).setTextColor(text_color);
            holder.contentTexts.get(0).setTextSize(TypedValue.COMPLEX_UNIT_PX, title_size);
            holder.contentTexts.get(0).setLineSpacing(mTitleInterval, (float) 0.85);
            if (IsNoZh) {
                holder.contentTexts.get(0).setTypeface(Typeface.SERIF);
            } else {
                holder.contentTexts.get(0).setTypeface(Typeface.DEFAULT);
            }
            for (int i = 0; i < bean.titleLines; i++) {
                titleString.append(bean.lines.get(i));
            }
            holder.contentTexts.get(0).setText(titleString.toString());
        } else {
            // Without a title, the body gets half a line interval as its top margin instead.
            holder.contentTexts.get(0).setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentTexts.get(1).getLayoutParams();
            params.topMargin = mTextInterval / 2;
            holder.contentTexts.get(1).setLayoutParams(params);
        }

        if (bean.lines != null) {
            if (!bean.lines.isEmpty()) {
                if (!TextUtils.isEmpty(bean.getLineTexts())) {
                    // Every newline is followed by a '\r' so that the loop below can mark each
                    // paragraph start with a spacer span.
                    StringBuilder contentString = new StringBuilder(bean.getLineTexts().replaceAll("\\n", "\n\r"));
                    SpannableString textSpan = new SpannableString(contentString.toString());
                    // Each '\r' becomes an invisible image span whose height gives the paragraph spacing
                    space.setBounds(0, 0, 1, mTextPara + mTextInterval);
                    int len = textSpan.length();
                    // Each spacer is 1 px wide and mTextPara + mTextInterval tall, e.g. 48 + 24 =
                    // 72 px with text size 48 and spacing factor 1.0. It sits at the start of the
                    // line after each newline, making that line taller to form the paragraph gap.
                    for (int i = 0; i < len; i++) {
                        char ch = textSpan.charAt(i);
                        if (ch == '\r') {
                            textSpan.setSpan(new ImageSpan(space), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    holder.contentTexts.get(1).setText(textSpan);
                    holder.contentTexts.get(1).setTextColor(text_color);
                    // The pixel size and line spacing match what mTextPaint and mTextInterval were
                    // set to, so the drawn lines line up with the breaks getPage computed.
                    holder.contentTexts.get(1).setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
                    holder.contentTexts.get(1).setLineSpacing(mTextInterval, (float) 0.8);
                    if (IsNoZh) {
                        holder.contentTexts.get(1).setTypeface(Typeface.SERIF);
                    } else {
                        holder.contentTexts.get(1).setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        }

        // Preview chapters show the purchase panel instead of the bottom area. The single-purchase
        // label carries the chapter price in full-width parentheses, and both buttons get a 2 px
        // border with 6 px corners in the font color.
        if (holder.bookChapter.is_preview == 1) {
            holder.bottomLayouts.get(0).setVisibility(View.GONE);
            holder.purchaseLayout.setVisibility(View.VISIBLE);

            holder.purchaseLayoutLines.get(0).setBackgroundColor(text_color);
            holder.purchaseLayoutLines.get(1).setBackgroundColor(text_color);
            holder.purchaseLayoutTitle.setTextColor(text_color);

            holder.singlePurchase.setText(XPDLC_LanguageUtil.getString(mContext, R.string.ReadActivity_buy) + "（" + holder.bookChapter.chapter_price + "）");
            holder.singlePurchase.setBorder(text_color, new int[]{2, 2, 2, 2}, new int[]{6, 6, 6, 6});
            holder.volumePurchase.setBorder(text_color, new int[]{2, 2, 2, 2}, new int[]{6, 6, 6, 6});
        } else {
            holder.purchaseLayout.setVisibility(View.GONE);
            // Only the chapter's author page shows the bottom area, 30 dp below the text, with the
            // author-words and reward blocks filled in.
            if (bean.isAuthorPage) {
                holder.bottomLayouts.get(0).setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.bottomLayouts.get(0).getLayoutParams();
                params.topMargin = XPDLC_ImageUtil.dp2px(activity, 30);
                holder.bottomLayouts.get(0).setLayoutParams(params);
                initAuthorWordsLayout(holder.bookChapter, holder);
                initRewardLayout(holder.bookChapter, holder);
            } else {
                holder.bottomLayouts.get(0).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the reward and comment block only when the chapter carries a reward count at all and
     * the reward switch equals 1. An empty count is displayed as "0".
     */
    public void initRewardLayout(XPDLC_BookChapter bean, ViewHolder holder) {
        if (bean != null) {
            if (bean.reward_num != null && XPDLC_Constant.getRewardSwitch(mContext) == 1) {
                holder.bottomLayouts.get(2).setVisibility(View.VISIBLE);
                holder.bottomRewardLine.setBackgroundColor(text_color);
                setRewardLayoutStatus(holder, TextUtils.isEmpty(bean.reward_num) ? "0" : bean.reward_num,
                        TextUtils.isEmpty(bean.comment_num) ? "0" : bean.comment_num, text_color);
            } else {
                holder.bottomLayouts.get(2).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the divider and both the reward and comment cells visible, colors all four labels, and
     * writes the two counts into the bottom label of each cell.
     */
    private void setRewardLayoutStatus(ViewHolder holder, String reward_num, String comment_num, int color) {
        holder.bottomRewardLine.setVisibility(View.VISIBLE);
        holder.bottomRewardLayouts.get(0).setVisibility(View.VISIBLE);
        holder.bottomRewardLayouts.get(1).setVisibility(View.VISIBLE);

        for (TextView t : holder.bottomRewardTexts) {
            t.setTextColor(color);
        }
        holder.bottomRewardTexts.get(1).setText(reward_num);
        holder.bottomRewardTexts.get(3).setText(comment_num);
    }

    /**
     * The author-words block appears only when the chapter has a non-empty author note. The avatar
     * and name come from the book, the note text from the chapter.
     */
    public void initAuthorWordsLayout(XPDLC_BookChapter book_bean, ViewHolder holder) {
        if (book_bean.author_note == null || TextUtils.isEmpty(book_bean.author_note)) {
            holder.bottomLayouts.get(1).setVisibility(View.GONE);
        } else {
            holder.bottomLayouts.get(1).setVisibility(View.VISIBLE);
            XPDLC_MyGlide.GlideImageHeadNoSize(mContext, book.author_avatar, holder.bottomAuthorImage);
            // The block background is the font color at alpha 30 with 5 dp corners.
            holder.bottomAuthorLayout.setBackground(XPDLC_MyShape.setMyShapeWithAlpha(XPDLC_ImageUtil.dp2px(mContext, 5), text_color, 30));
            holder.bottomAuthorLine.setBackgroundColor(text_color);
            holder.bottomAuthorTexts.get(0).setTextColor(text_color);
            holder.bottomAuthorTexts.get(0).setText(book.author_name);
            holder.bottomAuthorTexts.get(1).setTextColor(text_color);
            holder.bottomAuthorTexts.get(2).setTextColor(text_color);
            holder.bottomAuthorTexts.get(2).setText(book_bean.author_note);
        }

    }

    /**
     * Initial styling from stored settings. Night mode overrides the page style's colors. isAll is
     * false, so nothing is rebound or repaginated here.
     */
    public void firstSet(XPDLC_ReadSettingManager manager) {
        if (manager.isNightMode()) {
            setSize(false, XPDLC_PageStyle.NIGHT.getBgColor(), XPDLC_PageStyle.NIGHT.getFontColor(), manager.getTextSize(), manager.getLineSpacingMode());
        } else {
            setSize(false, manager.getPageStyle().getBgColor(), manager.getPageStyle().getFontColor(), manager.getTextSize(), manager.getLineSpacingMode());
        }
    }

    /**
     * Applies colors, text size and line spacing. A zero argument means leave that setting
     * unchanged. With isAll, a color change rebinds all items and a size or spacing change
     * rebuilds pages through startScrollPageMode. Size is handled before spacing so the spacing
     * values are derived from the new size.
     */
    public void setSize(boolean isAll, int backroundId, int textid, int size, float interval) {
        if (backroundId != 0 || textid != 0) {
            if (backroundId != 0) {
                // BG_0 gets a drawable background instead of a flat color; setting color 0 and
                // then the drawable replaces any earlier flat color.
                if (backroundId == XPDLC_PageStyle.BG_0.getBgColor()) {
                    mContext.scRecyclerViewLayouts.get(0).setBackgroundColor(0);
                    mContext.scRecyclerViewLayouts.get(0).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_read_default_bg));
                } else {
                    mContext.scRecyclerViewLayouts.get(0).setBackground(null);
                    mContext.scRecyclerViewLayouts.get(0).setBackgroundColor(ContextCompat.getColor(mContext, backroundId));
                }
            }
            if (textid != 0) {
                text_color = ContextCompat.getColor(mContext, textid);
            }
            if (isAll) {
                notifyDataSetChanged();
            }

        }
        if (size != 0) {
            text_size = size;
            // The title is 4 dp larger than the body, e.g. body 48 px gives title 60 px at density
            // 3.
            title_size = (XPDLC_ScreenUtils.dpToPx(4) + size);
            if (mTitlePaint != null)
                mTitlePaint.setTextSize(title_size);
            if (mTextPaint != null)
                mTextPaint.setTextSize(text_size);
            if (isAll) {
                mContext.startScrollPageMode(currentBookChapter, false, true, false);
            }
        }
        if (interval != 0) {
            // Example with text 48, title 60 and factor 1.5: mTextInterval = 36, mTitleInterval =
            // 45, mTextPara = 72 and mTitlePara = 90. The casts to int truncate any fraction.
            mTextInterval = (int) (((text_size * interval) / 2));
            mTitleInterval = (int) (((title_size * interval) / 2));
            mTextPara = (int) ((text_size * interval));
            mTitlePara = (int) ((title_size * interval));
            if (isAll) {
                mContext.startScrollPageMode(currentBookChapter, false, true, false);
            }
        }
        initTopLayout(null);
    }

    /**
     * Size and spacing are passed as 0, so only colors change. Leaving night mode restores the
     * last light page style rather than a default one.
     */
    public void setNightMode(boolean isAll, boolean mIsNightMode) {
        if (mIsNightMode) {
            setSize(isAll, XPDLC_PageStyle.NIGHT.getBgColor(), XPDLC_PageStyle.NIGHT.getFontColor(), 0, 0);
        } else {
            setSize(isAll, XPDLC_ReadSettingManager.getInstance().getLastLightPageStyle().getBgColor(), XPDLC_ReadSettingManager.getInstance().getLastLightPageStyle().getFontColor(), 0, 0);
        }
    }

    /**
     * Persists the reading position of currentTxtPage before the page list is rebuilt from
     * currentBookChapter.
     */
    public void startTxtPageBean() {
        saveBook(currentTxtPage);
        mContext.startScrollPageMode(currentBookChapter, false, true, false);
    }

    /**
     * Returns the pages for one chapter, with ad pages mixed in when allowed. A missing local file
     * yields a single blank page, and any exception adds a blank page after whatever was built.
     * isFirst is not read.
     */
    public List<XPDLC_TxtPage> loadPageList(XPDLC_BookChapter chapter, boolean isFirst) {
        List<XPDLC_TxtPage> pageList = new ArrayList<>();
        try {
            if (!XPDLC_FileManager.isExistLocalBookTxtPath(chapter)) {
                XPDLC_TxtPage page = new XPDLC_TxtPage();
                pageList.add(page);
                return pageList;
            }
            BufferedReader reader = new BufferedReader(new FileReader(chapter.getChapter_path()));
            pageList.addAll(getPage(chapter, reader));
            // Ads go only into non-preview chapters for non-VIP users, with an ad object present,
            // ads not closed by the activity and a network connection.
            if (chapter.is_preview == 0 && !XPDLC_Constant.USER_IS_VIP && baseAd != null && !mContext.isCloseAd && !pageList.isEmpty()) {
                if (XPDLC_InternetUtils.internet(mContext)) {
                    int centerPage = XPDLC_Constant.getReadAdCenterPage(mContext);
                    List<XPDLC_TxtPage> newList = new ArrayList<>();
                    // Chapters shorter than centerPage pages get no ads. Otherwise an ad page
                    // follows every centerPage-th page and all positions are renumbered. Example
                    // with 7 pages and centerPage 3: p0 p1 p2 ad p3 p4 p5 ad p6, positions 0 to 8.
                    if (pageList.size() / centerPage > 0) {
                        for (int i = 0; i < pageList.size(); i++) {
                            XPDLC_TxtPage page = pageList.get(i);
                            page.position = newList.size();
                            newList.add(page);
                            // Only the chapter's first page is flagged isLordAdPage.
                            if (i == 0) {
                                page.isLordAdPage = true;
                            }
                            if ((i + 1) % centerPage == 0) {
                                newList.add(getNewEmptyPage(chapter.chapter_id, newList.size(), 3));
                            }
                        }
                        pageList.clear();
                        pageList.addAll(newList);
                    }
                }
            }
        } catch (Exception e) {
            XPDLC_TxtPage page = new XPDLC_TxtPage();
            pageList.add(page);
        }
        return pageList;
    }

    /**
     * Cuts a chapter into pages by spending a height budget h. The first loop pass handles the
     * chapter title without reading the file, then each paragraph is read and broken into lines of
     * at most mPageWidth. Every line costs its font size plus a line interval, and each paragraph
     * end costs a paragraph gap. When the budget runs out the collected lines become a page and
     * the budget resets. Preview chapters get a half-page budget and stop after their first text
     * page.
     */
    private List<XPDLC_TxtPage> getPage(XPDLC_BookChapter chapter, BufferedReader reader) {
        List<XPDLC_TxtPage> txtPages = new ArrayList<>();
        String paragraph;
        int titleLines = 0;
        boolean isTitle = true;
        // Example for Chinese text with page height 1600, size 48, interval 24 and paragraph 48: a
        // paragraph of n lines costs 72n + 24. A non-Chinese paragraph gets the 24 back and costs
        // 72n.
        int h = chapter.is_preview == 0 ? (mPageHeight) : (mPageHeight / 2);
        List<String> lines = new ArrayList<>();
        paragraph = chapter.getChapter_title();
        try {
            // The book's first chapter (display order 0, no previous chapter) starts with a cover
            // page.
            if (chapter.display_order == 0 && chapter.last_chapter == 0 && txtPages.size() == 0) {
                XPDLC_TxtPage page = getNewEmptyPage(chapter.getChapter_id(), txtPages.size(), 1);
                txtPages.add(page);
            }
            // While isTitle is true the condition short-circuits, so the first pass works on the
            // chapter title and readLine is not called until the title is done.
            while (isTitle || (paragraph = reader.readLine()) != null) {
                paragraph = XPDLC_StringUtils.convertCC(paragraph, mContext);
                if (!isTitle) {
                    // For Chinese text, control characters are stripped and ideographic spaces
                    // made plain before the empty-line check, so whitespace-only lines are
                    // skipped. A kept paragraph gets a two-character ideographic indent, a
                    // trailing "\n", and full-width characters; other text gets the "\n" alone.
                    if (!IsNoZh) {
                        paragraph = paragraph
                                .replaceAll("\\f", "")
                                .replaceAll("\\n", "")
                                .replaceAll("\\r", "")
                                .replaceAll("\\v", "")
                                .replaceAll("\\t", "")
                                .replaceAll(String.valueOf('\u3000'), " ");
                    }

                    if (paragraph.equals("") || (!IsNoZh && paragraph.trim().equals(""))) continue;
                    if (!IsNoZh) {
                        String str = '\u3000' + "\u3000" + XPDLC_StringUtils.getNonBlankChar(paragraph) + "\n";
                        paragraph = XPDLC_StringUtils.halfToFull(str);
                    } else {
                        paragraph += "\n"; // the page's joined text keeps each paragraph on its own line
                    }
                } else {
                    // The title's top margin is charged once before its lines.
                    h -= mTitlePara;
                }
                while (paragraph.length() > 0) {
                    h -= (isTitle ? mTitlePaint.getTextSize() : mTextPaint.getTextSize());
                    // Budget exhausted: the lines so far close a page, and the budget resets. The
                    // continue retries the same remaining paragraph text on the fresh page, and
                    // the font size just subtracted is not carried over.
                    if (h <= 0) {
                        XPDLC_TxtPage page = new XPDLC_TxtPage();
                        page.chapterId = chapter.chapter_id;
                        page.position = txtPages.size();
                        page.title = XPDLC_StringUtils.convertCC(chapter.getChapter_title(), mContext);
                        page.lines = new ArrayList<>(lines);
                        page.titleLines = titleLines;
                        txtPages.add(page);
                        lines.clear();
                        titleLines = 0;
                        h = chapter.is_preview == 0 ? mPageHeight : (mPageHeight / 2);
                        // For a preview chapter, the first text page ends the chapter (counting
                        // the cover page when this is the first chapter).
                        if (chapter.is_preview == 1 && (chapter.display_order == 0 && chapter.last_chapter == 0 ? txtPages.size() >= 2 : txtPages.size() >= 1)) {
                            return txtPages;
                        }
                        continue;
                    }
                    // breakText returns how many leading characters fit in the line width,
                    // measured with the paint that matches the current part.
                    int nSize = isTitle ? mTitlePaint.breakText(paragraph, true, mPageWidth, null) : mTextPaint.breakText(paragraph, true, mPageWidth, null);
                    String subStr = paragraph.substring(0, nSize);
                    // A line that is only the paragraph's trailing newline ends the paragraph
                    // without adding a line.
                    if (subStr.equals("\n")) {
                        paragraph = "";
                        break;
                    } else {
                        String rest = paragraph.substring(nSize);
                        // For non-Chinese text, a break inside a word moves back to the last
                        // space, and the space stays at the end of the line. A line with no space
                        // after its first character is cut mid-word as measured.
                        if (IsNoZh && !(rest.length() == 0) && !(subStr.endsWith(" "))) {
                            int n = subStr.lastIndexOf(" ");
                            if (n > 0) {
                                nSize = n + 1;
                                subStr = subStr.substring(0, nSize);
                            }
                            lines.add(subStr);
                            rest = paragraph.substring(nSize);
                        } else {
                            // For Chinese text, when the remainder would start with a character
                            // isPunctuationStart accepts, the line gives up its last character so
                            // the punctuation does not open the next line.
                            if (!XPDLC_StringUtils.isPunctuationStart(rest)) {
                                lines.add(subStr);
                            } else {
                                int i = nSize - 1;
                                if (i > 0) {
                                    subStr = subStr.substring(0, i);
                                    nSize = i;
                                }
                                lines.add(subStr);
                                rest = paragraph.substring(nSize);
                            }
                        }
                        // titleLines counts only title lines; initContent shows that many lines in
                        // the title view.
                        if (isTitle) {
                            titleLines++;
                            h = h - mTitleInterval;
                        } else {
                            h = h - mTextInterval;
                        }
                        paragraph = rest;
                    }

                }
                // The paragraph gap replaces the last line's interval, but only when the page
                // already holds lines.
                if (!isTitle) {
                    if (!(lines.size() == 0)) {
                        h = h - mTextPara + mTextInterval;
                    }
                }
                // The title pass ends here; every later pass reads paragraphs from the file.
                if (isTitle) {
                    h = h - mTitlePara + mTitleInterval;
                    isTitle = false;
                } else {
                    if (IsNoZh) {
                        h += mTextInterval;
                    }
                }
            }
            // Leftover lines form the last page. If more than half the budget is still free, the
            // page has no title and the chapter has one, the lines are merged into the previous
            // page instead. Either way, in a non-preview chapter that page is marked as the author
            // page.
            if (lines.size() != 0) {
                XPDLC_TxtPage page = new XPDLC_TxtPage();
                page.chapterId = chapter.chapter_id;
                page.position = txtPages.size();
                page.title = XPDLC_StringUtils.convertCC(chapter.getChapter_title(), activity);
                page.lines = new ArrayList<>(lines);
                page.titleLines = titleLines;
                if (chapter.is_preview == 0) {
                    if (h > (mPageHeight / 2) && titleLines <= 0 && !TextUtils.isEmpty(chapter.getChapter_title())) {
                        XPDLC_TxtPage page1 = txtPages.get(txtPages.size() - 1);
                        page1.isAuthorPage = true;
                        page1.lines.addAll(lines);
                        lines.clear();
                    } else {
                        page.isAuthorPage = true;
                        txtPages.add(page);
                        lines.clear();
                    }
                } else {
                    // A preview chapter that already has its text page drops the leftover lines;
                    // otherwise they form its only text page.
                    if (chapter.display_order == 0 && chapter.last_chapter == 0 ? txtPages.size() >= 2 : txtPages.size() >= 1) {
                        return txtPages;
                    }
                    txtPages.add(page);
                    lines.clear();
                }
            } else {
                // No leftover lines: the last page already built becomes the author page.
                if (chapter.is_preview == 0) {
                    txtPages.get(txtPages.size() - 1).isAuthorPage = true;
                }
            }
        } catch (Exception e) {
            // Errors are only logged; the pages built so far are returned and the reader is closed
            // in finally.
            XPDLC_MyToast.Log("read_error_loadPages", e.getMessage());
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return txtPages;
    }

    /**
     * Builds a page with no text. titleLines is -1 for these pages, and ad pages get a random true
     * or false in AdPosition.
     */
    public XPDLC_TxtPage getNewEmptyPage(long chapterId, int position, int pageStyle) {
        XPDLC_TxtPage page = new XPDLC_TxtPage();
        page.chapterId = chapterId;
        page.pageStyle = pageStyle;
        page.position = position;
        page.title = "";
        page.titleLines = -1;
        if (pageStyle == 3) {
            page.AdPosition = Math.random() < 0.5;
        }
        return page;
    }

    /**
     * The first bind of a chapter page with is_read 0 marks the chapter read, stores it and
     * records read history. Later binds do nothing.
     */
    private void setIsRead(XPDLC_BookChapter bookChapter) {
        if (bookChapter != null) {
            if (bookChapter.is_read == 0) {
                bookChapter.is_read = 1;
                XPDLC_ObjectBoxUtils.addData(bookChapter, XPDLC_BookChapter.class);
                addReadHistory(bookChapter);
            }
        }
    }

    private void addReadHistory(XPDLC_BookChapter bookChapter) {
        // History is recorded only for book ids below LOCAL_BOOKID.
        if (book.book_id < XPDLC_Constant.LOCAL_BOOKID) {
            XPDLC_ReadHistory.addReadHistory(mContext, 1, book.book_id, bookChapter.chapter_id);
        }
    }

    /**
     * Stores the reading position for page bean. The book gets its current chapter id and display
     * order, and the chapter gets PagePos, the character offset of the page's text in the chapter
     * content. Then a shelf refresh event is posted and the manager's current chapter is updated.
     */
    public void saveBook(XPDLC_TxtPage bean) {
        if (bean != null) {
            if (book != null) {
                XPDLC_BookChapter bookChapter = XPDLC_ChapterManager.getInstance().getChapter(bean.chapterId);
                // When bean's chapter cannot be found, the previous currentBookChapter is kept.
                if (bookChapter != null) {
                    currentBookChapter = bookChapter;
                }
                book.is_read = 1;
                book.isRecommend = false;
                book.current_chapter_id = currentBookChapter.chapter_id;
                book.current_chapter_displayOrder = currentBookChapter.display_order;
                XPDLC_ObjectBoxUtils.addData(book, XPDLC_Book.class);
                int pagePos = 0;
                // A chapter's first page and try pages store offset 0.
                if (bean.position != 0 && bean.pageStyle != 4) {
                    List<XPDLC_TxtPage> pages = getTxtPages(bean);
                    if (pages != null && !pages.isEmpty()) {
                        String sample_allBookContent = XPDLC_ChapterManager.getInstance().getChapterContent(pages);
                        if (!TextUtils.isEmpty(sample_allBookContent)) {
                            String sp = "";
                            // For ad and cover pages, the nearest earlier text page of the same
                            // chapter supplies the text to search for.
                            if (bean.pageStyle != 0) {
                                XPDLC_TxtPage mPage = null;
                                for (int i = bean.position - 1; i >= 0; i--) {
                                    XPDLC_TxtPage page = pages.get(i);
                                    if (page.pageStyle == 0) {
                                        mPage = page;
                                        break;
                                    }
                                }
                                if (mPage != null) {
                                    sp = mPage.getLineTexts();
                                }
                            } else {
                                sp = bean.getLineTexts();
                            }
                            if (!TextUtils.isEmpty(sp)) {
                                // Example: if the page's joined lines first occur at character
                                // 1200 of the chapter content, PagePos becomes 1200. Text that is
                                // not found gives -1.
                                pagePos = sample_allBookContent.indexOf(sp);
                            }
                        }
                    }
                }

                currentBookChapter.PagePos = pagePos;

                XPDLC_ObjectBoxUtils.addData(currentBookChapter, XPDLC_BookChapter.class);
                EventBus.getDefault().post(new XPDLC_RefreshShelfCurrent(1, book));

                XPDLC_ChapterManager.getInstance().mCurrentChapter = currentBookChapter;
            }
        }
    }

    /**
     * indexOf and lastIndexOf use XPDLC_TxtPage.equals, so the result covers every element from
     * the first to the last one equal to txtPage. subList returns a view backed by list, not a
     * copy. Null means no equal element is in list.
     */
    public List<XPDLC_TxtPage> getTxtPages(XPDLC_TxtPage txtPage) {
        int start_position = list.indexOf(txtPage);
        int end_position = list.lastIndexOf(txtPage);
        if (start_position == -1 || end_position == -1) {
            return null;
        }
        return list.subList(start_position, end_position + 1);
    }

    /**
     * Auto-scroll: each message 0 scrolls the list by the stored speed in pixels and schedules the
     * next one 10 ms later. A speed of 0 or a stopped XPDLC_AutoProgress ends the chain, and only
     * a new message 0 starts it again.
     */
    public Handler autoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                int speed = XPDLC_ReadSettingManager.getInstance().getAutoSpeed();
                if (!(speed == 0)) {
                    if (!(XPDLC_AutoProgress.getInstance().isStop())) {
                        mContext.recyclerView.scrollBy(0, speed);
                        autoHandler.sendEmptyMessageDelayed(0, 10);
                    }
                }
            }
        }
    };

    /**
     * Switches to the previous chapter. isRefresh blocks re-entry and is cleared on every early
     * return, or in the download callback when a download runs. isHead jumps to the chapter's
     * first page; otherwise the view scrolls back from the top of the current chapter. isfirst is
     * only passed on to loadPageList.
     */
    public void getLoadUp(boolean isHead, boolean islast, boolean isfirst) {
        if (mContext.isRefresh) {
            return;
        }
        mContext.isRefresh = true;
        if (currentBookChapter == null || list.isEmpty()) {
            mContext.isRefresh = false;
            return;
        }
        int position = mContext.readLayoutManager.findLastVisibleItemPosition();
        long last_chapter = currentBookChapter.last_chapter;
        if (last_chapter == 0) {
            mContext.isRefresh = false;
            // At the first chapter a toast says this is the start, shown only when the first item
            // is the last visible one and the call is not a head jump.
            if (position == 0 && !isHead) {
                XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.ReadActivity_startpage));
            }
            return;
        }

        XPDLC_BookChapter chapter = XPDLC_ChapterManager.getInstance().getChapter(last_chapter);
        if (chapter == null) {
            mContext.isRefresh = false;
            // The toast text depends on connectivity: an updating notice when online, a no-network
            // notice when offline.
            XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, XPDLC_InternetUtils.internet(activity) ? R.string.chapterupdateing : R.string.splashactivity_nonet));
            return;
        }
        // The previous chapter's pages are already in list, so no download is needed, only a
        // rebind and, for a head jump, a jump to its first page.
        if (list.contains(new XPDLC_TxtPage(last_chapter))) {
            mContext.isRefresh = false;
            notifyDataSetChanged();
            if (isHead)
                mContext.readLayoutManager.scrollToPositionWithOffset(list.indexOf(new XPDLC_TxtPage(last_chapter)), 0);
            updateChapter(true, isHead, chapter, last_chapter);
        } else {
            // Set true before a download the reader asked for directly; the preload methods set it
            // false.
            XPDLC_Constant.LordNext = true;
            XPDLC_ChapterManager.notfindChapter(chapter, new XPDLC_ChapterManager.ChapterDownload() {
                @Override
                public void finish(boolean isSuccess) {
                    int notify_count = 1;
                    if (isSuccess) {
                        List<XPDLC_TxtPage> pageList = loadPageList(chapter, isfirst);
                        notify_count = pageList.size();
                        // Prepending shifts every old index by notify_count, which is 1 when only
                        // a try page was added after a failed download.
                        list.addAll(0, pageList);
                    } else {
                        list.add(0, getNewEmptyPage(chapter.chapter_id, 0, 4));
                    }
                    notifyDataSetChanged();

                    // Index notify_count is the old first item, so the view first keeps its place
                    // and then scrolls up. islast reveals almost a whole page (page height minus
                    // 30 dp); otherwise it scrolls 5 px so the previous chapter's edge comes into
                    // view.
                    if (!isHead) {
                        mContext.readLayoutManager.scrollToPositionWithOffset(notify_count, 0);
                        if (islast) {
                            mContext.recyclerView.smoothScrollBy(0,
                                    -(mPageHeight - XPDLC_ImageUtil.dp2px(mContext, 30)));
                        } else {
                            mContext.recyclerView.smoothScrollBy(0, -5);
                        }
                    } else {
                        mContext.readLayoutManager.scrollToPositionWithOffset(0, 0);
                    }
                    updateChapter(true, isHead, chapter, last_chapter);
                    mContext.isRefresh = false;
                }
            });
        }
    }

    /**
     * Mirror of getLoadUp for the next chapter, guarded by isLoadMore. Pages are appended, and
     * when there is no next chapter and the last item is visible the end screen opens.
     */
    public void getLoadDown(boolean isHead, boolean islast, boolean isfirst) {
        if (mContext.isLoadMore) {
            return;
        }
        mContext.isLoadMore = true;
        if (currentBookChapter == null || list.isEmpty()) {
            mContext.isLoadMore = false;
            return;
        }
        int position = mContext.readLayoutManager.findLastVisibleItemPosition();
        long next_chapter = currentBookChapter.next_chapter;
        if (next_chapter == 0) {
            mContext.isLoadMore = false;
            if (position == list.size() - 1 && !isHead) {
                mContext.openEndActivity(false);
            }
            return;
        }
        XPDLC_BookChapter chapter = XPDLC_ChapterManager.getInstance().getChapter(next_chapter);
        if (chapter == null) {
            mContext.isLoadMore = false;
            XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, XPDLC_InternetUtils.internet(activity) ? R.string.chapterupdateing : R.string.splashactivity_nonet));
            return;
        }
        if (list.contains(new XPDLC_TxtPage(next_chapter))) {
            mContext.isLoadMore = false;
            notifyDataSetChanged();
            if (isHead)
                mContext.readLayoutManager.scrollToPositionWithOffset(list.indexOf(new XPDLC_TxtPage(next_chapter)), 0);
            updateChapter(false, isHead, chapter, next_chapter);
        } else {
            XPDLC_Constant.LordNext = true;
            XPDLC_ChapterManager.notfindChapter(chapter, new XPDLC_ChapterManager.ChapterDownload() {
                @Override
                public void finish(boolean isSuccess) {
                    int notify_count = 1;
                    if (isSuccess) {
                        List<XPDLC_TxtPage> pageList = loadPageList(chapter, isfirst);
                        notify_count = pageList.size();
                        list.addAll(pageList);
                    } else {
                        list.add(getNewEmptyPage(chapter.chapter_id, 0, 4));
                    }
                    // Refreshes from the old last page, one before the new chapter's first page,
                    // through notify_count items.
                    notifyItemRangeChanged(list.indexOf(new XPDLC_TxtPage(next_chapter)) - 1, notify_count);
                    if (!isHead) {
                        if (islast) {
                            // islast scrolls forward almost a whole page (page height minus 30
                            // dp); otherwise it scrolls 5 px so the new chapter's edge moves onto
                            // the screen.
                            mContext.recyclerView.smoothScrollBy(0,
                                    mPageHeight - XPDLC_ImageUtil.dp2px(mContext, 30));
                        } else {
                            mContext.recyclerView.smoothScrollBy(0, 5);
                        }
                    } else {
                        mContext.readLayoutManager.scrollToPositionWithOffset(
                                list.indexOf(new XPDLC_TxtPage(next_chapter)), 0);
                    }
                    updateChapter(false, isHead, chapter, next_chapter);
                    mContext.isLoadMore = false;
                }
            });
        }
    }

    /**
     * Moves currentBookChapter and currentTxtPage to chapter when it differs from the current one
     * and updates the activity's progress control. The top title is refreshed in every case.
     */
    private void updateChapter(boolean isLoadUp, boolean isHead, XPDLC_BookChapter chapter, long chapterId) {
        int position = list.indexOf(new XPDLC_TxtPage(chapterId));
        if (isLoadUp) {
            if (currentBookChapter.chapter_id != chapter.chapter_id) {
                currentBookChapter = chapter;
                // Scrolling back without a head jump lands at the end of the previous chapter, so
                // its last page becomes current; otherwise its first page does.
                if (!isHead) {
                    int position2 = list.lastIndexOf(new XPDLC_TxtPage(chapterId));
                    if (position2 != -1) {
                        currentTxtPage = list.get(position2);
                    }
                } else {
                    if (position != -1) {
                        currentTxtPage = list.get(position);
                    }
                }
                mContext.setSkipProgress(chapter);
            }
        } else {
            if (currentBookChapter.chapter_id != chapter.chapter_id) {
                currentBookChapter = chapter;
                if (position != -1) {
                    currentTxtPage = list.get(position);
                }
                mContext.setSkipProgress(chapter);
            }
        }
        initTopLayout(null);
    }

    /**
     * Silently preloads the previous chapter. It returns early when the chapter is already in
     * list, unknown, or a preview chapter while the "AUTOBUY" setting is on. isRefresh is held
     * until the download callback finishes.
     */
    public void updateLatsChapter(boolean isHead, int position, boolean isfirst) {
        if (mContext.isRefresh) {
            return;
        }

        mContext.isRefresh = true;

        if (currentBookChapter == null || currentBookChapter.last_chapter == 0 || list.isEmpty()) {
            mContext.isRefresh = false;
            return;
        }

        long last_chapter = currentBookChapter.last_chapter;
        if (list.contains(new XPDLC_TxtPage(last_chapter))) {
            mContext.isRefresh = false;
            return;
        }
        XPDLC_Constant.LordNext = false;
        XPDLC_BookChapter chapter = XPDLC_ChapterManager.getInstance().getChapter(last_chapter);
        if (chapter == null) {
            mContext.isRefresh = false;
            XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, XPDLC_InternetUtils.internet(activity) ? R.string.chapterupdateing : R.string.splashactivity_nonet));
            return;
        }

        if (chapter.is_preview == 1) {
            if (XPDLC_ShareUtils.getSetBoolean(XPDLC_BWNApplication.applicationContext, "AUTOBUY", false)) {
                mContext.isRefresh = false;
                return;
            }
        }

        XPDLC_ChapterManager.notfindChapter(chapter, new XPDLC_ChapterManager.ChapterDownload() {
            @Override
            public void finish(boolean isSuccess) {
                int notify_count = 1;
                if (isSuccess) {
                    List<XPDLC_TxtPage> pageList = loadPageList(chapter, isfirst);
                    notify_count = pageList.size();
                    list.addAll(0, pageList);
                } else {
                    list.add(0, getNewEmptyPage(chapter.chapter_id, 0, 4));
                }
                notifyDataSetChanged();

                // The first visible item and its top offset are read right after the insert call.
                // Adding notify_count to that position keeps the same item at the same spot once
                // the prepended pages shift the indices. A head jump uses the caller's position
                // plus notify_count instead.
                int oldfirstPosition = mContext.readLayoutManager.findFirstVisibleItemPosition();
                View mView = mContext.readLayoutManager.getChildAt(0);
                if (isHead) {
                    mContext.readLayoutManager.scrollToPositionWithOffset(notify_count + position, 0);
                } else {
                    mContext.readLayoutManager.scrollToPositionWithOffset(notify_count + oldfirstPosition, mView != null ? mView.getTop() : 0);
                }
                mContext.isRefresh = false;
            }
        });
    }

    /**
     * Silently preloads the next chapter, with the same skip rules as updateLatsChapter but
     * guarded by isLoadMore. Appending does not shift existing indices, so the scroll is only
     * restored when this is not a head jump.
     */
    public void updateNextChapter(boolean isHead, int position, boolean isfirst) {
        if (mContext.isLoadMore) {
            return;
        }
        mContext.isLoadMore = true;
        if (currentBookChapter == null || currentBookChapter.next_chapter == 0 || list.isEmpty()) {
            mContext.isLoadMore = false;
            return;
        }
        long next_chapter = currentBookChapter.next_chapter;
        if (list.contains(new XPDLC_TxtPage(next_chapter))) {
            mContext.isLoadMore = false;
            return;
        }
        XPDLC_Constant.LordNext = false;
        final XPDLC_BookChapter chapter = XPDLC_ChapterManager.getInstance().getChapter(next_chapter);
        if (chapter == null) {
            mContext.isLoadMore = false;
            XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, XPDLC_InternetUtils.internet(activity) ? R.string.chapterupdateing : R.string.splashactivity_nonet));
            return;
        }

        if (chapter.is_preview == 1) {
            if (XPDLC_ShareUtils.getSetBoolean(XPDLC_BWNApplication.applicationContext, "AUTOBUY", false)) {
                mContext.isLoadMore = false;
                return;
            }
        }

        XPDLC_ChapterManager.notfindChapter(chapter, new XPDLC_ChapterManager.ChapterDownload() {
            @Override
            public void finish(boolean isSuccess) {
                int notify_count = 1;
                // The first visible position and offset are taken before the pages are appended,
                // for the restore below.
                int oldfirstPosition = mContext.readLayoutManager.findFirstVisibleItemPosition();
                View mView = mContext.readLayoutManager.getChildAt(0);
                if (isSuccess) {
                    List<XPDLC_TxtPage> pageList = loadPageList(chapter, isfirst);
                    notify_count = pageList.size();
                    list.addAll(pageList);
                } else {
                    list.add(getNewEmptyPage(chapter.chapter_id, 0, 4));
                }
                notifyItemRangeChanged(list.indexOf(new XPDLC_TxtPage(next_chapter)) - 1, notify_count);

                if (!isHead) {
                    mContext.readLayoutManager.scrollToPositionWithOffset(oldfirstPosition, mView != null ? mView.getTop() : 0);
                }
                mContext.isLoadMore = false;
            }
        });
    }


    /**
     * Holds one item's views, bound by ButterKnife, together with the adapter position and chapter
     * stored by the last onHolder call.
     */
    public class ViewHolder extends XPDLC_BaseRecViewHolder {

        /**
         * Set on every bind; onViewClicked uses it to report the position and to fetch the page
         * from list.
         */
        public int position;
        public XPDLC_BookChapter bookChapter;

        @BindView(R.id.item_readbook_ver_layout)
        FrameLayout itemFrameLayout;

        @BindView(R.id.item_readbook_ver_content_layout)
        RelativeLayout contentLayout;

        @BindView(R.id.item_readbook_ver_content_layout_purchase)
        View purchaseLayout;

        @BindView(R.id.activity_read_support)
        TextView purchaseLayoutTitle;

        @BindView(R.id.activity_read_purchase_one)
        XPDLC_BorderTextView singlePurchase;

        @BindView(R.id.activity_read_purchase_some)
        XPDLC_BorderTextView volumePurchase;

        @BindView(R.id.book_author_layout)
        LinearLayout bottomAuthorLayout;

        @BindView(R.id.book_author_line)
        View bottomAuthorLine;

        @BindView(R.id.book_author_image)
        XPDLC_RoundImageView bottomAuthorImage;

        @BindView(R.id.book_bottom_first_line)
        View bottomRewardLine;

        @BindView(R.id.item_readbook_ver_first_page_layout)
        FrameLayout firstPageLayout;

        @BindView(R.id.item_readbook_ver_first_page_cover)
        ImageView firstCoverImage;

        @BindView(R.id.item_readbook_ver_first_page_author_line)
        View firstAuthorLine;

        @BindView(R.id.item_readbook_ver_first_page_author_note_layout)
        LinearLayout firstAuthorNoteLayout;

        @BindView(R.id.item_readbook_ver_ad_layout)
        RelativeLayout adLayout;

        @BindView(R.id.item_readbook_ver_ad_layout_net)
        FrameLayout adShowLayout;

        @BindView(R.id.item_readbook_ver_try_layout)
        RelativeLayout tryLayout;

        @BindView(R.id.item_readbook_ver_try_tips)
        TextView tryTips;

        @BindView(R.id.item_readbook_ver_try_text)
        TextView tryText;

        @BindViews({R.id.item_readbook_ver_content_layout_title,
                R.id.item_readbook_ver_content_layout_content})
        List<TextView> contentTexts;

        @BindViews({R.id.activity_read_line_left, R.id.activity_read_line_right})
        List<View> purchaseLayoutLines;

        @BindViews({R.id.item_readbook_ver_content_layout_bottom,
                R.id.item_readbook_ver_content_layout_bottom_author_words_layout,
                R.id.item_readbook_ver_content_layout_bottom_reward_layout})
        List<LinearLayout> bottomLayouts;

        @BindViews({R.id.book_author_name, R.id.book_author_title, R.id.book_author_content})
        List<TextView> bottomAuthorTexts;

        @BindViews({R.id.book_bottom_reward_layout, R.id.book_bottom_comment_layout})
        List<LinearLayout> bottomRewardLayouts;

        @BindViews({R.id.book_bottom_reward_top_tv, R.id.book_bottom_reward_bottom_tv,
                R.id.book_bottom_comment_top_tv, R.id.book_bottom_comment_bottom_tv})
        List<TextView> bottomRewardTexts;

        @BindViews({R.id.item_readbook_ver_first_page_book_name,
                R.id.item_readbook_ver_first_page_author_note1,
                R.id.item_readbook_ver_first_page_author_note2,
                R.id.item_readbook_ver_first_page_author_note3})
        List<TextView> firstAuthorTexts;

        public ViewHolder(View view) {
            super(view);
        }

        @OnClick({R.id.item_readbook_ver_try_text, R.id.activity_read_purchase_one,
                R.id.activity_read_purchase_some, R.id.book_bottom_reward_layout,
                R.id.book_bottom_comment_layout})
        public void onViewClicked(View view) {
            // Clicks are ignored until a listener is set and the holder has been bound to a known
            // chapter.
            if (mTouchListener == null || bookChapter == null) {
                return;
            }
            long Time = System.currentTimeMillis();
            // Clicks within 400 ms of the last accepted click on any item are dropped.
            if ((Time - ClickTime) <= 400) {
                return;
            }
            ClickTime = Time;
            switch (view.getId()) {
                // The try-again button rebuilds pages from currentBookChapter, not from this
                // holder's chapter.
                case R.id.item_readbook_ver_try_text:
                    mContext.startScrollPageMode(currentBookChapter, false, false, true);
                    break;
                case R.id.activity_read_purchase_one:
                    // Purchase type 1 is the single-chapter button and 2 the volume button.
                    mTouchListener.purchase(1, position, bookChapter);
                    break;
                case R.id.activity_read_purchase_some:
                    mTouchListener.purchase(2, position, bookChapter);
                    break;
                case R.id.book_bottom_reward_layout:
                    // The reading position is saved before the reward or comment screen is opened.
                    saveBook(list.get(position));
                    mTouchListener.onReward(position, bookChapter);
                    break;
                case R.id.book_bottom_comment_layout:
                    saveBook(list.get(position));
                    mTouchListener.onComment(position, bookChapter);
                    break;
            }
        }
    }

    /**
     * Callbacks from the item buttons; each receives the holder's position and chapter.
     */
    public interface TouchListener {
        void purchase(int type, int position, XPDLC_BookChapter chapter);

        void onReward(int position, XPDLC_BookChapter chapter);

        void onComment(int position, XPDLC_BookChapter chapter);
    }

}
