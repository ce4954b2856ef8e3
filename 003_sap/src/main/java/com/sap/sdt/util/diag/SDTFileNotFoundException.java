package com.sap.sdt.util.diag;

import java.io.File;

/**
 * SDTFileNotFoundException extends the FileException
 */
public class SDTFileNotFoundException extends FileException {
  /** RCS information. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/SDTFileNotFoundException.java#2 $";

// constructors
  /**
   * Construct file exception.
   * 
   * @param file   the filename
   */
  public SDTFileNotFoundException(String file) {
    super(file);
    setDiagMessage(MsgIdConstants.MDIAG0001, file);
  }

  /**
   * Construct file exception.
   * 
   * @param file   the file
   */
  public SDTFileNotFoundException(File file) {
    super(file.getAbsolutePath());
    // The absolute path is used for both the superclass and the message, so relative names appear
    // resolved against the working directory.
    setDiagMessage(MsgIdConstants.MDIAG0001, file.getAbsolutePath());
  }
  
}
