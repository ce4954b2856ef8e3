/*
 * Reports problems with a ROM label file; callers pass their own message ID, or a path alone for a
 * file with no labels, which uses MCD0014.
 */
package com.sap.sdt.tools.dda;

import com.sap.sdt.util.diag.DiagException;

public class LabelFileException extends DdaException implements MsgIdConstants {

  /**
   * $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/LabelFileException.java#1 $
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/LabelFileException.java#1 $";

  public LabelFileException(String id, String[] params) {
    super(id, params);
  }
  
  public LabelFileException(String path) {
    super(MCD0014, new String[] { path == null ? "<null>" : path });
  }

  public LabelFileException(String path, DiagException cause) {
    super(MCD0013, new String[] { path == null ? "<null>" : path });
    // Keeps the underlying failure as a child of the MCD0013 error.
    addChild(cause);
  }
}
