/*
 * Bridges a connected tool to the shared input catalog. Incoming XML messages whose type maps to
 * feature 7 are accepted. Each get or set sub-element is resolved against the catalog or against a
 * local map of special properties, and a reply element is sent back. The reply carries a set
 * element for each answered get and for each catalog entry reported as changed for this tool. Keys
 * stored through setSpecialProperty shadow catalog entries for both reads and writes.
 */
package com.sap.sdt.server.ext.r3up.sic;

import com.sap.sdt.server.corext.tool.sic.AbstractSICAdapter;
import com.sap.sdt.server.corext.tool.sic.SICAdapterIF;
import com.sap.sdt.server.corext.tool.sic.SICManagerIF;
import com.sap.sdt.server.ext.r3up.adapter.R3upFeatureConstants;
import com.sap.sdt.server.ext.r3up.adapter.R3upFeatureMapper;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.SDTBool;
import com.sap.sdt.util.sic.SharedInputCatalogEntryIF;
import com.sap.sdt.util.sic.SharedInputCatalogGetChangedException;
import com.sap.sdt.util.sic.SharedInputCatalogGetException;
import com.sap.sdt.util.sic.SharedInputCatalogSetException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *
 * This adapter gives the tool access to the shared input catalog, which
 * is only available as an API on the server.
 */
