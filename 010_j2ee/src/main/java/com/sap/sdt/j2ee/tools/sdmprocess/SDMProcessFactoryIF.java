package com.sap.sdt.j2ee.tools.sdmprocess;

/**
 * Creates SDMProcessCallIF instances. Each implementation decides which SDMProperties values it
 * reads.
 */
public interface SDMProcessFactoryIF {
 
    /** Identifies the version of the file in version control. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sdmprocess/SDMProcessFactoryIF.java#1 $";

    /**
     * Creates an instance of a SDMProcessCallIF.
     * @param properties the properties specific for the SDMProcessCallIF
     * @return SDMProcessCallIF
     */
    public SDMProcessCallIF createSDMProcessCall(SDMProperties properties);

}
