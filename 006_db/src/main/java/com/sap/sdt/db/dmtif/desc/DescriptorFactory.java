/*
 * Creates descriptors either from explicit values or from stored XML. The value-based methods
 * construct a descriptor by name and set each field through the protected setters. The file-based
 * methods check that the file exists, parse it and hand the root element to a descriptor
 * constructor, turning any DiagException into an InvalidDescriptorException that names the file.
 * getDescriptor chooses the concrete class by looking at the root's first child.
 */
package com.sap.sdt.db.dmtif.desc;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

public class DescriptorFactory implements DescriptorFactoryIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/desc/DescriptorFactory.java#1 $";
    
    /**
     * No validation happens here; null or missing values are caught only when check is called on
     * the result.
     */
    public OpenSqlDescriptorIF getOpenSqlDescriptor(String name, 
                                                    File[] driverLocation, 
                                                    String systemId, 
                                                    String dataSource, 
                                                    String schemaName, 
                                                    File secStoreFile, 
                                                    File secStoreKeyFile, 
                                                    File secStoreLib) {
        OpenSqlDescriptor desc = new OpenSqlDescriptor(name); 
        desc.setDriverLocation(driverLocation);
        desc.setSystemId(systemId);
        desc.setDataSource(dataSource);
        desc.setSchemaName(schemaName);
        desc.setSecStoreFile(secStoreFile);
        desc.setSecStoreKeyFile(secStoreKeyFile);
        desc.setSecStoreLib(secStoreLib);
        return desc;
    }

    public NativeSqlDescriptorIF getNativeSqlDescriptor(String name, 
                                                        File[] driverLocation, 
                                                        String schemaName, 
                                                        String user, 
                                                        String password, 
                                                        String connectionURL, 
                                                        String driverClassName) {
        NativeSqlDescriptor desc = new NativeSqlDescriptor(name); 
        desc.setDriverLocation(driverLocation);
        desc.setSchemaName(schemaName);
        desc.setUser(user);
        desc.setPassword(password);
        desc.setConnectionURL(connectionURL);
        desc.setDriverClassName(driverClassName);
        return desc;
    }

    public OpenSqlDescriptorIF getOpenSqlDescriptor(File xmlFile) throws InvalidDescriptorException {
        try {
            // Tested up front so that a missing file is reported as an SDTFileNotFoundException
            // inside an InvalidDescriptorException for that path.
            if (!xmlFile.exists()) 
                throw new SDTFileNotFoundException(xmlFile);
            XMLElementIF rootElem = XMLAdmin.createXMLElement(xmlFile);
            return new OpenSqlDescriptor(rootElem);
        } catch (DiagException e) {
            throw new InvalidDescriptorException(xmlFile, e);
        }
    }

    /**
     * Skips the file step; the element must already be the DatabaseDescriptor root, and a child of
     * the wrong type raises WrongSyntaxException from the constructor.
     */
    public OpenSqlDescriptorIF getOpenSqlDescriptor(XMLElementIF rootElem) throws WrongSyntaxException {
        return new OpenSqlDescriptor(rootElem);
    }

    public NativeSqlDescriptorIF getNativeSqlDescriptor(File xmlFile) throws InvalidDescriptorException {
        try {
            if (!xmlFile.exists()) 
                throw new SDTFileNotFoundException(xmlFile);
            XMLElementIF rootElem = XMLAdmin.createXMLElement(xmlFile);
            return new NativeSqlDescriptor(rootElem);
        } catch (DiagException e) {
            throw new InvalidDescriptorException(xmlFile, e);
        }
    }

    public NativeSqlDescriptorIF getNativeSqlDescriptor(XMLElementIF rootElem) throws WrongSyntaxException {
        return new NativeSqlDescriptor(rootElem);
    }

    /**
     * Unlike the typed overloads, this accepts either kind of descriptor.
     */
    public DescriptorIF getDescriptor(File xmlFile) throws InvalidDescriptorException {
        try {
            if (!xmlFile.exists()) 
                throw new SDTFileNotFoundException(xmlFile);
            XMLElementIF rootElem = XMLAdmin.createXMLElement(xmlFile);
            return getDescriptor(rootElem);
        } catch (DiagException e) {
            throw new InvalidDescriptorException(xmlFile, e);
        }
    }

    /**
     * Only the first child is inspected: "OpenSQL" gives an OpenSqlDescriptor, "NativeSQL" gives a
     * NativeSqlDescriptor, and anything else gives a WrongSyntaxException that lists both. The
     * whole root is passed on, not the child, because the constructors check the root name again.
     */
    public DescriptorIF getDescriptor(XMLElementIF rootElem) throws WrongSyntaxException {

        String tokenFound = rootElem.getName();
        String tokenExpected = "DatabaseDescriptor";
        if (!tokenExpected.equals(tokenFound)) 
            throw new WrongSyntaxException(tokenExpected, tokenFound);

        XMLElementIF subElem = (XMLElementIF) rootElem.getSubElements().next();
        tokenFound = subElem.getName();
        if (tokenFound.equals("OpenSQL")) {
            return new OpenSqlDescriptor(rootElem);
        } else if (tokenFound.equals("NativeSQL")) {
            return new NativeSqlDescriptor(rootElem);
        } else {
            tokenExpected = "OpenSQL,NativeSQL";
            throw new WrongSyntaxException(tokenExpected, tokenFound);
        }
    }

    /**
     * Reads one descriptor of each kind from fixed paths and saves each one to another file,
     * printing the stack trace of any failure.
     */
    public static void main(String[] args) {
        try {
            DescriptorFactoryIF df = new DescriptorFactory();

            OpenSqlDescriptorIF od = df.getOpenSqlDescriptor(new File("C:/test/JumpSample/param/SHD_U100000_D70.xml"));
            od.save(new File("C:/TEMP/od.xml"));
            
            NativeSqlDescriptorIF nd = df.getNativeSqlDescriptor(new File("C:/test/JumpSample/param/SHD_U100000_C11.xml"));
            nd.save(new File("C:/TEMP/nd.xml"));
            
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

}
