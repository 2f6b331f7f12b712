/*
 * Shows the member's recommendation card: name with a gender icon, avatar, level badge and a QR
 * code for a signup link carrying the referral code. The work is split across BaseActivity hooks:
 * initData sets the layout and title bar, initView looks up the views, bindListeners either draws
 * the card from Intent extras when referrals_code is present or reads member_id and accesstoken
 * from PreferenceStore and requests getMemberInfo, and loadData wires the share button.
 * showUserInfo builds shareUrl and the QR bitmap, which onDestroy recycles.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.application.GlobalApplication;
import com.lorsano.util.BitmapUtils;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.DensityUtils;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.QrCodeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 类别描述：推荐注册页面
 * */
public class RecommendActivity extends BaseActivity {
    private TextView nameView;
    private ImageView headImageView, levelImageView, qrCodeView;
    /**
     * Owned by this activity; recycled and cleared in onDestroy.
     */
    private Bitmap qrBitmap;
    private String memberId;
    /**
     * shareUrl stays null until showUserInfo runs.
     */
    String shareUrl, accessToken;

    @Override
    protected void initView() {
        nameView = (TextView) findViewById(R.id.tv_name);
        headImageView = (ImageView) findViewById(R.id.iv_Head_Portraits);
        levelImageView = (ImageView) findViewById(R.id.iv_levelname);
        qrCodeView = (ImageView) findViewById(R.id.iv_QR_Code);
        TextView contentView = (TextView) findViewById(R.id.tv_content);
        // recommend_content holds HTML markup, rendered through Html.fromHtml.
        contentView.setText(Html.fromHtml(getString(R.string.recommend_content)));
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_recommend);
        setupTitleBar(true, "推荐注册", "分享");
    }

    @Override
    protected void bindListeners() {
        Intent intent = getIntent();
        String uname = intent.getStringExtra("uname");
        String pic = intent.getStringExtra("pic");
        String sex = intent.getStringExtra("sex");
        String levelname = intent.getStringExtra("levelname");
        String referrals_code = intent.getStringExtra("referrals_code");

        // The referral code picks the path: with it the extras are enough to draw the card now;
        // without it the member info is requested with stored credentials.
        if (referrals_code != null) {
            showUserInfo(uname, pic, sex, levelname, referrals_code);
        } else {
            // Both fall back to an empty string when the key is absent.
            memberId = PreferenceStore.getInstance(appContext).getString("member_id", "");
            accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken", "");
            initAll();
        }
    }

    @Override
    protected void loadData() {
        // Share taps go to RecommendShareClickListener, which holds this activity.
        rightButton.setOnClickListener(new RecommendShareClickListener(this));
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void onDestroy() {
        // Recycled before super.onDestroy; the null check covers the case where showUserInfo never
        // ran.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }

        super.onDestroy();
    }

    final void showUserInfo(String uname, String pic, String sex, String levelname, String referrals_code) {
        int level = 0;
        nameView.setText(uname);
        // 设置性别
        if (sex != null && sex.equals("男")) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.man, null);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            nameView.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.woman, null);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            nameView.setCompoundDrawables(null, null, drawable, null);
        }
        // 设置头像
        // 设置图片加载和显示类
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).showImageForEmptyUri(R.mipmap.default_head).showImageOnFail(R.mipmap.default_head).bitmapConfig(Bitmap.Config.RGB_565).build();
        GlobalApplication.getInstance().getImageLoader().displayImage(pic, headImageView, options);
        // 设置会员等级
        switch (levelname) {
            case "vip贵宾":
                level = 3;
                break;
            case "普通会员":
                // Leaves level at 0, which selects the regular_members badge.
                break;
            case "白金会员":
                level = 2;
                break;
            case "黄金会员":
                level = 1;
                break;
            default:
                // -1 matches no case below, so the badge image is left unchanged.
                level = -1;
                break;
        }

        switch (level) {
            case 0:
                levelImageView.setImageResource(R.mipmap.regular_members);
                break;
            case 1:
                levelImageView.setImageResource(R.mipmap.gold_member);
                break;
            case 2:
                levelImageView.setImageResource(R.mipmap.platina_members);
                break;
            case 3:
                levelImageView.setImageResource(R.mipmap.vip_members);
                break;
            default:
                break;
        }

        // E.g. referrals_code ABC gives a shareUrl ending in ?referrals_code=ABC.
        StringBuffer buffer = new StringBuffer();
        buffer.append("http://www.shop.example")
                .append("/wap/passport-signup.html")
                .append("?referrals_code=")
                .append(referrals_code);
        shareUrl = buffer.toString();
        // A 200dp square QR and a 50dp logo, converted to pixels for the current screen.
        int shareQrCodeWidth = DensityUtils.dp2px(appContext, 200.0F);
        int shareQrCodeHeight = DensityUtils.dp2px(appContext, 200.0F);
        int logoWidth = DensityUtils.dp2px(appContext, 50.0F);
        int logoHeight = DensityUtils.dp2px(appContext, 50.0F);
        // The logo is decoded sampled toward the 50dp size rather than at full resolution.
        Bitmap logoBmp = BitmapUtils.decodeSampledResource(getResources(), R.mipmap.app100, logoWidth, logoHeight);

        qrBitmap = QrCodeUtil.createQrCode(
                shareUrl,
                shareQrCodeWidth,
                shareQrCodeHeight,
                logoBmp);
        // The logo is recycled once createQrCode returns; only qrBitmap is kept.
        logoBmp.recycle();
        qrCodeView.setImageBitmap(qrBitmap);
    }

    final void initAll() {
        Map<String, String> params = new HashMap<>();

        // Sent as GET, unlike the other requests; the sign is computed from method, member_id and
        // accesstoken and put last.
        params.put("method", "cerp.order.getMemberInfo");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("sign", CommonUtil.signParams(params));

        // The reply goes to RecommendCallback, which holds this activity.
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build().execute(new RecommendCallback(this));
    }
}
