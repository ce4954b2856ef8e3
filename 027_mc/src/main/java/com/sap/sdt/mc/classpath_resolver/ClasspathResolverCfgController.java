package com.sap.sdt.mc.classpath_resolver;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * ClasspathResolverCfgController
 */
public class ClasspathResolverCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id:";

}
