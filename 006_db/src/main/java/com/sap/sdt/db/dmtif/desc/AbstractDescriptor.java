/*
 * Holds the fields every database descriptor shares (name, schema name, driver locations) and
 * converts them to and from an XML tree, leaving the type-specific elements to subclasses.
 * serialize builds a DatabaseDescriptor root with one child named by getType, writes the common
 * elements into that child, then hands it to serializeBody. deserialize walks the same shape and
 * passes any element it does not know to deserializeBody. check validates the shared fields and is
 * extended by subclasses, and save pretty-prints the tree from serialize to a file.
 */
package com.sap.sdt.db.dmtif.desc;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.io.SFile;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.xml.PrettyXMLWriter;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLWriterIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractDescriptor implements DescriptorIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/desc/AbstractDescriptor.java#1 $";

    private String name;
    /**
     * Stays null until it is set, and it also stays null after deserialize when the XML has no
     * DriverLocation element.
     */
    private File[] driverLocation;
    private String schemaName;

    AbstractDescriptor(String name) {
        this.name = name;
    }

    /**
     * Runs deserialize, and through it the subclass's deserializeBody, before any subclass field
     * initializers run, so subclass fields filled there must not have initializers or the parsed
     * values would be overwritten.
     */
    AbstractDescriptor(XMLElementIF rootElem) throws WrongSyntaxException {
        deserialize(rootElem);
    }

    public XMLElementIF serialize() {

        XMLElementIF rootElem = XMLAdmin.createXMLElement();
        rootElem.setName("DatabaseDescriptor");

        XMLElementIF descElem = XMLAdmin.createXMLElement();
        descElem.setName(getType());

        XMLElementIF nameElem = XMLAdmin.createXMLElement();
        nameElem.setName("DescriptorName");
        nameElem.setContent(getName());
        descElem.add(nameElem);
        
        XMLElementIF schemaElem = XMLAdmin.createXMLElement();
        schemaElem.setName("SchemaName");
        schemaElem.setContent(getSchemaName());
        descElem.add(schemaElem);

        // driverLocation must be set before this loop reads its length; each file becomes its own
        // DriverLocation element holding its absolute path, in array order.
        for (int i = 0; i < driverLocation.length; i++) {
            XMLElementIF locElem = XMLAdmin.createXMLElement();
            locElem.setName("DriverLocation");
            locElem.setContent(driverLocation[i].getAbsolutePath());
            descElem.add(locElem);
        }

        // Subclass elements come after the common ones, so the XML lists name, schema and
        // locations, then the body.
        descElem = serializeBody(descElem);

        rootElem.add(descElem);
        return rootElem;
        
    }

    protected abstract XMLElementIF serializeBody(XMLElementIF descElem);
    protected abstract void deserializeBody(XMLElementIF descElem) throws WrongSyntaxException;

    protected final void deserialize(XMLElementIF rootElem)
            throws WrongSyntaxException {
        String tokenFound = rootElem.getName();
        String tokenExpected = "DatabaseDescriptor";
        if (!tokenExpected.equals(tokenFound))
            throw new WrongSyntaxException(tokenExpected, tokenFound);
        // Only the first child of the root is read, and it must be named by getType, for example
        // "OpenSQL" for an OpenSqlDescriptor.
        XMLElementIF subElem = (XMLElementIF) rootElem.getSubElements().next();
        tokenFound = subElem.getName();
        tokenExpected = getType();
        if (!tokenExpected.equals(tokenFound))
            throw new WrongSyntaxException(tokenExpected, tokenFound);
        // Collects every DriverLocation text, so several such elements add up instead of replacing
        // each other.
        List driverLocationList = new ArrayList();
        Iterator it = subElem.getSubElements();
        while (it.hasNext()) {
            subElem = (XMLElementIF) it.next();
            if ("DescriptorName".equals(subElem.getName())) {
                name = subElem.getContentTrimmed();
            } else if ("DriverLocation".equals(subElem.getName())) {
                driverLocationList.add(subElem.getContentTrimmed());
                // The array is rebuilt after each element, so after two locations the field holds
                // a two-file array; name and schema simply take the last value when repeated.
                setDriverLocation(ClassPathHelper.toFileArray(driverLocationList));
            } else if ("SchemaName".equals(subElem.getName())) {
                setSchemaName(subElem.getContentTrimmed());
            } else {
                // Any other element goes to the subclass, which throws WrongSyntaxException for
                // names it does not accept.
                deserializeBody(subElem);
            }
        }
    }

    /**
     * Stops at the first failing rule: a null name, a null location array, then the first location
     * file that does not exist; the schema name is not tested here.
     */
    public void check() throws InvalidDescriptorException {    	
        if (getName() == null)
        	throw new InvalidDescriptorException("name");
        if (getDriverLocation() == null) 
        	throw new InvalidDescriptorException("driverLocation");
        File[] file = getDriverLocation();
        for (int i = 0; i < file.length; ++i) {
        	checkFile(file[i], "driverLocation");
		}
    }

    /**
     * Wraps an SDTFileNotFoundException for the file in an InvalidDescriptorException that names
     * the attribute.
     */
    protected final void checkFile(File file, String attribute) throws InvalidDescriptorException {
        if (!file.exists()) {
            SDTFileNotFoundException e = new SDTFileNotFoundException(file);
            throw new InvalidDescriptorException(attribute, e);
        }
    }

    /**
     * Any DiagException from opening or writing the file is rethrown as SaveDescriptorException,
     * carrying the descriptor name and the target file.
     */
    public void save(File toFile) throws SaveDescriptorException {
        try {
            XMLWriterIF writer = new PrettyXMLWriter(SFile.getWriter(toFile.getAbsolutePath()));
            writer.print(serialize());
            writer.close();
        } catch (DiagException e) {
            throw new SaveDescriptorException(getName(), toFile, e);
        }
    }

    /**
     * Names the XML element under the root and decides which concrete class a stored descriptor
     * maps to.
     */
    public abstract String getType();

    public final String getName() {
        return name;
    }

    public final File[] getDriverLocation() {
        return driverLocation;
    }

    protected final void setDriverLocation(File[] driverLocation) {
        this.driverLocation = driverLocation;
    }

	public String getSchemaName() {
		return schemaName;
	}

	protected void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

}
