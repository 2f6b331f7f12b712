/*
 * Handles the server reply to an area lookup for the address chooser, filling the province, city
 * or district list for the level the callback was built with. The reply is cut to start at its
 * first brace before JSON paths are read, and only an rsp of succ is used. When a district lookup
 * returns no entries, the chosen province, city and parent code form an address string. The
 * chooser then either opens NewAddressActivity or returns that string as its result, and closes.
 */
package com.lorsano.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorsano.bean.AreaBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class AreaCallback extends StringResponseCallback {
  /**
   * Decimal text parsed with Integer.valueOf. 1, 2 and 3 select the province, city and district
   * lists, and any other number is ignored. Text that is not a number throws
   * NumberFormatException.
   */
  final String level;
  /**
   * Code of the area whose children were requested; it ends the address string when no districts
   * come back.
   */
  final String parentCode;
  final AddressChoose chooser;

  AreaCallback(AddressChoose addressChoose, String level, String parentCode) {
    chooser = addressChoose;
    this.level = level;
    this.parentCode = parentCode;
  }

  @Override
  public void onResponse(Object response, int id) {
    handleResponse((String) response, id);
  }

  @Override
  public void handleResponse(String response, int id) {
    super.handleResponse(response, id);
    // Anything before the first brace is dropped, and a reply with no brace at all is treated as a
    // network error.
    int start = response.indexOf("{");
    if (start < 0) {
      ToastUtil.showNetworkError(chooser.appContext);
      return;
    }
    response = response.substring(start, response.length());
    if (JsonUtils.getStringPath(response, "rsp").equals("succ")) {
      switch (Integer.valueOf(level).intValue()) {
        case 1: // 省
          chooser.provinces = JsonUtils.fromJsonListPath(response, AreaBean.class, "data");
          // A null list leaves the adapter as it was.
          if (chooser.provinces != null) {
            chooser.provinceAdapter.setAreas(chooser.provinces);
            chooser.provinceAdapter.notifyDataSetChanged();
          }
          break;
        case 2: // 市
          chooser.cities = JsonUtils.fromJsonListPath(response, AreaBean.class, "data");
          if (chooser.cities != null) {
            chooser.cityAdapter.setAreas(chooser.cities);
            chooser.cityAdapter.notifyDataSetChanged();
          }
          break;
        case 3: // 县
          chooser.districts = JsonUtils.fromJsonListPath(response, AreaBean.class, "data");
          if (chooser.districts != null) {
            chooser.districtAdapter.setAreas(chooser.districts);
            chooser.districtAdapter.notifyDataSetChanged();
            // An empty district list means the city has no lower level, so the city itself
            // completes the address.
            if (chooser.districts.size() < 1) {
              Intent intent2;
              chooser.provinceLayout.setVisibility(View.GONE);
              chooser.cityLayout.setVisibility(View.VISIBLE);
              chooser.districtLayout.setVisibility(View.GONE);

              intent2 = new Intent(chooser, NewAddressActivity.class);
              // For example, provinceName P, cityName C and parentCode 123 give mainland:P/C:123.
              // The names are read from static fields of AddressChoose.
              String regionCode = new StringBuilder().append("mainland:").append(AddressChoose.provinceName).append("/").append(AddressChoose.cityName).append(":").append(parentCode).toString();
              intent2.putExtra("address", regionCode);
              // From AddressManageActivity the chooser starts NewAddressActivity itself. Otherwise
              // it hands the address back to its caller with RESULT_OK.
              if ("AddressManageActivity".equals(chooser.flag)) {
                chooser.startActivity(intent2);
                chooser.finish();
              } else {
                chooser.setResult(Activity.RESULT_OK, intent2);
                chooser.finish();
              }
            } else {
              // Districts exist, so only the district panel and its list stay visible for the next
              // choice.
              chooser.provinceLayout.setVisibility(View.GONE);
              chooser.cityLayout.setVisibility(View.GONE);
              chooser.districtLayout.setVisibility(View.VISIBLE);
              chooser.districtListView.setVisibility(View.VISIBLE);
              chooser.titleText.setText("请选择  县区/其他...");
            }
          }

          break;

        default:
          break;
      }
    } else {
      ToastUtil.showNetworkError(chooser.appContext);
    }
  }

  @Override
  public void onError(Call call, Exception e, int id) {
    super.onError(call, e, id);
    ToastUtil.showNetworkError(chooser.appContext);
  }
}
