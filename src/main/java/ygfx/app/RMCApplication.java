package ygfx.app;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. It keeps the application context in context for code that has no
 * other Context at hand.
 */
public class RMCApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
