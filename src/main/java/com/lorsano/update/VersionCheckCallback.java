/*
 * Receives the version-check reply and opens the update dialog when the reply reports success, is
 * complete, is newer than both the installed and skipped versions, and Wi-Fi is connected. Request
 * errors are ignored, so a failed check shows nothing.
 */
package com.lorsano.update;

import com.lorsano.bean.UpdateInfo;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ShopApi;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class VersionCheckCallback extends StringCallback {

    final UpdateManager updateManager;

    VersionCheckCallback(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    public void onError(Call call, Exception e, int id) {

    }

    public void handleResponse(final String response, int id) {
        String fieldStr = JsonUtils.getStringPath(response, "rsp");
        if (fieldStr != null && fieldStr.equals("succ")) {
            final UpdateInfo updateInfo = JsonUtils.fromJson(response, UpdateInfo.class);
            // The checks short-circuit left to right, so needsUpdate and the Wi-Fi check run only
            // once version and name are present.
            if (updateInfo != null && updateInfo.getData().getVersion() != null && updateInfo.getData().getName() != null && updateManager.needsUpdate(updateInfo) && ShopApi.isWifiConnected(updateManager.context)) {
                updateManager.showUpdateDialog(updateInfo);
            }
        }
    }
}
