package com.sap.sdt.engine.core.controls;

/**
 * Base for UI elements that can be enabled and validated. validate reports through its return
 * value whether the element passed its checks.
 */
public interface SDTComponentIF extends SDTControlIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTComponentIF.java#2 $";

	/**
	 * Enables or disables the UI element.
	 * @param on flag determining whether the element should be enabled or disabled.
	 */
	void setEnabled(boolean on);

	/**
	 * Validates the UI element.
	 * @return whether the validation was successful.
	 */
	boolean validate();

	/**
	 * Highlights the component or removes the highlight.
	 */
	void setHighlighted(boolean isHighlighted);

	/**
	 * Gives the component the initial focus.
	 */
	void setInitialFocus();
}
