/*
 * Shows the user's dietitian certificate screen. It reads the member id and access token from
 * preferences. If the launching intent carries a dietitian id, it shows a loading dialog and sends
 * a signed GET for the certificate; otherwise it sets dietitianState to "0" and shows a toast. The
 * refresh view, the title bar's right button and the certificate image get listener objects built
 * with this activity, and the package-visible methods below can be called from such classes. A
 * receiver for the exam-pass broadcast is registered while the layout is set up and unregistered
 * in onDestroy.
 */
package com.lorsano.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.application.GlobalApplication;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ShareDialog;
import com.lorsano.util.StorageUtil;
import com.lorsano.util.ToastUtil;
import com.umeng.socialize.media.UMImage;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class GMDieticianCertificateAitvity extends BaseActivity {
	ImageView certificateImage;// 证书
	TextView refreshIcon;// 刷新
	private String memberId;// 用户Id
	String accessToken;// accesstoken
	String dietitianId;// 营养师Id
	/**
	 * Only the no-dietitian branch assigns this, to "0"; after a real dietitian id it stays null
	 * in this class.
	 */
	String dietitianState;// 提示状态

	private String attentionText;// 关注微信文本

	private static final String EXAM_PASS_ACTION = "com.lorsano.EXAMPASS";
	private final String qrCodeUrl = "http://www.app.example/themes/app/images/QRcode.png";
	/**
	 * shareCertificate does nothing while this is null.
	 */
	String shareImagePath;// 分享路径
	Dialog scoreDialog;// 关注公众号对话框

	@Override
	protected void initData() {
		setContentView(R.layout.activity_gm_dietician_certificate);
		setupTitleBar(true, "国民营养师证书", "分享");

		// The receiver registered here must be unregistered in onDestroy. Calling
		// unregisterReceiver for a receiver that was never registered throws
		// IllegalArgumentException.
		IntentFilter filter = new IntentFilter();
		filter.addAction(EXAM_PASS_ACTION);
		registerReceiver(certificateReceiver, filter);
	}

	@Override
	protected void initView() {
		certificateImage = (ImageView) findViewById(R.id.iv_certificate);
		refreshIcon = (TextView) findViewById(R.id.tv_refresh_icon);
	}

	@Override
	protected void bindListeners() {
		memberId = PreferenceStore.getInstance(appContext).getString(
				"member_id", "");
		accessToken = PreferenceStore.getInstance(appContext).getString(
				"accesstoken", "");

		dietitianId = getIntent().getStringExtra("dietitian");
		// A missing extra and an empty string are treated the same way, as not yet a dietitian.
		if (dietitianId == null || dietitianId.equals("")) {
			dietitianState = "0";
			ToastUtil.showToast(appContext, "您还不是国民营养师，立马参加考试", 3);
		} else {
			// The loading dialog opens before the request starts. It is not dismissed in this
			// class.
			showLoadingDialog("");
			fetchCertificate();
		}
	}

	@Override
	protected void loadData() {
		refreshIcon.setOnClickListener(new LevelClickListener(this));
		rightButton.setOnClickListener(new CertificateClickListener(this));
		certificateImage
				.setOnLongClickListener(new CertificateLongClickListener(this));
	}

	
	/** 拉取证书信息 */
	final void fetchCertificate() {
		// The sign is computed from the map as filled so far, so it has to be the last put. A
		// parameter added after it is not part of what signParams saw.
		Map<String, String> params = new HashMap();
		params.put("method", "cerp.dietitian.getCert");
		params.put("member_id", memberId);
		params.put("accesstoken", accessToken);
		params.put("sign", CommonUtil.signParams(params));
		OkHttpUtils.get().url("http://www.app.example/index.php/api").params(params).build()
				.execute(new CertificateInfoCallback(this));
	}

	
	/** 考试前检查 */
	final void checkBeforeExam() {
		Map<String, String> params = new HashMap<>();
		params.put("method", "cerp.dietitian.checkBeforeExam");
		params.put("member_id", memberId);
		params.put("accesstoken", accessToken);
		params.put("sign", CommonUtil.signParams(params));
		OkHttpUtils.get().url("http://www.app.example/index.php/api").params(params).build()
				.execute(new ShareStatusCallback(this));
	}

	/**
	 * Field initializers run when the activity is constructed, so the receiver already exists when
	 * initData registers it.
	 */
	private BroadcastReceiver certificateReceiver = new CertificateReceiver(this);

	@Override
	protected void onRetry() {

	}

	/** 关注公众号对话框 */
	final void initAll() {
		// The dialog shows the QR image from qrCodeUrl and text read from an asset file. Because
		// setCancelable(false) is set below, back presses and outside taps do not close it, so the
		// cancel view's listener is the way out offered here.
		scoreDialog = new Dialog(GMDieticianCertificateAitvity.this,
				R.style.FullHeightDialog);// 创建评分对话框
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.dialog_score, null);

		// 初始化自定义对话框资源
		ImageView attentionImage = (ImageView) contentView
				.findViewById(R.id.iv_score_dialog);
		TextView attentionContent = (TextView) contentView
				.findViewById(R.id.tv_score_dialog);
		TextView cancel = (TextView) contentView.findViewById(R.id.cancle_score);
		// 显示图片
		GlobalApplication.getInstance()
				.getImageLoader()
				.displayImage(qrCodeUrl, attentionImage,
						GlobalApplication.getInstance().getDisplayOptions());
		// 获取文本文件
		try {
			// Reads the whole asset in one read call into a buffer sized by available(), then
			// decodes it as UTF-8. On IOException only a stack trace is printed, and attentionText
			// keeps its earlier value, which is null on the first call.
			InputStream is = getAssets().open("attention_dh.txt");
			int lenght = is.available();
			byte[] buffer = new byte[lenght];
			is.read(buffer);
			is.close();
			attentionText = new String(buffer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		attentionContent.setText(attentionText);

		// 显示自定义对话框
		scoreDialog.setCancelable(false);
		scoreDialog.setContentView(contentView);
		scoreDialog.show();

		// Listeners are attached after show(). They wrap this activity, so a tap on the QR image
		// can reach downloadQrCode.
		cancel.setOnClickListener(new CancelClickListener(this));
		attentionImage.setOnClickListener(new DownloadClickListener(this));
	}

	/** 下载二维码 */
	final void downloadQrCode() {
		// Fetches the same QR URL the dialog displays and hands the download directory and the
		// file name "wx_qr.jpg" to the callback.
		OkHttpUtils.get().url(qrCodeUrl).build()
				.execute(new ImageDownloadCallback(this, StorageUtil.getDownloadDir(), "wx_qr.jpg"));
	}

	/** 分享证书 */
	final void shareCertificate() {
		if (shareImagePath != null) {
			UMImage localImage = new UMImage(appContext, shareImagePath);
			ShareDialog shareDialog = new ShareDialog(this, "国民建康云——扫码加入我们吧", "国民健康云，一切为了人民建康，延长国民平均寿命10年", shareImagePath,
					localImage, true, null);
			shareDialog.setClickListeners();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so the receiver does not outlive the activity's
		// context.
		unregisterReceiver(certificateReceiver);
		super.onDestroy();
	}

}
