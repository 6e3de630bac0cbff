/*
 * Supplies the pages of a shelf banner carousel. createView inflates the banner item layout and
 * binds a ShelfViewHolder to it through ButterKnife. UpdateUI then fills that holder's views from
 * an XPDLC_PublicIntent: cover image, title and description. UpdateUI reads the shelfViewHolder
 * field, so createView must run first, or the call fails with a NullPointerException.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_PublicIntent;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;
import com.telsario.reader.xpdlc_ui.view.banner.holder.XPDLC_Holder;

public class XPDLC_ShelfBannerHolderView implements XPDLC_Holder<XPDLC_PublicIntent> {
    private final int type;
    /**
     * Created by the first createView call and kept after that; UpdateUI writes into the views it
     * holds.
     */
    private ShelfViewHolder shelfViewHolder;

    public XPDLC_ShelfBannerHolderView(int type) {
        this.type = type;
    }

    @Override
    public View createView(Context context, int position) {

        // The layout is inflated with a null parent, so the layout_* attributes on its root are
        // not applied here and the banner container decides the page size.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bookshelfbannerholderview_xpdlc, null);
        if (shelfViewHolder == null)
            shelfViewHolder = new ShelfViewHolder(view);

        return view;
    }


    /**
     * The context is cast to Activity for the image loader, so a non-Activity context throws
     * ClassCastException. The cover is requested at 66 by 88 dp, converted to pixels, with a
     * corner radius of 6. The layout background is a shape with radius 20 in the app background
     * color.
     */
    @Override
    public void UpdateUI(Context context, int position, XPDLC_PublicIntent banner) {


        //设置圆角

        shelfViewHolder.shelfBannerLayout.setBackground(
                XPDLC_MyShape.setMyshape(20, XPDLC_ColorsUtil.getAppBackGroundColor(context))
        );


        //设置图片
        XPDLC_MyGlide.GlideImageRoundedCorners(6, (Activity) context, banner.getImage(), shelfViewHolder.shelfBannerCover, XPDLC_ImageUtil.dp2px(context, 66), XPDLC_ImageUtil.dp2px(context, 88));

        shelfViewHolder.shelfBannerTitle.setText(banner.title);

        shelfViewHolder.shelfBannerDes.setText(banner.desc);

        // Only the title follows the white-or-black font color from XPDLC_ColorsUtil; the
        // description keeps the color set in the layout.
        shelfViewHolder.shelfBannerTitle.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(context));

    }

    /**
     * The fields are package-private so the binding class in this package can assign them;
     * ButterKnife.bind in the constructor sets them from the passed view.
     */
    public static class ShelfViewHolder {
        @BindView(R.id.shelf_banner_layout)
        LinearLayout shelfBannerLayout;
        @BindView(R.id.item_BookShelfBannerHolderView_img)
        XPDLC_RoundImageView shelfBannerCover;
        @BindView(R.id.item_BookShelfBannerHolderView_title)
        TextView shelfBannerTitle;

        @BindView(R.id.item_BookShelfBannerHolderView_des)
        TextView shelfBannerDes;

        public ShelfViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
