/*
 * Shows the user's schedule as a month calendar with per-day markers, plus a grouped list of the
 * tasks for the selected day. The first setup, a day selection and a RefeshEventBus event each
 * send two independent GET requests with onlyMy set to T and the user name from UserHelper. The
 * month request is turned into scheme markers in the shared map and pushed to the calendar. The
 * day request is wrapped by putData into a single-group map for the adapter. The year, month and
 * day fields keep the last selection so an event refresh reloads the same day.
 */
package com.dalrerio.rmc.home.projectmanage.myschedule.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.projectmanage.myschedule.adapter.ArticleAdapter2;
import com.dalrerio.rmc.home.projectmanage.myschedule.entity.MyScheduleBean;
import com.dalrerio.rmc.widget.group.GroupItemDecoration;
import com.dalrerio.rmc.widget.group.GroupRecyclerView;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.UserHelper;
import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

public class MyScheduleActivity extends BaseActivity {

    /**
     * Last selected date. Month is 1-based, as the month - 1 conversions for java.util.Calendar
     * show, and onEvent reuses these fields to reload the same day.
     */
    int year;
    int month;

    int day;

    @BindView(R.id.calendarView)
    com.haibin.calendarview.CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    com.haibin.calendarview.CalendarLayout calendarLayout;
    @BindView(R.id.recyclerView)
    GroupRecyclerView recyclerView;


    @Override
    protected int getViewLayout() {
        return R.layout.activity_data_calendar_check;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("我的日程");

        year = calendarView.getCurYear();
        month = calendarView.getCurMonth();
        day = calendarView.getCurDay();
        // The map is still empty here. It is the same instance that getDataFromNetCalendar later
        // clears and fills, so markers appear only after that request succeeds.
        calendarView.setSchemeDate(map);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new GroupItemDecoration());
        adapter = new ArticleAdapter2(this);
        // Seeds the list with an empty day so that putData adds the placeholder row and the
        // empty-list background before any network data arrives.
        adapter.setData(putData(year, month, day, new ArrayList<MyScheduleBean>()));
        recyclerView.setAdapter(adapter);
        notifyChanged();

