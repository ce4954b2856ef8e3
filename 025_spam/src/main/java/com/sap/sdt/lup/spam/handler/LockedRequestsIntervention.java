package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.intervention.AbstractIntervention;
import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * Represents an intervention used to tell a user that there are locked requests.
 *
 */
public class LockedRequestsIntervention extends AbstractIntervention implements MsgIdConstants {

  /**
   * Constructor for the intervention.
   * <p>
   * The string array ivArgs is used to substitute the placeholders in the
   * message template.
   *
   */
  protected LockedRequestsIntervention (SDTRequestIF req, String[] ivArgs) {
    // Any array length is normalised to exactly the three placeholders the L003 template uses.
    super (req, "004", MSPAMHDL_L003,
           convertArgs(ivArgs) );
  }


  /**
   * Constructor for the intervention.
   * <p>
   * The following parameter values are converted into placeholders:
   * <ul>
   *        <li> systemId
   *        <li> transaction
   *        <li> comma-separated list of the requests
   * </ul>
   *
   */
  protected LockedRequestsIntervention (SDTRequestIF req, String trnx, String[] trkorrs) {
    super (req, "004", MSPAMHDL_L003,
           convertArgs(req,trnx,trkorrs) );
  }


  /**
   * Converts the placeholder values to the placeholders of the message template.
   *
   */
  private static String[] convertArgs(SDTRequestIF req, String trnx, String[] trkorrs) {

    // The empty defaults mean an empty trkorrs array yields "" for the request list. Example:
    // {"A1", "B2"} becomes "A1, B2".
    String[] args = {"","",""};

    args[0] = req.getSystemId();
    args[1] = trnx;

    for ( int i = 0; i < trkorrs.length; i++ ) {
      if ( i == 0 ) {
        args[2] = trkorrs[i];
      } else {
        args[2] +=", " + trkorrs[i];
      }
    }

    return args;
  }


  /**
   * Converts the placeholder values to the placeholders of the message template.
   *
   */
  private static String[] convertArgs(String[] ivArgs) {

    // Missing entries stay "", and every entry from index 2 on is joined into the third
    // placeholder. Example: {"S", "T", "R1", "R2"} becomes {"S", "T", "R1, R2"}.
    String[] args = {"","",""};
    int argLen=ivArgs.length;

    if(argLen >= 1)
      args[0] = ivArgs[0];
    if(argLen >= 2)
      args[1] = ivArgs[1];
    if(argLen >= 3) {

      for ( int i = 2; i < argLen; i++ ) {
        if ( i == 2 ) {
          args[2] = ivArgs[i];
        } else {
          args[2] +=", " + ivArgs[i];
        }
      }
    }
    return args;
  }
}
