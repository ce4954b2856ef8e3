package com.sap.sdt.tools.fso;

import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.util.diag.DiagException;

/**
 * <code>FsoBuildException</code> should be thrown if a problem occurred while building a file system operation instance.
 * 
 *
 */
public class FsoBuildException extends BuildException {

  /**
   * Version information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/FsoBuildException.java#1 $";

  /**
   * Creates a new instance of <code>FsoBuildException</code> without detail message.
   */
  public FsoBuildException() {
  }

  /**
   * Constructs an instance of <code>FsoBuildException</code> with the specified detail message.
   * 
   * @param msgID -
   *          the ID of multi-language short message explaining the exception
   */
  public FsoBuildException(String msgID) {
    // The cast selects the message-parameter overload of the superclass constructor. This message
    // has no parameters.
    super(msgID, (String[]) null);
  }

  /**
   * Constructs an instance of <code>FsoBuildException</code> with the specified detail message.
   * 
   * @param msgID -
   *          the ID of multi-language short message explaining the exception
   * @param msgParams -
   *          the parameters of multi-language short message explaining the exception
   */
  public FsoBuildException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }

  /**
   * Constructs a new <code>FsoBuildException</code> with the specified detail message and the diagnostic created while fail.
   * 
   * @param msgID -
   *          the ID of multi-language short message explaining the exception
   * @param de -
   *          set of diagnostics created while fail
   */
  public FsoBuildException(String msgID, DiagException de) {
    super(msgID, (String[]) null);
    // The diagnostic is kept as a child, so the cause stays attached to the build failure.
    addChild (de);
  }

  /**
   * Constructs a new <code>FsoBuildException</code> with the specified detail message and the diagnostic created while fail.
   * 
   * @param msgID -
   *          the ID of multi-language short message explaining the exception
   * @param msgParams -
   *          the parameters of multi-language short message explaining the exception
   * @param de -
   *          the diagnostic created while fail
   */
  public FsoBuildException(String msgID, String[] msgParams, DiagException de) {
    super(msgID, msgParams);
    // Same as above, but with message parameters, as used by the operation builders when wrapping
    // XML errors.
    addChild (de);
  }
  
}
