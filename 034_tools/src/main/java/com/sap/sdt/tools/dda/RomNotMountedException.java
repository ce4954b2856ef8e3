package com.sap.sdt.tools.dda;

/**
 * This exception is thrown, when a ROM cannot no more been found on the mount point where it is
 * claimed to be. This occurs e.g., while extracting and a ROM is being removed or
 * when the DVD is removed while running DDA.
 */
public class RomNotMountedException extends DdaException {

   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/RomNotMountedException.java#1 $";

  /**
   * Constructor - sets error message and parameter values.
   * @param romKey the key of the ROM which cannot no more been found.
   * @param description the info describing the ROM which cannot no more been found.
   */
   public RomNotMountedException(String romKey, String description) {
     // The arguments are, in order, the ROM key and then its description.
     super("msg.tools.dda.0005", new String[] { romKey, description });
   }

}
