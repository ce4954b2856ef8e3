/*
 * Reads an archives element the same way as its parent but builds item archives. It overrides only
 * the two getArchive hooks that addArchive calls, and those hooks pass the stored item name to the
 * factory.
 */
package com.sap.sdt.krn.req.xml;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.arch.KernelItemArchiveIF;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.comp.DBCodePPMS;
import com.sap.sdt.util.comp.OSCodePPMS;
import com.sap.sdt.util.xml.XMLElementIF;

public class KernelItemArchiveList extends KernelArchiveList {
    private String itemName;

    /**
     * itemName must be assigned before deserialize runs, because deserialize calls the overridden
     * hooks that read it; the parent's XML constructor would parse before the field is set.
     */
    public KernelItemArchiveList(String itemName, XMLElementIF elem) throws DeserializationException {
        this.itemName = itemName;
        deserialize(elem);
    }

    /**
     * Keeps one given item archive; itemName stays null because no parsing happens.
     */
    KernelItemArchiveList(KernelItemArchiveIF archive) {
        super(archive);
    }
    
    @Override
    protected KernelArchiveIF getArchive(String path, OSCodePPMS os) {
        return KernelFactoryManager.getKernelArchiveFactory().getKernelItemArchive(itemName, path, os);
    }
    
    @Override
    protected KernelArchiveIF getArchive(String path, OSCodePPMS os, DBCodePPMS db) {
        return KernelFactoryManager.getKernelArchiveFactory().getKernelItemArchive(itemName, path, os, db);
    }
}
