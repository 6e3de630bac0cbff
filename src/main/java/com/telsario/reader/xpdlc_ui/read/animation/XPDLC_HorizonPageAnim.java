/*
 * Expects callers to hand every MotionEvent to onTouchEvent, to call scrollAnim repeatedly while
 * isRunning is true, and to call draw for each frame. Subclasses paint the moving state in
 * drawMove from offset(), mCurBitmap and mNextBitmap, and may override startAnim to change the
 * travel or the duration. The listener's hasNext or hasPrev is asked before any turn begins. A
 * completed turn swaps the two bitmaps, so the page turned to becomes the current one without
 * allocating.
 */
package com.telsario.reader.xpdlc_ui.read.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * Page turning between two bitmaps: the page shown and the page it turns to. A drag or a tap
 * on either half asks the listener for the neighbouring page (which draws it into the next
 * bitmap), then a Scroller moves the touch point to the end, or back when the drag reversed. A tap
 * in the middle of the page is reported as a centre tap.
 */
public abstract class XPDLC_HorizonPageAnim {

    public interface OnPageChangeListener {
        boolean hasPrev();

        boolean hasNext();

        void pageCancel();

        void pageTurned(boolean isNext);

        void center();
    }

    /**
     * Full-travel time in milliseconds; a shorter remaining distance gets a proportionally shorter
     * time in startSlide.
     */
    private static final int DURATION = 400;

    protected final View mView;
    protected final OnPageChangeListener mListener;
    protected final int mViewWidth;
    protected final int mViewHeight;
    private final Scroller mScroller;
    private final int mTouchSlop;
    protected Bitmap mCurBitmap;
    protected Bitmap mNextBitmap;
    protected float mStartX, mStartY, mTouchX, mTouchY;
    /**
     * True for a forward turn, which is a drag toward smaller x (or y) or a tap on the right (or
     * lower) half.
     */
    protected boolean isNext;
    /**
     * True when the turn should settle back on the current page; finishAnim then calls pageCancel
     * instead of swapping.
     */
    protected boolean isCancel;
    protected boolean isRunning;
    /**
     * isMove turns true once the finger passes touch slop; noNext makes the rest of the gesture do
     * nothing when there is no page in the chosen direction; hasDirection fixes the direction on
     * the first drag step.
     */
    private boolean isMove, noNext, hasDirection;

