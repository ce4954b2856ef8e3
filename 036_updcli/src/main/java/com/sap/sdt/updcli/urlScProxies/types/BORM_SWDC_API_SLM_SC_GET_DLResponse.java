/*
 * Response bean holding one nullable result field. Its equals and hashCode are based only on that
 * field.
 */
package com.sap.sdt.updcli.urlScProxies.types;

import java.io.Serializable;

public class BORM_SWDC_API_SLM_SC_GET_DLResponse implements Serializable{

	private com.sap.sdt.updcli.urlScProxies.types.ET_RESULT _f_ET_RESULT;

	public void setET_RESULT(com.sap.sdt.updcli.urlScProxies.types.ET_RESULT _ET_RESULT){
		this._f_ET_RESULT = _ET_RESULT;
	}

	public com.sap.sdt.updcli.urlScProxies.types.ET_RESULT getET_RESULT(){
		return this._f_ET_RESULT;
	}

	/**
	 * Two responses are equal when both results are null, or when the results are equal by their
	 * own equals.
	 */
	public boolean equals(Object object){
		if (object == null){
			return false;
		}
		if (!(object instanceof com.sap.sdt.updcli.urlScProxies.types.BORM_SWDC_API_SLM_SC_GET_DLResponse)){
			return false;
		}
		com.sap.sdt.updcli.urlScProxies.types.BORM_SWDC_API_SLM_SC_GET_DLResponse typed = (com.sap.sdt.updcli.urlScProxies.types.BORM_SWDC_API_SLM_SC_GET_DLResponse) object;
		if (this._f_ET_RESULT != null){
			if (typed._f_ET_RESULT == null){
				return false;
			}
			if (!(this._f_ET_RESULT.equals(typed._f_ET_RESULT))){
				return false;
			}
		} else {
			if (typed._f_ET_RESULT != null){
				return false;
			}
		}
		return true;
	}

	/**
	 * The hash is the result's own hash, or 0 when the result is null, so it agrees with equals.
	 */
	public int hashCode(){
		int result = 0;
		if (this._f_ET_RESULT != null){
			result = result + this._f_ET_RESULT.hashCode();
		}
		return result;
	}
}
