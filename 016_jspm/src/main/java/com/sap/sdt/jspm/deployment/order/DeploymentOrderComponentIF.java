package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.List;

/**
 * Interface of DeploymentOrderComponent. 
 */
public interface DeploymentOrderComponentIF extends LoggingEnabledIF, 
											DeploymentOrderTraceIF {

    // RCS tag
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/DeploymentOrderComponentIF.java#1 $";
    
    /**
     * get name 
     * 
     * @return name
     */
    String getName();
    
    /**
     * get vendor 
     * 
     * @return vendor
     */
    String getVendor();
    
    /**
     * get ActionSets 
     * 
     * @return ActionSets
     */
    List<DeploymentOrderActionSetIF> getActionSets();
    
    /*
     * generates itself in XML file format.
     * 
     * @return XMLElementIF
     */
    XMLElementIF toXML();
    
    
}
