/*
 * Describes one software component, identified by name and vendor, with a version, an optional
 * flag and its support packages, and converts it to and from a software-component element. Both
 * directions insist on exactly one support package and fail with XMLMSG0011 otherwise. The archive
 * methods read that single package through getCurrentSupportPackage. equals compares name and
 * vendor ignoring case, and hashCode hashes the same pair, so version and the optional flag do not
 * affect identity.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.io.SFile;
import com.sap.sdt.util.misc.StringHelper;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * XML element for deployment unit infos.
 */
public class SoftwareComponentElement implements XmlSerializableIF,
        XmlMessageConstantsIF, MsgIdConstants {

    private static final String SDA_EXTENSION = "SDA";
    private static final String SCA_EXTENSION = "SCA";

    /**
     * Name of the component
     */
    private String name = null;

    /**
     * Vendor name
     */
    private String vendor = null;

    /**
     * Version
     */
    private String version = null;

    /**
     * Support packages of the component
     */
    private List<SupportPackageElement> supportPackages;

    /**
     * Written as the optional attribute; defaults to false.
     */
    private boolean optional = false;

    public SoftwareComponentElement() {
        // Starts empty; deserialize and addSupportPackage append to it.
        this.supportPackages = new ArrayList<SupportPackageElement>();		
    }

    /**
     * Constructor with all values
     */
    public SoftwareComponentElement(String name, String vendor, String version,
            boolean opt) {
        this();
        this.name = name;
        this.vendor = vendor;
        this.version = version;
        this.optional = opt;
    }

    public SoftwareComponentElement(XMLElementIF element)
            throws XmlDeserializeException {
        this();
        deserialize(element);
    }

    /**
     * Read the values from the element
     */
    public void deserialize(XMLElementIF elem) throws XmlDeserializeException {
        // The literal is on the left, so a null element name fails here with XMLMMSG0003 instead
        // of throwing NullPointerException.
        if (!"software-component".equals(elem.getName())) {
            throw new XmlDeserializeException(XMLMMSG0003,
                    new String[] { "software-component" });
        }

        try {
            // The attribute is required, and any XMLException from getAttrString is wrapped.
            // Boolean.parseBoolean yields true only for "true" in any letter case; any other text,
            // such as "yes", becomes false.
            this.optional = Boolean.parseBoolean(elem
                    .getAttrString("optional"));
        } catch (XMLException e) {
            throw new XmlDeserializeException(e);
        }

        Iterator<XMLElementIF> it = elem.getSubElements();
        XMLElementIF subElem;
        while (it.hasNext()) {
            subElem = it.next();

            // Children may come in any order. Unknown names are ignored, and a repeated name,
            // vendor or version keeps the last value.
            if ("name".equals(subElem.getName())) {
                name = subElem.getContent();
            } else if ("vendor".equals(subElem.getName())) {
                vendor = subElem.getContent();
            } else if ("version".equals(subElem.getName())) {
                version = subElem.getContent();
            } else if ("support-package".equals(subElem.getName())) {
                addSupportPackage(new SupportPackageElement(subElem));
            }
        }
        
        // Packages append to the list, so exactly one support-package child is needed; calling
        // deserialize a second time on the same object would leave two and fail here. The error
        // names the component, which may still be null if the name child was absent.
        if (supportPackages.size() != 1) {
            throw new XmlDeserializeException(XMLMSG0011, new String[] { this.name });
        }
    }

    public void addSupportPackage(SupportPackageElement supportPackage) {
    	supportPackages.add(supportPackage);
    }

    /**
     * Create the XML tree
     */
    public XMLElementIF serialize() throws XmlSerializeException {
        // Checked before anything is built, so no partial element is ever returned.
        if (supportPackages.size() != 1) {
            throw new XmlSerializeException(XMLMSG0011, new String[] { this.name });
        }
        
        XMLElementIF softwareCompElement = XMLAdmin.createXMLElement();
        softwareCompElement.setName("software-component");

        // Written as the text true or false, which deserialize parses back.
        softwareCompElement.setAttr("optional", String
                .valueOf(optional));

        XMLElementIF nameElement = XMLAdmin.createXMLElement();
        nameElement.setName("name");
        nameElement.setContent(name);
        
        softwareCompElement.add(nameElement);

        XMLElementIF vendorElement = XMLAdmin.createXMLElement();
        vendorElement.setName("vendor");
        vendorElement.setContent(vendor);

        softwareCompElement.add(vendorElement);

        XMLElementIF versionElement = XMLAdmin.createXMLElement();
        versionElement.setName("version");
        versionElement.setContent(version);

        softwareCompElement.add(versionElement);
        
        // Children are emitted in the fixed order name, vendor, version, support-package, though
        // deserialize does not require that order.
        for (int i = 0; i < supportPackages.size(); i++ ) {
        	SupportPackageElement supportPackage = supportPackages.get(i);
        	softwareCompElement.add(supportPackage.serialize());
        }
        
        return softwareCompElement;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the vendor
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * @return the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @return the support pack list
     */
    public List<SupportPackageElement> getSupportPackages() {
    	// Returns the list itself, so callers that add to it can break the one-package rule that
    	// serialize checks.
    	return this.supportPackages;
    }
    
    /**
     * @return the first support package of the list
     */
    public SupportPackageElement getCurrentSupportPackage() {
    	// Index 0 is the only package after a successful deserialize. On a component with no
    	// packages, this throws IndexOutOfBoundsException.
    	return supportPackages.get(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof SoftwareComponentElement) {
            SoftwareComponentElement other = (SoftwareComponentElement) obj;
            // Case-insensitive on both fields, so "Foo"/"Acme" equals "FOO"/"acme". A null name or
            // vendor on this object throws.
            return this.name.equalsIgnoreCase(other.getName())
                    && this.vendor.equalsIgnoreCase(other.getVendor());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Joins name and vendor with a slash and hashes the result through
        // StringHelper.hashCodeIgnoreCase, covering the same two fields that equals compares.
        return StringHelper.hashCodeIgnoreCase(this.name + "/" + this.vendor); //$JL-CALL_EQUALS$
    }

    /**
     * Returns whether the archive of the current support package is
     * deployable, i.e. has an SCA or SDA file extension.
     * 
     * @return <code>true</code> if the archive extension is SCA or SDA,
     *         <code>false</code> otherwise.
     */
    public boolean isDeployable() {
    	// The extension comes from the current package's archive path via SFile.getFileExtension.
    	// The comparison ignores case, so sca or Sda also count as deployable.
    	String extension = SFile.getFileExtension (this.getCurrentSupportPackage().getArchiveLocation());

		return extension.equalsIgnoreCase(SCA_EXTENSION)
        || extension.equalsIgnoreCase(SDA_EXTENSION);
    }

    public File getArchiveLocation() {
        // Wraps the same archive path string as a File; creating a File does not touch the file
        // system.
        return new File (this.getCurrentSupportPackage().getArchiveLocation());
    }

    /**
     * @return the optional
     */
    public boolean isOptional() {
        return optional;
    }

    /**
     * @param optional
     *            the optional to set
     */
    public void setOptional(boolean optional) {
        this.optional = optional;
    }

}
