/*
 * Contract of a functional element in the data model. It covers identity (name, vendor, version),
 * descriptive text, installed status, three lists of related elements, and the software components
 * it contains directly. The string constants name each property and are the keys FunctionalElement
 * maps to its fields. Query methods read only this element's own arrays, except hasComponents,
 * which also looks through members. Setters replace a whole array, while add methods append one
 * entry.
 */
package com.sap.sdt.j2ee.model.functionalelementsmodel;

import com.sap.sdt.tools.model.DataModelElementIF;

public interface FunctionalElementIF extends DataModelElementIF
{
    /**
     * Property keys; each value equals the implementing field's name.
     */
    public static final String NAME                  = "name";
    public static final String VENDOR                = "vendor";
    public static final String VERSION               = "version";
    public static final String DESCRIPTION           = "description";
    public static final String CAPTION               = "caption";
    public static final String INSTALLED_STATUS      = "installedStatus";
    public static final String CORE_MEMBERS          = "coreMembers";
    public static final String OPTIONAL_MEMBERS      = "optionalMembers";
    public static final String REQUIRED_FE           = "requiredFunctionalElements";
    public static final String DIRECT_SC             = "directComponents";

    String getName();

    public String getVendor();

    public String getVersion();

    public String getDescription();

    public String getCaption();

    public void setDescription(String description);

    public void setCaption(String caption);

    public FunctionalElementInstalledStatus getInstalledStatus();

    public void setInstalledStatus(FunctionalElementInstalledStatus installedStatus);

    /**
     * Core members precede optional ones; null when neither is set.
     */
    public FunctionalElementIF[] getCoreAndOptionalMembers();

    public FunctionalElementIF[] getCoreMembers();

    public void setCoreMembers(FunctionalElementIF[] coreMembers);

    public void addCoreMember(FunctionalElementIF coreMember);

    public FunctionalElementIF[] getOptionalMembers();

    public void setOptionalMembers(FunctionalElementIF[] optionalMembers);

    public void addOptionalMember(FunctionalElementIF optionalMember);

    public FunctionalElementIF[] getRequiredFunctionalElements();

    public void setRequiredFunctionalElements(FunctionalElementIF[] requiredFunctionalElements);

    public void addRequiredFunctionalElement(FunctionalElementIF requiredFunctionalElement);

    public MetaSoftwareComponentIF[] getDirectComponents();

    /**
     * Matches each component's runtime type object against the given types; null arguments give an
     * empty array.
     */
    public MetaSoftwareComponentIF[] getDirectComponentsOfTypes(MetaSoftwareComponentIF.KnownRuntimeTypes[] includeTypes);

	public boolean hasDirectComponentsOfTypes(MetaSoftwareComponentIF.KnownRuntimeTypes[] includeTypes);
	
    public void setDirectComponents(MetaSoftwareComponentIF[] directComponents);

    public void addDirectComponent(MetaSoftwareComponentIF directComponent);

	/**
	 * True if this element, or any core or optional member reached recursively, has a direct
	 * component with a system component.
	 */
	public boolean hasComponents();
}
