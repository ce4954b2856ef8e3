/*
 * Reports, under message MCD0006, how many configured ROMs are missing; the count becomes its
 * decimal string, so 2 is passed as the single parameter "2".
 */
package com.sap.sdt.tools.dda;

public class ConfiguredRomsException extends DdaException {

  /**
   * $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/ConfiguredRomsException.java#1 $
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/ConfiguredRomsException.java#1 $";

  public ConfiguredRomsException(int missingRoms) {
    super(MCD0006, new String[] { missingRoms+"" });
  }

}
