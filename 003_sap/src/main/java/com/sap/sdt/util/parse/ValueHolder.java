package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.EncryptedValueIF;

/**
 * Class which holds a value.
 */
public class ValueHolder {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/parse/ValueHolder.java#1 $";

	/**
	 * Tells whether the held value is encrypted. The value must be set
	 * before calling this method.
	 */
	public boolean isSecure() {
		// A null value fails this check instead of being reported as not secure.
		SDT.check( value != null, "the 'value' parameter must be initialized before calling this method");
		// Secure here means only that the held object implements EncryptedValueIF.
		return value instanceof EncryptedValueIF; 
	}
	
	public void setValue(Object _value) {
		value = _value;
	}

	public Object getValue() {
		return value;
	}
		
	/**
	 * Null until setValue is called.
	 */
	private Object value;
}
