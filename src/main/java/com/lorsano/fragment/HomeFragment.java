/*
 * Builds the shop home screen: a banner carousel, four category grids and a paged product grid
 * inside a pull-to-refresh scroll view, plus shortcut buttons. onCreateView inflates the layout,
 * binds views, shows a loading dialog and then fires three signed form POSTs (banner, categories,
 * goods page) whose callback objects call back into this fragment, for example onBannerLoaded and
 * updateGoodsGrid. Scrolling to the bottom calls onLoad, which either requests the next goods page
 * or shows the end footer, based on page and pageCount. Button clicks open other activities, start
 * a chat connection, fetch a lottery token, or request camera permission before opening the
 * scanner.
 */
package com.lorsano.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.activity.FindSymptomActivity;
import com.lorsano.activity.GM_DieticianActivity;
import com.lorsano.activity.LoginActivity;
import com.lorsano.activity.MainActivity;
import com.lorsano.activity.PrizeForwardActivity;
import com.lorsano.activity.SearchActivity;
import com.lorsano.activity.TwodimensionCodeActivity;
import com.lorsano.adapter.HomeClassifyOlderAdapter;
import com.lorsano.adapter.HomeGridInfoAdapter;
import com.lorsano.application.BaseFragment;
import com.lorsano.application.PermissionCallback;
import com.lorsano.bean.HomeBannerBean;
import com.lorsano.bean.HomeClassifyBean;
import com.lorsano.bean.HomeGridBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.RongChatManager;
import com.lorsano.util.ShopApi;
import com.lorsano.util.ToastUtil;
import com.lorsano.view.MyGridView;
import com.lorsano.view.flashview.FlashView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

