/*
 * Common view of a database descriptor: its name, schema and driver files, plus an XML form and a
 * way to write that form to a file.
 */
package com.sap.sdt.db.dmtif.desc;

import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

public interface DescriptorIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/desc/DescriptorIF.java#1 $";

    public String getName();
    
    public String getSchemaName();
    
    public File[] getDriverLocation();
    
    public XMLElementIF serialize();

    public void save(File toFile) throws SaveDescriptorException;
    
}
