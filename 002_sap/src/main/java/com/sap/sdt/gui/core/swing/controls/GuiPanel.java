package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTPanelIF;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 *
 * Defines a panel that can be put inside a <code>GuiView</code>.
 * <p>Is supposed to be layouted with AlignableLayout for text-like field arrangements</p>
 */
public class GuiPanel extends GuiContainer implements SDTPanelIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiPanel.java#1 $";

	/**
	 * Constructs a default <code>GuiPanel</code>.
	 */    
	public GuiPanel() {
		super(new JPanel());
	}
	
	/**
	 * Sets the required layout of this <code>GuiPanel</code>.
	 * @param layout the layout constant
	 */
	public void setLayout(int layout) {
		
		int hgap = GuiSwingSettings.getInstance().getInt("layout.horizontal.gap");
		int vgap = GuiSwingSettings.getInstance().getInt("layout.vertical.gap");
		// Constants 1 and 3 both give a single-row grid that gets one column per child, so
		// children are laid out side by side. Any other value except 0 leaves the current layout
		// unchanged.
		switch (layout) {
			case 0 : peer().setLayout(new AlignableLayout(hgap, vgap));
									break;
			case 1 : peer().setLayout(new GridLayout(1, 0, hgap, vgap));
									break;
			case 3 : peer().setLayout(new GridLayout(1, 0, hgap, vgap));
									break;
			default : break;
		}
	}

	/**
	 * Sets the border of this <code>GuiPanel</code>.
	 * @param border the border constant
	 */
	public void setBorder(int border) {
		
		// 0 removes any visible border. Values other than 0 and 1 leave the current border in
		// place.
		switch (border) {
			case 0 : peer().setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
									break;
			case 1 : peer().setBorder(BorderFactory.createEtchedBorder());
									break;
			default : break;
		}
	}
    
	/**
	 * Sets the border title of this <code>GuiPanel</code>.
	 * @param borderTitle the title to be displayed within the border
	 */
	public void setBorderTitle(String borderTitle) {
		// This replaces any border set by setBorder, and setBorder replaces this title in turn, so
		// whichever is called last wins.
		Border etchedB = BorderFactory.createEtchedBorder();
		Border titledB = BorderFactory.createTitledBorder(etchedB, borderTitle);
		peer().setBorder(titledB);
	}
    
	/**
	 * Returns the peer of this <code>GuiPanel</code>.
	 * @return the peer
	 */
	private final JPanel peer() {
		
		return (JPanel)peer;
	}
}
