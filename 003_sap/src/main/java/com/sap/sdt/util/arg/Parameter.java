package com.sap.sdt.util.arg;

import com.sap.sdt.util.string.StringFilter;

import java.util.List;

/* RCSINFO****************************************************
 * $Source: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/Parameter.java $
 * $Revision: #2 $
 * $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/Parameter.java#2 $
 **********************************************************/


/**
 * Class to handle a single command-line parameter.
 * The parameter can be filtered via the methods to manipulate
 * the inner StringFilter object. It has an optional description used for help messages.<br>
 * <br>
 * The parameter returns the default value if one is specified and no concrete
 * value has been set.<br>
 * <br>
 * The method indicating availability of a value is isSet().<br>
 * <br>
 */

public class Parameter extends AbstractArg implements ParameterIF {

    //Public Constants

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/Parameter.java#2 $";

//  Construction
//...............................................................

    /**
     * Constructor.<br>
     * <br>
     */
    public Parameter() {
    }

//...............................................................

    /**
     * Constructor.<br>
     * <br>
     * @param name
     *          name of Parameter
     */
    public Parameter(String name) {
        // setName only acts on a bracketed name: "[file]" becomes "file" and marks the parameter
        // optional. A plain name stays as the super constructor left it.
        super(name);
        setName(name);
    }

//...............................................................

    /**
     * Constructor.<br>
     * <br>
     * @param name
     *          name of Parameter
     * @param _optional
     *          flag denoting whether the parameter is optional
     */
    public Parameter(String name, boolean _optional) {
        // The constructors that take an optional flag never call setName. Brackets stay in the
        // name, and optionality comes only from the argument.
        super(name);
        optional = _optional;
    }

//...............................................................

    /**
     * Constructor.<br>
     * <br>
     * @param name
     *          name of Parameter
     * @param desc
     *          description
     */
    public Parameter(String name, String desc) {
        super(name, new String[]{desc});
        setName(name);
    }

//...............................................................

    /**
     * Constructor.<br>
     * <br>
     * @param name
     *          name of Parameter
     * @param desc
     *          description
     */
    public Parameter(String name, String[] desc) {
        super(name, desc);
        setName(name);
    }

//...............................................................

    /**
     * Constructor.<br>
     * <br>
     * @param name
     *          name of Parameter
     * @param _optional
     *          flag denoting whether the parameter is optional
     * @param desc
     *          description
     */
    public Parameter(String name, boolean _optional, String desc) {
        super(name, new String[]{desc});
        optional = _optional;
    }

//...............................................................

    /**
     * Constructor.<br>
     * <br>
     * @param name
     *          name of Parameter
     * @param _optional
     *          flag denoting whether the parameter is optional
     * @param desc
     *          description
     */
    public Parameter(String name, boolean _optional, String[] desc) {
        super(name, desc);
        optional = _optional;
    }

//...............................................................

    /**
     * Set name of parameter and determine optional flag.<br>
     * <br>
     * If name parameter begins with '[' and ends with ']'
     * the name will be set as all characters between them
     * and the whole parameter will be marked optional.<br>
     * <br>
     */
    public void setName(String arg) {
        //return if something strange happens
        if ((arg == null) || (arg.length() == 0)) {
            // A null or empty name is ignored. A name without both brackets is ignored as well and
            // never reaches super.setName.
            return;
        }
        //check bracket
        if ((arg.charAt(0) == '[') && (arg.charAt(arg.length() - 1) == ']')) {
            //bracket found --> set name correctly
            super.setName(arg.substring(1, arg.length() - 1));
            //set optional flag
            optional = true;
        }
    }

    //Options

