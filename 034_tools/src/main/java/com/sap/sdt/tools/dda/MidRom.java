/*
 * A ROM built from a configured ROM: the configured pattern is parsed as a label, and then the
 * key-related fields are replaced by configured values.
 */
package com.sap.sdt.tools.dda;

public class MidRom extends Rom {

  /**
   * $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/MidRom.java#1 $
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/MidRom.java#1 $";

  public MidRom(ConfiguredRom confRom) throws InvalidLabelException {
    super(confRom.getPattern());
    
    configuredRom = confRom;
    // Both fields take the configured key, so getKey returns it; release, type, platforms and
    // material number keep the pattern's values, which may be *.
    shortKey = configuredRom.getKey();
    componentName = configuredRom.getKey();
    description = configuredRom.getDescription();
  }

  public MidRom(ConfiguredRom confRom, String mountPoint) throws InvalidLabelException {
    this(confRom);
    this.mountPoint = mountPoint;
  }
  
}
