/*
 * A bottom-anchored reading-settings dialog where the reader changes screen brightness, font size,
 * line spacing, the page-turn animation and the page background, or starts automatic page turning.
 * onCreate sizes the window, binds the views with ButterKnife, and caches the shared setting
 * manager plus the activity's page loader and vertical adapter. show() then calls initView, which
 * recolors every control for day or night mode and reflects the stored settings. Each click writes
 * the new value to the setting manager and pushes it to both the page loader and the scroll-mode
 * adapter, so the paged and scrolling readers stay in step.
 */
package com.telsario.reader.xpdlc_ui.read.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;
import com.telsario.reader.xpdlc_ui.read.adapter.XPDLC_ReadBookVerAdapter;
import com.telsario.reader.xpdlc_ui.read.animation.XPDLC_HorizonPageAnim;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ReadSettingManager;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageLoader;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageMode;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageStyle;
import com.telsario.reader.xpdlc_ui.read.util.XPDLC_BrightnessUtil;
import com.telsario.reader.xpdlc_ui.read.util.XPDLC_ScreenUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.seekBar.XPDLC_DragSeekBar;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.util.List;

public class XPDLC_SettingDialog extends Dialog {

    /**
     * Dragging this bar calls changeBright on every progress step, which stores the value and
     * applies it to the window at once.
     */
    @BindView(R.id.dialog_read_setting_bright_seekBar)
    XPDLC_DragSeekBar seekBar;
    /**
     * Four panel backgrounds that initView repaints with rounded fills, darker in night mode.
     */
    @BindViews({R.id.dialog_read_setting_bright_layout, R.id.dialog_read_setting_font_line_spacing_layout, R.id.dialog_read_setting_bg_style_layout, R.id.dialog_read_setting_auto_read_layout})
    List<ConstraintLayout> dialogReadSettingConstraintLayoutList;
    @BindViews({R.id.dialog_read_setting_font_layout, R.id.dialog_read_setting_line_spacing_layout})
    List<ConstraintLayout> dialogReadSettingFontLineSpacingList;
    @BindViews({R.id.dialog_read_setting_bright_low, R.id.dialog_read_setting_bright_high, R.id.dialog_read_setting_auto_read_image})
    List<ImageView> dialogReadSettingImages;
    /**
     * Index 0 is the minus button and index 1 the plus button; judgeFontSize relies on this order
     * to dim the right one.
     */
    @BindViews({R.id.dialog_read_setting_font_subtract, R.id.dialog_read_setting_font_add})
    List<TextView> dialogReadSettingFontTextList;
    /**
     * Index 0 is the "big" spacing button and index 1 the "small" one; setSpacingColor gives its
     * first color to index 0.
     */
    @BindViews({R.id.dialog_read_setting_margin_big, R.id.dialog_read_setting_margin_small})
    List<FrameLayout> dialogReadSettingMarginLayout;
    @BindViews({R.id.dialog_read_setting_margin_big_image, R.id.dialog_read_setting_margin_small_image})
    List<ImageView> dialogReadSettingMarginImage;
    /**
     * Order is simulation, slide, cover, which must match indices 0, 1 and 2 in selectPageMode and
     * setTextViewSelect.
     */
    @BindViews({R.id.dialog_read_setting_style_simulation_line, R.id.dialog_read_setting_style_slide_line, R.id.dialog_read_setting_style_cover_line})
    List<View> dialogReadSettingStyleLineList;
    @BindViews({R.id.dialog_read_setting_style_simulation_title, R.id.dialog_read_setting_style_slide_title, R.id.dialog_read_setting_style_cover_title})
    List<TextView> dialogReadSettingStyleTextList;
    /**
     * Order is white, green, yellow, black, matching indices 0 to 3 chosen in setPageStyleUi.
     */
    @BindViews({R.id.dialog_read_setting_white_bg, R.id.dialog_read_setting_green_bg, R.id.dialog_read_setting_yellow_bg, R.id.dialog_read_setting_black_bg})
    List<FrameLayout> dialogReadSettingBgLayoutList;
    @BindView(R.id.dialog_read_setting_layout)
    LinearLayoutCompat dialogReadSettingLayout;
    @BindView(R.id.dialog_read_setting_auto_read_text)
    TextView dialogReadSettingAutoText;
    /**
     * Cast from the constructor's context; the page loader, adapter, page view and layouts are
     * read straight from its fields.
     */
    private final XPDLC_ReadActivity mContext;
    /**
     * Stays null until setProgressBar is called, and is handed to the auto-progress runner when
     * paged auto reading starts.
     */
    private ProgressBar auto_read_progress_bar;
    private XPDLC_ReadSettingManager config;
    /**
     * Inclusive bounds for the font size buttons, set to 12 and 32 in onCreate.
     */
    private int FONT_SIZE_MIN;
    private int FONT_SIZE_MAX;
    private int currentFontSize;
    /**
     * Current line-spacing mode; the buttons only move between 0.5, 1.0 and 2.0.
     */
    private float MarginMode;
    /**
     * Mode currently applied to the reader; setPageMode compares the new mode with it and still
     * needs the old value while switching.
     */
    private XPDLC_PageMode pageMode;
    /**
     * Last chosen light background, read once in onCreate and then changed only by sePageStyle.
     */
    private XPDLC_PageStyle pageStyle;