        recyclerView.setBackgroundResource(R.drawable.common_empty_list);

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                year = calendar.getYear();
                month = calendar.getMonth();
                day = calendar.getDay();
                getDataFromNetCalendar(calendar.getYear(), calendar.getMonth());
                getDataFromNetList(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            }
        });
        getDataFromNetCalendar(year, month);
        getDataFromNetList(year, month, day);
    }

    ArticleAdapter2 adapter;

    /**
     * The date is sent unpadded, so month 3 and day 7 give year-3-7. On success the single group
     * is rebuilt from scratch and replaces the previous day's list.
     */
    private void getDataFromNetList(final int year, final int month, final int day) {
        HttpParams params = new HttpParams();
        params.put("onlyMy", "T");
        params.put("date", year + "-" + month + "-" + day);
        params.put("userName", UserHelper.getUserName(getActivity()));
        HttpUtils.getInstance().get(getActivity(), HttpContent.ProjectTaskPlanGetUserDaySchedule, params, new JsonCallback<List<MyScheduleBean>>() {

            @Override
            protected Type getDataType() {
                return new TypeToken<List<MyScheduleBean>>() {
                }.getType();
            }

            @Override
            public void onSuccess(List<MyScheduleBean> datalist) {
                adapter.setData(putData(year, month, day, datalist));
                recyclerView.notifyDataSetChanged();
            }
        });

    }

    /**
     * Wraps one day's list as the adapter's only group. An empty list gets a placeholder bean
     * titled "#", which the adapter hides, so the group header still shows; the passed list itself
     * is modified. Day is clamped to at least 1 in the key, so month 3 with day 0 gives a key
     * ending in 3月1日.
     */
    private LinkedHashMap<String, List<MyScheduleBean>> putData(int year, int month, int day, List<MyScheduleBean> dataList) {
        LinkedHashMap<String, List<MyScheduleBean>> result = new LinkedHashMap<>();
        if (dataList.size() == 0) {
            MyScheduleBean myScheduleBean = new MyScheduleBean();
            myScheduleBean.setTitle("#");
            dataList.add(myScheduleBean);
            recyclerView.setBackgroundResource(R.drawable.common_empty_list);
        } else {
            // Clearing the resource first removes the empty-list drawable before the plain colour
            // is applied.
            recyclerView.setBackgroundResource(0);
            recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        }
        result.put(year + "年" + month + "月" + Math.max(day, 1) + "日", dataList);
        return result;
    }

    /**
     * Scheme markers for one month at a time, keyed by the calendar library's Calendar.toString().
     */
    Map<String, Calendar> map = new HashMap<>();

    private void getDataFromNetCalendar(final int year, final int month) {
        HttpParams params = new HttpParams();
        params.put("onlyMy", "T");
        // Zeroing the time first and then setting the fields leaves milliseconds at 0, so the
        // start is exactly midnight on the first of the month. The end is whatever addMonths
        // returns for one month later.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeInMillis(0);
        cal.set(year, month - 1, 1, 0, 0, 0);
        Date date = cal.getTime();
        params.put("startDate", TimeUtil.dateFormat(date));
        Date lastDay = TimeUtil.addMonths(date, 1);
        params.put("endDate", TimeUtil.dateFormat(lastDay));
        params.put("userName", UserHelper.getUserName(getActivity()));
        HttpUtils.getInstance().get(getActivity(), HttpContent.ProjectTaskPlanGetUserSchedule, params, new JsonCallback<List<MyScheduleBean>>() {

            @Override
            protected Type getDataType() {
                return new TypeToken<List<MyScheduleBean>>() {
                }.getType();
            }

            @Override
            public void onSuccess(List<MyScheduleBean> datalist) {
                try {

                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTimeInMillis(0);
                    cal.set(year, month - 1, 1, 0, 0, 0);

                    // Markers from an earlier response are dropped, so days of a previously loaded
                    // month are not kept.
                    map.clear();

                    // The date reached by adding one month and subtracting one day bounds the loop
                    // through its day-of-month. If it lands on the 30th, days 1 to 30 are checked.
                    Date date = TimeUtil.addDays(TimeUtil.addMonths(cal.getTime(), 1), -1);


                    for (int day = 1; day <= date.getDate(); day++) {

                        java.util.Calendar cal1 = java.util.Calendar.getInstance();
                        cal1.setTimeInMillis(0);
                        // Built the same way as the start date, so each day is compared at
                        // midnight with zero milliseconds.
                        cal1.set(year, month - 1, day, 0, 0, 0);
                        Date tDate = cal1.getTime();

                        int sum = 0;
                        int finishedCount = 0;
                        for (MyScheduleBean m : datalist) {
                            Date sDate = TimeUtil.parseDateFormat(m.getStartDate());
                            Date eDate = TimeUtil.parseDateFormat(m.getEndDate());
                            // A task counts for a day when that day's midnight falls between its
                            // start and end, with both ends included.
                            if (sDate.getTime() <= tDate.getTime() && eDate.getTime() >= tDate.getTime()) {
                                sum++;
                                if (m.getStatus() == 100) {
                                    finishedCount++;
                                }
                            }
                        }
                        // Days without tasks get no marker. One colour is used when every counted
                        // task has status 100, which the adapter shows as completed, and the other
                        // otherwise. The text is the count, so 3 tasks with 2 done give the second
                        // colour and "3".
                        if (sum > 0) {
                            Calendar calendar1 = getSchemeCalendar(cal1.get(java.util.Calendar.YEAR), cal1.get(java.util.Calendar.MONTH) + 1, cal1.get(java.util.Calendar.DAY_OF_MONTH), finishedCount == sum ? 0xffabcd42 : 0xffdf1356, String.valueOf(sum));
                            map.put(calendar1.toString(), calendar1);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs after the try, so if parsing throws partway through, the days added
                // before the failure are still shown.
                calendarView.setSchemeDate(map);
            }
        });
    }

    @Subscribe
    public void onEvent(RefeshEventBus event) {
        getDataFromNetCalendar(year, month);
        getDataFromNetList(year, month, day);
    }

    /**
     * Builds a marker date for the calendar view. Month is 1-based here, which is why the call
     * site adds 1 to the java.util.Calendar month.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());


        return calendar;
    }

    public void notifyChanged() {
        recyclerView.notifyDataSetChanged();
    }


}
