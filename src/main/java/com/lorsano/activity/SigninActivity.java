/*
 * Shows the member's daily check-in screen: avatar, name, points, the current streak on a
 * seven-day progress track, and a check-in button. bindListeners reads the credentials, then takes
 * the user details from the intent extras when the intent flags equal 1, or else fetches them with
 * loadMemberInfo. It calls loadSignInfo on both paths. The network callbacks, click listeners and
 * the animation runnable and listener receive this activity and can reach its package-private
 * fields and methods. initAll lays out the streak display from continuousDays and signedToday, and
 * startAnimation slides the day marker one slot to the right.
 */
package com.lorsano.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.application.GlobalApplication;
import com.lorsano.util.BitmapUtils;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.DensityUtils;
import com.lorsano.util.PreferenceStore;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到界面
 */
public class SigninActivity extends BaseActivity {


    /**
     * Sets the layout and the title bar; initView's lookups depend on this layout already being
     * set.
     */
    @Override
    protected void initData() {
        setContentView(R.layout.activity_menber_signin);
        setupTitleBar(true, "每日签到", null);
    }

    @Override
    protected void initView() {
        backgroundView = findViewById(R.id.view2);
        // The decoded bitmap is kept in a field so onDestroy can recycle it.
        backgroundBitmap = BitmapUtils.decodeSampledResource(appContext.getResources(), R.mipmap.signin_bg, 720, 676);
        // setBackground exists only from API 16, so older versions fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            backgroundView.setBackground(new BitmapDrawable(backgroundBitmap));
        } else {
            backgroundView.setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
        }