    private XPDLC_PageLoader mPageLoader;
    private XPDLC_ReadBookVerAdapter readBookVerAdapter;

    public XPDLC_SettingDialog(Context context) {
        // Any context that is not an XPDLC_ReadActivity makes this cast throw ClassCastException.
        super(context, R.style.setting_dialog);
        mContext = (XPDLC_ReadActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stretches the dialog window to full width and pins it to the bottom edge before the
        // content is set.
        Window win = getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            win.setAttributes(lp);
        }
        setContentView(R.layout.dialog_setting_xpdlc);
        // Binding must follow setContentView, because the annotated fields stay null until the
        // layout exists.
        ButterKnife.bind(this);

        FONT_SIZE_MIN = 12;
        FONT_SIZE_MAX = 32;
        config = XPDLC_ReadSettingManager.getInstance();
        pageStyle = config.getPageStyle();

        // These references are read once, so the activity must already have set them when the
        // dialog is first shown.
        mPageLoader = mContext.mPageLoader;
        readBookVerAdapter = mContext.readBookVerAdapter;

        initListener();
    }

    @Override
    public void show() {
        super.show();
        // Dialog.show runs onCreate on the first call, so initView must come after super.show or
        // the bound views would still be null; every later show re-reads the settings as well.
        initView();
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = dialogReadSettingLayout.getLayoutParams();
        layoutParams.width = XPDLC_ScreenSizeUtils.getInstance(mContext).getScreenWidth();
        dialogReadSettingLayout.setLayoutParams(layoutParams);
        dialogReadSettingLayout.setBackground(XPDLC_MyShape.setMyShapeRadiusWithBg(mContext, 8, 8, 0, 0,
                ContextCompat.getColor(mContext, XPDLC_BWNApplication.applicationContext.isUseNightMode() ? R.color.black_1c : R.color.white_fa)));
        for (ConstraintLayout layout : dialogReadSettingConstraintLayoutList) {
            layout.setBackground(XPDLC_MyShape.setMyShape(mContext, 20,
                    ContextCompat.getColor(mContext, XPDLC_BWNApplication.applicationContext.isUseNightMode() ? R.color.black_2c : R.color.white_f5)));
        }
        for (ConstraintLayout layout : dialogReadSettingFontLineSpacingList) {
            layout.setBackground(XPDLC_MyShape.setMyShape(mContext, 20,
                    ContextCompat.getColor(mContext, XPDLC_BWNApplication.applicationContext.isUseNightMode() ? R.color.gray_46 : R.color.white)));

        }
        for (ImageView view : dialogReadSettingImages) {
            XPDLC_ColorsUtil.setTintColor(view, ContextCompat.getColor(mContext, XPDLC_BWNApplication.applicationContext.isUseNightMode() ? R.color.gray_46 : R.color.black_3));
        }
        setSeekBarColor();
        dialogReadSettingAutoText.setTextColor(ContextCompat.getColor(mContext, XPDLC_BWNApplication.applicationContext.isUseNightMode() ? R.color.gray_7f : R.color.black_3));

        // The stored brightness is a float, and setBrightness truncates it to an int for the seek
        // bar.
        setBrightness(config.getBrightness());

        currentFontSize = config.getRealTextSize();
        judgeFontSize(currentFontSize);
        MarginMode = config.getLineSpacingMode();
        // Passing true only repaints the spacing buttons; no setting is written back during setup.
        selectLineSpacing(MarginMode, true);
        pageMode = config.getPageMode();
        selectPageMode(pageMode);

        // In night mode every background swatch is dimmed to 0.7 alpha and NIGHT is passed, which
        // has no case in setPageStyleUi, so no swatch gets the selected outline.
        if (XPDLC_BWNApplication.applicationContext.isUseNightMode()) {
            for (FrameLayout layout : dialogReadSettingBgLayoutList) {
                layout.setAlpha(0.7f);
            }
            setPageStyleUi(XPDLC_PageStyle.NIGHT, true);
        } else {
            setPageStyleUi(pageStyle, true);
        }
    }


