/*
 * Handles a tap on a province row. It hides the province and district lists and shows the city
 * list. The chosen province's name goes into a static field on AddressChoose and onto its province
 * label. It then calls loadRegions with "2" and the province's region id.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorsano.bean.AreaBean;

class AddressAreaItemListener implements AdapterView.OnItemClickListener {
    final AddressChoose addressChoose;

    AddressAreaItemListener(AddressChoose addressChoose) {
        this.addressChoose = addressChoose;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        addressChoose.provinceLayout.setVisibility(View.GONE);
        addressChoose.cityLayout.setVisibility(View.VISIBLE);
        addressChoose.districtLayout.setVisibility(View.GONE);
        AreaBean province = addressChoose.provinces.get(position);
        AddressChoose.provinceName = province.getLocal_name();
        addressChoose.provinceTextView.setText(AddressChoose.provinceName);
        addressChoose.loadRegions("2", province.getRegion_id());
    }
}
