/*
 * Lists feedback entries, and for flag 2 the messages of one feedback thread. bingData is static
 * and takes the holder, activity and flag as arguments instead of using instance state. onHolder
 * calls it and then sets the last-row divider. A row with images gets a horizontal RecyclerView
 * served by PhotoAdapter, and a tap on a thumbnail opens XPDLC_LookBigImageActivity at that
 * thumbnail's index. With flag 1, outside the reply list screen, a tap on the row opens
 * XPDLC_FeedBackReplyListActivity with the bean.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_model.XPDLC_AnswerFeedBackListBean;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_FeedBackReplyListActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_LookBigImageActivity;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of "my feedback" (flag 1: a tap opens the thread) and of a feedback thread (flag 2).
 */
public class XPDLC_MyFeedBackAdapter extends XPDLC_BaseRecAdapter<XPDLC_AnswerFeedBackListBean, XPDLC_MyFeedBackAdapter.ViewHolder> {

    /**
     * Only the value 1 is tested. Any other value leaves rows unclickable.
     */
    private final int flag;

    public XPDLC_MyFeedBackAdapter(Activity activity, List<XPDLC_AnswerFeedBackListBean> list, int flag) {
        super(list, activity);
        this.flag = flag;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_my_feed_back_xpdlc, false));
    }

    @Override
    public void onHolder(ViewHolder holder, XPDLC_AnswerFeedBackListBean item, int position) {
        bingData(holder, item, activity, flag, position);
        // The last row of the list draws no divider. bingData only colours the divider, so this
        // line decides whether it shows.
        holder.line.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills one row. flag 1 shows the feedback with its state and opens its thread on a tap;
     * flag 2 shows a message of the thread with its author.
     */
    public static void bingData(ViewHolder holder, final XPDLC_AnswerFeedBackListBean bean, final Activity activity, int flag, int position) {
        // A null bean leaves whatever the holder showed before.
        if (bean == null) return;
        holder.layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        holder.content.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        holder.content.setText(bean.content);
        holder.time.setText(bean.time);
        holder.reply.setText(bean.reply);
        holder.line.setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
        // A null image list counts as empty, which hides the photo strip.
        final List<String> imgs = bean.imgs == null ? new ArrayList<String>() : bean.imgs;
        holder.photo.setVisibility(imgs.isEmpty() ? View.GONE : View.VISIBLE);
        if (!imgs.isEmpty()) {
            // A new layout manager and adapter are set on each bind that has images, so a reused
            // holder never shows another row's photos.
            holder.photo.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            holder.photo.setAdapter(new PhotoAdapter(activity, imgs));
        }
        // Inside the reply list screen, flag 1 rows do not open that screen again. Example: flag 1
        // on the "my feedback" list opens the thread, while the same flag inside
        // XPDLC_FeedBackReplyListActivity gives a plain row.
        if (flag == 1 && !(activity instanceof XPDLC_FeedBackReplyListActivity)) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Putting the bean into the Intent as an extra needs its type to be
                    // Serializable or Parcelable.
                    activity.startActivity(new Intent(activity, XPDLC_FeedBackReplyListActivity.class)
                            .putExtra("XPDLC_AnswerFeedBackListBean", bean));
                }
            });
        } else {
            // The listener and clickable flag are cleared because a reused holder may still carry
            // the listener from a flag 1 bind.
            holder.layout.setOnClickListener(null);
            holder.layout.setClickable(false);
        }
    }

    /** The photos of a row as 64dp thumbnails; a tap shows them full size. */
    private static class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Activity activity;
        private final List<String> imgs;

        PhotoAdapter(Activity activity, List<String> imgs) {
            this.activity = activity;
            this.imgs = imgs;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each thumbnail is a 64dp square with an 8dp gap on its right, built in code without
            // a layout file.
            int size = XPDLC_ImageUtil.dp2px(activity, 64);
            ImageView imageView = new ImageView(activity);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.rightMargin = XPDLC_ImageUtil.dp2px(activity, 8);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            XPDLC_MyGlide.GlideImageNoSize(activity, imgs.get(position), (ImageView) holder.itemView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets a new ArrayList copy of all images, which is Serializable,
                    // plus the tapped index. For example, a tap on the third thumbnail sends
                    // click_position 2.
                    activity.startActivity(new Intent(activity, XPDLC_LookBigImageActivity.class)
                            .putExtra("click_position", position)
                            .putExtra("snsShowPictures", (Serializable) new ArrayList<>(imgs)));
                }
            });
        }

        @Override
        public int getItemCount() {
            return imgs.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView content;
        RecyclerView photo;
        TextView time;
        TextView reply;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.item_my_feed_back_layout);
            content = itemView.findViewById(R.id.item_my_feed_back_content);
            photo = itemView.findViewById(R.id.item_my_feed_back_photo);
            time = itemView.findViewById(R.id.item_my_feed_back_time);
            reply = itemView.findViewById(R.id.item_my_feed_back_reply);
            line = itemView.findViewById(R.id.public_list_line_id);
        }
    }
}
