/*
 * Wraps a request element with no type-specific parsing: deserializeBody only keeps the root
 * element, and getType returns the type field inherited from AbstractSDTRequest.
 */
package com.sap.sdt.lup.ctrl.req.def;

import com.sap.sdt.lup.request.AbstractSDTRequest;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.xml.XMLElementIF;

public class DefaultSDTRequest extends AbstractSDTRequest
{
    private XMLElementIF elem;
    
    public DefaultSDTRequest(XMLElementIF rootElem) throws DeserializationException
    {
        // A DeserializationException from the inherited constructor propagates to the caller.
        super(rootElem);
    }
    public String getType()
    {
        return type;
    }
    protected void deserializeBody(XMLElementIF rootElem)
    {
        this.elem = rootElem;
    }
}
