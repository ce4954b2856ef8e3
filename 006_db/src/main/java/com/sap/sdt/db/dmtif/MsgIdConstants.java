package com.sap.sdt.db.dmtif;

/**
 * Common identifier used by this package
 *
 */
public interface MsgIdConstants {
    //-------------------------------------------------------------------------
    static final String RCSINFO =
                "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/MsgIdConstants.java#1 $";
    //-------------------------------------------------------------------------
    // Constants
    //-------------------------------------------------------------------------
    /**
     * prefix of the message identifiers of this plugin
     */
    final String PDMTIF = "msg.db.dmtif.";
   
    // message identifiers of this plugin
    
    /**
     * Unknown DMT command
     */
    public static final String MDMTIF_E001 = PDMTIF + "E001";
    // parameters: cmd
   
    /**
     * Unsupported property <code>UseCasePrefix</code>
     */
    public static final String MDMTIF_E002 = PDMTIF + "E002";
    // parameters: --
   
    /**
     * execution without execution id
     */
    public static final String MDMTIF_E003 = PDMTIF + "E003";
    // parameters: --

    /**
     * incomplete descriptor
     */
    public static final String MDMTIF_E004 = PDMTIF + "E004";
    // parameters: dName, dType, tagName
    
    /**
     * UseCase could not be accessed
     */
    public static final String MDMTIF_E005 = PDMTIF + "E005";
    // parameters: exceptionMessage
   
    /**
     * running SQL query failed
     */
    public static final String MDMTIF_E006 = PDMTIF + "E006";
    // parameters: --
    
    /**
     * can't load driver classes from files
     */
    public static final String MDMTIF_E007 = PDMTIF + "E007";
    // parameters: filez[]
    
    /**
     * Unexpected DMT code
     */
    public static final String MDMTIF_E010 = PDMTIF + "E010";
    // parameters: code
   
    
    /**
     * Unable to create XML element
     */
    public static final String MDMTIF_0001 = PDMTIF + "0001";
    // parameters: xName
    
    /**
     * Descriptor not written
     */
    public static final String MDMTIF_0002 = PDMTIF + "0002";
    // parameters: dName, dType
    
    /**
     * set parameter
     */
    public static final String MDMTIF_0003 = PDMTIF + "0003";
    // parameters: name value
    
    /**
     * result of query
     */
    public static final String MDMTIF_0004 = PDMTIF + "0004";
    // parameters: columnValues[]
    
    /**
     * driver jar file not accessible
     */
    public static final String MDMTIF_0005 = PDMTIF + "0005";
    // parameters: fileArray
    
    /**
     * some driver jar files can not be accessed
     */
    public static final String MDMTIF_0006 = PDMTIF + "0006";
    // parameters: fileArray
    
    /**
     * Fetching the free space informations failed
     */
    public static final String MDMTIF_0007 = PDMTIF + "0007";
    // parameters: --
    
    /**
     * Tried to read the free space but that failed
     */
    public static final String MDMTIF_0008 = PDMTIF + "0008";
    // parameters: --
   
    public static final String MDMTIF_0009 = PDMTIF + "0009";
    // parameters: --
}
