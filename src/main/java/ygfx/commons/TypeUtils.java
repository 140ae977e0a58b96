package ygfx.commons;

import android.content.Context;

import com.dalrerio.rmc.activity.login.entity.UserBean;

/**
 * Channel checks and type-to-text mappings. The channel is the logged-in user's CompanySysType
 * (recorded by UserHelper) compared, ignoring case, with the codes below; with none recorded
 * every channel check is false. DangerRa and HasEquModel are feature switches of the user's
 * company, read from the user.
 */
public class TypeUtils {
    public static final String CHANNEL_JY = "Jy";
    public static final String CHANNEL_CZH = "CZH";
    public static final String CHANNEL_JG = "Jg";
    public static final String CHANNEL_JGB = "Jgb";
    public static final String CHANNEL_FW = "FW";
    public static final String CHANNEL_QY = "Qy";
    public static final String CHANNEL_JTB = "Jtb";

    private static boolean isChannel(Context context, String channel) {
        return channel.equalsIgnoreCase(UserHelper.getCompanySysType(context));
    }

    public static boolean isJyChannel(Context context) {
        return isChannel(context, CHANNEL_JY);
    }

    public static boolean isCZHChannel(Context context) {
        return isChannel(context, CHANNEL_CZH);
    }

    public static boolean isJgChannel(Context context) {
        return isChannel(context, CHANNEL_JG);
    }

    public static boolean isJgbChannel(Context context) {
        return isChannel(context, CHANNEL_JGB);
    }

    public static boolean isFWChannel(Context context) {
        return isChannel(context, CHANNEL_FW);
    }

    public static boolean isQyChannel(Context context) {
        return isChannel(context, CHANNEL_QY);
    }

    public static boolean isJtbChannel(Context context) {
        return isChannel(context, CHANNEL_JTB);
    }

    /** The company's danger management has an approval step. */
    public static boolean isDangerRaChannel(Context context) {
        UserBean user = UserHelper.getUser(context);
        return user != null && user.isDangerRa();
    }

    /** The company has the equipment module. */
    public static boolean isHasEquModel(Context context) {
        UserBean user = UserHelper.getUser(context);
        return user != null && user.isHasEquModel();
    }

    /** Name of a dangerous operation type, e.g. "Fire" gives "动火作业". */
    public static String getOperationTitleByType(String type) {
        if (type == null) {
            return "危险作业";
        }
        switch (type) {
            case "Fire":
                return "动火作业";
            case "HighPlace":
                return "高处作业";
            case "Lifting":
                return "吊装作业";
            case "LimitedSpace":
                return "有限空间作业";
            case "TemporaryElectricity":
                return "临时用电作业";
            case "BreakGround":
                return "开挖、占掘路作业";
            default:
                return "危险作业";
        }
    }

    /** Title of the check detail screen for the step a "type" extra opens it at. */
    public static String getTitleByType(String type) {
        switch (getCanOpByType(type)) {
            case 1:
                return "待指派";
            case 2:
                return "待重新指派";
            case 3:
                return "待制定措施";
            case 4:
                return "待整改";
            case 5:
                return "待审批";
            case 6:
                return "待验收";
            default:
                return "检查明细";
        }
    }

    /**
     * The step a "type" extra allows on the check detail screen: 1 assign, 2 reassign, 3 measures,
     * 4 correction, 5 approval, 6 acceptance; 0 (none) for null or any other type.
     */
    public static int getCanOpByType(String type) {
        if (type == null) {
            return 0;
        }
        switch (type) {
            case "ToBeAssigned":
                return 1;
            case "ToBeReAssigned":
                return 2;
            case "ToBeFormulated":
                return 3;
            case "ToBeCorrectived":
                return 4;
            case "ToBeApproved":
                return 5;
            case "ToBeVerified":
                return 6;
            default:
                return 0;
        }
    }

    /** Text of a dangerous operation's status; an unknown status gives "". */
    public static String getOperationStatus(int status) {
        switch (status) {
            case 0:
                return "未提交";
            case 5:
                return "审批中";
            case 6:
                return "已退回";
            case 10:
                return "作业中";
            case 20:
                return "已结束";
            default:
                return "";
        }
    }
}
