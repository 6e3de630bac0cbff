// Stand-in for ShareSDK OnekeyShare: only the members this app calls.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/** Shares through Android's share sheet: the text is title, text and url, one per line. */
public class OnekeyShare {

    private static final int ACTION_SHARE = 9;
    private String platform, title, text, titleUrl, imageUrl, url;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final String name = platform == null ? "" : platform;
        Platform target = Facebook.NAME.equals(name) ? new Facebook() : new Platform() {
            @Override
            public String getName() {
                return name;
            }
        };
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{title, text, url != null ? url : titleUrl}) {
            if (s != null && !s.isEmpty()) {
                sb.append(sb.length() > 0 ? "\n" : "").append(s);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, sb.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(target, ACTION_SHARE, e);
            }
            return;
        }
        // Reports success as soon as the chooser starts, whether or not anything is shared;
        // ShareSDK's OnekeyShare calls onComplete only after the chosen platform finishes the
        // share.
        if (callback != null) {
            HashMap<String, Object> result = new HashMap<>();
            result.put("url", url);
            result.put("imageUrl", imageUrl);
            callback.onComplete(target, ACTION_SHARE, result);
        }
    }
}
