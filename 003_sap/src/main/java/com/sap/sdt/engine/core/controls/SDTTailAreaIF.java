package com.sap.sdt.engine.core.controls;

/**
 * Text can only be appended; this type declares no setter or clear.
 */
public interface SDTTailAreaIF extends SDTComponentIF
{

	/**
	 * Appends a text at the tail area.
	 * 
	 * @param text The text to append.
	 */
	void appendText(String text);

}
