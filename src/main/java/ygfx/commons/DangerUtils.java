package ygfx.commons;

import com.dalrerio.library.commons.StringUtils;

/**
 * Texts of the danger-check module.
 */
public class DangerUtils {

    /**
     * Full label of a hidden-danger classification: "基础管理-" + name for type "1" (basic
     * management), "现场管理-" + name for any other type (site management), "" when either part
     * is null or blank.
     */
    public static String getLawGistDirectoryFullText(String type, String name) {
        if (StringUtils.isNullOrWhiteSpace(type) || StringUtils.isNullOrWhiteSpace(name)) {
            return "";
        }
        return (StringUtils.isEqual(type, "1") ? "基础管理-" : "现场管理-") + name;
    }
}
