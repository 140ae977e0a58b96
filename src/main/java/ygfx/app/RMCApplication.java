package ygfx.app;

import android.app.Application;
import android.content.Context;

import com.dalrerio.library.commons.UrlUtils;

/**
 * The app's Application. It keeps the application context in context for code that has no
 * other Context at hand, and gives it to UrlUtils, which reads the server setting through it.
 */
public class RMCApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        UrlUtils.init(context);
    }
}
