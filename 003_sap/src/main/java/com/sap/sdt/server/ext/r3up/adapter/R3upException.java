/*
 * Base exception for the R3up adapter; it adds no state of its own, and is either created empty or
 * wraps a nested DiagException.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.services.AdapterException;
import com.sap.sdt.util.diag.DiagException;

/**
 * base exception of the R3up adapter
 */
class R3upException extends AdapterException {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/r3up/adapter/R3upException.java#2 $";


	/**
	 *  default constructor
	 */
	public R3upException() {
		super();
	}


	/**
	 *  diag constructor
	 */
	public R3upException(DiagException nested) {
		// Passes the nested diagnostic exception straight to the AdapterException constructor.
		super(nested);
	}
}
