/*
 * Runs a search screen that swaps two fragments in one container: a default fragment shown on
 * open, and a results fragment added on the first search and reused for later ones. The keyboard's
 * search action passes the typed text to gotoSearch, which hides both fragments and shows the
 * results. The back key, the cancel button and a no-data event from the event bus return to the
 * default fragment. currentFragmentPage records which fragment is in front and decides what back
 * does. Theme changes recolor the views and are passed on to both fragments.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_SearchNoData;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_SearchDefaultFragment;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_SearchShowContentFragment;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_ui.view.XPDLC_Input;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XPDLC_SearchActivity extends XPDLC_BaseActivity {

    @BindView(R.id.activity_search_layout)
    LinearLayout layout;

    @BindView(R.id.activity_search_edit_layout)
    LinearLayout editLayout;

    @BindView(R.id.activity_search_keywords)
    EditText editText;

    @BindView(R.id.activity_search_edit_delete)
    ImageView editDelete;

    /**
     * Read once from the intent in initView and passed to each fragment's constructor, so it must
     * be set before setFragment runs.
     */
    private int productType;
    private XPDLC_SearchDefaultFragment searchDefaultFragment;
    private XPDLC_SearchShowContentFragment searchShowContentFragment;
    /**
     * 0 while the default fragment is in front and 1 after a non-empty search; onBackPressed and
     * SearchNoData only switch back when it is 1.
     */
    private int currentFragmentPage=0;
    @Override
    public int initContentView() {
        flagT=true;
        return R.layout.activity_search_xpdlc;
    }

    @Override
    public void initInfo(String p) {

    }

    @Override
    public void initView() {
        Intent intent=getIntent();
        // Falls back to 1 when the launching intent carries no productType extra.
        productType=intent.getIntExtra("productType", 1);
        // Adds the default fragment, or shows it again, and resets currentFragmentPage to 0.
        setFragment();
        editLayout.setBackground(XPDLC_MyShape.setMyShape(activity, 5, XPDLC_ColorsUtil.getSearchBgColor(activity)));
        editText.clearFocus();
        // Returning true only for IME_ACTION_SEARCH consumes that action; other editor actions get
        // their default handling.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            boolean isClick=false;
            if(actionId==EditorInfo.IME_ACTION_SEARCH){
                editDelete.setVisibility(View.GONE);
                editText.setCursorVisible(false);
                String searKey=""+editText.getText().toString();
                if(TextUtils.isEmpty(searKey) && Pattern.matches("\\s*",searKey)){
                    editText.setText(searKey);
                }
                // gotoSearch drops an empty string, so pressing search with an empty box leaves
                // the current fragment in place.
                gotoSearch(searKey);
                XPDLC_Input.getInstance().hindInput(editText, activity);
                isClick=true;
            }
            return isClick;
        });

        // Tapping the box brings back the cursor that a search hid, and shows the delete icon only
        // if there is text to clear.
        editText.setOnClickListener(v -> {
            if(editText.getText().toString().length()>0){
                editDelete.setVisibility(View.VISIBLE);
            }else {
                editDelete.setVisibility(View.GONE);
            }
            editText.setCursorVisible(true);
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the delete icon in step with the text, including when setText("") from the
            // delete button or the back key empties it.
            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()==0){
                    editDelete.setVisibility(View.GONE);
                }else{
                    editDelete.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * Wired by the view binding; the delete id only clears the text, and the text watcher then
     * hides the icon.
     */
    @OnClick({R.id.activity_search_cancel, R.id.activity_search_edit_delete})
    public void onSearchClick(View v) {
        switch (v.getId()) {
            case R.id.activity_search_cancel:
                onBackPressed();
                break;
            case R.id.activity_search_edit_delete:
                editText.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Commits its own transaction. On the first call it adds the default fragment under the tag
     * "default"; later calls only show the existing instance.
     */
    private void setFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        currentFragmentPage=0;
        if (searchDefaultFragment == null) {
            String flag = "default";
            searchDefaultFragment = new XPDLC_SearchDefaultFragment(activity,productType);
            transaction.add(R.id.activity_search_fragment_container, searchDefaultFragment, flag);
        } else {
            transaction.show(searchDefaultFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * type picks what to hide: 0 the default fragment, 1 the results fragment, 2 both. The results
     * fragment is cleared before it is hidden, and a fragment that was never created is skipped.
     */
    private void hideFragments(int type) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if(type==0||type==2){
            if (searchDefaultFragment != null) {
                transaction.hide(searchDefaultFragment);
            }
        }
        if(type==1||type==2){
            if (searchShowContentFragment != null) {
                searchShowContentFragment.clear();
                transaction.hide(searchShowContentFragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }
    @Override
    public void onThemeChanged() {
        activity.setTheme(XPDLC_SystemUtil.getTheme(activity));
        XPDLC_StatusBarUtil.setFitsSystemWindows(activity, !XPDLC_SystemUtil.isAppDarkMode(activity));
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));

        editText.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        editLayout.setBackground(XPDLC_MyShape.setMyShape(activity, 5, XPDLC_ColorsUtil.getSearchBgColor(activity)));

        if(searchDefaultFragment!=null) {
            searchDefaultFragment.onThemeChanged();
        }

        if(searchShowContentFragment!=null){
            searchShowContentFragment.onThemeChanged();
        }
    }

    public void setHotText(String hotText) {
        editText.setText(hotText);
    }
    /**
     * Searching "abc" when no results fragment exists: hideFragments(2) commits its own
     * transaction first and hides the default fragment, then a new results fragment built from
     * productType and "abc" is added under "show_content". Later searches show the same instance
     * and give it the new key after hideFragments cleared it.
     */
    public void gotoSearch(String searchKey) {
        if(TextUtils.isEmpty(searchKey)){
            return;
        }
        currentFragmentPage=1;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(2);
        if (searchShowContentFragment == null) {
            String flag = "show_content";
            searchShowContentFragment = new XPDLC_SearchShowContentFragment(productType,searchKey);
            transaction.add(R.id.activity_search_fragment_container, searchShowContentFragment, flag);
        } else {
            transaction.show(searchShowContentFragment);
            searchShowContentFragment.setSearKey(searchKey);
        }
        transaction.commitAllowingStateLoss();
    }

    //返回键时，如果显示的是搜索界面，则返回搜索前界面；否则销毁当前activity；
    @Override
    public void onBackPressed() {
        // Clearing the text first also hides the delete icon through the text watcher, before the
        // default fragment is shown again.
        if(currentFragmentPage==1){
            editText.setText("");
            hideFragments(1);
            setFragment();
            if(searchShowContentFragment!=null) {
                searchShowContentFragment.clear();
            }
        }else{
            finish();
        }
    }

    /**
     * Delivered on the main thread because it runs fragment transactions. It acts only when the
     * event reports no data and results are in front, and returns to the default fragment as back
     * does, but keeps the typed text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchNoData(XPDLC_SearchNoData xpdlcSearchNoData) {
        if(xpdlcSearchNoData.noSearchData){
            if(currentFragmentPage==1){
                hideFragments(1);
                setFragment();
                if(searchShowContentFragment!=null) {
                    searchShowContentFragment.clear();
                }
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides both fragments, which also clears the results fragment, after the base class
        // teardown has run.
        hideFragments(2);
    }
}
