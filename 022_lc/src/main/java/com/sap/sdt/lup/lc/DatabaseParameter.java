package com.sap.sdt.lup.lc;

/**
 * Value holder for one lc-parameter entry. All fields are set only in the constructor.
 */
public class DatabaseParameter implements DatabaseParameterIF {
    private String name;
    private String deprecatedName;
    private String value;
    private String compare;
    private String detect;
    private String dbcontext;
    private String lmcontext;
    private String fixedVersion;
    private String fixedValue;

    /**
     * Constructor
     * 
     * @param name
     * @param deprecatedName
     * @param value
     * @param compare
     * @param detect
     * @param dbcontext
     * @param lmcontext
     * @param fixedVersion
     * @param fixedValue
     */
    public DatabaseParameter(final String name, final String deprecatedName, final String value, final String compare,
            final String detect, final String dbcontext, final String lmcontext, final String fixedVersion,
            final String fixedValue) {
        super();
        this.name = name;
        this.deprecatedName = deprecatedName;
        this.value = value;
        this.compare = compare;
        this.detect = detect;
        this.dbcontext = dbcontext;
        this.lmcontext = lmcontext;
        this.fixedVersion = fixedVersion;
        this.fixedValue = fixedValue;
    }

    // - - - Implemented Interface - - -

    /**
     * Gets parameter name
     * 
     * @return {@link String}
     */
    public String getName() {
        return name;
    }

    /**
     * Gets deprecated name of the parameter
     * 
     * @return {@link String}
     */
    public String getDeprecatedName() {
        return deprecatedName;
    }

    /**
     * Gets expected parameter value
     * 
     * @return {@link String}
     */
    public String getValue() {
        return value;
    }

    /**
     * Gets compare
     * 
     * @return {@link String}
     */
    public String getCompare() {
        return compare;
    }

    /**
     * Gets detect
     * 
     * @return {@link String}
     */
    public String getDetect() {
        return detect;
    }

    /**
     * Gets db context
     * 
     * @return {@link String}
     */
    public String getDbcontext() {
        return dbcontext;
    }

    /**
     * Gets LM context
     * 
     * @return {@link String}
     */
    public String getLmcontext() {
        return lmcontext;
    }

    /**
     * Gets fixed version
     * 
     * @return {@link String}
     */
    public String getFixedVersion() {
        return fixedVersion;
    }

    /**
     * Gets fixed value
     * 
     * @return {@link String}
     */
    public String getFixedValue() {
        return fixedValue;
    }

    /**
     * Generates the necessary output data string for logging
     * 
     * @return {@link String} of all parameter member variables
     */
    public String getLogOutput() {
        // Output is a quoted, comma-separated list. The fixedVersion/fixedValue pair is appended
        // only when hasFixed is true.
        if (hasFixed()) {
            return "'" + name + "','" + deprecatedName + "','" + value + "','" + compare + "','" + detect + "','"
            + dbcontext + "','" + lmcontext + "','" + fixedVersion + "','" + fixedValue + "'";
        } else {
            return "'" + name + "','" + deprecatedName + "','" + value + "','" + compare + "','" + detect + "','"
            + dbcontext + "','" + lmcontext + "'";
        }
    }

    /**
     * Checks whether fixed data are available
     * 
     * @return {@link Boolean}
     */
    public boolean hasFixed() {

        // Both fields must be non-null; DatabaseParameterList supplies "" when the attributes are
        // absent. Returns true if either one is non-empty.
        if (fixedVersion.equals("") && fixedValue.equals("")) {
            return false;
        }
        return true;
    }

} // DatabaseParameter