    public XPDLC_HorizonPageAnim(int width, int height, View view, OnPageChangeListener listener) {
        mViewWidth = width;
        mViewHeight = height;
        mView = view;
        mListener = listener;
        // The decelerating interpolator makes the slide slow down as it nears its end.
        mScroller = new Scroller(view.getContext(), new DecelerateInterpolator());
        mTouchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        // Two full-size ARGB_8888 bitmaps at 4 bytes a pixel: a 1080 x 1920 view costs about 8.3
        // MB for each one.
        mCurBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mNextBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Vertical animations turn by the y axis.
     */
    protected boolean isVertical() {
        return false;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public Bitmap getBgBitmap() {
        return mCurBitmap;
    }

    public Bitmap getNextBitmap() {
        return mNextBitmap;
    }

    /**
     * Always returns true, consuming the whole gesture so that the moves and the up keep coming
     * here.
     */
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float pos = isVertical() ? y : x;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Any turn still running is first jumped to its end and finished, so the new
                // gesture starts on a settled page.
                abortAnim();
                mStartX = mTouchX = x;
                mStartY = mTouchY = y;
                isMove = noNext = hasDirection = isCancel = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMove) {
                    isMove = Math.abs(mStartX - x) > mTouchSlop || Math.abs(mStartY - y) > mTouchSlop;
                }
                if (!isMove || noNext) break;
                if (!hasDirection) {
                    hasDirection = true;
                    // The direction comes from the first step past slop and is never changed later
                    // in the gesture: ending left of (or above) the start point means next.
                    isNext = pos < (isVertical() ? mStartY : mStartX);
                    if (!(isNext ? mListener.hasNext() : mListener.hasPrev())) {
                        noNext = true;
                        break;
                    }
                } else {
                    float last = isVertical() ? mTouchY : mTouchX;
                    // The last step decides: while turning forward, a step back to the right (or
                    // down) marks the turn as cancelled, for example last x 300 and now 310. An
                    // unchanged position keeps the earlier verdict.
                    if (pos != last) isCancel = isNext ? pos > last : pos < last;
                }
                mTouchX = x;
                mTouchY = y;
                isRunning = true;
                mView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isMove) {
                    if (event.getAction() == MotionEvent.ACTION_CANCEL) return true;
                    // The centre zone is the middle third of the width and the middle half of the
                    // height: on a 1080 x 1920 view that is x in (360, 720) and y in (480, 1440).
                    if (x > mViewWidth / 3f && x < mViewWidth * 2 / 3f && y > mViewHeight / 4f && y < mViewHeight * 3 / 4f) {
                        mListener.center();
                        return true;
                    }
                    // Outside the centre, a tap is a forward turn on the right (or lower) half and
                    // a backward turn otherwise.
                    isNext = isVertical() ? y >= mViewHeight / 2f : x >= mViewWidth / 2f;
                    if (!(isNext ? mListener.hasNext() : mListener.hasPrev())) return true;
                    isCancel = false;
                    isRunning = true;
                } else if (noNext || !hasDirection) {
                    return true;
                }
                startAnim();
                mView.invalidate();
                break;
        }
        return true;
    }

    /**
     * Turns one page by itself, as auto-read does.
     */
    public void nextPage(boolean next) {
        if (isRunning) return;
        isNext = next;
        if (!(next ? mListener.hasNext() : mListener.hasPrev())) return;
        isCancel = false;
        // Start and touch points are set equal, so the drag distance is 0 and startSlide plays the
        // full travel from the page edge.
        mStartX = mTouchX = next ? mViewWidth : 0;
        mStartY = mTouchY = next ? mViewHeight : 0;
        isRunning = true;
        startAnim();
        mView.invalidate();
    }

    public void draw(Canvas canvas) {
        if (isRunning) {
            drawMove(canvas);
        } else {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
        }
    }

    protected abstract void drawMove(Canvas canvas);

    /**
     * The drag distance along the turning axis, kept on the side the turn goes to.
     */
    protected float offset() {
        // Example: while turning forward, a finger that went 20 px right of its start gives 0, so
        // the page stays flat; 50 px left gives -50.
        float d = isVertical() ? mTouchY - mStartY : mTouchX - mStartX;
        return isNext ? Math.min(d, 0) : Math.max(d, 0);
    }

    protected void startAnim() {
        startSlide(isVertical() ? mViewHeight : mViewWidth, DURATION);
    }

    /**
     * Moves the drag distance to travel (the full turn) or back to 0 when cancelled.
     */
    protected void startSlide(int travel, int duration) {
        float d = isVertical() ? mTouchY - mStartY : mTouchX - mStartX;
        int target = isCancel ? 0 : (isNext ? -travel : travel);
        int delta = (int) (target - d);
        // Time is proportional to the distance still to go, with a floor of a quarter of the
        // duration. With width 1080 and a forward drag at -270, target -1080 gives delta -810 and
        // 300 ms. A cancel from there gives delta 270 and max(100, 100), which is 100 ms.
        int time = travel == 0 ? duration : Math.max(duration / 4, (int) (duration * Math.abs(delta) / (float) travel));
        if (isVertical()) {
            mScroller.startScroll((int) mTouchX, (int) mTouchY, 0, delta, time);
        } else {
            mScroller.startScroll((int) mTouchX, (int) mTouchY, delta, 0, time);
        }
    }

    public void scrollAnim() {
        // Returns false once the scroll is over, so extra calls after the end do nothing.
        if (!mScroller.computeScrollOffset()) return;
        mTouchX = mScroller.getCurrX();
        mTouchY = mScroller.getCurrY();
        // The touch point is updated before finishing, so the final frame is drawn at the
        // scroller's end position.
        if (mScroller.isFinished()) finishAnim();
        mView.postInvalidate();
    }

    public void abortAnim() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            // Jumps to the scroll's end so an interrupted turn still completes or cancels, and the
            // listener still hears about it.
            mTouchX = mScroller.getFinalX();
            mTouchY = mScroller.getFinalY();
            finishAnim();
            mView.postInvalidate();
        }
    }

    private void finishAnim() {
        // Guards against finishing twice, since both scrollAnim and abortAnim can reach this
        // point.
        if (!isRunning) return;
        isRunning = false;
        if (isCancel) {
            mListener.pageCancel();
        } else {
            // Swapping makes the page turned to current and leaves the old bitmap free for the
            // next neighbour page.
            Bitmap bitmap = mCurBitmap;
            mCurBitmap = mNextBitmap;
            mNextBitmap = bitmap;
            mListener.pageTurned(isNext);
        }
    }
}
