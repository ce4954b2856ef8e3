package com.sap.sdt.gui.ext.navigator.swing.controls;

import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.engine.core.services.tool.ToolAdapterInfo;
import com.sap.sdt.engine.core.services.tool.ToolID;
import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.engine.ext.navigator.controls.SDTConnectionsViewIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTNavigationViewIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTNavigatorPerspectiveIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTToolViewIF;
import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.resources.ResourceManager;
import com.sap.sdt.gui.core.swing.controls.GuiPerspective;
import com.sap.sdt.gui.core.swing.controls.GuiView;
import com.sap.sdt.gui.core.swing.util.TitleViewDecorator;
import com.sap.sdt.gui.ext.navigator.swing.controls.elements.ServerElement;
import com.sap.sdt.gui.ext.navigator.swing.controls.elements.ToolElement;
import com.sap.sdt.gui.ext.navigator.swing.controls.tree.RootNode;
import com.sap.sdt.gui.ext.navigator.swing.controls.tree.ServerNode;
import com.sap.sdt.gui.ext.navigator.swing.controls.tree.ToolInstanceNode;
import com.sap.sdt.gui.ext.navigator.swing.controls.tree.ToolNode;
import com.sap.sdt.gui.ext.navigator.swing.controls.tree.Tree;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.tree.DefaultTreeModel;

/**
 * This class implements the tool perspective for the navigator tool.
 *
 */
public class GuiToolPerspective extends GuiPerspective implements SDTNavigatorPerspectiveIF, ResourceConstants, FocusListener {
  
  /**
   * The addView method must receive the navigation, connections and tool views before the tree and
   * tool-view methods are called, since the view fields stay null until then.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/swing/controls/GuiToolPerspective.java#2 $";

  protected GuiView navigationView;
  protected GuiView toolView;
  protected GuiView connectionView;
  private JSplitPane splitPane;
  private JSplitPane navigatorSplit;

 /**
  * The constructor of the GuiToolPerspective. 
  */
  public GuiToolPerspective() {
    // This runs first so that the split panes exist before addView places views into them.
    initGui();
  }

  /**
   * Adds a logged in server to the navigation view.
   * @param server the ServerID of the server.
   * @param host the host of the server.
   * @param port the port of the server.
   */
  public void addServer(ServerID server, String host, int port) {
    // The port is held as text, and the node's label becomes "host:port".
    ServerElement serverElement = new ServerElement(host, Integer.toString(port));
    ((GuiNavigatorView)navigationView).getTree().addServerNode(new ServerNode(serverElement, server));
  }
 
  /**
   * Adds an adapter type to the navigation view. 
   * @param server the server to which the adapter should be added.
   * @param adapter the adapter type to add.
   */
  public void addAdapterType(ServerID server, ToolAdapterInfo adapter) {
    // If the server is not in the navigation tree yet, add creates a placeholder server node for
    // it.
    add(((GuiNavigatorView)navigationView).getTree(), server, adapter);
  }
  
  /**
   * Adds a tool instance to the navigation tree of logged in servers.
   * @param server the server the tool runs on
   * @param tool the tool instance to add
   */
  public void addToolInstance(ServerID server, ToolInfo tool) {
    // The server node and its adapter-type node must already exist in the navigation tree.
    addToolInstance(((GuiNavigatorView)navigationView).getTree(), server, tool);
  }
  
  /**
   * Removes a tool instance from the connections tree and the navigation tree.
   * @param tool the tool to remove
   */
  public void removeToolInstance(ServerID server, ToolID tool) {       
    // Both trees are searched, and a tree that lacks the server is left unchanged.
    removeToolInstance(((GuiConnectionsView)connectionView).getTree(), server, tool);
    removeToolInstance(((GuiNavigatorView)navigationView).getTree(), server, tool);
  }
  
  /**
   * Adds a connected tool instance to the connections tree.
   * @param tool the connected tool
   */
  public void connectToolInstance(ServerID server, ToolInfo tool) {
    addConnection(((GuiConnectionsView)connectionView).getTree(), server, tool);
  }
  
