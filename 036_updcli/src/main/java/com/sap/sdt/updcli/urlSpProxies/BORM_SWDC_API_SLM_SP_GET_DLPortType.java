/*
 * Declares the single remote operation that the stub implements: it takes the request bean,
 * returns the response bean, and reports failures as RemoteException.
 */
package com.sap.sdt.updcli.urlSpProxies;

import com.sap.sdt.updcli.urlSpProxies.types.BORM_SWDC_API_SLM_SP_GET_DL;
import com.sap.sdt.updcli.urlSpProxies.types.BORM_SWDC_API_SLM_SP_GET_DLResponse;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.xml.rpc.Stub;

// portType (logical) interface

public interface BORM_SWDC_API_SLM_SP_GET_DLPortType extends Remote, Stub {

    public BORM_SWDC_API_SLM_SP_GET_DLResponse BORM_SWDC_API_SLM_SP_GET_DL(BORM_SWDC_API_SLM_SP_GET_DL parameters) throws RemoteException;
}
