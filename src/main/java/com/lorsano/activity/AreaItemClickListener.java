/*
 * Handles taps in the city list of AddressChoose: the tapped AreaBean's local name becomes the
 * shared static cityName, both labels are refreshed, and level "3" regions under its region id are
 * loaded.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorsano.bean.AreaBean;

/**
 * City selection handler
 */
class AreaItemClickListener implements AdapterView.OnItemClickListener {

    final AddressChoose host;

    AreaItemClickListener(AddressChoose activity){
        host = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AreaBean bean = host.cities.get(position);
        host.cityTextView.setText(AddressChoose.provinceName);
        AddressChoose.cityName = bean.getLocal_name();
        host.districtTextView.setText(AddressChoose.cityName);
        host.loadRegions("3",bean.getRegion_id());
    }
}
