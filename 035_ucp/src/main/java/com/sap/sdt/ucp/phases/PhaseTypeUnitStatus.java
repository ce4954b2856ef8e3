package com.sap.sdt.ucp.phases;

import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.dialog.DialogExecutionException;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.pce.ctrl.ExitRequestException;
import com.sap.sdt.ucp.pce.ctrl.UnitStatusManager;
import com.sap.sdt.ucp.tools.ProcedureNameSetup;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.Parameter;
import com.sap.sdt.util.misc.StringHelper;

/**
 * <code>PhaseTypeUnitStatus</code> implements a phase that checks or sets the status of the prepare and upgrade
 * units. The unit is defined by the phase parameter unit (PREPARE or UPGRADE), the action by the phase parameter
 * action (check or setFinished).
 * 
 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeUnitStatus.java#1 $
 * 
 */
public class PhaseTypeUnitStatus extends AbstractPhaseType {

    //~ Static, initializer ======================================================

    /**
     * RCS Information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeUnitStatus.java#1 $";

    //~ Static fields/initializers ===============================================

    /**
     * Dialog Upgrade unit started
     */
    private static final String DIALOG_UPGRADE_STARTED = "UpgradeUnitStarted";

    /**
     * Dialog Upgrade unit finished
     */
    private static final String DIALOG_UPGRADE_FINISHED = "UpgradeUnitFinished";

    /**
     * Dialog Prepare unit not finished
     */
    private static final String DIALOG_PREPARE_NOT_FINISHED = "PrepareUnitNotFinished";

    /**
     * Dialog Exit prepare
     */
    private static final String DIALOG_EXIT_PREPARE = "ExitPrepareUnit";

    /**
     * Dialog Exit upgrade
     */
    private static final String DIALOG_EXIT_UPGRADE = "ExitUpgradeUnit";

    /**
     * Phase parameter name for the unit name
     */
    private static final String PARAM_UNIT_NAME = "unit";

    /**
     * Phase parameter name for the phase action
     */
    private static final String PARAM_STATUS_ACTION = "action";

    //~ Methods ==================================================================

    /**
     * @see com.sap.sdt.ucp.phases.AbstractPhaseType#execute()
     */
    @Override
    public void execute() throws DiagException {
        // Unit and action must both be present before any unit status is read or written.
        checkParameters();

        // ////////////////////////
        // SETUP
        // ////////////////////////
        UnitStatusManager manager = new UnitStatusManager(pcx.getVariableHandler());

        // ////////////////////////
        // WRITE STATUS
        // ////////////////////////
        if (isCheckAction()) {
            // A PREPARE check passes only while the upgrade unit is still initial; only then is
            // prepare marked started.
            if (isPrepareUnitName()) {
                if (manager.isUpgradeUnitInitial() == false) {
                    // start prepare only while the upgrade unit is in
                    // initial status
                    showDialog(DIALOG_UPGRADE_STARTED);
                    // Every refusal follows the same order: show the dialog, log the exception
                    // with the unit name as configured, then request exit. No status is changed.
                    log.error(getClass(), new UnitExecutionForbiddenException(getParameterValue(PARAM_UNIT_NAME)));

                    // error logged
                    throw new ExitRequestException();
                }
                manager.setPrepareStarted();
            }
            else {
                // An UPGRADE check first tests for a finished prepare, so that dialog wins when
                // both conditions fail.
                if (manager.isPrepareUnitFinsihed() == false) {
                    // prepare of this level did not finish
                    showDialog(DIALOG_PREPARE_NOT_FINISHED);
                    log.error(getClass(), new UnitExecutionForbiddenException(getParameterValue(PARAM_UNIT_NAME)));
                    // error logged
                    throw new ExitRequestException();
                }

                if (manager.isUpgradeUnitFinished()) {
                    // error upgrade unit is already finished, you shall not
                    // pass!
                    showDialog(DIALOG_UPGRADE_FINISHED);
                    log.error(getClass(), new UnitExecutionForbiddenException(getParameterValue(PARAM_UNIT_NAME)));
                    // error logged
                    throw new ExitRequestException();
                }

                // Upgrade is marked started only after both checks have passed.
                manager.setUpgradeStarted();
            }
        }
        else {
            // The setFinished action writes the finished status without any checks. For UPGRADE,
            // the status is written before the exit dialog, so cancelling the dialog does not undo
            // it.
            if (isPrepareUnitName()) {
                // ** prepare finished **
                manager.setPrepareFinished();
            }
            else {
                // *** upgrade finished ***
                manager.setUpgradeFinished();
                showDialog(DIALOG_EXIT_UPGRADE);
            }
        }
    }

    /**
     * Test if a unit type is "prepare", or "upgrade".
     * 
     * @return true for "prepare", false for "upgrade"
     * @throws PhaseParameterException if the unit is neither
     */
    final protected boolean isPrepareUnitName() throws PhaseParameterException {
        Parameter param = getParameter(PARAM_UNIT_NAME);
        String unit = param.getValue();
        // The unit is matched ignoring case, but the action below must match exactly. A null unit
        // matches neither and ends in the exception.
        if ("PREPARE".equalsIgnoreCase(unit))
            return true;

        if ("UPGRADE".equalsIgnoreCase(unit))
            return false;

        // Any other unit value, including null, fails here with the allowed values listed.
        throw new PhaseParameterException(getName(), param, "PREPARE, UPGRADE");
    }

    /**
     * Test if the action id is "check", or "setFinished".
     * 
     * @return true for "check", false for "setFinished"
     * @throws PhaseParameterException if the action is neither
     */
    final protected boolean isCheckAction() throws PhaseParameterException {
        Parameter param = getParameter(PARAM_STATUS_ACTION);
        String action = param.getValue();

        // The action is case-sensitive, so "Check" or "setfinished" are rejected.
        if ("check".equals(action))
            return true;

        if ("setFinished".equals(action))
            return false;

        throw new PhaseParameterException(getName(), param, "check, setFinished");
    }

    /**
     * Open a dialog and write the statements.
     */
    final protected void showDialog(String dialogName) throws DialogExecutionException {
        // run dialog and set procedure names in variables
        VariableHandlerIF handler = pcx.getVariableHandler();
        // Procedure names are put into the process variable handler before the executor is built,
        // and the dialog uses that same handler.
        ProcedureNameSetup.getInstance(handler).setInVarHandler(handler);
        DialogExecutor de = new DialogExecutor(dialogName, pcx.getDialogFactory(), log, handler);
        // A cancelled dialog is ignored. In the check branches the exit request is still thrown,
        // and after setFinished the phase ends normally.
        try {
            de.execute();
        }
        catch (DialogCancelledException e) {
            // ignored
        }
    }

    /**
     * Check if the passed parameters are correct
     * 
     * @throws PhaseException
     */
    private void checkParameters() throws PhaseException {
        String[] paramNames = { PARAM_UNIT_NAME, PARAM_STATUS_ACTION };
        log.info(getClass(), "msg.phase.0010", StringHelper.toString(paramNames));
        // A missing unit or action raises a PhaseException here, before the status manager is
        // created.
        checkParameters(paramNames);
        log.info(getClass(), "msg.phase.0011", "" + paramNames.length);
    }
}
