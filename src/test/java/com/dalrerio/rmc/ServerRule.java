package com.dalrerio.rmc;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.dalrerio.library.commons.UrlUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server with a test's own data and points the app's server setting at it. */
public class ServerRule extends ExternalResource {

    private final String data;
    public StandInServer server;

    public ServerRule(String data) {
        this.data = data.replace('\'', '"');
    }

    /** The data that the stand-in ships with, stubs/server/data.json. */
    public static String shippedData() {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected void before() throws Throwable {
        server = new StandInServer(data).start(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(UrlUtils.KEY_SERVER_URL, server.url()).commit();
    }

    @Override
    protected void after() {
        server.stop();
        try {
            // A fresh EventBus for the next test, so that screens left open here do not hear its events.
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // ButterKnife's click debounce re-opens on a posted task; a test that ends first leaves it shut.
            java.lang.reflect.Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, as the app does while an answer comes. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the server's answer");
            }
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }
}