    private void initListener() {
        // onStart and onStop do nothing; only progress changes matter.
        seekBar.setDragProgressListener(new XPDLC_DragSeekBar.DragProgressListener() {
            @Override
            public void onProgressChanged(int progress) {
                changeBright(progress);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * Must be called before the auto-read button is tapped in a paged mode, otherwise null is
     * passed on to the runner.
     */
    public void setProgressBar(ProgressBar auto_read_progress_bar) {
        this.auto_read_progress_bar = auto_read_progress_bar;
    }

    @OnClick({R.id.dialog_read_setting_font_subtract, R.id.dialog_read_setting_font_add, R.id.dialog_read_setting_margin_big, R.id.dialog_read_setting_margin_small,
            R.id.dialog_read_setting_style_cover, R.id.dialog_read_setting_style_simulation, R.id.dialog_read_setting_style_slide, R.id.dialog_read_setting_white_bg,
            R.id.dialog_read_setting_green_bg, R.id.dialog_read_setting_yellow_bg, R.id.dialog_read_setting_black_bg, R.id.dialog_read_setting_auto_read_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_read_setting_font_subtract:
                // At 13 a tap lowers the size to 12 and judgeFontSize dims the minus button; at 12
                // the tap is ignored.
                if (currentFontSize > FONT_SIZE_MIN) {
                    currentFontSize--;
                    setFontSize(currentFontSize);
                }
                break;
            case R.id.dialog_read_setting_font_add:
                if (currentFontSize < FONT_SIZE_MAX) {
                    currentFontSize++;
                    setFontSize(currentFontSize);
                }
                break;
            // Both spacing buttons step through 0.5, 1.0 and 2.0 one level per tap; "small" raises
            // the value, so 0.5 becomes 1.0 and 1.0 becomes 2.0, and at 2.0 the tap is ignored.
            // Exact float equality holds because each value is assigned from the same literals.
            case R.id.dialog_read_setting_margin_small:
                if (MarginMode != 2.0f) {
                    if (MarginMode == 0.5f) {
                        selectLineSpacing(1.0f, false);
                    } else if (MarginMode == 1.0f) {
                        selectLineSpacing(2.0f, false);
                    }
                }
                break;
            // "Big" moves the other way: 2.0 becomes 1.0, 1.0 becomes 0.5, and at 0.5 nothing
            // happens.
            case R.id.dialog_read_setting_margin_big:
                if (MarginMode != 0.5f) {
                    if (MarginMode == 2.0f) {
                        selectLineSpacing(1.0f, false);
                    } else if (MarginMode == 1.0f) {
                        selectLineSpacing(0.5f, false);
                    }
                }
                break;
            case R.id.dialog_read_setting_style_simulation:
                setPageMode(XPDLC_PageMode.SIMULATION);
                break;
            case R.id.dialog_read_setting_style_slide:
                setPageMode(XPDLC_PageMode.SLIDE);
                break;
            case R.id.dialog_read_setting_style_cover:
                setPageMode(XPDLC_PageMode.COVER);
                break;
            // Swatches map to styles as white to BG_4, green to BG_1, yellow to BG_0 and black to
            // BG_7, the reverse of the indices used in setPageStyleUi.
            case R.id.dialog_read_setting_white_bg:
                sePageStyle(XPDLC_PageStyle.BG_4);
                break;
            case R.id.dialog_read_setting_green_bg:
                sePageStyle(XPDLC_PageStyle.BG_1);
                break;
            case R.id.dialog_read_setting_yellow_bg:
                sePageStyle(XPDLC_PageStyle.BG_0);
                break;
            case R.id.dialog_read_setting_black_bg:
                sePageStyle(XPDLC_PageStyle.BG_7);
                break;
            case R.id.dialog_read_setting_auto_read_layout:
                // A second tap while auto reading is already running is ignored, and the dialog
                // stays open.
                if (XPDLC_AutoProgress.getInstance().isStarted()) return;
                // In paged modes the runner fills the progress bar over the configured speed, and
                // each finish turns the page on the UI thread. Any exception from the cast or the
                // page turn is caught and ignored, so that turn is simply skipped.
                if(config.getPageMode() != XPDLC_PageMode.SCROLL){
                    XPDLC_AutoProgress.getInstance().setProgressBar(auto_read_progress_bar);
                    XPDLC_AutoProgress.getInstance().setTime(config.getAutoSpeed());
                    XPDLC_AutoProgress.getInstance().start(new XPDLC_AutoProgress.ProgressCallback() {
                        @Override
                        public void finish() {
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ((XPDLC_HorizonPageAnim) mContext.mPvPage.mPageAnim).nextPage(true);
                                    }catch (Exception ignored){

                                    }
                                }
                            });
                        }
                    });
                }else{
                    // Scroll mode starts the runner with no callback and lets the adapter's
                    // handler drive scrolling; removing any pending message 0 before posting a new
                    // one 10 ms later keeps a single loop running.
                    XPDLC_AutoProgress.getInstance().start(null);
                    mContext.readBookVerAdapter.autoHandler.removeMessages(0);
                    mContext.readBookVerAdapter.autoHandler.sendEmptyMessageDelayed(0,10);
                }
                // The dialog closes once auto reading has started in either mode.
                dismiss();
                break;
        }
    }

