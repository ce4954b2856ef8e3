package com.sap.sdt.db.dmtif.desc;

import java.io.File;

/**
 * Read access to OpenSQL settings. File values are returned as parsed or set; only check()
 * verifies that some of them exist.
 */
public interface OpenSqlDescriptorIF extends DescriptorIF {

    /** RCS VERSION INFORMATION */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/desc/OpenSqlDescriptorIF.java#1 $";
    
    /**
     * Returned as stored; only check() requires it to be non-null.
     */
    public String getSystemId();
    
    /** Get the data source.
     * 
     * @return the data source
     */
    public String getDataSource();
    
    /** Get the secstore file.
     * 
     * @return the secstore file
     */
    public File getSecStoreFile();
    
    /** Get the secstore key file.
     * 
     * @return the secstore key file
     */
    public File getSecStoreKeyFile();
    
    /** Get the secstore library.
     * 
     * @return the secstore library
     */
    public File getSecStoreLib();

}
