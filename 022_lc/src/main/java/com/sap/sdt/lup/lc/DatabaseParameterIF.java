package com.sap.sdt.lup.lc;

/**
 * Read-only view of one database parameter definition as read from the lc-parameter XML
 * attributes.
 */
public interface DatabaseParameterIF {
    /**
     * Gets parameter name
     * 
     * @return {@link String}
     */
    public abstract String getName();

    /**
     * Gets deprecated name
     * 
     * @return {@link String}
     */
    public abstract String getDeprecatedName();

    /**
     * Gets value
     * 
     * @return {@link String}
     */
    public abstract String getValue();

    /**
     * Gets compare
     * 
     * @return {@link String}
     */
    public abstract String getCompare();

    /**
     * Gets detect
     * 
     * @return {@link String}
     */
    public abstract String getDetect();

    /**
     * Gets db context
     * 
     * @return {@link String}
     */
    public abstract String getDbcontext();

    /**
     * Gets lm context
     * 
     * @return {@link String}
     */
    public abstract String getLmcontext();

    /**
     * Gets fixed version
     * 
     * @return {@link String}
     */
    public abstract String getFixedVersion();

    /**
     * Gets fixed value
     * 
     * @return {@link String}
     */
    public abstract String getFixedValue();

    /**
     * Gets log output of db parameter
     * 
     * @return {@link String}
     */
    public abstract String getLogOutput();

    /**
     * Checks whether fixed values are given
     * 
     * @return {@link Boolean}
     */
    public abstract boolean hasFixed();

} // DatabaseParameterIF
