/*
 * Restores a support-package request from its XML root element. deserializeBody gathers every
 * software-component child into an array, takes the caption and reads the web-service
 * configuration path attribute. The getters return those parsed values.
 */
package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.request.AbstractSDTRequest;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SpamRequest extends AbstractSDTRequest implements SpamRequestIF
{
    private AbapSoftwareComponent[] comps;
    private String caption;
    private String wsURL;
    
    SpamRequest(XMLElementIF rootElem) throws DeserializationException
    {
        super(rootElem);
        // This runs after the base constructor, so a request without a caption element gets an
        // empty caption rather than null.
        if(caption == null)
        {
            caption = "";
        }
    }
    
    protected void deserializeBody(XMLElementIF rootElem) throws DeserializationException
    {
        XMLElementIF subElem;
        try
        {
            List compList = new ArrayList();
            Iterator it = rootElem.getSubElements();
            while(it.hasNext())
            {
                subElem = (XMLElementIF)it.next();
                if(subElem.getName().equals("software-component"))
                {
                    compList.add(new AbapSoftwareComponent(subElem));
                }
                else if(subElem.getName().equals("caption"))
                {
                    // With several caption elements, the last one wins.
                    caption = subElem.getContent();
                }
            }
            // At least one component is required. wsURL is set only on this path, and a missing
            // abapWSConfigPath attribute gives an empty string rather than null.
            if(compList.size() > 0)
            {
                if (rootElem.isAttributeExisting("abapWSConfigPath"))
                {
                    wsURL = rootElem.getAttrString("abapWSConfigPath");
                }
                else
                {
                    wsURL = "";
                }
                comps = new AbapSoftwareComponent[compList.size()];
                compList.toArray(comps);
            }
            else
            {
                // An empty name selects the message for having no component at all instead of the
                // message naming a missing component.
                throw new SpamComponentDeserializationException("");
            }
        } 
        catch (DiagException e)
        {
            // Diagnostic failures from parsing components or reading elements are rewrapped as a
            // DeserializationException that names this request class.
            throw new DeserializationException(this.getClass(), e);
        }
    }
    
    public AbapSoftwareComponent[] getAbapSoftwareComponents()
    {
        return comps;
    }
    
    public String getType()
    {
        return "abapSPRequest";
    }
    
    public String getCaption()
    {
        return caption;
    }
    
    public String getWsURL()
    {
        return wsURL;
    }
}
