/*
 * Shows the exam library list with a header view holding the rule and description text, plus a
 * button to start the exam. After reading the stored credentials, it sends a signed GET for the
 * exam list, whose result goes to ExamRubricCallback along with this activity. The optional level
 * id extra picks the title bar text and the word filled into the exam_presentation format string.
 */
package com.lorsano.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.adapter.ExamRubricAdapter;
import com.lorsano.application.BaseActivity;
import com.lorsano.bean.ExamRubricBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMExamLibraryActivity extends BaseActivity {
	private String memberId;// 用户Id
	String accessToken;// 用户Token

	ListView examListView;
	private TextView immediateExamButton;
	TextView ruleText;// 规则文本
	private TextView presentationText;// 试卷说明

	List<ExamRubricBean> examList;
	ExamRubricAdapter examAdapter;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_exam_library);
		setupTitleBar(true, "国民营养师题库", null);
	}

	@Override
	protected void initView() {
		examListView = (ListView) findViewById(R.id.lv_exam_list);
		View head = LayoutInflater.from(appContext).inflate(
				R.layout.headview_examlist, null);
		ruleText = (TextView) head.findViewById(R.id.tv_exam_rule);
		presentationText = (TextView) head.findViewById(R.id.tv_presentation);
		// With a header added, item click positions on this ListView are shifted by one, and the
		// header sits at position 0.
		examListView.addHeaderView(head);

		immediateExamButton = (TextView) findViewById(R.id.tv_immediately_exam);
	}

	@Override
	protected void bindListeners() {
		memberId = PreferenceStore.getInstance(appContext).getString(
				"member_id", "");
		accessToken = PreferenceStore.getInstance(appContext).getString(
				"accesstoken", "");

		String levelId = getIntent().getStringExtra("diet_level_id");
		// Must run after memberId and accessToken are read, because initAll puts both into the
		// request.
		initAll();

		// Without a level id, the text is the same as for level "0", but the title set in initData
		// is kept.
		if (levelId == null)
			presentationText.setText(String.format(getResources().getString(
					R.string.exam_presentation), "国民"));
		else {
			switch (levelId) {
			case "0":
				setupTitleBar(true, "初级营养师题库", null);
				presentationText.setText(String.format(getResources()
						.getString(R.string.exam_presentation), "国民"));
				break;
			case "1":
				setupTitleBar(true, "中级营养师题库", null);
				presentationText.setText(String.format(getResources()
						.getString(R.string.exam_presentation), "中级"));
				break;
			case "2":
				setupTitleBar(true, "高级营养师题库", null);
				presentationText.setText(String.format(getResources()
						.getString(R.string.exam_presentation), "高级"));
				break;
			// Level "3" reuses the level-"2" title and shows fixed text instead of the format
			// string. Any level value not listed leaves both the title and the description
			// unchanged.
			case "3":
				setupTitleBar(true, "高级营养师题库", null);
				presentationText.setText("每日推荐用户，获取考试资格，赢得高额积分");
				break;
			}
		}
	}

	@Override
	protected void loadData() {
		immediateExamButton
				.setOnClickListener(new StartExamClickListener(this));
	}

	@Override
	protected void onRetry() {

	}

	/** 获取试卷列表 */
	final void initAll() {
		// The signature is computed last, over the method, member id and token already in the map.
		Map<String, String> params = new HashMap();
		params.put("method", "cerp.dietitian.getExamList");
		params.put("member_id", memberId);
		params.put("accesstoken", accessToken);
		params.put("sign", CommonUtil.signParams(params));
		OkHttpUtils.get().url("http://www.app.example/index.php/api").params(params).build()
				.execute(new ExamRubricCallback(this));
	}
}
