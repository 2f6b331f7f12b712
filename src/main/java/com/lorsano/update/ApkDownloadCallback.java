/*
 * Saves the downloaded APK under the given directory and name, shows progress on a bar and a
 * label, then hands the file to the system installer. Before installing, it checks that the
 * archive declares this app's package and carries the same signing certificates as the installed
 * app; if not, the file is deleted. Either way the update dialog passed in by UpdateManager is
 * closed.
 */
package com.lorsano.update;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;

class ApkDownloadCallback extends FileCallBack {

    final UpdateManager manager;
    final ProgressBar progressBar;
    final TextView progressText;
    final Dialog dialog;
    ApkDownloadCallback(UpdateManager manager, String destFileDir, String destFileName, ProgressBar progressBar, TextView progressText, Dialog dialog) {
        super(destFileDir, destFileName);
        this.manager = manager;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.dialog = dialog;
    }
    @Override
    public void onResponse(File response,int id) {
        installApk(response, id);
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        // progress is a fraction from 0 to 1, and the int cast truncates, so 0.427 shows as 42%.
        int percent = (int) (100 * progress);
        StringBuffer temp = new StringBuffer();
        temp.append("下载进度:").append(percent).append("%");
        progressBar.setMax(100);
        progressBar.setProgress(percent);
        progressText.setText(temp.toString());
    }

    public void onError(Call call, Exception e,int id) {
    }

    public void installApk(File file, int id) {
        if (!hasMatchingSignature(file)) {
            file.delete();
            dialog.cancel();
            return;
        }
        Intent intent = new Intent();
        // 在新任务中启动
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://"+ file.toString()), "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK is needed because manager.context starts the activity, and that
        // context need not be an Activity.
        manager.context.startActivity(intent);
        dialog.cancel();
    }

    private boolean hasMatchingSignature(File file) {
        PackageManager pm = manager.context.getPackageManager();
        String packageName = manager.context.getPackageName();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects an archive that cannot be parsed, has no signatures, or names another package.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !packageName.equals(archive.packageName)) {
            return false;
        }
        PackageInfo installed;
        try {
            // If the running app's own package cannot be found, there is nothing to compare
            // against, so the download is refused.
            installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (installed.signatures == null || installed.signatures.length == 0) {
            return false;
        }
        // Comparing sets ignores order and duplicates, so the archive must carry exactly the
        // installed app's certificates, no more and no fewer.
        return new HashSet<Signature>(Arrays.asList(archive.signatures))
                .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
    }
}
