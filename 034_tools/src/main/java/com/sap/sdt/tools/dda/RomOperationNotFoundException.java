package com.sap.sdt.tools.dda;

import java.io.File;

/**
 * This exception is thrown, when no DDA operation has been found in a TOC file.
 */
public class RomOperationNotFoundException extends DdaException implements MsgIdConstants {


   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/RomOperationNotFoundException.java#1 $";


  /**
   * Constructor - sets error message and parameter values.
   * @param tocFile the toc_x.txt file the error occured at.
   */
   public RomOperationNotFoundException(File tocFile) {
     // Shares message key 0020 with TocFileException. A null tocFile throws NullPointerException.
     super("msg.tools.dda.0020", new String[] { tocFile.getAbsolutePath() });
   }

}