    /**
     * 设置亮度滑块进度
     */
    public void setBrightness(float brightness) {
        seekBar.setProgress((int) brightness);
    }

    /**
     * 调节app亮度
     */
    public void changeBright(int progress) {
        // Moving the brightness bar also clears the night-mode flag in the settings before the
        // window brightness is applied.
        config.setBrightness(progress);
        config.setNightMode(false);
        XPDLC_BrightnessUtil.setBrightness(mContext, progress);
    }

    /**
     * 调节字体
     */
    private void setFontSize(int fontSize) {
        // The setting stores the size as given, while the loader and adapter get it converted to
        // pixels; the adapter call passes zeros for the color and spacing arguments.
        config.setTextSize(fontSize);
        mPageLoader.setTextSize(XPDLC_ScreenUtils.dpToPx(fontSize));
        readBookVerAdapter.setSize(pageMode == XPDLC_PageMode.SCROLL, 0, 0, XPDLC_ScreenUtils.dpToPx(fontSize), 0.0f);
        judgeFontSize(fontSize);
    }

    /**
     * A button at its limit is drawn at half alpha, so at 32 the plus button fades while minus
     * keeps full color.
     */
    private void judgeFontSize(int fontSize) {
        int color = XPDLC_BWNApplication.applicationContext.isUseNightMode() ? R.color.gray_7f : R.color.black_3;
        if (fontSize <= FONT_SIZE_MIN) {
            dialogReadSettingFontTextList.get(0).setTextColor(XPDLC_ColorsUtil.getAlphaColor(0.5f, ContextCompat.getColor(mContext, color)));
        } else {
            dialogReadSettingFontTextList.get(0).setTextColor(ContextCompat.getColor(mContext, color));
        }
        if (fontSize >= FONT_SIZE_MAX) {
            dialogReadSettingFontTextList.get(1).setTextColor(XPDLC_ColorsUtil.getAlphaColor(0.5f, ContextCompat.getColor(mContext, color)));
        } else {
            dialogReadSettingFontTextList.get(1).setTextColor(ContextCompat.getColor(mContext, color));
        }
    }

