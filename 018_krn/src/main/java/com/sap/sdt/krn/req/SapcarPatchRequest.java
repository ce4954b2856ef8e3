package com.sap.sdt.krn.req;

import com.sap.sdt.krn.req.xml.KernelItemSoftwareComponent;
import com.sap.sdt.krn.req.xml.SapcarSoftwareComponent;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Request to patch an SAPCAR file of the current kernel on the local host.
 *
 */
public class SapcarPatchRequest extends KernelItemPatchRequest implements SapcarPatchRequestIF
{
    /**
     * Creates a new SapcarPatchRequest instance from the specified XML element.
     * 
     * @param rootElem XML representation of the request.
     * @throws DeserializationException Thrown if the deserialization of the request fails.
     */
    protected SapcarPatchRequest(XMLElementIF rootElem) throws DeserializationException
    {
        // Protected, so instances are created only by subclasses or within this package.
        super(rootElem);
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.krn.req.KernelItemPatchRequestIF#getType()
     */
    public String getType()
    {
        // Returns the SAPCAR request type, not the type of the generic kernel item request.
        return SapcarPatchRequestIF.REQUEST_TYPE;
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.krn.req.KernelItemPatchRequest#getSoftwareComponent(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected KernelItemSoftwareComponent getSoftwareComponent(XMLElementIF elem) throws DeserializationException
    {
        // Supplies SapcarSoftwareComponent as the component type for the software-component
        // element.
        return new SapcarSoftwareComponent(elem);
    }
}
