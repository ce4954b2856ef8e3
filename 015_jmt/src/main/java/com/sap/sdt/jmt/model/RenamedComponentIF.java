package com.sap.sdt.jmt.model;

import com.sap.sdt.tools.model.DataModelElementIF;

/**
 * Interface of the renamed component
 */
public interface RenamedComponentIF extends DataModelElementIF {
    /**
     * Property names that RenamedComponent.getPropertyPairs uses as keys, so changing a value
     * changes the name under which that field is mapped. The Old fields describe the component
     * before the rename and the New ones after it.
     */
    public static final String OLD_COMP_NAME = "OldComponentName";
    public static final String OLD_VENDOR = "OldVendor";
    public static final String NEW_COMP_NAME = "NewComponentName";
    public static final String NEW_VENDOR = "NewVendor";

    /**
     * Get the con name
     *
     * @return the con name
     */
    public String getOldComponentName();

    /**
     * Set the con name
     *
     * @param componentName - name of the old component
     */
    public void setOldComponentName(String componentName);

    /**
     * Get the vendor
     *
     * @return the vendor
     */
    public String getOldVendor();

    /**
     * Set the vendor
     *
     * @param vendor - a vendor
     */
    public void setOldVendor(String vendor);

    /**
     * Get the con name
     *
     * @return the con name
     */
    public String getNewComponentName();

    /**
     * Set the con name
     *
     * @param componentName - name of a new component
     */
    public void setNewComponentName(String componentName);

    /**
     * Get the vendor
     *
     * @return the vendor
     */
    public String getNewVendor();

    /**
     * Set the vendor
     *
     * @param vendor - a vendor
     */
    public void setNewVendor(String vendor);

    /**
     * Get the old component to string
     *
     * @return old component to string
     */
    public String getOldComponentToString();

    /**
     * Get the new component to string
     *
     * @return new component to string
     */
    public String getNewComponentToString();

    /**
     * Get the old component to string with original name.
     *
     * @return old component to string
     */
    public String getOldComponentOriginalNameToString();

    /**
     * Get the new component to string with original name.
     *
     * @return new component to string
     */
    public String getNewComponentOriginalNameToString();

}
