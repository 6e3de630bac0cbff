/*
 * Screen for signing in with an email address and an emailed code, or for binding an email to the
 * current account. The int extra "type" picks the mode. initContentView reads the mode and picks
 * the title, then initView creates the login helper and ties the enabled state of the code field,
 * the get-code button and the submit button to what the user has typed. onClick sends the code
 * request, or the login or bind request, through XPDLC_LoginUtils and re-enables buttons in its
 * callbacks. An email login event arrives as an XPDLC_LoginRefreshShelf, which shows a toast and
 * closes the screen.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_LoginRefreshShelf;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_TimeCount;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XPDLC_BindPhoneActivity extends XPDLC_BaseActivity {
    @BindView(R.id.activity_bind_phone_layout)
    LinearLayout layout;
    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    @BindView(R.id.activity_bind_phone_text)
    EditText mActivityBindPhoneText;
    @BindView(R.id.activity_bind_phone_clear)
    ImageView mActivityBindPhoneClear;
    @BindView(R.id.activity_bind_phone_message)
    EditText mActivityBindPhoneMessage;
    @BindView(R.id.activity_bind_phone_get_message_btn)
    TextView mActivityBindPhoneGetMessageBtn;
    @BindView(R.id.activity_bind_phone_btn)
    Button mActivityBindPhoneBtn;
    @BindViews({R.id.activity_bind_phone_line, R.id.activity_bind_phone_send_message_line, R.id.activity_bind_phone_message_line})
    List<View> line;

    /**
     * Set once in initContentView from the launching intent; a missing extra defaults to 0.
     */
    private int type;//0普通登录，1绑定邮箱
    private XPDLC_LoginUtils loginUtils;

    @Override
    public void initInfo(String msg) {

    }

    @Override
    public int initContentView() {
        flagT = true;
        hasTopBar = true;
        // Any value other than 0 or 1 leaves titleResId unchanged.
        type = intent.getIntExtra("type", 0);
        switch (type) {
            case 0:
                titleResId = R.string.LoginActivity_email;
                break;
            case 1:
                titleResId = R.string.UserInfoActivity_bind_email;
                break;
        }
        return R.layout.activity_bind_phone_xpdlc;
    }

    @Override
    public void initView() {
        titleView.setText(XPDLC_LanguageUtil.getString(activity, titleResId));
        // The submit label follows the mode: sign-in text for 0, bind text for any other value.
        mActivityBindPhoneBtn.setText(type == 0 ? XPDLC_LanguageUtil.getString(activity, R.string.LoginActivity_denglu) : XPDLC_LanguageUtil.getString(activity, R.string.UserInfoActivity_bind));

        loginUtils = new XPDLC_LoginUtils(activity);
        loginUtils.setTimeCount(mActivityBindPhoneGetMessageBtn);

        // This background is replaced right away by setBtn(false) below, which paints the disabled
        // colour.
        mActivityBindPhoneBtn.setBackground(XPDLC_MyShape.setMyShape(activity, 20, XPDLC_ColorsUtil.getLoginBgColor(activity)));

        // Everything after the email field starts disabled; typing an address is what enables it.
        mActivityBindPhoneGetMessageBtn.setEnabled(false);
        mActivityBindPhoneMessage.setEnabled(false);
        setBtn(false);

        mActivityBindPhoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence hint, int start, int before, int count) {
                // Empty email hides the clear icon, locks the code field and submit, and greys out
                // the get-code button if it was enabled.
                if (hint.length() == 0) {
                    mActivityBindPhoneClear.setVisibility(View.GONE);
                    mActivityBindPhoneMessage.setEnabled(false);
                    setBtn(false);
                    if (mActivityBindPhoneGetMessageBtn.isEnabled()) {
                        mActivityBindPhoneGetMessageBtn.setEnabled(false);
                        mActivityBindPhoneGetMessageBtn.setTextColor(ContextCompat.getColor(activity, R.color.gray_b0));
                    }
                } else {
                    mActivityBindPhoneClear.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(hint.toString())) {
                        mActivityBindPhoneMessage.setEnabled(true);
                        // While the shared XPDLC_TimeCount instance reports isEmailRunIng, the
                        // get-code button is left as it is, so retyping the address does not
                        // re-enable it.
                        if (!XPDLC_TimeCount.getInstance().isEmailRunIng) {
                            mActivityBindPhoneGetMessageBtn.setEnabled(true);
                            mActivityBindPhoneGetMessageBtn.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                        }
                        setBtn(!TextUtils.isEmpty(mActivityBindPhoneMessage.getText().toString()));
                    } else {
                        mActivityBindPhoneMessage.setEnabled(false);
                        setBtn(false);
                        if (mActivityBindPhoneGetMessageBtn.isEnabled()) {
                            mActivityBindPhoneGetMessageBtn.setEnabled(false);
                            mActivityBindPhoneGetMessageBtn.setTextColor(ContextCompat.getColor(activity, R.color.gray_b0));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mActivityBindPhoneMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty code enables submit; this watcher does not check the email field.
                setBtn(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mActivityBindPhoneText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the email field has focus and holds text.
                if (!hasFocus) {
                    mActivityBindPhoneClear.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(mActivityBindPhoneText.getText().toString())) {
                        mActivityBindPhoneClear.setVisibility(View.VISIBLE);
                    } else {
                        mActivityBindPhoneClear.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.public_sns_topbar_back, R.id.activity_bind_phone_get_message_btn, R.id.activity_bind_phone_btn, R.id.activity_bind_phone_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_bind_phone_clear:
                // Setting empty text fires the email watcher above, which hides this icon and
                // disables the dependent controls.
                mActivityBindPhoneText.setText("");
                break;
            // The callback turns the button main colour with the retry label on failure.
            case R.id.activity_bind_phone_get_message_btn:
                //获取验证码
                loginUtils.getMessage(mActivityBindPhoneText.getText().toString(), mActivityBindPhoneGetMessageBtn, result -> {
                    //获取失败
                    if (!result) {
                        mActivityBindPhoneGetMessageBtn.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                        mActivityBindPhoneGetMessageBtn.setText(XPDLC_LanguageUtil.getString(activity, R.string.LoginActivity_againgetcode));
                    }
                    // Runs for success and failure alike, so the button is usable again after
                    // every reply.
                    mActivityBindPhoneGetMessageBtn.setEnabled(true);
                });
                break;
            // Submit is disabled before the request so a second tap cannot send it again; each
            // callback re-enables it.
            case R.id.activity_bind_phone_btn:
                //登录或绑定邮箱
                mActivityBindPhoneBtn.setEnabled(false);
                String email = mActivityBindPhoneText.getText().toString();
                String amessage = mActivityBindPhoneMessage.getText().toString();
                String aemail = email.replace(" ", "");
                String amessages = amessage.replace(" ", "");
                switch (type) {
                    case 0:
                        // Sign-in only re-enables the button here; the success toast and closing
                        // are handled in refreshSelf.
                        loginUtils.emailUserLogin(aemail, amessages, result -> mActivityBindPhoneBtn.setEnabled(true));
                        break;
                    case 1:
                        loginUtils.emailUserBind(aemail, amessages, result -> {
                            mActivityBindPhoneBtn.setEnabled(true);
                            // A non-null result closes the page; null keeps it open with the
                            // button usable again.
                            if (result != null) {//绑定成功后关闭页面
                                finish();
                            }
                        });
                        break;
                }
                break;
            case R.id.public_sns_topbar_back:
                finish();
                break;
        }
    }

    /**
     * Switches submit between the usable look (main colour, white text) and the locked look (ad
     * background colour, grey text), together with its enabled flag.
     */
    private void setBtn(boolean isUse) {
        if (isUse) {
            mActivityBindPhoneBtn.setEnabled(true);
            mActivityBindPhoneBtn.setBackground(XPDLC_MyShape.setMyShape(activity, 20, ContextCompat.getColor(activity, R.color.main_color)));
            mActivityBindPhoneBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            mActivityBindPhoneBtn.setEnabled(false);
            mActivityBindPhoneBtn.setBackground(XPDLC_MyShape.setMyShape(activity, 20, XPDLC_ColorsUtil.getAppAdBgColor(activity)));
            mActivityBindPhoneBtn.setTextColor(ContextCompat.getColor(activity, R.color.gray_a9));
        }
    }

    /**
     * 主题切换
     */
    @Override
    public void onThemeChanged() {
        activity.setTheme(XPDLC_SystemUtil.getTheme(activity));
        // Status bar fitting follows the mode: it fits system windows in light mode and does not
        // in dark mode.
        XPDLC_StatusBarUtil.setFitsSystemWindows(activity, !XPDLC_SystemUtil.isAppDarkMode(activity));
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        topbarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(backImg, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        titleView.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        mActivityBindPhoneText.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        mActivityBindPhoneMessage.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        // The indices follow the @BindViews order: email divider, send-code divider, code divider.
        line.get(0).setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
        line.get(1).setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
        line.get(2).setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
        // Only a disabled submit is repainted; an enabled one keeps its main-colour background.
        if (!mActivityBindPhoneBtn.isEnabled()) {
            mActivityBindPhoneBtn.setBackground(XPDLC_MyShape.setMyShape(activity, 20, XPDLC_ColorsUtil.getLoginBgColor(activity)));
        }
    }

    /**
     * Delivered on the main thread so it can touch views. Only events flagged isEmail show the
     * success toast and then call XPDLC_MyToast.setDelayedFinash.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelf(XPDLC_LoginRefreshShelf shelf) {
        if (shelf.isEmail) {
            XPDLC_MyToast.ToashSuccess(activity, XPDLC_LanguageUtil.getString(activity, R.string.LoginActivity_success));
            XPDLC_MyToast.setDelayedFinash(activity);
        }
    }
}
