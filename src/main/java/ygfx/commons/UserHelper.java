package ygfx.commons;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.activity.MainActivity;
import com.dalrerio.rmc.activity.login.entity.UserBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;

import ygfx.content.HttpContent;

/**
 * Keeps the logged-in user and answers every question about them. The UserBean of the login (or of
 * entering a unit) is stored as JSON in private SharedPreferences; the channel (CompanySysType) is
 * kept beside it, because a company bind records it alone. With nobody logged in every flag is
 * false and every text null.
 */
public class UserHelper {
    private static final String PREFS = "ygfx_user";
    private static final String KEY_USER = "user";
    private static final String KEY_CHANNEL = "channel";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the logged-in user and records its channel. */
    public static void saveUser(Context context, UserBean user) {
        prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
        recordChannel(context, user.getCompanySysType());
    }

    /** The logged-in user, or null when nobody is logged in. */
    public static UserBean getUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, UserBean.class);
    }

    /** Forgets the user and the channel (log out). */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    /** Records the login mode (channel), the user's CompanySysType. */
    public static void recordChannel(Context context, String companySysType) {
        prefs(context).edit().putString(KEY_CHANNEL, companySysType).apply();
    }

    /** The recorded channel, or null; TypeUtils compares it with its channel codes. */
    public static String getCompanySysType(Context context) {
        return prefs(context).getString(KEY_CHANNEL, null);
    }

    public static String getUserName(Context context) {
        UserBean user = getUser(context);
        return user == null ? null : user.getUserName();
    }

    /** Manager of danger management: sees templates, law gists and the management tools. */
    public static boolean IsManager(Context context) {
        UserBean user = getUser(context);
        return user != null && user.isManager();
    }

    public static boolean isCompanyManager(Context context) {
        UserBean user = getUser(context);
        return user != null && user.isCompanyManager();
    }

    /** 咨询经理. */
    public static boolean isConsultationManager(Context context) {
        UserBean user = getUser(context);
        return user != null && user.isConsultationManager();
    }

    public static boolean isFinancialManager(Context context) {
        UserBean user = getUser(context);
        return user != null && user.isFinancialManager();
    }

    public static boolean isUnitManagerManager(Context context) {
        UserBean user = getUser(context);
        return user != null && user.isUnitManager();
    }

    public static boolean isPrincipalResponsiblePersonManager(Context context) {
        UserBean user = getUser(context);
        return user != null && user.isPrincipalResponsiblePerson();
    }

    public static boolean isMarketingManager(Context context) {
        UserBean user = getUser(context);
        return user != null && user.isMarketingManager();
    }

    public static boolean isSalesManager(Context context) {
        UserBean user = getUser(context);
        return user != null && user.isSalesManager();
    }

    /** The user's company has entrusted (hosting) services. */
    public static boolean IsEntrusted(Context context) {
        UserBean user = getUser(context);
        return user != null && user.isEntrusted();
    }

    /** The user has JG (supervision) data. */
    public static boolean getExistJG(Context context) {
        UserBean user = getUser(context);
        return user != null && user.isExistJG();
    }

    /** The FW service type of the user's company, e.g. "B". */
    public static String getFWServiceType(Context context) {
        UserBean user = getUser(context);
        return user == null ? null : user.getFWServiceType();
    }

    /**
     * Enters a lower unit acting as its consultant: the server answers with the user as seen in
     * that company, which replaces the stored one, and the main screen starts afresh for it.
     */
    public static void enterInLower(final Context context, String companyCode) {
        HttpParams params = new HttpParams();
        params.put("companyCode", companyCode);
        new HttpUtils().withPostTitle("进入中...").getLoading(context, HttpContent.EnterInLowerCompany, params, new JsonCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                saveUser(context, user);
                MessageUtils.showCusToast(context, "已进入该单位");
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        });
    }
}