        userNameView = (TextView) findViewById(R.id.tv_uname);
        pointView = (TextView) findViewById(R.id.tv_point);
        headView = (ImageView) findViewById(R.id.iv_Head_Portraits);
        continueSigninView = (TextView) findViewById(R.id.tv_continue_signin);
        pointDetailView = (TextView) findViewById(R.id.tv_bt_point_detail);
        signinView = (TextView) findViewById(R.id.tv_signin);
        progressBar2 = (ProgressBar) findViewById(R.id.pb_signin);
        signinFlagLayout = (LinearLayout) findViewById(R.id.signin_flag);
        dayOneView = (TextView) findViewById(R.id.one);
        dayTwoView = (TextView) findViewById(R.id.two);
        dayThreeView = (TextView) findViewById(R.id.three);
        dayFourView = (TextView) findViewById(R.id.four);
        dayFiveView = (TextView) findViewById(R.id.five);
        daySixView = (TextView) findViewById(R.id.six);
        daySevenView = (TextView) findViewById(R.id.seven);
    }

    @Override
    protected void bindListeners() {
        // Credentials are read here, before any of the three requests that send them.
        memberId = PreferenceStore.getInstance(appContext).getString("member_id","");
        accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken","");
        Intent intent = getIntent();
        // With flags exactly 1, the avatar URL, name and points come from the pic, uname and point
        // extras and no member-info request is made.
        if (intent.getFlags() == 1) {
            headPicUrl = intent.getStringExtra("pic");
            userName = intent.getStringExtra("uname");
            pointText = intent.getStringExtra("point");
            showUserInfo();
        } else {
            loadMemberInfo();
        }
        // Streak data is fetched on both paths.
        loadSignInfo();
    }

    @Override
    protected void loadData() {
        pointDetailView.setOnClickListener(new OpenIntegralListener(this));
        signinView.setOnClickListener(new SigninClickListener(this));
    }

    @Override
    protected void onRetry() {

    }

    /**
     * 加载会员信息显示在界面中
     */
    final void loadMemberInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "cerp.order.getMemberInfo");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        String signString = CommonUtil.signParams(params);
        params.put("sign", signString);
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build().execute(new SigninUserInfoCallback(this));
    }

    /**
     * 加载当前连续签到天数和当天是否已经签到
     */
    final void loadSignInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "cerp.member.getSignInfo");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        String signString = CommonUtil.signParams(params);
        params.put("sign", signString);
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build().execute(new SigninStatusCallback(this));
    }

    /**
     * 签到
     */
    final void requestSignIn() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "cerp.order.memberSignIn");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        String signString = CommonUtil.signParams(params);
        params.put("sign", signString);
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build().execute(new SigninCallback(this));
    }

    /**
     * Renders the streak from continuousDays and signedToday, so both must be set first. The track
     * is treated as seven equal slots whose centres sit at odd fourteenths of the screen width,
     * and the marker is centred on the slot for the current day.
     */
    final void initAll() {
        SpannableString sp = new SpannableString(continuousDays + "天");
        // Shrinks only the trailing unit character to 0.267 of the text size and leaves the number
        // at full size.
        sp.setSpan(new RelativeSizeSpan(0.267f), sp.length() - 1, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        continueSigninView.setText(sp);

        // Measuring with UNSPECIFIED specs gives the marker's natural width before layout, which
        // is needed to centre it by subtracting half of that width.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        signinFlagLayout.measure(w, h);
        int width = signinFlagLayout.getMeasuredWidth();
        // From a streak of 3 on, the marker stays in the middle slot, progress is fixed at 50, and
        // the seven labels are renumbered around the streak. For a streak of 10 they read 7 to 13,
        // with 10 in the fourth slot.
        if (continuousDays > 2) {
            progress = 50;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(
                    DensityUtils.getScreenWidth(getWindowManager()) / 2 - width / 2, 0, 0, 0);
            signinFlagLayout.setLayoutParams(layoutParams);
            dayOneView.setText("" + (continuousDays - 3));
            dayTwoView.setText("" + (continuousDays - 2));
            dayThreeView.setText("" + (continuousDays - 1));
            dayFourView.setText("" + continuousDays);
            dayFiveView.setText("" + (continuousDays + 1));
            daySixView.setText("" + (continuousDays + 2));
            daySevenView.setText("" + (continuousDays + 3));
        } else {
            // Integer arithmetic: a streak of 0 gives 7, 1 gives 21 and 2 gives 35, the centres of
            // slots one to three.
            progress = (continuousDays * 2 + 1) * 100 / 14;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // On a 1080-pixel screen with a streak of 1, the slot centre is 1080 * 3 / 14 = 231,
            // and the left margin is 231 minus half the marker width. The day labels keep the text
            // they already hold.
            layoutParams.setMargins(
                    DensityUtils.getScreenWidth(getWindowManager()) * (continuousDays * 2 + 1) / 14 - width / 2, 0, 0, 0);
            signinFlagLayout.setLayoutParams(layoutParams);
        }
        progressBar2.setProgress(progress);
        // The button text shows today's status; the click listener is set either way.
        if (signedToday) {
            signinView.setText("已签到");
        } else {
            signinView.setText("签到");
        }
    }

    /**
     * 开始动画
     */
    final void startAnimation() {
        float x = signinFlagLayout.getTranslationX();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(signinFlagLayout, "translationX", x, x + DensityUtils.getScreenWidth(getWindowManager()) / 7);
        objectAnimator.setDuration(4000L);
        objectAnimator.start();
        objectAnimator.addListener(new SigninAnimatorListener(this));
        animHandler = new Handler();
        animHandler.postAtTime(animRunnable, 0);
    }

    @Override
    protected void onDestroy() {
        // Recycling frees the pixels of the background decoded in initView, and the field is
        // nulled so it is not touched again.
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }

        // Removes pending runs of animRunnable so it does not fire after destruction.
        if (animHandler != null && animRunnable != null) {
            animHandler.removeCallbacks(animRunnable);
            animHandler = null;
            animRunnable = null;
        }
        super.onDestroy();
    }

    /**
     * 显示会员信息
     */
    final void showUserInfo() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageForEmptyUri(R.mipmap.default_head)
                .showImageOnFail(R.mipmap.default_head)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        GlobalApplication.getInstance().getImageLoader().displayImage(headPicUrl, headView,
                options);
        userNameView.setText(userName);
        pointView.setText(String.format(getResources().getString(R.string.member_all_integral), pointText));
    }

    private TextView userNameView;
    private TextView pointView;
    private ImageView headView;
    private View backgroundView;
    private Bitmap backgroundBitmap;
    TextView continueSigninView;
    private TextView pointDetailView;
    TextView signinView;
    ProgressBar progressBar2;
    LinearLayout signinFlagLayout;

    private TextView dayOneView;
    private TextView dayTwoView;
    private TextView dayThreeView;
    private TextView dayFourView;
    private TextView dayFiveView;
    private TextView daySixView;
    private TextView daySevenView;
    /**
     * initAll sets it to 7, 21, 35 or 50 for streaks of 0, 1, 2, and 3 or more.
     */
    int progress;
    String headPicUrl;
    String userName;
    String pointText;
    /**
     * Current streak length; initAll reads it, so it must be set before that call.
     */
    int continuousDays;
    boolean signedToday;
    Handler animHandler;
    /**
     * Built at construction so it exists before startAnimation posts it; onDestroy nulls it after
     * removing it from the handler.
     */
    Runnable animRunnable = new ProgressUpdateRunnable(this);
    private String memberId;
    String accessToken;
}
