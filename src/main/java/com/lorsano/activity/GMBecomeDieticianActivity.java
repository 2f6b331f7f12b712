/*
 * Lists the user's team members in one of two modes chosen by the intent flags: those who have not
 * yet become dieticians, or those who have. bindListeners reads the member id and access token
 * from preferences and the member count from the intent, and shows the count in the header. It
 * then requests the matching member list with a signed GET, or shows the empty state without any
 * request when the count is zero. TeamMemberCallback and DieticianMemberCallback receive the two
 * responses and use the lists, adapters and setEmptyVisibility kept here.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.adapter.DieticianAdapter;
import com.lorsano.adapter.UnDieticianTeamAdapter;
import com.lorsano.application.BaseActivity;
import com.lorsano.bean.DieticianTeamMemberBean;
import com.lorsano.bean.UnDieticianTeamMemberBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMBecomeDieticianActivity extends BaseActivity{
    ListView membersListView;

    private TextView membersCountText;
    private TextView orderMoneyText;

    private TextView emptyText;
    private ImageView emptyImage;

    List<DieticianTeamMemberBean> dieticianMembers;
    DieticianAdapter memberAdapter;

    List<UnDieticianTeamMemberBean> unDieticianMembers;
    UnDieticianTeamAdapter teamAdapter;

    private String memberId;

    String accessToken;

    @Override
    protected void initData() {
        setContentView(R.layout.activity_team_centre_members);
    }

    @Override
    protected void initView() {
        membersCountText=(TextView)findViewById(R.id.tv_members_count);
        orderMoneyText=(TextView)findViewById(R.id.tv_order_count_money);
        membersListView=(ListView)findViewById(R.id.lv_team_centre_members);

        emptyText=(TextView)findViewById(R.id.tv_null);
        emptyImage=(ImageView)findViewById(R.id.iv_null);
    }

    @Override
    protected void bindListeners() {
        // Empty strings when nothing is stored; they are sent as is.
        memberId=PreferenceStore.getInstance(appContext).getString("member_id","");
        accessToken=PreferenceStore.getInstance(appContext).getString("accesstoken","");

        Intent intent=getIntent();
        // Compared only against 0, so any other flags value, including combined launch flags,
        // takes the second branch.
        int isDietitian=intent.getFlags();
        // A missing count extra reads as 0 and leads to the empty state.
        int memberCount=intent.getIntExtra("count",0);

        // For example, a count of 3 gives "成员信息（3）".
        membersCountText.setText("成员信息（"+memberCount+"）");
        // Flag 0 lists members who have not yet become dieticians
        if (isDietitian==0){
            setupTitleBar(true,"未成为国民营养师",null);
            // The order money line is hidden only in this mode.
            orderMoneyText.setVisibility(View.GONE);
            if (memberCount!=0){
                initAll();
            }else{
                setEmptyVisibility(View.VISIBLE);
            }
        }else{
            setupTitleBar(true,"已成为国民营养师",null);
            if (memberCount!=0){
                fetchOpenShopInfo();
            }else{
                setEmptyVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void loadData() {

    }

    final void initAll(){
        Map<String,String> param=new HashMap<>();
        param.put("method","cerp.dietitian.getUnOpenShopInfo");
        param.put("member_id",memberId);
        param.put("accesstoken",accessToken);
        param.put("sign", CommonUtil.signParams(param));
        OkHttpUtils
                .get()
                .url("http://www.shop.example/index.php/api")
                .params(param)
                .build()
                .execute(new TeamMemberCallback(this));
    }

    /**
     * Same parameters as initAll, sent to the open-shop method; the sign is added last so it
     * covers the rest.
     */
    final void fetchOpenShopInfo(){
        Map<String,String> param=new HashMap<>();
        param.put("method","cerp.dietitian.getOpenShopInfo");
        param.put("member_id",memberId);
        param.put("accesstoken",accessToken);
        param.put("sign",CommonUtil.signParams(param));

        OkHttpUtils
                .get()
                .url("http://www.shop.example/index.php/api")
                .params(param)
                .build()
                .execute(new DieticianMemberCallback(this));
    }

    /**
     * Shows or hides the empty text and image together.
     */
    void setEmptyVisibility(int visibility) {
        emptyText.setVisibility(visibility);
        emptyImage.setVisibility(visibility);
    }

    @Override
    protected void onRetry() {

    }
}
