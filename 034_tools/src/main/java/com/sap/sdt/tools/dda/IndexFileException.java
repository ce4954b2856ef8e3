/*
 * Reports problems with a ROM index file, choosing between two messages by whether a lower-level
 * cause is given.
 */
package com.sap.sdt.tools.dda;

import com.sap.sdt.util.diag.DiagException;

public class IndexFileException extends DdaException implements MsgIdConstants {

  /**
   * $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/IndexFileException.java#1 $
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/IndexFileException.java#1 $";

  protected IndexFileException(String id, String[] params) {
    super(id, params);
  }
  
  /**
   * Used with MCD0016; a null path is shown as the text <null>.
   */
  public IndexFileException(String path) {
    super(MCD0016, new String[] { path == null ? "<null>" : path });
  }

  public IndexFileException(String path, DiagException cause) {
    super(MCD0015, new String[] { path == null ? "<null>" : path });
    // Attaches the underlying failure as a child so it stays part of this error.
    addChild(cause);
  }
}
