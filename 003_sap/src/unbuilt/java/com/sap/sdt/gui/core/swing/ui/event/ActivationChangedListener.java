package com.sap.sdt.gui.core.swing.ui.event;

/**
 * Interface representing a listener to changed activation as it can occure between different views.
 */
public interface ActivationChangedListener
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/ui/event/ActivationChangedListener.java#2 $";

	/**
	 * Called when activation status changed. The given event can indicate either activation or deactivation.
	 */
	public void activationChanged( ActivationEvent event );
}
