/*
 * Closes the area picker when a district row is tapped and packs the chosen province, city and
 * district into one address extra. It then either opens the new-address screen directly or returns
 * the extra to the caller as the result.
 */
package com.lorsano.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorsano.bean.AreaBean;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AddressChoose chooser;

    AddressItemClickListener(AddressChoose addressChoose) {
        chooser = addressChoose;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The row index is used directly in districts, so the list must match the adapter's order.
        AreaBean areaBean = chooser.districts.get(i);
        AddressChoose.districtName = areaBean.getLocal_name();
        Intent intent = new Intent(chooser, NewAddressActivity.class);
        // For example, province P, city C and district D with region id 42 give
        // "mainland:P/C/D:42".
        intent.putExtra("address", "mainland:" + AddressChoose.provinceName + "/" + AddressChoose.cityName + "/"
                + AddressChoose.districtName + ":" + areaBean.getRegion_id());
        if ("AddressManageActivity".equals(chooser.flag)) {
            chooser.startActivity(intent);
            chooser.finish();
            return;
        }
        chooser.setResult(Activity.RESULT_OK, intent);
        chooser.finish();
    }
}
