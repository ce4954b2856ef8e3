/*
 * Declares the single remote operation from request wrapper to response wrapper; the binding stub
 * implements it and the service port getters return it.
 */
package com.sap.sdt.updcli.ws.smp.pvsuccessor;

import com.sap.sdt.updcli.ws.smp.pvsuccessor.types.BCWB_GET_SUCCESSOR_PV;
import com.sap.sdt.updcli.ws.smp.pvsuccessor.types.BCWB_GET_SUCCESSOR_PVResponse;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.xml.rpc.Stub;

public interface BCWB_GET_SUCCESSOR_PVPortType extends Remote, Stub {
    
    public BCWB_GET_SUCCESSOR_PVResponse BCWB_GET_SUCCESSOR_PV(BCWB_GET_SUCCESSOR_PV parameters) throws RemoteException;
    
}
