package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringPair;

import java.util.HashMap;
import java.util.Map;

/**
 * Base data-model element with name, vendor, version and descriptive attributes. Setters validate
 * through checkAttribute before assigning, while constructors assign without any check. Keys come
 * from ManagedTypeIF.
 */
public class ManagedType
	extends AbstractDataModelElement
	implements	ManagedTypeIF , DataModelTraceIF , MsgIdConstants
{
	/** RCS String */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/ManagedType.java#1 $";

	/** The id of a element type. */  
	private String elementTypeID;
  
	/** Indicating what organization has created and published the track. */
	private String vendor;
  
	/** Version number of a track. */
	private String version;

	/** Current status of element type. */
	private String status;

	/** Current stage of the track. */
	private String productionState;
    
	/** Unique name of a track. */
	private String name;
    
	/**
	 * The value of the provider should be the url of the provider Domain.
	 */
	private String provider;

	/** Description of the track, usual used as path title. */
	private String description;
    
	/**
	 * empty constructor
	 */
	public ManagedType()
	{
		super();
	}

	/**
	* constructor with arguments
	*/
	public ManagedType( String name, String vendor )
	{
		// Assigns directly, so the length limits in checkAttribute are not applied to constructor
		// arguments.
		this();
		this.name=name;
		this.vendor=vendor;
	}
	/**
	* constructor with arguments
	*/
	public ManagedType( String name, String vendor, String version )
	{
		this();
		this.name=name;
		this.vendor=vendor;
		this.version=version;

	}
	
	/**
	 * create a complete managed element type for SAP purposes with
	 * all essential attributes
	 */
	public ManagedType(
		String name_,
		String vendor_,
		String version_,
		String elementTypeID_,
		String description_)
	{
		this();
		this.name = name_;
		this.vendor = vendor_;
		this.version = version_;
		this.elementTypeID = elementTypeID_;
		this.description = description_;
	}
	  
	/**
	 * get accessor for attribute elementTypeID
	 * @return value of attribute elementTypeID
	 */
	public String getElementTypeID()
	{
	  return this.elementTypeID;
	}	

	/**
	 * get accessor for attribute track name
	 * @return value of attribute track name
	 */
	public String getName()
	{
		return this.name;
	}
  
	/**
	 * get accessor for attribute production state
	 * @return value of attribute production state
	 */
	public String getProductionState()
	{
		return this.productionState; 
	}

	/**
	 * get accessor for attribute status
	 * @return value of attribute status
	 */
	public String getStatus()
	{
	  return this.status;
	}

	/**
	 * get accessor for attribute vendor
	 * @return value of attribute vendor
	 */
	public String getVendor()
	{
	  return this.vendor;
	}
  
	/**
	 * get accessor for attribute version
	 * @return value of attribute version
	 */
	public String getVersion()
	{
		return this.version;
	}

	/**
	* get accessor for attribute provider
	 * @return value of attribute provider
	 */
	public String getProvider()
	{
		return this.provider;
	}
  
	public String getFullComponentName()
	{
		// Uses the getters so that subclass overrides of name and vendor are reflected.
		return ManagedType.getFullComponentName( getName(), getVendor() );
	}
	
	/**
	 * creates the full name of a component (vendor/name)
	 * Attention: The name of the component is equal to the track name.
	 * @param name String name
	 * @param vendor String vendor
	 * @return fullComponentName (String)
	 */
	 public static String getFullComponentName( String name, String vendor )
	{
 		// Vendor "com.sap" and name "XSS/APPLNC" give "com.sap/XSS/APPLNC". A null part becomes
 		// the text "null".
 		return vendor+VENDOR_NAME_SEPARATOR+name;
	}
	
	/**
	 * set accessor for attribute elementTypeID
	 * @param new value for attribute elementTypeID
	 */
	public void setElementTypeID( String value )
		throws NotValidAttributeException
	{
		// The check precedes the assignment, so a rejected value leaves the field unchanged. The
		// same order holds for the other checked setters.
		checkAttribute(ELEMENT_TYPE_ID,value);
	 	this.elementTypeID=value;
	}
    
	/**
	 * set accessor for attribute name
	 * @param value new value for attribute name
	 * @exception NotValidAttributeException  is thrown in case of wrong attributes.Information what attribute is wrong
	 */
	public void setName(String value)
		throws NotValidAttributeException
	{
		checkAttribute(NAME,value);
		this.name=value;
	}
    
	/**
	 * set accessor for attribute production
	 * @param new value for attribute production
	 */
	public void setProductionState( String value )
		throws NotValidAttributeException
	{
		checkAttribute(PRODUCTION_STATE,value);        
	  	this.productionState=value;
	}

	/**
	 * set accessor for attribute status
	 * @param new value for attribute status
	 */
	public void setStatus( String value )
		throws NotValidAttributeException
	{
		checkAttribute(STATUS,value);
	  	this.status=value;
	}

	/**
	 * set accessor for attribute vendor
	 * @param new value for attribute vendor
	 */
	public void setVendor( String value )
		throws NotValidAttributeException
	{
		checkAttribute(VENDOR,value);
	  	this.vendor=value;
	}
  
	/**
	 * set accessor for attribute version
	 * @param new value for attribute version
	 */
	public void setVersion( String value )
		throws NotValidAttributeException
	{
		checkAttribute(VERSION,value);
	  	this.version=value;
	}

	/**
	 * set accessor for attribute provider
	 * @param value new value for attribute provider
	 */
	public void setProvider(String value)
		throws NotValidAttributeException
	{
		checkAttribute(PROVIDER, value);
		this.provider = value;
	}

	/**
     * creates a pair of strings (vendor, name) from a complete component name
     * @param fullComponentName
     * @return StringPair
     */
    public static StringPair getPairFromFullName(String fullComponentName)
    {
        // Both preconditions are checked before the string is indexed.
        SDT.check(fullComponentName != null, "fullComponentName != null");
        SDT.check(fullComponentName.indexOf(VENDOR_NAME_SEPARATOR) != -1,
                "fullComponentName.indexOf(VENDOR_NAME_SEPARATOR) != -1");

        // Splits at the first "/". The vendor must not contain "/", while the name may.
        // "com.sap/XSS/APPLNC" yields ("com.sap", "XSS/APPLNC"), vendor first, which is the
        // reverse argument order of getFullComponentName.
        int index = fullComponentName.indexOf(VENDOR_NAME_SEPARATOR);

        return new StringPair(fullComponentName.substring(0, index),
                fullComponentName.substring(index + 1));
    }
	/**
	 * Checks the value of the specified attribute of the element type.
	 * @param attributeName name of the attribute
	 * @param value value of the attribute
 	 * @exception NotValidAttributeException  is thrown in case of wrong attributes.Identifating information:
	 * Name of attribute and value of wrong attribute
	 */
	public void checkAttribute ( String attributeName, Object value )
		throws NotValidAttributeException
	{
		// Only ElementTypeID and Vendor (limit 256) and Version (limit 64) are limited, and every
		// other attribute passes. A null attributeName throws NullPointerException.
		if ( attributeName.equals(ELEMENT_TYPE_ID) )
		{
			if ( !checkValueLength(value,256) )
			{
				throw new NotValidAttributeException(attributeName,value.toString(),256);
			 }
		}
		else if ( attributeName.equals(VENDOR) )
		{
			if ( !checkValueLength(value,256) )
			{
				throw new NotValidAttributeException(attributeName,value.toString(),256);
			 }
		}
		else if ( attributeName.equals(VERSION) )
		{
			if ( !checkValueLength (value,64) )
			{
				throw new NotValidAttributeException(attributeName,value.toString(),64);
			 }
		}
	}
  
	/**
	 * collect the properties as pairs of string constants and names of 
	 * attributes and references which are valid fo this concrete type; 
	 * methods recursievly retrieving properties of super classes.
	 * (e.g. propertyPair.put(VENDOR,"vendor") )
	 * @return pairs of properties and attribute as fields
	 */
	protected Map getPropertyPairs()
	{
		// Root of the property-pair chain, so it starts from an empty map and calls no superclass.
		Map propertyPairs = new HashMap();
      
		propertyPairs.put(ELEMENT_TYPE_ID,"elementTypeID");
		propertyPairs.put(VENDOR,"vendor");
		propertyPairs.put(VERSION,"version");
		propertyPairs.put(STATUS,"status");
		propertyPairs.put(PRODUCTION_STATE,"productionState");
		propertyPairs.put(NAME,"name"); 
		propertyPairs.put(PROVIDER, "provider");
		propertyPairs.put(DESCRIPTION, "description");
		
		return propertyPairs;
	}
    
	/**
	 * gets a string description of all relevant attributes of the concrete type
	 * template method deferred to concrete classes.
	 * @return String a string representation of some attributes.
	 */
	public String toString()
	{
		// Null version, element type ID and description are left out. Vendor "com.sap", name
		// "XSS/APPLNC" and description "d" give "com.sap/XSS/APPLNC (d)".
		StringBuilder s = new StringBuilder();
        s.append(getFullComponentName());
        if (getVersion() != null)
            s.append(" " + getVersion());
        if (getElementTypeID()!= null)
            s.append(" " + getElementTypeID());
        if (getDescription() != null)
            s.append(" (" + getDescription() + ")");
        
        return s.toString();   
	}

	/**
	 * Getter for description of the track
	 * @return String description
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * Setter for the description of the track
	 * @param description String description
	 */
	public void setDescription(String description)
	{
		// Assigned without checkAttribute, so any value, including null, is accepted.
		this.description = description;
	}
}
