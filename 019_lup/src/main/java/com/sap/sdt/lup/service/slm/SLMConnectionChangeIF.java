package com.sap.sdt.lup.service.slm;

/**
 * A listener interface stub to be informed in case a 
 * <code>SLMConnection</code> object changes.
 */
public interface SLMConnectionChangeIF {

	/**
	 * Implementations get the changed connection itself as argument.
	 */
	public void connectionChanged(SLMConnectionIF connection);
}
