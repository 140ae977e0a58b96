package com.dalrerio.library.entities;

import java.io.Serializable;

/**
 * An option or reference as the server sends it: an ID (always text, e.g. "10", "True") and the
 * name shown for it.
 */
public class IDNameBean implements Serializable {

    private String ID;
    private String Name;

    public IDNameBean() {
    }

    public IDNameBean(String id, String name) {
        ID = id;
        Name = name;
    }

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        ID = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
