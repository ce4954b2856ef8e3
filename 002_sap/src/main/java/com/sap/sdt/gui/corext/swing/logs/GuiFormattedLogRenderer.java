/*
 * Shows log entries in a table above a details area and drives the table from toolbar navigation
 * buttons and a severity drop-down. Each navigation command, together with the currently selected
 * severity, is first sent to every registered remote listener, with user input blocked and then
 * re-enabled later through the Swing event queue. After that the table is told the command
 * locally. selected_severity is the state shared between the drop-down and the navigation
 * listener. The text methods inherited from the renderer interface do nothing here.
 */
package com.sap.sdt.gui.corext.swing.logs;

import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.engine.corext.logs.LogConstants;
import com.sap.sdt.engine.corext.logs.LogItemIF;
import com.sap.sdt.engine.corext.logs.SDTLogRendererIF;
import com.sap.sdt.engine.corext.logs.SDTRendererCapabilityIF;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.swing.controls.GuiButton;
import com.sap.sdt.gui.core.swing.controls.GuiPanel;
import com.sap.sdt.gui.core.swing.util.GuiAction;
import com.sap.sdt.gui.corext.swing.logs.controls.GuiLogDetailsArea;
import com.sap.sdt.gui.corext.swing.logs.controls.GuiLogTable;
import com.sap.sdt.gui.corext.swing.logs.controls.GuiSeverityListRenderer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * Implements the formatted log renderer. This renderer consist of a table and a details text area.
 */
public class GuiFormattedLogRenderer implements SDTLogRendererIF, LogConstants {
	/**
	 * RCS Information
	 */
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/corext/swing/logs/GuiFormattedLogRenderer.java#1 $";

	/**
	 * Created after initControl, so table and control already exist before any action can fire.
	 */
	private FormattedLogRendererCapability capability;
	private GuiLogTable table;
	private GuiAction getFirstRowAction;
	private GuiAction getPrevPageAction;
	private GuiAction getPrevRowAction;
	private GuiAction getLastRowAction;
	private GuiAction getNextPageAction;
	private GuiAction getNextRowAction;
	private GuiPanel control;
	/**
	 * Filled through addRemoteInternalListener; each navigation or filter change is sent to every
	 * listener in this list, in insertion order.
	 */
	List internalListeners = new ArrayList();
	/**
	 * Stays null until the toolbar is first built; until then, navigation commands are sent with a
	 * null severity. Each toolbar build resets it to the placeholder entry.
	 */
	public String selected_severity;

	/**
	 * Constructor for GuiFormattedLogRenderer
	 */
	public GuiFormattedLogRenderer() {
		// init
		control = new GuiPanel();
		// control must already exist because initControl adds the split pane to its peer.
		initControl();
		capability = new FormattedLogRendererCapability();
	}

	/**
	 * Adds log item for display.
	 * @param item
	 */
	public void addLogItem(LogItemIF item) {
		// Both this method and setLogItems hand the data straight to the table.
		table.addLog(item);
	}

	/**
	 * Puts a list of log items into the table
	 * @param items
	 */
	public void setLogItems(List items) {
		table.setCurrentLogItems(items);
	}

	/**
	 * Returns the SDTControl which is supplied with this renderer .
	 * @return SDTControlIF
	 */
	public SDTControlIF getControl() {
		return control;
	}

	/**
	 * Returns the capabilities this renderer supports.
	 * @return SDTRendererCapabilityIF
	 */
	public SDTRendererCapabilityIF getRendererCapability() {
		return capability;
	}

