package com.dalrerio.rmc.home.projectmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.rmc.R;

/** A row of a plain list (item_info_list_row): a title and detail lines. */
public class InfoRowHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_info_row_title)
    public TextView tvTitle;
    @BindView(R.id.tv_info_row_detail)
    public TextView tvDetail;

    public InfoRowHolder(View itemView) {
        super(itemView);
    }
}
