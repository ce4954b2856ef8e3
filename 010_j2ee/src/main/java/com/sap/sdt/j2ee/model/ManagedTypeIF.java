package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.NotValidAttributeException;

/**
 * Property keys and accessors shared by all managed types. VENDOR_NAME_SEPARATOR "/" joins vendor
 * and name in the full component name. Since ManagedType.getPairFromFullName splits at the first
 * "/", a vendor containing "/" cannot be recovered from a full name. Through this interface only
 * version and description can be changed, and only setVersion may reject a value.
 */
public interface ManagedTypeIF extends	DataModelElementIF
{
	/** RCS String */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/ManagedTypeIF.java#1 $";

	/** The attribute ElementTypeID. */
	public static final String ELEMENT_TYPE_ID = "ElementTypeID";

	/** Indicating what organization has created and published the track. */
	public static final String VENDOR = "Vendor";

	/** Unique name of a track. */
	public static final String NAME = "Name";

	/** Version number of a track. */
	public static final String VERSION = "Version";

	/** Current status of element type. */
	public static final String STATUS = "Status";

	/** Current stage of the track. */
	public static final String PRODUCTION_STATE = "ProductionState";

	/** The value of the provider should be the url of the provider Domain. */
	public static final String PROVIDER = "Provider";

	/** Description of the track, usual used as path title. */
	public static final String DESCRIPTION = "Description";

	/** Separator for vendor and name in full component name */
	public static final String VENDOR_NAME_SEPARATOR = "/";

	/**
	 * get accessor for attribute elementTypeID
	 * @return value of attribute elementTypeID
	 */
	public String getElementTypeID();

	/**
	 * get accessor for attribute vendor
	 * @return value of attribute vendor
	 */
	public String getVendor();
    
	/**
	 * get accessor for attribute name
	 * @return value of attribute name
	 */
	public String getName();

	/**
	 * get accessor for attribute version
	 * @return value of attribute version
	 */
	public String getVersion();
    
	/**
	 * get accessor for attribute status
	 * @return value of attribute status
	 */
	public String getStatus();
    
	/**
	* get accessor for attribute provider
	 * @return value of attribute provider
	 */
	public String getProvider();
    
  
	/**
	 * get accessor for attribute productionState
	 * @return value of attribute productionState
	 */
	public String getProductionState();
    
	/**
	 * creates the full name of a component (vendor/name)
	 * @return fullComponentName (String)
	 */
	public String getFullComponentName();

	/**
	 * set accessor for attribute version
	 * @param new value for attribute version
	 */
	public void setVersion( String value )
		throws NotValidAttributeException;	  

	/**
	 * get accessor for attribute description
	 * @return value of attribute description
	 */
	public String getDescription();

	/**
	 * set accessor for attribute description
	 * @param description new value for attribute description
	 */
	public void setDescription(String description);
	
}
