package com.sap.sdt.util.misc;

/**
 * Variables.
 */
public class Variable {
    /**
     * RCS info string.
     */
    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/Variable.java#2 $";

    /**
     * Creates a variable representation for the parameters.
     *
     * @param _name       name of that variable.
     * @param _value      value of that variable.
     */
    public Variable( String _name,String _value )
        {
        // Name and value are stored as given, null included, and there are no setters to change
        // them later.
        this.name = _name;
        this.value = _value;
        }

    /**
     * Name of this variable.
     */
    public String getName()
        {
        return name;
        }

    /**
     * Name of this variable.
     */
    private String name = null;

    /**
     * Value of this variable.
     */
    public String getValue()
        {
        return value;
        }

    /**
     * Value of this variable.
     */
    private String value = null;

    /**
     * Marks this variable as constant.
     */
    public void setToConstant()
        {
        isConstant = true;
        }

    /**
     * Indicator, if this object is to set "constant", so no changes are allowed.
     */
    private boolean isConstant = false;
}
