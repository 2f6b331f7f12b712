/*
 * Lets the user create a new shipping address or edit an existing one, then submits it to the shop
 * API. The area comes from an "address" extra, from a bean passed as "bean", or from a chooser
 * result. The raw area string is kept in address and a filtered copy is shown. checkInput copies
 * the trimmed form values into the ship* fields. initAll then packs them with the member
 * credentials into a signed save_address POST, which NewAddressSaveCallback handles.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.bean.ShipAddressBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class NewAddressActivity extends BaseActivity {

    private TextView addressView;
    private TextView saveView;

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText zipCodeEdit;
    private EditText addressDetailEdit;
    private CheckBox isDefaultCheckBox;

    private String memberId;
    String accessToken;
    private String shipName;
    private String shipAddr;
    private String shipMobile;
    private String shipZip;
    private String address;

    /**
     * Non-null only when editing; its presence decides whether initAll sends ship_id.
     */
    private ShipAddressBean shipAddressBean;


    @Override
    protected void initView() {
        addressView = (TextView) findViewById(R.id.tv_address);
        saveView = (TextView) findViewById(R.id.tv_save);
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        zipCodeEdit = (EditText) findViewById(R.id.et_zip_code);
        addressDetailEdit = (EditText) findViewById(R.id.et_address_detail);
        isDefaultCheckBox = (CheckBox) findViewById(R.id.cb_is_default);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_new_address);

    }

    @Override
    protected void bindListeners() {
        memberId = PreferenceStore.getInstance(appContext).getString("member_id", "");
        accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken", "");

        Intent intent = getIntent();
        address = intent.getStringExtra("address");
        shipAddressBean = (ShipAddressBean)intent.getSerializableExtra("bean");

        // Both branches can run. When the intent carries both extras, the bean branch runs last
        // and overwrites the title, address and area text.
        if(address != null){
            setupTitleBar(true,"新建收货地址",null);
            // keep only the Chinese characters and the "/" separators of the area
            String str = address.replaceAll("[^\\u4e00-\\u9fa5|/]", "");
            // Inside the brackets "|" is a literal, so pipes are kept too. For example,
            // "ab北京/东城区12" filters to "北京/东城区" and is shown as "北京 东城区".
            addressView.setText(str.replace("/", " "));
        }
        if(shipAddressBean != null){
            setupTitleBar(true,"编辑收货地址",null);
            String str = shipAddressBean.getShip_area().replaceAll("[^\\u4e00-\\u9fa5|/]", "");
            // address keeps the unfiltered area string, which initAll later sends as ship_area;
            // only the view gets the filtered text.
            address =  shipAddressBean.getShip_area();
            addressView.setText(str.replace("/", " "));
            nameEdit.setText(shipAddressBean.getShip_name());
            phoneEdit.setText(shipAddressBean.getShip_mobile());
            zipCodeEdit.setText(shipAddressBean.getShip_zip());
            addressDetailEdit.setText(shipAddressBean.getShip_addr());
        }
    }

    @Override
    protected void loadData() {
        saveView.setOnClickListener(new NewAddressSaveClickListener(this));

        addressView.setOnClickListener(new NewAddressChooseClickListener(this));
    }

    @Override
    protected void onRetry() {

    }

    /**
     * Reads shipName, shipAddr, shipZip and shipMobile as last stored by checkInput. Without an
     * earlier checkInput call these are still null when they go into the request.
     */
    final void initAll(){
        Map<String, String> params = new HashMap<>();
        params.put("method", "b2c.member.save_address");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("ship_name", shipName);
        params.put("ship_addr", shipAddr);
        params.put("ship_zip", shipZip);
        // is_default is always sent: "1" when the box is checked and "2" otherwise.
        if(isDefaultCheckBox.isChecked()){
            params.put("is_default","1");
        }else {
            params.put("is_default","2");
        }
        params.put("ship_mobile", shipMobile);
        // Only edit mode adds ship_id. ship_area is sent from address either way, and is null if
        // no area was ever supplied.
        if(shipAddressBean != null){
            params.put("ship_id", shipAddressBean.getShip_id());
            params.put("ship_area",address);
        }else {
            params.put("ship_area",address);
        }
        // The signature covers every parameter gathered so far and is added only after that, so
        // anything put into params later would not be covered.
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);

        OkHttpUtils.post().url("https://www.shop.example/index.php/api").params(params).build()
                .execute(new NewAddressSaveCallback(this));
    }

    /**
     * Stores the four trimmed values first, then checks name, mobile, zip and detail address in
     * that order. Only the first blank one gets a toast, and the method returns false.
     */
    final boolean checkInput(){
        boolean flag = true;
        shipName = nameEdit.getText().toString().trim();
        shipAddr = addressDetailEdit.getText().toString().trim();
        shipZip = zipCodeEdit.getText().toString().trim();
        shipMobile = phoneEdit.getText().toString().trim();

        if (CommonUtil.isBlank(shipName)) {
            ToastUtil.showToast(appContext, "姓名不能为空", Toast.LENGTH_LONG);
            flag = false;
        } else if (CommonUtil.isBlank(shipMobile)) {
            ToastUtil.showToast(appContext, "手机号码不能为空", Toast.LENGTH_LONG);
            flag = false;
        }else if (CommonUtil.isBlank(shipZip)) {
            ToastUtil.showToast(appContext, "邮编不能为空", Toast.LENGTH_LONG);
            flag = false;
        }else if (CommonUtil.isBlank(shipAddr)) {
            ToastUtil.showToast(appContext, "请填写详细的收货地址", Toast.LENGTH_LONG);
            flag = false;
        }

        return flag;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 1033 replaces the area; any other result leaves address
        // and the view as they were. super is called in every case.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 1033) {
                    address = data.getStringExtra("address");
                    String str = address.replaceAll("[^\\u4e00-\\u9fa5|/]", "");
                    addressView.setText(str.replace("/", " "));
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
