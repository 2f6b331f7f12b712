/*
 * Binds leaderboard entries into scoreboard_adapter rows through BaseRecyclerAdapter's convert.
 * The rank cell depends on the row's layout position. The first three rows show one of three
 * mipmap backgrounds and no text, and later rows show a plain background with a 1-based rank
 * number. Every row also shows the entry's credit1, nickname and avatar.
 */
package com.lorsano.adapter;

import android.content.Context;

import com.lorsano.R;
import com.lorsano.bean.ScoreboardBean;
import com.lorsano.view.recycler.BaseRecyclerAdapter;
import com.lorsano.view.recycler.RecyclerViewHolder;

public class ScoreboardAdapter extends BaseRecyclerAdapter<ScoreboardBean.DataEntity.ListEntity> {
    public ScoreboardAdapter(Context context) {
        super(context, R.layout.scoreboard_adapter, null);
    }

    @Override
    protected void convert(RecyclerViewHolder viewHolder, ScoreboardBean.DataEntity.ListEntity entity) {
        // The shown rank follows the row's place in the list, not any field of the entity.
        int position = viewHolder.getLayoutPosition();
        switch (position) {
            case 0:
                viewHolder.setBackgroundRes(R.id.tv_score_paiming, R.mipmap.score_1);
                // The text is cleared on the top three rows because a recycled view may still hold
                // a number from a lower row.
                viewHolder.setText(R.id.tv_score_paiming, (CharSequence) "");
                break;
            case 1:
                viewHolder.setBackgroundRes(R.id.tv_score_paiming, R.mipmap.score_2);
                viewHolder.setText(R.id.tv_score_paiming, (CharSequence) "");
                break;
            case 2:
                viewHolder.setBackgroundRes(R.id.tv_score_paiming, R.mipmap.score_3);
                viewHolder.setText(R.id.tv_score_paiming, (CharSequence) "");
                break;
            default:
                viewHolder.setBackgroundRes(R.id.tv_score_paiming, R.color.whilte);
                // Positions are 0-based, so position 3 shows "4".
                viewHolder.setText(R.id.tv_score_paiming, (CharSequence) String.valueOf(++position));
                break;
        }
        // The entity's values go through the CharSequence overload of setText.
        viewHolder.setText(R.id.tv_score_adapter_credit1, (CharSequence) entity.getCredit1());
        viewHolder.setText(R.id.tv_score_adapter_nickname, (CharSequence) entity.getNickname());
        viewHolder.setImageUrl(R.id.iv_score_adapter, entity.getAvatar());
    }
}
