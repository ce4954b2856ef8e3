/*
 * Reports an XML serialization failure by passing a message id, its parameters and the cause to
 * DiagException.
 */
package com.sap.sdt.updcli;

import com.sap.sdt.util.diag.DiagException;

public class XMLSerializationException extends DiagException{
	public XMLSerializationException(String msgId, String[] params, Throwable cause){
		super(msgId, params, cause);
	}
}
