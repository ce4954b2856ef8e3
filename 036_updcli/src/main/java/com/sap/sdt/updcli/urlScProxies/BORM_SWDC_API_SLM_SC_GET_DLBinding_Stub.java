/*
 * Carries out one remote call. The request bean and an empty slot for the response go into a
 * two-entry parameter array, which is handed to the inherited stub context. The inherited binding
 * then runs the call, and the response is read back from that same array.
 */
package com.sap.sdt.updcli.urlScProxies;

import com.sap.engine.services.webservices.espbase.client.bindings.DynamicStubImpl;
import com.sap.engine.services.webservices.espbase.client.bindings.ParameterObject;
import com.sap.sdt.updcli.urlScProxies.types.BORM_SWDC_API_SLM_SC_GET_DL;
import com.sap.sdt.updcli.urlScProxies.types.BORM_SWDC_API_SLM_SC_GET_DLResponse;

import java.rmi.RemoteException;

public class BORM_SWDC_API_SLM_SC_GET_DLBinding_Stub extends DynamicStubImpl implements com.sap.sdt.updcli.urlScProxies.BORM_SWDC_API_SLM_SC_GET_DLPortType {

	public BORM_SWDC_API_SLM_SC_GET_DLResponse BORM_SWDC_API_SLM_SC_GET_DL(BORM_SWDC_API_SLM_SC_GET_DL parameters) throws java.rmi.RemoteException {
		
		// Slot 0 carries the request and slot 1 the expected response type. The return statement
		// reads slot 1 by index, so the order of the two slots must not change.
		ParameterObject[] _params = new ParameterObject[2];

		_params[0] = new ParameterObject();
		_params[0].parameterType = BORM_SWDC_API_SLM_SC_GET_DL.class;
		_params[0].parameterValue = parameters;
		
		_params[1] = new ParameterObject();
		_params[1].parameterType = BORM_SWDC_API_SLM_SC_GET_DLResponse.class;
		_params[1].parameterValue = null;

		stubContext.setInvokedOperation("BORM_SWDC_API_SLM_SC_GET_DL", _params);

		tBinding.call(stubContext);
		// Slot 1 starts as null, and the method returns whatever the call leaves there. If nothing
		// is written into it, the caller gets null.
		return (BORM_SWDC_API_SLM_SC_GET_DLResponse) _params[1].parameterValue;
	}
}
