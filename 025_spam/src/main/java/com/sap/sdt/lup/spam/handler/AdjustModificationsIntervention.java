package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.intervention.AbstractIntervention;
import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * Represents the intervention asking the user to adjust modifications
 * on the specified system.
 *
 */
public class AdjustModificationsIntervention extends AbstractIntervention implements MsgIdConstants {

  /**
   * Constructor for the intervention.
   * <p>
   * The string array ivArgs is used to substitute the placeholders in the
   * message template.
   *
   */
  protected AdjustModificationsIntervention (SDTRequestIF req, String[] ivArgs) {
    // The args are passed unchanged, so their order must match the L006 template: system ID first,
    // then transaction.
    super (req, "002", MSPAMHDL_L006,ivArgs);
  }

  /**
   * Constructor for the intervention.
   * <p>
   * The following parameter values are converted into placeholders:
   * <ul>
   *        <li> systemId
   *        <li> transaction
   * </ul>
   *
   */
  protected AdjustModificationsIntervention (SDTRequestIF req, String trnx) {
    this(req, getArgs(req,trnx));
  }


  /**
   * Returns the input arguments to set the intervention message:
   * <ul>
   *        <li> systemId
   *        <li> transaction
   * </ul>
   *
   */
  private static String[] getArgs(SDTRequestIF req, String trnx) {
    // The array always holds exactly two entries. Index 0 is the system ID and index 1 the
    // transaction, as given.
    String[] args = new String[2];

    args[0] = req.getSystemId();
    args[1] = trnx;

    return args;
  }
}
