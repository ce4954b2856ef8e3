/*
 * Tree node for a Swing tree that records a display name, user info and an ID alongside the
 * standard node data. setDisplayName also makes the name the node's user object, so
 * DefaultMutableTreeNode.toString, and with it a default tree renderer, shows that name. Help and
 * resolver values are not stored: their setters discard them, and their getters return null or an
 * empty string.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls;

import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstNodeIF;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A Swing variant of a tree node enriching it by methods used by the SAPinst tree model.
 * 
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/SAPinstNode.java#2 $
 * 
 */
public class SAPinstNode extends DefaultMutableTreeNode implements SAPinstNodeIF, Accessible {

  /** Version control version. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/SAPinstNode.java#2 $";

  public void setEnabled(boolean isEnabled){}

  
  public boolean validate() {
    return true;
  }

  public void addChild(SAPinstNodeIF child) {
    // Children must be SAPinstNode instances; any other SAPinstNodeIF fails this cast with a
    // ClassCastException.
    add((SAPinstNode) child);
  }


  public void setDisplayName(String name) {
    this.name = name;
    setUserObject(name);
  }
  
  public void setUserInfo(String info) {
    this.info = info;
  }

  public void setID(String id) {
    this.id = id;
  }
  
  public AccessibleContext getAccessibleContext() {
    return null;
  }
  
  /**
   * These getters are package-private, so only classes in this package can read the stored name,
   * info and ID.
   */
  String getDisplayName() {
    return name;
  }

  String getUserInfo() {
    return info;
  }

  String getID() {
    return id;
  }
  
  public void refresh() {}


  public String getHelp() {
    return null;
  }

  public void setHelp(String help) {
  }

  public void setHelpItemID(String id) {
  }

  public String getHelpItemID() {
    return "";
  }

  public void setResolver(SDTInternalListenerIF resolver) {
  }

  public SDTInternalListenerIF getResolver() {
    return null;
  }

  public String getAdditionalHelpText() {
    return "";
  }

  public void setAdditionalHelpText(String text) {
  }

  
  
  private String name = null;
  private String info = null;
  private String id   = null;

}
