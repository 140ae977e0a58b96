package com.dalrerio.rmc.hostinghome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrerio.library.R;
import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.FragmentContainerActivity;
import com.dalrerio.rmc.activity.login.entity.UserBean;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import ygfx.commons.UserHelper;

import static org.robolectric.Shadows.shadowOf;

/** What the hosting tests do as a user: open screens as the app does, read lists, fill forms. */
final class Screens {

    private Screens() {
    }

    static Bundle extras(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return bundle;
    }

    /** Logs in a user with the given UserBean fields (JSON). */
    static void user(String json) {
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(json, UserBean.class));
    }

    static <A extends Activity> A open(Class<A> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, extras == null ? intent : intent.putExtras(extras)).setup().get();
    }

    static FragmentContainerActivity openList(Class<? extends Fragment> list, Bundle args) {
        return open(FragmentContainerActivity.class, FragmentContainerActivity.extras("列表", list, args));
    }

    /** The screen that {@code from} started last, opened with its intent. */
    static Activity openNext(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits for a shown list of the screen to hold {@code count} rows. */
    static RecyclerView rows(Activity screen, int count) throws Exception {
        return rows(() -> screen.getWindow().getDecorView(), count);
    }

    /** The same for the list of the screen's fragment of class {@code page} (a pager's tab). */
    static RecyclerView rows(AppCompatActivity screen, Class<? extends Fragment> page, int count) throws Exception {
        return rows(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(fragment)) {
                    return fragment.getView();
                }
            }
            return null;
        }, count);
    }

    private static RecyclerView rows(Supplier<View> root, int count) throws Exception {
        RecyclerView[] found = new RecyclerView[1];
        ServerRule.idleUntil(() -> {
            for (PullLoadMoreRecyclerView list : root.get() == null ? new ArrayList<PullLoadMoreRecyclerView>()
                    : shown(root.get(), PullLoadMoreRecyclerView.class)) {
                found[0] = list.getRecyclerView();
                if (found[0].getAdapter() != null && found[0].getAdapter().getItemCount() == count) {
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Row {@code i} of the list, laid out. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The form row titled {@code title} (the required mark left out) that is shown. */
    static BaseEdit field(Activity screen, String title) {
        for (BaseEdit edit : shown(screen.getWindow().getDecorView(), BaseEdit.class)) {
            TextView label = edit.findViewById(R.id.edit_title);
            if (label != null && label.getText().toString().replace("*", "").equals(title)) {
                return edit;
            }
        }
        return null;
    }

    /** The value of the shown form row titled {@code title}, or null while there is none. */
    static String value(Activity screen, String title) {
        BaseEdit edit = field(screen, title);
        return edit == null ? null : edit.getValue();
    }

    /** Waits for the form row titled {@code title} to show {@code value} (null: to be there at all). */
    static void await(Activity screen, String title, String value) throws Exception {
        ServerRule.idleUntil(() -> value == null ? field(screen, title) != null : value.equals(value(screen, title)));
    }

    static void fill(Activity screen, String... titlesAndValues) {
        for (int i = 0; i < titlesAndValues.length; i += 2) {
            field(screen, titlesAndValues[i]).setValue(titlesAndValues[i + 1]);
        }
    }

    /** Presses the form's save button ({@code btn_sign}, or the one given) and waits for the form to close. */
    static void save(Activity form, int... button) throws Exception {
        form.findViewById(button.length > 0 ? button[0] : com.dalrerio.rmc.R.id.btn_sign).performClick();
        ServerRule.idleUntil(form::isFinishing);
    }

    /** Presses the first button of the dialog shown last. */
    static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown views of a type under {@code root} (not those inside a match), in layout order. */
    static <V extends View> List<V> shown(View root, Class<V> type) {
        List<V> views = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) {
            views.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(shown(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return views;
    }
}
