package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.tools.event.StartingEvent;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.phases.PhaseTypeIF;

/**
 * Callback used by the executor to raise start and finish events and to show the error dialog of a
 * failed action.
 */
public interface PhaseExecutionDialogIF {

// --------------------------------------------------------
public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/PhaseExecutionDialogIF.java#1 $";

// --------------------------------------------------------
public static final String SCROLL_DIALOG_NAME = "ScrollDialog";
/**
 * Dialog names are plain string constants; callers and implementations must use the same values.
 */
public static final String PHASE_ERROR_DIALOG_NAME = "PhaseErrorMessage";

// --------------------------------------------------------
/**
 * Creates and raises the starting event.
 * @param action, the current action
 * @return the starting event
 */
public StartingEvent raiseStartingEvent (ActionIF action);



// --------------------------------------------------------
/**
 * Creates and raises the finished event.
 * @param action, the current action
 * @param start, the starting event object
 */
public void raiseFinishedEvent (ActionIF action, StartingEvent start);


//---------------------------------------------------------------------------------------
/**
 * Shows the error dialog for a failed action.
 * @param ai       the action 
 * @param phase    the executed phase
 * @param th       the caught throwable.
 * @param dm       the data model. May be null.
 * @param vh       the variable handler.
 */
public boolean showErrorDialog (ActionIF ai, 
								PhaseTypeIF phase, 
								Throwable  th, 
								DataModelIF dm, 
								VariableHandlerIF vh);



// --------------------------------------------------------

}// public interface PhaseExecutionDialogIF
