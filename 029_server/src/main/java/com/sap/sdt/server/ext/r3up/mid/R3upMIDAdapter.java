/*
 * Handles the tool's data-carrier requests. accept passes only messages whose type attribute maps
 * to feature type 5, and receive dispatches on the tag name of the first sub-element of a data
 * message. A MountPoints request attaches or disposes the listed paths through midService. A
 * GetCDPath request asks midService to locate data units for a kit id and an attribute string. Any
 * other tag turns the reply into feature type 9 with an error text. Failures become Error children
 * of the reply rather than ending the request, and the reply is always sent back through send.
 */
package com.sap.sdt.server.ext.r3up.mid;

import com.sap.sdt.server.corext.mid.DataCarrierRequestException;
import com.sap.sdt.server.corext.mid.MIDServiceException;
import com.sap.sdt.server.corext.tool.mid.AbstractMIDAdapter;
import com.sap.sdt.server.ext.r3up.adapter.R3upFeatureConstants;
import com.sap.sdt.server.ext.r3up.adapter.R3upFeatureMapper;
import com.sap.sdt.sltool.rapi.connector.Msg;
import com.sap.sdt.sltool.rapi.connector.MsgData;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>Gets the request to attach data carriers.</p>
 *
 */
public class R3upMIDAdapter extends AbstractMIDAdapter implements R3upFeatureConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/mid/R3upMIDAdapter.java#1 $";
    
    /**
     * Tag names in the message body: MountPoints and GetCDPath select the request, MountPoint and
     * DisposeMount are the children of a MountPoints request, and MountPoint also names each found
     * path in a GetCDPath reply.
     */
    private static final String MSGTYPE_MOUNTPOINTS   = "MountPoints"; 
    private static final String MSGTYPE_GETCDPATH     = "GetCDPath"; 
    private static final String MSGTYPE_MOUNTPOINT    = "MountPoint";
    private static final String MSGTYPE_DISPOSEMOUNT  = "DisposeMount";
    
    /**
     * Tag of the child element that carries an exception message back to the tool.
     */
    private static final String MSGTYPE_ERROR         = "Error";
    // !!! Document XML tags and attributes !!!
    private static final String MSGATTR_ATTR_ATTRIBUTES = "attributes";
    /**
     * Attribute names read from a GetCDPath element; attributes holds semicolon-separated
     * name=value pairs parsed by string2Attributes.
     */
    private static final String MSGATTR_ATTR_KITID      = "kitid";

    public R3upMIDAdapter(LoggerIF logger, TracerIF tracer) {
        super(logger, tracer);
    }
    
    /**
     * The cast is unchecked, so obj must be an XMLElementIF; its type attribute is mapped to a
     * feature number, and only 5 is accepted.
     */
    public boolean accept(Object obj) {
        XMLElementIF msgElem = (XMLElementIF)obj;
        String type = msgElem.getAttrStringNull("type");
        boolean accept = R3upFeatureMapper.getFeatureType(type)==5;
        return accept;
    }
    
    public void receive(Msg msg) {
    	// Messages of any type other than 4 are ignored and get no reply.
    	if (msg.getType() != 4)
    		return;
    	
    	XMLElementIF topElem = (XMLElementIF)((MsgData)msg).getData();
    	// Only the first sub-element is handled, so the top element must have at least one; any
    	// further ones are not read.
    	XMLElementIF msgElem = (XMLElementIF)topElem.getSubElements().next();
    	String msgType = msgElem.getName();
    	
    	// The reply keeps the request's top-level name and starts as feature type 5; the else
    	// branch below overwrites the type with 9.
    	XMLElementIF reply = XMLAdmin.createXMLElement();
    	reply.setName(topElem.getName());
    	reply.setAttr("type", R3upFeatureMapper.getFeatureName(5));
    	
    	if (msgType.equals(MSGTYPE_MOUNTPOINTS)) {
    		reply.add(attachPathes(msgElem));
    	} else if (msgType.equals(MSGTYPE_GETCDPATH)) {
            reply.add(getCDPath(msgElem));
        } else {
            reply.setAttr("type", R3upFeatureMapper.getFeatureName(9));
            reply.setContent("Illegal message type "+msgType+"!");
            logger.error(getClass(), "Illegal message type "+msgType+"!");
        }
        
    	try {
            // A failed send is only logged, so in that case the tool gets no answer.
            send(reply);
        } catch (ToolConnectorException tcE) {
            logger.error(getClass(), tcE);
        }
    }
    
    public void setStandardKitID(String stdKitID) {
        this.stdKitID = stdKitID;
    }

    /**
     * Fallback kit id for GetCDPath requests that carry no kitid attribute; it stays null until
     * setStandardKitID is called.
     */
    private String stdKitID = null;
    
    /**
     * Walks the children of a MountPoints element and skips those with missing or empty content. A
     * failure on one child adds an Error child to the reply and processing goes on with the next,
     * so one reply can hold several errors.
     */
    private XMLElementIF attachPathes(XMLElementIF elem) {
    	logger.info(getClass(), "Attaching mount points from tool.");
    	
    	XMLElementIF reply = XMLAdmin.createXMLElement();
    	reply.setName(MSGTYPE_MOUNTPOINTS);
    	
    	Iterator it = elem.getSubElements();
    	while (it.hasNext()) {
    		XMLElementIF sub = (XMLElementIF)it.next();
    		String value = sub.getContent();
    		if (value == null || value.length() == 0) {
    			continue;
    		}
    		
    		try {
    			File path = new File(value);
    			if (sub.getName().equals(MSGTYPE_MOUNTPOINT)) {
    				logger.info(getClass(), "Tool reported mount point "+value);
					// A path that is already attached is disposed first, so a reported mount point
					// is attached anew instead of twice.
					if ( midService.isAttached(path) ) {
						midService.dispose(path);
					}
    				midService.attach(path);
    				continue;
    			} 
				
				if (sub.getName().equals(MSGTYPE_DISPOSEMOUNT)) {
					logger.info(getClass(), "Tool asked to dispose mount point "+value);
					if ( midService.isAttached(path) ) {
						midService.dispose(path);
					}
					continue;
				}
				
				assert false : "Invalid tag "+sub.getName();
			} catch (MIDServiceException midE) {
				reply.add(createErrorTag(midE.getMessage()));
                logger.error(getClass(), midE);
			} catch (Throwable t) {
				reply.add(createErrorTag(t.getMessage()));
                logger.error(getClass(), new JavaException(t));
            }
		}
	
    	return reply;
    }
    
    private XMLElementIF getCDPath(XMLElementIF elem) {
        // A kitid from the request takes precedence over stdKitID; if both are null, the
        // attribute-only locateDataUnit overload is used.
        String kitid = elem.getAttrStringNull(MSGATTR_ATTR_KITID);
        if (kitid == null) {
            kitid = stdKitID;
        }

        String attrib = elem.getAttrStringNull(MSGATTR_ATTR_ATTRIBUTES);
        
        // A missing attributes value yields an empty map; for example "os=linux;db" gives
        // {os=linux}.
        Map<String, String> attrs = string2Attributes(attrib);
        
        XMLElementIF reply = XMLAdmin.createXMLElement();
        reply.setName(MSGTYPE_GETCDPATH);
        if (kitid != null) {
        	logger.info(getClass(), "Handling GetCDPath with kitid \""+kitid+"\" attributes \""+attrib+"\".");
        } else {
        	logger.info(getClass(), "Handling GetCDPath with attributes \""+attrib+"\".");
        }
        
        try {
            File[] paths;
            if (kitid != null) {
                paths = midService.locateDataUnit(kitid, attrs);
            } else {
                paths = midService.locateDataUnit(attrs);
            }
            logger.info(getClass(), "Found " +paths.length+" paths matching the request.");
            
            // Each located path becomes one MountPoint child that holds its absolute path; an
            // empty result gives an empty GetCDPath element.
            for (int i=0; i<paths.length; i++) {
                String pathName = paths[i].getAbsolutePath();
                logger.info(getClass(), "  Matching path " +pathName);
                XMLElementIF child = XMLAdmin.createXMLElement();
                child.setName(MSGTYPE_MOUNTPOINT);
                child.setContent(pathName);
                reply.add(child);
            }
        } catch (DataCarrierRequestException e) {
            reply.add(createErrorTag(e.getMessage()));
        } catch (MIDServiceException e) {
            logger.error(getClass(), e);
            reply.add(createErrorTag(e.getMessage()));
        } catch (Throwable t) {
            logger.error(getClass(), "Unexpected exception "+t.getMessage());
            reply.add(createErrorTag(t.getMessage()));
        }

        return reply;
    }

    /**
     * Splits on ';' and then on '='; entries without a value, such as "b" or "b=", are dropped,
     * and a later duplicate name overwrites an earlier one. For example "a=1;b;a=2" gives {a=2}.
     */
    private Map<String, String> string2Attributes(String attribute) {
       String[] attrs = (attribute == null) ? new String[0] : attribute.split(";");
       Map<String, String> amap = new HashMap<String, String>();
       
       for (int i=0; i<attrs.length; i++) {
           String[] nameval = attrs[i].split("=");
           if (nameval.length < 2) {
               continue;
           }
           amap.put(nameval[0], nameval[1]);
       }
       return amap;
    }

    /**
     * The content is the exception message passed in by the callers.
     */
    private XMLElementIF createErrorTag(String message) {
        XMLElementIF errorTag = XMLAdmin.createXMLElement();
        errorTag.setName(MSGTYPE_ERROR);
        errorTag.setContent(message);
        return errorTag;
    }
}
