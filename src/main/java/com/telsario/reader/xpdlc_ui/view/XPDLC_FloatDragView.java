/*
 * Builds a draggable floating image button inside a caller's RelativeLayout, lets the user drag it
 * within fixed screen margins, and then slides it to the nearer side edge. addFloatDragView sizes
 * the view and adds it unless the parent tree already holds one. getFloatDragView builds or reuses
 * the tagged container and installs the touch listener. That listener moves the view by raw touch
 * deltas, pins the drop spot into margins on release, and hands off to setImageViewNearEdge, which
 * animates and then pins the final spot. Screen size and last edge position are static, so all
 * instances share them.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

/*
* 悬浮拖动页面广告工具类
* */
public class XPDLC_FloatDragView {

    /**
     * Floating container, reused by getFloatDragView while it still has its image child; remove
     * empties and hides it.
     */
    private RelativeLayout mImageView;
    /**
     * Static screen bounds, overwritten by each constructor and used to clamp drags and choose the
     * nearer edge.
     */
    private static int mScreenWidth = -1;
    private static int mScreenHeight = -1;
    /**
     * Left and top recorded after the last snap to an edge, shared by all instances because it is
     * static.
     */
    private static int[] lastPosition;
    private final Activity context;
    /**
     * Raw screen coordinates of the previous touch point; each move is measured from these.
     */
    private int relativeMoveX;
    private int relativeMoveY;
    /**
     * Set once a move in the current gesture has shifted the view; ACTION_UP checks it to decide
     * whether to pin and snap.
     */
    private boolean isIntercept = false;
    private int mImageViewWidth;
    private int mImageViewHeight;

    public XPDLC_FloatDragView(Activity context) {
        this.context = context;
        mScreenWidth = XPDLC_ScreenSizeUtils.getInstance(context).getScreenWidth();
        mScreenHeight = XPDLC_ScreenSizeUtils.getScreenHeight(context);
        lastPosition = new int[]{0, 0};  //左顶点
    }

    public void addFloatDragView(Activity activity, RelativeLayout parent, View.OnClickListener onClickListener) {
        //宽高比 107:136
        mImageViewWidth = XPDLC_ImageUtil.dp2px(activity, 55.0F);
        // Keeps the 107:136 ratio in integer math; a 165 px width gives 165*136/107 = 22440/107 =
        // 209 px, truncated.
        mImageViewHeight = (mImageViewWidth * 136) / 107;

        mImageView = getFloatDragView(onClickListener);
        // Adding is skipped when any descendant already carries the float tag, so repeated calls
        // do not stack duplicates.
        if (!hasTaggedChild(parent)) {
            parent.addView(mImageView);
            // The cast holds because this class only ever gives the container
            // RelativeLayout.LayoutParams.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
            params.width = mImageViewWidth;
            params.height = mImageViewHeight;
            mImageView.setLayoutParams(params);
        }
    }


    /**
     * Returns the container as is, made visible, while it still has its image. Otherwise it
     * creates and tags the container once, or refills one emptied by remove. It then adds a fresh
     * image, click and touch handling, and bottom-right placement.
     */
    private RelativeLayout getFloatDragView(View.OnClickListener onClickListener) {
        if (mImageView != null && mImageView.getChildCount() != 0) {
            if (mImageView.getVisibility() != View.VISIBLE) mImageView.setVisibility(View.VISIBLE);
            return mImageView;
        } else if (mImageView == null) {
            mImageView = new RelativeLayout(context);
            mImageView.setTag("123456789");
        }
        mImageView.setVisibility(View.VISIBLE);
        // The container takes the clicks; the image below is non-clickable and disabled, so taps
        // go to onClickListener.
        mImageView.setClickable(true);
        mImageView.setFocusable(true);
        if (onClickListener != null) mImageView.setOnClickListener(onClickListener);

        ImageView imageView = new ImageView(context);

        imageView.setClickable(false);
        imageView.setFocusable(false);
        imageView.setEnabled(false);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Glide.with(context).load(R.mipmap.ic_float_red_package).into(imageView);

        RelativeLayout.LayoutParams lp_imageView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mImageView.addView(imageView, lp_imageView);
        RelativeLayout.LayoutParams lp_root = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Starts 15 px from the right and 250 px from the bottom, the same insets the drag clamp
        // uses.
        lp_root.setMargins(0, 0, 15, 250);

        //右下角对齐
        lp_root.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_root.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        lp_root.width = mImageViewWidth;
        lp_root.height = mImageViewHeight;

        mImageView.setLayoutParams(lp_root);
        setFloatDragViewTouch(mImageView);
        return mImageView;
    }

