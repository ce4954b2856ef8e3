/*
 * Read access to the NativeSQL connection fields, added to the common descriptor view.
 */
package com.sap.sdt.db.dmtif.desc;

public interface NativeSqlDescriptorIF extends DescriptorIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/desc/NativeSqlDescriptorIF.java#1 $";
    
    public String getUser();
    public String getPassword();
    public String getConnectionURL();
    public String getDriverClassName();

}
