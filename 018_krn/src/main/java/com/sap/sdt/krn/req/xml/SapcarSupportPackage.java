/*
 * Reads a support-package element the same way as its parent, but turns an archive-name element
 * into an archive through the factory's getSapcarArchive, passing the path and the item name.
 */
package com.sap.sdt.krn.req.xml;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.xml.XMLElementIF;

public class SapcarSupportPackage extends KernelItemSupportPackage {
    private String itemName;
    
    public SapcarSupportPackage(XMLElementIF elem, String itemName) throws DeserializationException {
        // Assigned before deserialize, because the overriding getArchive reads this field while
        // parsing.
        this.itemName = itemName;
        deserialize(elem);
    }

    @Override
    protected KernelArchiveIF getArchive(XMLElementIF elem) {
        String path = elem.getContent();
        return KernelFactoryManager.getKernelArchiveFactory().
                getSapcarArchive(path, itemName);
    }
    
}
