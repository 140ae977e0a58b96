package ygfx.event;

import android.text.TextUtils;

import com.dalrerio.rmc.entity.UserChooseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the users (or departments) picked in a user chooser. tag is the chooser's "tag" extra,
 * so only the field that asked takes the result; receivers expect at least one user. The joined
 * names are derived from the users, so the two forms always agree.
 */
public class UserChooseEvent {
    private String tag;
    private List<UserChooseBean> users;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<UserChooseBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserChooseBean> users) {
        this.users = users;
    }

    /** Display names of the users joined with ",", e.g. "张三,李四". */
    public String getChnNames() {
        List<String> names = new ArrayList<>();
        if (users != null) {
            for (UserChooseBean user : users) {
                names.add(user.getChnName());
            }
        }
        return TextUtils.join(",", names);
    }

    /** Login names of the users joined with ",", in the same order as getChnNames(). */
    public String getUserNames() {
        List<String> names = new ArrayList<>();
        if (users != null) {
            for (UserChooseBean user : users) {
                names.add(user.getUserName());
            }
        }
        return TextUtils.join(",", names);
    }
}
