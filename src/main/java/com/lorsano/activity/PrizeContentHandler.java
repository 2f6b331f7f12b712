/*
 * Receives the parsed article posted by PrizeContentCallback and copies its article id and title
 * onto PrizeContenActivity; messages with any other what code are ignored.
 */
package com.lorsano.activity;

import android.os.Handler;
import android.os.Message;

import com.lorsano.bean.PrizeContentWbBean;

/**
 * 此类存在一个包可见
 */
class PrizeContentHandler extends Handler {

    final PrizeContenActivity activity;

    PrizeContentHandler(PrizeContenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == activity.shareMessageWhat) {
            activity.contentBean = (PrizeContentWbBean) msg.obj;
            // A null bean still replaces contentBean with null but leaves the previous id and
            // title in place.
            if (activity.contentBean != null) {
                activity.articleId = activity.contentBean.getData().getArticle_id();
                // 设置分享积分文章标题
                activity.scoreTitle = activity.contentBean.getData().getTitle();
            }
        }
    }

}