    //设置悬浮控件的触摸监听
    private void setFloatDragViewTouch(final RelativeLayout view) {
        // Deltas come from raw screen coordinates, but layout() takes parent coordinates, so the
        // clamps compare parent positions against the screen size.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:{
                        isIntercept = false;
                        relativeMoveX = (int) event.getRawX();
                        relativeMoveY = (int) event.getRawY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int offsetX = (int) event.getRawX() - relativeMoveX;
                        int offsetY = (int) event.getRawY() - relativeMoveY;
                        int distance = (int) Math.sqrt(offsetX * offsetX + offsetY * offsetY);
                        // A zero-length move leaves the view in place and does not mark a drag.
                        if (distance == 0) {
                            isIntercept = false;
                        } else {
                            isIntercept = true;
                            int l = v.getLeft() + offsetX;
                            int t = v.getTop() + offsetY;
                            int r = v.getRight() + offsetX;
                            int b = v.getBottom() + offsetY;
                            // Clamps the box to a 15 px side margin and a 250 px top and bottom
                            // margin while keeping its size. On a 1080 px screen, a 165 px wide
                            // view dragged past the right edge gets r = 1065 and l = 900.
                            if (l < 15) {
                                l = 15;
                                r = 15 + v.getWidth();
                            }
                            if (r > mScreenWidth - 15) {
                                r = mScreenWidth - 15;
                                l = r - v.getWidth();
                            }
                            if (t < 250) {
                                t = 250;
                                b = t + v.getHeight();
                            }
                            if (b > mScreenHeight - 250) {
                                b = mScreenHeight - 250;
                                t = b - v.getHeight();
                            }
                            // layout() holds only until the next layout pass; ACTION_UP turns the
                            // position into margins so it persists.
                            v.layout(l, t, r, b);
                            // Moves the reference point forward so the next move adds only the new
                            // delta.
                            relativeMoveX = (int) event.getRawX();
                            relativeMoveY = (int) event.getRawY();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:{
                        if (isIntercept) {
                            // Replaces the bottom-right rules with top-left margins at the drop
                            // spot, so the edge animation starts where the finger left the view.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(v.getLeft(), v.getTop(), 0, 0);

                            params.width = mImageViewWidth;
                            params.height = mImageViewHeight;

                            v.setLayoutParams(params);
                            setImageViewNearEdge(v);
                        }
                        break;
                    }
                }
                // Returning true after a drag consumes the gesture; a tap with no movement returns
                // false, so the click path runs.
                return isIntercept;
            }
        });
    }

    /**
     * A TranslateAnimation moves only the drawing, so on end the animation is cleared and margins
     * for the final spot are written. On a 1080 px screen, a left of 600 is past 540, so a 165 px
     * view moves right by 1080-600-165-15 = 300 px.
     */
    private void setImageViewNearEdge(final View view) {
        if (view.getLeft() < mScreenWidth / 2) {
            // 靠左动画
            TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                    -view.getLeft() + 15, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            animation.setDuration(400);
            animation.setRepeatCount(0);
            // fillAfter keeps the drawn offset until onAnimationEnd applies the matching margins,
            // so the view does not jump back.
            animation.setFillAfter(true);
            animation.setRepeatMode(0);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    view.clearAnimation();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(15, view.getTop(), 0, 0);

                    params.width = mImageViewWidth;
                    params.height = mImageViewHeight;

                    view.setLayoutParams(params);
                    view.postInvalidateOnAnimation();

                    // A left snap is stored as x 0, although the margin applied is 15.
                    lastPosition[0] = 0;
                    lastPosition[1] = view.getTop();
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
            view.startAnimation(animation);
        } else {
            // 靠右动画
            TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                    mScreenWidth - view.getLeft() - view.getWidth() - 15, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            animation.setDuration(400);
            animation.setRepeatCount(0);
            animation.setRepeatMode(0);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    view.clearAnimation();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                    params.setMargins(mScreenWidth - view.getWidth() - 15, view.getTop(), 0, 0);

                    params.width = mImageViewWidth;
                    params.height = mImageViewHeight;

                    view.setLayoutParams(params);
                    view.postInvalidateOnAnimation();

                    // A right snap stores the screen width minus the view width, without the 15 px
                    // inset used for the margin.
                    lastPosition[0] = mScreenWidth - view.getWidth();
                    lastPosition[1] = view.getTop();
                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationStart(Animation animation) {

                }
            });
            view.startAnimation(animation);
        }
    }

    /**
     * Keeps the container attached and referenced; the next getFloatDragView call finds no
     * children and rebuilds the image into it.
     */
    public void remove() {
        if (mImageView != null) {
            mImageView.removeAllViews();
            mImageView.setVisibility(View.GONE);
        }
    }

    // 遍历子控件是否存在该悬浮红包
    private Boolean hasTaggedChild(View v) {
        // Depth-first search of the whole subtree for the float tag; it returns true at the first
        // direct match and otherwise ORs in each child's result. A non-ViewGroup or childless view
        // gives false.
        Boolean result = false;
        if (v instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) v;

            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                if (child.getTag() != null && String.valueOf(child.getTag()).equals("123456789")) {
                    return true;
                }
                result = result || hasTaggedChild(child);
            }
        }
        return result;
    }
}
