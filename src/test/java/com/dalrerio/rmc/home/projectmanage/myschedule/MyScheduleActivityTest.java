/*
 * Tests the month calendar of MyScheduleActivity with three tasks seeded in the current month, so
 * the result does not depend on the day the test runs. It reads day cells by tag, checks each
 * day's task count and background color, and taps days to list their tasks. It then opens those
 * tasks and moves to the next month, checking that the new range is requested. The day, cell and
 * color helpers all read the activity field, which the test sets first.
 */
package com.dalrerio.rmc.home.projectmanage.myschedule;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.home.projectmanage.myschedule.activity.MyScheduleActivity;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.activity.ProjectDetailViewActivity;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.activity.ProjectNodeToActivity;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dalrerio.rmc.home.projectmanage.Screens.next;
import static com.dalrerio.rmc.home.projectmanage.Screens.row;
import static com.dalrerio.rmc.home.projectmanage.Screens.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyScheduleActivityTest {

    private static final Calendar NOW = Calendar.getInstance();
    /**
     * Prefix shared by every seeded date and every cell lookup: year and zero-padded month with a
     * trailing dash, as in YYYY-MM-; Calendar months are 0-based, hence the +1.
     */
    private static final String MONTH = String.format("%d-%02d-", NOW.get(Calendar.YEAR), NOW.get(Calendar.MONTH) + 1);

    /**
     * Task one spans days 3 to 5 with times and has Status 0; task two falls on day 5 and carries
     * a DetailSubProjectCode; task three is alone on day 8; tasks two and three have Status 100.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'ProjectTaskPlan': ["
            + "{'SubProjectName': '现场勘查', 'ProjectCode': 'P1', 'SubProjectCode': 'S1', 'Status': 0, 'StartDate': '" + MONTH + "03 09:00', 'EndDate': '" + MONTH + "05 18:00'},"
            + "{'SubProjectName': '编制报告', 'DetailSubProjectCode': 'D2', 'Status': 100, 'StartDate': '" + MONTH + "05', 'EndDate': '" + MONTH + "05'},"
            + "{'SubProjectName': '复查', 'Status': 100, 'StartDate': '" + MONTH + "08', 'EndDate': '" + MONTH + "08'}]}}");

    private MyScheduleActivity activity;

    private TextView day(int day) {
        // Pads the day to two digits, so day(5) asks for YYYY-MM-05.
        return cell(MONTH + String.format("%02d", day));
    }

    private TextView cell(String date) {
        // Cells are tagged with the date without dashes, so YYYY-MM-05 is looked up as YYYYMM05.
        return activity.findViewById(R.id.calendarView).findViewWithTag(date.replace("-", ""));
    }

    private int color(int day) {
        // Reads the fill color of the cell's GradientDrawable background.
        return ((GradientDrawable) day(day).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void theMonthMarksTaskDaysAChosenDayListsItsTasksWhichOpenAndTheNextMonthLoads() throws Exception {
        activity = Robolectric.buildActivity(MyScheduleActivity.class).setup().get();
        // A cell's text is the day number, a line break and the day's task count; day 5 shows 2
        // because task one runs through it and task two falls on it.
        ServerRule.idleUntil(() -> day(5).getText().toString().equals("5\n2"));
        // A task is marked on its first day, though it starts after midnight.
        assertEquals("3\n1", day(3).getText().toString());
        assertEquals("4\n1", day(4).getText().toString());
        // Day 5 holds a Status 0 task while day 8 holds only a Status 100 one, and the two cells
        // get different colors.
        assertEquals(0xffdf1356, color(5));
        assertEquals(0xffabcd42, color(8));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Today's list comes first, so that it can't answer after the chosen day's.
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        day(5).performClick();
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is task one, which has a ProjectCode and SubProjectCode and opens the node screen;
        // row 1 is task two, which opens the detail screen with its DetailSubProjectCode.
        row(list, 0).performClick();
        Intent node = next(activity, ProjectNodeToActivity.class);
        assertEquals("P1", node.getStringExtra("projectCode"));
        assertEquals("S1", node.getStringExtra("PlanSubProjectCode"));
        row(list, 1).performClick();
        assertEquals("D2", next(activity, ProjectDetailViewActivity.class).getStringExtra("subProjectCode"));

        day(8).performClick();
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("复查", text(row(list, 0), R.id.tv_title));

        ArrayList<View> arrows = new ArrayList<>();
        // The calendar's next-month arrow is found by its › text.
        activity.findViewById(R.id.calendarView).findViewsWithText(arrows, "›", View.FIND_VIEWS_WITH_TEXT);
        arrows.get(0).performClick();
        Calendar month = (Calendar) NOW.clone();
        // Starting from day 1 makes the add land on the first of the next month; in December the
        // add also carries the year, so first names January of the following year.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, 1);
        String first = String.format("%d-%02d-01", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
        // Loading the next month sends that month's first day as startDate.
        ServerRule.idleUntil(() -> rule.server.requests().toString().contains("startDate=" + first));
        // No task is seeded in that month, so the cell shows only its day number, with no count
        // line.
        assertEquals("1", cell(first).getText().toString());
    }
}
