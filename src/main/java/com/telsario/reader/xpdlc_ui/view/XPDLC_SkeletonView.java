package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

/**
 * @类名：封装的的 占位图
 */
public class XPDLC_SkeletonView extends FrameLayout {
    /**
     * Hides the real views, adds a placeholder view to a parent layout, and on hide removes it and
     * restores them.
     */
    private View rootView;
    private View root;

    private View realroot;
    private View temroot;
    private View extraView;
    private List<View> listHide;

    private final Context context;

    public XPDLC_SkeletonView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Not set by the builder: each builder from newInstance keeps its own view.
     */
    public static XPDLC_SkeletonView skeletonView;

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // An extra view requires realroot to be a RelativeLayout; any other parent fails the
            // cast.
            if (extraView != null)
                ((RelativeLayout)realroot).removeView(extraView);
            // realroot must be a RelativeLayout, ConstraintLayout or LinearLayout; anything else
            // fails the cast.
            if(realroot instanceof RelativeLayout)
                ((RelativeLayout)realroot).removeView(root);
            else if(realroot instanceof ConstraintLayout)
                ((ConstraintLayout)realroot).removeView(root);
            else
                ((LinearLayout)realroot).removeView(root);
            if (rootView != null)
                rootView.setVisibility(VISIBLE);
            // A non-empty list takes precedence, and then temroot is ignored in both show and
            // hide.
            if(listHide != null && listHide.size() > 0){
                for(View view : listHide){
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                if (temroot != null)
                    temroot.setVisibility(VISIBLE);

            }
            return false;
        }
    });

    /**
     * Sets context root view.
     *
     * @param view the view
     */
    private void setRootView(View view) {
        rootView = view;
    }

    /**
     * Show.
     */
    private void show() {
        if (rootView != null)
            rootView.setVisibility(GONE);
        if(listHide != null && listHide.size() > 0){
            for(View view : listHide){
                view.setVisibility(GONE);
            }
        } else {
            if (temroot != null)
                temroot.setVisibility(GONE);
        }
        // -1, -1 is MATCH_PARENT for width and height. root must not already have a parent, so
        // calling show twice without a hide throws.
        if(realroot instanceof RelativeLayout)
            ((RelativeLayout)realroot).addView(root,-1,-1);
        else  if(realroot instanceof ConstraintLayout)
            ((ConstraintLayout)realroot).addView(root,-1,-1);
        else
            ((LinearLayout)realroot).addView(root,-1,-1);
        // Added after root, so it is drawn above the placeholder.
        if(extraView != null){
            ((RelativeLayout)realroot).addView(extraView);
        }

    }

    /**
     * Hide.
     *
     * @param delay delay
     */
    private void hide(int delay) {
        // Removal always goes through the handler, even with a zero delay.
        handler.sendEmptyMessageDelayed(1, delay);
    }

    /**
     * Load.
     *
     * @param p p
     */
    private void load(View p) {
        root = p;
    }

    /**
     * Sets tem hide.
     *
     * @param hideView the hide view
     */
    private void setTemHide(View hideView) {
        temroot = hideView;
    }

    /**
     * Sets tem list hide view.
     *
     * @param list the list
     */
    private void setTemListHide(List<View> list) {
        listHide = list;
    }

    /**
     * Sets real root view.
     *
     * @param hideView the hide view
     */
    private void setRealRootView(View hideView) {
        realroot = hideView;
    }

    /**
     * Sets extra view.
     *
     * @param view the view
     */
    private void setExtraView(View view) {
        extraView = view;
    }
    public static class Builder {
        /**
         * Instance builder.
         */
        public static Builder instance = new Builder();
        Context context;
        XPDLC_SkeletonView skeletonView;

        private Builder() {
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Sets context.
         *
         * @param context context
         * @return the context
         */
        public static Builder newInstance(Context context) {
            // Creates the builder's own view; must be called before any setter.
            Builder builder = new Builder(context);
            builder.skeletonView = new XPDLC_SkeletonView(context);
            return builder;
        }

        /**
         * 设置显示占位图时隐藏的视图
         * @param view 隐藏的视图
         * @return builder
         */
        public Builder setRootView(View view) {
            skeletonView.setRootView(view);
            return this;
        }

        /**
         * 设置临时隐藏的item view
         * @param view 隐藏的视图
         * @return builder
         */
        public Builder setTemHide(View view) {
            skeletonView.setTemHide(view);
            return this;
        }

        /**
         * 设置临时隐藏的一组 item view
         * @param list 隐藏的视图列表
         * @return builder
         */
        public Builder setTemListHide(List<View> list) {
            skeletonView.setTemListHide(list);
            return this;
        }

        /**
         * 设置承载占位图的父布局
         * @param view 父布局
         * @return builder
         */
        public Builder setRealRootView(View view) {
            skeletonView.setRealRootView(view);
            return this;
        }

        /**
         * 设置占位图视图
         * @param p 占位图视图
         * @return builder
         */
        public Builder load(View p) {
            skeletonView.load(p);
            return this;
        }

        /**
         * 显示占位图
         * @return builder
         */
        public Builder show() {
            skeletonView.show();
            return this;
        }

        /**
         * build 实体类
         * @return builder
         */
        public XPDLC_SkeletonView build() {
            return skeletonView;
        }

        /**
         * 延迟隐藏
         * @param delay 延迟时间
         * @return builder
         */
        public Builder hide(int delay) {
            skeletonView.hide(delay);
            return this;
        }

        /**
         * 添加view
         * @param view 添加的控件
         * @return 链式返回对象
         */
        public Builder setExtraView(View view){
            skeletonView.setExtraView(view);
            return this;
        }
    }


}
