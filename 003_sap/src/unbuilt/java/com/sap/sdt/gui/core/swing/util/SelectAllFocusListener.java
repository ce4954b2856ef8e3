package com.sap.sdt.gui.core.swing.util;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

public class SelectAllFocusListener extends FocusAdapter
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/util/SelectAllFocusListener.java#2 $";

	/**
	 * One shared instance serves every registered field; focusGained only touches the component
	 * that gained focus and keeps no state.
	 */
	private static final SelectAllFocusListener instance = new SelectAllFocusListener();

	/**
	 * Do not extend this class and do not instantiate multiple instances but use the singleton instance.
	 */
	private SelectAllFocusListener()
	{
		super();
	}

	public static void register( JTextComponent comp )
	{
		comp.addFocusListener(instance);
	}

	/**
	 * The cast holds because the instance is only reachable through register, which takes a
	 * JTextComponent.
	 */
	public void focusGained(FocusEvent evt)
	{
		((JTextComponent)evt.getComponent()).selectAll();
	}
}
