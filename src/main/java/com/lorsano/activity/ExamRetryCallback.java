/*
 * OK handler that resubmits the exam by calling GMExamActivity.submitExam.
 */
package com.lorsano.activity;

import com.lorsano.util.DialogHelper;

class ExamRetryCallback implements DialogHelper.OkCancelDialog.OkListener {

    final GMExamActivity host;

    ExamRetryCallback(GMExamActivity activity){
        host = activity;
    }

    @Override
    public void onOk() {
        host.submitExam();
    }
}
