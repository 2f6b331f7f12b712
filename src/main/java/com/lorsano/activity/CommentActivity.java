/*
 * Collects per-item comments, pictures and three star scores for an order passed in the intent,
 * then submits them. A list adapter shows the order's goods. Its item listener sets currentGoods
 * and opens the photo popup, whose buttons lead to permission checks. onPermissionGranted starts
 * the camera or the album picker, and onActivityResult adds the chosen path to currentGoods'
 * picture list. Submission can check an item with is_discuss, then post its comment, encoded
 * scores and resized pictures as a multipart form. picDir holds camera shots and resized upload
 * copies, and it is emptied in onDestroy.
 */
package com.lorsano.activity;

import android.app.Activity;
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
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsano.R;
import com.lorsano.adapter.CommentAdapter;
import com.lorsano.application.BaseActivity;
import com.lorsano.application.PermissionCallback;
import com.lorsano.bean.OrderBean;
import com.lorsano.bean.OrderGoodsBaen;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.ImageFileUtils;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.StorageUtil;
import com.lorsano.util.ToastUtil;
import com.lorsano.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends BaseActivity implements PermissionCallback {
    /**
     * Request codes matched in onActivityResult. They must stay distinct from each other.
     */
    public static final int REQUEST_ALBUM = 0;
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_CROP = 2;
    public static final int REQUEST_MULTI_PICK = 3;

    /**
     * Permission request codes passed back to onPermissionGranted.
     */
    public static final int PERMISSION_CAMERA = 301;
    public static final int PERMISSION_ALBUM = 302;

    private TextView submitView;
    private MyListView commentList;
    RatingBar describeBar, logisticsBar, serviceBar;
    /**
     * Read by submitComment to build goods_point. They are package-private so the listeners
     * holding this activity can set them.
     */
    float describeScore, logisticsScore, serviceScore;

    PopupWindow photoPopup;

    OrderBean order;
    /**
     * Target of every picture result. It must be set before the camera or album is opened, or
     * onActivityResult fails on null.
     */
    OrderGoodsBaen currentGoods;
    List<OrderGoodsBaen> goodsList;
    CommentAdapter commentAdapter;

    private String picDir, photoName, picPath;
    private String memberId;
    String accessToken;

    @Override
    protected void initView() {
        submitView = (TextView) findViewById(R.id.tv_comment);
        commentList = (MyListView) findViewById(R.id.lv_comment);
        describeBar = (RatingBar) findViewById(R.id.rtb_describe);
        logisticsBar = (RatingBar) findViewById(R.id.rtb_logistics_service);
        serviceBar = (RatingBar) findViewById(R.id.rtb_service_attitude);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_comment);
        setupTitleBar(true, this.getResources().getString(R.string.comment), null);
    }

    @Override
    protected void bindListeners() {
        memberId = PreferenceStore.getInstance(appContext).getString("member_id", "");
        accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken", "");

        commentAdapter = new CommentAdapter(appContext);
        order = (OrderBean) getIntent().getSerializableExtra("bean");

        picDir = StorageUtil.getPicDir();

        // With no order extra, goodsList stays null and the adapter receives null.
        if (order != null)
            goodsList = order.getItem();
        commentAdapter.setGoods(goodsList);
        commentList.setAdapter(commentAdapter);
    }

    @Override
    protected void loadData() {
        commentAdapter.setListener(new CommentPicItemClickListener(this));
        submitView.setOnClickListener(new CommentSubmitClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Deletes each entry directly inside picDir: camera shots and the PNG copies made for
        // upload.
        File file = new File(picDir);
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            for (File deleteFile : files)
                deleteFile.delete();
        }
        super.onDestroy();
    }

    @Override
    protected void onRetry() {

    }

    /**
     * Asks the server about one order item. The callback receives both the activity and the goods,
     * so it can act on that specific item.
     */
    void checkGoods(OrderGoodsBaen goods) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "b2c.member.is_discuss");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);

        params.put("goods_id", goods.getGoods_id());
        params.put("product_id", goods.getProduct_id());
        params.put("order_id", order.getOrder_id());
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build()
                .execute(new CommentOrderCallback(this, goods));
    }

    void submitComment(OrderGoodsBaen goods) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.submitGoodsComment");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("goods_id", goods.getGoods_id());
        params.put("product_id", goods.getProduct_id());
        params.put("order_id", order.getOrder_id());

        // An empty or null comment is sent as an empty string rather than omitted.
        if (TextUtils.isEmpty(goods.getComment()))
            params.put("comment", "");
        else
            params.put("comment", goods.getComment());

        // Plain average of the three scores. For example, 5, 4 and 3 give 4.0, sent under key "1",
        // with the three scores under keys "2" to "4".
        float totalScore = (describeScore + logisticsScore + serviceScore) / 3;
        String comment = "{\"1\":"
                + totalScore
                + ",\"2\":"
                + describeScore
                + ",\"3\":"
                + logisticsScore
                + ",\"4\":"
                + serviceScore
                + "}";
        // The JSON text is Base64-encoded and sent as goods_point.
        comment = CommonUtil.encodeBase64(comment.getBytes());

        params.put("goods_point", comment);
        // Signed before any file is attached, so the uploaded images are not covered by the
        // signature.
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);
        PostFormBuilder formBuilder = OkHttpUtils.post();
        Bitmap bitmap;
        // Each picture is shrunk to fit 480×600 and saved as a timestamp-named PNG in picDir. It
        // is attached as image[i] using its original list index, so a picture that fails to decode
        // leaves a gap, e.g. image[0] then image[2].
        for (int i = 0; i < goods.getComment_pic().size(); i++) {
            bitmap = ImageFileUtils.decodeScaledBitmap(goods.getComment_pic().get(i), 480, 600);
            if (bitmap == null) {
                continue;
            }
            photoName = System.currentTimeMillis() + ".png";
            ImageFileUtils.saveBitmapAsPng(bitmap, picDir, photoName);
            formBuilder.addFile("image[" + i + "]", photoName, new File(picDir + "/" + photoName));
            // The bitmap is recycled right after being written, since only the saved file is
            // uploaded.
            bitmap.recycle();
        }
        formBuilder.url("http://www.shop.example/index.php/api").params(params).build()
                .execute(new CommentSubmitCallback(this, goods));
    }

    /**
     * The popup is built once and reused. Its display settings are applied again on each call
     * before it is centred over the target.
     */
    void showPhotoPopup(View target) {
        if (photoPopup == null) {
            View popview = LayoutInflater.from(appContext).inflate(R.layout.pop_select_photo, null);
            photoPopup = new PopupWindow(popview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
            bindPopupButtons(popview);
        }
        photoPopup.setAnimationStyle(android.R.style.Animation_Dialog);
        photoPopup.setFocusable(true);
        photoPopup.setOutsideTouchable(true);
        photoPopup.setBackgroundDrawable(new ColorDrawable(0));
        photoPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        photoPopup.showAtLocation(target, Gravity.CENTER, 0, 0);
    }

    private void bindPopupButtons(View v) {
        TextView photograph = (TextView) v.findViewById(R.id.photograph);
        TextView albums = (TextView) v.findViewById(R.id.albums);
        LinearLayout cancel = (LinearLayout) v.findViewById(R.id.cancel);
        photograph.setOnClickListener(new CommentPhotographClickListener(this));
        albums.setOnClickListener(new CommentPhotoPickClickListener(this));
        cancel.setOnClickListener(new DismissDialogClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return early and skip the base class call.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_ALBUM:
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri.toString().substring(0, 7).equals("content")) {
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor =
                                appContext.getContentResolver().query(uri, filePathColumn, null, null, null);
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // Missing column or empty cursor: the cursor is closed and nothing is
                        // added.
                        if (columnIndex < 0 || !cursor.moveToFirst()) {
                            cursor.close();
                            return;
                        }
                        picPath = cursor.getString(columnIndex);
                        cursor.close();
                    } else
                        picPath = uri.toString().substring(7);
                    currentGoods.getComment_pic().add(picPath);
                    commentAdapter.notifyDataSetChanged();
                } else
                    return;
                break;
            case REQUEST_CAMERA:
                // The camera wrote to the file named by photoName, which was set just before
                // launch in onPermissionGranted.
                picPath = picDir + "/" + photoName;
                currentGoods.getComment_pic().add(picPath);
                commentAdapter.notifyDataSetChanged();
                break;
            case REQUEST_MULTI_PICK:
                if (data != null) {
                    // Replaces the whole picture list with the returned one instead of appending.
                    currentGoods.setComment_pic(data.<String>getStringArrayListExtra("data"));
                    commentAdapter.notifyDataSetChanged();
                } else
                    return;
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionDenied() {
        ToastUtil.showToast(appContext, "权限被拒绝", Toast.LENGTH_SHORT);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case PERMISSION_CAMERA:
                // A fresh timestamp name per shot, under picDir, so onDestroy later removes it.
                photoName = System.currentTimeMillis() + ".png";
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Uri.fromFile(new File(picDir, photoName));
                cameraIntent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
                break;
            case PERMISSION_ALBUM:
                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                albumIntent.setType("image/*");
                startActivityForResult(albumIntent, REQUEST_ALBUM);
                break;
            default:
                break;
        }
    }
}
