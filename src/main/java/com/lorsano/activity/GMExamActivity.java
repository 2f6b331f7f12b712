/*
 * Runs an exam one question at a time. The question list comes from a serializable intent extra,
 * and answers live in answerMap keyed by exam id, each starting as "". The previous, next and
 * submit buttons first save the checked options of the question on screen through initAll;
 * previous and next then move the 1-based currentIndex and call showRubric. showRubric rebuilds
 * OptionAdapter from the new question's options and restores any saved checks. Submit asks for
 * confirmation through DialogHelper, and submitExam posts the whole answer map as Base64 JSON with
 * a signature.
 */
package com.lorsano.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.bean.ExamRubricBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ToastUtil;
import com.lorsano.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GMExamActivity extends BaseActivity {
	private String memberId;// 用户Id
	String accessToken;// 用户Token
	private static final String EXAM_PASS_ACTION = "com.lorsano.EXAMPASS";

	private LinearLayout examLayout;// 考试布局
	private TextView rubricTitle;// 题目标题
	private MyListView optionList;// 题目内容
	private TextView lastButton;// 上一题
	private TextView nextButton;// 下一题
	private TextView submitButton;// 提交
	/**
	 * 1-based position shown in the title. The list index is always currentIndex - 1, and the
	 * value stays between 1 and rubricList.size().
	 */
	private int currentIndex = 1;// 当前题目
	private List<ExamRubricBean> rubricList;// 题目列表
	ExamRubricBean currentRubric;// 当前题目

	private String currentAnswer;// 选项答案
	OptionAdapter optionAdapter;// 题目选项适配器
	/**
	 * Values: "" means unanswered, "1" or "2" is a true/false choice, and otherwise the checked
	 * option keys are joined, e.g. "AC".
	 */
	private HashMap<String, String> answerMap;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_gm_exam);
		setupTitleBar(true, "营养师考试", null);
	}

	@Override
	protected void initView() {
		examLayout = (LinearLayout) findViewById(R.id.layout_exam);
		rubricTitle = (TextView) findViewById(R.id.tv_exam_rubric);
		optionList = (MyListView) findViewById(R.id.lv_exam_content);
		lastButton = (TextView) findViewById(R.id.tv_last);
		nextButton = (TextView) findViewById(R.id.tv_next);
		submitButton = (TextView) findViewById(R.id.tv_submit);
	}

	@Override
	protected void bindListeners() {
		memberId = PreferenceStore.getInstance(appContext).getString(
				"member_id", "");
		accessToken = PreferenceStore.getInstance(appContext).getString(
				"accesstoken", "");

		rubricList = (List<ExamRubricBean>) getIntent().getSerializableExtra(
				"examRubricBeanList");
		answerMap = new HashMap<>();
		// Every question is seeded with "", so the submitted map also holds ids the user never
		// answered.
		if (rubricList != null)
			for (ExamRubricBean bean : rubricList)
				answerMap.put(bean.getExam_id(), "");

		optionAdapter = new OptionAdapter();
		optionList.setAdapter(optionAdapter);

		// The screen opens on the first question.
		currentRubric = rubricList.get(currentIndex - 1);
		showRubric();
	}

	@Override
	protected void loadData() {
		lastButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		optionList.setOnItemClickListener(new ExamItemClickListener(this));
	}

	@Override
	protected void onRetry() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		answerMap.clear();
		answerMap = null;
		rubricList.clear();
		rubricList = null;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Animation slide_left;
		Animation slide_right;
		switch (v.getId()) {
		case R.id.tv_last:
			// On the first question only a toast is shown; nothing is saved and the view does not
			// move.
			if (currentIndex == 1) {
				ToastUtil.showToast(appContext, "这已经第一题了", Toast.LENGTH_SHORT);
				break;
			} else {
				// initAll still sees the old currentRubric here, so the answer is saved under the
				// question being left. currentRubric is only moved on after that.
				currentIndex--;
				initAll();
			}
			currentRubric = rubricList.get(currentIndex - 1);
			slide_left = AnimationUtils.loadAnimation(appContext,
					R.anim.slide_in_left);
			examLayout.setAnimation(slide_left);
			showRubric();
			break;
		case R.id.tv_next:
			// Mirrors the previous-button case at the upper bound rubricList.size().
			if (currentIndex == rubricList.size()) {
				ToastUtil.showToast(appContext, "这已经最后一题了", Toast.LENGTH_SHORT);
				break;
			} else {
				currentIndex++;
				initAll();
			}
			currentRubric = rubricList.get(currentIndex - 1);
			slide_right = AnimationUtils.loadAnimation(appContext,
					R.anim.slide_out_right_400);
			examLayout.setAnimation(slide_right);
			showRubric();
			break;
		case R.id.tv_submit:
			// Saves the visible question's answer first, so the logged JSON and a later submitExam
			// include it.
			initAll();
			Log2.logDebug(JsonUtils.toJson(answerMap));
			DialogHelper.showOkCancelDialog(this, "确定提交答案？");
			// The OK listener is set on DialogHelper.loadingDialog right after showOkCancelDialog
			// returns.
			DialogHelper.loadingDialog
					.setOkListener(new ExamRetryCallback(this));
			break;
		}
	}

	/** 保存当前题目的答案 */
	private void initAll() {
		// For exam type "0", a checked first option gives "1", else a checked second option gives
		// "2", else "". If both are checked, "1" wins. For other types, the keys of checked rows
		// are joined in optionKeys order: keys [A, B, C, D] with indexes 1 and 3 checked give
		// "BD".
		currentAnswer = "";
		if (currentRubric.getExam_type().equals("0"))
			if (optionAdapter.checkedStates[0])
				currentAnswer = "1";
			else if (optionAdapter.checkedStates[1])
				currentAnswer = "2";
			else
				currentAnswer = "";
		else {
			for (int i = 0; i < optionAdapter.checkedStates.length; i++) {
				if (optionAdapter.checkedStates[i])
					currentAnswer += optionAdapter.optionKeys.get(i);
			}
		}
		answerMap.put(String.valueOf(currentRubric.getExam_id()), currentAnswer);
	}

	/** 显示题目 */
	private void showRubric() {
		// True/false questions use a fixed two-option JSON with keys A and B instead of the
		// question's own exam_content.
		if (currentRubric.getExam_type().equals("0")) {
			rubricTitle.setText(currentIndex + "、【判断题】"
					+ currentRubric.getExam_name());
			String jsonString = "{\"A\":\"\\u5bf9\",\"B\":\"\\u9519\"}";
			// parseOptions replaces checkedStates with a fresh all-false array, so saved checks
			// can only be restored after this call.
			optionAdapter.parseOptions(jsonString);
			currentAnswer = answerMap.get(String.valueOf(currentRubric
					.getExam_id()));
			if (currentAnswer != null && !currentAnswer.isEmpty())
				if (currentAnswer.equals("1"))
					optionAdapter.checkedStates[0] = true;
				else if (currentAnswer.equals("2"))
					optionAdapter.checkedStates[1] = true;
		} else {
			rubricTitle.setText(currentIndex + "、" + currentRubric.getExam_name());
			optionAdapter.parseOptions(currentRubric.getExam_content());
			currentAnswer = answerMap.get(String.valueOf(currentRubric
					.getExam_id()));
			if (currentAnswer != null && !currentAnswer.isEmpty())
				for (int i = 0; i < currentAnswer.length(); i++)
					optionAdapter.checkedStates[optionAdapter.optionKeys
							.indexOf(String.valueOf(currentAnswer.charAt(i)))] = true;
		}
		// Redraws the rows so getView picks up the new labels and checked states.
		optionAdapter.notifyDataSetChanged();
	}

	/** 题目选项 */
	public static class OptionViewHolder {
		CheckBox checkBox;
	}

	/** 题目选项适配器 */
	class OptionAdapter extends BaseAdapter {
		String rawJson;
		boolean[] checkedStates;
		String[] optionLabels;
		List<String> optionKeys = new ArrayList<>();

		private OptionAdapter() {
		}

		/**
		 * A null or unparsable JSON leaves optionKeys empty, so the list shows zero rows and both
		 * arrays have length 0.
		 */
		private void parseOptions(String rawJson) {
			this.rawJson = rawJson;
			Log2.logDebug(rawJson);
			optionKeys.clear();// 清空键集合列表
			if (rawJson != null) {
				try {
					JSONObject options = new JSONObject(rawJson);
					Iterator iterator = options.keys();
					while (iterator.hasNext()) {
						optionKeys.add((String) iterator.next());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// A new array means every question starts with nothing checked until showRubric
			// restores saved answers.
			checkedStates = new boolean[optionKeys.size()];// 初始化选中状态
			optionLabels = new String[optionKeys.size()];
			for (int i = 0; i < optionKeys.size(); i++) {
				optionLabels[i] = optionKeys.get(i);
			}
			// The array is replaced with whatever CommonUtil.sortStrings returns.
			optionLabels = CommonUtil.sortStrings(optionLabels);// 排序
		}

		private Object getOptionKeys() {
			return optionKeys;
		}

		@Override
		public int getCount() {
			return optionKeys.size();
		}

		@Override
		public Object getItem(int position) {
			return optionLabels[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Standard view-holder reuse: a new row inflates the layout and caches its CheckBox in
			// the tag, and a recycled row reads it back.
			OptionViewHolder holder = null;
			if (convertView == null) {
				holder = new OptionViewHolder();
				convertView = LayoutInflater.from(appContext).inflate(
						R.layout.item_exam_content_check, null);
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.checkbox);
				convertView.setTag(holder);
			} else {
				holder = (OptionViewHolder) convertView.getTag();
			}
			// The row text is the label, a full-width colon, then that key's value looked up in
			// rawJson through JsonUtils.getStringPath.
			holder.checkBox.setText(optionLabels[position] + "："
					+ JsonUtils.getStringPath(rawJson, optionLabels[position]));
			// Set on every bind, because a recycled row would otherwise keep the checked state of
			// the row it last showed.
			holder.checkBox.setChecked(checkedStates[position]);
			return convertView;
		}
	}

	/** 提交答案 */
	final void submitExam() {
		// Sent as POST rather than GET. The answer map is turned into JSON, its bytes in the
		// platform default charset are Base64-encoded, and the signature is computed after the
		// answer is added, so it covers the answer.
		Map<String, String> params = new HashMap<>();
		params.put("method", "cerp.dietitian.submitExam");
		params.put("member_id", memberId);
		params.put("accesstoken", accessToken);
		params.put("answer", CommonUtil.encodeBase64(JsonUtils.toJson(answerMap)
				.getBytes()));
		params.put("sign", CommonUtil.signParams(params));
		OkHttpUtils.post().url("http://www.app.example/index.php/api").params(params).build()
				.execute(new ExamSubmitCallback(this));
	}
}
