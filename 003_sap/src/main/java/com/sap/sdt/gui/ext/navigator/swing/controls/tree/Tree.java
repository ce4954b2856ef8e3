package com.sap.sdt.gui.ext.navigator.swing.controls.tree;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Modified Tree-View
 */
public class Tree
	extends JTree
	implements TreeConstants
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/swing/controls/tree/Tree.java#2 $";

	/** root node */
	private RootNode root;
	/** the tree's data model */
	private DefaultTreeModel model;
	/** menu for server nodes */
	private JPopupMenu serverMenu = null;
	/** menu for tool nodes */
	private JPopupMenu toolMenu = null;
	/** menu for tool instances */
	private JPopupMenu toolInstanceMenu = null;

	/**
	 * default constructor
	 *
	 * @param mode the mode for this view
	 */
	public Tree(int mode)
	{
		// Single selection makes getSelectionPath name exactly one node, which the popup menus act
		// on.
		super();

		//create a custom renderer (derived from DefaultTreeCellRenderer)
		setCellRenderer(new TreeCellRenderer());
		//set selection mode
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		//create root and data-model
		root = new RootNode();
		model = new DefaultTreeModel(root);
		setModel(model);

		//edit settings
		setShowsRootHandles(true);
		setEditable(false);
		// The root is hidden, so row 0 is the first server node.
		setRootVisible(false);

		//create the different popup-menus
		serverMenu = new ServerPopupMenu("Foo", this, mode);
		// Each menu keeps this tree to read the selection and find the parent frame.
		toolMenu = new ToolPopupMenu("Bar", this, mode);
		toolInstanceMenu = new ToolInstancePopupMenu("", this, mode);
	}

	/**
	 * inserts a new Server-Node
	 * @param server the server node
	 */
	public void addServerNode(ServerNode server)
	{
		//call the data-model
		model.insertNodeInto(server, root, root.getChildCount());
		// setRoot with the same root fires a structure change for the whole tree, which collapses
		// expanded rows.
		model.setRoot(root);
	}

	/**
	 * inserts a new Tool-Node at the appropriated Server-Node
	 * @param server the server node
	 * @param tool the tool node
	 */
	public void addToolNode(ServerNode server, ToolNode tool)
	{
		//call the data-model
		model.insertNodeInto(tool ,server, server.getChildCount());
		// Because setRoot collapses the tree, row 0 (the first server) is expanded again. Other
		// servers stay collapsed.
		model.setRoot(root);
		//expand the first row
		expandRow(0);
	}

	/**
	 * inserts a new Tool-Instance-Node at the appropriated Tool-Node
	 * @param instance the tool instance node
	 * @param tool the tool node
	 */
	public void addToolInstanceNode(ToolInstanceNode instance, ToolNode tool)
	{
		//call the data-model
		model.insertNodeInto(instance, tool, tool.getChildCount());
		// After row 0 is expanded, row 1 is the first tool under the first server. Only that
		// branch is reopened.
		model.setRoot(root);
		//expand the first row
		expandRow(0);
		//expand the second row
		expandRow(1);
	}

	/**
	 * shows the popup menu for the selected node at the mouse position
	 * @param event the mouse event
	 */
	public void showPopupMenu(MouseEvent event)
	{
		// A selection is required here, because a null path is dereferenced directly.
		TreePath selectedPath = getSelectionPath();
		AbstractNode node = (AbstractNode) selectedPath.getLastPathComponent();
		// Root and unknown node types show no menu.
		switch (node.getType())
		{
			case NODE_TYPE_SERVER:
				serverMenu.show(this, event.getX(), event.getY());
				break;
			case NODE_TYPE_TOOL:
				toolMenu.show(this, event.getX(), event.getY());
				break;
			case NODE_TYPE_TOOL_INSTANCE:
				toolInstanceMenu.show(this, event.getX(), event.getY());
				break;
		}
	}

	/**
	 * shows the popup menu for the selected node at the node's position
	 */
	public void showPopupMenu()
	{
		TreePath selectionPath = getSelectionPath();
		if (selectionPath == null)
		{
			return;
		}
		//get the selected node
		AbstractNode selectedNode = (AbstractNode) selectionPath.getLastPathComponent();
		if (selectedNode == null)
		{
			return;
		}
		//get the upper-left point
		Rectangle rectangle = getPathBounds(selectionPath);
		int x = rectangle.x;
		int y = rectangle.y;
		switch (selectedNode.getType())
		{
			case NODE_TYPE_SERVER:
				serverMenu.show(this, x, y);
				break;
			case NODE_TYPE_TOOL:
				toolMenu.show(this, x, y);
				break;
			case NODE_TYPE_TOOL_INSTANCE:
				toolInstanceMenu.show(this, x, y);
				break;
		}
	}

	// public methods (get/set)

	/**
	 * returns the Server-Menu
	 */
	public JPopupMenu getServerMenu()
	{
		return serverMenu;
	}

	/**
	 * returns the Tool-Instances-Menu
	 */
	public JPopupMenu getToolInstanceMenu()
	{
		return toolInstanceMenu;
	}

	/**
	 * returns the Tool Menu
	 */
	public JPopupMenu getToolMenu()
	{
		return toolMenu;
	}

	/**
	 * sets the Server-Menu
	 * @param menu new menu
	 */
	public void setServerMenu(JPopupMenu menu)
	{
		// showPopupMenu calls this menu for server nodes, so it must not be null while such nodes
		// exist.
		serverMenu = menu;
	}

	/**
	 * sets the Tool-Instances-Menu
	 * @param menu new menu
	 */
	public void setToolInstanceMenu(JPopupMenu menu)
	{
		toolInstanceMenu = menu;
	}

	/**
	 * sets the Tool-Menu
	 * @param menu new menu
	 */
	public void setToolMenu(JPopupMenu menu)
	{
		toolMenu = menu;
	}

	/**
	 * Tests comp's parent, never comp itself. It returns the nearest JFrame strictly above comp,
	 * or null once a component has no parent.
	 */
	public JFrame getParentFrame(Container comp)
	{
	  if (comp.getParent() == null)
	  {
		return null;
	  }

	  if (comp.getParent() instanceof JFrame)
	  {
		return (JFrame)comp.getParent();
	  }

	  return getParentFrame(comp.getParent());
	}

}
