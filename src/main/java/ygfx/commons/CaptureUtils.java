package ygfx.commons;

import android.content.Context;
import android.os.Bundle;

import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.rmc.activity.qrcode.activity.ConfirmBindCompanyActivity;
import com.dalrerio.rmc.activity.qrcode.activity.ConfirmLandingActivity;
import com.dalrerio.rmc.activity.riskcontrol.RiskUnitDetailActivity;
import com.dalrerio.rmc.hostinghome.activity.SiteFireEquipmentDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Routes the text of a scanned QR code. The app's codes are JSON objects
 * {"CodeType": "...", "Data": ...}; CodeType picks the screen, which gets "CodeType" and "Data"
 * (a JSON value other than a string is passed as its JSON text) as extras. Anything else is
 * reported as an unknown code.
 */
public class CaptureUtils {
    /** Web login: the user confirms logging in on the device that shows the code. */
    public static final String CODE_LOGIN = "Login";
    /** Company code: the user binds to the company. */
    public static final String CODE_COMPANY = "Company";
    /** Risk unit: its detail; Data is {"Code": the unit's code}. */
    public static final String CODE_RISK_UNIT = "RiskUnit";
    /** Fire equipment of a hosted company: its detail; Data is {"Code": the equipment's code}. */
    public static final String CODE_FIRE_EQUIPMENT = "SiteFireEquipment";

    public static void detailQRCode(Context context, String barcode) {
        String codeType = null;
        String data = null;
        try {
            JsonObject code = new JsonParser().parse(barcode).getAsJsonObject();
            codeType = code.get("CodeType").getAsString();
            JsonElement value = code.get("Data");
            if (value != null && !value.isJsonNull()) {
                data = value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        } catch (RuntimeException e) {
            // Not JSON, not an object or no CodeType: not one of the app's codes.
        }
        Bundle bundle = new Bundle();
        bundle.putString("CodeType", codeType);
        bundle.putString("Data", data);
        if (CODE_LOGIN.equals(codeType)) {
            ActivityUtils.launchActivity(context, ConfirmLandingActivity.class, bundle);
        } else if (CODE_COMPANY.equals(codeType)) {
            ActivityUtils.launchActivity(context, ConfirmBindCompanyActivity.class, bundle);
        } else if (CODE_RISK_UNIT.equals(codeType)) {
            ActivityUtils.launchActivity(context, RiskUnitDetailActivity.class, bundle);
        } else if (CODE_FIRE_EQUIPMENT.equals(codeType)) {
            ActivityUtils.launchActivity(context, SiteFireEquipmentDetailActivity.class, bundle);
        } else {
            MessageUtils.showCusToast(context, "无法识别的二维码");
        }
    }
}
