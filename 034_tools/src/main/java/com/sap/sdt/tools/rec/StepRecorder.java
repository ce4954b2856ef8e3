/*
 * Adds one shared list to the standard phase recorder that only ever grows. Each reported run is
 * appended at the end, so the list order is the order of the recordSingleRun calls.
 */
package com.sap.sdt.tools.rec;

import java.util.LinkedList;
import java.util.List;

/**
 * A phase recorder which records steps within a phase. Besides the totals per
 * record element that the StandardPhaseRecorder keeps, it remembers every single
 * run of every element in the order the runs were stopped, so that the run
 * sequence can be evaluated (see AbstractPhaseRecElem.SinglePhaseRun).
 * <br>
 * The record elements report each stopped run to this recorder through
 * recordSingleRun, also while a record file is loaded.
 */
public class StepRecorder
	extends StandardPhaseRecorder
{

	/**
	 * The single runs of all record elements, in the order they were recorded.
	 */
	private List singleRuns = new LinkedList();

	/**
	 * Constructor.
	 */
	public StepRecorder()
	{
		super();
	}

	/**
	 * Appends a finished run of one of the record elements of this recorder.
	 *
	 * @param phaseRun the run that has just been recorded
	 */
	void recordSingleRun(AbstractPhaseRecElem.SinglePhaseRun phaseRun)
	{
		// Nothing is checked or removed, so a run reported twice appears twice, and the list grows
		// for the whole life of the recorder.
		singleRuns.add(phaseRun);
	}

	/**
	 * Returns the single runs of all record elements in the order they were recorded.
	 *
	 * @return list of AbstractPhaseRecElem.SinglePhaseRun
	 */
	public List getSingleRuns()
	{
		// Returns the live list, not a copy, so callers see later runs, and any change they make
		// alters this recorder's record.
		return singleRuns;
	}

}
