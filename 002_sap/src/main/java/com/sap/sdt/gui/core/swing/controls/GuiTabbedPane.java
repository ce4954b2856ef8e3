/*
 * Shows child controls as tabs of a JTabbedPane placed in the view's own panel. Children enter
 * only through the titled add or insert; the plain add throws. Each added control gets this view
 * as parent, and its peer gets the form background. Index-based calls pass straight to the
 * JTabbedPane. A change listener is added to the tabbed pane and is also told to pair that pane
 * with this view as its source; removeChangeListener undoes both.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTChangeListenerIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTTabbedPaneIF;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.util.diag.DiagRuntimeException;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * 
 * Implementation of a Tabbed pane, that contains other components
 * as tabs.
 * 
 * @version $Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiTabbedPane.java#1 $
 */
public class GuiTabbedPane extends GuiView implements SDTTabbedPaneIF {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiTabbedPane.java#1 $";
	
	private JTabbedPane tabbedpane;

	public GuiTabbedPane() {
		// The tab strip is a view (SDTTabbedPaneIF): its panel holds the JTabbedPane.
		tabbedpane = new JTabbedPane();
		peer().add(tabbedpane);
		// Opaque, so the form background set next is actually painted.
		tabbedpane.setOpaque(true);
		tabbedpane.setBackground(GuiSwingSettings.getInstance().getBackground("form"));
	}

    public void add(SDTControlIF child) {
        // Always throws, because a tab needs a title; callers must use the titled add or insert.
        throw new DiagRuntimeException("GuiTabbedPane.add(SDTControlIF) must never be called.");
    }
    
    public void remove(SDTControlIF child) {
        // Removes the child's peer and clears its parent; the cast means only GuiControl children
        // are accepted.
        tabbedpane.remove(((GuiControl)child).getPeer());
        child.setParent(null);
    }
    
    public void add(SDTControlIF control, String title, String toolTip) {
        // The parent is set before the peer joins the tab strip, and the tab gets no icon.
        control.setParent(this);
        JComponent comp = ((GuiControl)control).getPeer();

        tabbedpane.addTab(title, null, comp, toolTip);
        
        comp.setBackground(GuiSwingSettings.getInstance().getBackground("form"));
    }
    
    public void add(SDTControlIF control, String title) {
        // Adds the tab without a tooltip.
        add(control, title, null);
    }

    public void insert(SDTControlIF control, String title, String toolTip, int index) {
        control.setParent(this);
        JComponent comp = ((GuiControl)control).getPeer();
        // Places the tab at index, using the range rules of JTabbedPane.insertTab.
        tabbedpane.insertTab(title, null, comp, toolTip, index);
        comp.setBackground(GuiSwingSettings.getInstance().getBackground("form"));
    }
    
    public void setEnabledAt(int index, boolean enabled) {
        tabbedpane.setEnabledAt(index, enabled);
    }
    
    public void setSelectedIndex(int index) {
        tabbedpane.setSelectedIndex(index);
    }
    
	public void setTitleAt(int index, String title) {
        tabbedpane.setTitleAt(index, title);
    }
	
	public void setToolTipAt(int index, String toolTip) {
        tabbedpane.setToolTipTextAt(index, toolTip);
    }
	
    public void addChangeListener(SDTChangeListenerIF listener) {
        // Only GuiControl-based listeners work here. The Swing listener goes on the tabbed pane,
        // and addSource pairs that pane with this view.
        GuiChangeListener gL = (GuiChangeListener) listener;        
        tabbedpane.addChangeListener(gL.peer());
        gL.addSource(tabbedpane, this);
    }

    public void removeChangeListener(SDTChangeListenerIF listener) {
        GuiChangeListener gL = (GuiChangeListener) listener;        
        // Mirrors addChangeListener: detaches the Swing listener and drops the source pairing.
        tabbedpane.removeChangeListener(gL.peer());
        gL.removeSource(tabbedpane);
    }

    public int getSelectedIndex() {
        return tabbedpane.getSelectedIndex();
    }

	
}
