/*
 * Mutable holder for an input value and its validation settings: a type name, an optional regular
 * expression, length limits, numeric limits and the current text. Setters store what they are
 * given without checking, so a minimum larger than its maximum is accepted as is.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

class SAPinstValue
{
    /** This is the RCS information string */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstValue.java#2 $";
    
/**************************************************************************************************
 * Public methods
 **************************************************************************************************/
    
    public int getMaxLength()
    {
        return maxLength;
    };

    public int getMaxValue()
    {
        return maxValue;
    };

    public int getMinLength()
    {
        return minLength;
    };

    public int getMinValue()
    {
        return minValue;
    };

    public String getRegexp()
    {
        return regexp;
    };

    public String getType()
    {
        return type;
    };

    public void setMaxLength(int maxLength)
    {
        this.maxLength = maxLength;
    };

    public void setMaxValue(int maxValue)
    {
        this.maxValue = maxValue;
    };

    public void setMinLength(int minLength)
    {
        this.minLength = minLength;
    };

    public void setMinValue(int minValue)
    {
        this.minValue = minValue;
    };

    public void setRegexp(String regexp)
    {
        this.regexp = regexp;
    };

    public void setType(String type)
    {
        this.type = type;
    };    
    
    public String getText()
    {
        return text;
    };
    
    public void setText(String text)
    {
        this.text = text;
    };  

/**************************************************************************************************
 * Private attributes
 **************************************************************************************************/
 
    private String type = "string";
    private String regexp = null;
    private int minLength = 0;
    /**
     * Both length limits start at 0 until set.
     */
    private int maxLength = 0;
    /**
     * The numeric range starts as the full int range, so every int lies inside it until a limit is
     * set.
     */
    private int minValue = Integer.MIN_VALUE;
    private int maxValue = Integer.MAX_VALUE;
    private String text = null;
}
