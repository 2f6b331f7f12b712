/*
 * Switches the address chooser's three list panels when a header view is tapped. The ids
 * my_set_adresschoose_sheng_3 and my_set_adresschoose_sheng_2 show only provinceLayout, and
 * my_set_adresschoose_shi_3 shows only cityLayout.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.R;

class AddressChooseClickListener implements View.OnClickListener {

    final AddressChoose chooser;

    AddressChooseClickListener(AddressChoose addressChoose) {
        chooser = addressChoose;
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through the switch and changes nothing. districtLayout is hidden
        // in every handled case.
        switch (view.getId()) {
            case R.id.my_set_adresschoose_sheng_3: //省3
                chooser.provinceLayout.setVisibility(View.VISIBLE);
                chooser.cityLayout.setVisibility(View.GONE);
                chooser.districtLayout.setVisibility(View.GONE);
                break;
            case R.id.my_set_adresschoose_sheng_2: //省2
                chooser.provinceLayout.setVisibility(View.VISIBLE);
                chooser.cityLayout.setVisibility(View.GONE);
                chooser.districtLayout.setVisibility(View.GONE);
                break;
            case R.id.my_set_adresschoose_shi_3: //市3
                chooser.provinceLayout.setVisibility(View.GONE);
                chooser.cityLayout.setVisibility(View.VISIBLE);
                chooser.districtLayout.setVisibility(View.GONE);
                break;
        }
    }
}
