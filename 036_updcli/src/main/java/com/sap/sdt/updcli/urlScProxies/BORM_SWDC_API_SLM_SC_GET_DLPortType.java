/*
 * Declares the single remote operation, which takes the request bean and returns the response
 * bean. As a Remote and a JAX-RPC Stub, the operation must declare RemoteException.
 */
package com.sap.sdt.updcli.urlScProxies;

import com.sap.sdt.updcli.urlScProxies.types.BORM_SWDC_API_SLM_SC_GET_DL;
import com.sap.sdt.updcli.urlScProxies.types.BORM_SWDC_API_SLM_SC_GET_DLResponse;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.xml.rpc.Stub;

public interface BORM_SWDC_API_SLM_SC_GET_DLPortType extends Remote, Stub{

	public BORM_SWDC_API_SLM_SC_GET_DLResponse BORM_SWDC_API_SLM_SC_GET_DL(BORM_SWDC_API_SLM_SC_GET_DL parameters) throws RemoteException;
}
