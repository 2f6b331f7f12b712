/*
 * Shows the team centre screen. It reads stored credentials, then requests team information with a
 * signed GET whose response goes to TeamCentreCallback with this activity. Tapping one of three
 * layouts starts another screen: two open the become-dietitian screen with a team count, and the
 * third opens the certificate screen, passing on this screen's dietitian extra.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class GMTeamCentreActivity extends BaseActivity {
	private String memberId;// 用户Id
	String accessToken;// 用户Token

	TextView notTeamText;// 无团队
	TextView teamText;// 有团队
	private LinearLayout teamLayout;// 有团队
	private LinearLayout notTeamLayout;// 无团队
	private LinearLayout recommendLayout;// 营养师推荐
	/**
	 * Passed as the count from the no-team layout.
	 */
	int teamCount;// 团队人数
	/**
	 * Text form of the team size, parsed when the has-team layout is tapped.
	 */
	String teamCountText;// 团队人数

	@Override
	protected void initData() {
		setContentView(R.layout.activity_gm_team_centre);
		setupTitleBar(true, "团队中心", null);
	}

	@Override
	protected void initView() {
		teamLayout = (LinearLayout) findViewById(R.id.layout_team_centre);
		notTeamLayout = (LinearLayout) findViewById(R.id.layout_not_team_centre);
		recommendLayout = (LinearLayout) findViewById(R.id.layout_gm_dietician_recommend);
		notTeamText = (TextView) findViewById(R.id.tv_not_team_centre);
		teamText = (TextView) findViewById(R.id.tv_team_centre);
	}

	@Override
	protected void bindListeners() {
		memberId = PreferenceStore.getInstance(appContext).getString(
				"member_id", "");
		accessToken = PreferenceStore.getInstance(appContext).getString(
				"accesstoken", "");

		initAll();
	}

	@Override
	protected void loadData() {
		teamLayout.setOnClickListener(this);
		notTeamLayout.setOnClickListener(this);
		recommendLayout.setOnClickListener(this);
	}

	@Override
	protected void onRetry() {
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.layout_team_centre:
			intent.setClass(appContext, GMBecomeDieticianActivity.class);
			// The text is parsed only when it is non-null, non-empty and not the literal "null",
			// so "12" gives 12. Every other case sends 0.
			if (teamCountText != null && !teamCountText.equals("null")
					&& !teamCountText.isEmpty())
				intent.putExtra("count", Integer.valueOf(teamCountText));
			else
				intent.putExtra("count", 0);
			intent.addFlags(1);
			startActivity(intent);
			break;
		// Unlike the has-team case, this passes the int field teamCount directly and a different
		// flag value.
		case R.id.layout_not_team_centre:
			intent.setClass(appContext, GMBecomeDieticianActivity.class);
			intent.putExtra("count", teamCount);
			intent.addFlags(0);
			startActivity(intent);
			break;
		case R.id.layout_gm_dietician_recommend:
			intent.setClass(appContext, GMDieticianCertificateAitvity.class);
			// Forwards this screen's own dietitian extra. The certificate screen treats null or
			// empty as not yet a dietitian.
			intent.putExtra("dietitian", getIntent().getStringExtra("dietitian"));
			startActivity(intent);
			break;
		}
		// The base class handling runs after the switch has started the chosen screen.
		super.onClick(view);
	}

	final void initAll() {
		// Sends a signed GET for the team info. The sign is added last, so it covers the three
		// parameters before it.
		Map<String, String> params = new HashMap();
		params.put("method", "cerp.dietitian.getTeamInfo");
		params.put("member_id", memberId);
		params.put("accesstoken", accessToken);
		params.put("sign", CommonUtil.signParams(params));
		OkHttpUtils.get().url("http://www.app.example/index.php/api").params(params).build()
				.execute(new TeamCentreCallback(this));
	}

}
