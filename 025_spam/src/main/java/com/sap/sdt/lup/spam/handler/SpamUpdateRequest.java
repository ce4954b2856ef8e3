/*
 * Restores a SPAM tool update request from XML. deserializeBody scans the child elements, keeps
 * the first software-component named SAP_OCS as the tool component, takes the caption and reads
 * the web-service configuration path. The version and archive getters derive their values from
 * that single component.
 */
package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.request.AbstractSDTRequest;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

class SpamUpdateRequest extends AbstractSDTRequest implements SpamUpdateRequestIF
{
    private AbapSoftwareComponent comp;
    private String caption;
    private String wsURL;
    
    SpamUpdateRequest(XMLElementIF rootElem) throws DeserializationException
    {
        super(rootElem);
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
            AbapSoftwareComponent nextComp = null;
            Iterator it = rootElem.getSubElements();
            while(it.hasNext())
            {
                subElem = (XMLElementIF)it.next();
                if(subElem.getName().equals("software-component"))
                {
                    nextComp = new AbapSoftwareComponent(subElem);
                    // Only the first SAP_OCS component is kept. Later ones and components with
                    // other names are still constructed, so a failure while building them aborts
                    // deserialization, but they are then discarded.
                    if(nextComp.getName().equals("SAP_OCS") && comp == null)
                    {
                        comp = nextComp;
                    }
                }
                else if(subElem.getName().equals("caption"))
                {
                    caption = subElem.getContent();
                }
            }
            // A missing abapWSConfigPath attribute gives an empty string rather than null.
            if (rootElem.isAttributeExisting("abapWSConfigPath"))
            {
                wsURL = rootElem.getAttrString("abapWSConfigPath");
            }
            else
            {
                wsURL = "";
            }
            // A request without an SAP_OCS component is rejected, and the message names that
            // component.
            if(comp == null)
            {
                throw new SpamComponentDeserializationException("SAP_OCS");
            }
        } 
        catch (DiagException e)
        {
            throw new DeserializationException(this.getClass(), e);
        }
    }
    
    /**
     * 
     * @return the spAmVersion
     */
    public int getSpamVersion()
    {
        // The version is the tool component's high SP level. comp is non-null once deserialization
        // has succeeded.
        return comp.getHighSpLevel();
    }
    
    /**
     * 
     * @return the archive
     */
    public Archive getSpamArchive()
    {
        // Follows the tool component to its support package and then to that package's archive,
        // which was parsed from the archive-name element.
        return comp.getSupportPackage().getArchive();
    }
    
    /**
     * 
     * @return the softwareComponent
     */
    public AbapSoftwareComponent getToolSoftwareComponent()
    {
        return comp;
    }
    
    public String getType()
    {
        return "spamUpdateRequest";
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
