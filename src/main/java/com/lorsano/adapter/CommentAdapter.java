/*
 * Builds the order-review list, one row per ordered product, with a text box for the comment and a
 * grid of attached photos that ends in a camera cell. Each bind replaces the row's text watcher
 * and creates a fresh inner photo adapter for that product's picture list. Clicks on photo cells
 * are forwarded through OnCommentPicClickListener with both the product row and the cell index, so
 * the host screen can add or view pictures.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorsano.R;
import com.lorsano.application.GlobalApplication;
import com.lorsano.bean.OrderGoodsBaen;
import com.lorsano.util.ImageFileUtils;
import com.lorsano.view.MyGridView;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    /**
     * Package-visible because CommentTextWatcher and CommentPicItemClickListener reach the goods
     * and the listener through the adapter.
     */
    List<OrderGoodsBaen> goods;
    OnCommentPicClickListener listener;
    private Context context;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void setGoods(List<OrderGoodsBaen> goods) {
        this.goods = goods;
    }

    public List<OrderGoodsBaen> getGoods() {
        return goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderGoodsBaen temp = goods.get(position);
        CommentHolder holder;
        if (convertView == null) {
            holder = new CommentHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.iv_product_icon);
            holder.commentEdit = (EditText) convertView.findViewById(R.id.et_comment);
            holder.picGrid = (MyGridView) convertView.findViewById(R.id.gv_comment_pic);

            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        GlobalApplication.getInstance().getImageLoader().displayImage(temp.getGoods_pic().getS_url(), holder.icon, GlobalApplication.getInstance().getDisplayOptions());

        // A recycled row still carries the watcher for its previous position; removing it first
        // keeps typing from being written to the wrong product.
        if (holder.commentWatcher != null) {
            holder.commentEdit.removeTextChangedListener(holder.commentWatcher);
        }
        holder.commentWatcher = new CommentTextWatcher(this, position);
        holder.commentEdit.addTextChangedListener(holder.commentWatcher);

        // A new photo adapter is created on every bind, so changes to the product's picture list
        // appear after the outer list is notified.
        CommentPicAdapter adapter = new CommentPicAdapter();
        adapter.setPics(temp.getComment_pic());
        holder.picGrid.setAdapter(adapter);
        holder.picGrid.setOnItemClickListener(new CommentPicItemClickListener(this, position));

        return convertView;
    }

    public void setListener(OnCommentPicClickListener listener) {
        this.listener = listener;
    }

    public static class CommentHolder {
        ImageView icon;
        EditText commentEdit;
        MyGridView picGrid;
        CommentTextWatcher commentWatcher;
    }

    private class CommentPicAdapter extends BaseAdapter {

        private List<String> pics;

        private void setPics(List<String> pics) {
            this.pics = pics;
        }

        // one extra cell for the camera button
        @Override
        public int getCount() {
            // With two photos the grid has three cells, and the camera is at index 2.
            return pics.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return pics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentImageHolder holder;
            if (convertView == null) {
                holder = new CommentImageHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_pic, null);
                holder.image = (ImageView) convertView.findViewById(R.id.iv_comment_pic);
                convertView.setTag(holder);
            } else {
                holder = (CommentImageHolder) convertView.getTag();
            }

            // Indexes below the photo count decode the file at 180 by 320; the single index equal
            // to the count shows the camera icon.
            if (position < pics.size()) {
                holder.image.setImageBitmap(ImageFileUtils.decodeScaledBitmap(pics.get(position), 180, 320));
            } else {
                holder.image.setImageResource(R.mipmap.comment_camera);
            }
            return convertView;
        }
    }

    public static class CommentImageHolder {
        ImageView image;
    }

    public interface OnCommentPicClickListener {
        /**
         * picPosition equal to the product's photo count means the camera cell was tapped.
         */
        void onPicClick(View v, int commendPosition, int picPosition);
    }
}
