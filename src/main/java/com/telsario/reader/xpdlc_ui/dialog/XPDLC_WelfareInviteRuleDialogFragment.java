/*
 * Shows a centred popup of invite rules. The first string of the list becomes the orange pill
 * title, and each later string is added as its own brown text row below it. initView sizes and
 * colours the card from the screen width, and initData fills it from the list passed to the
 * constructor. The close control dismisses the popup with state loss allowed.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseDialogFragment;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.util.List;

//邀请规则
public class XPDLC_WelfareInviteRuleDialogFragment extends XPDLC_BaseDialogFragment {

    @BindView(R.id.dialog_welfare_invite_rule_layout)
    FrameLayout frameLayout;
    @BindView(R.id.dialog_welfare_invite_rule_title)
    TextView title;
    @BindView(R.id.dialog_welfare_invite_rule_desc_layout)
    LinearLayout ruleDescLayout;

    private List<String> rules;

    /**
     * The empty constructor leaves rules null, so initData adds no rule text.
     */
    public XPDLC_WelfareInviteRuleDialogFragment() {
    }

    public XPDLC_WelfareInviteRuleDialogFragment(FragmentActivity activity, List<String> rules) {
        super(Gravity.CENTER, activity);
        this.rules = rules;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_welfare_invite_rule_xpdlc;
    }

    @Override
    public void initView() {
        // The card is the screen width less 80dp, and 6/5 as tall. For an 840px width the height
        // is 840*6/5 = 1008px; multiplying first means the integer division truncates only once.
        int width = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() - XPDLC_ImageUtil.dp2px(activity, 80);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width * 6 / 5;
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setBackground(XPDLC_MyShape.setMyShape(activity, 10, XPDLC_ColorsUtil.getPayBgColor(activity)));
        title.setBackground(XPDLC_MyShape.setMyshape(XPDLC_ImageUtil.dp2px(activity, 30), Color.parseColor("#fd5c05")));
    }

    @Override
    public void initInfo(String info) {

    }

    @OnClick(R.id.dialog_welfare_invite_rule_dismiss)
    public void onWelfareDialogClick(View v) {
        // Allowing state loss lets the close button still work after the activity has saved its
        // state.
        dismissAllowingStateLoss();
    }

    @Override
    public void initData() {
        // A null or empty list leaves the title and the rows as the layout defines them.
        if (rules == null || rules.isEmpty()) return;
        for (int i = 0; i < rules.size(); i++) {
            String rule = rules.get(i);
            // Index 0 is the heading, so with three rules the title gets the first one and two
            // rows are added.
            if (i == 0) {
                title.setText(rule);
                continue;
            }
            TextView textView = new TextView(activity);
            textView.setText(rule);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setTextColor(Color.parseColor("#a3710d"));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Setting 5dp above and below each row gives 10dp between neighbouring rows.
            layoutParams.topMargin = layoutParams.bottomMargin = XPDLC_ImageUtil.dp2px(activity, 5);
            ruleDescLayout.addView(textView, layoutParams);
        }
    }
}
