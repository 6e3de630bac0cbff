package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_model.XPDLC_MineModel;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_IntentClickSkipUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;

import java.util.List;

/**
 * Menu rows grouped in panels (topLine starts a panel, bottomLine ends it). Mine tab rows carry an
 * icon; account rows (isUserInfo) show their value, and the avatar row its picture. A tap follows
 * the row's skip.
 */
public class XPDLC_MineListAdapter extends XPDLC_BaseRecAdapter<XPDLC_MineModel, XPDLC_MineListAdapter.ViewHolder> {

    private final boolean isUserInfo;
    private List<TextView> walletButtons;
    /** The avatar row's picture on the account screen, where a new crop shows at once. */
    public ImageView avatarView;

    public XPDLC_MineListAdapter(Activity activity, List<XPDLC_MineModel> list, boolean isUserInfo) {
        super(list, activity);
        this.isUserInfo = isUserInfo;
    }

    /** The header's top-up buttons (bottom, right); they take the server's name of the top-up row. */
    public void setTextView(List<TextView> textViews) {
        walletButtons = textViews;
    }

    /** Called with the number of wallet assets once the header is filled. */
    public void setAssetTime(int assetCount) {
        if (walletButtons == null || assetCount <= 0) return;
        for (XPDLC_MineModel model : list) {
            if (model.skip_type == XPDLC_IntentClickSkipUtils.ACTION_RECHARGE && !TextUtils.isEmpty(model.title)) {
                // One asset shows the right button, two or more the bottom one.
                walletButtons.get(assetCount == 1 ? 1 : 0).setText(model.title);
                return;
            }
        }
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_mine_list_xpdlc, false));
    }

    @Override
    public void onHolder(ViewHolder holder, final XPDLC_MineModel item, int position) {
        holder.space.setVisibility(item.topLine ? View.VISIBLE : View.GONE);
        holder.space.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        holder.line.setVisibility(item.bottomLine ? View.GONE : View.VISIBLE);
        holder.line.setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
        holder.layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        holder.title.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        holder.title.setText(item.title);
        holder.desc.setText(item.desc);
        boolean avatarRow = isUserInfo && item.skip_type == XPDLC_IntentClickSkipUtils.ACTION_USERINFO_AVATAR;
        holder.avatar.setVisibility(avatarRow ? View.VISIBLE : View.GONE);
        holder.desc.setVisibility(avatarRow ? View.GONE : View.VISIBLE);
        if (avatarRow) {
            avatarView = holder.avatar;
            XPDLC_MyGlide.GlideImageHeadNoSize(activity, item.image, holder.avatar);
        } else if (avatarView == holder.avatar) {
            avatarView = null;
        }
        if (!isUserInfo && !TextUtils.isEmpty(item.icon)) {
            holder.icon.setVisibility(View.VISIBLE);
            XPDLC_MyGlide.GlideImageNoSize(activity, item.icon, holder.icon);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.arrow.setVisibility(item.skip_type == 0 ? View.INVISIBLE : View.VISIBLE);
        XPDLC_ColorsUtil.setTintColor(holder.arrow, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.skip_type != 0) item.intentBannerTo(activity);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View space, line;
        final LinearLayout layout;
        final ImageView icon, avatar, arrow;
        final TextView title, desc;

        ViewHolder(View itemView) {
            super(itemView);
            space = itemView.findViewById(R.id.item_mine_list_space);
            layout = itemView.findViewById(R.id.item_mine_list_layout);
            icon = itemView.findViewById(R.id.item_mine_list_icon);
            title = itemView.findViewById(R.id.item_mine_list_title);
            desc = itemView.findViewById(R.id.item_mine_list_desc);
            avatar = itemView.findViewById(R.id.item_mine_list_avatar);
            arrow = itemView.findViewById(R.id.item_mine_list_arrow);
            line = itemView.findViewById(R.id.item_mine_list_line);
        }
    }
}
