/*
 * Shows the member's profile, with avatar, name, sex and birthday, and lets sex, birthday and
 * avatar be changed through signed calls to the shop API. The starting values come from the
 * launching intent and are only displayed. Each change is sent by updateSex, updateBirthday or
 * uploadPhoto, whose callbacks receive this activity and the new value. The avatar path runs from
 * a popup choice to a permission grant, then to the camera or the gallery picker, then to
 * ClipActivity for cropping, and last to an upload of the cropped file. photoDir, photoFileName
 * and photoPath carry the image location between those steps.
 */
package com.lorsano.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.application.GlobalApplication;
import com.lorsano.application.PermissionCallback;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.StorageUtil;
import com.lorsano.util.ToastUtil;
import com.lorsano.view.RoundAngleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的资料
 */
public class MyInformationActivity extends BaseActivity implements PermissionCallback {

    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    public static final int REQUEST_PICK = 0;//相册选取
    public static final int REQUEST_CAMERA = 1;//拍照
    public static final int REQUEST_CROP = 2;//拍照裁剪
    public static final int REQUEST_UNUSED = 3;
    /**
     * Codes that onPermissionGranted switches on to launch the camera or the gallery picker.
     */
    public static final int CHOOSE_CAMERA = 301;// 照相
    public static final int CHOOSE_ALBUM = 302;// 相册

    RoundAngleImageView headPortrait;
    TextView nameText;
    TextView sexText;
    TextView birthdayText;
    private LinearLayout nameLayout;
    private LinearLayout sexLayout;
    private LinearLayout birthdayLayout;

    String uname;
    String picUrl;
    String sex;
    String birthday;
    private Dialog genderDialog;
    private DatePickerDialog datePicker;
    PopupWindow photoPopup;
    /**
     * Folder for camera shots, read from StorageUtil once in initView.
     */
    private String photoDir;
    /**
     * Name of the file the camera is told to write; it is set just before launch so
     * onActivityResult can rebuild the same path.
     */
    private String photoFileName;
    /**
     * Path of the image about to be cropped, whether it came from the gallery or the camera.
     */
    private String photoPath;
    private String memberId;
    String accessToken;

