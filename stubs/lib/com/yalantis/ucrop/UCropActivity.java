// Stand-in for uCrop: the crop screen started by UCrop.start.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the source image cut to a centred square (the whole image when free-style crop is on) and,
 * on OK, writes it to the output Uri and returns RESULT_OK with that Uri. Back cancels.
 */
public class UCropActivity extends Activity {

    private static final int MAX_SIDE = 2048;
    private Bitmap cropped;
    private Uri output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent in = getIntent();
        output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            cropped = crop(decode((Uri) in.getParcelableExtra(UCrop.EXTRA_INPUT_URI)),
                    in.getBooleanExtra(UCrop.Options.FREE_STYLE_CROP, false));
        } catch (Exception e) {
            cropped = null;
        }
        // When the image can't be decoded or there is no output Uri, this stub finishes with
        // RESULT_CANCELED. uCrop itself reports failures as UCrop.RESULT_ERROR with an error
        // extra. On success, uCrop also puts the crop's aspect ratio and size in the result, while
        // this stub returns only the output Uri.
        if (cropped == null || output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int barColor = in.getIntExtra(UCrop.Options.TOOLBAR_COLOR, Color.BLACK);
        int widgetColor = in.getIntExtra(UCrop.Options.TOOLBAR_WIDGET_COLOR, Color.WHITE);
        getWindow().setStatusBarColor(in.getIntExtra(UCrop.Options.STATUS_BAR_COLOR, barColor));
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(barColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        String text = in.getStringExtra(UCrop.Options.TOOLBAR_TITLE);
        title.setText(text == null ? "" : text);
        title.setTextColor(widgetColor);
        title.setPadding(pad, pad, pad, pad);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView ok = new TextView(this);
        ok.setText(android.R.string.ok);
        ok.setTextColor(widgetColor);
        ok.setPadding(pad, pad, pad, pad);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        bar.addView(ok);

        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackgroundColor(Color.BLACK);
        image.setImageBitmap(cropped);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private InputStream open(Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
    }

    // Decodes at most MAX_SIDE pixels a side, turned upright by the EXIF orientation.
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try (InputStream is = open(uri)) {
            BitmapFactory.decodeStream(is, null, opts);
        }
        opts.inSampleSize = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream is = open(uri)) {
            bitmap = BitmapFactory.decodeStream(is, null, opts);
        }
        int degrees = 0;
        try (InputStream is = open(uri)) {
            degrees = new ExifInterface(is).getRotationDegrees();
        } catch (IOException ignored) {
            // No EXIF: keep the image as decoded.
        }
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /**
     * The crop here is fixed, with no gestures: a centred square, or the whole image when
     * free-style is on. uCrop lets the user move, zoom and rotate the crop frame, and this stub
     * ignores the hide-bottom-controls option.
     */
    private static Bitmap crop(Bitmap src, boolean freeStyle) {
        if (src == null || freeStyle) {
            return src;
        }
        int side = Math.min(src.getWidth(), src.getHeight());
        return Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
    }

    private void save() {
        String path = output.getPath();
        // The output format is picked by the path's extension: PNG for .png, otherwise JPEG at
        // quality 90. uCrop instead takes the format from its Options.
        boolean png = !TextUtils.isEmpty(path) && path.toLowerCase().endsWith(".png");
        try (OutputStream os = "file".equals(output.getScheme()) ? new FileOutputStream(path)
                : getContentResolver().openOutputStream(output)) {
            cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
