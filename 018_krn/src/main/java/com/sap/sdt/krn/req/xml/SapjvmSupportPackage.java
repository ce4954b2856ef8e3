/*
 * Reads a support-package element exactly like KernelSupportPackage; only the type differs.
 */
package com.sap.sdt.krn.req.xml;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.xml.XMLElementIF;

public class SapjvmSupportPackage extends KernelSupportPackage {

    public SapjvmSupportPackage(XMLElementIF elem) throws DeserializationException {
        super(elem);
    }
}
