/*
 * Marks the checked address as the only default in the activity's shared address list, after
 * moving the adapter's checked position to it, and then redraws the list.
 */
package com.lorsano.activity;

import com.lorsano.adapter.ShipAddressAdapter;

class AddressDefaultSelectListener implements ShipAddressAdapter.OnAddressCheckListener {

    final AddressManageActivity activity;

    AddressDefaultSelectListener(AddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressChecked(int position) {
        activity.addressAdapter.setCheckedPosition(position);
        // Every entry is rewritten, so at most one entry holds "true" afterwards.
        for(int i = 0; i < activity.addressList.size(); i++){
            if(i == position){
                activity.addressList.get(i).setIs_default("true");
            }else{
                activity.addressList.get(i).setIs_default("false");
            }
        }


        activity.addressAdapter.notifyDataSetChanged();
    }
}