    /**
     * Retrieves the parameter current or default value.<br>
     * <br>
     * The value returned by this method is either the value taken
     * during parsing the command-line or, if no value has been set,
     * the default value.<br>
     * <br>
     *
     * @return  the parameter current or default value, null if neither is set
     */
    public String getValue() {
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

//...............................................................

    /**
     * Provides means to set the value of this parameter.<br>
     * <br>
     *
     * @param _value the new value
     */
    public void setValue(String _value) {
        // Passing null clears the value again, so isSet becomes false and getValue falls back to
        // the default.
        value = _value;
    }

    // the value ...................

    private String value = null;

//...............................................................

    /**
     * Sets current index in parse string.<br>
     * <br>
     *
     * @param inx the current index in parse string
     */
    public void setIndex(int inx) {
        // The index is only stored here; nothing in this class reads it.
        index = inx;
    }

//...............................................................

    /**
     * Returns current index in parse string.<br>
     * <br>
     *
     * @return
     *           the current index in parse string
     */
    public int getIndex() {
        return index;
    }

//...............................................................
    // parse index variable ...........

    private int index = 0;

//...............................................................

    /**
     * Returns the default value of the parameter.<br>
     * <br>
     *
     * @return the default value of the parameter
     */
    public String getDefaultValue() {
        return defaultValue;
    }

//...............................................................

    /**
     * Set the default value of the parameter.<br>
     * <br>
     *
     */
    public void setDefaultValue(String _value) {
        defaultValue = _value;
    }

//...............................................................

    //default value

    private String defaultValue = null;

//...............................................................

    /**
     * Indicates whether a value has been set or not.<br>
     * <br>
     * The default value is not taken into account.<br>
     * <br>
     *
     * @return  indicates whether the parameter contains a
     *                   value or not
     */
    public boolean isSet() {
        // Only an explicit value counts. A parameter that has only a default reports false.
        return value != null;
    }

//...............................................................

    /**
     * Indicates whether the parameter is optional ot not.<br>
     * <br>
     * an optional parameter has '[' and ']' around name
     */
    public boolean isOptional() {
        return optional;
    }

//...............................................................

    /**
     * Holds optional value of the parameter - true if the parameter is optional.<br>
     * <br>
     */
    private boolean optional = false;

    /**
     * Checks the current value against the filter.<br>
     * <br>
     * If no filter has been assigned, T will be returned.<br>
     * <br>
     *
     * @return T if current value IS valid, otherwise F
     */
    public boolean hasValidValue() {
        // Only the explicit value is checked; an unset parameter passes null to the filter.
        return isAllowedValue(value);
    }

//...............................................................

    /**
     * Returns whether the given value is allowed in the filter .<br>
     * <br>
     *
     * @param value value to query
     *
     * @return defines whether value is valid (accepted) in filter
     */
    public boolean isAllowedValue(String value) {
        if (filter == null) {
            // Without a filter every value is accepted.
            return true;
        }
        return filter.isAllowed(value);
    }

//...............................................................

    /**
     * Adds an array of strings to the allowed values.<br>
     * <br>
     *
     * @param vals the values to add
     */
    public void addAllowedValues(String[] vals) {
        if (filter == null) {
            // The filter is created on the first restriction; later calls add to the same filter.
            filter = new StringFilter();
        }
        filter.addAllowed(vals);
    }

//...............................................................

    /**
     * Sets the regular expression allowed values must match.<br>
     * <br>
     *
     * @param regex the regular expression
     */
    public void addValueRegex(String regex) {
        if (filter == null) {
            filter = new StringFilter();
        }
        filter.setRegex(regex);
    }

    private StringFilter filter = null;

    /**
     * Internal method to write help text.<br>
     * <br>
     *
     * @param msg previous message
     * @param ident1 short identation
     * @param ident2 long identation
     */
    public void writeHelpAppend(List msg, String ident1, String ident2) {
        //prerequisits
        if (msg == null) {
            // Unlike Option, a null message list is tolerated and produces no help text.
            return;
        }
        StringBuffer line = new StringBuffer();
        String[] desc = null;
        boolean optPrinted = false;
        int inx = 0;
        line.append(ident1);
        line.append(getName());
        desc = getDescription();
        // The name (without a dash) is padded to the width of ident2. If it is wider, it goes on
        // its own line and the description starts on the next line.
        if (line.length() <= ident2.length()) {
            while (line.length() < ident2.length()) {
                line.append(' ');
            }
        } else {
            msg.add(line.toString());
            line = new StringBuffer();
            line.append(ident2);
        }
        // "(opt)" goes inline only for exactly one description line and while the line is under 75
        // chars. It is glued to the text with no space, e.g. "(opt)Input file".
        if (optional && (desc.length == 1) && (line.length() < 75)) {
            line.append("(opt)");
            optPrinted = true;
        }
        if (desc.length > 0) {
            line.append(desc[0]);
        }
        msg.add(line.toString());
        for (inx = 1; inx < desc.length; inx++) {
            line = new StringBuffer();
            line.append(ident2);
            line.append(desc[inx]);
            msg.add(line.toString());
        }
        // Otherwise, optionality is reported on a separate line after all description lines.
        if (optional && !optPrinted) {
            line = new StringBuffer();
            line.append(ident2);
            line.append("(The parameter is optional.)");
            msg.add(line.toString());
        }
    }

}
