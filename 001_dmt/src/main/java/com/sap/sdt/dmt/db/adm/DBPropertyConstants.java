/*
 * Two property key strings for platform and descriptor directories, inherited as plain constants
 * by the platform manager, which implements this interface.
 */
package com.sap.sdt.dmt.db.adm;

public interface DBPropertyConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBPropertyConstants.java#1 $";

    public static final String P_DBPLATFORMDIR = "db.platform.directory";
    public static final String P_DBDESCRIPTORDIR = "db.descriptor.directory";
    
}
