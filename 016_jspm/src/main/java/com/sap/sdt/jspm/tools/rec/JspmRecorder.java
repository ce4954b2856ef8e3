package com.sap.sdt.jspm.tools.rec;

import com.sap.sdt.tools.rec.AbstractPhaseRecElem;
import com.sap.sdt.tools.rec.PhaseRecElemIF;
import com.sap.sdt.tools.rec.StepRecorder;
import com.sap.sdt.util.misc.TimeStamp;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Date;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Class JspmRecorder - specialization of StepRecorder for JSPM tool 
 */
public class JspmRecorder extends StepRecorder {

	/**
	 * Name prefixes of recorded elements; the rest of a name is a slash-separated path, e.g.
	 * "Step.<useCase>/<group>/<step>".
	 */
	private static final String USE_CASE_STR = "UseCaseUnit.";
	private static final String STEP_GROUP_STR = "StepGroup.";
	private static final String STEP_STR = "Step.";
	private static final int STEP_GROUP_STR_LEN = STEP_GROUP_STR.length();	
	private static final int STEP_STR_LEN = STEP_STR.length();	

    /**
     * Create statistics according the internal data structures collecting the recorded data
     * @param ranges pairs of start/end step name patterns for the end-to-end times
     * @param times needed for end-to-end
     * @return root element with recorded times and delays
     * @throws XMLException
     */
    public XMLElementIF createStatistics(String[] ranges, long[] times) throws XMLException {

        // The dates slots are filled while building the cumulative part and become the root's date
        // attributes.
        XMLElementIF root = XMLAdmin.createXMLElement();
        root.setName("process");
        
        // create the cumulative steps
        // Date[] dates only needed for evaluation of date range
        Date dates[]= new Date[2];
        // A slot still null afterwards means no date was seen, and its attribute is left out.
        dates[0] = dates[1] = null;
        // Must run before createSequentialStatistics: setUseCaseGroupStep reads the toolUseCase
        // and group attributes of every root child, and the sequence element added later carries
        // neither.
        createCumulativeStatistics(root, dates);

        // create the run sequence
        createSequentialStatistics(root, ranges, times);

        // add start end end date as attrs
        if (dates[0] != null) {
            TimeStamp tStamp = new TimeStamp(dates[0]);
            root.setAttr("startdate", tStamp.toString());
        }
        if (dates[1] != null) {
            TimeStamp tStamp = new TimeStamp(dates[1]);
            root.setAttr("enddate", tStamp.toString());
        }

        return root;
    }


