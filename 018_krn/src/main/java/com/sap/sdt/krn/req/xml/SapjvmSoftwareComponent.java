/*
 * Reads a software-component element exactly like KernelSoftwareComponent; only the type differs.
 */
package com.sap.sdt.krn.req.xml;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.xml.XMLElementIF;

public class SapjvmSoftwareComponent extends KernelSoftwareComponent {

    public SapjvmSoftwareComponent(XMLElementIF elem) throws DeserializationException {
        super(elem);
    }
}
