package com.sap.sdt.jspm.tools.eval;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.JspmSessionInformationIF;
import com.sap.sdt.tools.rec.PhaseRecorderIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.comp.DBInfoIF;

/**
 * JSPM evaluation generator using the "Execute" step range.
 */
public class CreateRAPIJspmEvaluation
	extends CreateJspmEvaluation
{

	/**
	 * Same layout as the parent's ranges. Only the third entry differs, "Execute" instead of
	 * "deployQueue". The parent reads it only through the overridden getStepRanges.
	 */
	private static final String[] STEP_RANGES = { null, null, "Execute", "selectSPType" };





	/**
	 * Creates an evaluation generator. This constructor takes the name of the system
	 * to evaluate.
	 *
	 * @param sid system ID, optional
	 * @param sapHost optional
	 * @param dbHost optional
	 * @param dbInfo DBInfoIF objec to obtain basic information about the database, may be
	 *        null
	 * @param currentComponents list of current components
	 * @param queue deployment queue, may be null
	 * @param showDetails show more details in the evaluation
	 */
	public CreateRAPIJspmEvaluation(String sid, String sapHost, String dbHost, DBInfoIF dbInfo,
		ManagedComponentIF[] sourceComponents, ManagedComponentIF[] currentComponents, DeploymentQueueIF queue,
		String startRelease, String destRelease, JumpDataModelIF jumpModel, boolean patchesIncluded, 
		JspmSessionInformationIF jspmSessionInformation, boolean showDetails, PhaseRecorderIF jspmRecorder,
		StatisticsScannerIF scanner, LoggerIF log)
	{
		// All arguments are passed through unchanged, so the evaluation differs from the parent's
		// only in its step ranges.
		super(sid, sapHost, dbHost, dbInfo, sourceComponents, currentComponents, queue, startRelease, destRelease,
			jumpModel, patchesIncluded, jspmSessionInformation, showDetails, jspmRecorder, scanner, log);
	}


    /** Returns the ranges of steps of the recorded phases.
	 * @return steps per phase
     */
    @Override
    protected String[] getStepRanges()
    {
        // Replaces the parent's ranges wherever createPhaseTimes asks for them.
        return STEP_RANGES;
    }

}
