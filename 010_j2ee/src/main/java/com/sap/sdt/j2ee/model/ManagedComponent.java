package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.diag.SDT;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for software and development components. It adds type, unicode, disabled, additional and
 * handling-type attributes, and orders software components before development components, then by
 * vendor and name.
 */
public abstract class ManagedComponent
	extends ManagedType
	implements ManagedComponentIF , DataModelTraceIF , Comparable
{
	/** RCS String */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/ManagedComponent.java#1 $";
		
	/** string type attributes of component*/
	protected String type;

	/** boolean flag, if Component is unicode enabled; default: false */
	private boolean unicodeEnabled;

	/** flag, if component is disabled; default: false */
	private boolean disabled = false;	
	
	/** mandatory "how the component should be handled during patch" */
	private int componentType = 0;
	
	
	/** Flag, if the component is an additional one, i.e. added manually */
	private boolean additionalComponent = false;
		
	/**
	 * empty constructor for using with factory
	 */
	public ManagedComponent()
	{
		super();
	}

	/**
	 * default constructor for assigning name and vendor; calls the data model
	 * constructor.
	 */
	public ManagedComponent( String name, String vendor)
	{
		super( name, vendor );		
	}
	
	/**
	 * default constructor for assigning name, vendor and version; calls the data model
	 * constructor.
	 */
	public ManagedComponent( String name, String vendor, String version)
	{
		super( name, vendor, version);
	}

	
	
	/**
	 * Assigns type directly without going through setType. Name and vendor stay unset.
	 */
	public ManagedComponent(
		String type_,
		boolean unicodeEnabled_)
		throws NotValidAttributeException
	{
		super();
		this.type = type_;
		this.unicodeEnabled = unicodeEnabled_;
	}

	public SDTDeliveryUnitIF getCurrentDeliveryUnit()
	{
	    // Subclasses that have a delivery unit must override this. The default runs a check that
	    // always fails and then returns null.
	    SDT.check( false, 
	               "The default implementation of getCurrentDeliveryUnit()" +
	               "does not provide real data." +
	               " Must be overridden in successor classes");
	    return null;
	}
	/**
	 * get accessor for attribute disabled
	 * @return boolean disabled
	 */
	public boolean isDisabled()
	{
		return this.disabled;
	}
	
	/**
	 * set accessor for attribute disabled
	 * @param disabled boolean disabled
	 */
	public void setDisabled(boolean disabled)
	{
		this.disabled = disabled;
	}

    /**
     * Set the flag 'additionalComponent'
     * @param isAdditional boolean additionalComponent
     */
    public void setAdditionalComponent(boolean isAdditional)
    {
        this.additionalComponent = isAdditional;
    }
    
    /**
     * Get the flag 'additionalComponent'
     * @return boolean additionalComponent 
     */
    public boolean isAdditionalComponent()
    {
        return this.additionalComponent;
    }
	
	/**
	 * get accessor for attribute type
	 * @return value of attribute type
	 */
	public String getType()
	{
		return this.type;
	}

	/**
	 * get accessor for attribute unicodeEnabled
	 * @return value of attribute unicodeEnabled
	 */
	public boolean isUnicodeEnabled()
	{
		return this.unicodeEnabled;
	}

	/**
	 *set accessor for attributes Type
	 *@param type 
	 *@exception NotValidAttributeException  is thrown in case of wrong attributes.Identifating information:
	 * Name of attribute and value of wrong attribute
	 */
	public void setType(String type)
		throws NotValidAttributeException
	{
		// The check runs before the assignment, so a rejected value leaves the old type in place.
		checkAttribute(TYPE,type);
		this.type = type;
	}

	/**
	 * set accessor for attribute unicodeEnabled
	 * @param new value of attribute unicodeEnabled
	*/
	public void setUnicodeEnabled(boolean isEnabled)
	{
		this.unicodeEnabled = isEnabled;		
	}

  	/**
	 * checks the value of the specified attribute; no attribute is checked here,
	 * so all attributes may have arbitary values
	 * @param attributeName name of the attribute
	 * @param value value of the attribute
  	 * @exception NotValidAttributeException is thrown in case of wrong attributes.Identifating information:
	 *  Name of attribute and value of wrong attribute
	 */
	public void checkAttribute
		(String attributeName,
		 Object value)
		throws NotValidAttributeException
	{
	}

	/**
	 * Get the value of the attribute 'HandlingType', 
	 * which determines how the component must be handled in an SPAM installation.
	 * @return int type
	 */
	public int getHandlingType()
	{
	    // Stored in componentType but published under the attribute name "handlingType". It
	    // defaults to 0.
	    return this.componentType; 
	}
    
	/**
	 * Set the type how the component must be handled.
	 * (which determines how the component must be handled in an SPAM installation.)
	 * @param type the handling type
	 */
	public void setHandlingType(int type)
	{
	    componentType = type;
	}


	/**
	 * collect the properties as pairs of string constants and names of  attributes
	 * and references which are valid for this concrete type; method or recursive
	 * retrieving properties of super classes.
	 * (e.g. propertyPair.put ( VENDOR, "vendor" ) )
	 * @return pairs of property and attribute as fields
   	 */
	protected Map getPropertyPairs()
	{
		// Its own entries go in first and the superclass entries are added last, so superclass
		// entries win on a key clash. This is the reverse of Kernel's order.
		Map propertyPairs = new HashMap();
		
		propertyPairs.put(TYPE,"type");		
		propertyPairs.put(UNICODE_ENABLED,"unicodeEnabled");
		propertyPairs.put(DISABLED,"disabled");
		propertyPairs.put(ADDITIONAL,"additionalComponent");
		propertyPairs.put(HANDLING_TYPE, "handlingType");

		// recursive call of super class' method
		propertyPairs.putAll( super.getPropertyPairs() );
		return propertyPairs;
	}  

	/**
	 * Compares the name and vendor of this and given ManagedComponent object.
	 * For a comparison uses the comparison of name and vendor strings.
	 * If given object is a SoftwareComponent than this object is greater. 
	 *  
	 * @return the value 0 if the argument equals to this String object's name and vendor. 
	 * Posible implementation is: -1, 0, 1 (less, equals, greater). 
	 */
	public int compareTo(Object o)
	{
		// Stays -1 for null or for an object that is not a ManagedComponentIF, so such arguments
		// always sort after this one.
		int result = -1;
		
		if ( o != null && o instanceof ManagedComponentIF ) 
		{
			ManagedComponentIF sDC = (ManagedComponentIF) o;
			// test the instances -> SC must be sorted before DC
			if ( ( this instanceof SoftwareComponentIF ) 
					&& ( sDC instanceof DevelopmentComponentIF ) )
			{
				result = -1;
			}
			else if ( ( this instanceof DevelopmentComponentIF ) 
					&& ( sDC instanceof SoftwareComponentIF ) )
			{
				result = 1;
			}
			else
			{
				// case-insensitive comparison
			    // hint: the getFullComponentName is not used here! because of '/'
			    // e.g.:
                // vendor  = "com.sap"
                // name    = "XSS/APPLNC"
                // fssName = "com.sap/XSS/APPLNC"
			    String thisName = getVendor() + "\\" + getName();
			    String otherName = sDC.getVendor() + "\\" + sDC.getName();
				// Because the comparison ignores case, "com.sap\XSS/APPLNC" and
				// "com.sap\xss/applnc" compare as 0. A null vendor or name is joined as the text
				// "null".
				result = thisName.compareToIgnoreCase(otherName);
			}
		}
		
		return result;
	}
}
