package com.dalrerio.library.widget.edit;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrerio.library.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Titled embedded list. {@link #setSupport(DetailSupport)} draws one row per detail: it inflates
 * the support's row layout, builds the row holder (the second type argument of the support,
 * usually an inner class of the screen, whose enclosing instance is taken from this view's
 * activity or one of its fragments), binds it with ButterKnife and hands it to the support.
 */
public class DetailEdit extends BaseEdit {

    private LinearLayout mDetails;

    public DetailEdit(Context context) {
        super(context);
    }

    public DetailEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_detail;
    }

    @Override
    protected void init(View v) {
        super.init(v);
        mDetails = v.findViewById(R.id.edit_details);
    }

    @Override
    public DetailEdit setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    /** Title text size in sp. */
    public DetailEdit setTitleSize(int sp) {
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /** Replaces the rows with those of {@code support.getDetails()} (null draws none). */
    @SuppressWarnings("unchecked")
    public <T, VH extends RecyclerView.ViewHolder> DetailEdit setSupport(DetailSupport<T, VH> support) {
        mDetails.removeAllViews();
        List<T> details = support.getDetails();
        if (details == null) return this;
        Class<?> holderClass = holderClass(support);
        for (int i = 0; i < details.size(); i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(support.getListViewId(), mDetails, false);
            VH holder = (VH) createHolder(holderClass, itemView);
            ButterKnife.bind(holder, itemView);
            support.onBindViewHolder(holder, details.get(i), i);
            mDetails.addView(itemView);
        }
        return this;
    }

    private static Class<?> holderClass(DetailSupport<?, ?> support) {
        for (Type type : support.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == DetailSupport.class) {
                return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1];
            }
        }
        throw new IllegalStateException("DetailSupport must name its holder class as type argument");
    }

    private Object createHolder(Class<?> holderClass, View itemView) {
        try {
            for (Constructor<?> c : holderClass.getDeclaredConstructors()) {
                Class<?>[] params = c.getParameterTypes();
                c.setAccessible(true);
                if (params.length == 1 && params[0].isAssignableFrom(View.class)) {
                    return c.newInstance(itemView);
                }
                if (params.length == 2 && params[1].isAssignableFrom(View.class)) {
                    return c.newInstance(enclosingInstance(params[0]), itemView);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
        }
        throw new IllegalStateException(holderClass.getName() + " has no (View) constructor");
    }

    /** The activity hosting this view, or one of its fragments, of the holder's outer class. */
    private Object enclosingInstance(Class<?> outer) {
        Activity activity = getActivity();
        if (outer.isInstance(activity)) return activity;
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (outer.isInstance(f)) return f;
            }
        }
        throw new IllegalStateException("No " + outer.getName() + " hosts this view");
    }

    /** Supplies the rows of a DetailEdit. VH must be named as a class type argument. */
    public interface DetailSupport<T, VH extends RecyclerView.ViewHolder> {
        int getListViewId();

        List<T> getDetails();

        void onBindViewHolder(VH holder, T detail, int position);
    }
}
