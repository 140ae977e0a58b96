package com.dalrerio.rmc.activity.danger;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the danger module's tests share: laying out a list so its rows are bound, and events heard. */
public class Screens {

    /** Lays out the list (R.id.plmrv) under {@code root} so that its rows are bound, and returns it. */
    public static RecyclerView layout(View root) {
        RecyclerView list = ((PullLoadMoreRecyclerView) root.findViewById(com.dalrerio.rmc.R.id.plmrv)).getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    public static RecyclerView layout(Activity activity) {
        return layout(activity.getWindow().getDecorView());
    }

    /** Row {@code i} of a laid-out list. */
    public static View row(RecyclerView list, int i) {
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** Child {@code i} of a radio row (its buttons, in the order of addItem). */
    public static void pick(View radioEdit, int i) {
        ViewGroup items = radioEdit.findViewById(com.dalrerio.library.R.id.edit_items);
        items.getChildAt(i).performClick();
    }

    /** The intent of the screen the activity started last. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A bean of the app built from JSON (single quotes allowed), as the server or a chooser gives it. */
    public static <T> T bean(String json, Class<T> cls) {
        return new Gson().fromJson(json.replace('\'', '"'), cls);
    }

    /** Collects the events of one type posted while it is registered. */
    public static class Heard<T> {
        public final List<T> events = new ArrayList<>();
        private final Class<T> type;

        public Heard(Class<T> type) {
            this.type = type;
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onEvent(Object event) {
            if (type.isInstance(event)) {
                events.add(type.cast(event));
            }
        }

        public void stop() {
            EventBus.getDefault().unregister(this);
        }
    }
}
