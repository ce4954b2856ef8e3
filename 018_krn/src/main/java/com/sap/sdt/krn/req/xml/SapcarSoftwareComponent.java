/*
 * Reads a software-component element the same way as its parent, but makes its support package a
 * SapcarSupportPackage that receives the component name.
 */
package com.sap.sdt.krn.req.xml;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.xml.XMLElementIF;

public class SapcarSoftwareComponent extends KernelItemSoftwareComponent {

    public SapcarSoftwareComponent(XMLElementIF elem) throws DeserializationException {
        super(elem);
    }

    @Override
    protected KernelItemSupportPackage getSupportPackage(XMLElementIF elem) throws DeserializationException {
        // The argument order here is element first, then name, which is the reverse of the
        // parent's constructor.
        return new SapcarSupportPackage(elem, getName());
    }
}
