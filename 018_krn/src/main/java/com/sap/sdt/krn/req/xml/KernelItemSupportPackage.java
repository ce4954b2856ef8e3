/*
 * Reads a support-package element for a named item. It takes a name, a patch level, and either a
 * single archive-name or an archives list, and the factory builds each archive using the item
 * name. getArchiveList returns the parsed list when one was present; otherwise it wraps the single
 * archive in a new one-entry list. Subclasses may use the package-private constructor, set their
 * own state and then call deserialize.
 */
package com.sap.sdt.krn.req.xml;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

public class KernelItemSupportPackage implements ConstantsIF {
    private String itemName;
    private String name;
    private String patchLevel;
    private KernelArchiveIF archive;
    private KernelArchiveList archiveList;

    /**
     * For subclasses such as SapcarSupportPackage, which set their fields and then run deserialize
     * themselves.
     */
    KernelItemSupportPackage() {
        super();
    }
    
    public KernelItemSupportPackage(String itemName, XMLElementIF elem) throws DeserializationException {
        // Set before deserialize, because getArchive and the KernelItemArchiveList built during
        // parsing both read it.
        this.itemName = itemName;
        deserialize(elem);
    }
    
    protected final void deserialize(XMLElementIF rootElem) throws DeserializationException {
        try {
            // check root element name
            if (!XML_SUPP_PACK.equals(rootElem.getName())) {
                throw new WrongSyntaxException(rootElem.getName(), XML_SUPP_PACK);
            }

            // Children other than name, patch-level, archive-name and archives are ignored, and a
            // repeated child replaces the earlier value.
            Iterator it = rootElem.getSubElements();
            while (it.hasNext()) {
                XMLElementIF subElem = (XMLElementIF)it.next();
                if (XML_NAME.equals(subElem.getName())) {
                    name = subElem.getContent();
                } else if (XML_PATCH_LEVEL.equals(subElem.getName())) {
                    patchLevel = subElem.getContent();
                } else if (XML_ARCHIVE_NAME.equals(subElem.getName())) {
                    // getArchive is overridable, so a subclass decides what kind of archive an
                    // archive-name element becomes.
                    archive = getArchive(subElem);
                } else if (XML_ARCHIVE_LIST.equals(subElem.getName())) {
                    archiveList = new KernelItemArchiveList(itemName, subElem);
                }
            }
            
        } catch (DiagException e) {
            throw new DeserializationException(getClass(), e);
        }
    }
    
    /**
     * The element's text content is taken as the archive path.
     */
    protected KernelArchiveIF getArchive(XMLElementIF elem) {
        String path = elem.getContent();
        return KernelFactoryManager.getKernelArchiveFactory().
                getKernelItemArchive(itemName, path);
    }
    
    public String getName() {
        return name;
    }
    
    public String getPatchLevel() {
        return patchLevel;
    }
    
    public KernelArchiveIF getArchive() {
        return archive;
    }
    
    /**
     * Without an archives child, each call builds a fresh one-entry list around what getArchive
     * returns, so callers share no instance in that case.
     */
    public KernelArchiveList getArchiveList() {
        if (archiveList == null) {
            return new KernelArchiveList(this.getArchive());
        } else
            return archiveList;
    }
    
}
