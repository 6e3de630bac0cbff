/*
 * Builds and fills one carousel page for a book banner. createView inflates the store entrance
 * image layout without a parent and keeps its image view. UpdateUI loads the item's image into
 * that view with rounded corners, at XPDLC_StoreFragment's measured width and height. UpdateUI
 * fills the view from the latest createView call on the same instance, and the context must be an
 * Activity because of the cast.
 */
package com.telsario.reader.xpdlc_ui.view.banner;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_PublicIntent;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_StoreFragment;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.view.banner.holder.XPDLC_Holder;

/**
 * 发现页 Banner 书籍
 */
public class XPDLC_DiscoverBannerHolderViewBook implements XPDLC_Holder<XPDLC_PublicIntent> {
    private ImageView imageView;
    @Override
    public View createView(Context context, int position) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_store_entrance_comic_xpdlc, null, false);
        imageView = (ImageView)rootView.findViewById(R.id.item_store_entrance_comic_img);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, int position, XPDLC_PublicIntent bookInfoBean) {
        XPDLC_MyGlide.GlideImageRoundedCorners(6, (Activity) context, bookInfoBean.getImage(), imageView, XPDLC_StoreFragment.measuredWidth, XPDLC_StoreFragment.measuredHeight, R.mipmap.ic_def_white_image);
    }
}
