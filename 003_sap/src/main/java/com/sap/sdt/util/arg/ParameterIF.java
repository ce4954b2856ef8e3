package com.sap.sdt.util.arg;

import java.util.List;

/* RCSINFO****************************************************
 * $Source: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/ParameterIF.java $
 * $Revision: #2 $
 * $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/ParameterIF.java#2 $
 **********************************************************/

/**
 * Interface for a parameter, a parameter without a known name.
 */

public interface ParameterIF extends ArgIF {

    //Public Constants

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/ParameterIF.java#2 $";

    //Options

    /**
     * Retrieves the parameter current or default value.<br>
     * <br>
     * The value returned by this method is either the value taken
     * during parsing the command-line or, if no value has been set,
     * the default value.<br>
     * <br>
     *
     * @return  the parameter current or default value
     */
    public String getValue();

//...............................................................

    /**
     * Provides means to set the value of this parameter.<br>
     * <br>
     *
     * @param _value the new value
     */
    public void setValue(String _value);

//...............................................................

    /**
     * Indicates whether a value has been set or not.<br>
     * <br>
     *
     * @return  indicates whether the parameter contains a
     *                   value or not
     */
    public boolean isSet();

//...............................................................

    /**
     * Indicates whether the parameter is optional ot not.<br>
     * <br>
     * an optional parameter has '[' and ']' around name
     */
    public boolean isOptional();

//...............................................................

    /**
     * Sets current index in parse string.<br>
     * <br>
     *
     * @param index the current index in parse string
     */
    public void setIndex(int index);

//...............................................................

    /**
     * Returns current index in parse string.<br>
     * <br>
     *
     * @return
     *           the current index in parse string
     */
    public int getIndex();

//...............................................................

    /**
     * Internal method to write help text.<br>
     * <br>
     *
     * @param msg previous message
     * @param ident1 short identation
     * @param ident2 long identation
     */
    public void writeHelpAppend(List msg, String ident1, String ident2);

    /**
     * Checks the current value against the filter.<br>
     * <br>
     * If no filter has been assigned, T will be returned.<br>
     * <br>
     *
     * @return T if current value IS valid, otherwise F
     */
    public boolean hasValidValue();

//...............................................................

    /**
     * Returns whether the given value is allowed in the filter .<br>
     * <br>
     *
     * @param value value to query
     *
     * @return defines whether value is valid (accepted) in filter
     */
    public boolean isAllowedValue(String value);

//...............................................................

    /**
     * Adds an array of strings to the allowed values.<br>
     * <br>
     *
     * @param vals the values to add
     */
    public void addAllowedValues(String[] vals);

//...............................................................

    /**
     * Sets the regular expression allowed values must match.<br>
     * <br>
     *
     * @param regex the regular expression
     */
    public void addValueRegex(String regex);

}
