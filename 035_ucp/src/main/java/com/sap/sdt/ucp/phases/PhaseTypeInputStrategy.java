/*
 * Asks the user to choose between downtime-minimized and resource-minimized upgrade strategies
 * through the dialog named by the dialog parameter. The choice is stored in the jump data model
 * and logged. The two strategy flags live in that dialog's local variable handler, which the
 * dialog reads and writes and this phase reads back.
 */
package com.sap.sdt.ucp.phases;

import com.sap.sdt.tools.value.BooleanValue;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.info.Strategy;
import com.sap.sdt.util.diag.DiagException;

/**
 * This phase implementation provides a strategy dialog where standard strategy
 * can be selected between time minimized and resource minimized. To see the
 * exact behaviour of strategies, see {@link com.sap.sdt.ucp.info.Strategy}.
 * 
 * @see com.sap.sdt.ucp.info.Strategy
 */
public class PhaseTypeInputStrategy extends PhaseTypeInput {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeInputStrategy.java#1 $";

  public PhaseTypeInputStrategy() {
    super();
  }

  public void execute() throws DiagException {
    checkParameters();
    String dialogName = getDialogName();

    LocalVariableHandlerIF vh = pcx.getVariableAdmin().getLocalVariableHandler(dialogName);

    // Both flags are seeded before the dialog runs, so it opens with resource minimized selected.
    String dmVarName = Strategy.DOWNTIME_MINIMIZED.toString();
    vh.setVariable(new BooleanVariable(dmVarName, Boolean.FALSE));
    String rmVarName = Strategy.RESOURCE_MINIMIZED.toString();
    vh.setVariable(new BooleanVariable(rmVarName, Boolean.TRUE));

    DialogExecutor de = new DialogExecutor(dialogName, pcx.getDialogFactory(), log, vh);

    de.execute();
    
    BooleanValue dm = new BooleanValue(vh, dmVarName);
    // Only the downtime flag is read. If it is false, resource minimized is stored, whatever the
    // other flag holds.
    if (dm.booleanValue()) {
      pcx.getJumpDataModel().getRootJumpElement().setUpgradeStrategy(Strategy.DOWNTIME_MINIMIZED);      
    } else {
      pcx.getJumpDataModel().getRootJumpElement().setUpgradeStrategy(Strategy.RESOURCE_MINIMIZED);
    }
    pcx.getJumpDataModel().save();
    log.info(getClass(), "msg.phase.0057", pcx.getJumpDataModel().getRootJumpElement().getUpgradeStrategy());
  }  
}
