package com.dalrerio.rmc.home.projectmanage.enterprisesubunit.entity;

import com.dalrerio.rmc.entity.IDNameExtraBean;

import java.io.Serializable;
import java.util.List;

/**
 * An enterprise information table: Value is the JSON text of its rows and ParamList names its
 * columns. Serializable because it is passed to the table screen as an Intent extra.
 */
public class EnterpriseInfoConfigBean implements Serializable {
    private String Value;
    private List<IDNameExtraBean> ParamList;

    public String getValue() { return Value; }
    public List<IDNameExtraBean> getParamList() { return ParamList; }
}
