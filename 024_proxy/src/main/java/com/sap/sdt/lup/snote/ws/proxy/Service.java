/*
 * Client service contract that hands out SCWB_API ports, either by default, from a given string,
 * or for a requested interface class, on top of the JAX-RPC Service interface.
 */
package com.sap.sdt.lup.snote.ws.proxy;

import java.rmi.Remote;

public interface Service extends javax.xml.rpc.Service {

    public SCWB_API getLogicalPort(String endpointAddr) throws javax.xml.rpc.ServiceException;
    
	public SCWB_API getLogicalPort() throws javax.xml.rpc.ServiceException;

    public SCWB_API getBinding() throws javax.xml.rpc.ServiceException;

	public Remote getLogicalPort(  String portQName,  Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException;
	public Remote getLogicalPort(  Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException;
	public String[] getLogicalPortNames();

}
