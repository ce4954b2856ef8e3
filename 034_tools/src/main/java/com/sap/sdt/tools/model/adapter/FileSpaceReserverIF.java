package com.sap.sdt.tools.model.adapter;

/**
 * Interface represents "space reserved", to be used with files, that must persist in filesystem or
 * directory.
 */
public interface FileSpaceReserverIF {

    /**
     * Name of configuration file (resides in DMF root directory.)
     */
    public static final String DMF_RESERVE_CONFIG_FILENAME = "DMFReserveConfig.xml";

    /**
     * Name of the root element of DMFReserveConfig.xml file
     */
    public static final String ELEMENT_DMF_RESERVE_CONFIG = "DMFReserveConfiguration";

    /**
     * XML Element containing information about multiply factor property
     */
    public static final String ELEMENT_DMF_RESERVE_MULTIPLY_FACTOR = "DMFReserveMultiplyFactor";

    /**
     * XML Element containing information about reserved file name property
     */
    public static final String ELEMENT_DMF_RESERVE_FILENAME = "DMFReserveFileName";

    /**
     * XML Element containing information about min initial size property
     */
    public static final String ELEMENT_DMF_RESERVE_INITIAL_SIZE_MB = "DMFReserveMinInitialSizeMB";

    /**
     * Default size of the reserved space
     */
    public static final long DEFAULT_INITIAL_SIZE_MB = 50L;

    /**
     * Default multiply factor used for the reserved space size calculation
     */
    public static final long DEFAULT_SPACE_MULTIPLY_FACTOR = 4L;

    /**
     * Default name of the reserved space file
     */
    public static final String DEFAULT_RESERVED_SPACE_FILE_NAME = ".RESERVED.DMF";

    /**
     * Reserves space
     * 
     * @throws FreeSpaceReserveException
     *             indicates problem when reserving space
     */
    public abstract void reserveSpace() throws FreeSpaceReserveException;

    /**
     * Frees reserved space
     * 
     * @return true, if space freed, false otherwise
     */
    public abstract boolean freeReservedSpace();
}
