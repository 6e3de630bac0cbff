/*
 * Shows a one-time coach mark over the whole activity window. The Builder fills the fields, and
 * show() attaches the overlay to the decor view, computes the hole around the target in window
 * coordinates and places the optional guide view beside it. onDraw then paints the dim colour with
 * the hole cut out, and a tap calls hide(), which detaches the overlay and stores the shown flag.
 * show() reads the target's size and position at that moment, so the target must already be laid
 * out.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;

/**
 * First-run guide: dims the whole window except a hole around the target view and places a
 * custom guide view next to it. Once dismissed it stores "XPDLC_GuideView" = true, which the
 * callers check so the guide is shown only once.
 */
public class XPDLC_GuideView extends FrameLayout {

    public enum Direction {LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM}

    public enum MyShape {CIRCULAR, ELLIPSE, RECTANGULAR}

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF hole = new RectF();
    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.CIRCULAR;
    /**
     * The default dim is an ARGB value: black with alpha 0xB3, about 70% opaque.
     */
    private int bgColor = 0xB3000000;
    private boolean onClickExit = true;
    private int offsetX, offsetY;

    public XPDLC_GuideView(Context context) {
        this(context, null);
    }

    public XPDLC_GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPDLC_GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found, since the view may be built with a
     * wrapped context; it returns null if there is none.
     */
    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    public void show() {
        Activity activity = activity();
        // Returns without effect when there is no activity or target, or when the overlay is
        // already attached, so a second show() adds nothing.
        if (activity == null || targetView == null || getParent() != null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The overlay fills the decor view, whose origin is the window's, so window coordinates apply.
        int[] loc = new int[2];
        targetView.getLocationInWindow(loc);
        int w = targetView.getWidth(), h = targetView.getHeight();
        if (shape == MyShape.CIRCULAR) {
            // The circle's radius is half the larger side, around the target's centre; a 100x40
            // target gets a 100-px circle covering it fully.
            float r = Math.max(w, h) / 2f, cx = loc[0] + w / 2f, cy = loc[1] + h / 2f;
            hole.set(cx - r, cy - r, cx + r, cy + r);
        } else {
            // ELLIPSE and RECTANGULAR both use the target's bounds; onDraw turns the ellipse into
            // an oval in them.
            hole.set(loc[0], loc[1], loc[0] + w, loc[1] + h);
        }
        if (customGuideView != null) {
            // The guide is detached from any earlier parent first, because addView throws for a
            // view that already has one.
            if (customGuideView.getParent() instanceof ViewGroup)
                ((ViewGroup) customGuideView.getParent()).removeView(customGuideView);
            addView(customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // The window size bounds the clamp below: a guide 300 px wide placed at x 900 in a
            // 1080-px window moves back to x 780.
            int screenW = decor.getWidth(), screenH = decor.getHeight();
            // The guide is measured by hand because the overlay has not been laid out yet; AT_MOST
            // lets it wrap its content without exceeding the window.
            customGuideView.measure(MeasureSpec.makeMeasureSpec(screenW, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(screenH, MeasureSpec.AT_MOST));
            int gw = customGuideView.getMeasuredWidth(), gh = customGuideView.getMeasuredHeight();
            float x, y;
            // Each direction puts a corner of the guide against the hole; the default (BOTTOM)
            // aligns the left edges and places the guide just below the hole.
            switch (direction) {
                case TOP: x = hole.left; y = hole.top - gh; break;
                case LEFT: x = hole.left - gw; y = hole.top; break;
                case RIGHT: x = hole.right; y = hole.top; break;
                case LEFT_TOP: x = hole.left - gw; y = hole.top - gh; break;
                case LEFT_BOTTOM: x = hole.left - gw; y = hole.bottom; break;
                case RIGHT_TOP: x = hole.right; y = hole.top - gh; break;
                case RIGHT_BOTTOM: x = hole.right; y = hole.bottom; break;
                default: x = hole.left; y = hole.bottom; break;
            }
            // Kept inside the window.
            customGuideView.setX(Math.max(0, Math.min(x + offsetX, screenW - gw)));
            customGuideView.setY(Math.max(0, Math.min(y + offsetY, screenH - gh)));
        }
        invalidate();
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        // The flag is written on every hide, even when the overlay was not attached.
        XPDLC_ShareUtils.putBoolean(getContext(), "XPDLC_GuideView", true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The even-odd fill leaves the hole shape inside the full rectangle unpainted, so the
        // target shows through the dim layer.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (targetView != null) {
            if (shape == MyShape.RECTANGULAR) path.addRect(hole, Path.Direction.CW);
            else path.addOval(hole, Path.Direction.CW);
        }
        paint.setColor(bgColor);
        canvas.drawPath(path, paint);
    }

    // The overlay takes every touch; a tap dismisses it when onClickExit is set.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP dismisses, so the whole gesture is consumed first; with onClickExit false
        // the overlay stays and blocks touches until hide() is called.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && onClickExit) hide();
        return true;
    }

    /**
     * Writes straight into the single XPDLC_GuideView made in its constructor, so build() returns
     * that same instance each time, and setters called after build still change it.
     */
    public static class Builder {
        private final XPDLC_GuideView guideView;

        private Builder(Context context) {
            guideView = new XPDLC_GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgColor = color;
            return this;
        }

        public Builder setOnclickExit(boolean exit) {
            guideView.onClickExit = exit;
            return this;
        }

        /**
         * The offsets are in px and are added to the computed guide position before the clamp to
         * the window.
         */
        public Builder setOffset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        public XPDLC_GuideView build() {
            return guideView;
        }
    }
}