	public void printAction(){
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.engine.corext.logs.SDTLogRendererIF#performKeyPressed()
	 */
	public void performKeyPressed(KeyEvent ev) {
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.engine.corext.logs.SDTLogRendererIF#performMouseClicked()
	 */
	public void performMouseClicked(MouseEvent e) {
	}

	//=========================================================================================================
	// Private Methods
	//=========================================================================================================
	/**
	 * Inits the control for the renderer
	 */
	private void initControl() {
		// create the split panel
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		// create the table
		table = new GuiLogTable();
		split.setTopComponent(table.getPeer());
		// create the details panel
		split.setBottomComponent(new GuiLogDetailsArea(table));
		control.getPeer().setLayout(new BorderLayout());
		control.getPeer().add(split, BorderLayout.CENTER);
		// set divider location
		split.setDividerLocation(280);
	}

	private class FormattedLogRendererCapability
		implements SDTRendererCapabilityIF, ResourceConstants {
		TableActionListener listener;

		public FormattedLogRendererCapability() {
			initActions();
		}

		/**
		 * This renderer supplies no menus.
		 */
		public List getMenus() {
			// Returns null rather than an empty list, so callers must check for null before
			// iterating the menus.
			return null;
		}

		/**
		 * Every call builds new buttons and a new filter box, but the buttons share the same
		 * action objects. The three groups come back in this order: backward navigation, forward
		 * navigation, then the severity filter.
		 */
		public List getToolBarActionsGroups() {
			// up button group
			GuiButton getFirstRow = new GuiButton();
			((JButton)getFirstRow.getPeer()).setAction(getFirstRowAction);
			GuiButton getPrevPage = new GuiButton();
			((JButton)getPrevPage.getPeer()).setAction(getPrevPageAction);
			GuiButton getPrevRow = new GuiButton();
			((JButton)getPrevRow.getPeer()).setAction(getPrevRowAction);
			List upG = new ArrayList();
			upG.add(getFirstRow);
			upG.add(getPrevPage);
			upG.add(getPrevRow);
			// down button group
			GuiButton getNextRow = new GuiButton();
			((JButton)getNextRow.getPeer()).setAction(getNextRowAction);
			GuiButton getNextPage = new GuiButton();
			((JButton)getNextPage.getPeer()).setAction(getNextPageAction);
			GuiButton getLastRow = new GuiButton();
			((JButton)getLastRow.getPeer()).setAction(getLastRowAction);
			List downG = new ArrayList();
			downG.add(getNextRow);
			downG.add(getNextPage);
			downG.add(getLastRow);

			List filterG = new ArrayList();
			filterG.add(initSeverityFilering());
			// final groups list
			List toolBarGroups = new ArrayList();
			toolBarGroups.add(upG);
			toolBarGroups.add(downG);
			toolBarGroups.add(filterG);

			return toolBarGroups;
		}

		/**
		 * Creates the navigation actions used in the toolbar.
		 */
		private void initActions() {
			// The listener is created first because every action takes it, and it is kept as a
			// field so the filter box can also call performRemoteAction.
			listener = new TableActionListener();
			getFirstRowAction = new GuiAction(listener, "FIRST_ROW", ImageHolder.FIRST_ROW_ICON);
			getPrevPageAction = new GuiAction(listener, "PREV_PAGE", ImageHolder.PREV_PAGE_ICON);
			getPrevRowAction = new GuiAction(listener, "PREV_ROW", ImageHolder.PREV_ROW_ICON);

			getLastRowAction = new GuiAction(listener, "LAST_ROW", ImageHolder.LAST_ROW_ICON);
			getNextPageAction = new GuiAction(listener, "NEXT_PAGE", ImageHolder.NEXT_PAGE_ICON);
			getNextRowAction = new GuiAction(listener, "NEXT_ROW", ImageHolder.NEXT_ROW_ICON);
		}

		/**
		 * Inits the filter on the severity.
		 */
		private JComboBox initSeverityFilering() {
			// create the combobox
			final JComboBox severityFilter = new JComboBox();
			// init the values
			severityFilter.addItem("<Select Severity>");
		    selected_severity="<Select Severity>";
			severityFilter.addItem("Fatal");
			severityFilter.addItem("Error");
			severityFilter.addItem("Warning");
			severityFilter.addItem("Info");
			severityFilter.addItem("Path");
			severityFilter.addItem("Debug");
			severityFilter.addItem("All Severities");
			// set complex renderer
			severityFilter.setRenderer(new GuiSeverityListRenderer());
			// after setting the renderer, then align
			severityFilter.setMaximumSize(severityFilter.getPreferredSize());
			// add listener to react on severity changes
			severityFilter.addItemListener(new ItemListener() {
				// JComboBox fires this once for the item being deselected and once for the one
				// being selected. Because the handler ignores the state change, each pick sends
				// LAST_ROW with the new severity twice, and the table's local state is not updated
				// here.
				public void itemStateChanged(ItemEvent e) {
					String selected = (String)severityFilter.getSelectedItem();
					selected_severity = selected;
					listener.performRemoteAction("LAST_ROW", selected_severity);
					severityFilter.validate();
				}
			});

			return severityFilter;
		}

		/* (non-Javadoc)
		 * @see com.sap.sdt.engine.corext.logs.SDTRendererCapabilityIF#addRemoteInternalListener(com.sap.sdt.engine.core.controls.SDTInternalListenerIF)
		 */
		public void addRemoteInternalListener(SDTInternalListenerIF listener) {
			internalListeners.add(listener);
		}
	}

	class TableActionListener implements ActionListener {

		public TableActionListener() {
		}

		public void actionPerformed(ActionEvent ev) {
			String cmd = ev.getActionCommand();
			// The remote listeners receive the command before the table's state is set locally.
			performRemoteAction(cmd, selected_severity);
			table.setState(cmd);
		}

		private void performRemoteAction(String cmd, String selected_severity) {
			for ( int i=0; i<internalListeners.size(); i++ ) {
				SDTInternalListenerIF internalListener = (SDTInternalListenerIF) internalListeners.get(i);
				enableUserInput(internalListener, false);
				// The payload is the severity text, so listeners get both which row or page to
				// move to and which severity to filter by.
				SDTInternalEvent evt = new SDTInternalEvent(null, cmd, selected_severity);
				internalListener.eventPerformed(evt);

				PerformRemoteAction action = new PerformRemoteAction(internalListener, evt);
				// Input is re-enabled only after the event queue has processed the events already
				// waiting, not immediately after eventPerformed returns.
				SwingUtilities.invokeLater(action);
			}
		}

		private void enableUserInput(SDTInternalListenerIF internalListener, boolean enable) {
			SDTInternalEvent evt = new SDTInternalEvent(null, "ENABLE_USER_INPUT", new Boolean(enable));
			internalListener.eventPerformed(evt);
		}

		private class PerformRemoteAction implements Runnable {
			SDTInternalListenerIF internalListener;
			SDTInternalEvent event;
			public PerformRemoteAction(SDTInternalListenerIF internalListener, SDTInternalEvent event) {
				this.internalListener = internalListener;
				this.event = event;
			}

			public void run() {
				enableUserInput(internalListener, true);
			}
		}
	}

	/**
	 * Delegates to the table; the text-based clearText below does nothing in this renderer.
	 */
	public void clear() {
		table.clear();
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.engine.corext.logs.SDTLogRendererIF#addText(java.lang.String)
	 */
	public void addText(String text) {
		// not supported by formatted renderer
		
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.engine.corext.logs.SDTLogRendererIF#clearText()
	 */
	public void clearText() {
		// not supported by formatted renderer
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.engine.corext.logs.SDTLogRendererIF#setText(java.lang.String)
	 */
	public void setText(String text) {
		// not supported by formatted renderer
		
	}

}
