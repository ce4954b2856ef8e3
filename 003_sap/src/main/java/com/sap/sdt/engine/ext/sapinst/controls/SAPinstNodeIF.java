package com.sap.sdt.engine.ext.sapinst.controls;

import com.sap.sdt.engine.core.controls.SDTComponentIF;

public interface SAPinstNodeIF extends SDTComponentIF {
  /**
   * Version control expands this keyword string, so keep its $Id: prefix and closing $.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/ext/sapinst/controls/SAPinstNodeIF.java#2 $";

  void addChild(SAPinstNodeIF iNode);

  void setDisplayName(String iName);
  void setUserInfo(String iName);
  void setID(String iName);
}
