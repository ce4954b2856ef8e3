/*
 * Converts a software-component element to and from a name, a version and an ordered list of
 * KernelSupportPackage objects. Reading adds a support package for each support-package child
 * through add. serialize writes name and version only when they are set, followed by each
 * package's own serialize output. The second constructor sets the same state directly and keeps
 * the caller's list without copying it, so later changes to that list show here.
 */
package com.sap.sdt.krn.req.xml;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KernelSoftwareComponent implements ConstantsIF {
    private String name;
    private String version;
    private List<KernelSupportPackage> supportPackages;

    public KernelSoftwareComponent(XMLElementIF elem) throws DeserializationException {
        // The list must exist before deserialize runs, because each support-package child is added
        // to it.
        this.supportPackages = new ArrayList<>();
        deserialize(elem);
    }

    public KernelSoftwareComponent(String name, String version, 
            List<KernelSupportPackage> supportPackages) {
        this.name = name;
        this.version = version;
        this.supportPackages = supportPackages;
    }

    protected final void deserialize(XMLElementIF rootElem) throws DeserializationException {
        try {
            // check root element name
            if (!XML_SOFT_COMP.equals(rootElem.getName())) {
                throw new WrongSyntaxException(rootElem.getName(), XML_SOFT_COMP);
            }

            // Unknown children are skipped, and a repeated name or version overwrites the earlier
            // one; every support-package child is kept, in order.
            Iterator it = rootElem.getSubElements();
            while (it.hasNext()) {
                XMLElementIF subElem = (XMLElementIF)it.next();
                if (XML_NAME.equals(subElem.getName())) {
                    name = subElem.getContent();
                } else if (XML_VERSION.equals(subElem.getName())) {
                    version = subElem.getContent();
                } else if (XML_SUPP_PACK.equals(subElem.getName())) {
                    add(new KernelSupportPackage(subElem));
                }
            }
            
        } catch (DiagException e) {
            throw new DeserializationException(getClass(), e);
        }
    }
    
    /**
     * The output order is name, version, then the support packages in list order.
     */
    public XMLElementIF serialize() {
        XMLElementIF scElem = XMLAdmin.createXMLElement();
        scElem.setName(XML_SOFT_COMP);
        
        // A null name or version is left out rather than written as an empty element.
        if (name != null) {
            XMLElementIF nameElem = XMLAdmin.createXMLElement();
            nameElem.setName(XML_NAME);
            nameElem.setContent(this.name);
            scElem.add(nameElem);
        }
        if (version != null) {
            XMLElementIF versElem = XMLAdmin.createXMLElement();
            versElem.setName(XML_VERSION);
            versElem.setContent(this.version);
            scElem.add(versElem);
        }
        for (KernelSupportPackage sp : supportPackages) {
            scElem.add(sp.serialize());
        }
        return scElem;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns the live list, so changes made through it change this component; the raw return type
     * drops the element type.
     */
    public List getSupportPackages() {
        return supportPackages;
    }
    
    /**
     * Returns the first package only; the list must not be empty, or List.get throws
     * IndexOutOfBoundsException.
     */
    public KernelSupportPackage getSupportPackage() {
        return supportPackages.get(0);
    }
    
    /**
     * This is the protected hook through which deserialize adds every parsed package.
     */
    protected void add(KernelSupportPackage sp) {
        supportPackages.add(sp);
    }
}
