/*
 * Base dialog fragment shown at the bottom, the centre or the bottom-right corner of the screen.
 * The gravity passed to a constructor picks the dialog style in onCreate and the window width and
 * position in onStart. onCreateView inflates and binds the subclass layout. onViewCreated then
 * creates the request helpers, registers for EventBus if asked, and calls initView and initData.
 * Lists wired through setupRecyclerView set refreshing or loadingMore and call initData, and
 * responseListener clears the flag after initInfo or errorInfo has handled the reply.
 */
package com.telsario.reader.xpdlc_base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_MyContentLinearLayoutManager;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public abstract class XPDLC_BaseDialogFragment extends DialogFragment implements XPDLC_BaseInterface {

    //请求参数的帮助类
    protected XPDLC_ReaderParams readerParams;
    /**
     * Default for the no-argument constructor; only BOTTOM, CENTER and BOTTOM|RIGHT get a style
     * and window layout from this class.
     */
    protected int gravity = Gravity.BOTTOM;
    //用于显示此Fragment的activity
    protected Activity activity;

    protected XPDLC_HttpUtils httpUtils;
    protected boolean refreshing;
    protected boolean loadingMore;
    /**
     * Not changed by this class; refresh and load-more leave paging to subclasses.
     */
    protected long page;

    /**
     * Must be set before onViewCreated to take effect; onDestroy unregisters only while it is
     * still true.
     */
    protected boolean registerEventBus = false;

    /**
     * Zero means onCreate chooses the style from gravity.
     */
    protected int styleRes;
    protected XPDLC_SCRecyclerView recyclerView;

    /**
     * Leaves activity null, so onViewCreated creates no request helpers and startHttp does
     * nothing.
     */
    protected XPDLC_BaseDialogFragment() {
    }

    protected XPDLC_BaseDialogFragment(int gravity, Activity activity) {
        this.gravity = gravity;
        this.activity = activity;
    }

    protected XPDLC_BaseDialogFragment(int gravity, Activity activity, int styleRes) {
        this.gravity = gravity;
        this.activity = activity;
        this.styleRes = styleRes;
    }
    /**
     * Sets, by reflection, the two private DialogFragment flags that show() sets, then adds the
     * fragment with commitAllowingStateLoss, so showing after the host saved its state does not
     * throw. If a field is absent, the stack trace is printed and the dialog is still added.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, so there is no window to
        // size.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Bottom dialogs span the full width and centred or bottom-right ones wrap their
            // content; any other gravity writes the attributes back unchanged.
            if (gravity == Gravity.BOTTOM) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.BOTTOM;
            } else if (gravity == Gravity.CENTER) {
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
            } else if (gravity == (Gravity.BOTTOM | Gravity.RIGHT)) {
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            }
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //     这里设置DialogFragment的风格
        super.onCreate(savedInstanceState);
        // A custom style overrides the gravity-based one. For example, CENTER with styleRes 0 gets
        // TranslateDialogFragment, and a gravity outside the three handled keeps the default
        // style.
        if (styleRes != 0) {
            setStyle(DialogFragment.STYLE_NO_FRAME, styleRes);
        } else {
            if (gravity == Gravity.BOTTOM) {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialogFragment);
            } else if (gravity == Gravity.CENTER) {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TranslateDialogFragment);
            } else if (gravity == (Gravity.BOTTOM | Gravity.RIGHT)) {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TranslateDialogFragment);
            }
        }
    }

    @Override
    public void startHttp(){
        // readerParams exists only if activity was alive in onViewCreated; the reply goes to
        // responseListener.
        if (readerParams != null) {
            httpUtils.sendRequestRequestParams(activity, "/novel/share-novel",
                    readerParams.generateParamsJson(), responseListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(initContentView(),container,false);
        // Binds annotated fields to this inflated view, so they are usable from onViewCreated on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Helpers are skipped for a missing or finishing activity and stay null.
        if (activity != null && !activity.isFinishing()) {
            httpUtils = XPDLC_HttpUtils.getInstance();
            readerParams = new XPDLC_ReaderParams(activity);
        }
        if (registerEventBus) {
            // The isRegistered check keeps a repeated onViewCreated from registering twice, which
            // EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (readerParams != null)
            readerParams.destroy();

        if (registerEventBus) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * These only set the flag and call initData; no page value is changed here.
     */
    protected XPDLC_SCRecyclerView.LoadingListener loadingListener = new XPDLC_SCRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            refreshing = true;
            initData();
        }

        @Override
        public void onLoadMore() {
            loadingMore = true;
            initData();
        }
    };

    protected XPDLC_HttpUtils.ResponseListener responseListener = new XPDLC_HttpUtils.ResponseListener() {
        @Override
        public void onResponse(String response) {
            initInfo(response);
            //如果是下拉刷新或者是上拉加载
            if (refreshing && recyclerView != null) {
                recyclerView.refreshComplete();
                //这两行很重要     完成了刷新或者是加载
                refreshing = false;
            } else if (loadingMore && recyclerView != null) {
                recyclerView.loadMoreComplete();
                loadingMore = false;
            }
        }

        @Override
        public void onErrorResponse(String response) {
            // errorInfo is empty in this class, so this block is what ends the indicator after a
            // failed request.
            errorInfo(response);
            //如果是下拉刷新或者是上拉加载
            if (refreshing && recyclerView != null) {
                recyclerView.refreshComplete();
                //这两行很重要     完成了刷新或者是加载
                refreshing = false;
            } else if (loadingMore && recyclerView != null) {
                recyclerView.loadMoreComplete();
                loadingMore = false;
            }
        }
    };

    /**
     * spanCount 0 gives a linear list and any other value a grid with that many spans; the view is
     * stored so the response callbacks can end its indicators.
     */
    protected void setupRecyclerView(XPDLC_SCRecyclerView recyclerView, int orientation, int spanCount) {
        this.recyclerView = recyclerView;
        // ------- 设置滚动方向------------
        if (spanCount == 0) {
            XPDLC_MyContentLinearLayoutManager myContentLinearLayoutManager = new XPDLC_MyContentLinearLayoutManager(activity);
            myContentLinearLayoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(myContentLinearLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, spanCount);
            gridLayoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        recyclerView.setLoadingListener(loadingListener);
    }

    /**
     * Does nothing by default; responseListener ends the refresh or load-more indicator itself
     * after calling it.
     */
    @Override
    public void errorInfo(String response) {
    }

}
