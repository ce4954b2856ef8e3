package com.sap.sdt.util.arg;

import com.sap.sdt.util.string.StringFilter;

import java.util.List;

/* RCSINFO****************************************************
 * $Source: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/Option.java $
 * $Revision: #2 $
 * $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/Option.java#2 $
 **********************************************************/

/**
 * Command-line option consisting of a name followed by a value.<br>
 * <br>
 * The option token is composed of a dash and the name, followed immediately
 * by an equal and the value. Without an equal the value is "true".<br>
 * <br>
 * Example: "-f=filename" <br>
 * <br>
 * The option can be filtered via the methods which manipulate the internal StringFilter
 * object. It has an optional description used for help messages.<br>
 * <br>
 */
public class Option extends AbstractArg implements OptionIF {

    //Public Constants

    public static final String RCSINFO
        = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/Option.java#2 $";

    //Private Constants

    private static final char MINUS = '-';
    //char indicating start of option

    private static final char EQUAL = '=';
    //char separating value from name

    private static final String TRUE_STR = "true";
    //"true" string value

    private static final String FALSE_STR = "false";
    //"false" string value

//  Construction
//...............................................................

    /**
     * Constructor.<br>
     * <br>
     */
    public Option() {
    }

//...............................................................

    /**
     * Constructor.<br>
     * <br>
     *
     * @param name
     *          name of Option
     */
    public Option(String name) {
        super(name);
    }

//...............................................................

    /**
     * Constructor.<br>
     * <br>
     *
     * @param name
     *          name of Option
     * @param defVal
     *          default value
     */
    public Option(String name, boolean defVal) {
        super(name);
        // A boolean default also marks the option boolean, so the help line shows "[='bool']" and
        // isSet compares the value against "true".
        setDefaultValue(defVal);
    }

//...............................................................

    /**
     * Constructor.<br>
     * <br>
     *
     * @param name
     *          name of Option
     * @param defVal
     *          default value
     */
    public Option(String name, String defVal) {
        super(name);
        // A string default never marks the option boolean, even when it is "true"; only setValue
        // inspects the text.
        setDefaultValue(defVal);
    }

//...............................................................

    /**
     * Constructor.<br>
     * <br>
     *
     * @param name
     *          name of Option
     * @param defVal
     *          default value
     * @param desc
     *          description
     */
    public Option(String name, boolean defVal, String desc) {
        // A single description is wrapped in a one-element array. A null description stays in the
        // array and is later appended as the text "null".
        super(name, new String[]{desc});
        setDefaultValue(defVal);
    }

//...............................................................

    /**
     * Constructor.<br>
     * <br>
     *
     * @param name
     *          name of Option
     * @param defVal
     *          default value
     * @param desc
     *          description
     */
    public Option(String name, String defVal, String desc) {
        super(name, new String[]{desc});
        setDefaultValue(defVal);
    }

//...............................................................

    /**
     * Constructor.<br>
     * <br>
     *
     * @param name
     *          name of Option
     * @param defVal
     *          default value
     * @param desc
     *          description
     */
    public Option(String name, boolean defVal, String[] desc) {
        super(name, desc);
        setDefaultValue(defVal);
    }

//...............................................................

    /**
     * Constructor.<br>
     * <br>
     *
     * @param name
     *          name of Option
     * @param defVal
     *          default value
     * @param desc
     *          description
     */
    public Option(String name, String defVal, String[] desc) {
        super(name, desc);
        setDefaultValue(defVal);
    }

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
     * If the option name is already set, the name will _not_ be overwritten.
     * It will only be compared against the name in the incoming buffer. If the
     * names are identical the value is set. If the names are different, the
     * parsing is immediately stopped without setting the value. If the
     * option name is not set it will be extracted from the buffer and the
     * value will be set accordingly.<br>
     * <br>
     *
     * @param  inBuffer
     *           input buffer to be parsed
     */
    public void parse(String inBuffer) {
        //parse if .length>0 and retrieve sub-parts
        if (inBuffer == null) {
            // A null token leaves both the name and the value unchanged.
            return;
        }
        String buffer = inBuffer.trim();
        if (buffer.length() <= 0) {
            // A blank or whitespace-only token is ignored in the same way.
            return;
        }
        int offs = 0;
        if (buffer.charAt(offs) == MINUS) {
            // Only one leading dash is dropped, so "--f" yields the name "-f", which will not
            // match an option named "f".
            offs++;
        }
        // Only the first equal sign splits the token, so later ones stay in the value: "-f=a=b"
        // gives name "f" and value "a=b", and "-f=" gives an empty value.
        int eqPos = buffer.indexOf(EQUAL);
        String name = null;
        String value = null;
        if (eqPos < 0) {
            //no equal --> boolean flag
            name = buffer.substring(offs, buffer.length());
            // A bare flag such as "-verbose" is stored as "true" and goes through setValue, so the
            // option becomes boolean.
            value = TRUE_STR;
        } else {
            //value expected
            name = buffer.substring(offs, eqPos);
            value = buffer.substring(eqPos + 1, buffer.length());
        }
        //check names
        if (getName() != null) {
            //compare
            if (!name.equals(getName())) {
                //incorrect name --> stop here
                return;
            }
            //set the value
            setValue(value);
        } else {
            //name was not set --> set name
            setName(name);
            //set value
            setValue(value);
        }
    }

//Options

