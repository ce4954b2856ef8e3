package com.sap.sdt.gui.core.swing.util;

import com.sap.sdt.gui.core.swing.controls.GuiView;

import java.awt.BorderLayout;

import javax.swing.JComponent;

/**
 * A decorator view that wraps another view,
 * swing implementation
 * 
 */
public abstract class ViewDecorator extends JComponent implements ActivationChangedListener {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/ViewDecorator.java#1 $";
	
	/** the view that is decorated with this view*/	
	protected GuiView view;

	/**
	 * Create a fresh ViewDecorator for the given view.
	 * @param view GuiView the view that will be decorated
	 */
	public ViewDecorator(GuiView view) {
		super();
		
		// The layout must be BorderLayout, because the view's peer and the title bar are placed by
		// region.
		this.setLayout(new BorderLayout());
		
		// Registration happens before the field is assigned, so an event arriving during
		// construction would see a null view in subclasses.
		view.addActivationChangedListener(this);
		this.add(view.getPeer(), BorderLayout.CENTER);
		this.view = view;
		
	}		
}
