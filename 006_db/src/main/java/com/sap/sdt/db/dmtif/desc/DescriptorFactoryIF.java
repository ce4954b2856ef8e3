/*
 * Declares how descriptors are obtained for each of the two kinds: built from values, read from an
 * XML file, or read from an element that is already parsed. File-based methods report problems as
 * InvalidDescriptorException, and element-based ones report them as WrongSyntaxException.
 */
package com.sap.sdt.db.dmtif.desc;

import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

public interface DescriptorFactoryIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/desc/DescriptorFactoryIF.java#1 $";
    
    /**
     * Returns an OpenSQL descriptor that holds the given values as passed, without validating
     * them.
     */
    public OpenSqlDescriptorIF getOpenSqlDescriptor(String name, 
                                                    File[] driverLocation, 
                                                    String systemId, 
                                                    String dataSource,
                                                    String schemaName,
                                                    File secStoreFile, 
                                                    File secStoreKeyFile, 
                                                    File secStoreLib);
    
    /**
     * Same for NativeSQL: the user, password, URL and driver class are stored as passed.
     */
    public NativeSqlDescriptorIF getNativeSqlDescriptor(String name, 
                                                        File[] driverLocation, 
                                                        String schemaName,
                                                        String user,
                                                        String password, 
                                                        String connectionURL, 
                                                        String driverClassName);
    
    /**
     * In DescriptorFactory the file must exist and hold a DatabaseDescriptor whose first child is
     * OpenSQL.
     */
    public OpenSqlDescriptorIF getOpenSqlDescriptor(File xmlFile) throws InvalidDescriptorException;

    public OpenSqlDescriptorIF getOpenSqlDescriptor(XMLElementIF rootElem) throws WrongSyntaxException;

    public NativeSqlDescriptorIF getNativeSqlDescriptor(File xmlFile) throws InvalidDescriptorException;

    public NativeSqlDescriptorIF getNativeSqlDescriptor(XMLElementIF rootElem) throws WrongSyntaxException;
    
}
