/*
 * Backs an ExpandableListView of product consultations in which each group is a question
 * (GoodsEvaAsk) and its children are the answers returned by getItems(). A group row shows the
 * author, a relative date, the text, a reply-count label and a reply button. That button's
 * ConsultReplyClickListener reads this adapter's context, groups and listener fields directly and
 * writes memberId and accessToken, which is why those fields are package-private. Child rows use
 * the same layout and ids as ConsultAnswerAdapter, plus a leading icon. setGroups replaces the
 * list, and nothing here calls notifyDataSetChanged.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.bean.GoodsEvaAnswer;
import com.lorsano.bean.GoodsEvaAsk;
import com.lorsano.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsConsultAdapter extends BaseExpandableListAdapter {

    /**
     * Receives onReply from ConsultReplyClickListener when a logged-in user taps a question's
     * reply button; setListener assigns it.
     */
    public OnConsultReplyListener listener;
    Context context;
    List<GoodsEvaAsk> groups;
    /**
     * memberId and accessToken are filled by ConsultReplyClickListener on each reply tap; this
     * class only declares them.
     */
    String memberId;
    String accessToken;

    public GoodsConsultAdapter(Context context) {
        this.context = context;
        this.groups = new ArrayList<>();
    }

    public List<GoodsEvaAsk> getGroups() {
        return groups;
    }

    public void setGroups(List<GoodsEvaAsk> groups) {
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A question whose items are null counts as having zero answers, so expanding it shows no
        // child rows.
        return groups.get(groupPosition).getItems() == null ? 0 : groups.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Called only for child positions below getChildrenCount, so a group with null items is
        // never asked for a child.
        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Overwritten on every getGroupView call, so it holds only the group most recently bound.
     */
    private GoodsEvaAsk currentGroup;

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ConsultGroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new ConsultGroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_consult_adapter1, parent, false);
            bindGroupViews(convertView, groupViewHolder);
            convertView.setTag(groupViewHolder);
        }
        // Read from the tag in both cases, because a newly inflated row has just had its holder
        // stored there.
        groupViewHolder = (ConsultGroupViewHolder) convertView.getTag();
        currentGroup = groups.get(groupPosition);
        // The first question hides its divider so that the list does not open with a separator;
        // every other row shows it again, including recycled rows.
        if (groupPosition == 0) {
            groupViewHolder.dividerView.setVisibility(View.GONE);
        } else {
            groupViewHolder.dividerView.setVisibility(View.VISIBLE);
        }

        groupViewHolder.nameView.setText(currentGroup.getAuthor());

        // Seconds are converted to milliseconds, as in the answer rows; for example "1500000000"
        // becomes 1500000000000.
        String date = CommonUtil.formatRelativeDay(Long.valueOf(currentGroup.getTime()) * 1000);
        groupViewHolder.timeView.setText(date);

        groupViewHolder.contentView.setText(currentGroup.getComment());

        // A new listener is created on each bind so that the captured groupPosition matches the
        // question this row now shows.
        groupViewHolder.replayView.setOnClickListener(new ConsultReplyClickListener(this, groupPosition));

        List<GoodsEvaAnswer> items = currentGroup.getItems();
        // The count label is built from the answer list size; for example 3 answers give "已有3条回复",
        // and a null or empty list gives the same text with 0.
        if (items != null && items.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("已有").append(currentGroup.getItems().size()).append("条回复");
            groupViewHolder.countView.setText(buffer.toString());
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append("已有").append(0).append("条回复");
            groupViewHolder.countView.setText(buffer.toString());
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ConsultAnswerViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ConsultAnswerViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_consult_adapter_adapter, parent, false);

            viewHolder.nameView = (TextView) convertView.findViewById(R.id.consult_adapter2_user_name);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.consult_adapter2_time);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.consult_adapter2_user_zixun);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.repaly_img);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ConsultAnswerViewHolder) convertView.getTag();
        }

        // The answers are looked up again from groups for every child bind, so they always match
        // the current list.
        List<GoodsEvaAnswer> answers = groups.get(groupPosition).getItems();
        // Only the first answer of a group shows the reply icon
        if (childPosition == 0) {
            viewHolder.avatarView.setImageResource(R.mipmap.zixun02);
        } else {
            // Non-first children clear the icon explicitly, because a recycled row may still show
            // it from an earlier first-child bind.
            viewHolder.avatarView.setImageDrawable(null);
        }
        GoodsEvaAnswer answer = answers.get(childPosition);

        viewHolder.nameView.setText(answer.getAuthor());

        // The answer's time is also in seconds and is scaled by 1000 before formatting.
        String date = CommonUtil.formatRelativeDay(Long.valueOf(answer.getTime()) * 1000);
        viewHolder.timeView.setText(date);

        viewHolder.contentView.setText(answer.getComment());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answers cannot be selected, so tapping a child row produces no selection.
        return false;
    }

    /**
     * Resolves the group row's six views once per inflation, and the holder keeps them for later
     * recycling.
     */
    private void bindGroupViews(View view, ConsultGroupViewHolder viewHolder) {
        viewHolder.nameView = (TextView) view.findViewById(R.id.consult_user_name);
        viewHolder.timeView = (TextView) view.findViewById(R.id.consult_time);
        viewHolder.contentView = (TextView) view.findViewById(R.id.consult_user_zixun);
        viewHolder.countView = (TextView) view.findViewById(R.id.consult_num);
        viewHolder.replayView = (TextView) view.findViewById(R.id.replay);
        viewHolder.dividerView = view.findViewById(R.id.view_adapter);
    }

    class ConsultAnswerViewHolder {
        TextView nameView;
        TextView timeView;
        TextView contentView;
        ImageView avatarView;
    }

    class ConsultGroupViewHolder {
        TextView nameView;
        TextView timeView;
        TextView contentView;
        TextView countView;
        TextView replayView;
        View dividerView;
    }

    public void setListener(OnConsultReplyListener listener) {
        this.listener = listener;
    }

    public interface OnConsultReplyListener {
        /**
         * Receives the question's comment id together with the member id and access token read at
         * tap time.
         */
        void onReply(String id, String memberId, String accesstoken);
    }
}
