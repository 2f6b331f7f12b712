package com.lorsano.application;

/**
 * 权限申请结果回调
 */
public interface ItemActionCallback {

    /**
     * 权限被拒绝
     */
    void initAll();

    /**
     * 权限已获取
     */
    void onItemClick(int requestCode);
}
