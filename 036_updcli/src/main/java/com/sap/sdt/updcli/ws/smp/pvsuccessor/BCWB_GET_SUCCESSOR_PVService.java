/*
 * Declares the ways callers obtain a port for the successor lookup: a default port getter, a
 * logical port, a port by name, or a port by endpoint interface class, all supplied by the service
 * implementation.
 */
package com.sap.sdt.updcli.ws.smp.pvsuccessor;

import java.rmi.Remote;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface BCWB_GET_SUCCESSOR_PVService extends Service {
    
    public BCWB_GET_SUCCESSOR_PVPortType getBCWB_GET_SUCCESSOR_PVPortType() throws ServiceException;
    public BCWB_GET_SUCCESSOR_PVPortType getLogicalPort() throws ServiceException;
    public BCWB_GET_SUCCESSOR_PVPortType getLogicalPort(String portName) throws ServiceException;
    public Remote getLogicalPort(Class serviceEndpointInterface) throws ServiceException;
    public Remote getLogicalPort(String portName, Class serviceEndpointInterface) throws ServiceException;
    public String[] getLogicalPortNames();

    
}
