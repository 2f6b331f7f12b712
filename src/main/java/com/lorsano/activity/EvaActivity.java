/*
 * Shows a goods item's comments in a pull-to-load list, requesting one page at a time from the
 * shop API. onCreate binds the views, reads the goods id, wires the load listener and adapter,
 * then requests the first page. EvaListCallback carries the response to getBeans, which posts the
 * total count to an EvaHandler and appends the page's comments to beans. onLoad requests further
 * pages until the page count derived from totalCount is reached, then adds a footer note.
 * onDestroy drops any count message still queued.
 */
package com.lorsano.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.adapter.GoodsEvaluateFragmentAdapter;
import com.lorsano.application.BasicActivity;
import com.lorsano.bean.EvaluateFragmentBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.JsonUtils;
import com.jingchen.pulltorefresh.PullableListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaActivity extends BasicActivity implements PullableListView.OnLoadListener {
    @Bind(R.id.eva_listView)
    PullableListView mlListView;
    @Bind(R.id.lv_footer_eva)
    RelativeLayout rl;
    /**
     * Accumulates comments across pages; getBeans only appends, so nothing here clears earlier
     * pages.
     */
    List<EvaluateFragmentBean> beans;
    GoodsEvaluateFragmentAdapter adapter;
    private String goodsId;
    /**
     * Zero-based page index sent as page_no.
     */
    int pageNo = 0;
    private int pageSize = 10;
    int totalCount;
    private List<EvaluateFragmentBean> pendingBeans;
    /**
     * The what code shared by the count message and by its removal in onDestroy.
     */
    int messageWhat=1;
    @SuppressLint("HandlerLeak")
    private Handler handler=new EvaHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eva_activity);
        // Must come before initData, which uses the bound rl.
        ButterKnife.bind(this);
        setupTitleBar(true, "商品评价", null);
        initData();
        mlListView.setOnLoadListener(this);
        adapter=new GoodsEvaluateFragmentAdapter();
        mlListView.setAdapter(adapter);
        loadComments();
    }
    private void initData(){
      rl.setBackgroundResource(R.color.bg_color);
      // Goods id from the "iid" extra; it is null if the extra is missing.
      goodsId = getIntent().getStringExtra("iid");
      beans=new ArrayList<>();
      pendingBeans=new ArrayList<>();
    }
    public void loadComments(){
        Map<String,String > map=new HashMap<>();
        map.put("method","cerp.order.getGoodsComments");
        map.put("goods_id",goodsId);
        map.put("page_no",String.valueOf(pageNo));
        map.put("page_size",String.valueOf(pageSize));
        // The sign is computed over the map after every other parameter is in it, so it has to be
        // the last entry put.
        map.put("sign",CommonUtil.signParams(map));
        OkHttpUtils.post()
                .url("http://www.shop.example/index.php/api")
                .params(map)
                .build()
                .execute(new EvaListCallback(this));
    }

    // Posts the total comment count to the handler, then collects every comment stored under "discuss"
    void getBeans(final String apidata) {
        int count=JsonUtils.getIntPath(apidata, "data", "count_num");
        Message message=handler.obtainMessage();
        message.what=messageWhat;
        message.obj=count;
        handler.sendMessage(message);
        // advanced records whether the iterator returned at least one key, which the finally block
        // checks before calling remove.
        Iterator keys=null;
        boolean advanced=false;
        String discuss = JsonUtils.getNodeText(apidata, "data", "discuss");
        try {
            if (discuss != null) {
                JSONObject data = new JSONObject(discuss);
                keys=data.keys();
                if (keys!=null){
                    while (keys.hasNext()){
                        advanced=true;
                        // Each key of the discuss object is passed with the discuss text to
                        // JsonUtils.fromJsonPath, giving one bean per key.
                        EvaluateFragmentBean bean=JsonUtils.fromJsonPath(discuss, EvaluateFragmentBean.class, (String) keys.next());
                        beans.add(bean);
                    }
                }
            }
        } catch (JSONException e) {
            // A parse error is only printed; beans added before it stay in the list.
            e.printStackTrace();
        }finally {
            if (keys!=null && advanced)keys.remove();
        }
    }
    @Override
    public void onLoad(PullableListView pullableListView) {
        // The page limit uses integer division: with totalCount 25 and pageSize 10, 25/10+1 = 3,
        // so pages 0 to 2 may load; with totalCount 20 the limit is also 3.
        if (pageNo < (totalCount / pageSize + 1)) {
            rl.setVisibility(View.VISIBLE);
            loadComments();
        } else {
            rl.setVisibility(View.GONE);
            View infoView = LayoutInflater.from(this).inflate(R.layout.footer_infio, null);
            mlListView.addFooterView(infoView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only messages with the messageWhat code queued on this handler.
        handler.removeMessages(messageWhat);
    }
}
