package com.dalrerio.rmc.widget.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A RecyclerView adapter for rows in groups: the rows are the children of every group, one group
 * after the other; the group titles are drawn above each group's first row by GroupItemDecoration.
 * Subclasses build and bind the child rows.
 */
public abstract class GroupRecyclerAdapter<Parent, Child> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected LayoutInflater mInflater;
    // For each row: its child, its group, and its index inside that group.
    private final List<Child> mItems = new ArrayList<>();
    private final List<Parent> mItemGroups = new ArrayList<>();
    private final List<Integer> mItemIndexes = new ArrayList<>();

    public GroupRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows with one group per title, in the given order, whose rows are
     * groups.get(title), and redraws. A title without rows adds nothing.
     */
    protected void resetGroups(LinkedHashMap<Parent, List<Child>> groups, List<Parent> titles) {
        mItems.clear();
        mItemGroups.clear();
        mItemIndexes.clear();
        for (Parent title : titles) {
            List<Child> children = groups.get(title);
            if (children == null) {
                continue;
            }
            for (int i = 0; i < children.size(); i++) {
                mItems.add(children.get(i));
                mItemGroups.add(title);
                mItemIndexes.add(i);
            }
        }
        notifyDataSetChanged();
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    /** Binds one child; position is the child's index inside its group. */
    protected abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Child item, int position);

    /** The title of the group that the row at this adapter position belongs to. */
    Parent getGroup(int position) {
        return mItemGroups.get(position);
    }

    /** Whether the row at this adapter position is the first of its group. */
    boolean isGroupStart(int position) {
        return position >= 0 && position < mItems.size() && mItemIndexes.get(position) == 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, mItems.get(position), mItemIndexes.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
