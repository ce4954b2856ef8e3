/*
 * Interface for a labelled component that collects controls and toggles visibility.
 */
package com.sap.sdt.engine.core.controls;

public interface SDTExpandableComponentIF extends SDTComponentIF
{
	public void setLabelText(String text);
	public void addControl(SDTControlIF ctrl);
	public void setVisible(boolean visible);
}
