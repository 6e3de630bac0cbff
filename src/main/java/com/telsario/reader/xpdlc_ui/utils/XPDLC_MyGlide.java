/*
 * Wraps Glide image loading for ImageViews in static helpers. Each helper first returns early for
 * a null, finishing or destroyed Activity. It then builds a RequestOptions from some mix of
 * placeholder, error image, decode size, cache policy and transformations, and most hand it to the
 * shared setGlide. The comic-page overloads prefer a locally stored image file read into a byte
 * array and fall back to the image URL of the comic model, with Glide's disk cache turned off in
 * both cases. Avatar helpers crop to a circle, rounded helpers center-crop and then round the
 * corners, one helper blurs, and only one overload reports failure back through
 * OnGlideLoadListener.
 */
package com.telsario.reader.xpdlc_ui.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_BaseComicImage;
import com.telsario.reader.xpdlc_utils.XPDLC_FileManager;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class XPDLC_MyGlide {

    /**
     * 加载图片，无尺寸
     *
     * @param activity
     * @param url
     * @param img
     */
    public static void GlideImageNoSize(Activity activity,final String url, final ImageView img){
        // Delegates with the default cover from XPDLC_ColorsUtil as both placeholder and error
        // image.
        GlideImageNoSize(activity,url,img, XPDLC_ColorsUtil.getDefaultCover(activity));
    }
    /**
     * 加载图片，无尺寸
     *
     * @param activity
     * @param url
     * @param img
     * @param place
     */
    public static void GlideImageNoSize(Activity activity,final String url, final ImageView img,int place){
        // Glide.with throws for a destroyed Activity, so this guard, repeated at the top of every
        // helper, returns before any request is built; nothing is shown and no callback fires in
        // that case.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A null or empty URL sets the placeholder directly instead of starting a request, so the
        // view's previous image is replaced at once.
        if (url == null || TextUtils.isEmpty(url)) {
            img.setImageResource(place);
        }else{
            // centerCrop fills the view's bounds; DiskCacheStrategy.ALL keeps both the fetched
            // source and the transformed result on disk for later loads.
            RequestOptions mRequestOptions = new RequestOptions()
                    .placeholder(place)
                    .error(place)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            setGlide(activity,url,img,mRequestOptions);
        }
    }
    /**
     * 加载圆形头像，
     *
     * @param activity
     * @param url
     * @param img
     */
    public static void GlideImageHeadNoSize(Activity activity,final String url, final ImageView img){

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // TextUtils.isEmpty also covers null. The default head still goes through Glide with
        // CircleCrop so it is round like a loaded avatar, unlike GlideCicleHead, which sets the
        // same resource without any crop.
        if (TextUtils.isEmpty(url)) {
            Glide.with(activity).load(R.mipmap.ic_def_head)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(img);
        }else{
            // Placeholder and error both show the default head; the circle crop is applied to the
            // loaded image through bitmapTransform.
            Glide.with(activity)
                    .load(url)
                    .placeholder(R.mipmap.ic_def_head)
                    .error(R.mipmap.ic_def_head)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(img);
        }
    }

    /**
     * 加载漫画图片，给定尺寸
     * @param activity
     * @param width
     * @param height
     * @param data
     * @param img
     * @param listener
     */
    public static void GlideImage(Activity activity, final int width, final int height, XPDLC_BaseComicImage data, final ImageView img, final OnGlideLoadListener listener){
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A null file means no local location can be derived for this page; then nothing is loaded
        // and the listener is not called.
        File f = XPDLC_FileManager.getLocalComicImageFile(data);
        if (f != null) {
            // The local copy wins over the network. It is decoded at exactly width×height in
            // ARGB_8888, and disk caching is off because the source already sits on disk.
            if (f.exists()) {
                RequestOptions mRequestOptions = (RequestOptions) new RequestOptions()
                        .placeholder(R.mipmap.ic_comic_def)
                        .error(R.mipmap.ic_comic_def)
                        .skipMemoryCache(false)
                        .override(width, height)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);

                // The whole file is read into memory first, and Glide decodes from this byte array
                // rather than from the path.
                byte[] bytes=XPDLC_FileManager.readFile(f.getAbsolutePath());
                Glide.with(activity).
                        load(bytes).
                        apply(mRequestOptions).
                        listener(new RequestListener<Drawable>() {
                            // Returning false lets Glide go on to show the error drawable after
                            // the listener has been told.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (listener != null) {
                                    listener.loadFail();
                                }
                                return false;
                            }

                            // Returning false hands the drawable to the ImageView as usual;
                            // success is not reported to the listener.
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(img);
            } else {
                // No local file yet: fall back to the remote image URL of the comic model; a null
                // or empty URL leaves the view untouched and fires no callback.
                String url=data.image;
                if (url != null && url.length()!=0) {
                    // Same options as the local branch; with DiskCacheStrategy.NONE a downloaded
                    // page is not written to Glide's disk cache, so a later load fetches it again
                    // unless it is still held in memory.
                    RequestOptions mRequestOptions = (RequestOptions) new RequestOptions()
                            .placeholder(R.mipmap.ic_comic_def)
                            .error(R.mipmap.ic_comic_def)
                            .skipMemoryCache(false)
                            .override(width,height)
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .diskCacheStrategy(DiskCacheStrategy.NONE);

                    Glide.with(activity).
                            load(url).
                            apply(mRequestOptions).
                            listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (listener != null) {
                                        listener.loadFail();
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(img);
                }
            }
        }

    }

    /**
     * 加载漫画图片
     * @param activity
     * @param width
     * @param height
     * @param data
     * @param img
     */
    public static void GlideImage(Activity activity, final int width, final int height, XPDLC_BaseComicImage data, final ImageView img){
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Target.SIZE_ORIGINAL decodes at the image's full pixel size instead of a fixed size; no
        // centerCrop is set, and the placeholder is the public vertical image.
        RequestOptions mRequestOptions = (RequestOptions) new RequestOptions()
                .placeholder(R.mipmap.ic_public_placeholder_image_v)
                .error(R.mipmap.ic_public_placeholder_image_v)
                .skipMemoryCache(false)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_ARGB_8888);

        // Same local-file-then-URL choice as the listener overload, but a failure is not reported
        // anywhere.
        File f = XPDLC_FileManager.getLocalComicImageFile(data);
        if (f != null) {
            if (f.exists()) {
                byte[] bytes=XPDLC_FileManager.readFile(f.getAbsolutePath());

                Glide.with(activity).
                        load(bytes)
                        .apply(mRequestOptions)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(img);
            } else {
                String url = data.image;
                if (url != null && !TextUtils.isEmpty(url)) {
                    // The URL string is parsed into a Uri before loading.
                    Glide.with(activity).
                            load(Uri.parse(url))
                            .apply(mRequestOptions)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(img);
                }
            }
        }

    }


    /**
     * 加载图片，给定尺寸
     * @param activity
     * @param url
     * @param img
     * @param width
     * @param height
     */
    public static void GlideImage(Activity activity, final String url, final ImageView img,final int width,final int height){
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Fixed-size URL load: override sets the decode size and centerCrop fills it, so an image
        // of a different aspect ratio is trimmed at the edges.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_public_placeholder_image_v)
                .error(R.mipmap.ic_public_placeholder_image_v)
                .override(width,height)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        setGlide(activity,url,img,mRequestOptions);
    }


    /**
     * 加载图片，
     * 给定占位图
     * @param activity
     * @param url
     * @param img
     */
    public static void GlideImage(Activity activity,final String url, final ImageView img,final int width,final int height,int place){
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Same as the previous overload except that the caller picks the drawable used as
        // placeholder and error image.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(place)
                .error(place)
                .override(width,height)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        setGlide(activity,url,img,mRequestOptions);
    }


    /**
     * 加载资源图片，给定尺寸
     * @param activity
     * @param url
     * @param img
     */
    public static void GlideImage(Activity activity,final int url, final ImageView img,final int width,final int height){

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Here url is a drawable resource id; because setGlide takes an Object, the same request
        // path loads it.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_public_placeholder_image_v)
                .error(R.mipmap.ic_public_placeholder_image_v)
                .override(width,height)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        setGlide(activity,url,img,mRequestOptions);
    }


    /**
     * 圆角图片 需指定宽高
     *
     * @param activity
     * @param url
     * @param img
     */
    public static void GlideImageRoundedCorners(final int dp ,Activity activity , final String url, final ImageView img, final int width, final int height){

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Order inside transforms matters: CenterCrop first fits the image to width×height, then
        // the corners are rounded on that cropped bitmap so they sit on the visible edges. The dp
        // radius is converted to pixels, and 0 is the transformation's margin.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_public_placeholder_image_v)
                .error(R.mipmap.ic_public_placeholder_image_v)
                .override(width, height)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(XPDLC_ImageUtil.dp2px(activity,dp),0));

        setGlide(activity,url,img,requestOptions);
    }


    /**
     * 圆角图片 需指定宽高   包括占位图
     *
     * @param activity
     * @param url
     * @param img
     */
    public static void GlideImageRoundedCorners(final int dp ,Activity activity , final String url, final ImageView img, final int width, final int height,int place){

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Same as the previous rounded overload, with a caller-chosen placeholder and error
        // drawable.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(place)
                .error(place)
                .override(width, height)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(XPDLC_ImageUtil.dp2px(activity,dp),0));

        setGlide(activity,url,img,requestOptions);
    }


    /**
     * 圆角图片 无需指定尺寸
     *
     * @param activity
     * @param url
     * @param img
     */
    public static void GlideImageRoundedCorners(final int dp ,Activity activity , final String url, final ImageView img,int place){

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Without override, Glide takes the request size from the ImageView's own laid-out size.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(place)
                .error(place)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(XPDLC_ImageUtil.dp2px(activity,dp),0));

        setGlide(activity,url,img,requestOptions);
    }


    /**
     * 圆角图片 无需指定尺寸
     *
     * @param activity
     * @param url
     * @param img
     */
    public static void GlideImageRoundedCorners(final int dp ,Activity activity , final int url, final ImageView img){

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Resource id with rounded corners; no placeholder or error drawable is set.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(XPDLC_ImageUtil.dp2px(activity,dp),0));

        setGlide(activity,url,img,requestOptions);
    }

    /**
     *  * 圆角图片 需指定宽高，无占位图
     * @param dp
     * @param activity
     * @param url
     * @param img
     * @param width
     * @param height
     * @param isNocatch 未使用
     */
    public static void GlideImageRoundedCorners(final int dp ,Activity activity , final String url, final ImageView img, final int width, final int height,boolean isNocatch){

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Sized rounded load with no placeholder or error drawable.
        RequestOptions requestOptions = new RequestOptions()
                .override(width,height)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(XPDLC_ImageUtil.dp2px(activity,dp),0));
        setGlide(activity,url,img,requestOptions);

    }

    /**
     * 圆角图片 无需指定宽高   跟着图片走
     *
     * @param activity
     * @param url
     * @param img
     */
    public static void GlideImageRoundedCornersNoSize(final int dp ,Activity activity , final String url, final ImageView img){

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Rounded corners with no fixed size; the view's layout size decides the decode size.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_public_placeholder_image_v)
                .error(R.mipmap.ic_public_placeholder_image_v)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(XPDLC_ImageUtil.dp2px(activity,dp),0));

        setGlide(activity,url,img,requestOptions);
    }

    /**
     *  * 圆角图片 无需指定宽高   跟着图片走
     * @param dp
     * @param activity
     * @param url
     * @param img
     * @param placholder
     */
    public static void GlideImageRoundedCornersNoSize(final int dp ,Activity activity , final String url, final ImageView img,int placholder){

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Same as the previous overload, with a caller-chosen placeholder and error drawable.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placholder)
                .error(placholder)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(XPDLC_ImageUtil.dp2px(activity,dp),0));

        setGlide(activity,url,img,requestOptions);
    }

    /**
     * 毛玻璃的效果
     * @param activity
     * @param url
     * @param img
     */
    public static void GlideImageRoundedGasoMohu(Activity activity, final String url, final ImageView img){


        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        RequestOptions   mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_public_placeholder_image_v)
                .error(R.mipmap.ic_public_placeholder_image_v)
                ;

        // BlurTransformation(20, 8) blurs with radius 20 after downsampling by 8.
        // skipMemoryCache(true) keeps the blurred result out of the memory cache, while disk
        // caching stays at Glide's default.
        setGlide(activity,url,img,mRequestOptions.transform(new BlurTransformation(20, 8)).skipMemoryCache(true));
    }


    /**
     *加载圆形头像
     *
     * @param activity
     * @param url
     * @param img
     */
    public static void GlideCicleHead(Activity activity,final String url, final ImageView img){
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A null or empty URL shows the default head as a plain resource, without the circle crop
        // that a loaded image gets.
        if (url == null || TextUtils.isEmpty(url)) {
            img.setImageResource(R.mipmap.ic_def_head);
        }else{

            RequestOptions mRequestOptions = new RequestOptions()
                    .placeholder(R.mipmap.ic_def_head)
                    .error(R.mipmap.ic_def_head)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // circleCropTransform() supplies the circle crop, and apply() merges the placeholder,
            // error and cache settings into it.
            setGlide(activity,url,img,RequestOptions.circleCropTransform().apply(mRequestOptions));
        }
    }

    /**
     * Shared request path for most helpers. Glide.with(activity) ties the request to the
     * Activity's lifecycle, and any Throwable thrown while building or starting the request is
     * caught and discarded, so the caller never sees it.
     */
    private static void setGlide(Activity activity,Object url, ImageView img,RequestOptions mRequestOptions){

        try {
            Glide.with(activity)
                    .load(url)
                    .apply(mRequestOptions)
                    .into(img);
        }catch (Throwable t){

        }
    }
    /**
     * 加载失败监听回调
     */
    public interface OnGlideLoadListener {
        /**
         * Called from onLoadFailed just before Glide shows the error drawable; it is never called
         * on success.
         */
        void loadFail();
    }
}
