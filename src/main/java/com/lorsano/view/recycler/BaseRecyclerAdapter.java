package com.lorsano.view.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, one item layout bound by convert(), with optional header
 * views and load-more: when the last item of a list of at least pageSize items is shown and more
 * pages may exist, the OnRefreshListener is asked once for the next page. Positions given to the
 * click listeners are list indexes (headers not counted).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    private static final int TYPE_HEADER = Integer.MIN_VALUE;// header i has view type TYPE_HEADER + i

    public final Context context;
    private final int layoutId;
    List<T> data;
    private final List<View> headers = new ArrayList<>();
    private int pageSize;
    private boolean loadMore;// load-more switched on for this list
    private boolean hasMore;// more pages may exist now
    private boolean loading;
    private int shownCount;
    private OnRefreshListener refreshListener;
    OnItemClickListener itemClickListener;
    OnChildClickListener childClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnChildClickListener {
        void onChildClick(View view, int position);
    }

    /** Asks for the next page. The screens name it onLoadMore or onRefresh: implement either one. */
    public interface OnRefreshListener {
        default void onLoadMore() {
            onRefresh();
        }

        default void onRefresh() {
            onLoadMore();
        }
    }

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(RecyclerViewHolder holder, T item);

    int getViewType(T item) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return layoutId;
    }

    /** Shows a new list (e.g. another tab's); load-more starts again if switched on. */
    public void setData(List<T> list) {
        hasMore = loadMore;
        show(list);
    }

    /** Shows the list after a page arrived; a page that added nothing ends load-more. */
    public void updateData(List<T> list, boolean more) {
        hasMore = loadMore && more && list != null && list.size() > shownCount;
        show(list);
    }

    public void updateLoadMoreData(List<T> list, boolean more) {
        updateData(list, more);
    }

    private void show(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        loading = false;
        shownCount = data.size();
        notifyDataSetChanged();
    }

    public void setPageSize(int pageSize, boolean loadMore) {
        this.pageSize = pageSize;
        this.loadMore = loadMore;
        hasMore = loadMore;
    }

    public void setLoadMore(int pageSize, boolean loadMore) {
        setPageSize(pageSize, loadMore);
    }

    public void setHasMore(boolean more) {
        hasMore = more;
        loading = false;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        setHasMore(enabled);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
    }

    public void addHeaderView(View header) {
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headers.add(header);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headers.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - headers.size();
        return index < 0 ? TYPE_HEADER + position : getViewType(data.get(index));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int header = viewType - TYPE_HEADER;
        if (header >= 0 && header < headers.size()) {
            return new RecyclerViewHolder(headers.get(header));
        }
        View itemView = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        itemView.setOnClickListener(new RecyclerItemClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        int index = position - headers.size();
        if (index < 0) {
            return;
        }
        convert(holder, data.get(index));
        if (refreshListener != null && hasMore && !loading
                && index == data.size() - 1 && data.size() >= pageSize) {
            loading = true;
            refreshListener.onLoadMore();
        }
    }
}
