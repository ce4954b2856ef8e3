/*
 * Keeps a Swing tree of server, request type and request nodes, a list of requests with a
 * connected tool instance, and a panel that holds one tool view at a time. The servers map links
 * each ServerID to its tree node. Tree calls first look up that node and ignore a ServerID that
 * was never added. Tree changes go through the DefaultTreeModel so the JTree is told of each
 * insert and removal, and insert expands the parent so new children are visible.
 */
package com.sap.sdt.lup.gui.controls;

import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.gui.core.swing.controls.GuiView;
import com.sap.sdt.lup.engine.RequestInfo;
import com.sap.sdt.lup.engine.RequestType;
import com.sap.sdt.lup.engine.controls.RequestViewIF;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The Swing view of the LUP service's request list (the client side of the service's RequestView):
 * a tree of the servers, their request types and requests, below it the requests connected to a
 * tool view, and on the right the tool view of the request shown.
 */
public class GuiRequestView extends GuiView implements RequestViewIF
{
	public GuiRequestView()
	{
		super();
		// Field initializers run before this constructor body, so tree, connections and toolView
		// already exist here; the navigator stacks the tree above the connection list.
		JSplitPane navigatorSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
			new JScrollPane(tree), new JScrollPane(new JList<RequestInfo>(connections)));
		navigatorSplit.setDividerLocation(200);
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, navigatorSplit, toolView);
		splitPane.setDividerLocation(250);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		peer().add(splitPane, BorderLayout.CENTER);
	}

	public void addServer(ServerID server, String host, int port)
	{
		// A second addServer for the same ServerID keeps the first node and its host:port label.
		if (!servers.containsKey(server))
		{
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(host + ":" + port);
			servers.put(server, node);
			insert(root, node);
		}
	}

	public void addRequestType(ServerID server, RequestType type)
	{
		DefaultMutableTreeNode serverNode = servers.get(server);
		// find compares user objects with equals, and RequestType compares by name, so each type
		// name appears only once under a server.
		if (serverNode != null && find(serverNode, type) == null)
		{
			insert(serverNode, new DefaultMutableTreeNode(type));
		}
	}

	/**
	 * The request goes below its type, which is added first where the server did not name it.
	 */
	public void addRequest(ServerID server, RequestInfo request)
	{
		DefaultMutableTreeNode serverNode = servers.get(server);
		if (serverNode == null)
		{
			return;
		}
		// Adding the type first ensures that the find below returns a node, since the server node
		// is known to exist.
		addRequestType(server, request.getType());
		DefaultMutableTreeNode typeNode = find(serverNode, request.getType());
		// Requests are not checked for duplicates, so adding the same ID twice gives two nodes,
		// and removeRequest removes only the first one met in a depth-first walk.
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(request);
		insert(typeNode, node);
		tree.scrollPathToVisible(new TreePath(node.getPath()));
	}

	public void removeRequest(ServerID server, String requestId)
	{
		// findRequest returns null for an unknown server or ID, so those calls change nothing; a
		// type node left without requests stays in the tree.
		DefaultMutableTreeNode node = findRequest(servers.get(server), requestId);
		if (node != null)
		{
			model.removeNodeFromParent(node);
		}
	}

	public void connectToolInstance(ServerID server, RequestInfo request)
	{
		// The server argument is not used, so connections from every server share one list.
		connections.addElement(request);
	}

	public void disconnectToolInstance(ServerID server, String requestId)
	{
		// Walking backwards keeps the indices of not-yet-visited entries valid while removing, so
		// every entry with the ID goes, whatever its server.
		for (int i = connections.size() - 1; i >= 0; i--)
		{
			if (connections.get(i).getId().equals(requestId))
			{
				connections.remove(i);
			}
		}
	}

	/**
	 * The peer of the view replaces what the tool area held before.
	 */
	public void setToolView(SDTViewIF view)
	{
		toolView.removeAll();
		// The view must be a GuiView; any other SDTViewIF implementation throws ClassCastException
		// here.
		toolView.add(((GuiView) view).getPeer(), BorderLayout.CENTER);
		// revalidate lays the view out again after its children changed, and repaint redraws it.
		peer().revalidate();
		peer().repaint();
	}

	public void resetToolView()
	{
		toolView.removeAll();
		peer().revalidate();
		peer().repaint();
	}

	private void insert(DefaultMutableTreeNode parent, DefaultMutableTreeNode child)
	{
		// Appending at getChildCount keeps children in insertion order.
		model.insertNodeInto(child, parent, parent.getChildCount());
		tree.expandPath(new TreePath(parent.getPath()));
	}

	private static DefaultMutableTreeNode find(DefaultMutableTreeNode parent, Object userObject)
	{
		for (int i = 0; i < parent.getChildCount(); i++)
		{
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) parent.getChildAt(i);
			if (child.getUserObject().equals(userObject))
			{
				return child;
			}
		}
		return null;
	}

	private static DefaultMutableTreeNode findRequest(DefaultMutableTreeNode serverNode, String requestId)
	{
		if (serverNode == null)
		{
			return null;
		}
		// The walk covers all descendants, so a request is found under whichever type node holds
		// it.
		Enumeration<?> nodes = serverNode.depthFirstEnumeration();
		while (nodes.hasMoreElements())
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			if (node.getUserObject() instanceof RequestInfo
				&& ((RequestInfo) node.getUserObject()).getId().equals(requestId))
			{
				return node;
			}
		}
		return null;
	}

	/**
	 * The root node is hidden by setRootVisible(false), so the server nodes appear as the top
	 * level.
	 */
	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
	private final DefaultTreeModel model = new DefaultTreeModel(root);
	private final JTree tree = new JTree(model);
	private final DefaultListModel<RequestInfo> connections = new DefaultListModel<RequestInfo>();
	private final JPanel toolView = new JPanel(new BorderLayout());
	private final Map<ServerID, DefaultMutableTreeNode> servers = new HashMap<ServerID, DefaultMutableTreeNode>();
}
