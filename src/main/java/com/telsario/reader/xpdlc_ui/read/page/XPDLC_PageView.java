/*
 * Hosts one page animation and one page loader and connects them to touch input. A known view size
 * picks an animation sized to the view for the current page mode, and the loader paginates for
 * that size and paints pages into the animation's bitmaps. Until a nonzero size arrives there is
 * no animation, so drawing, touch and redraw requests do nothing. Touches pass the touch
 * listener's gate to the animation, which calls hasPrev or hasNext to get the target page drawn.
 * It then calls pageTurned or pageCancel to settle the loader and put the panels back.
 */
package com.telsario.reader.xpdlc_ui.read.page;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;
import com.telsario.reader.xpdlc_ui.read.animation.XPDLC_CoverPageAnim;
import com.telsario.reader.xpdlc_ui.read.animation.XPDLC_HorizonPageAnim;
import com.telsario.reader.xpdlc_ui.read.animation.XPDLC_NonePageAnim;
import com.telsario.reader.xpdlc_ui.read.animation.XPDLC_ScrollPageAnim;
import com.telsario.reader.xpdlc_ui.read.animation.XPDLC_SimulationPageAnim;
import com.telsario.reader.xpdlc_ui.read.animation.XPDLC_SlidePageAnim;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ReadSettingManager;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_TouchListener;
import com.telsario.reader.xpdlc_ui.read.util.XPDLC_AddPageViewUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

/**
 * The paged reading surface. The loader draws pages into the animation's bitmaps; the page's
 * panels (cover page, author words, purchase, retry, ad) are child views laid over the drawn page
 * once a turn has settled.
 */
public class XPDLC_PageView extends FrameLayout implements XPDLC_HorizonPageAnim.OnPageChangeListener {

    /**
     * Null until a nonzero size is known, and replaced with a new object on every size or mode
     * change, so a held reference can go stale.
     */
    public XPDLC_HorizonPageAnim mPageAnim;
    public XPDLC_TouchListener mTouchListener;
    public XPDLC_AddPageViewUtils addPageViewUtils;
    private XPDLC_PageLoader mPageLoader;
    /**
     * Kept even while the size is unknown, so setPageMode can build the matching animation once a
     * size arrives.
     */
    private XPDLC_PageMode mPageMode = XPDLC_PageMode.COVER;
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Decided on ACTION_DOWN and held for the rest of that gesture, so its MOVE and UP events
     * follow the same choice.
     */
    private boolean mCanTouch = true;

    public XPDLC_PageView(Context context) {
        this(context, null);
    }

