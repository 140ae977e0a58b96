package com.dalrerio.rmc.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.FragmentContainerActivity;
import com.dalrerio.rmc.activity.login.entity.UserBean;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ygfx.commons.UserHelper;

import static org.robolectric.Shadows.shadowOf;

/** What the module tests do on screens: open them as the program does, find rows, read texts. */
public class Screens {

    /** Logs in a user given as the JSON of its UserBean fields (single quotes allowed). */
    public static void user(String json) {
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(json.replace('\'', '"'), UserBean.class));
    }

    public static <A extends Activity> A open(Class<A> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, extras == null ? intent : intent.putExtras(extras)).setup().get();
    }

    public static <A extends Activity> A open(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens a fragment in its container, as the home menu does, and returns it. */
    public static <F extends Fragment> F container(Class<F> cls, Bundle args) {
        FragmentActivity activity = open(FragmentContainerActivity.class, FragmentContainerActivity.extras("", cls, args));
        return cls.cast(activity.getSupportFragmentManager().getFragments().get(0));
    }

    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
        }
        return null;
    }

    /** The shown view of list row {@code position} under {@code root}, the list laid out first. */
    public static View row(View root, int position) {
        RecyclerView list = ((PullLoadMoreRecyclerView) root.findViewById(R.id.plmrv)).getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Every shown text under the view, one per line. */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** Every view with the id under the view, in layout order. */
    public static List<View> all(View view, int id) {
        List<View> found = new ArrayList<>();
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The screen the activity started last. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Whether a record screen shows its rows. */
    public static boolean loaded(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.ll_fields)).getChildCount() > 0;
    }

    /** The input of row {@code index} of a record screen. */
    public static TextView field(Activity activity, int index) {
        ViewGroup fields = activity.findViewById(R.id.ll_fields);
        return fields.getChildAt(index).findViewById(R.id.edit_value);
    }

    /** Taps "保存" of a record editor. */
    public static void save(Activity activity) {
        activity.findViewById(R.id.tv_right_text).performClick();
    }
}
