/*
 * Feeds the photo grid from a list of photo beans that the screen shares. getCount adds one slot
 * after the photos but caps the total at MAX. getItem returns null for a slot past the list, and
 * getOwnView draws that slot as the add cell. A remove tap takes the photo out of the shared list
 * in place and redraws the grid.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseListAdapter;
import com.telsario.reader.xpdlc_model.XPDLC_FeedBackPhotoBean;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;

import java.util.List;

/**
 * The feedback photo grid: the uploaded photos (each with a remove button), then an "add" cell
 * while there are fewer than three.
 */
public class XPDLC_FeedBackPhotoAdapter extends XPDLC_BaseListAdapter<XPDLC_FeedBackPhotoBean> {

    private static final int MAX = 3;

    public XPDLC_FeedBackPhotoAdapter(Activity activity, List<XPDLC_FeedBackPhotoBean> list) {
        super(activity, list);
    }

    @Override
    public int getCount() {
        // Examples: 0 photos give 1 slot (the add cell only), 2 photos give 3 slots (two photos
        // and the add cell), and 3 photos give 3 slots with no add cell.
        return Math.min(list.size() + 1, MAX);
    }

    @Override
    public XPDLC_FeedBackPhotoBean getItem(int position) {
        // Null marks the add slot, which the view code checks for.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_feedback_photo_xpdlc;
    }

    @Override
    public View getOwnView(final int position, XPDLC_FeedBackPhotoBean item, View convertView, ViewGroup parent) {
        ImageView img = convertView.findViewById(R.id.item_feedback_photo_img);
        View delete = convertView.findViewById(R.id.item_feedback_photo_delete);
        if (item == null) {
            // The add cell has no delete button, so that button is hidden.
            Glide.with(activity).clear(img); // a recycled photo cell's load would land on the add cell
            img.setScaleType(ImageView.ScaleType.CENTER);
            img.setImageResource(R.drawable.ic_resb_image);
            img.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
            delete.setVisibility(View.GONE);
        } else {
            // The scale type is set again because this cell may last have been the add cell, which
            // uses CENTER.
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            XPDLC_MyGlide.GlideImageNoSize(activity, item.show_img, img);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position was captured at bind time. The check skips the removal if the
                    // list has since shrunk below it.
                    if (position < list.size()) {
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }
        return convertView;
    }
}
