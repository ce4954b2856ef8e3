/*
 * Declares a servlet and JSP configuration migration controller whose only own member is a
 * revision constant.
 */
package com.sap.sdt.mc.servlet_jsp;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

public class ServletJspCfgController extends StandardCfgMigrationController {
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/servlet_jsp/ServletJspCfgController.java#1 $";
}
