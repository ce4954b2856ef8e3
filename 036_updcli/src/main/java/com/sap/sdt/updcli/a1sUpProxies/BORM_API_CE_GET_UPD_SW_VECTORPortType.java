/*
 * Remote port for the single operation, taking its request object and returning the response;
 * extending the JAX-RPC Stub lets callers set stub properties on it.
 */
package com.sap.sdt.updcli.a1sUpProxies;

import com.sap.sdt.updcli.a1sUpProxies.types.BORM_API_CE_GET_UPD_SW_VECTOR;
import com.sap.sdt.updcli.a1sUpProxies.types.BORM_API_CE_GET_UPD_SW_VECTORResponse;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.xml.rpc.Stub;

public interface BORM_API_CE_GET_UPD_SW_VECTORPortType extends Remote, Stub {
	public BORM_API_CE_GET_UPD_SW_VECTORResponse BORM_API_CE_GET_UPD_SW_VECTOR(BORM_API_CE_GET_UPD_SW_VECTOR parameters) throws RemoteException;
}