  /**
   * Removes the given tool instance from the connections tree.
   */
  public void disconnectToolInstance(ServerID server, ToolID tool) {
    removeToolInstance(((GuiConnectionsView)connectionView).getTree(), server, tool);
  }

  /**
   * The peer of the passed view must be a JPanel. It replaces whatever the tool area held before,
   * and validate lays the panel out again.
   */
  public void setToolView(SDTViewIF toolView) {
    JPanel panel = (JPanel)(((GuiView)toolView).getPeer());
    this.toolView.removeAll();
    this.toolView.getPeer().add(panel);
    peer().validate();
  }
  
  public void resetToolView() {
    toolView.removeAll();
    peer().validate();
  }

  /**
   * The server adds each view through the container's add.
   */
  public void add(SDTControlIF control) {
    addView((SDTViewIF)control);
  }

  /**
   * Sets the passed view to the corresponding region.
   * @param view to be set. Has to be a GuiView.
   */
  public void addView(SDTViewIF view) {
    view.setParent(this);
    getPerspectiveManager().registerView(view);

    // The view's interface decides its region. A view of another type is registered but not
    // placed.
    if (view instanceof SDTNavigationViewIF) {
      this.navigationView = (GuiView)view;
      navigatorSplit.setTopComponent(new TitleViewDecorator(navigationView, ResourceManager.getString("Navigator.View.Title")));
    }

    else if (view instanceof SDTConnectionsViewIF) {
      this.connectionView = (GuiView)view;
      navigatorSplit.setBottomComponent(new TitleViewDecorator(connectionView, ResourceManager.getString("Connections.View.Title")));

    }
    else if (view instanceof SDTToolViewIF) {
      this.toolView = (GuiView)view;
      splitPane.setRightComponent(new TitleViewDecorator(toolView, ResourceManager.getString("Tool.View.Title")));
    }
  }
  

  /**
   * Whenever the perspective gains focus, the navigation view becomes the active view.
   */
  public void focusGained(FocusEvent e) {
    ((GuiPerspective)navigationView.getParent()).getPerspectiveManager().activate(navigationView);
  }
  public void focusLost(FocusEvent e) {}


 /**
  * Initializes the top level GUI of the navigator tool.
  */
  private void initGui() {
    splitPane = new JSplitPane();

    navigatorSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    // Both dividers start 150 pixels from the top or left edge.
    navigatorSplit.setDividerLocation(150);
    splitPane.setLeftComponent(navigatorSplit);
    splitPane.setDividerLocation(150);
    splitPane.setPreferredSize(new Dimension(600, 400));

    peer().removeAll(); // the split pane replaces the header and form of the built perspective
    peer().setLayout(new GridBagLayout());
    // Weights of 1.0 and BOTH fill make the split pane take all free space, with a 5-pixel margin
    // on every side.
    peer().add(splitPane, new GridBagConstraints(1,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5,5,5,5),0,0));
    peer().addFocusListener(this);
  }


