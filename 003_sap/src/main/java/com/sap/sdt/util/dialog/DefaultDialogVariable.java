/*
 * Holds one named dialog variable; the name is fixed at construction, while the value can be
 * replaced through setValue. The type is not stored but worked out from the current value on each
 * call, and the variable always reports that its value is not encrypted.
 */
package com.sap.sdt.util.dialog;

import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.value.ValueFactory;

/**
 * 
 * @version   $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/DefaultDialogVariable.java#2 $<br />
 * 
 */
class DefaultDialogVariable implements DialogVariableIF {
	
	//---------------------------------------------------------------------------
	// PUBLIC INTERFACE
	//---------------------------------------------------------------------------
	
	// RCS version of this class
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/DefaultDialogVariable.java#2 $";

	/**
	 * Constructor.
	 * @param name
	 * @param value
	 */
	public DefaultDialogVariable(String name, Object value) {
		this.name = name;
		this.value = value;
	}
	
	public void setValue(Object toValue) {
		this.value = toValue;
	}
	
	public String getName() {
		return this.name;
	}

	public String getType() {
		// Worked out on every call, so after setValue with a value of another class the reported
		// type follows the new value.
		return ValueFactory.getValueType(value);
	}
	
	public Object getValue() {
		return this.value;
	}
	
	public boolean encryptsValue() {
		return false;
	}
	
	
	//---------------------------------------------------------------------------
	// INTERNALS
	//---------------------------------------------------------------------------

	private String name;
	private Object value;

}
