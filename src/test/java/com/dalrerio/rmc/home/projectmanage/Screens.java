/*
 * Helpers shared by the project management tests. They log a user in, pull rows out of list
 * screens after forcing a layout, and step through pager tabs. They also check which screen an
 * activity started, post the event a people chooser would send, and read or fill fields by view
 * id. They keep no state of their own; each call works on the activity or view it is given, plus
 * the default EventBus and the user stored through UserHelper.
 */
package com.dalrerio.rmc.home.projectmanage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.login.entity.UserBean;
import com.dalrerio.rmc.entity.UserChooseBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import ygfx.commons.UserHelper;
import ygfx.event.UserChooseEvent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the module's tests do on its screens, as a user would. */
public class Screens {

    public static void logIn(String user) {
        // The JSON is parsed into a UserBean and saved for the application, so it is in place
        // before a screen opens.
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(user, UserBean.class));
    }

    /** Row i of the list that the view (a screen's or a fragment's) holds. */
    public static View row(View root, int i) {
        // A root that is itself a RecyclerView is used directly; any other root must contain a
        // PullLoadMoreRecyclerView with id plmrv.
        RecyclerView list = root instanceof RecyclerView ? (RecyclerView) root
                : ((PullLoadMoreRecyclerView) root.findViewById(R.id.plmrv)).getRecyclerView();
        list.measure(0, 0);
        // Measuring and laying out the list at 480 by 4000 pixels binds its rows.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would then throw on itemView.
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Shows tab i of the screen, waits for its one row and gives it. */
    public static View firstRowOfTab(final BasePagerActivity activity, int tab) throws Exception {
        ((ViewPager) activity.findViewById(R.id.vp_pager)).setCurrentItem(tab);
        // Waits until the selected tab's fragment is a page list with exactly one row; a tab with
        // no rows or several never satisfies this.
        ServerRule.idleUntil(() -> activity.getCurrentFragment() instanceof BasePageListFragment
                && ((BasePageListFragment<?, ?>) activity.getCurrentFragment()).getData().size() == 1);
        return row(activity.getCurrentFragment().getView(), 0);
    }

    public static void assertTabs(Activity activity, String... titles) {
        // The tab views sit in the first child of the psts_tabs strip; only as many tabs as there
        // are titles are checked, so extra tabs pass unchecked.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.psts_tabs)).getChildAt(0);
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
    }

    /** The screen the activity started last, which must be of the class expected. */
    public static Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity takes the intent off the recorded queue, so each call sees the
        // following start; with nothing started the intent is null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** What a people chooser posts for the field whose tag it was given. */
    public static void choose(String tag, String... users) {
        List<UserChooseBean> beans = new ArrayList<>();
        for (String user : users) {
            // Each user is a JSON string parsed into a UserChooseBean; passing no users posts an
            // empty list.
            beans.add(new Gson().fromJson(user, UserChooseBean.class));
        }
        UserChooseEvent event = new UserChooseEvent();
        event.setTag(tag);
        event.setUsers(beans);
        EventBus.getDefault().post(event);
    }

    /**
     * The view with the given id wraps the EditText with id edit_value that receives the text.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id).findViewById(R.id.edit_value)).setText(text);
    }

    public static String value(Activity activity, int id) {
        return ((BaseEdit) activity.findViewById(id)).getValue();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String title(Activity activity) {
        // The title is read from the decor view, which spans the whole window and not only the
        // content view.
        return text(activity.getWindow().getDecorView(), R.id.library_tb_title);
    }

    public static void clickRight(Activity activity) {
        activity.findViewById(R.id.tv_right_text).performClick();
    }
}
