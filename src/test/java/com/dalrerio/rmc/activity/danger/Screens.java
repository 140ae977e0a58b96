package com.dalrerio.rmc.activity.danger;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.entity.UserChooseBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ygfx.event.UserChooseEvent;

import static org.junit.Assert.assertEquals;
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

    /** Taps the view {@code id} of the screen. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Whether the view {@code id} of the screen shows. */
    public static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Types {@code text} into the edit row {@code id} of the screen. */
    public static void type(Activity activity, int id, String text) {
        ((BaseEdit) activity.findViewById(id)).setValue(text);
    }

    /** The list of tab {@code index} of a tab screen, once it has rows, laid out. */
    public static RecyclerView tab(BasePagerActivity activity, int index) throws Exception {
        ViewPager pager = activity.findViewById(com.dalrerio.rmc.R.id.vp_pager);
        ServerRule.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > index);
        pager.setCurrentItem(index, false);
        ServerRule.idleUntil(() -> activity.getCurrentFragment() != null && activity.getCurrentFragment().getView() != null
                && layout(activity.getCurrentFragment().getView()).getChildCount() > 0);
        return layout(activity.getCurrentFragment().getView());
    }

    /** The text of the row's R.id.tv_title. */
    public static String title(RecyclerView list, int i) {
        return ((TextView) row(list, i).findViewById(com.dalrerio.rmc.R.id.tv_title)).getText().toString();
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

    /** Answers the dialog shown last: types the text into its box (unless null) and taps "确定". */
    public static void answer(String text) throws Exception {
        ServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) dialog.findViewById(com.dalrerio.rmc.R.id.et_dialog_input)).setText(text);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The intent of the screen the activity started last, which must be {@code screen}. */
    public static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen as the program does, with the intent's extras. */
    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <A extends Activity> A open(Class<A> screen) {
        return open(screen, null);
    }

    /** Posts what the people chooser answers: one person or department, as JSON (single quotes allowed). */
    public static void chooseUser(String json) {
        UserChooseEvent event = new UserChooseEvent();
        event.setUsers(Collections.singletonList(new Gson().fromJson(json.replace('\'', '"'), UserChooseBean.class)));
        EventBus.getDefault().post(event);
    }

    public interface Action {
        void run() throws Exception;
    }

    /** The events of the type posted while the action runs. */
    public static <T> List<T> heard(Class<T> type, Action action) throws Exception {
        Ear<T> ear = new Ear<>(type);
        EventBus.getDefault().register(ear);
        try {
            action.run();
        } finally {
            EventBus.getDefault().unregister(ear);
        }
        return ear.events;
    }

    public static class Ear<T> {
        final List<T> events = new ArrayList<>();
        final Class<T> type;

        Ear(Class<T> type) {
            this.type = type;
        }

        @Subscribe
        public void onEvent(Object event) {
            if (type.isInstance(event)) {
                events.add(type.cast(event));
            }
        }
    }
}
