package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Request descriptor holding a service name fixed at construction and a task XML element that is
 * set later.
 */
public class TaskReqDesc extends AbstractReqDesc {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/TaskReqDesc.java#1 $";
    
    protected String serviceName;
    
    protected XMLElementIF taskElem;

    /**
     * Constructor
     * @param serviceName Name of the service
     */
    public TaskReqDesc(String serviceName) {
        this.serviceName = serviceName;
    }
    
    /**
     * @return Returns the serviceName.
     */
    public String getServiceName() {
        return serviceName;
    }


    /**
     * @return Returns the task element.
     */
    public XMLElementIF getTaskElem() {
        // Returns null until setTaskElem has been called.
        return taskElem;
    }
    
    /**
     * @param taskElem The task element to set.
     */
    public void setTaskElem(XMLElementIF taskElem) {
        this.taskElem = taskElem;
    }
}