    /**
     * Create the cumulative Step statistic. 
     * Executed sub-steps of the same step are summarized
     * @param root XML root node
     * @param dates evaluate time range
     * @throws XMLException
     */
    protected void createCumulativeStatistics(XMLElementIF root, Date[] dates) throws XMLException {

        // go thru the ordered list of recorded elements
        Iterator it = orderedIterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            PhaseRecElemIF phElem = getElemByName(name);

            // Use cases create no element but still count toward the date range.
            if (name.startsWith(USE_CASE_STR)) {
                // no need to do something for the UseCase
            } else if (name.startsWith(STEP_GROUP_STR)) {
                // think the elements come ordered, so the group elem shows up first and the steps after
                String[] words = name.substring(STEP_GROUP_STR_LEN).split("/");
                // A step group name must hold at least two parts, use case and group.
                setUseCaseGroupStep(root, words[0], words[1], null, phElem);
            } else if (name.startsWith(STEP_STR)) {
                String[] words = name.substring(STEP_STR_LEN).split("/");
                // Step names with fewer than three parts are skipped here but still widen the date
                // range.
                if (words.length >= 3) {
                    setUseCaseGroupStep(root, words[0], words[1], words[2], phElem);
                }
            }

            // evaluate date range
            updateDateRange(phElem, dates);
        }

    }


    /**
     * Finds or creates the "steps" element for the use case/group pair. A null stepName only makes
     * sure the group exists. Otherwise one step element is added, and its seconds are added to the
     * group's duration.
     */
    private void setUseCaseGroupStep(XMLElementIF root, String useCaseName, String groupName, String stepName, PhaseRecElemIF recElem) throws XMLException {

        XMLElementIF group = null;
        Iterator it = root.getSubElements();
        while (it.hasNext()) {
            XMLElementIF sub = (XMLElementIF) it.next();
            if (sub.getAttrString("toolUseCase").equals(useCaseName) && sub.getAttrString("group").equals(groupName)) {
                group = sub;
                break;
            }
        }
        if (group == null) {
            group = XMLAdmin.createXMLElement();
            group.setName("steps");
            group.setAttr("toolUseCase", useCaseName);
            group.setAttr("group", groupName);
            group.setAttr("duration", "0");
            root.add(group);
        }

        if (stepName == null) {
            return;
        }

        XMLElementIF step = XMLAdmin.createXMLElement();
        // Integer division truncates, e.g. 1999 gives 1, so the group duration is a sum of
        // truncated values.
        long duration = recElem.getTotalDuration() / 1000;

        step.setName("step");
        step.setAttr("name", stepName);
        step.setAttr("time", "" + duration);
        step.setAttr("runs", "" + recElem.getNrOfRuns());
        step.setAttr("failed", "" + recElem.getNrFailedRuns());
        step.setContent(null);

        // getAttrInteger yields an int, so a group sum beyond the int range would not read back
        // correctly.
        duration += (long) group.getAttrInteger("duration");
        group.setAttr("duration", "" + duration);
        group.add(step);
    }


    /**
     * Evaluate the run sequence
     * @param root XML root node
     * @param ranges see createStatistic
     * @param times -needed for e-2-e... 
     */
    protected void createSequentialStatistics(XMLElementIF root, String[] ranges, long[] times) {
        // preparation
        int nRanges = (ranges != null) ? ranges.length / 2 : 0;
        // Per range: 0 waits for the start step, 1 is inside the range, 2 is done and never
        // reopens, so only the first window counts.
        int[] rangeFlags = new int[nRanges];
        for (int i = 0; i < nRanges; i++) {
            rangeFlags[i] = 0;
        }

        // run sequence
        XMLElementIF sequence = XMLAdmin.createXMLElement();
        sequence.setName("sequence");
        root.add(sequence);
        // Date[] dates only needed for evaluation of date range
        Date dates[]= new Date[2];
        dates[0] = dates[1] = null;

        for (Iterator it = getSingleRuns().iterator(); it.hasNext();) {
            AbstractPhaseRecElem.SinglePhaseRun singleRun = (AbstractPhaseRecElem.SinglePhaseRun) it.next();
            String elementName = singleRun.getPhaseRecElem().getName();

            // only Steps are relevant for statistic
            if (elementName.startsWith(USE_CASE_STR)) {
                // no need to do something for the UseCase
            } else if (elementName.startsWith(STEP_GROUP_STR)) {
                // no need to do something for the StepGroup
            } else if (elementName.startsWith(STEP_STR)) {
                String[] words = elementName.substring(STEP_STR_LEN).split("/");
                if (words.length >= 3) {
                    setSingleUseCaseGroupStep(sequence, words[0], words[1], words[2], singleRun);
                    // evaluate date range
                    updateDateRange(singleRun.getPhaseRecElem(), dates);

                    // e-to-e calculation
                    for (int i = 0; i < nRanges; i++) {
                        if (rangeFlags[i] == 0) {
                            // A null start pattern matches the first step run. Pattern.matches
                            // must match the whole step name.
                            String pattern = ranges[2 * i];
                            if ((pattern != null) && !Pattern.matches(pattern, words[2])) {
                                continue;
                            }
                            rangeFlags[i] = 1;
                            // The start step's own run counts. times is added to, not set, so
                            // callers must preset it.
                            times[i] += singleRun.getDuration() / 1000;
                        } else if (rangeFlags[i] == 1) {
                            String pattern = ranges[2 * i + 1];
                            // The end step's run is not counted, and a null end pattern never
                            // closes the range.
                            if ((pattern != null) && Pattern.matches(pattern, words[2])) {
                                rangeFlags[i] = 2;
                            } else {
                                times[i] += singleRun.getDuration() / 1000;
                            }
                        }
                    }
                }
            }
        }


        // correct results which have a value -1
        for (int i = 0; i < nRanges; i++) {
            // A caller may preset -1; entries still holding exactly -1 are reported as 0.
            if (times[i] == -1) {
                times[i] = 0;
            }
        }
        // add start end end date as attrs
        if (dates[0] != null) {
            TimeStamp tStamp = new TimeStamp(dates[0]);
            sequence.setAttr("startdate", tStamp.toString());
        }
        if (dates[1] != null) {
            TimeStamp tStamp = new TimeStamp(dates[1]);
            sequence.setAttr("enddate", tStamp.toString());
        }
    }



    /**
     * Adds one step element per single run, times in truncated seconds.
     */
    private void setSingleUseCaseGroupStep(XMLElementIF sequence,
    		String useCaseName, String groupName, String stepName, AbstractPhaseRecElem.SinglePhaseRun singleRun) {

        //format: <step ...name="sas_start" ... toolUseCase="SYSTEM CHECK" group="Import Preparation & Startup" failed="false" time="148" dialogs="no" dialogtime="0"/>
    	XMLElementIF step = XMLAdmin.createXMLElement();
        step.setName("step");
        step.setAttr("name", stepName);
        step.setAttr("toolUseCase", useCaseName);
        step.setAttr("group", groupName);
        step.setAttr("failed", "" + singleRun.isFailed());
        long time = singleRun.getDuration()/1000;
        step.setAttr("time", "" + time);
        // "dialogs" uses the element's total suspend time over all runs, while dialogtime is this
        // run only, so dialogs="yes" can appear with dialogtime 0.
        step.setAttr("dialogs", (singleRun.getPhaseRecElem().getTotalSuspendTime() > 0 ) ? "yes" : "no");
        time = singleRun.getSuspendTime()/1000;
        step.setAttr("dialogtime", "" + time);
        step.setContent(null);
        sequence.add(step);
    }

}
