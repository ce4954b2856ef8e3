/*
 * Reports an invalid ROM configuration file under MCD0001, naming it by absolute path, so
 * configFile must not be null, and keeping the failure that caused it as a child.
 */
package com.sap.sdt.tools.dda;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class RomConfigurationException extends DdaException {

  /**
   * $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/RomConfigurationException.java#1 $
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/RomConfigurationException.java#1 $";

  public RomConfigurationException(File configFile, DiagException e) {
    super(MCD0001, new String[] { configFile.getAbsolutePath() });
    addChild(e);
  }
  
}
