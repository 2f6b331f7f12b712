package com.lorsano.application;

/**
 * 权限申请结果回调
 */
public interface PermissionCallback {

    /**
     * 权限被拒绝
     */
    void onPermissionDenied();

    /**
     * 权限已获取
     */
    void onPermissionGranted(int requestCode);
}
