package com.dalrerio.library.commons;

import java.util.ArrayList;
import java.util.List;

/**
 * Null-safe string tests, defaults and joins. Lists are joined and split with ",".
 */
public class StringUtils {

    /** Null-safe equality: two nulls are equal, null and "" are not. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** True for null, "" and text made only of whitespace. */
    public static boolean isNullOrWhiteSpace(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** True for null and "". */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** The text itself, or "" for null, so it can be shown or formatted safely. */
    public static String isEmptyValue(String s) {
        return s == null ? "" : s;
    }

    /** The value, or def when the value is null or blank. */
    public static String emptyOrDefault(String value, String def) {
        return isNullOrWhiteSpace(value) ? def : value;
    }

    /** The value, or "" when it is null or blank. */
    public static String emptyOrDefault(String value) {
        return emptyOrDefault(value, "");
    }

    /** Joins the items with the separator, e.g. "3,7"; a null or empty list gives "". */
    public static String join(String separator, List<String> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                sb.append(i > 0 ? separator : "").append(items.get(i));
            }
        }
        return sb.toString();
    }

    /** "a-b"; when one side is blank only the other is given. */
    public static String joinHyphen(String a, String b) {
        if (isNullOrWhiteSpace(a)) {
            return emptyOrDefault(b);
        }
        return isNullOrWhiteSpace(b) ? a : a + "-" + b;
    }

    /** Joins the items with ","; an empty list gives "". */
    public static String listToString2(List<String> items) {
        return join(",", items);
    }

    /** Splits a ","-joined text back into its parts; blank text gives an empty list. */
    public static List<String> stringToList(String text) {
        List<String> list = new ArrayList<>();
        if (!isNullOrWhiteSpace(text)) {
            for (String part : text.split(",")) {
                if (!part.isEmpty()) {
                    list.add(part);
                }
            }
        }
        return list;
    }
}