public class R3upSICAdapter 
    extends AbstractSICAdapter 
    implements SICAdapterIF, R3upFeatureConstants, R3upSICConstants
{
   /**
     * Constructor.
     */
    public R3upSICAdapter(LoggerIF logger, TracerIF tracer, SICManagerIF manager)
    {
        super(logger, tracer, manager);
    }
    
	/**
	 * The message is cast to an XML element, so any other object type fails with a
	 * ClassCastException; a missing type attribute goes to the feature mapper as null.
	 */
	public boolean accept(Object msg)
    {
	    XMLElementIF elem = (XMLElementIF) msg;
	    String type = elem.getAttrStringNull("type");
		
        // 7 is the feature type of the shared input catalog
        return (R3upFeatureMapper.getFeatureType(type) == 7);
	}

    /**
     * Allows to set a property of a special type that should act as a variable
     * in the calling tool. It does not change the Shared Input Catalog.
     * 
     * @param key
     * @param value
     */
    public void setSpecialProperty (String key, String value)
    {
        // The value is logged in plain text. Once a key is stored here, later set messages from
        // the tool change only this map, and get messages fall back to it when the catalog has no
        // value.
        logger.info(getClass(), "Setting special property " + key + "='" + value + "'.");
        properties.put(key, value);
    }

    @Override
    protected void handleDataMsg(Object msg) 
    {
        XMLElementIF msgElem = (XMLElementIF) msg;
        
        // The reply reuses the incoming element name and is tagged with the feature name for type
        // 7.
        XMLElementIF reply = XMLAdmin.createXMLElement();
        reply.setName(msgElem.getName());
        reply.setAttr("type", R3upFeatureMapper.getFeatureName(7));

        String toolName = connector.getInfo().getToolName();

        // Process message
        Iterator it = msgElem.getSubElements();
        while (it.hasNext())
        {
            XMLElementIF sub = (XMLElementIF) it.next();
            String type = sub.getName();
            // The sub-element name selects get or set; attributes are read under the names the
            // mapper gives, and absent ones come back as null.
            String propName = sub.getAttrStringNull(R3upSICMapper.getAttrName(R3upSICConstants.ATTR_SIC_NAME));
            String nrString = sub.getAttrStringNull(R3upSICMapper.getAttrName(R3upSICConstants.ATTR_SIC_NUMBER));
            // A missing nr attribute becomes -1, the value that later keeps nr out of answers; a
            // non-numeric one makes Integer.parseInt throw NumberFormatException.
            int nr = (nrString != null ? Integer.parseInt(nrString) : -1);
            String arg = sub.getAttrStringNull(R3upSICMapper.getAttrName(R3upSICConstants.ATTR_SIC_ARG));
            String flags = sub.getAttrStringNull(R3upSICMapper.getAttrName(R3upSICConstants.ATTR_SIC_FLAGS));
            String cryptString = 
                sub.getAttrStringNull(R3upSICMapper.getAttrName(R3upSICConstants.ATTR_SIC_CRYPT));
            // Encryption stays off unless a crypt attribute is present and SDTBool reads it as
            // true.
            boolean shouldCrypt = (cryptString != null ? SDTBool.getBoolean(cryptString) : false);
                
            switch (R3upSICMapper.getMsgType(type))
            {
            case R3upSICConstants.MSG_SIC_GET :
                if (propName != null)
                {
                    String propValue = null;
                    // Catalog read failures are printed and treated as no value, so the lookup
                    // goes on to the special properties.
                    try
                    {
                        propValue = getSIC().getProperty(toolName, propName, nr, arg);
                    }
                    catch (SharedInputCatalogGetException siE)
                    {
                        siE.printStackTrace();
                    }
                    // The special property is used only when the catalog yields null, so a catalog
                    // value for the same key wins on reads.
                    if ((propValue == null) && 
                        (properties.containsKey(propName)))
                    {
                        propValue = properties.get(propName);
                    }
                        
                    // A get with no value found adds nothing to the reply. Example: a get with
                    // name X and nr 3 whose value is v yields a set element with name X, nr 3 and
                    // content v; without an nr attribute, nr is -1 and is left out.
                    if (propValue != null)
                    {
                        XMLElementIF answer = XMLAdmin.createXMLElement();
                        answer.setName(R3upSICMapper.getMsgName(R3upSICConstants.MSG_SIC_SET));
                        answer.setAttr(R3upSICMapper.getAttrName(R3upSICConstants.ATTR_SIC_NAME), propName);
                        if (nr != -1)
                        {
                            answer.setAttr(R3upSICMapper.getAttrName(R3upSICConstants.ATTR_SIC_NUMBER), 
                                         nr+"");
                        }
                        if (arg != null)
                        {
                            answer.setAttr(R3upSICMapper.getAttrName(R3upSICConstants.ATTR_SIC_ARG), 
                                         arg);
                        }
                        answer.setContent(propValue);
                        reply.add(answer);
                    }
                }
                break;
            case R3upSICConstants.MSG_SIC_SET :
                String propValue = sub.getContent();
                // Missing content is stored as an empty string rather than null.
                if (propValue == null)
                {
                    propValue = "";
                }
                // Keys held as special properties are updated locally and never written to the
                // catalog.
                if (properties.containsKey(propName))
                {
                    properties.put(propName, propValue);
                }
                else
                {
                    // Write failures are printed and skipped, so the remaining sub-elements are
                    // still processed; the crypt flag only picks the encrypted setter.
                    try
                    {
                        if (shouldCrypt)
                        {
                            getSIC().setEncryptedProperty(toolName, propName, nr, arg, propValue, flags);
                        }
                        else
                        {
                            getSIC().setProperty(toolName, propName, nr, arg, propValue, flags);
                        }
                    }
                    catch (SharedInputCatalogSetException siE)
                    {
                        siE.printStackTrace();
                    }
                }
                break;
            // Unknown sub-element names map to the unknown type and are ignored.
            default :
                break;
            }
            
        }
        
        // Send entries that have changed (for transparency with above "set", 
        // we do NOT send back set commands but only get entries that have been changed
        // elsewhere)
        try
        {
            // Changed entries are appended in the same shape as get answers, with nr and arg
            // omitted when they are -1 or null.
            SharedInputCatalogEntryIF[] changedEntries = getSIC().getChangedProperties(toolName);
            for(int i=0; i<changedEntries.length; i++)
            {
                XMLElementIF answer = XMLAdmin.createXMLElement();
                answer.setName(R3upSICMapper.getMsgName(R3upSICConstants.MSG_SIC_SET));
                answer.setAttr(R3upSICMapper.getAttrName(R3upSICConstants.ATTR_SIC_NAME), 
                               changedEntries[i].getKey());
                int nr = changedEntries[i].getNumber();
                if (nr != -1)
                {
                    answer.setAttr(R3upSICMapper.getAttrName(R3upSICConstants.ATTR_SIC_NUMBER), 
                                 nr+"");
                }
                String arg = changedEntries[i].getArgument();
                if (arg != null)
                {
                    answer.setAttr(R3upSICMapper.getAttrName(R3upSICConstants.ATTR_SIC_ARG), 
                                 arg);
                }
                answer.setContent(changedEntries[i].getValue());                
                
                reply.add(answer);                
            }
        }
        catch (SharedInputCatalogGetChangedException siE)
        {
            // If the changed-entry query fails, the reply still goes out with the get answers
            // collected so far.
            siE.printStackTrace();
        }
        
        // Send reply
        send(reply);
    }
    
    // Some fakes properties that allow a calling tool to set special properties that act
    // most importantly as variables, but are never written back to the SIC.
    private Map<String, String> properties = new HashMap<String, String>();
}
