package com.sap.sdt.j2ee.model;

/**
 * Property keys and separators for components. COMPONENT_NAME_SEP ";" separates whole components,
 * for example in a relation. It is distinct from the "/" between vendor and name inside one full
 * name.
 */
public interface ManagedComponentIF
	extends ManagedTypeIF
{	
	/** RCS String */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/ManagedComponentIF.java#1 $";
		
	/** string type attributes of component*/
	public static final String TYPE = "Type";

	/** property key to access the unicode enabled information */
	public static final String UNICODE_ENABLED = "UnicodeEnabled";

	/** Separator for components in the ucf file, p.e. used in a relation */
	public static final String COMPONENT_NAME_SEP = ";";

	/** Constant for the dependencies of a component (which allows this
	 * designation to be used in the ucf file in a central way)
	 */
	public static final String DEPENDENCIES ="Dependencies";

	/** Flag, if the component is disabled (not mandatory) */
	public static final String DISABLED = "Disabled";
	
	/** Flag, if the component is an additional one (added manually) */
	public static final String ADDITIONAL = "AdditionalComponent";
	
	/** attribute to determine how a component is handled during patch */
	public static final String HANDLING_TYPE = "HandlingType";

	/** All types of components that are interpreted by SDT */
	public static final String TYPE_DC = "DC";
	/**
	 * The values of the Type property that are interpreted. The SC-before-DC order in compareTo
	 * comes from instanceof checks, not from these strings.
	 */
	public static final String TYPE_SC = "SC";

	

	/**
	 * get accessor for attribute type
	 * @return value of attribute type
	 */
	public String getType();
	
	/**
	 * get accessor for attribute disabled
	 * @return boolean disabled
	 */
	public boolean isDisabled();

	/**
	 * set accessor for attribute disabled
	 * @param disabled boolean disabled
	 */
	public void setDisabled(boolean disabled);

	/**
	 * Set the flag 'additionalComponent'
	 * @param isAdditional boolean additionalComponent
	 */
	public void setAdditionalComponent(boolean isAdditional);
	
	/**
	 * get accessor for attribute 'additionalComponent'
	 * @return boolean additionalComponent
	 */
	public boolean isAdditionalComponent();
	
	/**
	 * get accessor for attribute unicodeEnabled
	 * @return value of attribute unicodeEnabled
	 */
	public boolean isUnicodeEnabled();

    /**
     * getCurrentDeliveryUnit
     * @return current delivery unit
     */
    public SDTDeliveryUnitIF getCurrentDeliveryUnit();			

	/**
	 * Get the value of the attribute 'HandlingType', 
	 * which determines how the component must be handled in an SPAM installation.
	 * @return int type
	 */
	public int getHandlingType();
    
	/**
	 * Set the type how the component must be handled.
	 * (which determines how the component must be handled in an SPAM installation.)
	 * @param type the handling type
	 */
	public void setHandlingType(int type);
}
