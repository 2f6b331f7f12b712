/*
 * Fragment base that keeps the attached context and routes permission results to a single stored
 * callback, reusing BasicActivity's static checks.
 */
package com.lorsano.application;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * Fragment 基类
 */
public class BaseFragment extends Fragment {
    /**
     * Null until onAttach runs.
     */
    protected Context context;
    private PermissionCallback permissionCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * 申请权限，已有权限时直接回调
     */
    public void requestPermissions(String[] permissions, PermissionCallback callback, int requestCode) {
        // Stored before the check, and each later request replaces it, so only the latest callback
        // receives results.
        permissionCallback = callback;
        if (BasicActivity.allGranted(getActivity(), permissions)) {
            callback.onPermissionGranted(requestCode);
        } else {
            // Uses the fragment's own request method, so the result comes back to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BasicActivity.dispatchPermissionResult(permissionCallback, requestCode, grantResults);
    }
}
