/*
 * Searches goods by keyword and shows a saved search history below the search box. bindListeners
 * loads the history from SearchHistoryDao and shows it with a header and a clear-history footer
 * only when it has entries. loadData then attaches the click listeners and a text watcher, which
 * receive this activity and reach its package-private fields. sendSearchRequest posts a signed
 * keyword query whose reply goes to SearchCallback. Touches outside the focused EditText hide the
 * keyboard, and Back returns from the results to the history before it closes the activity.
 */
package com.lorsano.activity;

import android.content.Context;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.adapter.SearchResultAdapter;
import com.lorsano.application.AppConstants;
import com.lorsano.application.BaseActivity;
import com.lorsano.bean.SearchResultBean;
import com.lorsano.cart.SearchHistoryDao;
import com.lorsano.util.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品搜索界面，根据关键字搜索商品
 */
public class SearchActivity extends BaseActivity {

    /**
     * Looks up views in the layout set by initData, so initData must already have run or these
     * lookups find nothing.
     */
    @Override
    protected void initView() {
        searchEdit = (EditText) findViewById(R.id.search_et);
        giveUpView = (TextView) findViewById(R.id.give_up_tv);
        historyListView = (ListView) findViewById(R.id.lv_search);
        resultList = (ListView) findViewById(R.id.lv_search_result);

        emptyTextView = (TextView) findViewById(R.id.tv_null);
        emptyButtonView = (TextView) findViewById(R.id.tv_bt_null);
        emptyImageView = (ImageView) findViewById(R.id.iv_null);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.search_activity);
    }

    /**
     * Creates both data lists and both adapters. The first historyList is replaced at once by the
     * DAO result, which can be null, as the check below allows.
     */
    @Override
    protected void bindListeners() {
        historyList = new ArrayList<String>();
        searchResults = new ArrayList<SearchResultBean>();
        historyAdapter = new HistoryAdapter();
        historyList = SearchHistoryDao.getInstance(appContext).getAllLogs();
        // Header, footer and adapter are attached only for a non-empty history, so in this method
        // HistoryAdapter is never put on a list while historyList is null or empty.
        if (null != historyList && historyList.size() > 0) {
            headerView = LayoutInflater.from(appContext).inflate(R.layout.listview_search_header, null);
            footerView = LayoutInflater.from(appContext).inflate(R.layout.listview_search_foot, null);
            clearHistoryView = (TextView) footerView.findViewById(R.id.tv_clear_history);
            // Header and footer are added before setAdapter because older ListView versions reject
            // addHeaderView once an adapter is set.
            historyListView.addHeaderView(headerView);
            historyListView.addFooterView(footerView);
            historyListView.setAdapter(historyAdapter);
            // The clear-history listener is set only on this path, since the footer is inflated
            // only here.
            clearHistoryView.setOnClickListener(new ClearHistoryListener(this));
        } else {
            historyListView.setVisibility(View.GONE);
        }
        resultAdapter = new SearchResultAdapter(appContext);
        // The result list gets its adapter in both branches, even when the history is hidden.
        resultList.setAdapter(resultAdapter);
    }

    /**
     * Attaches the remaining listeners to views found in initView, so this must follow initView.
     */
    @Override
    protected void loadData() {
        historyListView.setOnItemClickListener(new SuggestionClickListener(this));
        emptyButtonView.setOnClickListener(new OpenMyOrderListener(this));
        resultList.setOnItemClickListener(new SearchResultClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        giveUpView.setOnClickListener(new SearchBackClickListener(this));
    }

    /**
     * Signs the method and keyword pair before adding the sign entry, then posts it.
     * SearchCallback handles the reply.
     */
    void sendSearchRequest(String key) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", AppConstants.SEARCH_GOODS_API);
        params.put("keyword", key);
        String signString = CommonUtil.signParams(params);
        params.put("sign", signString);
        OkHttpUtils.post().url("http://www.shop.example/index.php/api").params(params).build().execute(new SearchCallback(this));
    }


    @Override
    protected void onRetry() {

    }


    public static class SearchHistoryHolder {
        TextView searchHistoryText;
    }

    /**
     * Reads historyList on every call instead of keeping a copy, so replacing or changing that
     * list needs notifyDataSetChanged before the rows show the change.
     */
    class HistoryAdapter extends BaseAdapter {

        private HistoryAdapter() {
        }

        @Override
        public int getCount() {
            return historyList.size();
        }

        @Override
        public Object getItem(int position) {
            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids are not stable across history changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchHistoryHolder holder = null;
            // Inflates a row and caches its TextView in a holder only when no recycled view is
            // offered; a recycled row reuses the holder stored in its tag.
            if (null == convertView) {
                holder = new SearchHistoryHolder();
                convertView = LayoutInflater.from(appContext).inflate(R.layout.item_search_history, null);
                holder.searchHistoryText = (TextView) convertView.findViewById(R.id.tv_search_history);
                convertView.setTag(holder);
            } else {
                holder = (SearchHistoryHolder) convertView.getTag();
            }
            holder.searchHistoryText.setText(historyList.get(position));
            return convertView;
        }
    }

    /**
     * Shows or hides the empty-state text, button and image together.
     */
    void setEmptyVisibility(int visibility) {
        emptyTextView.setVisibility(visibility);
        emptyButtonView.setVisibility(visibility);
        emptyImageView.setVisibility(visibility);
    }

    /**
     * 触发触摸事件，实现点击键盘外隐藏键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, and the event is passed on in every case, so taps
        // outside the box still reach their targets.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();
            if (isTouchOutsideEdit(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否触摸到EditText
     *
     * @param view
     * @param event
     * @return
     */
    private boolean isTouchOutsideEdit(View view, MotionEvent event) {
        // Only a focused EditText counts. Any other focused view, or none, yields false and leaves
        // the keyboard as it is.
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            // Bounds are window coordinates, as are the activity-level touch coordinates. For a
            // box at left 40, top 100 and 600 by 80 in size, a touch at (300, 150) is inside and
            // returns false, while (300, 300) returns true.
            int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // A null window token is skipped instead of being passed to the input manager.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 监听按钮，按下返回建后退按钮，优先跳转至到搜索历史，搜索历史为空直接退出
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with a non-empty history while the history list is hidden restores the history
        // view, hides the empty state and clears the results list. Otherwise Back closes the
        // activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            if (null != historyList && historyList.size() > 0 && historyListView.getVisibility() == View.GONE) {
                setEmptyVisibility(View.GONE);
                historyListView.setVisibility(View.VISIBLE);
                if (null != searchResults) {
                    searchResults.clear();
                }
            } else {
                finish();
            }
            // Returning true consumes Back in both branches, so the default handling does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onKeyDown reads its visibility as state, treating GONE as the results being on screen.
     */
    ListView historyListView;
    private ListView resultList;
    SearchResultAdapter resultAdapter;
    private TextView clearHistoryView;
    private View headerView;
    private View footerView;
    String keyword;
    HistoryAdapter historyAdapter;
    /**
     * May be null after bindListeners when the DAO returns null, which is why bindListeners and
     * onKeyDown test it before use.
     */
    List<String> historyList;
    List<SearchResultBean> searchResults;
    EditText searchEdit;
    private TextView giveUpView;
    private TextView emptyTextView;
    private TextView emptyButtonView;
    private ImageView emptyImageView;
}
