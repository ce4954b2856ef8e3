package com.sap.sdt.mc.apptracing;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * ApptracingCfgController
 */
public class ApptracingCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/apptracing/ApptracingCfgController.java#1 $";
  

  
}
