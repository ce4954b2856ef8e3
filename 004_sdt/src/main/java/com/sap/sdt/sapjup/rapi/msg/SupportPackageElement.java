package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 *
 * Represents the information of a support-package element.<br/>
 * The maintained information are the following:
 *  * name: The name of the support package<br/>
 *  * spLevel: The support package level (usually "0")<br/>
 *  * patchLevel: The patch level of the support package<br/>
 *  * archiveLocation : The location of the support package container
 *
 */
public class SupportPackageElement implements XmlSerializableIF, XmlMessageConstantsIF, MsgIdConstants {

    /**
     * The name of the support package.
     */
    private String name = null;

    /**
     * The sp-level of the support package.
     */
    private String spLevel = null;

    /**
     * The patch-level of the support package.
     */
    private String patchLevel = null;


    /**
     * The archive-location of the support package archive.
     */
    private String archiveLocation = null;


    /**
     * Leaves every field null. deserialize then fills only the sub-elements that are present.
     */
    public SupportPackageElement() {
        //no-op
    }


    /**
     * Constructs a new SupportPackageElement
     *
     * @param name the name of the support package
     * @param spLevel the support package level (usually 0)
     * @param patchLevel the patch level of the support package
     * @param archiveLocation the location of the support package container
     */
    public SupportPackageElement(String name, String spLevel, String patchLevel, String archiveLocation) {
        this();
        this.name = name;
        this.spLevel = spLevel;
        this.patchLevel = patchLevel;
        this.archiveLocation = archiveLocation;
    }

    /**
     * Convenience constructor. Uses 0 as support package level to construct a new SupportPackageElement.
     *
     * @param name the name of the support package
     * @param patchLevel the patch level of the support package
     * @param archiveLocation the location of the support package container
     */
    public SupportPackageElement(String name, String patchLevel, String archiveLocation) {
        // The support package level is stored as the string "0", not as a number.
        this(name, "0", patchLevel, archiveLocation);
    }

	/**
	 * Creates a support package element from an XML element.
	 *
	 * @param xmlElement The xml element to create the object from.
	 * @throws XmlDeserializeException If xmlElement does not contain the right information.
	 */
	public SupportPackageElement(XMLElementIF xmlElement) throws XmlDeserializeException{
        this();
		deserialize(xmlElement);
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.sapjup.rapi.msg.XmlSerializableIF#deserialize(com.sap.sdt.util.xml.XMLElementIF)
	 */
	public void deserialize(XMLElementIF elem) throws XmlDeserializeException {
		// The element must be named support-package. Otherwise message msg.xmlmsg.0003 is raised
		// with that expected name as its parameter.
		if(!ELEM_NAME_SUPPORT_PACKAGE.equals(elem.getName())){
			throw new XmlDeserializeException("msg.xmlmsg.0003", new String[]{ELEM_NAME_SUPPORT_PACKAGE});
		}

		// Unknown sub-elements are ignored. Missing ones keep their previous values, and a
		// repeated one overwrites the earlier value.
		Iterator<XMLElementIF> it=elem.getSubElements();
		while(it.hasNext()){
			XMLElementIF subElem=it.next();
			if(ELEM_NAME_NAME.equals(subElem.getName())){
				name=subElem.getContent();
			}else if(ELEM_NAME_SP_LEVEL.equals(subElem.getName())){
			    spLevel=subElem.getContent();
			}else if(ELEM_NAME_PATCH_LEVEL.equals(subElem.getName())){
			    patchLevel=subElem.getContent();
            }else if(ELEM_NAME_ARCHIVE_LOCATION.equals(subElem.getName())){
                // Only the archive location is trimmed. Name and levels keep any surrounding
                // whitespace.
                archiveLocation=subElem.getContentTrimmed();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.sapjup.rapi.msg.XmlSerializableIF#serialize()
	 */
	public XMLElementIF serialize() throws XmlSerializeException {
		// All four children are always written, in the fixed order name, sp-level, patch-level,
		// archive-location, even when a value is null.
		XMLElementIF supportPackageElement=XMLAdmin.createXMLElement();
		supportPackageElement.setName(ELEM_NAME_SUPPORT_PACKAGE);

		XMLElementIF nameElement=XMLAdmin.createXMLElement();
		nameElement.setName(ELEM_NAME_NAME);
		nameElement.setContent(name);
		supportPackageElement.add(nameElement);

		XMLElementIF spElement=XMLAdmin.createXMLElement();
		spElement.setName(ELEM_NAME_SP_LEVEL);
		spElement.setContent(spLevel);
		supportPackageElement.add(spElement);

		XMLElementIF patchLevelElement=XMLAdmin.createXMLElement();
		patchLevelElement.setName(ELEM_NAME_PATCH_LEVEL);
		patchLevelElement.setContent(patchLevel);
		supportPackageElement.add(patchLevelElement);

		XMLElementIF archiveElement=XMLAdmin.createXMLElement();
		archiveElement.setName(ELEM_NAME_ARCHIVE_LOCATION);
		archiveElement.setContent(archiveLocation);
		supportPackageElement.add(archiveElement);

		return supportPackageElement;
	}

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }


    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }


    /**
     * @return Returns the spLevel.
     */
    public String getSpLevel() {
        return spLevel;
    }


    /**
     * @param spLevel The spLevel to set.
     */
    public void setSpLevel(String spLevel) {
        this.spLevel = spLevel;
    }


    /**
     * @return Returns the patchLevel.
     */
    public String getPatchLevel() {
        return patchLevel;
    }


    /**
     * @param patchLevel The patchLevel to set.
     */
    public void setPatchLevel(String patchLevel) {
        this.patchLevel = patchLevel;
    }


    /**
     * @return Returns the archiveLocation.
     */
    public String getArchiveLocation() {
        return archiveLocation;
    }


    /**
     * @param archiveLocation The archiveLocation to set.
     */
    public void setArchiveLocation(String archiveLocation) {
        this.archiveLocation=archiveLocation;
    }




}
