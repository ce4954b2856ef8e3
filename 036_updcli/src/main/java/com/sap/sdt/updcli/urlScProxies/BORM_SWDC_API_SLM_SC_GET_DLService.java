/*
 * Lists the ways a client gets a port for this service: a typed getter, lookup by logical port
 * name, by interface class, or by both. It also lists the logical port names.
 */
package com.sap.sdt.updcli.urlScProxies;

import java.rmi.Remote;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface BORM_SWDC_API_SLM_SC_GET_DLService extends Service{

	public String[] getLogicalPortNames();

	public BORM_SWDC_API_SLM_SC_GET_DLPortType getBORM_SWDC_API_SLM_SC_GET_DLPortType() throws ServiceException;
	
	public Remote getLogicalPort(java.lang.Class inter) throws ServiceException;

	public Remote getLogicalPort(String logicalPortName, Class inter) throws ServiceException;
	
	public BORM_SWDC_API_SLM_SC_GET_DLPortType getLogicalPort() throws ServiceException;

	public BORM_SWDC_API_SLM_SC_GET_DLPortType getLogicalPort(String logicalPortName) throws ServiceException;
}
