/*
 * Reads or builds a support package exactly like KernelSupportPackage and exposes both parent
 * constructors.
 */
package com.sap.sdt.krn.req.xml;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.xml.XMLElementIF;

public class TrexSupportPackage extends KernelSupportPackage {

    public TrexSupportPackage(XMLElementIF elem) throws DeserializationException {
        super(elem);
    }
    
    /**
     * The fields pass unchanged to the parent constructor.
     */
    public TrexSupportPackage(String name, String patchLevel, 
            KernelArchiveList archiveList) {
        super(name, patchLevel, archiveList);
    }
}
