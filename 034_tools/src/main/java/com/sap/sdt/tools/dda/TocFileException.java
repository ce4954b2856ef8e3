package com.sap.sdt.tools.dda;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * This Exception class is thrown when processing TOC.TXT files.
 */
public class TocFileException extends DdaException implements MsgIdConstants {

  /** RCS info string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/TocFileException.java#1 $";

  /**
   * Constructor - sets error message and parameter values.
   * @param tocFile the toc_x.txt file the error occured at.
   * @param ex the Exception occured while processing tocFile.
   */
   public TocFileException(File tocFile, DiagException ex) {
     // Same message key as RomOperationNotFoundException. A null tocFile throws
     // NullPointerException before the cause is attached.
     super("msg.tools.dda.0020", new String[] { tocFile.getAbsolutePath() });
     // The cause is attached as a child after the message is set.
     addChild(ex);
   }
}
