/*
 * Signals a request of unexpected type; message E008 gives the expected and found types.
 */
package com.sap.sdt.lup.request;

public class TypeMismatchException extends SDTRequestException {

	public TypeMismatchException(String typeExpected, String typeFound) {
		super("msg.lup.request.E008", new String[] { typeExpected, typeFound });
	}

}
