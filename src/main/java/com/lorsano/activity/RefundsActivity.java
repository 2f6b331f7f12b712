/*
 * Collects a refund or return request for one order and posts it, with optional photos, as a
 * signed multipart form. The user picks a service type and a reason from dialogs, enters an amount
 * and a note, and adds pictures from the camera or gallery. The picture paths go into picPaths,
 * which the grid adapter draws and submitRefund re-encodes and uploads. Camera shots and upload
 * copies are written to cacheDir, which onDestroy empties. money has no assignment in this class,
 * and validateInput blocks submission while it is empty.
 */
package com.lorsano.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.application.GlobalApplication;
import com.lorsano.application.PermissionCallback;
import com.lorsano.bean.OrderBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.ImageFileUtils;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.StorageUtil;
import com.lorsano.util.ToastUtil;
import com.lorsano.view.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundsActivity extends BaseActivity implements PermissionCallback {
	
	/**
	 * Sent as "type": 1 means refund only and 2 means return and refund. onClick sets it from the
	 * service dialog, so a user who never opens that dialog sends 1.
	 */
	private int refundType = 1;
	/**
	 * GALLERY, CAMERA_RESULT and LIST are activity-result codes handled in onActivityResult.
	 */
	public static final int REQUEST_GALLERY = 0x0;

	public static final int REQUEST_CAMERA_RESULT = 0x1;

	/**
	 * This result carries a whole replacement list of paths under "data", rather than a single new
	 * picture.
	 */
	public static final int REQUEST_LIST = 0x2;

	/**
	 * CAMERA and ALBUM are permission request codes, handled in onPermissionGranted rather than
	 * onActivityResult.
	 */
	public static final int REQUEST_CAMERA = 0x12d;

	public static final int REQUEST_ALBUM = 0x12e;
	String accessToken;
	private String memberId;

	/**
	 * Holds camera output and the re-encoded upload PNGs; onDestroy deletes every file directly in
	 * it.
	 */
	private String cacheDir;
	/**
	 * Millisecond-timestamp name of the last camera shot, read back in onActivityResult.
	 * submitRefund also overwrites it with each upload copy's name.
	 */
	private String photoName;

	private LinearLayout serviceLayout;
	private LinearLayout reasonLayout;
	private LinearLayout moneyLayout;
	private TextView serviceText;
	TextView reasonText;
	TextView moneyText;
	Dialog moneyDialog;
	private Dialog serviceDialog;
	Dialog reasonDialog;
	private ListView reasonList;

	/**
	 * Created eagerly; its items are set again each time the reason dialog opens.
	 */
	private ChoiceAdapter reasonAdapter = new ChoiceAdapter();

	private EditText markEdit;
	private TextView commentText;
	private TextView moneyLimitText;
	private MyGridView picGrid;
	private PicAdapter picAdapter;
	/**
	 * Local image paths in grid order. It is null until bindListeners creates it.
	 */
	List<String> picPaths;

	PopupWindow photoPopup;
	/**
	 * Filled by validateInput and read by submitRefund.
	 */
	private String mark, reason;
	OrderBean order;
	String money;

	private String picPath;

	@Override
	protected void initView() {
		// findViewById only finds views after setContentView in initData has run, so initData must
		// come before initView.
		picGrid = (MyGridView) findViewById(R.id.gv_refunds_pic);
		serviceLayout = (LinearLayout) findViewById(R.id.layout_Request_Service);
		reasonLayout = (LinearLayout) findViewById(R.id.layout_refunds_reason);
		moneyLayout = (LinearLayout) findViewById(R.id.layout_money);
		serviceText = (TextView) findViewById(R.id.tv_Request_Service);
		reasonText = (TextView) findViewById(R.id.tv_refunds_reason);
		moneyText = (TextView) findViewById(R.id.tv_money);
		moneyLimitText = (TextView) findViewById(R.id.tv_money_upper_limit);
		markEdit = (EditText) findViewById(R.id.et_mark);
		commentText = (TextView) findViewById(R.id.tv_comment);
	}

	@Override
	protected void initData() {
		setContentView(R.layout.activity_refunds);
		setupTitleBar(true, "申请退款", null);
	}

	@Override
	protected void bindListeners() {
		// A missing preference gives an empty string, which is still sent in the request.
		memberId = PreferenceStore.getInstance(appContext).getString("member_id", "");
		accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken", "");
		cacheDir = StorageUtil.getCacheDir();
		// The order may be null; in that case the limit text is simply left unset.
		order = (OrderBean) getIntent().getSerializableExtra("bean");

		picAdapter = new PicAdapter();
		// picPaths must exist before the grid asks the adapter for its count, which reads
		// picPaths.size().
		picPaths = new ArrayList<String>();
		picGrid.setAdapter(picAdapter);

		if (order != null) {
			String moneyLimitStr = getResources().getString(R.string.money_upper_limit);
			// Fills the resource's two format slots with the order amount and the shipping cost.
			// Double.valueOf throws NumberFormatException if either string is not numeric.
			moneyLimitStr = String.format(moneyLimitStr,
					CommonUtil.formatMoney(Double.valueOf(order.getAmount())),
					CommonUtil.formatMoney(Double.valueOf(order.getShipping().getCost_shipping())));
			moneyLimitText.setText(moneyLimitStr);
		}
	}

	@Override
	protected void loadData() {
		// The activity itself is the listener, and onClick dispatches by view id.
		serviceLayout.setOnClickListener(this);
		reasonLayout.setOnClickListener(this);
		moneyLayout.setOnClickListener(this);
		commentText.setOnClickListener(this);

		// 选择商品图片
		picGrid.setOnItemClickListener(new RefundsPicItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// tv_only_refunds and tv_return_goods live in the service dialog, whose items also route
		// their clicks here.
		switch (v.getId()) {
			case R.id.tv_comment :
				// Submits only when both the reason and the amount are non-empty.
				if (validateInput()) {
					submitRefund();
				}
				break;

			case R.id.layout_Request_Service :
				showServiceDialog();
				break;

			case R.id.layout_refunds_reason :
				showReasonDialog();
				break;

			case R.id.layout_money :
				showMoneyDialog();
				break;

			case R.id.tv_only_refunds :
				serviceText.setText("仅退款");
				refundType = 1;
				serviceDialog.dismiss();
				break;

			case R.id.tv_return_goods :
				serviceText.setText("退货退款");
				refundType = 2;
				serviceDialog.dismiss();
				break;

		}

		// Every click is also passed to the base class after local handling.
		super.onClick(v);
	}

	/**
	 * Checks the reason before the amount, so only the first missing field shows a toast. As a
	 * side effect it stores mark and reason for submitRefund. The reason is read from the label's
	 * text, not from a separate selection field.
	 */
	private boolean validateInput() {
		boolean result = false;
		mark = markEdit.getText().toString();
		reason = reasonText.getText().toString();
		if (TextUtils.isEmpty(reason)) {
			ToastUtil.showToast(appContext, "退款原因不能为空", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(money)) {
			ToastUtil.showToast(appContext, "退款金额不能为空", Toast.LENGTH_SHORT);
		} else {
			result = true;
		}

		return result;
	}

	@Override
	protected void onRetry() {

	}

	@Override
	protected void onDestroy() {
		// Runs only when cacheDir is a directory. It removes the files directly inside it before
		// the base teardown.
		File dir = new File(cacheDir);
		if (dir.isDirectory()) {
			File[] deletes = dir.listFiles();
			for (File file : deletes) {
				file.delete();
			}
		}
		super.onDestroy();
	}

	/**
	 * Built lazily once and reused, so the amount field keeps its earlier text between openings.
	 * The width is three quarters of the screen, e.g. 1080 px gives 810 px.
	 */
	public void showMoneyDialog() {
		View view;
		if (moneyDialog == null) {
			view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_money,
					null);
			LinearLayout dialog_view = (LinearLayout) view.findViewById(R.id.dialog_view);
			final EditText moneyEdit = (EditText) view.findViewById(R.id.ed_refunds_money);
			TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
			TextView confirmText = (TextView) view.findViewById(R.id.tv_ok_refunds_money);
			// Confirm and cancel are handled by helper listeners; the confirm helper gets this
			// activity and the amount field.
			confirmText.setOnClickListener(new RefundAmountConfirmListener(this, moneyEdit));
			cancelText.setOnClickListener(new RefundsDismissListener(this));
			moneyDialog = new Dialog(this, R.style.FullHeightDialog);
			moneyDialog.setCancelable(true);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					GlobalApplication.screenWidth * 3 / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
			moneyDialog.setContentView(dialog_view, layoutParams);
		}
		moneyDialog.show();
	}

	/**
	 * Built once; both options call back into onClick, which sets the label and refundType and
	 * then dismisses the dialog.
	 */
	public void showServiceDialog() {
		View view;
		if (serviceDialog == null) {
			view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_refunds_service,
					null);
			LinearLayout dialog_view = (LinearLayout) view.findViewById(R.id.dialog_view);
			TextView onlyRefundsText = (TextView) view.findViewById(R.id.tv_only_refunds);
			TextView returnGoodText = (TextView) view.findViewById(R.id.tv_return_goods);
			onlyRefundsText.setOnClickListener(this);
			returnGoodText.setOnClickListener(this);
			
			serviceDialog = new Dialog(this, R.style.FullHeightDialog);
			serviceDialog.setCancelable(true);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					GlobalApplication.screenWidth * 3 / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
			serviceDialog.setContentView(dialog_view, layoutParams);
		}
		serviceDialog.show();

	}

	private void showReasonDialog() {
		View view;
		// The array is rebuilt on each call, and the same array goes to both the adapter and the
		// item listener, so list positions map to the same strings.
		String[] reasonStrings = new String[] {"未按约定时间发货", "缺货", "拍错/多拍/不想要", "其他"};
		if (reasonDialog == null) {
			view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_list, null);
			LinearLayout dialog_view = (LinearLayout) view.findViewById(R.id.dialog_listview);
			TextView titleText = (TextView) view.findViewById(R.id.tv_title);
			reasonList = (ListView) view.findViewById(R.id.lv_dialog);
			titleText.setText("请选择退款原因");
			reasonDialog = new Dialog(this, R.style.FullHeightDialog);
			reasonDialog.setCancelable(true);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					GlobalApplication.screenWidth * 3 / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
			reasonDialog.setContentView(dialog_view, layoutParams);
		}
		// reasonList is only assigned when the dialog is first built, so this relies on that
		// first-time branch having run.
		reasonAdapter.setItems(reasonStrings);
		reasonList.setAdapter(reasonAdapter);
		reasonList.setOnItemClickListener(new RefundsSpinnerClickListener(this,
				reasonStrings));
		reasonDialog.show();
	}

	@Override
	public void onPermissionDenied() {
		ToastUtil.showToast(appContext, "权限被拒绝", Toast.LENGTH_SHORT);
	}

	@Override
	public void onPermissionGranted(int requestCode) {
		switch (requestCode) {
			case REQUEST_CAMERA :// 拍摄照片

				// The camera writes its picture straight to this file in cacheDir.
				// REQUEST_CAMERA_RESULT later rebuilds the same path from photoName.
				photoName = System.currentTimeMillis() + ".png";
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				Uri imageUri = Uri.fromFile(new File(cacheDir, photoName));
				cameraIntent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(cameraIntent, REQUEST_CAMERA_RESULT);
				break;
			case REQUEST_ALBUM :// 从相册选取

				// Opens the external image picker; the chosen URI comes back under
				// REQUEST_GALLERY.
				Intent albumIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				albumIntent.setType("image/*");
				startActivityForResult(albumIntent, REQUEST_GALLERY);
				break;
		}
	}

	/**
	 * The popup is created once, full screen and focusable. Its styling is reapplied on every
	 * show. The background drawable is set so that outside touches can dismiss it.
	 */
	void showPhotoPopup(View pickPhotoButton) {
		if (photoPopup == null) {
			View popupView = LayoutInflater.from(appContext).inflate(R.layout.pop_select_photo,
					null);
			photoPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			this.initPhotoPopupListeners(popupView);
		}
		photoPopup.setAnimationStyle(android.R.style.Animation_Dialog);
		photoPopup.setFocusable(true);
		photoPopup.setOutsideTouchable(true);
		photoPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
		photoPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		photoPopup.showAtLocation(pickPhotoButton, Gravity.CENTER, 0, 0);
	}

	/**
	 * Wires the camera, album and cancel choices to helper listeners, each given this activity.
	 */
	private void initPhotoPopupListeners(View popupView) {
		TextView photograph = (TextView) popupView.findViewById(R.id.photograph);
		TextView albums = (TextView) popupView.findViewById(R.id.albums);
		LinearLayout cancel = (LinearLayout) popupView.findViewById(R.id.cancel);

		photograph.setOnClickListener(new PhotographClickListener(this));
		albums.setOnClickListener(new RefundsPickPhotoListener(this));
		cancel.setOnClickListener(new RefundsCancelListener(this));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, and the base class is called only after a handled OK result.
		// The early returns below skip the base call.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_LIST :
					if (data != null) {
						// Replaces the whole path list instead of appending to it.
						picPaths = data.getStringArrayListExtra("data");
						picAdapter.notifyDataSetChanged();
						break;
					}
					return;
				case REQUEST_GALLERY :
					if (data != null) {
						Uri uri_photo = data.getData();
						if (uri_photo.toString().substring(0, 7).equals("content")) {
							String[] proj = {MediaStore.Images.Media.DATA};
							Cursor cursor = appContext.getContentResolver().query(uri_photo,
									proj, null, null, null);
							int column_index = cursor
									.getColumnIndex(MediaStore.Images.Media.DATA);
							// If the column is missing or the cursor is empty, the cursor is
							// closed and nothing is added.
							if (column_index < 0 || !cursor.moveToFirst()) {
								cursor.close();
								return;
							}
							picPath = cursor.getString(column_index);
							cursor.close();
						} else {
							picPath = uri_photo.toString().substring(7);
						}
						picPaths.add(picPath);
						picAdapter.notifyDataSetChanged();
						break;
					}
					return;
				case REQUEST_CAMERA_RESULT :
					// Rebuilds the path the camera was told to write to; the file's existence is
					// not checked.
					picPath = cacheDir + "/" + photoName;
					picPaths.add(picPath);
					picAdapter.notifyDataSetChanged();
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * A string-array list adapter that reuses row views through TextHolder. setItems must run
	 * before the list asks for its count.
	 */
	private class ChoiceAdapter extends BaseAdapter {

		private String[] items;

		public void setItems(String[] items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextHolder holder;
			if (convertView == null) {
				holder = new TextHolder();
				convertView = LayoutInflater.from(appContext).inflate(
						R.layout.item_addresschoose_listview, null);
				holder.label = (TextView) convertView
						.findViewById(R.id.my_set_adresschoose_textview);
				convertView.setTag(holder);
			} else {
				holder = (TextHolder) convertView.getTag();
			}
			holder.label.setText(items[position]);
			return convertView;
		}
	}

	public static class TextHolder {
		TextView label;
	}

	public static class PicHolder {
		ImageView image;
	}

	/**
	 * Shows one extra cell after the pictures, which acts as the add button. For example, 2 paths
	 * give 3 cells: positions 0 and 1 are photos and position 2 is the add icon.
	 */
	private class PicAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return picPaths.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return picPaths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PicHolder picHolder;
			if (convertView == null) {
				picHolder = new PicHolder();
				convertView = LayoutInflater.from(appContext).inflate(R.layout.item_comment_pic, null);
				picHolder.image = (ImageView) convertView.findViewById(R.id.iv_comment_pic);
				convertView.setTag(picHolder);
			} else {
				picHolder = (PicHolder) convertView.getTag();
			}
			if (position < picPaths.size()) {
				// Each bind decodes the file again, scaled to 180 by 320.
				picHolder.image.setImageBitmap(ImageFileUtils.decodeScaledBitmap(
						picPaths.get(position), 180, 320));
			} else {
				picHolder.image.setImageResource(R.mipmap.add_refunds_pic);
			}
			return convertView;
		}
	}

	/**
	 * The signature is computed over every parameter before "sign" is put, so it must be added
	 * last. Each picture is decoded at 480 by 600 and saved as a new PNG in cacheDir, then
	 * attached as image[i]. Pictures that fail to decode are skipped but keep their index, e.g. if
	 * path 1 fails, the fields are image[0] and image[2].
	 */
	final void submitRefund() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "cerp.order.applyRefundReship");
		params.put("member_id", memberId);
		params.put("accesstoken", accessToken);
		params.put("order_id", order.getOrder_id());
		params.put("reason", reason);
		// Null and empty text are both sent as an empty note.
		if (TextUtils.isEmpty(mark)) {
			params.put("mark", "");
		} else {
			params.put("mark", mark);
		}
		params.put("money", money);
		params.put("type", String.valueOf(refundType));
													
		params.put("sign", CommonUtil.signParams(params));
		PostFormBuilder builder = OkHttpUtils.post();
		Bitmap bitmap;
		for (int i = 0; i < picPaths.size(); i++) {
			bitmap = ImageFileUtils.decodeScaledBitmap(picPaths.get(i), 480, 600);
			if (bitmap == null) {
				continue;
			}
			photoName = System.currentTimeMillis() + ".png";
			ImageFileUtils.saveBitmapAsPng(bitmap, cacheDir, photoName);
			builder.addFile("image[" + i + "]", photoName,
					new File(cacheDir + "/" + photoName));
			// The bitmap is freed once its PNG copy is on disk, because the upload reads the file.
			bitmap.recycle();
		}
		// The request runs asynchronously, and the callback receives this activity.
		builder.url("http://www.shop.example/index.php/api").params(params).build()
				.execute(new RefundSubmitCallback(this));

	}

}