    public XPDLC_PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPDLC_PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A FrameLayout skips its own onDraw by default; without this the animation's bitmaps
        // would never be painted.
        setWillNotDraw(false);
        mPageMode = XPDLC_ReadSettingManager.getInstance().getPageMode();
    }

    /**
     * Builds a new loader for the book; the overlay helper is built after it and captures
     * mTouchListener, so setTouchListener must come first.
     */
    public XPDLC_PageLoader getPageLoader(XPDLC_ReadActivity activity, XPDLC_Book book, long markId) {
        if (mPageLoader != null) mPageLoader.closeBook();
        removeAllViews();
        mPageLoader = new XPDLC_PageLoader(this, book, activity, markId);
        addPageViewUtils = new XPDLC_AddPageViewUtils(activity, mPageLoader, this);
        // If the size is already known, the new loader is prepared at once; otherwise the first
        // onSizeChanged prepares it through initScreenSize.
        if (mViewWidth > 0) mPageLoader.prepareDisplay(mViewWidth, mViewHeight);
        return mPageLoader;
    }

    public void setTouchListener(XPDLC_ReadActivity activity, XPDLC_TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are ignored so a collapsed view does not rebuild the animation or paginate
        // for nothing.
        if (w > 0 && h > 0) initScreenSize(w, h, false);
    }

    /**
     * Sets the drawing size; 0 keeps the view's own width or height (or the screen's before layout).
     * A change, or force, rebuilds the animation and repaginates.
     */
    public void initScreenSize(int width, int height, boolean force) {
        if (width <= 0) width = getWidth() > 0 ? getWidth() : XPDLC_ScreenSizeUtils.getInstance(getContext()).getScreenWidth();
        if (height <= 0) height = getHeight() > 0 ? getHeight() : XPDLC_ScreenSizeUtils.getInstance(getContext()).getScreenHeight();
        // Example: a second call with 1080 by 1920 and force false returns here, keeping the
        // current animation and pagination.
        if (!force && width == mViewWidth && height == mViewHeight) return;
        mViewWidth = width;
        mViewHeight = height;
        // The animation is rebuilt before the loader repaginates, so the loader draws into bitmaps
        // of the new size.
        setPageMode(mPageMode);
        if (mPageLoader != null) mPageLoader.prepareDisplay(width, height);
    }

    public void setPageMode(XPDLC_PageMode pageMode) {
        mPageMode = pageMode;
        // Only the mode is stored here; the animation is built later by initScreenSize.
        if (mViewWidth == 0 || mViewHeight == 0) return;
        switch (pageMode) {
            case SIMULATION:
                mPageAnim = new XPDLC_SimulationPageAnim(mViewWidth, mViewHeight, this, this);
                break;
            case SLIDE:
                mPageAnim = new XPDLC_SlidePageAnim(mViewWidth, mViewHeight, this, this);
                break;
            case NONE:
                mPageAnim = new XPDLC_NonePageAnim(mViewWidth, mViewHeight, this, this);
                break;
            case SCROLL:
                mPageAnim = new XPDLC_ScrollPageAnim(mViewWidth, mViewHeight, this, this);
                break;
            // COVER and any other unlisted mode fall back to the cover animation.
            default:
                mPageAnim = new XPDLC_CoverPageAnim(mViewWidth, mViewHeight, this, this);
                break;
        }
        // A fresh animation starts with empty bitmaps, so the current page is drawn again if the
        // loader is ready.
        if (mPageLoader != null && mPageLoader.isPrepared()) drawCurPage(false);
    }

    public boolean isRunning() {
        return mPageAnim != null && mPageAnim.isRunning();
    }

    /**
     * Redraws the current page (and its panels) onto the page shown.
     */
    public void drawCurPage(boolean isUpdate) {
        if (mPageAnim == null || mPageLoader == null) return;
        // With isUpdate true the page is repainted but the panel views stay as they are.
        mPageLoader.drawPage(mPageAnim.getBgBitmap(), isUpdate);
        if (!isUpdate) updateOverlays();
        invalidate();
    }

    private void updateOverlays() {
        removeAllViews();
        if (mPageLoader != null && addPageViewUtils != null) mPageLoader.addOverlays(addPageViewUtils);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageAnim != null) mPageAnim.draw(canvas);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mPageAnim != null) mPageAnim.scrollAnim();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // True is returned on every path so this view keeps receiving the rest of each gesture.
        super.onTouchEvent(event);
        if (mPageAnim == null || mPageLoader == null || !mPageLoader.isPrepared()) return true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The listener answers false when this touch only closed the menu.
            mCanTouch = mTouchListener == null || mTouchListener.onTouch();
        }
        if (mCanTouch) mPageAnim.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean hasPrev() {
        // When the loader reports no previous page, nothing is drawn and the animation does not
        // turn.
        if (!mPageLoader.prev()) return false;
        startTurn();
        return true;
    }

    @Override
    public boolean hasNext() {
        if (!mPageLoader.next()) {
            // Past the book's last page the reader opens the end page.
            if (mPageLoader.isBookEnd() && mTouchListener != null) mTouchListener.nextPage(false, false);
            return false;
        }
        startTurn();
        return true;
    }

    // The target page is drawn into the next bitmap; panels leave while the page moves.
    private void startTurn() {
        removeAllViews();
        mPageLoader.drawPage(mPageAnim.getNextBitmap(), false);
    }

    @Override
    public void pageCancel() {
        // The loader goes back to the page shown before the drag, and that page's panels are laid
        // over it again.
        mPageLoader.pageCancel();
        updateOverlays();
    }

    @Override
    public void pageTurned(boolean isNext) {
        mPageLoader.pageTurned(isNext);
        // The panels are rebuilt for the page that is now current.
        updateOverlays();
        if (mTouchListener != null) {
            if (isNext) {
                // The second argument is true only when a chapter is loaded and its next_chapter
                // is nonzero.
                mTouchListener.nextPage(true, mPageLoader.bookChapter != null && mPageLoader.bookChapter.next_chapter != 0);
            } else {
                mTouchListener.prePage();
            }
        }
    }

    @Override
    public void center() {
        // Called by the animation for a tap that turns no page; the listener gets true as its only
        // argument.
        if (mTouchListener != null) mTouchListener.center(true);
    }
}