    /**
     * At 0.5 the "big" button is dimmed, at 1.0 neither is, and any other value, including 2.0,
     * dims the "small" button, mirroring where each button stops in onClick.
     */
    private void selectLineSpacing(float mode, boolean isInit) {
        MarginMode = mode;
        int color = XPDLC_BWNApplication.applicationContext.isUseNightMode() ? R.color.gray_7f : R.color.black_3;
        if (mode == 0.5f) {
            setSpacingColor(XPDLC_ColorsUtil.getAlphaColor(0.5f, ContextCompat.getColor(mContext, color)), ContextCompat.getColor(mContext, color));
        } else if (mode == 1.0f) {
            setSpacingColor(ContextCompat.getColor(mContext, color), ContextCompat.getColor(mContext, color));
        } else {
            setSpacingColor(ContextCompat.getColor(mContext, color), XPDLC_ColorsUtil.getAlphaColor(0.5f, ContextCompat.getColor(mContext, color)));
        }

        // Only user taps persist the mode and push it to the loader and the scroll adapter.
        if (!isInit) {
            config.setLineSpacingMode(mode);
            mPageLoader.setLineSpacingMode(mode);
            readBookVerAdapter.setSize(pageMode == XPDLC_PageMode.SCROLL, 0, 0, 0, mode);
        }
    }

    private void setSpacingColor(int limitedColor, int noLimitedColor) {
        dialogReadSettingMarginLayout.get(0).setBackground(XPDLC_MyShape.setMyShapeOneStroke(mContext, 20, 1, limitedColor));
        dialogReadSettingMarginLayout.get(1).setBackground(XPDLC_MyShape.setMyShapeOneStroke(mContext, 20, 1, noLimitedColor));
        XPDLC_ColorsUtil.setTintColor(dialogReadSettingMarginImage.get(0), limitedColor);
        XPDLC_ColorsUtil.setTintColor(dialogReadSettingMarginImage.get(1), noLimitedColor);
    }

    /**
     * Switching to SCROLL hides the paged view, shows the first recycler layout and starts scroll
     * reading at the loader's current chapter. Leaving SCROLL swaps the visibility back and gives
     * the loader both modes and the adapter's chapter. pageMode is updated last because both
     * branches need the previous value.
     */
    public void setPageMode(XPDLC_PageMode mode) {
        if (mode != pageMode) {
            selectPageMode(mode);
            config.setPageMode(mode);
            mContext.initPageMode = mode;
            if (mode == XPDLC_PageMode.SCROLL) {
                mContext.pageViewLayout.setVisibility(View.INVISIBLE);
                mContext.scRecyclerViewLayouts.get(0).setVisibility(View.VISIBLE);
                readBookVerAdapter.currentBookChapter = mPageLoader.bookChapter;
                mContext.startScrollPageMode(mPageLoader.bookChapter, false, true, true);
            } else {
                if (pageMode == XPDLC_PageMode.SCROLL) {
                    mContext.scRecyclerViewLayouts.get(0).setVisibility(View.INVISIBLE);
                    mContext.pageViewLayout.setVisibility(View.VISIBLE);
                }
                mPageLoader.setPageMode(mode, pageMode, readBookVerAdapter.currentBookChapter);
            }
            pageMode = mode;
        }
    }

    private void selectPageMode(XPDLC_PageMode mode) {
        int select = 0;//0-simulation  1-slide  2-cover
        int two = 0;
        int three = 0;
        switch (mode) {
            case SIMULATION:
                select = 0;
                two = 1;
                three = 2;
                break;
            case COVER:
                select = 2;
                two = 0;
                three = 1;
                break;
            case SLIDE:
                select = 1;
                two = 0;
                three = 2;
                break;
        }
        setTextViewSelect(select, two, three);
    }

