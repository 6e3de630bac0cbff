/*
 * Banner page holder: createView inflates the page layout and keeps its ImageView, then UpdateUI
 * loads the item's image into it with rounded corners at a size worked out from the screen width.
 * The contentType given to the constructor picks the aspect ratio. createView has to run before
 * UpdateUI, which the page adapter does in that order.
 */
package com.telsario.reader.xpdlc_ui.view.banner;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_PublicIntent;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.view.banner.holder.XPDLC_Holder;

/**
 * Store banner page. contentType is the channel's product type: comic banners (2) are
 * 69:35, book banners 69:25, both as wide as the screen less 20dp, with corners of 6.
 */
public class XPDLC_HomeBannerHolderViewComic implements XPDLC_Holder<XPDLC_PublicIntent> {
    private final int contentType;
    /**
     * Set by createView and filled by UpdateUI, so one holder serves one page.
     */
    private ImageView imageView;

    public XPDLC_HomeBannerHolderViewComic(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public View createView(Context context, int position) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_store_entrance_comic_xpdlc, null, false);
        imageView = (ImageView) rootView.findViewById(R.id.item_store_entrance_comic_img);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, int position, XPDLC_PublicIntent bannerBean) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Screen width less 20 dp, e.g. 1080 px at density 3 gives 1020.
        int width = dm.widthPixels - Math.round(20 * dm.density);
        // With integer division: type 2 gives 1020 * 35 / 69 = 517, any other type 1020 * 25 / 69
        // = 369.
        int height = contentType == 2 ? width * 35 / 69 : width * 25 / 69;
        // The context is cast to Activity, so the pager must be built with an activity context.
        XPDLC_MyGlide.GlideImageRoundedCorners(6, (Activity) context, bannerBean.getImage(), imageView, width, height, R.mipmap.ic_def_white_image);
    }
}
