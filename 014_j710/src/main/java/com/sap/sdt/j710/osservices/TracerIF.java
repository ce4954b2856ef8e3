package com.sap.sdt.j710.osservices;

/**
 * TracerIF for trace formatting and categories, this one is used as a central
 * interface to all constants/variables which are used inside javatrace calls
 */
public interface TracerIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/osservices/TracerIF.java#1 $";
    /**
     * {0} is the file being backed up and {1} is the backup location.
     */
    static final String OSSERVICES_700_TRC_01            ="File {0} will be backed up to {1}";
}
