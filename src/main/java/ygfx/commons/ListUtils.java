package ygfx.commons;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.IDNameBean;

import java.util.List;

/**
 * Lookups in lists and in ";"-separated attachment strings.
 */
public class ListUtils {

    /** Name of the entry whose ID is id; "" when the list is null or has no such entry. */
    public static String getNameByID(List<IDNameBean> list, String id) {
        if (list != null) {
            for (IDNameBean bean : list) {
                if (StringUtils.isEqual(bean.getID(), id)) {
                    return bean.getName();
                }
            }
        }
        return "";
    }

    /** First path of a ";"-separated attachment list, e.g. "a.jpg;b.jpg" gives "a.jpg"; blank gives "". */
    public static String splitAttachs(String attachs) {
        if (attachs != null) {
            for (String path : attachs.split(";")) {
                if (!StringUtils.isNullOrWhiteSpace(path)) {
                    return path.trim();
                }
            }
        }
        return "";
    }
}
