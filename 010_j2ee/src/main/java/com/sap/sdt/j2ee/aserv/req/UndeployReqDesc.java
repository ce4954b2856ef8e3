/*
 * Request descriptor for the "undeploy" service: an ordered list of development components that
 * starts empty and grows through addComponent.
 */
package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;

import java.util.ArrayList;
import java.util.List;

/**
 * Request Descriptor undeploy
 */

public class UndeployReqDesc extends AbstractReqDesc {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/UndeployReqDesc.java#1 $";

    /** list with development components */
    protected List componentsList;
    
    public UndeployReqDesc(){
        componentsList = new ArrayList();
    }

    public String getServiceName() {
        return "undeploy";
    }
        
    public void addComponent(DevelopmentComponentIF comp){
    	componentsList.add(comp);
    }
    
    /**
     * Returns the list itself, so callers can change the components held here; entries are
     * DevelopmentComponentIF objects in the order they were added.
     */
    public List getComponents(){
    	return componentsList;
    }    
}
