/*
 * Shows the result of a sign-in in a centered dialog, filled in two passes. initView sizes the
 * panel to the screen width minus 40 dp, themes it, and fills the title, award and tip from the
 * JSON string given to the constructor. initData then asks /task/center, and initInfo uses that
 * answer to fill the day grid, and fills the tip only if the JSON left it empty. The award line
 * stays visible only when isSign is true and some award text was set. signClick always closes the
 * dialog, and only the dialog_sign_add button goes on to the store through an EventBus event.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseDialogFragment;
import com.telsario.reader.xpdlc_eventbus.XPDLC_ToStore;
import com.telsario.reader.xpdlc_model.XPDLC_TaskCenter;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_MainActivity;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_TaskCenterHeadDaysAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Shown after a sign-in: the award (from the /welfare/sign answer when isSign), the next day's
 * hint and the week's calendar (reloaded from /task/center). "Read to earn more" goes to the store.
 */
public class XPDLC_TaskCenterSignDialogFragment extends XPDLC_BaseDialogFragment {

    LinearLayout dialogLayout;
    TextView signGolds;
    TextView signGoldsTomorrow;
    GridView gridView;

    private boolean isSign;
    private String json;

    /**
     * Leaves isSign false and json null, so initView hides the award and the JSONObject
     * constructor throws, which blanks the title.
     */
    public XPDLC_TaskCenterSignDialogFragment() {
    }

    public XPDLC_TaskCenterSignDialogFragment(FragmentActivity activity, boolean isSign, String json) {
        super(Gravity.CENTER, activity);
        this.isSign = isSign;
        this.json = json;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_sign_xpdlc;
    }

    @Override
    public void initView() {
        // Without an activity no width or colour can be computed, so the dialog closes and the
        // rest of setup is skipped.
        if (activity == null) {
            dismissAllowingStateLoss();
            return;
        }
        ViewGroup.LayoutParams params = dialogLayout.getLayoutParams();
        // Example: on a 1080 px wide screen at density 3, 40 dp is 120 px, so the panel is 960 px
        // wide.
        params.width = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() - XPDLC_ImageUtil.dp2px(activity, 40);
        dialogLayout.setLayoutParams(params);
        dialogLayout.setBackground(XPDLC_MyShape.setMyShape(activity, 12, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        TextView title = dialogLayout.findViewById(R.id.dialog_sign_title);
        title.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        // optString returns an empty string for a missing key, so an absent field blanks its view
        // instead of throwing; only JSON that cannot be parsed reaches the catch.
        try {
            JSONObject object = new JSONObject(json);
            title.setText(object.optString("title"));
            signGolds.setText(object.optString("award"));
            signGoldsTomorrow.setText(object.optString("sign_tips"));
        } catch (Exception e) {
            title.setText("");
        }
        // Checked after the JSON step, so an empty award or a failed parse hides the line even
        // when isSign is true.
        signGolds.setVisibility(isSign && !TextUtils.isEmpty(signGolds.getText()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        // With no readerParams no calendar is requested, and the grid and any empty tip stay as
        // initView left them.
        if (readerParams == null) return;
        httpUtils.sendRequestRequestParams(activity, "/task/center", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String response) {
        // An empty answer leaves the dialog exactly as initView set it.
        if (TextUtils.isEmpty(response) || gridView == null) return;
        XPDLC_TaskCenter taskCenter = XPDLC_HttpUtils.getGson().fromJson(response, XPDLC_TaskCenter.class);
        if (taskCenter.getSign_calendar() != null) {
            gridView.setAdapter(new XPDLC_TaskCenterHeadDaysAdapter(activity, taskCenter.getSign_calendar()));
        }
        // The sign_tips text from the constructor JSON wins; tomorrow_award from the task center
        // is only a fallback when that text is empty.
        if (TextUtils.isEmpty(signGoldsTomorrow.getText()) && taskCenter.sign_info != null) {
            signGoldsTomorrow.setText(taskCenter.sign_info.tomorrow_award);
        }
    }

    public void signClick(View view) {
        // Runs before the id check, so a click on any view closes the dialog and only the add
        // button does more.
        dismissAllowingStateLoss();
        if (view.getId() == R.id.dialog_sign_add && activity != null) {
            // Reading earns the reading-time tasks: close the task page (not the main screen) and
            // switch to the store.
            if (!(activity instanceof XPDLC_MainActivity)) activity.finish();
            EventBus.getDefault().post(new XPDLC_ToStore(0));
        }
    }
}
