// Stand-in for SmartRefreshLayout 1.x: only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

/**
 * Wraps one scrolling child. Dragging down at its top edge (or up at its bottom edge) past the touch
 * slop enters PullDownToRefresh (PullUpToLoad) and drags the child along; releasing springs it back
 * and returns to None.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private OnMultiPurposeListener listener;
    private RefreshState state = RefreshState.None;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        this.listener = listener;
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void setState(RefreshState newState) {
        if (newState == state) {
            return;
        }
        RefreshState old = state;
        state = newState;
        if (listener != null) {
            listener.onStateChanged(this, old, newState);
        }
    }

    // Starts a drag when the finger has moved past the slop and the child can't scroll that way.
    private boolean startDrag(float dy) {
        if (state != RefreshState.None || Math.abs(dy) <= touchSlop) {
            return state != RefreshState.None;
        }
        View c = content();
        if (c != null && c.canScrollVertically(dy > 0 ? -1 : 1)) {
            return false;
        }
        setState(dy > 0 ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY() - downY);
            default:
                return state != RefreshState.None;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (startDrag(dy)) {
                    // Offset follows the finger at half speed, never past the rest position.
                    float offset = state == RefreshState.PullDownToRefresh ? Math.max(0, dy) : Math.min(0, dy);
                    View c = content();
                    if (c != null) {
                        c.setTranslationY(offset / 2);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View c = content();
                if (c != null) {
                    c.animate().translationY(0).setDuration(200).start();
                }
                setState(RefreshState.None);
                return true;
            default:
                return true;
        }
    }
}
