/*
 * Binds XPDLC_BaseBookComic items into store cards whose layout, cover size and behaviour follow a
 * numeric style fixed at construction. The base constructor turns the screen width into imgWidth
 * and imgHeight, and onCreateHolder inflates the layout for the style. onHolder first runs
 * showTitle for the shared cover, shadow and name, then one per-style method for the rest. Card
 * clicks go through setClick, which opens the book or comic page or hands the id to a listener,
 * and setClick shares the ClickTime debounce with the category click in style1011. productType can
 * change later through setProductType and is read again on each bind.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_model.XPDLC_BaseBookComic;
import com.telsario.reader.xpdlc_model.XPDLC_BaseTag;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BaseOptionActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_ComicInfoActivity;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_SearchListFragment;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.List;

public class XPDLC_PublicStoreListAdapter extends XPDLC_BaseRecAdapter<XPDLC_BaseBookComic, XPDLC_PublicStoreListAdapter.ViewHolder> {
    /**
     * isMargin and isRanking are set only by the first constructor and isFromComicInfo only by the
     * second; with any other constructor they stay false.
     */
    private boolean isMargin, isRanking, isFromComicInfo;
    /**
     * Fixed by the constructor: w10 and w7 are 10dp and 7dp in pixels, and imgWidth by imgHeight
     * is the cover size for the style.
     */
    private final int style, screenWidth, imgWidth, imgHeight, w10, w7;
    private XPDLC_PublicMainAdapter.ItemClickListener itemClickListener;
    private XPDLC_SearchListFragment.onClickListener onClickListener;
    /**
     * Rank offset used by style5: the displayed rank is index + position.
     */
    private int index;
    /**
     * Time in ms of the last accepted click; a click within 400 ms of it is ignored by both
     * setClick and the style1011 listener.
     */
    private long ClickTime;
    /**
     * Compared only with 2: for 2, showTitle picks the cover among bg_image, horizontal_cover and
     * vertical_cover, while any other value uses cover, or bg_image for style 10.
     */
    private int productType;

    public XPDLC_PublicStoreListAdapter(Activity activity, int productType, int style, List<XPDLC_BaseBookComic> list, boolean isMargin, boolean isRanking, XPDLC_PublicMainAdapter.ItemClickListener itemClickListener) {
        this(activity, productType, style, list);
        this.isMargin = isMargin;
        this.isRanking = isRanking;
        this.itemClickListener = itemClickListener;
    }

    public XPDLC_PublicStoreListAdapter(Activity activity, int productType, int style, List<XPDLC_BaseBookComic> list, boolean isFromComicInfo) {
        this(activity, productType, style, list);
        this.isFromComicInfo = isFromComicInfo;
    }

    public XPDLC_PublicStoreListAdapter(Activity activity, int productType, List<XPDLC_BaseBookComic> list, int style, int index, XPDLC_PublicMainAdapter.ItemClickListener itemClickListener) {
        this(activity, productType, style, list);
        this.index = index;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Search-result constructor: style is fixed at 4, and clicks are also reported to
     * onClickListener with 1 for a book or 2 for a comic.
     */
    public XPDLC_PublicStoreListAdapter(Activity activity, int productType, List<XPDLC_BaseBookComic> list, XPDLC_SearchListFragment.onClickListener onClickListener) {
        this(activity, productType, 4, list);
        this.onClickListener = onClickListener;
    }

    public XPDLC_PublicStoreListAdapter(Activity activity, int productType, int style, List<XPDLC_BaseBookComic> list, XPDLC_PublicMainAdapter.ItemClickListener itemClickListener) {
        this(activity, productType, style, list);
        this.itemClickListener = itemClickListener;
    }

    /**
     * Every other constructor delegates here, and all sizes are in pixels. For example, with a
     * 1080px screen, w10 = 30 and 4dp as 12, style 12 gives iw = (1080 - 120) / 2 + 12 = 492 and
     * ih = 328.
     */
    public XPDLC_PublicStoreListAdapter(Activity activity, int productType, int style, List<XPDLC_BaseBookComic> list) {
        super(list, activity);
        this.productType = productType;
        this.style = style;
        screenWidth = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth();
        w10 = XPDLC_ImageUtil.dp2px(activity, 10);
        w7 = XPDLC_ImageUtil.dp2px(activity, 7);
        float iw, ih;
        switch (style) {
            case 12:
                // w10 << 2 is 4 * w10 and >> 1 halves, both in int before the assignment to float,
                // so an odd remainder is dropped.
                iw = (screenWidth - (w10 << 2)) >> 1;
                iw += XPDLC_ImageUtil.dp2px(activity, 4);
                ih = 2 * iw / 3;
                break;
            case 10:
                ih = w10 * 5 - XPDLC_ImageUtil.dp2px(activity, 5);
                iw = w10 * 10;
                break;
            case 2:
                // Full width less 10dp on each side, with a height of 5/9 of it; 1080 and w10 = 30
                // give 1020 by 566.67, which the cast below turns into 566.
                iw = screenWidth - (w10 << 1);
                ih = 5 * iw / 9;
                break;
            case 1:
            case 4:
                iw = 0.295f * screenWidth;
                ih = 4 * iw / 3;
                break;
            case 5:
            case 6:
            case 7:
                iw = 0.2f * screenWidth;
                ih = 4 * iw / 3;
                break;
            case 11:
                // screenWidth / 6 is integer division, so 1080 gives 180 before 5dp is subtracted;
                // the cover is square.
                iw = (screenWidth / 6) - XPDLC_ImageUtil.dp2px(activity, 5);
                ih = iw;
                break;
            case 3:
                // Float math so that three and a half covers, each with a w10 gap, exactly fill
                // the screen width.
                iw = (screenWidth - w10 * 3.5f) / 3.5f;
                ih = 4 * iw / 3;
                break;
            default:
                // Integer division: with w10 = 30 this is (1080 - 90) / 3 = 330, then ih = 440 for
                // the 3:4 cover.
                iw = (screenWidth - w10 * 3) / 3;
                ih = 4 * iw / 3;
                break;
        }
        imgWidth = (int) iw;
        imgHeight = (int) ih;
    }


    @Override
    public void onHolder(ViewHolder v, final XPDLC_BaseBookComic bookInfoBean, int position) {
        showTitle(v, bookInfoBean);
        switch (style) {
            case 1:
            case 3:
                style13(v, bookInfoBean);
                break;
            case 4:
            case 6:
            case 7:
                style467(v, bookInfoBean, position);
                break;
            case 5:
                style5(v, bookInfoBean, position);
                break;
            case 10:
            case 11:
                style1011(v, bookInfoBean, position);
                break;
            case 12:
                style12(v, bookInfoBean);
                break;
            default:
                styleElse(v, bookInfoBean);
                break;
        }
    }

    /**
     * Runs for style 2 and any style without its own branch, after showTitle has already loaded a
     * cover. A null tag list shows the author in place of tags.
     */
    private void styleElse(ViewHolder v, final XPDLC_BaseBookComic bookInfoBean) {
        // A non-null but empty tag list clears itemStoreText2. Tags are joined with a
        // trailing space.
        if (bookInfoBean.tag != null) {
            if (!bookInfoBean.tag.isEmpty()) {
                StringBuffer sb = new StringBuffer();
                for (XPDLC_BaseTag tag : bookInfoBean.tag) {
                    sb.append(tag.getTab());//获取当前标签名
                    sb.append(" ");
                }
                v.itemStoreText2.setText(sb);
            } else v.itemStoreText2.setText("");
        } else {
            v.itemStoreText2.setText(bookInfoBean.author);
        }
        // Only items with a book id reload cover and get a click on the image; a zero id clears
        // any listener left from an earlier item bound to this holder.
        if (bookInfoBean.book_id != 0) {
            XPDLC_MyGlide.GlideImageNoSize(activity, bookInfoBean.cover, v.itemStoreImg);
            v.itemStoreImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setClick(bookInfoBean);
                }
            });
        } else v.itemStoreImg.setOnClickListener(null);
    }

    //显示标题内容
    private void showTitle(ViewHolder v, XPDLC_BaseBookComic bookInfoBean) {
        // For productType 2 with style 11 the background comes from XPDLC_MyShape sized by
        // imgWidth. Every other case draws a ShadowDrawable with 6dp and 1dp sizes, the
        // black_alpha_20 color and two zero offsets.
        if (productType == 2 && style == 11) {
            v.shadowLayout.setBackground(XPDLC_MyShape.setMyShape(activity, imgWidth));
        } else {
            ShadowDrawable.setShadowDrawable(v.shadowLayout, XPDLC_ImageUtil.dp2px(activity, 6), ContextCompat.getColor(activity, R.color.black_alpha_20), XPDLC_ImageUtil.dp2px(activity, 1), 0, 0);
        }
        // The sizes are written into the existing params so that the cover matches what the
        // constructor computed for this style.
        ViewGroup.LayoutParams params = v.itemStoreImg.getLayoutParams();
        params.width = imgWidth;
        params.height = imgHeight;
        v.itemStoreImg.setLayoutParams(params);
        //显示封面
        if (productType != 2) {
            if (style == 10) {
                // Style 10 shows bg_image, with a fallback image chosen by the app's dark mode
                // when loading fails.
                int def = XPDLC_SystemUtil.isAppDarkMode(activity) ? R.mipmap.ic_def_black_image : R.mipmap.ic_def_white_image;
                Glide.with(activity).load(bookInfoBean.bg_image).error(def).into(v.itemStoreImg);
            } else
                XPDLC_MyGlide.GlideImageNoSize(activity, bookInfoBean.cover, v.itemStoreImg);
        } else {
            String cover;
            // For productType 2: style 11 uses bg_image, and styles 7 and 12 prefer
            // horizontal_cover, falling back to vertical_cover when it is null or empty. The rest
            // use vertical_cover.
            if (style == 11)
                cover = bookInfoBean.bg_image;
            else if (style == 7 || style == 12)
                cover = TextUtils.isEmpty(bookInfoBean.horizontal_cover) ? bookInfoBean.vertical_cover : bookInfoBean.horizontal_cover;
            else cover = bookInfoBean.vertical_cover;

            XPDLC_MyGlide.GlideImageNoSize(activity, cover, v.itemStoreImg);
        }
        v.name.setText(bookInfoBean.name);
        // Style 10 later overrides this color with white.
        v.name.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
    }

    /**
     * Styles 1 and 3: the shadow frame is 2dp larger than the cover in both directions, and the
     * card is as wide as that frame.
     */
    private void style13(ViewHolder v, final XPDLC_BaseBookComic bookInfoBean) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.shadowLayout.getLayoutParams();
        params.width = imgWidth + XPDLC_ImageUtil.dp2px(activity, 2);
        params.height = imgHeight + XPDLC_ImageUtil.dp2px(activity, 2);
        v.shadowLayout.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) v.itemStoreLayout.getLayoutParams();
        params2.width = params.width;
        // Only style 3 sets a 7dp right margin; style 1 leaves the params' margins untouched.
        if (style == 3)
            params2.setMargins(0, 0, w7, 0);//上下左右间隔
        // The flag line shows only for style 1 built with isFromComicInfo; in every other case it
        // is set to GONE.
        if (style == 1 && isFromComicInfo) {
            v.itemStoreText2.setVisibility(View.VISIBLE);
            v.itemStoreText2.setText(bookInfoBean.flag);
        } else v.itemStoreText2.setVisibility(View.GONE);

        v.itemStoreLayout.setLayoutParams(params2);
        v.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(bookInfoBean);
            }
        });
    }

    /**
     * Styles 4, 6 and 7. An item with a non-zero ad_type hides the card and fills adLayout through
     * the item itself.
     */
    private void style467(final ViewHolder v, final XPDLC_BaseBookComic bookInfoBean, int position) {
        if (bookInfoBean.ad_type == 0) {
            v.adLayout.setVisibility(View.GONE);
            v.itemStoreLayout.setVisibility(View.VISIBLE);
            // Style 4 draws a divider under each card except at NoLinePosition and allows three
            // lines of description. Styles 6 and 7 get one line, 7dp padding and a rounded
            // background.
            if (style == 4) {
                v.public_list_line_id.setVisibility(bookInfoBean.ad_type == 0 && position != NoLinePosition ? View.VISIBLE : View.GONE);
                v.public_list_line_id.setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
                v.description.setMaxLines(3);

            } else {
                v.description.setMaxLines(1);
                v.itemStoreLayout.setPadding(w7, w7, w7, w7);
                v.itemStoreLayout.setBackground(XPDLC_MyShape.setMyShape(activity, 6, XPDLC_ColorsUtil.getAppBackGroundColor(activity)));
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.itemStoreLayout.getLayoutParams();
            // isMargin only adds 7dp side margins; when it is false the params keep the margins
            // they already had.
            if (isMargin) params.setMargins(w7, 0, w7, 0);
            if (style == 6 || style == 7) {
                // (w7 << 1) * 7 is 14 * w7, so a 1080px screen with w7 = 21 gives cards 786px
                // wide. Every item but the last also gets a 7dp right gap.
                params.width = screenWidth - (w7 << 1) * 7;
                if (position != list.size() - 1)
                    params.rightMargin = w7;
                else params.rightMargin = 0;
            }
            v.itemStoreLayout.setLayoutParams(params);
            v.description.setText(bookInfoBean.description);
            v.author.setText(bookInfoBean.author);
            // An empty or null hot_num shows 0.
            v.itemStoreLabelMaleHorizontalTag.setText(TextUtils.isEmpty(bookInfoBean.hot_num) ? "0" : bookInfoBean.hot_num);
            v.itemView.setOnClickListener(v1 -> setClick(bookInfoBean));
            // Rank badges count from 1: positions 0, 1 and 2 get the three top backgrounds and
            // later ones the default. Positions after 19 hide the badge, so only the first 20 rows
            // are ranked.
            if (isRanking) {
                v.item_store_rank_layout.setVisibility(View.VISIBLE);
                //设置背景（三色）
                v.item_store_rank_layout.setBackgroundResource(position == 0 ? R.mipmap.ic_img_rank_one : position == 1 ? R.mipmap.ic_img_rank_two :
                        position == 2 ? R.mipmap.ic_img_rank_three : R.mipmap.ic_img_rank_default);
                //设置数字title
                v.item_store_rank_title.setText((position + 1) + "");
                if (position > 19) v.item_store_rank_layout.setVisibility(View.GONE);//设置后面不显示
                else v.item_store_rank_layout.setVisibility(View.VISIBLE);
            } else v.item_store_rank_layout.setVisibility(View.GONE);

        } else {
            v.itemStoreLayout.setVisibility(View.GONE);
            v.adLayout.setVisibility(View.VISIBLE);
            bookInfoBean.setAd(activity, v.adLayout, 1);
        }
    }

    //排行榜
    private void style5(ViewHolder v, final XPDLC_BaseBookComic bookInfoBean, int position) {
        // For this style the rank badge is always shown and the divider always hidden.
        v.public_list_line_id.setVisibility(View.GONE);

        v.author.setText(bookInfoBean.author);
        v.itemStoreLabelMaleHorizontalTag.setText(TextUtils.isEmpty(bookInfoBean.hot_num) ? "0" : bookInfoBean.hot_num);

        v.item_store_rank_layout.setVisibility(View.VISIBLE);
        //设置数字title
        int i = index + position;
        v.item_store_rank_title.setText(i + "");
        //设置背景（三色）
        switch (i) {
            case 1:
                v.item_store_rank_layout.setBackgroundResource(R.mipmap.ic_img_rank_one);
                break;
            case 2:
                v.item_store_rank_layout.setBackgroundResource(R.mipmap.ic_img_rank_two);
                break;
            case 3:
                v.item_store_rank_layout.setBackgroundResource(R.mipmap.ic_img_rank_three);
                break;
            default:
                v.item_store_rank_layout.setBackgroundResource(R.mipmap.ic_img_rank_default);
                break;
        }
        v.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(bookInfoBean);
            }
        });
    }

    //分类
    private void style1011(ViewHolder v, final XPDLC_BaseBookComic bookInfoBean, int position) {
        // Style 10 is a category tile: the shadow frame is 2dp larger than the cover. Only
        // position 1 gets a top margin of half of 10dp, and every other position has it reset to
        // 0.
        if (style == 10) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.shadowLayout.getLayoutParams();
            params.width = imgWidth + XPDLC_ImageUtil.dp2px(activity, 2);
            params.height = imgHeight + XPDLC_ImageUtil.dp2px(activity, 2);
            v.shadowLayout.setLayoutParams(params);

            if (position == 1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.itemStoreLayout.getLayoutParams();
                layoutParams.setMargins(0, w10 >> 1, 0, 0);
                v.itemStoreLayout.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.itemStoreLayout.getLayoutParams();
                layoutParams.topMargin = 0;
                v.itemStoreLayout.setLayoutParams(layoutParams);
            }
            // Color.parseColor throws on text it cannot read, so only a 7-character value such as
            // #RRGGBB tints the overlay, at half alpha, over the image.
            if (!TextUtils.isEmpty(bookInfoBean.bg_color) && bookInfoBean.bg_color.length() == 7) {
                v.itemStoreImgCover.setBackground(XPDLC_MyShape.setMyshape(XPDLC_ImageUtil.dp2px(activity, 6), Color.parseColor(bookInfoBean.bg_color)));
                v.itemStoreImgCover.setAlpha(0.5f);
            }
            v.name.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            // Style 11: the card is 2dp wider than the cover, with a 5dp left gap for every item
            // except the first.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.itemStoreLayout.getLayoutParams();
            params.width = imgWidth + XPDLC_ImageUtil.dp2px(activity, 2);
            params.leftMargin = position == 0 ? 0 : XPDLC_ImageUtil.dp2px(activity, 5);
            v.itemStoreLayout.setLayoutParams(params);
            v.name.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        }
        // Category tiles show cat_name, replacing the name set in showTitle.
        v.name.setText(bookInfoBean.cat_name);
        v.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the 400 ms ClickTime check with setClick, then opens
                // XPDLC_BaseOptionActivity for this category with the product type, a sort title
                // and OPTION 7.
                long newTime = System.currentTimeMillis();
                if (newTime - ClickTime > 400) {
                    ClickTime = newTime;
                    Intent intent = new Intent(activity, XPDLC_BaseOptionActivity.class);
                    intent.putExtra("productType", productType);
                    intent.putExtra("title", XPDLC_LanguageUtil.getString(activity, R.string.audio_info_sort));
                    intent.putExtra("cat", bookInfoBean.cat_id);
                    intent.putExtra("OPTION", 7);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Style 12: the card is 2dp wider than the cover, and author and flag are always shown.
     */
    private void style12(ViewHolder v, final XPDLC_BaseBookComic bookInfoBean) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.itemStoreLayout.getLayoutParams();
        layoutParams.width = imgWidth + XPDLC_ImageUtil.dp2px(activity, 2);
        v.itemStoreLayout.setLayoutParams(layoutParams);
        v.author.setVisibility(View.VISIBLE);
        v.author.setText(bookInfoBean.author);
        v.itemStoreText2.setVisibility(View.VISIBLE);
        v.itemStoreText2.setText(bookInfoBean.flag);
        v.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(bookInfoBean);
            }
        });
    }


    /**
     * Single path for item clicks, where book_id wins over comic_id. A book goes to
     * itemClickListener when one is set; otherwise onClickListener, if any, gets 1 and the book
     * page opens. A comic skips itemClickListener, onClickListener gets 2, and the comic page
     * opens.
     */
    private void setClick(XPDLC_BaseBookComic bookInfoBean) {
        long newTime = System.currentTimeMillis();
        // Clicks less than 400 ms after the last accepted one are dropped: a tap at 1000 ms and
        // another at 1300 ms open one page. Only accepted clicks move ClickTime.
        if (newTime - ClickTime > 400) {
            ClickTime = newTime;
            if (bookInfoBean.book_id != 0) {
                if (itemClickListener != null) {
                    itemClickListener.onClickItem(bookInfoBean.book_id);
                } else {
                    if (onClickListener != null) onClickListener.onClick(1, bookInfoBean.book_id);
                    Intent intent = new Intent();
                    intent.setClass(activity, XPDLC_BookInfoActivity.class);
                    intent.putExtra("book_id", bookInfoBean.book_id);
                    activity.startActivity(intent);
                }
            } else if (bookInfoBean.comic_id != 0) {
                if (onClickListener != null) onClickListener.onClick(2, bookInfoBean.comic_id);
                Intent intent = new Intent();
                intent.setClass(activity, XPDLC_ComicInfoActivity.class);
                intent.putExtra("comic_id", bookInfoBean.comic_id);
                activity.startActivity(intent);
            }
            // Runs after any accepted click, including one where both ids are zero and so nothing
            // opens.
            if (BasescOnItemClickListener != null)
                BasescOnItemClickListener.OnItemClickListener(0, 0, null);
        }
    }

    /**
     * XPDLC_PublicStoreListAdapter$ViewHolder_ViewBinding assigns these fields and requires every
     * id, so any layout bound through it must contain all of them, even views a style never uses.
     */
    public static class ViewHolder extends XPDLC_BaseRecViewHolder {
        @BindView(R.id.item_store_img)
        XPDLC_RoundImageView itemStoreImg;
        @BindView(R.id.item_store_bg_cover)
        View itemStoreImgCover;
        @BindView(R.id.item_store_name)
        TextView name;
        @BindView(R.id.item_store_text2)
        TextView itemStoreText2;
        @BindView(R.id.item_store_label_male_horizontal_description)
        TextView description;
        @BindView(R.id.item_store_label_male_horizontal_author)
        TextView author;
        @BindView(R.id.item_store_label_male_horizontal_tag)
        TextView itemStoreLabelMaleHorizontalTag;
        @BindView(R.id.public_list_line_id)
        View public_list_line_id;
        @BindView(R.id.item_store_rank_layout)
        RelativeLayout item_store_rank_layout;
        //排行数字
        @BindView(R.id.item_store_rank_title)
        TextView item_store_rank_title;

        @BindView(R.id.item_store_layout)
        LinearLayout itemStoreLayout;
        @BindView(R.id.item_store_shadow_layout)
        FrameLayout shadowLayout;
        @BindView(R.id.list_ad_view_layout)
        FrameLayout adLayout;

        ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public ViewHolder onCreateHolder() {
        switch (style) {
            case 4:
            case 6:
            case 7:
                return new ViewHolder(getViewByRes(R.layout.item_store_horizontal_xpdlc, true));
            case 5:
                return new ViewHolder(getViewByRes(R.layout.item_store_sort_rank_xpdlc, true));
            case 10:
                return new ViewHolder(getViewByRes(R.layout.item_store_sort_grid_xpdlc, true));
            case 11:
                return new ViewHolder(getViewByRes(R.layout.item_store_sort_comic_gird_xpdlc, true));
            case 12:
                return new ViewHolder(getViewByRes(R.layout.item_store_comic_horizontal_xpdlc, true));
            default:
                return new ViewHolder(getViewByRes(R.layout.item_store_vertical_xpdlc, true));
        }
    }

    //设置多类型
    public void setProductType(int productType) {
        // Takes effect on the next bind, while the image sizes from the constructor stay as
        // computed for the style.
        this.productType = productType;
    }

}
