package com.sap.sdt.engine.core.controls;

/**
 * Control interface for a split pane.
 */
public interface SDTSplitPaneIF extends SDTComponentIF {

	/**
	 * Sets the component for the upper part of the pane.
	 * 
	 * @param component The component that is set into the upper part of the pane
	 */
	public void setTopComponent(SDTControlIF component);

	/**
	 * Sets the component for the lower part of the pane.
	 * 
	 * @param component The component that is set into the lower part of the pane
	 */
	public void setBottomComponent(SDTControlIF component);

	/**
	 * Enables the divider in the upper part of the pane.
	 * 
	 * @param dividerTopLocation Whether the divider in the upper part of the pane
	 *                           should be visible or not
	 */
	public void setDividerTopLocation(boolean dividerTopLocation);

	/**
	 * Enables the divider in the lower part of the pane.
	 * 
	 * @param dividerBottomLocation Whether the divider in the lower part of the
	 *                              pane should be visible or not
	 */
	public void setDividerBottomLocation(boolean dividerBottomLocation);

	/**
	 * Sets the description on the divider.
	 * 
	 * @param dividerDescription The description in the divider of the pane
	 */
	public void setDividerDescription(String dividerDescription);

}
