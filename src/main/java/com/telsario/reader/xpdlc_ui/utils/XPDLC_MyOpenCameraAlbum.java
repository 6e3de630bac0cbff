/*
 * Drives picking an image from the camera or gallery, cropping it with UCrop and sending it to the
 * server as a base64 JPEG data URI. openCamera and openPhotoAlbum first secure the runtime
 * permission through XXPermissions and then start an activity for result. The caller's
 * onActivityResult must forward to resultCamera, which routes by request code to startCrop and,
 * once the crop returns, to uriToFile and uploadImg. The static uri field carries the camera
 * output location from startCamera to resultCamera, so a capture is only handled correctly while
 * the field still holds the location set by the latest startCamera. Outcomes are announced through
 * EventBus events rather than return values.
 */
package com.telsario.reader.xpdlc_ui.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.yalantis.ucrop.UCrop;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMineListItem;
import com.telsario.reader.xpdlc_model.XPDLC_FeedBackPhotoBean;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_WaitDialogUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_FileManager;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XPDLC_MyOpenCameraAlbum {

    /**
     * Written by startCamera and read by resultCamera for CAMERA results; each new capture
     * overwrites it.
     */
    public static Uri uri;
    /**
     * Request codes shared by the start calls and resultCamera; callers must pass these values so
     * the routing there matches.
     */
    public static final int GALLERY = 1077; //相册
    public static final int CAMERA = 1078; //相机
    public static final int REQUEST_CROP = 1079; //剪切图片
    public static final int FeedBackCAMERA = 1080; //相机  意见反馈
    public static final int FeedBackCAMERA_CROP = 1081; //意见反馈

    /**
     * 打开相机
     */
    public static void openCamera(final FragmentActivity activity, final int requestCode) {
        // If the permission is already granted, the camera starts at once without a permission
        // request round-trip.
        if (XXPermissions.isGranted(activity, Manifest.permission.CAMERA)) {
            startCamera(activity, requestCode);
            return;
        }
        XXPermissions.with(activity)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted, which here
                        // means just CAMERA.
                        if (all) {
                            startCamera(activity, requestCode);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means the user chose not to be asked again, so XXPermissions opens
                        // the app's permission settings; a plain denial does nothing.
                        if (never) {
                            XXPermissions.startPermissionActivity(activity);
                        }
                    }
                });
    }

    /**
     * 启动相机
     */
    public static void startCamera(Activity activity, int requestCode) {
        // A millisecond timestamp name gives each capture its own file under the images directory
        // from XPDLC_FileManager.
        File file = new File(XPDLC_FileManager.getImgs() + System.currentTimeMillis() + ".jpg");

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断android 版本
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // EXTRA_OUTPUT makes the camera write the image to uri, so resultCamera later reads the
        // static field rather than the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }


    public static void openPhotoAlbum(final FragmentActivity activity, final int requestCode) {
        // Same flow as openCamera, but gated on READ_EXTERNAL_STORAGE.
        if (XXPermissions.isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openGallery(activity, requestCode);
            return;
        }
        XXPermissions.with(activity)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            openGallery(activity, requestCode);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            XXPermissions.startPermissionActivity(activity);
                        }
                    }
                });
    }

    /**
     * 打开相册
     */
    private static void openGallery(FragmentActivity activity, int requestCode) {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // resolveActivityInfo returns null when no app handles ACTION_PICK for images; then
        // nothing starts and the caller gets no result.
        ActivityInfo activityInfo = intent.resolveActivityInfo(activity.getPackageManager(),
                PackageManager.MATCH_DEFAULT_ONLY);
        //has gallery
        if (activityInfo != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     *   处理拍照、相册、裁剪的返回结果
     *   imageView   裁剪后显示图片
     *   uploadImg   裁剪后是否上传头像
     */
    public static void resultCamera(Activity activity, int requestCode, int resultCode, Intent data, ImageView imageView, boolean uploadImg) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA) {
                // Camera result: crop the file written at the static uri.
                startCrop(activity, uri);
            } else if (requestCode == GALLERY || requestCode == FeedBackCAMERA_CROP) {
                // For gallery picks the chosen image's Uri comes in data.
                startCrop(activity, data.getData());
            } else if (requestCode == REQUEST_CROP) {
                // This local uri shadows the static field.
                Uri uri = UCrop.getOutput(data);

                // A missing crop output posts a refresh event with an empty path and stops here.
                if (uri == null) {
                    EventBus.getDefault().post(new XPDLC_RefreshMineListItem(""));
                    return;
                }

                File file = uriToFile(uri, activity);
                // The view shows the cropped Uri even when it cannot be mapped to a file; only a
                // mapped file is posted and, when uploadImg is set, uploaded as the avatar
                // (information 1).
                Glide.with(activity).load(uri).into(imageView);
                if (file != null) {
                    EventBus.getDefault().post(new XPDLC_RefreshMineListItem(file.getPath()));
                    if (uploadImg) {
                        uploadImg(activity, file, 1);
                    }
                } else {
                    EventBus.getDefault().post(new XPDLC_RefreshMineListItem(""));
                }
            } else if (requestCode == FeedBackCAMERA) {

                // Feedback path: the crop output is converted to a file and uploaded with
                // information 2, without touching imageView.
                uploadImg(activity, uriToFile(UCrop.getOutput(data), activity), 2);
            }
        }
    }
    /**
     * 裁剪
     */
    private static void startCrop(Activity activity, Uri uri) {
        // The crop output goes to a new timestamped JPEG in the app cache dir, and crop.start
        // opens the crop screen for result on activity.
        UCrop crop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg")));
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(false);
        // This later call decides the setting: the bottom controls end up hidden.
        options.setHideBottomControls(true);
        options.setToolbarTitle("");
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.black));
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.black));
        options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.white));
        crop.withOptions(options);
        crop.start(activity);
    }

    /**
     * 压缩并上传图片
     * information:1   我的页面修改头像
     * information:2   意见反馈
     */
    public static void uploadImg(final Activity mActivity, File file, int information) {
        // Compression and base64 encoding run off the main thread; the dialog and the network
        // request are then moved back onto it with runOnUiThread.
        new Thread(() -> {
            XPDLC_ImageUtil.Getluban(mActivity, file.getAbsolutePath(), compressImage -> {

                // The server receives a data URI: this prefix followed by the base64 text of the
                // compressed image.
                final String imgBase64 = "data:image/jpeg;base64," + XPDLC_ImageUtil.imageToBase64(compressImage);

                mActivity.runOnUiThread(() -> {
                    // The wait dialog is shown before the request and dismissed in both the error
                    // and the success callback.
                    XPDLC_WaitDialogUtils.showDialog(mActivity, 1);
                    switch (information) {
                        case 1:
                            // Case 1 sends the image as avatar to /user/set-avatar and, on
                            // success, posts XPDLC_RefreshMine(3).
                            XPDLC_ReaderParams params = new XPDLC_ReaderParams(mActivity);
                            params.putExtraParams("avatar", imgBase64);

                            String Json=params.generateParamsJson();
                            XPDLC_HttpUtils.getInstance().sendRequestRequestParams(mActivity,"/user/set-avatar", Json, new XPDLC_HttpUtils.ResponseListener() {
                                @Override
                                public void onErrorResponse(String error) {
                                    XPDLC_WaitDialogUtils.dismissDialog();
                                }
                                @Override
                                public void onResponse(String response) {
                                    EventBus.getDefault().post(new XPDLC_RefreshMine(3));
                                    XPDLC_WaitDialogUtils.dismissDialog();
                                }
                            });
                            break;
                        case 2:
                            // Case 2 sends the image under the key image to /upload/image.
                            XPDLC_ReaderParams params2 = new XPDLC_ReaderParams(mActivity);
                            params2.putExtraParams("image", imgBase64);
                            XPDLC_HttpUtils.getInstance().sendRequestRequestParams(mActivity,"/upload/image", params2.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
                                @Override
                                public void onErrorResponse(String error) {
                                    XPDLC_WaitDialogUtils.dismissDialog();
                                }
                                @Override
                                public void onResponse(String response) {
                                    // The response JSON is parsed into XPDLC_FeedBackPhotoBean,
                                    // and that object is posted on EventBus.
                                    XPDLC_FeedBackPhotoBean feedBackPhotoBean = XPDLC_HttpUtils.getGson().fromJson(response,XPDLC_FeedBackPhotoBean.class);
                                    EventBus.getDefault().post(feedBackPhotoBean);
                                    XPDLC_WaitDialogUtils.dismissDialog();
                                }
                            });

                    }
                });
            });
        }).start();

    }
    /**
     * Uri转file
     */
    public static File uriToFile(Uri uri, Context context) {
        String path = null;
        // For a file Uri, the decoded path is looked up in MediaStore images by its DATA column. A
        // match replaces path with the stored DATA value, with the last row winning; with no match
        // the decoded path is used as is.
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        "(" + MediaStore.Images.ImageColumns.DATA + "=?)", new String[]{path}, null);
                // index is only used to build and print a content Uri for a matching row; it does
                // not affect the returned File.
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            // For a content Uri, read the DATA column of the first row, which holds a filesystem
            // path; an empty cursor leaves path null.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();

            if (path != null) {
                return new File(path);
            }
        }
        // Any other scheme, or no path found, returns null.
        return null;
    }
}
