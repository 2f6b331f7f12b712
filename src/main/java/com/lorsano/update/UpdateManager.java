/*
 * Runs the in-app update flow. checkVersion posts a signed request, and VersionCheckCallback uses
 * needsUpdate to decide whether to call showUpdateDialog. The dialog's buttons either record a
 * skipped version or call downloadApk, whose callback reports progress and installs the file. The
 * manager holds the state these package-level classes share: the context, the current dialog and
 * the canDownload flag. The listeners read manager.dialog, which only showUpdateDialog sets.
 */
package com.lorsano.update;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.bean.UpdateInfo;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.StorageUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 软件更新管理器
 * 
 */
public class UpdateManager {
	/**
	 * Used for preferences, package lookups, inflating views and starting the installer; the
	 * helper classes in this package read it directly.
	 */
	Context context;
	/**
	 * Each showUpdateDialog call replaces it, and the click listeners read it at click time to
	 * reach the current dialog.
	 */
	Dialog dialog;
	/**
	 * Starts true and is set false by UpdateClickListener on the first confirm tap.
	 */
	boolean canDownload=true;
	// 通知管理器
	private NotificationManager notificationManager;
	// 通知栏
	private Notification notification;
	// 通知栏显示
	private RemoteViews remoteViews;
	// 通知ID
	private static final int NOTIFICATION_ID = 555;
	public UpdateManager(Context context) {
		this.context=context;
	}


	public void checkVersion() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "cerp.order.getAppNewVersion");
		params.put("os", "android");
		// The signature is computed before "sign" is added, so it covers only method and os.
		String sign = CommonUtil.signParams(params);
		params.put("sign", sign);
		OkHttpUtils.post().url("http://www.shop.example/index.php/api")
				.params(params)
				.build().execute(new VersionCheckCallback(this));
	}



	
	/**
	 * 检查是旧版本是否要更新 
	 */
	public boolean needsUpdate(UpdateInfo updateInfo) {
		boolean needsUpdate=false;
		String serverVersion = updateInfo.getData().getVersion();
		String localVersion = null;
		// The version the user chose to skip, or "0" when nothing was stored.
		String skippedVersion = PreferenceStore.getInstance(context).getString("version",
				"0");
		PreferenceStore.getInstance(context).getString("downurl",
				updateInfo.getData().getPath());

		try {
			// If the package lookup fails, localVersion stays null and is still passed to the
			// comparison.
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					"com.lorsano", 0);
			localVersion = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// An update is offered only when both comparisons with the server version succeed, one
		// against the installed version and one against the skipped version.
		boolean newerThanInstalled = CommonUtil.isOrdered(localVersion, serverVersion);
		boolean newerThanSkipped = CommonUtil.isOrdered(skippedVersion, serverVersion);
		if (newerThanInstalled&&newerThanSkipped){
			needsUpdate=true;
		}
		return needsUpdate;
	}

	/*
	 * 显示版本信息对话框
	 */
	final void showUpdateDialog(final UpdateInfo updateInfo) {
		dialog = new Dialog(context,R.style.FullHeightDialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.update_app_layout, null);
		TextView tv_update_title = (TextView) view
				.findViewById(R.id.tv_update_title);
		TextView tv_update = (TextView) view.findViewById(R.id.tv_update);
		CheckBox cb = (CheckBox) view.findViewById(R.id.radio_update);
		TextView cancle = (TextView) view.findViewById(R.id.cancle);
		TextView sure = (TextView) view.findViewById(R.id.sure);
		final ProgressBar progressBar = (ProgressBar) view
				.findViewById(R.id.progressBar_up);
		// The progress bar stays hidden until the confirm button starts a download.
		progressBar.setVisibility(View.GONE);
		//点击取消
		cancle.setOnClickListener(new CancelClickListener(this, cb, updateInfo));
		//点击确定
		sure.setOnClickListener(new UpdateClickListener(this, progressBar, updateInfo, tv_update));
		StringBuffer temp = new StringBuffer();
		// The title is the update_title string followed by the server version.
		temp.append(context.getString(R.string.update_title)).append(
				updateInfo.getData().getVersion());
		tv_update_title.setText(temp.toString());
		tv_update.setText(updateInfo.getData().getDescribe());
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view);
		dialog.show();
	}
	
	public void downloadApk(final UpdateInfo updateInfo, final ProgressBar progressBar, final TextView tv_message, final Dialog dialog){
		// The server-supplied path is used as the download URL, and the file is saved in
		// StorageUtil.getDownloadDir().
		String path = updateInfo.getData().getPath();
		StringBuffer fileStr = new StringBuffer();	
		// For example, server version 2.1 gives LORSANO-2.1.apk in the download directory.
		fileStr.append("LORSANO").append("-").append(updateInfo.getData().getVersion()).append(".apk");
		OkHttpUtils.get()
				.url(path)
				.build()
				.execute(new ApkDownloadCallback(this, StorageUtil.getDownloadDir(), fileStr.toString(), progressBar, tv_message, dialog));
	}


	/**
	 * Builds a new notification on each call; because NOTIFICATION_ID is fixed, each notify
	 * replaces the previous notification instead of adding another.
	 */
	private void showDownloadProgress(float progress) {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		// 设置显示在状态栏的小图标
		notification.icon = R.mipmap.logo;
		// 设置在状态栏显示的文字
		notification.tickerText = "正在后台下载中，请耐心歇息一会";
		// 更新的时间
		notification.when = System.currentTimeMillis();
		// 点击后自动清除
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		// 设置显示的View
		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.notification_layout);

		StringBuffer temp = new StringBuffer();
		// progress is a float, so 42.5 is shown as "下载进度:42.5%".
		temp.append("下载进度:").append(progress).append("%");
		remoteViews.setTextViewText(R.id.tv_message_name, temp.toString());
		remoteViews.setProgressBar(R.id.progressBar_up, 1, (int) progress,
				false);

		notification.contentView = remoteViews;

		/*
		 * 第一个参数：当前context 第二个参数：标示 第三个参数：跳转界面 第四个参数：flag 点击通知的时候的Intent
		 */
		Intent intent = new Intent(Intent.ACTION_MAIN);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
				intent, PendingIntent.FLAG_ONE_SHOT);

		notification.contentIntent = pendingIntent;
		/*
		 * 这个方法的第二个ID用来给通知分类，在本应用中始终不变，因为只有一个通知。 用户可以在settings里面管理不同类别的通知
		 */
		notificationManager.notify(NOTIFICATION_ID, notification);
	}

}
