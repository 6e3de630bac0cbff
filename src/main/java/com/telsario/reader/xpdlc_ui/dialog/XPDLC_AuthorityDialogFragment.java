/*
 * Shows a centered privacy-consent dialog whose body text holds two tappable, colored bracketed
 * links, and whose buttons either accept or leave the host activity. The two-argument constructor
 * stores an OkCommit callback and blocks cancelling. initView sizes and rounds the card, and
 * initData fills the title and linked text. authorityClick calls success only on accept before
 * dismissing, while cancel finishes the activity.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseDialogFragment;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_PublicCallBackSpan;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

public class XPDLC_AuthorityDialogFragment extends XPDLC_BaseDialogFragment {
    @BindView(R.id.dialog_authority_layout)
    LinearLayout authorityLayout;
    @BindView(R.id.dialog_authority_title)
    TextView authorityTitle;
    @BindView(R.id.dialog_authority_content)
    TextView authorityContent;
    private OkCommit okCommit;
    /**
     * This constructor leaves okCommit null, so accepting then only dismisses without a callback.
     */
    public XPDLC_AuthorityDialogFragment(){}
    public XPDLC_AuthorityDialogFragment(FragmentActivity activity, OkCommit okCommit) {
        super(Gravity.CENTER,activity);
        // Back presses and outside taps cannot close it, so the user must choose one of the two
        // buttons.
        setCancelable (false);
        this.okCommit=okCommit;
    }


    @Override
    public int initContentView() {
        return R.layout.diaolog_privte_xpdlc;
    }

    @Override
    public void initInfo(String title) {

    }


    @Override
    public void initView() {
        // The card is the screen width minus 50 dp; at density 3 on a 1080 px screen that is 1080
        // - 150 = 930 px.
        int width = XPDLC_ScreenSizeUtils.getInstance (activity).getScreenWidth () - XPDLC_ImageUtil.dp2px (activity, 50);
        ViewGroup.LayoutParams layoutParams1 = authorityLayout.getLayoutParams ();
        layoutParams1.width=width;
        authorityLayout.setLayoutParams (layoutParams1);
        authorityLayout.setBackground (XPDLC_MyShape.setMyshape(XPDLC_ImageUtil.dp2px(activity,10), ContextCompat.getColor (activity,R.color.white)));
    }

    @OnClick({R.id.dialog_authority_cancel,R.id.dialog_authority_ok})
    public void authorityClick(View view){
        switch (view.getId ()){
            case R.id.dialog_authority_cancel:
                // Cancel finishes the host activity rather than dismissing, so the dialog goes
                // away with it.
                activity.finish();
                break;
            case R.id.dialog_authority_ok:
                if(okCommit!=null){
                    okCommit.success();
                }
                // This dismiss variant does not throw when it runs after the host has saved its
                // state.
                dismissAllowingStateLoss ();
                break;
        }
    }

    @Override
    public void initData() {
        authorityTitle.setText(XPDLC_LanguageUtil.getString(activity,R.string.AboutActivity_user_private_tips));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String string = XPDLC_LanguageUtil.getString(activity,R.string.appName);
        // The app name fills both placeholders of the localized template.
        String appName = String.format(XPDLC_LanguageUtil.getString(activity,R.string.AboutActivity_user_private_content),string,string);
        builder.append(appName);

        XPDLC_PublicCallBackSpan span = new XPDLC_PublicCallBackSpan(activity,1,false);
        XPDLC_PublicCallBackSpan span2 = new XPDLC_PublicCallBackSpan(activity,2,false);
        // The spans cover the first and last 《…》 pairs, and the +1 includes the closing bracket.
        // For "x《A》y《B》" this gives f=1, f2=4, s=5, s2=8. If only one pair exists, both spans land
        // on the same range. If none exists, f is -1 and setSpan throws.
        int f = appName.indexOf("《");
        int f2 = appName.indexOf("》")+1;
        int s = appName.lastIndexOf("《");
        int s2 = appName.lastIndexOf("》")+1;
        // The first pair gets the span built with 2 and the last pair the span built with 1.
        builder.setSpan(span2,f,f2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span,s,s2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_color)),f,f2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.main_color)),s,s2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the clickable spans receive no taps. The transparent
        // highlight hides the pressed-link background.
        authorityContent.setMovementMethod(LinkMovementMethod.getInstance());
        authorityContent.setHighlightColor(ContextCompat.getColor(activity, R.color.transparent));
        authorityContent.setText(builder);
    }

    public interface OkCommit{
        void success();
    }
}
