package com.sap.sdt.util.arg;

import java.util.List;

/* RCSINFO****************************************************
 * $Source: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/OptionIF.java $
 * $Revision: #2 $
 * $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/OptionIF.java#2 $
 **********************************************************/

/**
 * Interface for an option, a parameter with a known name.
 */

public interface OptionIF extends ArgIF {

    //Public Constants

    public static final String RCSINFO
        = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/OptionIF.java#2 $";

    //Methods

    /**
     * Used to set name and value of the option when parsing command-line.
     * Trims leading and trailing whitespaces of inBuffer. If trimmed string
     * length > 0 checks whether leading character is '-'. If it is the first
     * character of the string is skipped. After that characters up to first
     * equal are used as name and the reminder of the string after the equal
     * sign is used as value. If string does not contain an equal, the
     * value is set to "true".<br>
     * <br>
     *
     * @param  buffer
     *           input buffer to be parsed
     */
    public void parse(String buffer);

    //Options

    /**
     * Retrieves the option value.<br>
     * <br>
     * The value returned by this method is either the value specified on
     * the command-line or, if none was set, the default value
     * (command-line wins over default value).<br>
     * <br>
     *
     * @return
     *           the option value or default value
     */
    public String getValue();

//...............................................................

    /**
     * Provides means to set the value of this option.<br>
     * <br>
     *
     * @param _value the new value
     */
    public void setValue(String _value);

//...............................................................

    /**
     * Provides means to set the value of this option.<br>
     * <br>
     * Similar function as setValue(String) but boolean-like.
     *
     * @param val the new value
     */
    public void setValue(boolean val);

//...............................................................

    /**
     * Indicates whether the option is set or not.<br>
     * <br>
     *
     * @return
     *           indicates whether the option is set or not
     */
    public boolean isSet();

//...............................................................

    /**
     * Returns a boolean indicating the boolean property of the option.<br>
     * <br>
     *
     * @return
     *           a boolean indicating the boolean property
     *           of the option
     */
    public boolean isBoolean();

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
    public boolean checkValue();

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
