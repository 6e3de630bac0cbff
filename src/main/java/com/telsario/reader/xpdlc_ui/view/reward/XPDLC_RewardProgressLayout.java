/*
 * Shows a ring progress that fills one step per second while the logged-in user keeps acting in
 * the reader, and tracks how long they read. The onClick, onPause and onResume methods feed a
 * capped read-time counter, which postReadTime reports to the server on pause. startProgress asks
 * the server for a batch of award values. The handler tick loop then counts up to the ring's
 * maximum, floats the first award, removes it and repeats until the batch is empty, then requests
 * the next one. The loop stops after too long without a user action and onClick restarts it;
 * progressInterface hears whether a batch arrived.
 */
package com.telsario.reader.xpdlc_ui.view.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_model.XPDLC_TitleContent;
import com.telsario.reader.xpdlc_model.XPDLC_WelfareRewardBean;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_OkHttp3;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_net.XPDLC_ResultCallback;
import com.telsario.reader.xpdlc_ui.link.XPDLC_EventReportUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class XPDLC_RewardProgressLayout extends FrameLayout {


    private TextView rewardView;
    private XPDLC_RingProgressView progressView;
    /**
     * 奖励飘飘乐动画 为0时不显示动画
     */
    private final int ANIM_TIME = 3;
    /**
     * 单次累计阅读时长上限
     */
    private final long THREE_MINUTE = 180 * 1000;

    /**
     * Wall-clock millis of the last read-time checkpoint. Zero means no checkpoint: onClick
     * replaces it with now, and postReadTime treats it as nothing to report.
     */
    private long startReadTime;
    /**
     * Read time in millis, summed from checkpoint gaps with each gap capped at THREE_MINUTE; only
     * onResume clears it.
     */
    private long readTime;

    private XPDLC_TitleContent rewardRuleTips;


    private Handler readHandler;

    /**
     * Award values still to be shown in the current batch; the tick loop takes them from the front
     * and stops when the list is empty.
     */
    private List<String> awardList;

    /**
     * Time of the last user action seen by onClick. The tick loop pauses once this is more than
     * READ_INTERVAL seconds old, and onPause sets it to zero so the next tick pauses.
     */
    public long onClickTime;

    /**
     * Idle limit in seconds for the tick loop; startProgress recomputes it as 80% of the cycle
     * length.
     */
    private int READ_INTERVAL = 10; //暂停时间间隔

    public XPDLC_RewardProgressLayout(Context context) {
        this(context, null);
    }

    public XPDLC_RewardProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPDLC_RewardProgressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    private RewardProgressInterface progressInterface;

    /**
     * Told by startProgress whether a new award batch started the ring (positive) or no batch is
     * available (negative).
     */
    public interface RewardProgressInterface {
        void positive();

        void negative();
    }

    public void setProgressInterface(RewardProgressInterface progressInterface) {
        this.progressInterface = progressInterface;
    }

    private void initView(final Context context) {
        inflate(context, R.layout.reward_progress_xpdlc, this);
        View layout = findViewById(R.id.reward_layout);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule dialog opens only if goToLogin returns true; otherwise nothing is
                // fetched.
                if (XPDLC_LoginUtils.goToLogin((Activity) context)) {
                    getRewardRule();
                }
            }
        });
        rewardView = (TextView) findViewById(R.id.reward_progress_tips);
        progressView = (XPDLC_RingProgressView) findViewById(R.id.reward_progress);
        // One progress step is added per one-second tick, so this cycle length is the number of
        // seconds one award takes.
        progressView.setMaxProgress(XPDLC_Constant.getReadRewardCyclesTime(context));

        startReadTime = System.currentTimeMillis();

        awardList = new ArrayList<>();
    }

    /**
     * 阅读页面, 点击或翻页时，调用这个方法
     *
     * @param isUserAction 是否为用户主动操作，仅在开启了 后台时长计时时 才区分是否为用户主动操作
     */
    public void onClick(boolean isUserAction) {
        // Logged-out users neither build up read time nor resume the tick loop.
        if (!XPDLC_UserUtils.isLogin(getContext())) {
            return;
        }

        long curTime = System.currentTimeMillis();
        if (startReadTime == 0)
            startReadTime = curTime;

        long gapTime = curTime - startReadTime;
        // abs keeps a clock that moved backwards from subtracting time. Because of the cap below,
        // a five-minute gap adds only 180000 ms.
        gapTime = Math.abs(gapTime);

        if (gapTime >= THREE_MINUTE) {
            readTime = readTime + THREE_MINUTE;
        } else {
            readTime = readTime + gapTime;
        }
        // Moving the checkpoint to now makes sure each gap is counted only once.
        startReadTime = curTime;

        //签到读书，真实用户操作才开启时间
        if (XPDLC_Constant.USE_WithDraw() && isUserAction) {
            // Only real user actions refresh the idle timer; automatic actions leave onClickTime
            // as it was.
            onClickTime = curTime;
            // If the tick loop stopped for idleness, any stale tick is dropped and a new one is
            // scheduled a second out, and counting resumes where count left off.
            if (isOnClickPause) {
                isOnClickPause = false;
                readHandler.removeMessages(0);
                readHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }

    }

    /**
     * Starts a fresh session by discarding the accumulated read time and restarting the
     * checkpoint.
     */
    public void onResume() {
        startReadTime = System.currentTimeMillis();
        readTime = 0;
    }

    /**
     * Set by the tick loop when it stops for idleness, so that onClick knows to reschedule it.
     */
    private boolean isOnClickPause = false;
    /**
     * Seconds counted toward the current award; matches the ring's current progress.
     */
    private int count = 0;

    public void startProgress(final boolean fromPause, final Activity activityCur) {
        // Falls back to the application's current activity when none is passed, as the tick loop
        // does by passing null.
        final Activity activity = activityCur != null ? activityCur :
                XPDLC_BWNApplication.applicationContext.getActivity();
        if (XPDLC_Constant.USE_WithDraw() && readHandler != null) {
            // Example: a 60-second cycle allows 48 seconds of idleness. A cycle of 0 or 1
            // truncates to 0, and the method then returns without calling either progressInterface
            // method.
            READ_INTERVAL = (int) (XPDLC_Constant.getReadRewardCyclesTime(getContext()) * 0.8F); //暂停时间间隔
            if (READ_INTERVAL == 0) return;
            XPDLC_ReaderParams signParams = new XPDLC_ReaderParams(activity);
            // Sends how many awards of the previous batch were shown, as stored by the tick loop.
            signParams.putExtraParams("cycles",
                    XPDLC_ShareUtils.getInt(getContext(), "readTurnsNum", 0));
            String allparams = signParams.generateParamsJson();
            XPDLC_MyToast.Log("bwhttp2", XPDLC_Constant.getBaseUrl() + "/welfare/timing-reward \n  " + allparams);
            final Activity activityRef = activity;
            XPDLC_OkHttp3.getInstance(activity).postAsyncHttp("/welfare/timing-reward", allparams, new XPDLC_ResultCallback() {

                @Override
                public void onFailure(Request request, Exception e) {
                    if (progressInterface != null && activityRef != null && !activityRef.isFinishing()) {
                        progressInterface.negative();
                    }
                }

                @Override
                public void onResponse(String result) {
                    // The stored count is cleared as soon as any response arrives, whether or not
                    // it carries awards.
                    XPDLC_ShareUtils.putInt(getContext(), "readTurnsNum", 0);
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject json = new JSONObject(result);
                            if (json.getInt("code") == 0) {
                                XPDLC_WelfareRewardBean wrb = XPDLC_HttpUtils.getGson().fromJson(json.getString("data"), XPDLC_WelfareRewardBean.class);
                                // A successful reply with no awards leaves nothing to count, so
                                // the listener gets negative and no loop is started.
                                if (wrb.getAward() == null || wrb.getAward().isEmpty()) {
                                    if (progressInterface != null && activityRef != null && !activityRef.isFinishing()) {
                                        progressInterface.negative();
                                    }
                                } else {
                                    // The new batch replaces whatever was left, and counting
                                    // restarts from zero.
                                    awardList = wrb.getAward();
                                    count = 0;
                                    // When called from onPause, the batch is only stored and no
                                    // tick is scheduled here.
                                    if (!fromPause && activityRef != null && !activityRef.isFinishing())
                                        activityRef.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The view may have been detached before this runs,
                                                // which leaves the handler null.
                                                if (readHandler == null) return;
                                                readHandler.removeMessages(0);
                                                if (progressInterface != null) {
                                                    progressInterface.positive();
                                                }
                                                // Records a user action so the first tick does not
                                                // pause at once, since onPause may have zeroed
                                                // onClickTime.
                                                onClick(true);
                                                readHandler.sendEmptyMessageDelayed(0, 1000);
                                            }
                                        });
                                }
                                return;
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Reached for a non-zero code, an empty body, or a parse error that was
                    // swallowed above.
                    if (progressInterface != null && activityRef != null && !activityRef.isFinishing()) {
                        progressInterface.negative();
                    }
                }
            });
        } else if (progressInterface != null) {
            // Withdraw mode is off or the view is already detached, so report that no batch is
            // available.
            progressInterface.negative();
        }
    }

    /**
     * 获取签到时长规则
     */
    public void getRewardRule() {

        // Rules are fetched once per view and then reused for every later tap.
        if (rewardRuleTips != null) {
            showRewardRule();
            return;
        }
        final FragmentActivity activity = XPDLC_BWNApplication.applicationContext.getActivity();
        XPDLC_ReaderParams signParams = new XPDLC_ReaderParams(activity);
        String allparams = signParams.generateParamsJson();
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity,
                "/welfare/timing-reward-rule", allparams, "",
                new XPDLC_HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String s) {
                        rewardRuleTips = XPDLC_HttpUtils.getGson().fromJson(s, XPDLC_TitleContent.class);
                        // The dialog shows content, so the server's rule text is copied into it.
                        rewardRuleTips.content = rewardRuleTips.rule;
                        showRewardRule();
                    }

                    @Override
                    public void onErrorResponse(String result) {

                    }
                });

    }

    private void showRewardRule() {
        showRewardRuleDialog(rewardRuleTips);
    }

    /**
     * 浮在阅读页顶部显示的阅读金币 奖励的动画
     *
     * @param num 领取的奖励数值
     */
    private void setRewardAnim(String num) {
        // Makes the label visible again, since the previous animation hid it when it ended.
        if (rewardView.getVisibility() == View.INVISIBLE) {
            rewardView.setVisibility(View.VISIBLE);
        }

        rewardView.setText(num);

        AnimationSet set = new AnimationSet(false);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(3000);
        // setFillAfter keeps the label transparent after the fade; the end listener then also
        // makes it INVISIBLE until the next award.
        alphaAnimation.setFillAfter(true);
        set.addAnimation(alphaAnimation);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (rewardView.getVisibility() == View.VISIBLE)
                    rewardView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rewardView.startAnimation(set);
    }

    /**
     * 阅读页面- 使用阅读金币后台计时
     */
    public void onPause(Activity activityCur, int contentType, boolean isWithDraw, long curBookId, long curChapterId) {
        // Zeroing the user-action time makes the next tick stop for idleness while the reader is
        // away.
        onClickTime = 0;
        // Shown awards not yet reported are claimed now with fromPause true, which stores any new
        // batch without scheduling ticks.
        if (isWithDraw && XPDLC_ShareUtils.getInt(getContext(), "readTurnsNum", 0) > 0) {
            startProgress(true, activityCur);
        }
        if (XPDLC_UserUtils.isLogin(activityCur)) {
            postReadTime(activityCur, contentType, curBookId, curChapterId);
        }
    }

    private void postReadTime(Activity activityCur, int contentType, long curBookId, long curChapterId) {
        // There is nothing to report until a checkpoint exists.
        if (startReadTime == 0) {
            return;
        }

        long curTime = System.currentTimeMillis();
        long gapTime = curTime - startReadTime;
        gapTime = Math.abs(gapTime);

        if (gapTime >= THREE_MINUTE) {
            readTime = readTime + THREE_MINUTE;
        } else {
            readTime = readTime + gapTime;
        }
        // Only whole seconds are sent: 2500 ms of reading sends 2, and under one second sends
        // nothing. readTime and startReadTime are not reset here, so a later report adds to this
        // total unless onResume runs first.
        int time = (int) (readTime / 1000);

        if (time <= 0)
            return;

        XPDLC_ReaderParams reportParams = new XPDLC_ReaderParams(activityCur);
        // The same seconds go to the server and to the read_time analytics event below; the
        // server's reply is ignored.
        reportParams.putExtraParams("read_time", time);
        reportParams.putExtraParams("content_type", contentType);
        reportParams.putExtraParams("content_id", curBookId);
        reportParams.putExtraParams("chapter_id", curChapterId);
        String allparams = reportParams.generateParamsJson();
        XPDLC_MyToast.Log("bwhttp2", XPDLC_Constant.getBaseUrl() + "/welfare/up-read-time \n  " + allparams);

        XPDLC_OkHttp3.getInstance(activityCur).postAsyncHttp("/welfare/up-read-time", allparams,
                new XPDLC_ResultCallback() {
                    @Override
                    public void onFailure(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String result) {
                    }
                });
        Map<String, Object> map = new HashMap<>();
        map.put("novel_type", contentType);
        map.put("novel_id", curBookId);
        map.put("read_time", time);

        XPDLC_EventReportUtils.EventReport(activityCur, "read_time", map);
    }

    public void showRewardRuleDialog(XPDLC_TitleContent data) {
        if (data == null) return;
        final FragmentActivity mContext = XPDLC_BWNApplication.applicationContext.getActivity();
        final Dialog dialog = new Dialog(mContext, R.style.NormalDialogStyle);

        View view = View.inflate(mContext, R.layout.dialog_publicsure_xpdlc, null);
        view.setBackground(XPDLC_MyShape.setMyShape(mContext, 5, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(mContext)));
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The dialog is 80% of the screen width, so a 1080-pixel-wide screen gives 864.
        layoutParams.width = (int) (XPDLC_ScreenSizeUtils.getInstance(mContext).getScreenWidth() * 0.8f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(layoutParams);

        dialog.setCanceledOnTouchOutside(true);

        TextView tv_confirm = (TextView) view.findViewById(R.id.confirm);
        TextView public_dialog_title = (TextView) view.findViewById(R.id.title);
        TextView public_dialog_tips = (TextView) view.findViewById(R.id.public_dialog_tips);
        View dialog_add_shelf_finish = view.findViewById(R.id.dialog_add_shelf_finish);


        // title fills the view with id public_dialog_tips only when non-empty, otherwise the
        // layout's text stays. content always goes to the view with id title.
        if (!TextUtils.isEmpty(data.title)) {
            public_dialog_tips.setText(data.title);
        }

        public_dialog_title.setText(data.content);

        // The confirm button and the close view both only dismiss, as does a touch outside the
        // dialog.
        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog_add_shelf_finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    protected void onDetachedFromWindow() {
        // Drops pending ticks and nulls the handler, so startProgress and posted runnables find no
        // loop to drive. Nothing creates the handler again afterwards.
        if (readHandler != null) {
            readHandler.removeMessages(0);
            readHandler = null;
        }
        super.onDetachedFromWindow();
    }

    {
        // Created in an instance initializer, which runs after super and before initView. A
        // Handler built without a Looper uses the Looper of the thread constructing the view.
        readHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    // An empty list ends the loop without rescheduling; a non-pause startProgress
                    // refills it and schedules the next tick.
                    if (awardList.size() <= 0) {
                        return;
                    } else {
                        // Example: with READ_INTERVAL 48 and the last action 50 seconds ago, time
                        // is 50, so the loop marks itself paused and stops. count is kept for
                        // resuming.
                        int time = (int) ((System.currentTimeMillis() - onClickTime) / 1000);
                        if (time > READ_INTERVAL) {
                            isOnClickPause = true;
                            return;
                        }
                    }
                    count++;
                    progressView.setCurrentProgress(count);
                    progressView.postInvalidate();
                    // When count reaches the ring maximum, one award is earned: its value floats
                    // over the page and it leaves the list.
                    if (count == progressView.getMaxProgress()) {
                        if (ANIM_TIME != 0)
                            setRewardAnim(awardList.get(0));
                        awardList.remove(0);
                        // Stores five minus the awards left. With five awards, after the first one
                        // it stores 1.
                        XPDLC_ShareUtils.putInt(getContext(), "readTurnsNum", 5 - awardList.size());
                        if (awardList.size() <= 0) {
                            // Batch used up: startProgress sends the stored count and, on success,
                            // restarts the loop with the next batch.
                            startProgress(false, null);
                            return;
                        } else {
                            count = 0;
                        }
                    }
                    // The next tick runs one second later; every path that should stop the loop
                    // returns before reaching this line.
                    this.sendEmptyMessageDelayed(0, 1000);
                }
            }

        };
    }

}
