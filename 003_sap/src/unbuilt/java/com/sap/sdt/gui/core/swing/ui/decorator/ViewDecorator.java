/*
 * Base for components that show a GuiView's peer in the centre of a BorderLayout, leaving the
 * edges free for subclasses, and that receive the view's activation changes through
 * activationChanged.
 */
package com.sap.sdt.gui.core.swing.ui.decorator;

import com.sap.sdt.gui.core.swing.controls.GuiView;
import com.sap.sdt.gui.core.swing.ui.event.ActivationChangedListener;

import java.awt.BorderLayout;

import javax.swing.JComponent;

public abstract class ViewDecorator extends JComponent implements ActivationChangedListener
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/ui/decorator/ViewDecorator.java#2 $";

	/**
	 * Assigned only at the end of the constructor, so subclass code sees it once super() has
	 * returned.
	 */
	protected GuiView view;

	public ViewDecorator( GuiView _view )
	{
		super();
		setLayout( new BorderLayout() );
		_view.addActivationChangedListener( this );
		add(_view.getPeer(), BorderLayout.CENTER);
		view = _view;	// save the reference to the view
	}
}
