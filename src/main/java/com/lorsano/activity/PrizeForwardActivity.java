/*
 * Lists prize-forward news in tabs, with an image banner on top and paged loading. onCreate binds
 * views, creates the empty lists and the tab listener, sends getNewsList (handled by
 * PrizeForwardCallback) and sets up the RecyclerView and adapter. showBanners and showTabTitles
 * fill the banner and up to four tab titles from a PrizeForwardBean. loadNodeNews requests one
 * page for the selected tab's node, and appendList adds a page's items to a list and hands the
 * whole list to the adapter. The adapter's onLoadMore callback posts PrizeLoadMoreRunnable;
 * onDestroy removes the handler's refresh and load messages.
 */
package com.lorsano.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.adapter.PrizeAdapter;
import com.lorsano.application.BasicActivity;
import com.lorsano.bean.PrizeContentBean;
import com.lorsano.bean.PrizeForwardBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.view.recycler.BaseRecyclerAdapter;
import com.lorsano.view.recycler.decoration.DividerItemDecoration;
import com.lorsano.view.flashview.FlashView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类别描述：转发有奖
 */
public class PrizeForwardActivity extends BasicActivity implements BaseRecyclerAdapter.OnRefreshListener {
    PrizeAdapter adapter;
    PrizeForwardBean forwardBean;
    PrizeContentBean contentBean;
    @Bind(R.id.fl_list)
    RecyclerView lv;
    @Bind(R.id.iv_prize_top)
    FlashView flashView;
    private List<String> imageUrls;
    @Bind(R.id.radioGroup)
    TabLayout radioGroup;
    List<PrizeContentBean.DataEntity.ListEntity> newsItems;
    List<PrizeContentBean.DataEntity.ListEntity> moreItems, pendingItems;
    List<PrizeContentBean.DataEntity.ListEntity> listItems;
    int refreshCount, lastItemCount, newsCount, pendingCount, loadedPageCount, totalPageCount;
    PrizeContentBean.DataEntity.ListEntity selectedItem;
    /**
     * Message codes used with the handler; onDestroy removes both.
     */
    int refreshMessageWhat = 666;
    int loadMessageWhat = 333;
    /**
     * pageNo and pageSize are sent with every getOneNewsList request; pageSize also sets the
     * adapter's load-more size.
     */
    int pageNo = 0;
    int pageSize = 10;
    /**
     * Index into forwardBean's news groups; picks the node whose id loadNodeNews sends.
     */
    int selectedTabIndex = 0;
    @SuppressLint("HandlerLeak")
    Handler handler = new PrizeForwardHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prize_forward_layout);
        setupTitleBar(true, "最新资讯 转发有奖", null);
        ButterKnife.bind(this);
        initLists();
        initTabs();
        loadNewsList();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lv.setLayoutManager(layoutManager);
        lv.addItemDecoration(new DividerItemDecoration(this, 0, 2, R.color.fengexian));
        adapter = new PrizeAdapter(this);
        // The activity is the adapter's OnRefreshListener, so the adapter calls onLoadMore below.
        adapter.setOnRefreshListener(this);
        // Passes the same page size the requests use, so adapter and server agree on a page of 10.
        adapter.setLoadMore(pageSize, true);
        lv.setAdapter(adapter);
    }

    private void initTabs() {
        radioGroup.setOnTabSelectedListener(new PrizeTabSelectedListener(this));
    }

    @SuppressLint("InflateParams")
    private void initLists() {
        // All lists start empty before any request, so appends and banner urls never hit null.
        listItems = new ArrayList<>();
        pendingItems = new ArrayList<>();
        newsItems = new ArrayList<>();
        moreItems = new ArrayList<>();
        imageUrls = new ArrayList<>();
    }

    final void loadNodeNews() {
        // If forwardBean is still null, the id param is sent as null.
        String nodeId = null;

        if (forwardBean != null) {
            // selectedTabIndex must be below the number of news groups, or get throws
            // IndexOutOfBoundsException.
            PrizeForwardBean.DataEntity.NewsEntity newsEntity = forwardBean.getData().getNews().get(selectedTabIndex);
            nodeId = newsEntity.getNode_id();
        }

        Map<String, String> temp = new HashMap<>();

        temp.put("method", "cerp.dietitian.getOneNewsList");
        temp.put("id", nodeId);
        // With pageNo 0 and pageSize 10 the request carries page_no "0" and page_size "10".
        temp.put("page_no", String.valueOf(pageNo));
        temp.put("page_size", String.valueOf(pageSize));
        temp.put("sign", CommonUtil.signParams(temp));

        OkHttpUtils.post().url("http://www.shop.example/index.php/api").params(temp).build().execute(new PrizeListCallback(this));
    }

    /**
     * Mutates the given list: appends the bean's page and passes the whole accumulated list to the
     * adapter, so 10 items plus a page of 10 hands it 20.
     */
    void appendList(List<PrizeContentBean.DataEntity.ListEntity> items, PrizeContentBean bean) {
        items.addAll(bean.getData().getList());
        adapter.updateLoadMoreData(items, true);
    }

    final void setLoadMoreListener() {
        // Installs PrizeItemClickListener on the adapter, so it needs initRecyclerView to have
        // run.
        adapter.setOnItemClickListener(new PrizeItemClickListener(this));
    }

    public void loadNewsList() {
        Map<String, String> temp = new HashMap<>();

        temp.put("method", "cerp.dietitian.getNewsList");
        // Only the method is signed; this request carries no paging params.
        temp.put("sign", CommonUtil.signParams(temp));

        OkHttpUtils.post().url("http://www.shop.example/index.php/api").params(temp).build().execute(new PrizeForwardCallback(this));
    }

    void showBanners(PrizeForwardBean bean) {
        // Each image URL is added to imageUrls in order; with no images the banner still gets its
        // effect and click listener.
        List<PrizeForwardBean.DataEntity.ImageEntity> images = bean.getData().getImage();
        int size = images.size();

        if (size > 0) {
            for (int i = 0; i < size; i++) {
                PrizeForwardBean.DataEntity.ImageEntity image = images.get(i);
                imageUrls.add(image.getImage());
                flashView.setImageUris(imageUrls);
            }
        }
        flashView.setEffect(7);
        // The click listener keeps the bean, so a page click can map back to its image entry.
        flashView.setOnPageClickListener(new BannerClickListener(this, bean));
    }

    void showTabTitles(PrizeForwardBean bean) {
        // Only the first four groups get tab titles; e.g. size 2 sets tabs 0 and 1 and the rest
        // keep their layout text. The TabLayout must already hold a tab at each index set, since
        // getTabAt returns null otherwise.
        int size = bean.getData().getNews().size();

        if (size > 0) {
            PrizeForwardBean.DataEntity.NewsEntity newsEntity = bean.getData().getNews().get(0);
            radioGroup.getTabAt(0).setText(newsEntity.getNode_name());
        }
        if (size > 1) {
            PrizeForwardBean.DataEntity.NewsEntity newsEntity = bean.getData().getNews().get(1);
            radioGroup.getTabAt(1).setText(newsEntity.getNode_name());
        }
        if (size > 2) {
            PrizeForwardBean.DataEntity.NewsEntity newsEntity = bean.getData().getNews().get(2);
            radioGroup.getTabAt(2).setText(newsEntity.getNode_name());
        }
        if (size > 3) {
            PrizeForwardBean.DataEntity.NewsEntity newsEntity = bean.getData().getNews().get(3);
            radioGroup.getTabAt(3).setText(newsEntity.getNode_name());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending refresh and load messages so the handler does not act on a destroyed
        // activity.
        handler.removeMessages(refreshMessageWhat);
        handler.removeMessages(loadMessageWhat);
    }

    @Override
    public void onLoadMore() {
        // Posts to the RecyclerView so PrizeLoadMoreRunnable runs later on the main thread,
        // outside the adapter's callback.
        lv.post(new PrizeLoadMoreRunnable(this));
    }
}
