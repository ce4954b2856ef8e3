package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.DataModelElementIF;

/**
 * A service port represents a port within a Web Service.
 */
public interface ServicePortIF  extends DataModelElementIF {
    /** RCS info */
    String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/ServicePortIF.java#1 $";
    
}
