/*
 * Loads the exam question list for GMExamLibraryActivity: the "data.list" array becomes
 * ExamRubricBean objects in examList, wrapped in a new ExamRubricAdapter and shown in examListView
 * along with a rule text. An "accesstoken fail" reply starts ExamRubricTokenRunnable on
 * workerThread to log in and call initAll again; other failures show a network error toast.
 */
package com.lorsano.activity;

import com.lorsano.R;
import com.lorsano.adapter.ExamRubricAdapter;
import com.lorsano.bean.ExamRubricBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class ExamRubricCallback extends StringResponseCallback {

    final GMExamLibraryActivity host;

    ExamRubricCallback(GMExamLibraryActivity activity){
        host = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String)response,id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        int brace = response.indexOf("{");
        if (brace < 0) {
            ToastUtil.showNetworkError(host.appContext);
            return;
        }
        response = response.substring(brace, response.length());
        Log2.logDebug(response);
        if(JsonUtils.getStringPath(response, "rsp").equals("succ")) {
            host.examList = JsonUtils.fromJsonListPath(response, ExamRubricBean.class, "data", "list");
            // A null list leaves the current adapter and rule text in place;
            // StartExamClickListener checks examList for null before starting.
            if(host.examList!=null){
                host.examAdapter = new ExamRubricAdapter(host.appContext);
                host.examAdapter.setRubrics(host.examList);
                // The rule string gets the question count and the points per question by integer
                // division of 100, e.g. 30 questions give 3; an empty list gives 0 instead of
                // dividing by zero.
                host.ruleText.setText(String.format(host.getResources().getString(R.string.exam_rule),
                host.examList.size(),host.examList.isEmpty() ? 0 : 100/host.examList.size()));
                host.examListView.setAdapter(host.examAdapter);
            }
        }else{
            if("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))){
                host.workerThread = new Thread(new ExamRubricTokenRunnable(this));
                host.workerThread.start();
            }else{
                ToastUtil.showNetworkError(host.appContext);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(host.appContext);
    }
}
