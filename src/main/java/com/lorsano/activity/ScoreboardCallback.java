/*
 * Handles one page of the points record list for ScoreboardActivity. The scoreType current at
 * construction is kept, so a reply is applied only if that tab is still current. A succ reply
 * advances pageNo, parses ScoreboardBean, passes it to ScoreboardHandler through a message, and
 * appends the page to the list kept for that tab. Access-token failures start
 * TokenRefreshRunnable, which logs in again and repeats loadScores; other failures show a
 * network-error toast.
 */
package com.lorsano.activity;

import android.os.Message;

import com.lorsano.bean.ScoreboardBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class ScoreboardCallback extends StringResponseCallback {
    final ScoreboardActivity activity;
    /**
     * Captured from activity.scoreType when this callback is created, and compared against it when
     * the reply arrives.
     */
    final int scoreType;

    ScoreboardCallback(ScoreboardActivity activity) {
        this.activity = activity;
        scoreType = activity.scoreType;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // A reply for a tab left while it loaded is dropped; the tab shown now makes its own request.
        if (scoreType != activity.scoreType) {
            return;
        }

        String result = JsonUtils.getStringPath(response, "rsp");

        if ("succ".equals(result)) {
            // pageNo advances before the body is parsed, so it counts successful replies even when
            // parsing yields null.
            activity.pageNo++;
            activity.lv.finishLoading();
            DialogHelper.dismissLoadingDialog();

            activity.scoreboardBean = JsonUtils.fromJson(response, ScoreboardBean.class);
            // The message is queued, so ScoreboardHandler updates pageTotal and lastPage on its
            // looper rather than inside this method.
            Message message = activity.handler.obtainMessage();
            message.what = activity.refreshMessage;
            message.obj = activity.scoreboardBean;
            activity.handler.sendMessage(message);


            if (activity.scoreboardBean != null) {
                // Both the selected tab and scoreType must agree; each of the four tabs has its
                // own list, so a page is appended only to the list of the tab on screen.
                if (activity.radioGroup.getTabAt(0).isSelected() && activity.scoreType == 1) {
                    activity.allScores.addAll(activity.scoreboardBean.getData().getList());
                    activity.scoreboardAdapter.updateData(activity.allScores, true);
                } else if (activity.radioGroup.getTabAt(1).isSelected() && activity.scoreType == 2) {
                    activity.incomeScores.addAll(activity.scoreboardBean.getData().getList());
                    activity.scoreboardAdapter.updateData(activity.incomeScores, true);
                } else if (activity.radioGroup.getTabAt(2).isSelected() && activity.scoreType == 3) {
                    activity.expenseScores.addAll(activity.scoreboardBean.getData().getList());
                    activity.scoreboardAdapter.updateData(activity.expenseScores, true);
                } else if (activity.radioGroup.getTabAt(3).isSelected() && activity.scoreType == 4) {
                    activity.monthScores.addAll(activity.scoreboardBean.getData().getList());
                    activity.scoreboardAdapter.updateData(activity.monthScores, true);
                }
            }
            activity.scoreboardAdapter.notifyDataSetChanged();
        } else {
            if ("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))) {
                activity.tokenThread = new Thread(new TokenRefreshRunnable(this));
                activity.tokenThread.start();
            } else {
                ToastUtil.showNetworkError(activity.getApplicationContext());
                DialogHelper.dismissLoadingDialog();
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        DialogHelper.dismissLoadingDialog();
        activity.lv.finishLoading();
    }
}
