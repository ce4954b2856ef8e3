/*
 * Holds the map keys that BootstrapComponentHandler.handle reads and buildParams fills, plus the
 * component name and vendor that accept matches.
 */
package com.sap.sdt.j2ee.tools.bootstrap;

/**
 * Parameter keys and names used by the bootstrap component handler.
 */
public interface BootstrapComponentHandlerIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/bootstrap/BootstrapComponentHandlerIF.java#1 $";

    public final static String BOOTSTTRAP_TARGET_LOCATION = "bootstrap.target.loc";
    public final static String BOOTSTTRAP_ARCHIVE = "bootstrap.archive";
    public final static String BOOTSTTRAP_SDA_COMPONENT = "bootstrap.sda.arhive";
    public final static String TEMP_COMPONENT_LOCATION = "temp.loc";
    /**
     * Together with SAP_VENDOR, identifies the one component accept takes.
     */
    public final static String BOOTSTRAP_OFFLINE_COMPONENT = "bootstrap.sda";

    public final static String SAP_VENDOR = "sap.com";
}
