package com.sap.sdt.gui.ext.navigator.swing.controls.tree;

import com.sap.sdt.engine.core.admin.SDTGuiAdminIF;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.services.ServiceKey;
import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.engine.ext.navigator.NavigatorServiceIF;
import com.sap.sdt.gui.core.swing.ui.GuiStartToolDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Popup menu for tool nodes.
 */
public class ToolPopupMenu extends JPopupMenu implements ActionListener, TreeConstants
{
	private static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/swing/controls/tree/ToolPopupMenu.java#2 $";
	//members
	private Tree tree = null;
	private GuiStartToolDialog startDialog = null;

	/**
	 * constructor
	 *
	 * @param label name of this menu
	 * @param parent the parent tree
	 * @param mode the current view mode
	 */
	public ToolPopupMenu(String label, Tree parent, int mode)
	{
		super(label);
		tree = parent;
		//add items for the current mode
		switch (mode)
		{
			case 	MODE_NAVIGATOR_VIEW:
					// Other mode values add no mode-specific item, only the separator and Info.
					addItem("Start New Instance", CMD_START_TOOL);
					break;
			case 	MODE_CONNECTION_VIEW:
					addItem("Disconnect All", CMD_DISCONNECT_TOOL);
					break;

		}
		//add items for all modes
		addSeparator();
		addItem("Info", CMD_SHOW_TOOL);
	}

	/**
	 * Dispatches the selected menu command.
	 *
	 * @param event the action event
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Commands come from addItem, so they are never null. A command with no mapping yields
		// ACTION_UNKNOWN and falls through the switch.
		int action = TreeMapper.translateAction(event.getActionCommand());
		switch (action)
		{
			case 	ACTION_START_TOOL:
					startTool();
					break;
			case 	ACTION_DISCONNECT_TOOL:
					disconnectTools();
					break;
			case 	ACTION_SHOW_TOOL:
					showToolInfo();
					break;
		}
	}

	/** helper method */
	private void addItem(String label, String command)
	{
		final JMenuItem item = new JMenuItem(label);
		item.addActionListener(this);
		item.setActionCommand(command);
		add(item);
	}

	/**
	 * Runs only from the tool node menu, so the selected node is expected to be a ToolNode. A null
	 * selection path or a node of another type fails at the cast.
	 */
	private void startTool()
	{
		int port = -1;
		// The dialog is created on first use and kept, so later starts reuse the same instance.
		if (startDialog == null)
		{
			// The frame is searched from the tree's parent upwards. It is null when no JFrame
			// encloses the tree.
			startDialog = new GuiStartToolDialog(tree.getParentFrame(tree.getParent()));
		}

		// The port is read and the tool started only when the dialog returns true. Otherwise
		// nothing is sent.
		if (startDialog.showDialog())
		{
			//get the selected port
			port = startDialog.getPort();
			//look for the ToolNode
			final ToolNode node = (ToolNode) tree.getSelectionPath().getLastPathComponent();

			//create ToolInfo Object
			final ToolInfo	tool = new ToolInfo(node.getAdapter(), port, null);
			//get ServerID for action
			final ServerID	serverID	= node.getServerID();

			//get Admin
			final SDTGuiAdminIF admin = (SDTGuiAdminIF) Configuration.getClientAdmin();
			//get Service on ServerID's Server
			final ServiceKey key = new ServiceKey(serverID, "ToolService", NavigatorServiceIF.class);
			// The service is looked up on every start, on the server of the selected node.
			final NavigatorServiceIF toolService = (NavigatorServiceIF) admin.getService(key);
			//start the workload
			toolService.startTool(tool);
		}
	}

	/**
	 * Disconnects this GUI from every instance below the selected ToolNode. Each disconnect removes
	 * its instance node, so the children are visited from the last one.
	 */
	private void disconnectTools()
	{
		final ToolNode node = (ToolNode) tree.getSelectionPath().getLastPathComponent();
		final SDTGuiAdminIF admin = (SDTGuiAdminIF) Configuration.getClientAdmin();
		final ServiceKey key = new ServiceKey(node.getServerID(), "ToolService", NavigatorServiceIF.class);
		final NavigatorServiceIF toolService = (NavigatorServiceIF) admin.getService(key);
		for (int i = node.getChildCount() - 1; i >= 0; i--)
		{
			toolService.disconnectGui(admin.getID(), ((ToolInstanceNode) node.getChildAt(i)).getToolID());
		}
	}

	private void showToolInfo()
	{
		//TODO now just ignore this
	}
}
