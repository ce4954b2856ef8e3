package com.sap.sdt.tools.fso;

import com.sap.sdt.tools.cfg.OperationException;
import com.sap.sdt.util.diag.DiagException;

/**
 * <code>FsOperationException</code> should be thrown if a problem occurred while execution of a file system operation instance
 * (FsOperationIF implementation).
 * 
 *
 */
public class FsOperationException extends OperationException {

  /**
   * Version information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/FsOperationException.java#1 $";

  /**
   * Creates a new instance of <code>FsOperationException</code> without detail message.
   */
  public FsOperationException() {
  }

  /**
   * Constructs an instance of <code>FsOperationException</code> with the specified detail message.
   * 
   * @param msgID - the ID of multi-language short message explaining the exception
   * @param msgParams - the parameters of multi-language short message explaining the exception
   */
  public FsOperationException(String msgID, String[] msgParams) {
    // Used when there is no underlying diagnostic to attach.
    super(msgID, msgParams);
  }

  /**
   * Constructs a new <code>FsOperationException</code> with the specified detail message and the set of diagnostics created
   * while fail.
   * 
   * @param msgID -
   *          the ID of multi-language short message explaining the exception
   * @param msgParams -
   *          the parameters of multi-language short message explaining the exception
   * @param de -
   *          set of diagnostics created while fail
   */
  public FsOperationException(String msgID, String[] msgParams, DiagException de) {
    super(msgID, msgParams);
    // The diagnostic is kept as a child so its details travel with this exception instead of being
    // lost.
    addChild (de);
  }

}
