package com.dalrerio.library.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are inflated from {@link #getListViewId()} and whose holders are
 * built reflectively: VH is the second type argument of the subclass and must have a public
 * (View) constructor. Count and items are always read through {@link #getData()}, so a subclass
 * may return a live list of its own.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    private final List<T> mData = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    /** Layout of one row. */
    public abstract int getListViewId();

    public abstract void onBindViewHolder(VH holder, T data, int position);

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        List<T> data = getData();
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, getData().get(position), position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(getListViewId(), parent, false);
        try {
            return (VH) getHolderClass().getConstructor(View.class).newInstance(itemView);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot build the view holder of " + getClass().getName(), e);
        }
    }

    /** The VH type argument, found on the nearest generic superclass that is this class. */
    private Class<?> getHolderClass() {
        Class<?> clazz = getClass();
        while (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseRecyclerAdapter.class) {
                Type vh = ((ParameterizedType) type).getActualTypeArguments()[1];
                if (vh instanceof ParameterizedType) {
                    vh = ((ParameterizedType) vh).getRawType();
                }
                return (Class<?>) vh;
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalStateException(getClass().getName() + " does not name its view holder type");
    }
}
