/*
 * Typed read/write accessor whose get and set may fail with a DiagException.
 */
package com.sap.sdt.util.misc;

import com.sap.sdt.util.diag.DiagException;

public interface PropertyIF<T> {
	
    public T get() throws DiagException;
    public void set(T value) throws DiagException;

}