/**
  * Adds a tool adapter type.
  * @param tree the tree to add the adapter to.
  * @param server the server to which the adapter should be added.
  * @param adapter the adapter to add.
  */
  private void add(Tree tree, ServerID server, ToolAdapterInfo adapter) {
    ToolNode toolNode = new ToolNode(adapter, server);
    ServerNode serverNode = findServerNode(getRootNode(tree), server);
    if (serverNode == null) {
      // The fixed host and port only serve as a parent for the adapter when the server was never
      // added through addServer.
      ServerElement serverElement = new ServerElement("localhost", "4711");
      serverNode = new ServerNode(serverElement, server);
      tree.addServerNode(serverNode);
      
    }
    tree.addToolNode(serverNode, toolNode);
  }

  private void addConnection(Tree tree, ServerID server, ToolInfo tool) {
    ToolElement toolElement  = new ToolElement(tool.getID().toString());
    ServerNode serverNode = findServerNode(getRootNode(tree), server);
    if (serverNode == null) {
      // This copies the server element from the navigation tree, so the server must already be
      // there. Without it, testN is null and the next line fails.
      RootNode rootN = getRootNode(((GuiNavigatorView)navigationView).getTree());
      ServerNode testN =  findServerNode(rootN, server);
      serverNode = new ServerNode(testN.getServerElement(), server);
      tree.addServerNode(serverNode);

    }
    // Adapter-type nodes are matched by name, which ToolNode takes from the adapter name. The type
    // node is created on first use.
    ToolNode toolNode = findToolType(serverNode, tool.getAdapterName());
    if (toolNode == null) {
      toolElement  = new ToolElement(tool.getAdapterName());
      toolNode = new ToolNode(tool.getAdapterInfo(), server);
      tree.addToolNode(serverNode, toolNode);
    }
    ToolInstanceNode inst = new ToolInstanceNode(tool, server);
    tree.addToolInstanceNode(inst, toolNode);
  }

  private void removeConnection(Tree tree) {
    ToolInstanceNode toolInstanceNode = (ToolInstanceNode)tree.getSelectionPath().getLastPathComponent();
    ((DefaultTreeModel)tree.getModel()).removeNodeFromParent(toolInstanceNode);

  }

  /**
  * Adds a tool instance under the corresponding node in tree
  * @param tree the tree to add the tool instance to.
  * @param server the server the tool runs on.
  * @param tool the tool instance to add.
  */
  private void addToolInstance(Tree tree, ServerID server, ToolInfo tool) {
    ToolElement toolElement  = new ToolElement(tool.getID().toString());
    // No null check is made here. A missing server or adapter type makes findToolType or
    // addToolInstanceNode fail.
    ServerNode serverNode = findServerNode(getRootNode(tree), server);
    ToolNode toolNode = findToolType(serverNode, tool.getAdapterName());
    ToolInstanceNode inst = new ToolInstanceNode(tool, server);
    tree.addToolInstanceNode(inst, toolNode);
  }
  
  
  /**
   * Removes all instance nodes of the given tool below the given server from the tree.
   * @param tool the tool to remove
   */
  private void removeToolInstance(Tree tree, ServerID server, ToolID tool) { 
    ServerNode sN = findServerNode(getRootNode(tree), server);
    if (sN != null) {
      // Every child of a server node is assumed to be a ToolNode, and every grandchild a
      // ToolInstanceNode.
      for (int i = 0; i < sN.getChildCount(); i++) {
        ToolNode node = (ToolNode)sN.getChildAt(i);
        // This walks backwards so that removing a child does not shift the children still to be
        // visited. All matching instances are removed, not only the first.
        for (int j = node.getChildCount()-1; j >= 0; j--){
          ToolInstanceNode i_node = (ToolInstanceNode)node.getChildAt(j);
          if (i_node.getToolID().equals(tool)) {            
            ((DefaultTreeModel)tree.getModel()).removeNodeFromParent(i_node);
          }
        }
      }
    }
  }
  
  /** 
   * Finds the ServerNode with the given serverID among the children of the given root node
   */
  private ServerNode findServerNode(RootNode root, ServerID server) {
    // It returns the first child with an equal ServerID, or null if none matches. Every child of
    // the root must be a ServerNode.
    int count = root.getChildCount();
    ServerNode node;
    ServerNode sN = null;
    for( int i = 0; i < count; i++ ) {
      node = (ServerNode)root.getChildAt(i);
      if(node.getServerID().equals(server)) {
        sN = node;
        break;
      }
    }
    return sN;
  }
  
  /** 
   * Finds the ToolNode with the given name among the children of the given server node
   */
  private ToolNode findToolType(ServerNode server, String name) {
    // It returns the first child whose name equals the given name, or null. A null server node
    // throws a NullPointerException.
    int count = server.getChildCount();
    ToolNode node;
    ToolNode tN = null;
    for( int i = 0; i < count; i++ ){
      node = (ToolNode)server.getChildAt(i);
      if(node.getName().equals(name)) {
        tN = node;
        break;
      }
    }
    return tN;
  }

  private RootNode getRootNode(Tree tree) {return (RootNode) tree.getModel().getRoot();}

}
