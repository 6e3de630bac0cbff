/*
 * Shows book and comic covers sized for three across and opens a detail screen when one is tapped.
 * onHolder gives each cell a shadow, sizes the cover from the screen width read once in the
 * constructor, loads the cover image and name, and installs a click listener. Taps within 400 ms
 * of the last accepted tap on any cell are ignored, because the time is kept in one adapter field.
 * A book opens the book detail screen along with the ids and covers of all books in the list,
 * while a comic opens the comic detail screen with only its id.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.sxu.shadowdrawable.ShadowDrawable;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_model.XPDLC_BaseBookComic;
import com.telsario.reader.xpdlc_model.XPDLC_BookIdsBean;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_ComicInfoActivity;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;

public class XPDLC_SearchHotAdapter extends XPDLC_BaseRecAdapter<XPDLC_BaseBookComic, XPDLC_SearchHotAdapter.ViewHolder> {
    private final int screenWidth;
    /**
     * Time in milliseconds of the last accepted tap, shared by all cells; it starts at zero, so
     * the first tap always passes.
     */
    private long ClickTime;
    public XPDLC_SearchHotAdapter(FragmentActivity activity, List<XPDLC_BaseBookComic> baseBookBeans) {
        super(baseBookBeans, activity);
        screenWidth = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth();
    }

    @Override
    public void onHolder(ViewHolder holder, XPDLC_BaseBookComic bean, int position) {
        ShadowDrawable.setShadowDrawable(holder.shadowLayout, XPDLC_ImageUtil.dp2px(activity, 6), ContextCompat.getColor(activity, R.color.black_alpha_20), 1, 3, 3);
        ViewGroup.LayoutParams params = holder.itemStoreImg.getLayoutParams();
        // Example: a 1080 px screen with dp2px(activity, 50) returning 150 gives (1080 - 150) / 3
        // = 310 px wide and 310 * 4 / 3 = 413 px high, with integer division dropping the
        // remainder.
        params.width = (screenWidth - XPDLC_ImageUtil.dp2px(activity, 50)) / 3;
        params.height = (params.width * 4) / 3;
        holder.itemStoreImg.setLayoutParams(params);
        XPDLC_MyGlide.GlideImageNoSize(activity, bean.cover, holder.itemStoreImg);
        holder.name.setText(bean.name);
        holder.name.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        holder.itemStoreLayout.setOnClickListener(view -> {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - ClickTime > 400) {
                ClickTime = currentTimeMillis;
                Intent intent = new Intent();
                // A non-zero book_id takes precedence, so an item carrying both ids opens as a
                // book.
                if (bean . book_id != 0) {
                    intent.setClass(activity, XPDLC_BookInfoActivity.class);
                    intent.putExtra("book_id", bean.book_id);
                    intent.putExtra("is_need_load", true);
                    intent.putExtra("is_list", true);
                    // Entries whose book_id is zero are left out of book_ids, so the detail screen
                    // receives only books, in list order.
                    if (!list.isEmpty()) {
                        List<XPDLC_BookIdsBean> bookIdsBeans = new ArrayList<>();
                        for (XPDLC_BaseBookComic xpdlcBaseBookComic : list) {
                            if (xpdlcBaseBookComic.book_id!=0){
                                bookIdsBeans.add(new XPDLC_BookIdsBean(xpdlcBaseBookComic.book_id, xpdlcBaseBookComic.cover));
                            }
                        }
                        intent.putParcelableArrayListExtra("book_ids", (ArrayList<? extends Parcelable>) bookIdsBeans);
                    }
                } else if (bean. comic_id!=0){
                    intent.setClass(activity, XPDLC_ComicInfoActivity.class);
                    intent.putExtra("comic_id",bean.comic_id);
                }
                activity.startActivity(intent);
            }
        });


    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_search_vertical_xpdlc,true));
    }

    public static class ViewHolder extends XPDLC_BaseRecViewHolder {
        @BindView(R.id.item_layout)
        LinearLayout layout;
        @BindView(R.id.item_store_layout)
        LinearLayout itemStoreLayout;
        @BindView(R.id.item_store_shadow_layout)
        FrameLayout shadowLayout;
        @BindView(R.id.item_store_img)
        XPDLC_RoundImageView itemStoreImg;
        @BindView(R.id.item_store_name)
        TextView name;
        public ViewHolder(View view) {
            super(view);
        }
    }
}