    /**
     * Retrieves the option value.<br>
     * <br>
     * The value returned by this method is either the value specified on
     * the command-line or, if none was set, the value set by
     * setDefaultValue() (command-line wins over default value).<br>
     * <br>
     *
     * @return
     *           the option value or default value, null if neither is set
     */
    public String getValue() {
        // An explicit value wins even when it is empty; the default is used only while no value
        // has been set.
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

//...............................................................

    /**
     * Provides means to set the value of this option.<br>
     * <br>
     * If the value is one of "true" or "false" (ignoring case) the option
     * is marked boolean and the value is stored in lower case.<br>
     * <br>
     *
     * @param _value the new value
     */
    public void setValue(String _value) {
        //handle booleans of syntax "-opt" and "-opt=true" / "-opt=false"
        booleanValue = _value.equalsIgnoreCase(TRUE_STR)
            || _value.equalsIgnoreCase(FALSE_STR);
        // The flag is recomputed on every call, so a non-boolean text clears a boolean flag that
        // an earlier boolean default set. The argument must not be null, since equalsIgnoreCase is
        // called on it.
        if (booleanValue) {
            // Booleans are stored in lower case, so "TRUE" becomes "true"; isSet relies on that
            // exact spelling.
            value = _value.toLowerCase();
        } else {
            value = _value;
        }
    }

//...............................................................

    /**
     * Provides means to set the value of this option.<br>
     * <br>
     * Similar function as setValue(String) but boolean-like.
     *
     * @param val the new value
     */
    public void setValue(boolean val) {
        //do not check flag. this is already boolean!
        booleanValue = true;
        //set value
        value = val ? TRUE_STR : FALSE_STR;
    }

//...............................................................

    // the value ...................

    private String value = null;
    /**
     * One flag is shared by the value and the default; whichever setter ran last decides it.
     */
    private boolean booleanValue = false;

//...............................................................

    /**
     * Returns the default value of the option.<br>
     * <br>
     *
     * @return the default value of the option
     */
    public String getDefaultValue() {
        return defaultValue;
    }

//...............................................................

    /**
     * Set the default value of the option.<br>
     * <br>
     *
     */
    public void setDefaultValue(String _value) {
        defaultValue = _value;
    }

//...............................................................

    /**
     * Set the default value of the option.<br>
     * <br>
     *
     */
    public void setDefaultValue(boolean _value) {
        booleanValue = true;
        defaultValue = _value ? TRUE_STR : FALSE_STR;
    }

//...............................................................

    //default value

    private String defaultValue = null;

//...............................................................

    /**
     * Indicates whether the option is set or not.<br>
     * <br>
     * Only a value set explicitly counts, the default value is ignored.
     * For a boolean option the value must also be "true".<br>
     * <br>
     *
     * @return
     *           indicates whether the option is set or not
     */
    public boolean isSet() {
        if (value == null) {
            return false;
        }
        // For a boolean option, "-f=false" counts as not set. Any other explicit value, including
        // "", counts as set. The default is never considered.
        return booleanValue ? value.equals(TRUE_STR) : true;
    }

//...............................................................

    /**
     * Returns a boolean indicating the boolean property of the option.<br>
     * <br>
     * The boolean property is set when a boolean value or default value
     * has been assigned, or a textual value of "true" or "false".
     *
     * @return
     *           a boolean indicating the boolean property
     *           of the option
     */
    public boolean isBoolean() {
        return booleanValue;
    }

//...............................................................

    /**
     * Checks the current value against the filter.<br>
     * <br>
     * If no filter has been assigned, T will be returned.<br>
     * <br>
     *
     * @return T if current value IS valid, otherwise F
     */
    public boolean checkValue() {
        // Only the explicit value is checked, not the default; an option that was never set passes
        // null to the filter.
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
            // Without a filter every value, null included, is accepted.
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
            // The filter is created on the first restriction. Allowed values and the regex then
            // share the same filter.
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
        // The line is built as ident1, '-', the name, then "='val'" or "[='bool']". Only the
        // length of ident2 sets the column where the description starts. Example: ident1 "  " and
        // name "f" give "  -f='val'" (10 chars); with a 12-char ident2, 2 spaces are padded before
        // the description.
        StringBuffer line = new StringBuffer();
        String[] desc = null;
        line.append(ident1);
        line.append(MINUS);
        line.append(getName());
        //handle boolean value
        if (isBoolean()) {
            //boolean
            line.append("[='bool']");
        } else {
            //value
            line.append("='val'");
        }
        // The description array must not be null, because its length is read below.
        desc = getDescription();
        if (line.length() <= ident2.length()) {
            //pad up to ident2
            while (line.length() < ident2.length()) {
                line.append(' ');
            }
        } else {
            //append and reset
            msg.add(line.toString());
            line = new StringBuffer();
            line.append(ident2);
        }
        //append the first description
        if (desc.length > 0) {
            // An empty description array still emits the head line, just with nothing after the
            // padding.
            line.append(desc[0]);
        }
        msg.add(line.toString());
        //add any more lines of description
        for (int descInx = 1; descInx < desc.length; descInx++) {
            line = new StringBuffer();
            line.append(ident2);
            line.append(desc[descInx]);
            msg.add(line.toString());
        }
    }

}
