package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.server.corext.tool.adapter.ToolAdapterException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Base class for the meta dialog exceptions.
 */
public class MetaDialogException extends ToolAdapterException
{
  private static final long serialVersionUID = 4867770414293553662L;
  /**
   * Constructs an empty meta dialog exception.
   */
  protected MetaDialogException() {
  }

  /**
   * Constructs a wrapper exception for a DiagException.
   */
  MetaDialogException(DiagException diagE) {
    // The wrapped exception becomes a child; this exception sets no message of its own.
    addChild(diagE);
  }
}
