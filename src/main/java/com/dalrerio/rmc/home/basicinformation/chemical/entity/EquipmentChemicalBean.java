/*
 * Holds one chemical row as fields with plain getters only.
 */
package com.dalrerio.rmc.home.basicinformation.chemical.entity;

/**
 * One chemical of the chemicals list; IsDanger marks a hazardous chemical.
 */
public class EquipmentChemicalBean {
    private String ChemName;
    private String Supplier;
    private String ChemistryProp;
    private String ChemCode;
    /**
     * Defaults to false when unset, like any boolean field.
     */
    private boolean IsDanger;

    public String getChemName() { return ChemName; }
    public String getSupplier() { return Supplier; }
    public String getChemistryProp() { return ChemistryProp; }
    public String getChemCode() { return ChemCode; }
    public boolean isDanger() { return IsDanger; }
}
