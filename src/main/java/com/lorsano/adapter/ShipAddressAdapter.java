/*
 * Lists the member's shipping addresses with a radio button marking the default one, and sends
 * set-default and delete requests to the shop API. getView chooses the checked row from
 * checkedPosition, which setAddresses resets to -1 and which any row whose is_default is "true"
 * overwrites while it is bound. Taps are handled by separate listener classes that receive this
 * adapter and the row position. Both request methods follow one pattern: load credentials from
 * PreferenceStore once, build a parameter map, sign it with CommonUtil.signParams, then post it
 * with OkHttpUtils to a callback class.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.AppConstants;
import com.lorsano.bean.ShipAddressBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShipAddressAdapter extends BaseAdapter {

    Context context;
    List<ShipAddressBean> addresses;
    OnAddressCheckListener listener;

    /**
     * -1 means no row is checked; otherwise it holds the index of the row shown as default.
     */
    int checkedPosition = -1;
    private String memberId;
    /**
     * memberId and accessToken are loaded lazily by the first request and then reused.
     */
    String accessToken;

    public ShipAddressAdapter(Context context) {
        this.context = context;
    }

    public void setAddresses(List<ShipAddressBean> addresses) {
        this.addresses = addresses;
        // Resetting the position stops the previous list's selection from applying to the new one.
        checkedPosition = -1;
    }

    public List<ShipAddressBean> getAddresses() {
        return addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // getCount reads addresses, so setAddresses has to run before the list shows this adapter.
        ShipAddressBean address = addresses.get(position);
        ShipAddressViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ShipAddressViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ship_address, null);

            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.defaultView = (TextView) convertView.findViewById(R.id.tv_default);
            viewHolder.deleteView = (TextView) convertView.findViewById(R.id.tv_address_delete);
            viewHolder.editView = (TextView) convertView.findViewById(R.id.tv_address_edit);
            viewHolder.checkBox = (RadioButton) convertView.findViewById(R.id.rb_address_check);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShipAddressViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(address.getShip_name());
        // The mobile and telephone numbers are joined with three spaces, and a null value shows as
        // "null".
        viewHolder.phoneView.setText(address.getShip_mobile() + "   " + address.getShip_tel());
        // Keep only the Chinese characters of the area string
        String city = address.getShip_area().replaceAll("[^\\u4e00-\\u9fa5]", "");
        viewHolder.addressView.setText(city + address.getShip_addr());
        // A row flagged as default by the server takes over checkedPosition every time it is
        // bound, so rows bound after it compare against its index.
        if (address.getIs_default().equals("true")) {
            checkedPosition = position;
        }
        // Only the row at checkedPosition shows a checked button with "默认地址"; every other row is
        // unchecked and shows "设为默认".
        if (checkedPosition == position) {
            viewHolder.checkBox.setChecked(true);
            viewHolder.defaultView.setText("默认地址");
        } else {
            viewHolder.checkBox.setChecked(false);
            viewHolder.defaultView.setText("设为默认");
        }

        // New listeners are attached on every bind so that a recycled row passes its current
        // position.
        viewHolder.checkBox.setOnClickListener(new DefaultAddressClickListener(this, position));

        viewHolder.defaultView.setOnClickListener(new AddressSetDefaultClickListener(this, position));

        viewHolder.deleteView.setOnClickListener(new AddressDeleteClickListener(this, position));

        viewHolder.editView.setOnClickListener(new AddressEditClickListener(this, position));

        return convertView;
    }

    public void setListener(OnAddressCheckListener listener) {
        this.listener = listener;
    }

    public static class ShipAddressViewHolder {
        TextView nameView;
        TextView phoneView;
        TextView addressView;
        TextView defaultView;
        TextView editView;
        TextView deleteView;
        RadioButton checkBox;
    }

    public interface OnAddressCheckListener {
        void onAddressChecked(int position);
    }

    /**
     * Posts the set-default request for the address at position, and the response goes to
     * SetDefaultResponseCallback with this adapter and that position.
     */
    final void setDefaultAddress(int position) {
        // Credentials are read only when both are still null, which happens on the first request;
        // later requests reuse them even if the stored values change.
        if (memberId == null && accessToken == null) {
            memberId = PreferenceStore.getInstance(context).getString("member_id", "");
            accessToken = PreferenceStore.getInstance(context).getString("accesstoken", "");
        }

        Map<String, String> params = new HashMap<>();
        params.put("method", AppConstants.DEFAULT_ADDRESS_API);
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("addr_id", addresses.get(position).getShip_id());

        // The signature covers all other parameters, so it is added last
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);

        OkHttpUtils.post().url("https://www.shop.example/index.php/api").params(params).build().execute(new SetDefaultResponseCallback(this, position));
    }

    /**
     * Takes the address bean rather than a position, and passes that bean to
     * AddressDeleteResponseCallback.
     */
    void deleteAddress(ShipAddressBean address) {
        if (memberId == null && accessToken == null) {
            memberId = PreferenceStore.getInstance(context).getString("member_id", "");
            accessToken = PreferenceStore.getInstance(context).getString("accesstoken", "");
        }

        Map<String, String> params = new HashMap<>();
        params.put("method", AppConstants.DELETE_ADDRESS_API);
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("addr_id", address.getShip_id());

        // The signature is computed over the same four kinds of parameters as in
        // setDefaultAddress, before sign itself is added.
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);

        OkHttpUtils.post().url("https://www.shop.example/index.php/api").params(params).build().execute(new AddressDeleteResponseCallback(this, address));
    }
}
