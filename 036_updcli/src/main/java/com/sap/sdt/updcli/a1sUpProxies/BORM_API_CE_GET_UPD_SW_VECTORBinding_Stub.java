/*
 * Client stub for the single remote operation. The request goes into slot 0 of a two-entry
 * parameter array and slot 1 holds the response type with an empty value. The operation name and
 * array are set on the stub context, and the binding is called. Slot 1's value is returned cast to
 * the response type, which gives null if the binding left it empty.
 */
package com.sap.sdt.updcli.a1sUpProxies;

import com.sap.engine.services.webservices.espbase.client.bindings.DynamicStubImpl;
import com.sap.engine.services.webservices.espbase.client.bindings.ParameterObject;
import com.sap.sdt.updcli.a1sUpProxies.types.BORM_API_CE_GET_UPD_SW_VECTOR;
import com.sap.sdt.updcli.a1sUpProxies.types.BORM_API_CE_GET_UPD_SW_VECTORResponse;

import java.rmi.RemoteException;

public class BORM_API_CE_GET_UPD_SW_VECTORBinding_Stub extends DynamicStubImpl implements BORM_API_CE_GET_UPD_SW_VECTORPortType {

	public BORM_API_CE_GET_UPD_SW_VECTORResponse BORM_API_CE_GET_UPD_SW_VECTOR(BORM_API_CE_GET_UPD_SW_VECTOR parameters) throws RemoteException {
		ParameterObject[] _params = new ParameterObject[2];
		_params[0] = new ParameterObject();
		_params[0].parameterType = BORM_API_CE_GET_UPD_SW_VECTOR.class;
		_params[0].parameterValue = parameters;
		_params[1] = new ParameterObject();
		_params[1].parameterType = BORM_API_CE_GET_UPD_SW_VECTORResponse.class;
		_params[1].parameterValue = null;
		stubContext.setInvokedOperation("BORM_API_CE_GET_UPD_SW_VECTOR", _params);
		tBinding.call(stubContext);
		return (BORM_API_CE_GET_UPD_SW_VECTORResponse) _params[1].parameterValue;
	}

}
