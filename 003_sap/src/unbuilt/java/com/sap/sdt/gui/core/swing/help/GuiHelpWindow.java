/*
 * A non-modal dialog that shows help text in a scrollable, unselectable styled text area over its
 * owner frame. setText replaces the text and also sets the accessible description. Escape hides
 * the dialog. Its minimum size is held in a field, which getMinimumSize returns in place of the
 * inherited value once set.
 */
package com.sap.sdt.gui.core.swing.help;

import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.controls.GuiScrollableStyledText;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Class GuiHelpWindow is a small window for help
 */
public class GuiHelpWindow extends JDialog {

	private GuiScrollableStyledText help_text;
	private Dimension m_minSize = null;

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/help/GuiHelpWindow.java#2 $";
	
	/**
	 * Constructor for GuiHelpWindow.
	 * @param parent
	 */
	public GuiHelpWindow(JFrame parent) {
		// Non-modal, so the owner frame stays usable while help is shown.
		super(parent,false);
		JPanel help_panel = new JPanel();
		help_panel.setLayout(new BorderLayout());
        help_panel.setBackground(UIManager.getColor("info"));
		help_panel.setBorder(BorderFactory.createEmptyBorder
		     (GuiSettings.getInstance().getInt("netweaver.content.space.top"), 
			  GuiSettings.getInstance().getInt("netweaver.content.space.side"), 
			  GuiSettings.getInstance().getInt("netweaver.content.space.bottom"), 
			  GuiSettings.getInstance().getInt("netweaver.content.space.side")));
		this.help_text = new GuiScrollableStyledText();
		this.help_text.setSelectable(false);
		help_panel.add(help_text.getPeer(),BorderLayout.CENTER);
		this.setContentPane(help_text.getPeer());
		// Both the starting size and the minimum are 300 by 200. The minimum goes through the
		// override below and is stored in m_minSize.
		Dimension min = new Dimension(300,200);
		this.setDefaultLookAndFeelDecorated(true);		
		this.setMinimumSize(min);		
		this.setSize(min);
		
		this.addKeyListener(
				new KeyAdapter() {
					
					public void keyPressed (KeyEvent e){
						// Only Escape is handled. The dialog is hidden rather than disposed, so
						// the same instance can be shown again with new text.
						if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
								GuiHelpWindow.this.setVisible(false);
						}
					}
				}	
				);
	}
	
	/**
	 * Method setText.
	 * @param text
	 */
	public void setText(String text) {
		this.help_text.setText(text);
		// Setting the accessible description too lets assistive tools read the help text from the
		// dialog itself.
		this.getAccessibleContext().setAccessibleDescription(text);
	}
	 
	/**
	 * @see java.awt.Component#getMinimumSize()
	 */
	public Dimension getMinimumSize ()
        {
		// Returns the inherited minimum until setMinimumSize stores a value, after that the stored
		// one, e.g. 300 by 200 from the constructor.
		if ( m_minSize != null )
            return m_minSize;
		else
            return super.getMinimumSize ();
	}
	
	/**
	 * Method setMinimumSize.
	 * @param d
	 */
	public void setMinimumSize (Dimension d) {
		// Only stores the value for getMinimumSize; passing null makes it return the inherited
		// minimum again.
		this.m_minSize = d;
	}
}
