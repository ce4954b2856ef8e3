/*
 * Context menu for a server node that builds its items from a mode and dispatches their clicks by
 * the code TreeMapper gives for each item's command string.
 */
package com.sap.sdt.gui.ext.navigator.swing.controls.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ServerPopupMenu extends JPopupMenu implements ActionListener, TreeConstants{

  private static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/swing/controls/tree/ServerPopupMenu.java#2 $";
  
  
  public ServerPopupMenu(String label, Tree tree, int mode) {
    super(label);
    this.tree = tree;
    // Mode 0 adds Disconnect and a separator before Info; any other mode gets only Info.
    switch (mode) {
      case 0 : 
                                 addItem("Disconnect", "CMD_DISCONNECT_SERVER");
                                 addSeparator();
    } 
    addItem("Info",      "CMD_SHOW_SERVER");
  }
                                   
  
  public void actionPerformed(ActionEvent action) {
    // Translated code 4 shows server info and 5 disconnects; any other code is ignored.
    switch (TreeMapper.translateAction(action.getActionCommand())) {
      case 4 : showServerInfo(); break;
      case 5 : disconnectServer(); break;
    }
  }
  
  /**
   * Each item routes its clicks back to this menu, which tells them apart by the action command.
   */
  private void addItem(String label, String cmd) {
    JMenuItem item = new JMenuItem(label);
    item.addActionListener(this);
    item.setActionCommand(cmd);
    add(item);
  }
  
  private void showServerInfo() {
    //TODO: make me
    ;
  }
  
  private void disconnectServer() {
    //TODO: make me
   ;
  }
  

  private Tree tree = null;

}
