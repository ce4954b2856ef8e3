/*
 * Converts between the "undeploy" task XML and an UndeployReqDesc in both directions.
 * createTaskDetailsXML writes a "componentList" element with one "component" child per configured
 * component key, each carrying name, vendor and the builder's slot; createReqDesc reads each
 * sub-element's name, vendor and slot back into a DevelopmentComponent. The component keys and
 * slot are fixed at construction and default to none and "FINAL".
 */
package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.j2ee.model.DevelopmentComponent;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentKeyIF;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder;
import com.sap.sdt.ucp.aserv.exception.ReqDescBuilderException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * Request Descriptor Builder for undeploy 
 */

public class UndeployReqDescBuilder extends AbstractReqDescBuilder {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/UndeployReqDescBuilder.java#1 $";
	
	/** Name of the attribute referencing the name of the component to undeploy */
	private static final String NAME_ATTR = "name";
	/** Name of the attribute referencing the vendor of the component to undeploy */
	private static final String VENDOR_ATTR = "vendor";
	/** Name of the attribute holding the slot of the component */
	private static final String SLOT_ATTR = "slot";
	
	/**
	 * Slot written onto every component element; one value serves all components of this builder.
	 */
	private String undeploySlot;
	
	private UpgradeComponentKeyIF[] comps;
	
	/**
	 * No components, so the generated componentList has no children.
	 */
	public UndeployReqDescBuilder() {
		this(new UpgradeComponentKeyIF[] {});
	}
	
	public UndeployReqDescBuilder(UpgradeComponentKeyIF comp) {
		this(new UpgradeComponentKeyIF[] { comp });
	}
	
	public UndeployReqDescBuilder(UpgradeComponentKeyIF [] comps) {
		this(comps, "FINAL");
	}
	
	/**
	 * All other constructors end here; comps must not be null, since createTaskDetailsXML reads
	 * its length.
	 */
	public UndeployReqDescBuilder(UpgradeComponentKeyIF [] comps, String undeploySlot) {
		this.comps = comps;
		this.undeploySlot = undeploySlot;
	}
	
	
    protected AbstractReqDesc createReqDesc(XMLElementIF xElem, String taskName) throws ReqDescBuilderException {
    	UndeployReqDesc desc = new UndeployReqDesc();
        Iterator it = xElem.getSubElements();
        // Counts the components added, logged at the end; for example three sub-elements give "3".
        int count = 0;
        while(it.hasNext()){
        	XMLElementIF subElem = (XMLElementIF) it.next();
        	String name = null;
        	String vendor = null;
        	String slot = null;
        	// Attributes are read in the order name, vendor, slot; the first one that fails aborts
        	// the whole build with the XMLException wrapped for this task, so no partial
        	// descriptor is returned.
        	try {
        		name = subElem.getAttrString(NAME_ATTR);
        		vendor = subElem.getAttrString(VENDOR_ATTR);
        		slot = subElem.getAttrString(SLOT_ATTR);
        	} catch (XMLException xe) {
        		throw new ReqDescBuilderException(taskName, xe);
        	}
        	DevelopmentComponentIF devComp = new DevelopmentComponent(name, vendor);
        	// The slot attribute becomes the component's software type.
        	devComp.setSoftwareType(slot);
        	desc.addComponent(devComp);
        	count++;
            log.info(this.getClass(), "msg.j2ee.aserv.req.0022", taskName, name);
        }
        log.info(this.getClass(), "msg.j2ee.aserv.req.0023", taskName, "" + count);
        return desc;
    }

    public String getServiceName() {
        return "undeploy";
    }
    
    private boolean present(String s) {
    	return s != null && s.length() > 0;
    }
    
    /**
     * List of components to undeploy
     */
    private static final String COMPONENT_LIST_ELEMENT = "componentList";
    
    /**
     * Component element.
     */
    private static final String COMPONENT_ELEMENT = "component";

	/**
	 * {@inheritDoc} 
	 * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder#createTaskDetailsXML()
	 */
	protected XMLElementIF createTaskDetailsXML() {
		XMLElementIF componentList = XMLAdmin.createXMLElement();
    	componentList.setName(COMPONENT_LIST_ELEMENT);
    	// For example, two keys with slot "FINAL" yield two component elements, both with
    	// slot="FINAL" and each with its own key's name and vendor.
    	for (int i = 0; i < comps.length; i++) {
    		XMLElementIF component = XMLAdmin.createXMLElement();
    		
    		component.setName(COMPONENT_ELEMENT);
    		component.setAttr(SLOT_ATTR, undeploySlot);
    		component.setAttr(NAME_ATTR, comps[i].getName());
    		component.setAttr(VENDOR_ATTR, comps[i].getVendor());    	
    		componentList.add(component);
    	}
    	return componentList;
	}    
}
