/*
 * Builds and shows a bottom-anchored share panel as soon as it is constructed; a tap on a platform
 * sends the title, text, media and target URL through the Umeng ShareAction and closes the panel.
 * The constructor binds the views but does not attach listeners, so setClickListeners must be
 * called afterwards or taps do nothing. The context must be an Activity, and results go either to
 * ShareResultListener, which toasts them, or to the caller's listener.
 */
package com.lorsano.util;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorsano.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享对话框
 */
public class ShareDialog implements View.OnClickListener {
    /**
     * Package-visible so ShareResultListener can read it for its toasts.
     */
    Context context;
    private AppCompatDialog dialog;
    private TextView qqButton, qqZoneButton, sinaButton, wechatButton, wechatCircleButton, cancelButton;
    private String title, text, targetUrl;       //分享标题和内容
    private ShareAction shareAction;             //分享执行类
    private boolean useDefaultCallback;
    private UMShareListener callback;
    private UMImage media;
    /**
     * Receives this during field initialisation; it only keeps the reference and reads context
     * later.
     */
    private UMShareListener defaultListener = new ShareResultListener(this);

    public ShareDialog(Context context, String title, String shareContent, String shareUrl, UMImage media,
                       boolean useDefaultCallback, UMShareListener umsl) {
        this.context = context;
        this.title = title;
        this.text = shareContent;
        this.targetUrl = shareUrl;
        this.media = media;
        this.useDefaultCallback = useDefaultCallback;
        this.callback = umsl;
        showDialog();
        // Throws ClassCastException if the context is not an Activity; the one ShareAction is
        // reused for every tap.
        shareAction = new ShareAction((Activity) this.context);    //分享配置
    }

    /**
     * 为TextView添加点击监听器
     */
    public void setClickListeners() {
        wechatButton.setOnClickListener(this);
        wechatCircleButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qqZoneButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * 显示对话框
     */
    private void showDialog() {
        dialog = new AppCompatDialog(context, R.style.animaDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.share_dialog_item, null);
        bindViews(view);
        Window window = dialog.getWindow();
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the next line.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        // Clearing the decor padding together with MATCH_PARENT width lets the panel span the
        // screen edge to edge, and BOTTOM gravity pins it to the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.MyDialogAnimation;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        dialog.show();
    }

    private void bindViews(View v) {
        wechatButton = (TextView) v.findViewById(R.id.share_wechat);
        wechatCircleButton = (TextView) v.findViewById(R.id.share_wechatcomment);
        sinaButton = (TextView) v.findViewById(R.id.share_sina);
        qqButton = (TextView) v.findViewById(R.id.share_qq);
        qqZoneButton = (TextView) v.findViewById(R.id.share_qqzone);
        cancelButton = (TextView) v.findViewById(R.id.share_cancel);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Each platform id shares then dismisses; the cancel id only dismisses.
        switch (v.getId()) {
            case R.id.share_wechat:
                share(SHARE_MEDIA.WEIXIN);
                dialog.dismiss();
                break;
            case R.id.share_wechatcomment:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                dialog.dismiss();
                break;
            case R.id.share_sina:
                share(SHARE_MEDIA.SINA);
                dialog.dismiss();
                dialog.cancel();
                break;
            case R.id.share_qq:
                share(SHARE_MEDIA.QQ);
                dialog.dismiss();
                break;
            case R.id.share_qqzone:
                share(SHARE_MEDIA.QZONE);
                dialog.dismiss();
                break;
            case R.id.share_cancel:
                dialog.dismiss();
                break;
        }
    }

    private void share(SHARE_MEDIA shareMedia) {
        // Platform and callback are set again on every tap because the ShareAction instance is
        // shared across taps.
        shareAction.setPlatform(shareMedia);
        if (useDefaultCallback) {
            shareAction.setCallback(defaultListener);
        } else {
            shareAction.setCallback(callback);
        }
        shareAction.withTitle(title).withText(text).withMedia(media).withTargetUrl(targetUrl).share();

    }

}
