package com.dalrerio.rmc.activity.danger;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

/** A plain two-line row (item_danger_simple_row): a title and a line of facts. */
public class DangerRowHolder extends RecyclerView.ViewHolder {
    @BindView(com.dalrerio.rmc.R.id.tv_title)
    public TextView tvTitle;
    @BindView(com.dalrerio.rmc.R.id.tv_info)
    public TextView tvInfo;

    public DangerRowHolder(View itemView) {
        super(itemView);
    }
}
