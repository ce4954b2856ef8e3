package com.sap.sdt.server.ext.sapinst.adapter;

/**
 * Class that holds certain SAPinst values. This class is
 * currently used to store values and their boundaries.
 */
class SAPinstValue
	{




	public static final String RCSINFO = 
		"$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstValue.java#1 $";




    ////////////////////////////////////////////////////////////////////////
    //
    // Instance Methods
    //
    ////////////////////////////////////////////////////////////////////////




	/**
     * @return maxLength
     */
    public int getMaxLength()
    	{
    	return maxLength;
    	}




	/**
     * @return maxValue
     */
    public int getMaxValue()
    	{
    	return maxValue;
    	}




	/**
     * @return minLength
     */
    public int getMinLength()
    	{
    	return minLength;
    	}




	/**
     * @return minValue
     */
    public int getMinValue()
    	{
    	return minValue;
    	}




	/**
     * @return regexp
     */
    public String getRegexp()
    	{
    	return regexp;
    	}




	/**
     * @return type
     */
    public String getType()
    	{
    	return type;
    	}




    /**
     * @param maxLength maxLength to set
     */
    public void setMaxLength(int maxLength)
    	{
    	// No setter checks that a minimum stays at or below its maximum, so inconsistent bounds
    	// are stored as given.
    	this.maxLength = maxLength;
    	}




    /**
     * @param maxValue maxValue to set
     */
    public void setMaxValue(int maxValue)
    	{
    	this.maxValue = maxValue;
    	}




    /**
     * @param minLength minLength to set
     */
    public void setMinLength(int minLength)
    	{
    	this.minLength = minLength;
    	}




    /**
     * @param minValue minValue to set
     */
    public void setMinValue(int minValue)
    	{
    	this.minValue = minValue;
    	}




    /**
     * @param regexp regexp to set
     */
    public void setRegexp(String regexp)
    	{
    	this.regexp = regexp;
    	}




    /**
     * @param type to set
     */
    public void setType(String type)
    	{
    	this.type = type;
    	}




	/**
	 * Returns the text associated with this value.
	 * @return the text.
	 */
	public String getText()
		{
		return text;
		}




	/**
	 * Sets the text associated with this value.
	 * @param text the text to store.
	 */
	public void setText (String text)
		{
		this.text = text;
		}




	////////////////////////////////////////////////////////////////////////
	//
	// Instance Data
	//
	////////////////////////////////////////////////////////////////////////




	private String type = "string";




	/**
	 * regexp and text stay null until they are set, so callers must handle null.
	 */
	private String regexp = null;




	/**
	 * minValue and maxValue start at the int extremes, so an unset value bound excludes no int.
	 * Both lengths start at 0.
	 */
	private int minLength = 0, maxLength = 0, 
		minValue = Integer.MIN_VALUE, maxValue = Integer.MAX_VALUE;




	private String text = null;
	}
