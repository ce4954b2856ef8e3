/*
 * Sends one request object to the remote operation through the binding inherited from
 * DynamicStubImpl, and returns the typed response that the call leaves in a shared parameter
 * array.
 */
package com.sap.sdt.updcli.urlSpProxies;

import com.sap.engine.services.webservices.espbase.client.bindings.DynamicStubImpl;
import com.sap.engine.services.webservices.espbase.client.bindings.ParameterObject;
import com.sap.sdt.updcli.urlSpProxies.types.BORM_SWDC_API_SLM_SP_GET_DL;
import com.sap.sdt.updcli.urlSpProxies.types.BORM_SWDC_API_SLM_SP_GET_DLResponse;

import java.rmi.RemoteException;

public class BORM_SWDC_API_SLM_SP_GET_DLBinding_Stub extends DynamicStubImpl implements BORM_SWDC_API_SLM_SP_GET_DLPortType {
    public BORM_SWDC_API_SLM_SP_GET_DLResponse BORM_SWDC_API_SLM_SP_GET_DL(BORM_SWDC_API_SLM_SP_GET_DL parameters)throws RemoteException {
        // Slot 0 carries the request and slot 1 the expected response type, and the binding reads
        // the array by position.
        ParameterObject[] _params = new ParameterObject[2];
        _params[0] = new ParameterObject();
        _params[0].parameterType = BORM_SWDC_API_SLM_SP_GET_DL.class;
        _params[0].parameterValue = parameters;
        
        _params[1] = new ParameterObject();
        _params[1].parameterType = BORM_SWDC_API_SLM_SP_GET_DLResponse.class;
        // Left null for the call to fill; if nothing is written, the method returns null.
        _params[1].parameterValue = null;
        
        // The operation and its parameters must be registered on the context first, because call
        // receives only the context.
        stubContext.setInvokedOperation("BORM_SWDC_API_SLM_SP_GET_DL", _params);
        tBinding.call(stubContext);
        return (BORM_SWDC_API_SLM_SP_GET_DLResponse) _params[1].parameterValue;
    }
}
