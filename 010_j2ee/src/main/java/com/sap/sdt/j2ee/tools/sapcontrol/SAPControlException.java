package com.sap.sdt.j2ee.tools.sapcontrol;

import com.sap.sdt.util.diag.DiagException;

/**
 * <code>SAPControlException</code>.
 */
public class SAPControlException extends DiagException implements com.sap.sdt.j2ee.tools.engine.MsgIdConstants {

  /**
   * The RCS header information including the file's repository location and version.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapcontrol/SAPControlException.java#1 $";

  /**
   * Both stay null when the message-ID constructors are used. Only the action constructors fill
   * them.
   */
  private String action = null;
  private String instance = null;

  /**
   * SAPControlException constructor.
   *
   * @param msgID
   * @param msgParams
   */
  public SAPControlException(String msgID, String[] msgParams) {
	super(msgID, msgParams);
  }

  /**
   * SAPControlException constructor.
   *
   * @param msgID
   * @param msgParams
   * @param throwable
   */
  public SAPControlException(String msgID, String[] msgParams, Throwable throwable) {
	// The throwable is kept as the cause.
	super(msgID, msgParams, throwable);
  }

  /**
   * SAPControlException constructor.
   *
   * @param action
   */
  public SAPControlException(String action) {
    this.action = action;
    // Only the action is set here, so getInstance returns null for this constructor.
    setDiagMessage( "msg.j2ee.tools.engine.E015", action );
  }

  /**
   * SAPControlException constructor.
   *
   * @param action
   * @param instance
   */
  public SAPControlException(String action, String instance) {
    this.action = action;
    this.instance = instance;
    // Both values become message parameters, with the action first and the instance second.
    setDiagMessage( "msg.j2ee.tools.engine.E001", action, instance );
  }


  /**
   * SAPControlException constructor.
   *
   * @param action
   * @param instance
   * @param e        eventually occured exception
   */
  public SAPControlException(String action, String instance, DiagException e) {
    // Delegates first so the message is set, then adds the diagnostic exception as a child.
    this(action, instance);
    addChild( e );
  }

 /**
   * Returns {@link #action}.
   *
   * @return action.
   */
  public String getAction() {

    return action;
  }

 /**
   * Returns {@link #instance}.
   *
   * @return instance.
   */
  public String getInstance() {

    return instance;
  }
}
