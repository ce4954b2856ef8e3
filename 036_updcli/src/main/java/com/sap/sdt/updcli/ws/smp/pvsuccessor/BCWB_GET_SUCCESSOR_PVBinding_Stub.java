/*
 * Client stub for the one remote operation: it fills a two-slot parameter array, registers it as
 * the invoked operation on the inherited stub context, runs the inherited binding's call, then
 * reads the response from the second slot.
 */
package com.sap.sdt.updcli.ws.smp.pvsuccessor;

import com.sap.engine.services.webservices.espbase.client.bindings.DynamicStubImpl;
import com.sap.engine.services.webservices.espbase.client.bindings.ParameterObject;
import com.sap.sdt.updcli.ws.smp.pvsuccessor.types.BCWB_GET_SUCCESSOR_PV;
import com.sap.sdt.updcli.ws.smp.pvsuccessor.types.BCWB_GET_SUCCESSOR_PVResponse;

import java.rmi.RemoteException;

public class BCWB_GET_SUCCESSOR_PVBinding_Stub extends DynamicStubImpl implements BCWB_GET_SUCCESSOR_PVPortType {
    
    public BCWB_GET_SUCCESSOR_PVBinding_Stub() {
        super();
    }
    
    public BCWB_GET_SUCCESSOR_PVResponse BCWB_GET_SUCCESSOR_PV(BCWB_GET_SUCCESSOR_PV parameters) throws RemoteException {
        
        ParameterObject _params[] = new ParameterObject[2];
        _params[0] = new ParameterObject();
        _params[0].parameterType = BCWB_GET_SUCCESSOR_PV.class;
        _params[0].parameterValue = parameters;
        _params[1] = new ParameterObject();
        _params[1].parameterType = BCWB_GET_SUCCESSOR_PVResponse.class;
        // Slot 1 holds only the expected response type; the method returns whatever the call
        // leaves here, or null if nothing is stored.
        _params[1].parameterValue = null;
        
        
        stubContext.setInvokedOperation("BCWB_GET_SUCCESSOR_PV", _params);
        tBinding.call(stubContext);
        
        return (BCWB_GET_SUCCESSOR_PVResponse)_params[1].parameterValue;
        
    }
    

    
}
