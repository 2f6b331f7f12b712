/*
 * Lists team members. Each row shows the member's avatar, loaded through the application's shared
 * image loader. It also shows the nickname and a registration-time line built from the formatted
 * createtime value. Rows reuse views through a TeamMemberHolder saved as the tag.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.GlobalApplication;
import com.lorsano.bean.UnDieticianTeamMemberBean;
import com.lorsano.util.CommonUtil;

import java.util.List;

public class UnDieticianTeamAdapter extends BaseAdapter {
    private Context context;
    /**
     * This list is null until setTeamMembers is called, and getCount reads it directly. The list
     * must therefore be set before the adapter is attached.
     */
    private List<UnDieticianTeamMemberBean> teamMembers;

    public UnDieticianTeamAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference only; no redraw is triggered.
     */
    public void setTeamMembers(List<UnDieticianTeamMemberBean> teamMembers) {
        this.teamMembers = teamMembers;
    }

    @Override
    public int getCount() {
        return teamMembers.size();
    }

    @Override
    public Object getItem(int position) {
        return teamMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnDieticianTeamMemberBean bean=teamMembers.get(position);
        TeamMemberHolder holder;
        if(convertView==null){
            holder=new TeamMemberHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_team_centre_un_dietician,null);
            holder.avatar=(ImageView)convertView.findViewById(R.id.iv_team_centre_headicon);
            holder.nickname=(TextView)convertView.findViewById(R.id.tv_team_centre_name);
            holder.registerTime=(TextView)convertView.findViewById(R.id.tv_team_centre_time);
            convertView.setTag(holder);
        }else{
            holder=(TeamMemberHolder)convertView.getTag();
        }
        GlobalApplication.getInstance().getImageLoader().displayImage(bean.getAvatar(),holder.avatar,GlobalApplication.getInstance().getDisplayOptions());
        holder.nickname.setText(bean.getNickname());
        // The prefix means "registration time:"; CommonUtil formats the createtime value.
        holder.registerTime.setText("注册时间: "+CommonUtil.formatTimestamp(bean.getCreatetime()));
        return convertView;
    }

    /**
     * The holder is static so it holds no reference to an adapter. Its private fields are still
     * reachable from the enclosing adapter because the class is nested.
     */
    public static class TeamMemberHolder {
        private ImageView avatar;
        private TextView nickname;
        private TextView registerTime;
    }
}
