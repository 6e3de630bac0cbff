/*
 * Shows a server-supplied image ad in a FrameLayout using Glide. It reuses the child ImageView
 * with id list_ad_view_img, or clears the container and adds a fresh one. The flag chooses the
 * placeholder and error image, the corner radius, and how load failure or success reshapes the
 * layout. Clicks are throttled through one static timestamp shared by every ad shown this way,
 * then passed to intentBannerTo.
 */
package com.telsario.reader.xpdlc_ui.bwad;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class XPDLC_WebAdShow {

    /**
     * 必须传入activity,不能是application的
     */
    public static void webAdShow(final Activity activity, final FrameLayout frameLayout, final XPDLC_BaseAd ad, final int flag, final XPDLC_BaseAd.GetAdShowBitmap getAdShowBitmap) {
        // Returns without touching the container when there is no activity or it is finishing,
        // since Glide.with needs a live activity.
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        ImageView imageView = frameLayout.findViewById(R.id.list_ad_view_img);
        if (imageView == null) {
            frameLayout.removeAllViews();
            imageView = new ImageView(activity);
            FrameLayout.LayoutParams laParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            frameLayout.addView(imageView, laParams);
        }
        // err serves as both Glide placeholder and error image. Flag 0 passes resource id 0; flags
        // -1 and 3 keep the light default; other flags switch to the dark image in dark mode.
        int err = R.mipmap.ic_def_ad_white_bg;
        switch (flag) {
            case 0:
                err = 0;
                break;

            case -1:
            case 3:
                imageView.setImageResource(R.mipmap.ic_def_ad_white_bg);
                frameLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white_ad));
                break;

            default:
                if (XPDLC_SystemUtil.isAppDarkMode(activity)) {
                    err = R.mipmap.ic_def_ad_black_bg;
                    imageView.setImageResource(R.mipmap.ic_def_ad_black_bg);
                } else {
                    imageView.setImageResource(R.mipmap.ic_def_ad_white_bg);
                }

                break;
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setVisibility(View.VISIBLE);

        lordImage(activity, frameLayout, ad, flag, getAdShowBitmap, imageView, err);

        // Taps within 400 ms of the last accepted tap are dropped. With an accepted tap at 1000
        // ms, a tap at 1300 ms is ignored and one at 1500 ms goes through (500 > 400).
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                if ((currentTime - ClickTime) > 400) {
                    ClickTime = currentTime;
                    ClickWebAd(activity, ad, flag);
                }
            }
        });
    }

    private static void lordImage(final Activity activity, final FrameLayout frameLayout, XPDLC_BaseAd ad, final int flag, final XPDLC_BaseAd.GetAdShowBitmap getAdShowBitmap, final ImageView finalImageView, int err) {

        // Keeps the memory cache on, and DiskCacheStrategy.ALL stores both the source and the
        // transformed image on disk.
        RequestOptions mRequestOptions = new RequestOptions().placeholder(err).error(err).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
        int radius = 0;
        // Flags 3 and 8 get square corners (radius 0); all other flags get an 8dp radius with no
        // margin.
        if (flag != 3 && flag != 8) {
            radius = XPDLC_ImageUtil.dp2px(activity, 8);
        }
        mRequestOptions = mRequestOptions.transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0));

        String url = ad.ad_image;

        Glide.with(activity).load(url).set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888).apply(mRequestOptions).addListener(new RequestListener<Drawable>() {
            /**
             * 广告加载失败
             */
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // With flag 0 and a callback present, a failure leaves the layout unchanged.
                // Returning true tells Glide the failure is handled, so the target is not given
                // the error drawable by this request.
                if (flag != 0 || getAdShowBitmap == null) {
                    if (flag == 3) {
                        int count = frameLayout.getChildCount();
                        if (count > 1) {
                            frameLayout.removeViews(1, (count - 1));
                        }
                    } else if (flag != -1) {
                        // 高度压缩为宽度的 1/3
                        ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) frameLayout.getLayoutParams();
                        // Shrinks the container to one third of the image's current width, e.g.
                        // 900px wide gives 300px tall. Before layout, getWidth is 0 and the height
                        // becomes 0.
                        linearParams.height = finalImageView.getWidth() * 500 / 1500;
                        frameLayout.setLayoutParams(linearParams);
                    }
                }
                return true;
            }

            /**
             * 加载成功
             */
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Flag 0 with a callback reports the ImageView with 1. Flag 3 stretches the image
                // to fill the container. Returning false lets Glide place the drawable into the
                // view.
                if (flag == 0 && getAdShowBitmap != null) {
                    getAdShowBitmap.getAdShowBitmap(1, finalImageView);
                } else if (flag == 3) {
                    ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) finalImageView.getLayoutParams();
                    linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    finalImageView.setLayoutParams(linearParams);
                }

                return false;
            }
        }).into(finalImageView);
    }

    /**
     * Shared across all ads and activities, so a tap on one ad also blocks taps on any other for
     * the next 400 ms.
     */
    private static long ClickTime = 0;

    public static void ClickWebAd(Activity activity, XPDLC_BaseAd ad, int flag) {
        // Copies ad_title into title before handing navigation to intentBannerTo.
        ad.title = ad.ad_title;
        ad.intentBannerTo(activity);
    }
}
