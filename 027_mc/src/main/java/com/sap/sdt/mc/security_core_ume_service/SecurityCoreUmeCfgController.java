package com.sap.sdt.mc.security_core_ume_service;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * Migration Controller, responsible for configuration migration of security core ume service
 * <p>
 * 
 */
public class SecurityCoreUmeCfgController extends StandardCfgMigrationController {

  /** The revision string */
  public static final String RCSINFO = "$Id:";

}
