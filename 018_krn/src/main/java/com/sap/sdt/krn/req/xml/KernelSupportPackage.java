/*
 * Converts a support-package element to and from a name, a patch level and a KernelArchiveList.
 * Reading keeps the last name, patch-level and archives child it meets and ignores everything
 * else. serialize writes each of the three only when it is set, writing the list through its own
 * serialize. The second constructor sets the same fields directly, for building an element to
 * write.
 */
package com.sap.sdt.krn.req.xml;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

public class KernelSupportPackage implements ConstantsIF {
    private String name;
    private String patchLevel;
    private KernelArchiveList archiveList;

    public KernelSupportPackage(XMLElementIF elem) throws DeserializationException {
        deserialize(elem);
    }
    
    /**
     * Any argument may be null, and serialize then omits that part.
     */
    public KernelSupportPackage(String name, String patchLevel, 
            KernelArchiveList archiveList) {
        this.name = name;
        this.patchLevel = patchLevel;
        this.archiveList = archiveList;
    }
    
    protected final void deserialize(XMLElementIF rootElem) throws DeserializationException {
        try {
            // check root element name
            if (!XML_SUPP_PACK.equals(rootElem.getName())) {
                throw new WrongSyntaxException(rootElem.getName(), XML_SUPP_PACK);
            }

            // With no archives child, archiveList stays null; unlike KernelItemSupportPackage,
            // this class has no single-archive fallback.
            Iterator it = rootElem.getSubElements();
            while (it.hasNext()) {
                XMLElementIF subElem = (XMLElementIF)it.next();
                if (XML_NAME.equals(subElem.getName())) {
                    name = subElem.getContent();
                } else if (XML_PATCH_LEVEL.equals(subElem.getName())) {
                    patchLevel = subElem.getContent();
                } else if (XML_ARCHIVE_LIST.equals(subElem.getName())) {
                    // Archives are built through the plain KernelArchiveList hooks, not the item
                    // variants.
                    archiveList = new KernelArchiveList(subElem);
                }
            }
            
        } catch (DiagException e) {
            throw new DeserializationException(getClass(), e);
        }
    }

    /**
     * Writes name, patch-level, then archives, matching the children deserialize reads.
     */
    public XMLElementIF serialize() {
        XMLElementIF spElem = XMLAdmin.createXMLElement();
        spElem.setName(XML_SUPP_PACK);

        if (name != null) {
            XMLElementIF nameElem = XMLAdmin.createXMLElement();
            nameElem.setName(XML_NAME);
            nameElem.setContent(this.name);
            spElem.add(nameElem);
        }
        if (patchLevel != null) {
            XMLElementIF plElem = XMLAdmin.createXMLElement();
            plElem.setName(XML_PATCH_LEVEL);
            plElem.setContent(this.patchLevel);
            spElem.add(plElem);
        }
        if (archiveList != null) {
            spElem.add(archiveList.serialize());
        }
        return spElem;
    }
    
    public String getName() {
        return name;
    }

    public String getPatchLevel() {
        return patchLevel;
    }

    /**
     * Returns null when no archives child was read or none was given.
     */
    public KernelArchiveList getArchiveList() {
        return archiveList;
    }
}
