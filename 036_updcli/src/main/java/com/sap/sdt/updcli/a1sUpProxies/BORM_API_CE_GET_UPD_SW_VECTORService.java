/*
 * JAX-RPC service for the operation, giving typed ports in several ways: by default, by local port
 * name, by class, or by name and class, plus the list of logical port names.
 */
package com.sap.sdt.updcli.a1sUpProxies;

import java.rmi.Remote;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface BORM_API_CE_GET_UPD_SW_VECTORService extends Service {
	public BORM_API_CE_GET_UPD_SW_VECTORPortType getBORM_API_CE_GET_UPD_SW_VECTORPortType() throws ServiceException;
	public Remote getLogicalPort(Class type) throws ServiceException;
	public Remote getLogicalPort(String name, Class type) throws ServiceException;
	public String[] getLogicalPortNames();
	public BORM_API_CE_GET_UPD_SW_VECTORPortType getLogicalPort() throws ServiceException;
	public BORM_API_CE_GET_UPD_SW_VECTORPortType getLogicalPort(String name) throws ServiceException;
}
