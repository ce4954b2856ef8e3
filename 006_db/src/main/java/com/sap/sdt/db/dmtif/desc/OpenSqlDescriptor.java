/*
 * Descriptor that adds a system id, a data source and three secure-store files to the common
 * fields. serializeBody writes these five as elements, with the file paths made absolute.
 * deserializeBody reads them back and turns the path text into File objects. check extends the
 * base checks with null and existence tests for the store file and the library.
 */
package com.sap.sdt.db.dmtif.desc;

import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

public class OpenSqlDescriptor extends AbstractDescriptor implements OpenSqlDescriptorIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/desc/OpenSqlDescriptor.java#1 $";
    
    private String systemId;
    private String dataSource;
    /**
     * Held as File objects; the XML stores their absolute paths.
     */
    private File secStoreFile;
    private File secStoreKeyFile;
    private File secStoreLib;

    protected OpenSqlDescriptor(String name) {
        super(name);
    }
    
    protected OpenSqlDescriptor(XMLElementIF rootElem) throws WrongSyntaxException {
        super(rootElem);
    }
    
    /**
     * All three secure-store files must be set before serializing, since each is turned into its
     * absolute path; a relative file such as "sec/store" is written resolved against the current
     * directory.
     */
    protected XMLElementIF serializeBody(XMLElementIF descElem) {
        
        XMLElementIF subElem;
        
        subElem = XMLAdmin.createXMLElement();
        subElem.setName("SystemId");
        subElem.setContent(getSystemId());
        descElem.add(subElem);

        subElem = XMLAdmin.createXMLElement();
        subElem.setName("DataSource");
        subElem.setContent(getDataSource());
        descElem.add(subElem);

        subElem = XMLAdmin.createXMLElement();
        subElem.setName("SecStoreFile");
        subElem.setContent(getSecStoreFile().getAbsolutePath());
        descElem.add(subElem);
        
        subElem = XMLAdmin.createXMLElement();
        subElem.setName("SecStoreKeyFile");
        subElem.setContent(getSecStoreKeyFile().getAbsolutePath());
        descElem.add(subElem);

        subElem = XMLAdmin.createXMLElement();
        subElem.setName("SecStoreLib");
        subElem.setContent(getSecStoreLib().getAbsolutePath());
        descElem.add(subElem);
        
        return descElem;

    }
    
    /**
     * Called once per remaining element. Later duplicates overwrite earlier values, path text is
     * wrapped in a new File without further checks, and any other name throws WrongSyntaxException
     * listing the five accepted names.
     */
    protected void deserializeBody(XMLElementIF descElem)
        throws WrongSyntaxException {
        String tokenFound = descElem.getName();
        if ("SystemId".equals(tokenFound))
            setSystemId(descElem.getContentTrimmed());
        else if ("DataSource".equals(tokenFound))
            setDataSource(descElem.getContentTrimmed());
        else if ("SecStoreFile".equals(tokenFound))
            setSecStoreFile(new File(descElem.getContentTrimmed()));
        else if ("SecStoreKeyFile".equals(tokenFound))
            setSecStoreKeyFile(new File(descElem.getContentTrimmed()));
        else if ("SecStoreLib".equals(tokenFound))
            setSecStoreLib(new File(descElem.getContentTrimmed()));
        else {
            String tokenExpected = "SystemId,DataSource,SecStoreFile,SecStoreKeyFile,SecStoreLib";
            throw new WrongSyntaxException(tokenExpected, tokenFound);
        }
    }
    
    /**
     * Matches the child element name that DescriptorFactory.getDescriptor maps to this class.
     */
    public String getType() {
        return "OpenSQL";
    }

    /**
     * Order decides which error is reported: base fields first, then systemId and dataSource, then
     * secStoreFile for null and existence, then secStoreLib the same way.
     */
    public void check() throws InvalidDescriptorException {
        super.check();
        if (getSystemId() == null)
            throw new InvalidDescriptorException("systemId");
        if (getDataSource() == null)
            throw new InvalidDescriptorException("dataSource");
        if (getSecStoreFile() == null) 
            throw new InvalidDescriptorException("secStoreFile");
        // Runs only after the null test, because checkFile calls exists on the file.
        checkFile(getSecStoreFile(), "secStoreFile");
        if (getSecStoreLib() == null) 
            throw new InvalidDescriptorException("secStoreLib");
        checkFile(getSecStoreLib(), "secStoreLib");
    }

    public String getSystemId() {
        return systemId;
    }
    protected void setSystemId(String systemId) {
        this.systemId = systemId;
    }
    public String getDataSource() {
        return dataSource;
    }
    protected void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }
    public File getSecStoreFile() {
        return secStoreFile;
    }
    /**
     * Protected like the other setters, so values come from the factory, from XML or from
     * subclasses.
     */
    protected void setSecStoreFile(File secStoreFile) {
        this.secStoreFile = secStoreFile;
    }
    public File getSecStoreKeyFile() {
        return secStoreKeyFile;
    }
    protected void setSecStoreKeyFile(File secStoreKeyFile) {
        this.secStoreKeyFile = secStoreKeyFile;
    }
    public File getSecStoreLib() {
        return secStoreLib;
    }
    protected void setSecStoreLib(File secStoreLib) {
        this.secStoreLib = secStoreLib;
    }

}
