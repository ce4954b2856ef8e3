/*
 * Reads a software-component element exactly as KernelSoftwareComponent does and adds no behavior
 * beyond the distinct type.
 */
package com.sap.sdt.krn.req.xml;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.xml.XMLElementIF;

public class HostctrlSoftwareComponent extends KernelSoftwareComponent {

    public HostctrlSoftwareComponent(XMLElementIF elem) throws DeserializationException {
        super(elem);
    }
}
