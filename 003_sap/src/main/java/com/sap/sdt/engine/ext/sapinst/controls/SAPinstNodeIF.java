package com.sap.sdt.engine.ext.sapinst.controls;

import com.sap.sdt.engine.core.controls.SDTBaseIF;

/**
 * Like the other tree nodes, a node is no component: a Swing tree node has a parent node, not a
 * parent container.
 */
public interface SAPinstNodeIF extends SDTBaseIF {
  /**
   * Version control expands this keyword string, so keep its $Id: prefix and closing $.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/ext/sapinst/controls/SAPinstNodeIF.java#2 $";

  void addChild(SAPinstNodeIF iNode);

  void setDisplayName(String iName);
  void setUserInfo(String iName);
  void setID(String iName);
}
