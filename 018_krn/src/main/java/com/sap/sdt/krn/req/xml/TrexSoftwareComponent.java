/*
 * Reads or builds a software component exactly like KernelSoftwareComponent and exposes both
 * parent constructors under this type.
 */
package com.sap.sdt.krn.req.xml;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.List;

public class TrexSoftwareComponent extends KernelSoftwareComponent {

    public TrexSoftwareComponent(XMLElementIF elem) throws DeserializationException {
        super(elem);
    }

    /**
     * Passes the fields straight to the parent, which keeps the given list as it is.
     */
    public TrexSoftwareComponent(String name, String version, 
            List<KernelSupportPackage> supportPackages) {
        super(name, version, supportPackages);
    }
}
