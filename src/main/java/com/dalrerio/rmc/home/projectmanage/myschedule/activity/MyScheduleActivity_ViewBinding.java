/*
 * Looks up the three views of MyScheduleActivity by id and assigns them to its fields, failing if
 * any is missing or has the wrong type. unbind clears those fields again.
 */
package com.dalrerio.rmc.home.projectmanage.myschedule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.widget.group.GroupRecyclerView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class MyScheduleActivity_ViewBinding implements Unbinder {
	private MyScheduleActivity target;

	@UiThread
	public MyScheduleActivity_ViewBinding(MyScheduleActivity target) {
		// When no root view is given, the lookup searches the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyScheduleActivity_ViewBinding(MyScheduleActivity target, View source) {
		this.target = target;

		target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
		target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GroupRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyScheduleActivity target = this.target;
		// Because target is nulled on the first call, a second unbind throws instead of silently
		// doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.calendarLayout = null;
		target.calendarView = null;
		target.recyclerView = null;
	}
}
