/*
 * Builds and shows a bottom menu from an array of labels: one tappable row per label, stacked
 * above a separate cancel button. Tapping a row reports its index and label to the listener and
 * closes the dialog, while cancel or a touch outside only closes it. The dialog spans the full
 * screen width and uses the AnimBottom window animation. It is kept in the public bottomDialog
 * field, which each call replaces.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

public class XPDLC_BottomMenuDialog {

    /**
     * The last dialog shown. Every click handler dismisses through this field, reading it at the
     * moment of the click.
     */
    public Dialog bottomDialog;

    public void showBottomMenuDialog(final Activity activity, final String[] menuString, final XPDLC_SCOnItemClickListener itemClickListener) {
        bottomDialog = new Dialog(activity, R.style.BottomDialog);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_bottommenu_xpdlc, null);
        final LinearLayout bottomMenuLayout = (LinearLayout) contentView.findViewById(R.id.dialog_bottommenu_layout);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // An empty array adds no rows, leaving only the cancel button.
        for (int i = 0; i < menuString.length; i++) {
            // Each row is 45 dp tall and as wide as its content.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, XPDLC_ImageUtil.dp2px(activity, 45));
            View view = layoutInflater.inflate(R.layout.item_dialog_bottommenu_xpdlc, null);
            TextView textView = (TextView) view.findViewById(R.id.dialog_bottommenu_text);
            View viewLine = (View) view.findViewById(R.id.dialog_bottommenu_view);
            // The divider of the last row is hidden, so with three labels only rows 0 and 1 show a
            // line.
            if (i == menuString.length - 1) {
                viewLine.setVisibility(View.GONE);
            }
            textView.setText(menuString[i]);
            bottomMenuLayout.addView(view, linearParams);
            // Copied to a final local so each click listener keeps its own index.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first argument is always 0, followed by the position and the label. For
                    // example, tapping the second of {"A","B"} reports (0, 1, "B").
                    itemClickListener.OnItemClickListener(0, finalI, menuString[finalI]);
                    bottomDialog.dismiss();
                }
            });
        }
        bottomMenuLayout.setBackground(XPDLC_MyShape.setMyShape(activity, 10, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        TextView cancle = (TextView) contentView.findViewById(R.id.dialog_bottommenu_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        cancle.setBackground(XPDLC_MyShape.setMyShape(activity, 10, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        bottomDialog.setContentView(contentView);
        // Read only after setContentView, because the inflated view has no layout params until the
        // dialog attaches it.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth();
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.AnimBottom);
        bottomDialog.show();
        bottomDialog.onWindowFocusChanged(false);
        // Outside taps close the dialog; this is set after show().
        bottomDialog.setCanceledOnTouchOutside(true);

    }

}
