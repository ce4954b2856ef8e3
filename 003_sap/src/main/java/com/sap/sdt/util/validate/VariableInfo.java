package com.sap.sdt.util.validate;

import com.sap.sdt.util.diag.WrongSyntaxException;

/**
 * This class holds the information about variable. This class can be used for example as a property of the extention point.
 */
public class VariableInfo implements ValidateableIF
{
	/**
	 * CVS/RCS ID
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/validate/VariableInfo.java#1 $";

	/**
	 * Constant set target name representing the target RuntimeVariableHandler for assigning variable values. 
	 */
	public static final String TARGET_VARIABLE_HANDLER = "VariableHandler";

	/**
	 * Constant set target name representing the target DataModel for assigning variable values. 
	 */
	public static final String TARGET_DATA_MODEL = "DataModel";

	private String name=null; //name of the variable
	/**
	 * Stays null until setValue is called, so getValidateableValue can hand null to validators.
	 */
	private String value=null; //value of the variable
	private String path=null; //path under which variable will be detected
	/**
	 * The constructors without an isMandatory argument leave this false.
	 */
	private boolean mandatory = false; //flag wheher variable is mandatory
	/**
	 * Holds a Class, while the value itself is always held as a String.
	 */
	private Class type = null; //type of containing value
	/**
	 * Defaults to DataModel; setTarget accepts only the two target constants.
	 */
	private String target = TARGET_DATA_MODEL; // target name for assigning variable values.
	private boolean secureVariable = false; //flag whether the variable has to be treated as secure
	
	/**
	 * Creates the new instance of VariableInfo.
	 * @param aName Name of the variable.
	 * @param aPath Path under which the variable will be placed (or searched).   
	 */
	public VariableInfo(String aName,String aPath)
	{
		// Value and the secure flag start unset in every constructor; only name, path and the
		// given arguments are assigned.
		name = aName;
		path = aPath;
	}
	
	/**
	 * Creates the new instance of VariableInfo.
	 * @param aName Name of the variable.
	 * @param aPath Path under which the variable will be placed (or searched).   
	 * @param isMandatory true if the method if method must be found, false otherwise.
	 */
	public VariableInfo(String aName,String aPath, boolean isMandatory)
	{
		name = aName;
		path = aPath;
		mandatory = isMandatory;
	}
	
	/**
	 * Creates the new instance of VariableInfo.
	 * @param aName Name of the variable.
	 * @param aPath Path under which the variable will be placed (or searched).   
	 * @param aType Tyoe of the feature (field or method).
	 */
	public VariableInfo(String aName, String aPath, Class aType)
	{
		name = aName;
		path = aPath;
		type = aType;
	}
	
	/**
	 * Creates the new instance of VariableInfo.
	 * @param aName Name of the variable.
	 * @param aPath Path under which the variable will be placed (or searched).   
	 * @param aType Tyoe of the feature (field or method).
	 * @param isMandatory true if the method if method must be found, false otherwise.
	 */
	public VariableInfo(String aName, String aPath, Class aType, boolean isMandatory)
	{
		name = aName;
		path = aPath;
		type = aType;
		mandatory = isMandatory;
	}
    /**
     * Gets the path under which the variable will be placed into the data modle
     */
	public String getPath()
	{
		return path;
	}
    /**
     * Sets the path under which the variable will be placed into the data modle
     */
	public void setPath(String path)
	{
		this.path = path;
	}
	/**
	 * Gets the name of the variable
	 */
	public String getName()
	{
		return name;
	}
	/**
	 * Sets the name of the variable
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	/**
	 * Gets the value of the variable
	 */
	public String getValue()
	{
		return value;
	}
	/**
	 * Sets the value of the variable
	 */
	public void setValue(String value)
	{
		this.value = value;
	}
    /**
     * Validation reports the variable under its name and checks its String value.
     */
    public String getValidateableName()
    {
    	return getName();
    }
	
    public Object getValidateableValue()
    {
    	return getValue();
    }
    /**
     * Gets the class which represents the type of the field.
     * This method is actual only in case the method is using RuntimeVariableHandler as a target.
     * @return Type of the new Key/Value pair.
     */
    public Class getType()
    {
        return type;
    }
    /**
     * Sets the class which represents the type of the variable.
     */
    public void setType(Class type)
    {
        this.type = type;
    }
    /**
     * Gets the target for assigning key value pair.
     */
	public String getTarget()
	{
		return target;
	}
	/**
	 * Sets the target for assigning key value pair. The supported targets represents the 
	 * constants defined in this class.
	 */
	public void setTarget(String aTargetName) throws WrongSyntaxException
	{
		// The comparison is exact and case-sensitive. Any other name, including null, throws
		// WrongSyntaxException listing "DataModel,VariableHandler" and leaves the target
		// unchanged.
		if(TARGET_DATA_MODEL.equals(aTargetName))
		{
			target = TARGET_DATA_MODEL;
		}
		else if(TARGET_VARIABLE_HANDLER.equals(aTargetName))
		{
			target = TARGET_VARIABLE_HANDLER;
		}
        else
        {
			throw new WrongSyntaxException(aTargetName,TARGET_DATA_MODEL+","+TARGET_VARIABLE_HANDLER);				
        }
	}
	
	/**
	 * Is true whether the variable data is secure. Secure data means that the data has to
	 * be treated specially, e.g. it must be scrambled when it is persisted.
	 */
	public boolean isSecureVaraible()
	{
		return secureVariable;
	}
	
	/**
	 * @param aSecureVariable if the variable has to be treated as the secure data or not.
	 */
	public void setSecureVariable(boolean aSecureVariable)
	{
		secureVariable = aSecureVariable;
	}
    
    /**
     * DetectVariableInfo overrides this, keeps its own flag and passes the value on to this one.
     */
    public void setMandatory(boolean isMandatory)
    {
    	mandatory = isMandatory;
    }
    
    public boolean getMandatory()
    {
        return mandatory;
    }
}
