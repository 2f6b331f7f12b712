/*
 * Shows one gift's details and whether the member can exchange points for it. onCreate shows a
 * loading dialog and reads the product id, the gift's point cost, the member's points and an
 * optional tag from the Intent. It then either sets up a regular gift, which requests the product
 * detail, or, for tag 666, a fixed red-packet layout. Clicks go to separate listener classes that
 * are given this activity. The chosen address comes back through onActivityResult, while
 * showQrDialog and saveQrCode handle the QR-code popup and its download.
 */
package com.lorsano.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.application.BasicActivity;
import com.lorsano.application.GlobalApplication;
import com.lorsano.bean.ShipAddressBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.StorageUtil;
import com.lorsano.view.flashview.FlashView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreGiftDetails extends BasicActivity {
    @Bind(R.id.tv_duihuan)
    TextView tvDuihuan;
    @Bind(R.id.tv_shiyongfanwei)
    TextView tvShiyongfanwei;
    @Bind(R.id.flashview_top)
    FlashView flashview;
    @Bind(R.id.imageview_top)
    ImageView imageView;
    @Bind(R.id.tv_jifen)
    TextView tvJifen;
    @Bind(R.id.tv_duihuanliucheng)
    TextView tvDuihuanliucheng;
    @Bind(R.id.tv_maidian)
    TextView tvMaidian;
    @Bind(R.id.tv_jianjie)
    TextView tvjianjie;
    @Bind(R.id.tv_zuyi)
    TextView tvZuyi;
    @Bind(R.id.tv_shuoming)
    TextView tvShuoming;
    @Bind(R.id.rl_choose_adress_container)
    RelativeLayout rlAdress;
    @Bind(R.id.tv_score_adress)
    TextView mAdress;
    @Bind(R.id.use_fw)
    TextView use_fw;
    @Bind(R.id.tv_duihuanbuzou)
    TextView tvBZ;
    String brief;
    private List<String> imageUris;
    private String skuId;
    private String score;
    private String tag;
    private String point;
    /**
     * An address result is accepted only when it comes back with this request code.
     */
    private static final int REQUEST_CODE_ADDRESS = 1034;
    //二维码的地址
    private final String qrCodeUrl = "http://www.shop.example/themes/shop/images/QRcode.png";
    /**
     * When true, refreshExchangeState greys out the button with the in-progress text and sets
     * canExchange to false.
     */
    boolean exchanging = false;
    //是否可以兑换
    boolean canExchange = true;

    private ShipAddressBean address;
    //二维码弹窗
    Dialog qrDialog;
    String noticeText;
    String explanationText;
    String exchangeNoteText;
    String processText;
    private String exchangeText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intergral_details_activity);
        ButterKnife.bind(this);
        setupTitleBar(true, "商品详情", null);
        //显示正在加载对话框
        DialogHelper.showLoadingDialog(this, "");
        //读取传递过来的Intent参数
        readIntentExtras();
        // readIntentExtras must run first, because this reads point, score and tag.
        refreshExchangeState();
        loadDescriptionAsync();
        bindListeners();
    }

    /**
     * Chooses the layout from the Intent extras. With point and score set and no tag, both are
     * parsed as ints, so non-numeric text throws NumberFormatException. For example, point 80
     * against score 100 gives 80 < 100, so the button shows the insufficient-points text, turns
     * grey and canExchange becomes false, while 120 against 100 enables it. Tag 666 selects the
     * red-packet layout. Any other numeric tag, or a missing point or score with no tag, leaves
     * the inflated layout untouched.
     */
    private void refreshExchangeState() {
        //传递了参数,刷新兑换状态
        if (point != null && score != null && tag == null) {
            tvJifen.setText(score);
            //网络请求商品详情
            requestGoodsDetail();
            int mpoint = Integer.valueOf(point);
            int mscore = Integer.valueOf(score);
            tvShiyongfanwei.setText(getResources().getString(R.string.intergral_shiyongfanwei));
            if (!exchanging) {
                if (mpoint < mscore) {
                    tvDuihuan.setText(getResources().getString(R.string.intergral_jifenbuzu));
                    tvDuihuan.setBackgroundResource(R.color.aaaaaa);
                    canExchange = false;
                } else {
                    tvDuihuan.setText(getResources().getString(R.string.intergral_jifenduihuan));
                    tvDuihuan.setBackgroundResource(R.color.add_shopiing);
                    canExchange = true;
                }
            } else {
                canExchange = false;
                tvDuihuan.setText(getResources().getString(R.string.intergral_exchange));
                tvDuihuan.setBackgroundResource(R.color.aaaaaa);
            }
        }
        //tag为666时兑换红包,显示固定界面
        else if (tag != null && Integer.valueOf(tag) == 666) {
            flashview.setVisibility(View.GONE);
            tvDuihuanliucheng.setVisibility(View.GONE);
            tvZuyi.setVisibility(View.GONE);
            rlAdress.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            tvBZ.setVisibility(View.VISIBLE);
            // This branch makes no request, so the loading dialog is closed right away.
            DialogHelper.dismissLoadingDialog();
            tvJifen.setText(score);
            tvDuihuan.setText(getResources().getString(R.string.intergral_hongbao));
            tvDuihuan.setBackgroundResource(R.color.add_shopiing);
            use_fw.setText("积分兑换政策:");
            StringBuffer buffer = new StringBuffer();
            // The policy sentence inserts score, so 50 yields a text saying that one yuan of red
            // packet costs 50 points.
            buffer.append("每人每天可以用积分兑换100元红包,一元红包需要").append(score).append("积分。");
            tvShiyongfanwei.setText(buffer.toString());
        }
    }

    private void bindListeners() {
        rlAdress.setOnClickListener(new ScoreGiftAddressListener(this));
        tvDuihuan.setOnClickListener(new ScoreGiftExchangeListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result leaves the previous address and its text
        // unchanged.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == REQUEST_CODE_ADDRESS) {
                    address = (ShipAddressBean) data.getSerializableExtra("bean");
                    StringBuffer buffer = new StringBuffer();
                    // The regex drops every character of the area outside the common CJK range, so
                    // separators, digits and Latin letters vanish: "广东/深圳:440300" becomes "广东深圳"
                    // before the street address is appended.
                    buffer.append("收货地址：").append(address.getShip_area().replaceAll("[^\\u4e00-\\u9fa5]", ""))
                            .append(address.getShip_addr());
                    mAdress.setText(buffer.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 读取传递过来的Intent参数
     */
    private void readIntentExtras() {
        // imageUris must exist before setProductInfo appends to it.
        imageUris = new ArrayList<>();
        address = new ShipAddressBean();
        Intent intent = getIntent();
        // sku_id is sent as product_id in the detail request, jf is shown as the gift's cost,
        // point is compared against it, and tag selects the special layout.
        skuId = intent.getStringExtra("sku_id");
        score = intent.getStringExtra("jf");
        point = intent.getStringExtra("point");
        tag = intent.getStringExtra("tag");
    }

    private void loadDescriptionAsync() {
        new ScoreGiftAssetLoader(this).run();
    }

    /**
     * Builds and shows a new dialog on each call and replaces the qrDialog reference. The QR image
     * loads through the application's shared image loader, and the caption is read from the asset
     * score_gift_dh.txt.
     */
    final void showQrDialog() {
        qrDialog = new Dialog(ScoreGiftDetails.this, R.style.FullHeightDialog);
        LayoutInflater li = LayoutInflater.from(ScoreGiftDetails.this);
        View view = li.inflate(R.layout.dialog_score, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_score_dialog);
        final TextView tv = (TextView) view.findViewById(R.id.tv_score_dialog);
        TextView cancleText = (TextView) view.findViewById(R.id.cancle_score);
        TextView saveText = (TextView) view.findViewById(R.id.save_img);
        GlobalApplication.getInstance().getImageLoader().displayImage(qrCodeUrl, iv,
                GlobalApplication.getInstance().getDisplayOptions());
        try {
            InputStream inputStream = getAssets().open("score_gift_dh.txt");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            exchangeText = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        tv.setText(exchangeText);
        qrDialog.setCanceledOnTouchOutside(true);
        qrDialog.setContentView(view);
        qrDialog.show();

        //取消按钮事件
        cancleText.setOnClickListener(new ScoreGiftDialogCancelListener(this));
        //保存图片按钮
        saveText.setOnClickListener(new ScoreGiftRefreshListener(this));
    }

    /**
     * 保存二维码图片
     */
    final void saveQrCode() {
        // Downloads the QR image again by GET and hands it to ImageSaveCallback with the storage
        // directory and the fixed name wx_qr.jpg, so every save targets the same file name.
        OkHttpUtils.get().url(qrCodeUrl).build().execute(new ImageSaveCallback(this, StorageUtil.getSaveDir(), "wx_qr.jpg"));
    }

    private void requestGoodsDetail() {

        Map<String, String> map = new HashMap<>();
        map.put("method", "cerp.order.getGoodsDetail");
        // sign is computed after product_id is added, so the signature covers both parameters.
        map.put("product_id", skuId);
        String sign = CommonUtil.signParams(map);
        map.put("sign", sign);
        OkHttpUtils.post().url("http://www.shop.example/index.php/api").params(map).build().execute(new ProductInfoCallback(this));
    }

    void setProductInfo(String respString) {
        brief = JsonUtils.getStringPath(respString, "data", "brief");
        String image = JsonUtils.getNodeText(respString, "data", "image");
        try {
            JSONObject jsonObject = new JSONObject(image);
            Iterator<String> temp = jsonObject.keys();
            while (temp.hasNext()) {
                String key = temp.next();
                String relativeUrl = JsonUtils.getStringPath(image, key, "l_url");
                String url = "http://www.shop.example" + relativeUrl;
                if (relativeUrl != null) {
                    imageUris.add(url);
                    flashview.setImageUris(imageUris);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