    @Override
    protected void initView() {
        headPortrait = (RoundAngleImageView) findViewById(R.id.iv_Head_Portraits);
        nameText = (TextView) findViewById(R.id.tv_name);
        sexText = (TextView) findViewById(R.id.tv_sex);
        birthdayText = (TextView) findViewById(R.id.tv_brithday);
        nameLayout = (LinearLayout) findViewById(R.id.layout_uname);
        sexLayout = (LinearLayout) findViewById(R.id.layout_sex);
        birthdayLayout = (LinearLayout) findViewById(R.id.layout_brithday);

        photoDir = StorageUtil.getImageDir();
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_my_information);
        setupTitleBar(true, "我的资料", null);
    }

    @Override
    protected void bindListeners() {
        memberId = PreferenceStore.getInstance(appContext).getString("member_id", "");
        accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken", "");

        Intent intent = getIntent();
        uname = intent.getStringExtra("uname");
        picUrl = intent.getStringExtra("pic");
        sex = intent.getStringExtra("sex");
        birthday = intent.getStringExtra("birthday");

        // Cached in memory and on disk and decoded as RGB_565; a missing or failing picture URL
        // shows the default head image instead.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageForEmptyUri(R.mipmap.default_head)
                .showImageOnFail(R.mipmap.default_head)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The intent values are shown as given; nothing is fetched from the server in this method.
        GlobalApplication.getInstance().getImageLoader().displayImage(picUrl, headPortrait, options);
        nameText.setText(uname);
        sexText.setText(sex);
        birthdayText.setText(birthday);
    }

    @Override
    protected void loadData() {
        nameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        headPortrait.setOnClickListener(this);
    }

    @Override
    protected void onRetry() {

    }

    @Override
    public void onClick(View v) {
        // Handles clicks on the page rows and on the two choices of the sex dialog, which
        // showSexDialog also routes here; each click, handled or not, is then passed on to the
        // base class.
        switch (v.getId()) {
            case R.id.iv_Head_Portraits:
                showPhotoPopup(v);
                break;
            case R.id.layout_sex:
                showSexDialog();
                break;
            case R.id.layout_brithday:
                showDatePicker();
                break;
            case R.id.tv_man:
                // The dialog is closed before the request goes out, and the value sent is the
                // literal male or female, not the text shown.
                genderDialog.dismiss();
                updateSex("male");
                break;
            case R.id.tv_woman:
                genderDialog.dismiss();
                updateSex("female");
                break;
        }
        super.onClick(v);
    }

    private void showDatePicker() {
        // Built once, starting on today's year, month and day, and reused on later calls;
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog takes.
        if (datePicker == null) {
            datePicker = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Panel,
                    new BirthdayDateSetListener(this),
                    Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(Calendar.DATE)
            );
            datePicker.setTitle("请选择日期");
        }
        datePicker.show();
    }

    /**
     * Sends the new gender to editUserInfo; the same value goes to GenderUpdateCallback along with
     * this activity.
     */
    void updateSex(String sex) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.editUserInfo");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("gender", sex);
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.get().url("http://www.shop.example/index.php/api")
                .params(params).build()
                .execute(new GenderUpdateCallback(this, sex));
    }

    /**
     * Same as updateSex but sends a birthday field, and hands that value to
     * BirthdayUpdateCallback.
     */
    void updateBirthday(String birthday) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.editUserInfo");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("birthday", birthday);
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.get().url("http://www.shop.example/index.php/api")
                .params(params).build()
                .execute(new BirthdayUpdateCallback(this, birthday));
    }

    /**
     * Requests the member's profile with the same id, token and sign scheme; the reply goes to
     * MyInformationUserInfoCallback.
     */
    final void loadUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.getMemberInfo");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.get().url("http://www.shop.example/index.php/api")
                .params(params).build()
                .execute(new MyInformationUserInfoCallback(this));
    }

    /**
     * Uploads the cropped image as a multipart POST: the signed fields go as form parameters and
     * the file at path is attached as avatar.png, where path is the one ClipActivity returned.
     */
    void uploadPhoto(String path) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.changeUserPic");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.post().url("http://www.shop.example/index.php/api")
                .params(params)
                .addFile("gmjk.png", "avatar.png", new File(path))
                .build()
                .execute(new AvatarUploadCallback(this, path));
    }

    public void showSexDialog() {
        // Built once, with both choices routing their clicks to onClick here. Its width is three
        // quarters of the screen width, so 1080 gives 1080 * 3 / 4 = 810; the multiply comes first
        // so integer division loses nothing.
        if (genderDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_sex, null);
            LinearLayout dialogView = (LinearLayout) view.findViewById(R.id.dialog_view);
            TextView male = (TextView) view.findViewById(R.id.tv_man);
            TextView female = (TextView) view.findViewById(R.id.tv_woman);
            male.setOnClickListener(this);
            female.setOnClickListener(this);
            genderDialog = new Dialog(this, R.style.FullHeightDialog);
            genderDialog.setCancelable(true);
            genderDialog.setContentView(dialogView, new LinearLayout.LayoutParams(GlobalApplication.screenWidth * 3 / 4, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        genderDialog.show();
    }

    private void showPhotoPopup(View parent) {
        // The popup view and its listeners are made once and kept; the settings below are applied
        // again on every show.
        if (photoPopup == null) {
            View view = LayoutInflater.from(appContext).inflate(R.layout.pop_select_photo, null);
            photoPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            bindPhotoPopup(view);
        }
        photoPopup.setAnimationStyle(android.R.style.Animation_Dialog);
        photoPopup.setFocusable(true);
        photoPopup.setOutsideTouchable(true);
        photoPopup.setBackgroundDrawable(new ColorDrawable(0));
        photoPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        photoPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Hooks the popup's take-photo, album and cancel controls to listener objects that hold this
     * activity.
     */
    private void bindPhotoPopup(View view) {
        TextView mpphoto = (TextView) view.findViewById(R.id.photograph);
        TextView mpalbum = (TextView) view.findViewById(R.id.albums);
        LinearLayout mpcancel = (LinearLayout) view.findViewById(R.id.cancel);
        mpphoto.setOnClickListener(new TakePhotoClickListener(this));
        mpalbum.setOnClickListener(new ChangeAvatarPickListener(this));
        mpcancel.setOnClickListener(new AvatarPhotoPopupDismissListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely, including the call to super.
        if (resultCode == RESULT_OK) {
            Uri uri;
            switch (requestCode) {
                case REQUEST_PICK://相册选取
                    if (data == null) {
                        return;
                    }
                    uri = data.getData();
                    String uriString = uri.toString();
                    String pre = uriString.substring(0, 7);
                    if (pre.equals("content")) {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor actualimagecursor = appContext.getContentResolver().query(uri, proj, null, null, null);
                        // Without a cursor the pick is dropped and no crop starts.
                        if (actualimagecursor == null) {
                            return;
                        }
                        // The finally block closes the cursor on every path, including the early
                        // return when the DATA column is missing or the cursor has no row.
                        try {
                            int actual_image_column_index = actualimagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            if (actual_image_column_index < 0 || !actualimagecursor.moveToFirst()) {
                                return;
                            }
                            photoPath = actualimagecursor.getString(actual_image_column_index);
                        } finally {
                            actualimagecursor.close();
                        }
                    } else {
                        photoPath = uriString.substring(7);
                    }
                    //裁剪照片
                    Intent intent = new Intent(appContext, ClipActivity.class);
                    // ClipActivity gets the file path, and its reply comes back under
                    // REQUEST_CROP.
                    intent.putExtra("path", photoPath);
                    startActivityForResult(intent, REQUEST_CROP);
                    break;
                case REQUEST_CAMERA://拍照
                    // Rebuilds the path the camera was told to write in onPermissionGranted, so
                    // photoDir and photoFileName must still hold the values from that launch.
                    photoPath = photoDir + "/" + photoFileName;
                    uri = Uri.fromFile(new File(photoPath));
                    //裁剪照片
                    Intent intent1 = new Intent(appContext, ClipActivity.class);
                    intent1.putExtra("path", photoPath);
                    startActivityForResult(intent1, REQUEST_CROP);
                    break;
                case REQUEST_CROP://拍照裁剪
                    // ClipActivity returns the cropped file's path under the same path extra, and
                    // that file is what gets uploaded.
                    String path = data.getStringExtra("path");
                    uploadPhoto(path);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPermissionDenied() {
        // No request code is given here, so the same message appears whatever was asked for.
        ToastUtil.showToast(appContext, "权限被拒绝", Toast.LENGTH_SHORT);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case CHOOSE_CAMERA:
                // A millisecond timestamp plus .png names each shot, so every photo gets a new
                // file; the name is kept for onActivityResult.
                photoFileName = System.currentTimeMillis() + ".png";
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Uri.fromFile(new File(photoDir, photoFileName));
                camera.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
                // EXTRA_OUTPUT makes the camera write the full image to that file rather than
                // return it in the result, which is why the REQUEST_CAMERA case reads the file by
                // path.
                camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(camera, REQUEST_CAMERA);
                break;
            case CHOOSE_ALBUM:
                // Opens the gallery on external images; the result arrives as REQUEST_PICK with
                // the chosen URI in getData.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK);
                break;
        }
    }
}
