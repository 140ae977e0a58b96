package com.dalrerio.rmc.entity;

import java.io.Serializable;

/**
 * One column of an enterprise information table; Name is the column title. Serializable
 * because the table configuration that holds it travels as an Intent extra.
 */
public class IDNameExtraBean implements Serializable {
    private String Name;

    public String getName() { return Name; }
}