    private void setTextViewSelect(int select, int two, int three) {
        int color = XPDLC_BWNApplication.applicationContext.isUseNightMode() ? R.color.gray_7f : R.color.black_3;
        dialogReadSettingStyleLineList.get(select).setVisibility(View.VISIBLE);
        dialogReadSettingStyleLineList.get(two).setVisibility(View.GONE);
        dialogReadSettingStyleLineList.get(three).setVisibility(View.GONE);

        // The selected title gets the main accent color and the other two get the normal text
        // color.
        dialogReadSettingStyleTextList.get(select).setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        dialogReadSettingStyleTextList.get(two).setTextColor(ContextCompat.getColor(mContext, color));
        dialogReadSettingStyleTextList.get(three).setTextColor(ContextCompat.getColor(mContext, color));
    }

    /**
     * Choosing a new swatch removes the old outline, draws the new one, saves the style as both
     * the page style and the last light style, calls changeDayOrNight(true), updates the banner,
     * and restyles the loader and adapter.
     */
    private void sePageStyle(XPDLC_PageStyle style) {
        if (pageStyle != style) {
            setPageStyleUi(pageStyle, false);
            setPageStyleUi(style, true);
            pageStyle = style;
            config.setPageStyle(style);
            config.setLastLightPageStyle(style);
            mContext.changeDayOrNight(true);
            mContext.setBannerAdLayout(style);
            mPageLoader.setPageStyle(style);
            readBookVerAdapter.setSize(pageMode == XPDLC_PageMode.SCROLL, style.getBgColor(), style.getFontColor(), 0, 0.0f);
        } else if (XPDLC_BWNApplication.applicationContext.isUseNightMode()) {
            setPageStyleUi(style, true);
            config.setPageStyle(style);
            config.setLastLightPageStyle(style);
            mContext.changeDayOrNight(true);
            mContext.setBannerAdLayout(style);
            mPageLoader.setPageStyle(style);
            readBookVerAdapter.setSize(pageMode == XPDLC_PageMode.SCROLL, style.getBgColor(), style.getFontColor(), 0, 0.0f);
        }
        // initView runs after either branch so every control is recolored against the night flag
        // as it now stands.
        initView();
    }

    /**
     * Styles without a case here, such as NIGHT, leave every swatch unchanged.
     */
    private void setPageStyleUi(XPDLC_PageStyle style, boolean isSelected) {
        switch (style) {
            case BG_0:
                setDialogReadSettingBgImages(2, isSelected);
                break;
            case BG_1:
                setDialogReadSettingBgImages(1, isSelected);
                break;
            case BG_4:
                setDialogReadSettingBgImages(0, isSelected);
                break;
            case BG_7:
                setDialogReadSettingBgImages(3, isSelected);
                break;
        }
    }

    /**
     * The selected swatch gets the outline drawable, and an unselected one has its background
     * removed entirely.
     */
    private void setDialogReadSettingBgImages(int index, boolean isSelected) {
        if (isSelected) {
            dialogReadSettingBgLayoutList.get(index).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_read_book_selected));
        } else {
            dialogReadSettingBgLayoutList.get(index).setBackground(null);
        }
    }

    /**
     * color1 fills the thumb; color2 is used at 0.3 alpha for the progress track and at full alpha
     * for the cache track.
     */
    private void setSeekBarColor() {
        int color1 = XPDLC_BWNApplication.applicationContext.isUseNightMode() ? R.color.gray_6f : R.color.white;
        int color2 = XPDLC_BWNApplication.applicationContext.isUseNightMode() ? R.color.gray_46 : R.color.gray_b5;
        seekBar.setBtnColor(ContextCompat.getColor(mContext, color1));
        seekBar.setProgressBarColor(XPDLC_ColorsUtil.getAlphaColor(0.3f, ContextCompat.getColor(mContext, color2)));
        seekBar.setCacheProgressBarColor(ContextCompat.getColor(mContext, color2));
    }
}
