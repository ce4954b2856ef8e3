/*
 * Lists the ways a caller gets a port for the operation: by the fixed port name, by a logical port
 * name, by the default logical port or by endpoint interface, plus the names of the logical ports.
 */
package com.sap.sdt.updcli.urlSpProxies;

import java.rmi.Remote;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface BORM_SWDC_API_SLM_SP_GET_DLService extends Service {
    public BORM_SWDC_API_SLM_SP_GET_DLPortType getBORM_SWDC_API_SLM_SP_GET_DLPortType() throws ServiceException;

    // Access methods to all ports (static and dynamic)

    public BORM_SWDC_API_SLM_SP_GET_DLPortType getLogicalPort(String portName) throws ServiceException;
    public BORM_SWDC_API_SLM_SP_GET_DLPortType getLogicalPort() throws ServiceException;
    /**
     * These two return plain Remote, so callers must cast the result to the port type themselves.
     */
    public Remote getLogicalPort(Class serviceEndpointInterface) throws ServiceException;
    public Remote getLogicalPort(String portName, Class serviceEndpointInterface) throws ServiceException;
    public String[] getLogicalPortNames();
}
