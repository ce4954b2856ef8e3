package com.sap.sdt.cvl.model.functionality.api;

/**
 * A functional element (can be a product function or a product usage type
 * 
 */
public interface FunctionalElementIF {

    /**
     * @return the name of the functional element version
     */
    public String getName();

    /**
     * @return the vendor of the functional element version
     */
    public String getVendor();

    /**
     * @return the version
     */
    public ModelVersionIF getVersion();

    /**
     * @return the functional entity line this element belongs to or null
     */
    public FunctionalEntityLineIF getFunctionalEntityLine();

    /**
     * @return the core functional element versions
     */
    public FunctionalElementIF[] getCoreMembers();

    /**
     * @return the core functional element versions successors of this functional element version
     */
    public FunctionalElementIF[] getCoreMemberSuccessors();

    /**
     * @return the optional functional element versions
     */
    public FunctionalElementIF[] getOptionalMembers();

    /**
     * @return the required (also in release dependence relations!) functional element versions
     */
    public FunctionalElementIF[] getRequiredFunctionalElements();

    /**
     * @return the directly included software component (not that these require a particular functionality
     */
    public SoftwareComponentModelVersionIF[] getDirectComponents();

    /**
     * @return the core software component versions
     */
    public SoftwareComponentModelVersionIF[] getCoreComponents();

    /**
     * @return all the corresponding software component versions
     */
    public SoftwareComponentModelVersionIF[] getAllComponents();

}
