package com.sap.sdt.gui.core.swing.util;

import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.gui.core.swing.controls.GuiView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * A decorator view, that contains a title bar and the view it is working on.
 * 
 */
public class TitleViewDecorator extends ViewDecorator {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/TitleViewDecorator.java#1 $";

	/** The tool bar that is used as title bar*/
	private GradientToolBar toolBar;
	
	/** The title text*/
	private JLabel title;
	private Color toolBar_bg;
	private Color toolBar_fg;
							 
	/**
	 * Create a fresh TitleViewDecorator for the given view.
	 * @param view the view to decorate
	 * @param title the title of the decoration
	 */
	public TitleViewDecorator(GuiView view, String title) {
		// The superclass has already added the view's peer in the centre and set the view field,
		// which the listener below depends on.
		super(view);
		initToolBar(title);
		this.add(toolBar, BorderLayout.PAGE_START);
	}
	
	/* 
	 * Initialize the tool bar in the default look and feel.
	 */
	private void initToolBar(String _title) {
		toolBar = new GradientToolBar();
		toolBar.setFloatable(false);
		toolBar.setRollover(true);
		
		title = new JLabel(_title);
		title.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
		toolBar.add(title, BorderLayout.WEST);
		// DEFAULT-LOOK
		toolBar.setBackground(toolBar_bg);
		
		// The label's own foreground is captured before any activation change, so type 0 can
		// restore it.
		toolBar_fg = title.getForeground();	
		toolBar.setBorder(new LineBorder(Color.gray, 1, false));
		toolBar.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) {} 
			public void mousePressed(MouseEvent e) {
				// generate an activation for the view.
				((SDTPerspectiveIF)view.getParent()).getPerspectiveManager().activate(TitleViewDecorator.this.view);
			}
			public void mouseReleased(MouseEvent e) {}
			public void mouseEntered(MouseEvent e) {}
			public void mouseExited(MouseEvent e) {}
		});			
	}
	
	/* 
	 * @see com.sap.sdt.gui.core.swing.util.ActivationChangedListener#activationChanged(com.sap.sdt.gui.core.swing.util.ActivationEvent)
	 */
	public void activationChanged(ActivationEvent event) {
		// Type 0 restores the stored colours. Type 1 shows a fixed background colour with white
		// text. Any other type leaves the colours unchanged.
		int type = event.getType();
		if (type == 0) {
			toolBar.setBackground(toolBar_bg);
			title.setForeground(toolBar_fg);
		} else
		if (type == 1) {
			toolBar.setBackground(Color.decode("#172972"));
			title.setForeground(Color.white);
		}
	}
	
	/**
	 * An extension to JToolBar that paints background in a gradient mode.
	 */
	private static class GradientToolBar extends JToolBar {
		public void paintComponent(Graphics g) {
			// fill in with background color
			super.paintComponent(g);

			// for now expect no images so fill in with gradient fill
			Color control = UIManager.getColor("control");
			int width = this.getWidth();
			int height = this.getHeight();
			Graphics2D g2 = (Graphics2D) g;
			Paint storedPaint = g2.getPaint();
			// draw gradient
			g2.setPaint(new GradientPaint(
				0,
				0,
				this.getBackground(),
				width,
				0,
				control));
			g2.fillRect(0, 0, width, height);
	
			// The previous paint is restored so that later painting with the same Graphics does
			// not inherit the gradient.
			g2.setPaint(storedPaint);
		}
	}


}
