/*
 * Represents a host agent patch request read from XML: it expects a software-component element and
 * reaches the kernel archive list through that component's support package. Other elements are
 * logged and ignored, and a missing component turns into a DeserializationException.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.krn.req.xml.HostctrlSoftwareComponent;
import com.sap.sdt.krn.req.xml.KernelArchiveList;
import com.sap.sdt.lup.request.AbstractSDTRequest;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

public class HostctrlPatchRequest extends AbstractSDTRequest implements HostctrlPatchRequestIF {

    /**
     * Set only by deserializeBody; if it is null, getArchiveList throws a NullPointerException.
     */
    protected HostctrlSoftwareComponent comp;
    

    protected HostctrlPatchRequest(XMLElementIF rootElem) throws DeserializationException {
        super(rootElem);
    }
    
    
    protected void deserializeBody(XMLElementIF rootElem) throws DeserializationException {
        try {
            // Cleared first, so the check after the loop sees only components from this element.
            comp = null;
            
            Iterator it = rootElem.getSubElements();
            while (it.hasNext()) {
                XMLElementIF subElem = (XMLElementIF) it.next();
                String name = subElem.getName();
                
                if ("software-component".equals(name))
                    comp = new HostctrlSoftwareComponent(subElem);
                else {
                    log.warning(getClass(), "msg.krn.req.L006", name);
                }
            }
            
            // The syntax error names the missing element, and the catch below wraps it into a
            // DeserializationException.
            if (comp == null)
                throw new WrongSyntaxException("software-component");
        }
        catch (DiagException e) {
            throw new DeserializationException(getClass(), e);
        }
    }


    public String getType() {
        return "hostctrlPatchRequest";
    }
    
    
    public KernelArchiveList getArchiveList() {
        return comp.getSupportPackage().getArchiveList();
    }

}
