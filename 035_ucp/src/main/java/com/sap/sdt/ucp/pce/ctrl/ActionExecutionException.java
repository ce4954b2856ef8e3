/*
 * Reports a failed action run as a diagnostic message. The constructors either take a message id
 * and parameters directly, or build msg.ctrl.E005 or msg.ctrl.E008 parameters from an action's
 * type string and name. Where a causing DiagException is given, it is attached as a child.
 */
package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.build.ActionListIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Execution of an action failed
 */

public class ActionExecutionException extends ExecutionException {
   
   /** CVS information string */
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ActionExecutionException.java#1 $";
   
   /**
    * Reason codes are written as decimal text into the third parameter of msg.ctrl.E005;
    * RC_DIAG_EXCEPTION is the code the DiagException constructor below uses.
    */
   public static final int RC_EMPTY_ACTION_LIST = 1;
   public static final int RC_DIAG_EXCEPTION = 2;
   

   /**
    * Parameterless constructor of exception.
    */
   
   public ActionExecutionException() {
      super();
   }

   public ActionExecutionException(String msgID, String[] msgParams) {
      super(msgID, msgParams);
   }

   public ActionExecutionException(String msgID,
                                   String[] msgParams,
                                   DiagException diagEx)
   {
      super(msgID, msgParams);
      addChild(diagEx);
   }
   
   /**
    * Three parameters: type, name and reason code, so reason 1 becomes the string "1".
    */
   public ActionExecutionException(ActionIF action, int reasonCode) {
      final String msgParams[] = new String[3];
      msgParams[0] = action.getTypeStr();
      msgParams[1] = action.getName();
      msgParams[2] = Integer.toString(reasonCode);
      setDiagMessage("msg.ctrl.E005", msgParams);
   }
   
   /**
    * Same message id as the reason-code form but with five parameters: it adds the cause's class
    * name and message, and the cause is also kept as a child.
    */
   public ActionExecutionException(ActionIF action, DiagException diagEx) {
      final String msgParams[] = new String[5];
      msgParams[0] = action.getTypeStr();
      msgParams[1] = action.getName();
      msgParams[2] = Integer.toString(RC_DIAG_EXCEPTION);
      msgParams[3] = diagEx.getClass().getName();
      msgParams[4] = diagEx.getMessage();
      setDiagMessage("msg.ctrl.E005", msgParams);
      addChild(diagEx);
   }
   
   /**
    * Exception during the execution of an action in a given action list.
    * @param actionList
    * @param action
    */
   public ActionExecutionException(ActionListIF actionList, ActionIF action) {
      // The list's parent action is named first, then the failing action; the list must have a
      // parent action or this throws.
      final String msgParams[] = new String[4];
      msgParams[0] = actionList.getParentAction().getTypeStr();
      msgParams[1] = actionList.getParentAction().getName();
      msgParams[2] = action.getTypeStr();
      msgParams[3] = action.getName();
      setDiagMessage("msg.ctrl.E008", msgParams);
   }
}
