package ygfx.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.entity.JPushNotifyBean;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import ygfx.commons.UserHelper;
import ygfx.content.HttpContent;
import ygfx.event.ReceveNoticeEvent;
import ygfx.event.UpdateNoticeCntEvent;
import ygfx.event.UpdateNoticeEvent;

/**
 * Asks the server for new notices each time it is started (PollingUtils starts it periodically)
 * while a user is logged in. Each notice is posted as an UpdateNoticeEvent and a
 * ReceveNoticeEvent, and then one UpdateNoticeCntEvent follows. A failed poll stays silent.
 */
public class PollingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getPollingThread().start();
        return START_NOT_STICKY;
    }

    /** A new, unstarted thread that runs one poll. */
    public Thread getPollingThread() {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                poll();
            }
        });
    }

    private void poll() {
        if (UserHelper.getUser(this) == null) {
            return;
        }
        HttpUtils.getInstance().get(this, HttpContent.GetNewNotices, null, new JsonCallback<List<JPushNotifyBean>>() {
            @Override
            public void onSuccess(List<JPushNotifyBean> notices) {
                if (notices == null || notices.isEmpty()) {
                    return;
                }
                for (JPushNotifyBean notice : notices) {
                    UpdateNoticeEvent event = new UpdateNoticeEvent();
                    event.setNotifyBean(notice);
                    EventBus.getDefault().post(event);
                    EventBus.getDefault().post(new ReceveNoticeEvent());
                }
                EventBus.getDefault().post(new UpdateNoticeCntEvent());
            }

            @Override
            public void onError(Response<List<JPushNotifyBean>> response) {
                // Polls repeat, so a failure is not shown to the user.
            }
        });
    }
}
