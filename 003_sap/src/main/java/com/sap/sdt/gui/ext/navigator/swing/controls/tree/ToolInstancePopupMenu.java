/*
 * Context menu for a tool instance node that asks the navigator service on the node's server to
 * connect or disconnect this GUI client for that tool instance. Each action reads the tree's
 * selected node, so the menu must be used while a ToolInstanceNode is selected. The service is
 * fetched from the client admin in Configuration with a key of the node's server ID, the name
 * "ToolService" and the NavigatorServiceIF class, which is loaded once and cached in a static
 * field.
 */
package com.sap.sdt.gui.ext.navigator.swing.controls.tree;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.SDTGuiAdminIF;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.services.ServiceKey;
import com.sap.sdt.engine.core.services.tool.ToolID;
import com.sap.sdt.engine.ext.navigator.NavigatorServiceIF;
import com.sap.sdt.gui.core.swing.ui.GuiConnectInstanceDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ToolInstancePopupMenu extends JPopupMenu implements ActionListener, TreeConstants{

  private static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/swing/controls/tree/ToolInstancePopupMenu.java#2 $";
  
  /**
   * Mode 0 offers Connect, mode 1 Disconnect, any other mode neither; a separator and Info follow
   * in every case.
   */
  public ToolInstancePopupMenu(String label, Tree tree, int mode) {
    super(label);
    this.tree = tree;
    switch (mode) {
      case 0 : addItem("Connect",    "CMD_CONNECT_TOOL");    break;
      case 1 : addItem("Disconnect", "CMD_DISCONNECT_TOOL");  break;
    } 
    addSeparator();
    addItem("Info",       "CMD_SHOW_TOOL");
           }
  
  /**
   * Translated code 1 connects and 2 disconnects; any other code does nothing.
   */
  public void actionPerformed(ActionEvent action) {
    switch (TreeMapper.translateAction(action.getActionCommand())) {
      case 1 : connectGui();        break;
      case 2 : disconnectTool();    break;
    }
  }
  
  private void addItem(String label, String cmd) {
    JMenuItem item = new JMenuItem(label);
    item.addActionListener(this);
    item.setActionCommand(cmd);
    add(item);
  }
  
  private void connectGui() {
    String[] roles = {"Administrator"};
    String role;
    // The dialog is built once, against the frame the tree returns for its parent, and reused on
    // later calls.
    if (connectDialog == null) {
      connectDialog = new GuiConnectInstanceDialog(this.tree.getParentFrame(this.tree.getParent()));
    }
    connectDialog.setRoles(roles);
    // Nothing is sent unless the dialog returns true; the chosen role, from the single
    // Administrator offered, goes to the service.
    if (connectDialog.showDialog()) {
      role = connectDialog.getRole();
      SDTGuiAdminIF guiAdmin = ((SDTGuiAdminIF)Configuration.getClientAdmin());
      // A null selection path throws NullPointerException, and a selected node of another type
      // throws ClassCastException.
      ToolInstanceNode toolInstanceNode = (ToolInstanceNode)this.tree.getSelectionPath().getLastPathComponent();
      ToolID toolID = toolInstanceNode.getToolID();          
      ServerID serverID = toolInstanceNode.getServerID();  
      ClientID clientID = guiAdmin.getID();          
      ServiceKey key = new ServiceKey(serverID, "ToolService",
                                     navigatorServiceIFClass == null ? (navigatorServiceIFClass = loadClass("com.sap.sdt.engine.ext.navigator.NavigatorServiceIF")) : navigatorServiceIFClass);
      NavigatorServiceIF navigatorService = (NavigatorServiceIF)guiAdmin.getService(key);
      navigatorService.connectGui(clientID, toolID, role);
    }
  }
                                       
  /**
   * Same service lookup as connectGui but with no dialog or role; the selected instance's tool ID
   * and this client's ID go to disconnectGui.
   */
  private void disconnectTool() {
    ToolInstanceNode toolInstanceNode = (ToolInstanceNode)this.tree.getSelectionPath().getLastPathComponent();
    SDTGuiAdminIF guiAdmin = ((SDTGuiAdminIF)Configuration.getClientAdmin());      
    ToolID toolID = toolInstanceNode.getToolID();          
    ServerID serverID = toolInstanceNode.getServerID();  
    ClientID clientID = guiAdmin.getID();          
    ServiceKey key = new ServiceKey(serverID, "ToolService",
                                   navigatorServiceIFClass == null ? (navigatorServiceIFClass = loadClass("com.sap.sdt.engine.ext.navigator.NavigatorServiceIF")) : navigatorServiceIFClass);
    NavigatorServiceIF navigatorService = (NavigatorServiceIF)guiAdmin.getService(key);
    navigatorService.disconnectGui(clientID, toolID);
  }

  private void showToolInfo() {
    //TODO: make me
    ;
  }

  private void clearAllConnection() {
    //TODO: make me
    ;
  }
  

  private Tree tree = null;
  private GuiConnectInstanceDialog connectDialog = null;

static Class navigatorServiceIFClass;

/**
 * Resolves a class by name, rethrowing a missing class as NoClassDefFoundError with the original
 * exception as its cause.
 */
static Class loadClass(String p0) {
  try {
    return Class.forName(p0);
  } catch (ClassNotFoundException e) {
    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
  }
}
}