public class HomeFragment extends BaseFragment implements View.OnClickListener,
        PermissionCallback,
        PullToRefreshLayout.OnPullListener,
        PullableScrollView.OnLoadListener {
    /**
     * Message code that onDestroy clears from the handler's queue.
     */
    static final int MSG_PAGE_COUNT = 0x3E9;
    /**
     * Request code passed with the camera permission request and checked again in
     * onPermissionGranted, so only this request opens the scanner.
     */
    public static final int REQUEST_CAMERA = 0x12F;

    @Bind(R.id.home_zixun)
    TextView mZX;
    @Bind(R.id.home_gmyys)
    TextView mGm;
    @Bind(R.id.home_choujiang)
    TextView mAward;
    @Bind(R.id.home_daogou)
    TextView mQianDao;
    @Bind(R.id.home_banner)
    FlashView mBanner;
    @Bind(R.id.home_gridview)
    MyGridView mGridView;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshLayout mPull;
    @Bind(R.id.search)
    TextView mSearch;
    @Bind(R.id.msg)
    TextView mMessage;
    @Bind(R.id.err_container)
    LinearLayout mErr;
    @Bind(R.id.home_classify_container)
    LinearLayout mClassifyContainer;//整个分类模块列表
    @Bind(R.id.richScan)
    TextView mRichScan;
    @Bind(R.id.footer_home)
    LinearLayout ll;//上拉加载底部视图
    @Bind(R.id.grid_older)
    MyGridView gridOlder;
    @Bind(R.id.grid_baby)
    MyGridView gridBaby;
    @Bind(R.id.grid_women)
    MyGridView gridWomen;
    @Bind(R.id.grid_man)
    MyGridView gridMan;
    @Bind(R.id.tv_have_unread)
    TextView tv_have_unread;
    @Bind(R.id.list_add)
    RelativeLayout relativeLayout;
    /**
     * Taken from mPull in initScrollView; it must be set before bindListeners registers this
     * fragment as its load listener.
     */
    PullableScrollView scrollView;
    protected HomeGridInfoAdapter gridInfoAdapter;
    HomeClassifyOlderAdapter olderAdapter;//老人分类
    HomeClassifyOlderAdapter babyAdapter;//儿童分类
    HomeClassifyOlderAdapter womenAdapter;
    List<HomeGridBean.DataEntity.ContentEntity.ListEntity> gridItems;
    List<HomeClassifyBean> classifyListOne, classifyListTwo, classifyListThree, classifyListFour;
    HomeClassifyOlderAdapter manAdapter;
    private MainActivity mainActivity;
    private List<String> bannerImages;
    List<HomeBannerBean.DataEntity> banners;
    /**
     * Kept as a double and compared in onLoad against page + 1; it stays 0.0 until something
     * assigns it.
     */
    double pageCount;
    Handler handler;
    Thread workerThread;
    /**
     * Sent as the page and pagesize form fields of every goods request; with these starting values
     * the first request asks for page 1 with 6 items.
     */
    int page = 1, pageSize = 6;

    private String userName = null;// 获取用户名
    private String userPic = null;// 获取用户头像

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires this fragment to be hosted by MainActivity, otherwise it throws
        // ClassCastException; showUnreadBadge reads its unread count.
        mainActivity = (MainActivity) getActivity();
        gridItems = new ArrayList<>();
        bannerImages = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here: the handler exists before anything else runs, ButterKnife fills the
        // view fields before any method touches them, and initScrollView runs before bindListeners
        // because bindListeners uses scrollView.
        final View view = inflater.inflate(R.layout.homefragment_layout, container, false);
        initHandler();
        ButterKnife.bind(this, view);
        DialogHelper.showLoadingDialog(getActivity(), "");
        updateNetworkState();
        initScrollView();
        loadBanner();
        loadClassify();
        loadGoodsList();
        bindListeners();
        initRefreshViews();
        initAdapters();
        showUnreadBadge();
        return view;
    }

    private void updateNetworkState() {
        // Shows either the scrollable content or the error container, never both. mPull is
        // null-checked but mErr is not, so this must run while views are bound.
        if (ShopApi.isNetworkConnected(getActivity())) {
            if (mPull != null) {
                mPull.setVisibility(View.VISIBLE);
            }
            mErr.setVisibility(View.GONE);
        } else {
            if (mPull != null) {
                mPull.setVisibility(View.GONE);
            }
            mErr.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置各个适配器
     */
    private void initAdapters() {
        mGridView.setSelector(R.color.touming);
        gridInfoAdapter = new HomeGridInfoAdapter();
        mGridView.setAdapter(gridInfoAdapter);
        olderAdapter = new HomeClassifyOlderAdapter();
        gridOlder.setAdapter(olderAdapter);
        babyAdapter = new HomeClassifyOlderAdapter();
        gridBaby.setAdapter(babyAdapter);
        womenAdapter = new HomeClassifyOlderAdapter();
        gridWomen.setAdapter(womenAdapter);
        manAdapter = new HomeClassifyOlderAdapter();
        gridMan.setAdapter(manAdapter);
    }

    private void initScrollView() {
        // The pullable child of mPull must be a PullableScrollView, or this cast throws.
        scrollView = (PullableScrollView) mPull.getPullableView();
        scrollView.smoothScrollBy(0, 0);
        mGridView.setFocusable(false);
    }

    /**
     * @描述: 设置下拉刷新及上拉加载相关视图
     */
    private void initRefreshViews() {
        relativeLayout.setBackgroundResource(R.color.home_gray);
        // GifDrawable throws if the resource cannot be read. The exception is only printed, and
        // the default refresh views stay in place.
        try {
            mPull.setGifRefreshView(new GifDrawable(getResources(), R.drawable.lorsano));
            mPull.setGifLoadmoreView(new GifDrawable(getResources(), R.drawable.lorsano));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Disabling pull-up on the layout sits outside the try, so it happens even if the GIFs
        // fail. Loading more goes through the scroll view's onLoad instead.
        mPull.mPullUpEnable = false;
    }

    @Override
    public void onDestroyView() {
        // Later callbacks check mPull for null, so clearing it here keeps them from touching the
        // destroyed layout.
        if (mPull != null) {
            mPull = null;
        }
        super.onDestroyView();
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new HomeHandler(this);
    }

    private void bindListeners() {
        mRichScan.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mMessage.setOnClickListener(this);
        mAward.setOnClickListener(this);
        mPull.setOnPullListener(this);
        mQianDao.setOnClickListener(this);
        mZX.setOnClickListener(this);
        mGm.setOnClickListener(this);
        scrollView.setOnLoadListener(this);
        // The error container gets its own listener object instead of this fragment, so it is not
        // part of the onClick switch.
        mErr.setOnClickListener(new HomeRefreshClickListener(this));
    }

    /**
     * The sign field is computed over the params map before sign itself is added, so the signature
     * covers only method; adding sign earlier would change the input.
     */
    final void loadBanner() {
        final Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.getIndexImage");
        params.put("sign", CommonUtil.signParams(params));
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url("http://www.shop.example/index.php/api");
        builder.params(params).build().execute(new HomeBannerCallback(this));
    }

    /**
     * A null parse result leaves the banner untouched. Each image URL is appended to bannerImages,
     * and the carousel gets the growing list, if the view still exists.
     */
    final void onBannerLoaded(String data) {
        HomeBannerBean result = JsonUtils.fromJson(data, HomeBannerBean.class);
        if (result != null) {
            banners = result.getData();
            for (int i = 0; i < banners.size(); i++) {
                bannerImages.add(banners.get(i).getImage());
                if (mBanner != null) {
                    mBanner.setImageUris(bannerImages);
                }
            }
        }
    }

    final void loadClassify() {
        final Map<String, String> params = new HashMap<>();
        params.put("method", "api.goods.classify_index");
        // Same signing order as loadBanner: method and thumb_image_type are put first, then sign
        // is computed from those two entries.
        params.put("thumb_image_type", "l");
        params.put("sign", CommonUtil.signParams(params));
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url("http://www.shop.example/index.php/api");
        builder.params(params).build().execute(new HomeClassifyCallback(this));
    }

    /**
     * Gives one category grid's adapter its list and redraws it; the same method serves all four
     * grids.
     */
    void classifyAdapter(List<HomeClassifyBean> classifyList, HomeClassifyOlderAdapter adapter) {
        adapter.setData(classifyList);
        adapter.notifyDataSetChanged();
    }

    /**
     * @描述: 绑定列表点击事件
     */
    void gridListener(MyGridView gridView, List<HomeClassifyBean> classifyList) {
        // The listener gets the same list the grid shows, so a click position maps onto that list.
        gridView.setOnItemClickListener(new HomeClassifyItemClickListener(this, classifyList));
    }

    /**
     * Reads the current page and pageSize at call time, so onLoad's repeated calls request
     * whatever page value is set when they run.
     */
    final void loadGoodsList() {
        final Map<String, String> params = new HashMap<>();
        params.put("method", "api.goods.get_list");
        params.put("thumb_image_type", "l");
        params.put("is_image", "0");
        params.put("is_detail", "0");
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));

        params.put("sign", CommonUtil.signParams(params));
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url("http://www.shop.example/index.php/api");
        builder.params(params).build().execute(new HomeGridCallback(this));
    }

    /**
     * Replaces the adapter's items with gridItems and redraws. It marks the load-more as succeeded
     * only if the layout still exists, and it sets a fresh item click listener on each call.
     */
    final void updateGoodsGrid() {
        gridInfoAdapter.setItems(gridItems);
        gridInfoAdapter.notifyDataSetChanged();
        if (mPull != null) {
            mPull.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
        // 列表点击事件
        mGridView.setOnItemClickListener(new HomeGridItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_zixun://获取咨询入口
                // Only the consult entry checks the network before opening its screen; the other
                // buttons open theirs without checking.
                if (ShopApi.isNetworkConnected(getActivity())) {
                    startActivity(new Intent(getActivity(), PrizeForwardActivity.class));
                } else {
                    ToastUtil.showNetworkError(getActivity());
                }
                break;
            case R.id.home_gmyys:
                startActivity(new Intent(getActivity(), GM_DieticianActivity.class));
                break;
            case R.id.home_choujiang:
                // The login flag defaults to false, so a missing preference sends the user to the
                // login screen instead of fetching a lottery token.
                boolean isUserLogin = PreferenceStore.getInstance(getActivity()).getBoolean(
                        "islogin", false);
                if (isUserLogin) {
                    requestLotteryToken();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.home_daogou:
                startActivity(new Intent(getActivity(), FindSymptomActivity.class));
                break;
            case R.id.msg:
                RongChatManager chatManager = new RongChatManager(getActivity());
                userName = PreferenceStore.getInstance(getActivity()).getString("uname");
                // 获取头像
                userPic = PreferenceStore.getInstance(getActivity())
                        .getString("pic");
                Log2.logError("username----" + userName + "----pic---"
                        + userPic);
                // An empty or null user name becomes "游客" for both the user id and display name
                // arguments. A null picture becomes the default logo URL, but an empty picture
                // string is passed unchanged.
                chatManager.connectRongIM(getActivity(),
                        (userName == null || userName.equals("")) ? "游客"
                                : userName, (userName == null || userName
                                .equals("")) ? "游客" : userName, userPic == null ? "http://www.shop.example/public/images/app_logo.png"
                                : userPic);
                break;

            case R.id.search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.richScan:
                // The scanner opens only from onPermissionGranted once the CAMERA permission is
                // granted; a denial only shows a toast.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, this, REQUEST_CAMERA);
                break;
            default:
                break;
        }
    }

    /**
     * 向服务器获取抽奖token
     */
    final void requestLotteryToken() {
        // Missing member_id or accesstoken default to empty strings, so the request is still sent
        // and signed with empty values.
        String member_id = PreferenceStore.getInstance(getActivity())
                .getString("member_id", "");
        String accesstoken = PreferenceStore.getInstance(getActivity())
                .getString("accesstoken", "");
        final Map<String, String> params = new HashMap<>();
        params.put("method", "sindraw.lottery.get_token");
        params.put("member_id", member_id);
        params.put("accesstoken", accesstoken);
        params.put("sign", CommonUtil.signParams(params));
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url("http://www.shop.example/index.php/api");
        builder.params(params).build().execute(new LotteryCallback(this));
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The new Handler is bound to the calling thread's looper, so the finish runnable runs
        // after the current pull event has been handled, not inside it.
        new android.os.Handler().post(new HomeRefreshFinishRunnable(this));
    }

    /**
     * Left empty because pull-up is disabled in initRefreshViews; paging is driven by onLoad
     * instead.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoad(PullableScrollView view) {
        // The next page is requested while page is below pageCount + 1. For example, with
        // pageCount 3, pages 1 to 3 trigger a request and page 4 shows the footer. Before
        // pageCount is assigned it is 0.0, so page 1 is not below 1.0 and the end footer shows
        // right away.
        if (page < pageCount + 1) {
            loadGoodsList();
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            mPull.mPullUpEnable = false;
            mPull.loadmoreFinish(PullToRefreshLayout.FAIL);
            ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The worker thread is interrupted only if it is still running, and its reference is
        // dropped.
        if (workerThread != null && workerThread.isAlive()) {
            workerThread.interrupt();
            workerThread = null;
        }
        // Clearing pending MSG_PAGE_COUNT messages keeps them from being handled after the
        // fragment is destroyed; unbinding afterwards nulls all bound view fields.
        if (handler != null)
            handler.removeMessages(MSG_PAGE_COUNT);
        //释放掉ButterKnife
        ButterKnife.unbind(this);
    }

    private void showUnreadBadge() {
        // This only makes the badge visible; nothing here hides it when the count drops back to
        // zero.
        if (mainActivity.unreadMessageCount > 0) {
            tv_have_unread.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPermissionDenied() {
        ToastUtil.showToast(context, "权限被拒绝", Toast.LENGTH_SHORT);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Other request codes are ignored here, so only the camera request opens the scanner
        // screen.
        if (requestCode == REQUEST_CAMERA) {
            startActivity(new Intent(getActivity(), TwodimensionCodeActivity.class));
        }
    }
}
