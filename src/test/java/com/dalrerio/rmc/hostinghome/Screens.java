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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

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
            List<PullLoadMoreRecyclerView> lists = new ArrayList<>();
            if (root.get() != null) {
                collect(root.get(), PullLoadMoreRecyclerView.class, lists, null);
            }
            for (PullLoadMoreRecyclerView list : lists) {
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
        List<BaseEdit> edits = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), BaseEdit.class, edits, title);
        return edits.isEmpty() ? null : edits.get(0);
    }

    /** The value of the shown form row titled {@code title}, or null while there is none. */
    static String value(Activity screen, String title) {
        BaseEdit edit = field(screen, title);
        return edit == null ? null : edit.getValue();
    }

    static void fill(Activity screen, String... titlesAndValues) {
        for (int i = 0; i < titlesAndValues.length; i += 2) {
            field(screen, titlesAndValues[i]).setValue(titlesAndValues[i + 1]);
        }
    }

    /** Presses the first button of the dialog shown last. */
    static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <V extends View> void collect(View view, Class<V> type, List<? super V> out, String title) {
        if (type.isInstance(view) && view.isShown()) {
            TextView label = view.findViewById(R.id.edit_title);
            if (title == null || label != null && label.getText().toString().replace("*", "").equals(title)) {
                out.add(type.cast(view));
                return;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out, title);
            }
        }
    }
}
