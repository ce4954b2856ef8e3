/*
 * Scans SDM deployment logs record by record and sums, per component, the seconds between each
 * start line and its matching "Finished successfully" or "Aborted" line, minus any cluster stop
 * and start time logged in between. scanLogs lists the matching files in the directory and passes
 * each one to scanLog. scanLog keeps the open deployment and the open restart as local state, and
 * hands each completed span to handleRun, handleAbort, handleSystemUp or handleSystemDown. Those
 * methods fill compMap and totalRestarts, which collect results across every scanned file.
 * createEvaluation reads them afterwards to build an XML tree, and main ties option parsing,
 * scanning and XML output together.
 */
package com.sap.sdt.tools.eval;

import com.sap.sdt.tools.filter.PatternMatcher;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.trace.reader.LogReader;
import com.sap.sdt.trace.reader.LogReaderException;
import com.sap.sdt.trace.reader.LogReaderRecord;
import com.sap.sdt.util.misc.TimeStamp;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *         <p/> Scan SDM logs to compute the time needed for the deployment of
 *         software components and development components
 */
public class ScanSDMLog implements EvalTracerIF {
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/eval/ScanSDMLog.java#1 $";

    /** Start of a software component deployment: "Starting: ... : Selected software component '...'/'...'/'...'/'...'" */
    private final static Pattern SCA_COMPONENT_DEPLOYMENT_START_PATTERN = Pattern.compile("Starting:.*:\\sSelected\\ssoftware\\scomponent\\s'([^']*)'/'([^']*)'/'([^']*)'/'([^']*)'.*");
    // Start of a development component deployment: "Starting: ... : Selected development component '...'/'...'/'...'/'...'"
    private final static Pattern SDA_COMPONENT_DEPLOYMENT_START_PATTERN = Pattern.compile("Starting:.*:\\sSelected\\sdevelopment\\scomponent\\s'([^']*)'/'([^']*)'/'([^']*)'/'([^']*)'.*");
    // Successful end of a software component deployment
    private final static Pattern SCA_COMPONENT_DEPLOYMENT_END_PATTERN = Pattern.compile("Finished\\ssuccessfully:\\ssoftware\\scomponent\\s'([^']*)'/'([^']*)'/'([^']*)'/'([^']*)'.*");
    // Successful end of a development component deployment
    private final static Pattern SDA_COMPONENT_DEPLOYMENT_END_PATTERN = Pattern.compile("Finished\\ssuccessfully:\\sdevelopment\\scomponent\\s'([^']*)'/'([^']*)'/'([^']*)'/'([^']*)'.*");
    // Aborted software component deployment
    private final static Pattern SCA_COMPONENT_DEPLOYMENT_ABORT_PATTERN = Pattern.compile("Aborted:\\ssoftware\\scomponent\\s'([^']*)'/'([^']*)'/'([^']*)'/'([^']*)'.*");
    // Aborted development component deployment
    private final static Pattern SDA_COMPONENT_DEPLOYMENT_ABORT_PATTERN = Pattern.compile("Aborted:\\sdevelopment\\scomponent\\s'([^']*)'/'([^']*)'/'([^']*)'/'([^']*)'.*");
    // "Shutting down cluster processes", e.g."Shutting down cluster processes"
    private final static Pattern STOPING_CLUSTER_START = Pattern.compile("Shutting\\sdown.*cluster\\sprocesses.*");
    // "Cluster processes shut down", e.g."Cluster processes shut down"
    private final static Pattern STOPING_CLUSTER_END = Pattern.compile("Cluster\\sprocesses.*shut\\sdown.*");
    // "Starting cluster instance processes", e.g."Starting cluster instance processes of 'com.sap.sdt.activate (Command Entry Point)' (Service)."
    private final static Pattern STARTING_CLUSTER_START = Pattern.compile("Starting\\scluster\\sinstance\\sprocesses.*");
    // "Cluster instance processes of 'com.sap.sdt.activate (Command Entry Point)' (Service) started.", e.g."Cluster instance processes of 'com.sap.sdt.activate (Command Entry Point)' (Service) started."
    private final static Pattern STARTING_CLUSTER_END = Pattern.compile("Cluster.*processes.*started.*");
    // Restoring an instance from "Stopped to Running"
    private final static Pattern RESTORING_CLUSTER_START = Pattern.compile("Restoring.*instance.*Stopped\\sto\\sRunning.*");
    // "J2EE Engine and its applications are now in the same state", e.g."J2EE Engine and its applications are now in the same state."
    private final static Pattern RESTORING_CLUSTER_END = Pattern.compile("J2EE\\sEngine.*same\\sstate.*");

    /**
     * Directory that listFiles searches and against which scanLogs resolves the returned file
     * names.
     */
    private File dir;
    /**
     * Optional lower bound on span start dates, applied by checkDateRange; null means no lower
     * bound.
     */
    private Date beginDate;
    /**
     * Optional upper bound on span start dates; null means no upper bound.
     */
    private Date finishDate;
    /**
     * Maps component name to SDMComponent; being a TreeMap, it makes createEvaluation list
     * components alphabetically, and it keeps filling across all scanned files.
     */
    private Map compMap = new TreeMap();
    /**
     * Collects every cluster stop and start span, whether or not a deployment was open when it
     * happened.
     */
    private ScanSDMLog.Restarts totalRestarts = new Restarts();
    /**
     * When true, createEvaluation adds per-run and per-restart child elements under each summary
     * element.
     */
    private boolean wantDetails = false;

    /**
     * Without dates, checkDateRange accepts every span.
     */
    public ScanSDMLog(String dir) {
        this(dir, null, null);
    }

    public ScanSDMLog(String dir, Date begDate, Date finDate) {
        this(new File(dir), begDate, finDate);
    }

    public ScanSDMLog(File dir) {
        this(dir, null, null);
    }

    public ScanSDMLog(File dir, Date begDate, Date finDate) {
        super();
        this.dir = dir;
        this.beginDate = begDate;
        this.finishDate = finDate;
    }

    public void setWantDetails(boolean wantDetails) {
        this.wantDetails = wantDetails;
    }

    /**
     * File.list returns null when dir is not a readable directory, and that case is reported as no
     * match; an empty array just scans nothing. Files are scanned in the order File.list returns
     * them, and results accumulate in the shared fields.
     */
    public void scanLogs(String filepat) throws LogReaderException {
        String[] fileList = listFiles(filepat);
        if (fileList == null) {
            WARN("No files found matching pattern");
            return;
        } // endIf
        for (int fileIx = 0; fileIx < fileList.length; fileIx++) {
            scanLog(new File(dir, fileList[fileIx]));
        } // endFOR
    }

    public void scanLog(File logFile) throws LogReaderException {
        String logFileName = logFile.getAbsolutePath();
        INFO("Scanning file " + logFileName);

        // All tracking state below is local, so a deployment or restart still open at the end of
        // one file is not carried into the next file.
        LogReader logReader = new LogReader(logFile);
        String compname = null;
        String vendor = null;
        String version = null;
        Date startDate = null;
        int totalCount = 0;
        // -1 means no deployment is open; it is passed on as the start record when an abort
        // appears without a start.
        int startRecCount = -1;
        // A fresh instance is created at each start line so that restarts seen before the end line
        // are charged to that deployment; null outside a deployment, in which case restarts only
        // reach totalRestarts.
        Restarts restartsDuringCompDeployment = null;  // start and stop of system during a component deployment
        Date startRestartDate = null;
        // Lets the "same state" end pattern close a span only when a restart start line was seen.
        boolean systemUpDownStarted = false;
        int systemUpDownRecCount = -1;

        // 1-based record index, reported after "r." in warnings and as startLine/endLine in
        // details.
        int recCount = 1;
        LogReaderRecord nextRec, rec;
        // Reads one record ahead so that end lines can take their time from the following record.
        nextRec = logReader.getNextRecord();
        while (nextRec != null) {
            rec = nextRec;
            nextRec = logReader.getNextRecord();

            String mess = rec.getMessage();
            Matcher mat = null;
            // A new start line overwrites any open start whose end was never seen, so that
            // unfinished deployment is not recorded.
            if ((mat = SCA_COMPONENT_DEPLOYMENT_START_PATTERN.matcher(mess)).matches()) {
                startDate = rec.getDate();
                startRecCount = recCount;
                restartsDuringCompDeployment = new Restarts();
                // Groups 1, 2 and 4 of the quoted quadruple are kept as name, vendor and version;
                // group 3 is not used.
                compname = mat.group(1);
                vendor = mat.group(2);
                version = mat.group(4);

            } else if ((mat = SDA_COMPONENT_DEPLOYMENT_START_PATTERN.matcher(mess)).matches()) {
                startDate = rec.getDate();
                startRecCount = recCount;
                restartsDuringCompDeployment = new Restarts();
                compname = mat.group(1);
                vendor = mat.group(2);
                version = mat.group(4);

            } else if (SCA_COMPONENT_DEPLOYMENT_END_PATTERN.matcher(mess).matches() || SDA_COMPONENT_DEPLOYMENT_END_PATTERN.matcher(mess).matches()) {
                // End time is the next record's date when it has one, otherwise this record's
                // date; for example, a finish line at 10:00:05 followed by a record at 10:00:07
                // yields 10:00:07.
                Date endDate = (nextRec != null && nextRec.getDate() != null) ? nextRec.getDate() : rec.getDate();
                if (endDate == null) {
                    WARN("File '" + logFileName + "' r. " + recCount + ": Ignore " + SCA_COMPONENT_DEPLOYMENT_END_PATTERN + " without date");
                } else if (startDate == null) {
                    WARN("File '" + logFileName + "' r. " + recCount + ": Ignore " + SCA_COMPONENT_DEPLOYMENT_END_PATTERN + " without previous start line");
                } else {
                    // no match for "Finished successfully ..." if
                    // "Starting: ...." uses another pattern
                    // --> map alternate end statement to component
                    if (compname == null) {
                        compname = "UNKNOWN";
                        version = "";
                        vendor = "";
                        WARN("File '" + logFileName + "' r. " + recCount + ": Map " + SCA_COMPONENT_DEPLOYMENT_END_PATTERN + " without previous SDA line to component " + compname);
                    }
                    // Only the start date is tested, so a run that starts inside the range counts
                    // even if it ends after finishDate.
                    if (checkDateRange(startDate)) {
                        handleRun(logFileName, startRecCount, recCount, compname, vendor, version, startDate, endDate, restartsDuringCompDeployment);
                        totalCount++;
                    }
                    // Reset whether or not the run was in range, so a second end line without a
                    // new start is ignored with a warning.
                    startDate = null;
                    compname = null;
                    restartsDuringCompDeployment = null;
                    startRecCount = -1;
                }

            } else if ((mat = SCA_COMPONENT_DEPLOYMENT_ABORT_PATTERN.matcher(mess)).matches()) {
                // Takes the end time the same way as for a successful end; an abort without an
                // open start gets startDate equal to endDate, so its runtime is 0 seconds.
                Date endDate = (nextRec != null && nextRec.getDate() != null) ? nextRec.getDate() : rec.getDate();
                if (startDate == null) {
                    startDate = endDate;
                }
                // The component charged is the one named on the abort line, not compname; compname
                // is only passed on so handleAbort can check that the two agree.
                String name = mat.group(1);
                String vndr = mat.group(2);
                String vers = mat.group(4);
                // An abort whose dates are both missing is skipped, but the open state is still
                // cleared below.
                if (endDate != null && checkDateRange(startDate)) {
                    handleAbort(logFileName, startRecCount, recCount, name, compname, vndr, vers, startDate, endDate, restartsDuringCompDeployment);
                }
                startDate = null;
                compname = null;
                restartsDuringCompDeployment = null;
                startRecCount = -1;

            } else if ((mat = SDA_COMPONENT_DEPLOYMENT_ABORT_PATTERN.matcher(mess)).matches()) {
                Date endDate = (nextRec != null && nextRec.getDate() != null) ? nextRec.getDate() : rec.getDate();
                if (startDate == null) {
                    startDate = endDate;
                }
                String name = mat.group(1);
                String vndr = mat.group(2);
                String vers = mat.group(4);
                if (endDate != null && checkDateRange(startDate)) {
                    handleAbort(logFileName, startRecCount, recCount, name, compname, vndr, vers, startDate, endDate, restartsDuringCompDeployment);
                }
                startDate = null;
                compname = null;
                restartsDuringCompDeployment = null;
                startRecCount = -1;

            } else if (STOPING_CLUSTER_START.matcher(mess).matches() || STARTING_CLUSTER_START.matcher(mess).matches() || RESTORING_CLUSTER_START.matcher(mess).matches()) {
                startRestartDate = rec.getDate();
                systemUpDownStarted = true;
                systemUpDownRecCount = recCount;

            } else if (STOPING_CLUSTER_END.matcher(mess).matches()) {
                // Unlike deployment ends, a restart span ends at this record's own date.
                Date endDate = rec.getDate();
                if (startRestartDate == null) {
                    // An end without a start becomes a zero-length span, which still counts as one
                    // stop.
                    startRestartDate = endDate;
                }
                if (endDate != null && checkDateRange(startRestartDate)) {
                    handleSystemDown(logFileName, systemUpDownRecCount, recCount, startRestartDate, endDate, restartsDuringCompDeployment);
                }
                startRestartDate = null;
                systemUpDownStarted = false;
                systemUpDownRecCount = -1;

            } else if (STARTING_CLUSTER_END.matcher(mess).matches() || (RESTORING_CLUSTER_END.matcher(mess).matches() && systemUpDownStarted)) {
                Date endDate = rec.getDate();
                if (startRestartDate == null) {
                    startRestartDate = endDate;
                }
                if (endDate != null && checkDateRange(startRestartDate)) {
                    handleSystemUp(logFileName, systemUpDownRecCount, recCount, startRestartDate, endDate, restartsDuringCompDeployment);
                }
                startRestartDate = null;
                systemUpDownStarted = false;
                systemUpDownRecCount = -1;
            }
            // Counts every record, matched or not, so record numbers line up with positions in the
            // file.
            recCount++;
        }

        INFO("Found " + totalCount + " entries");
    }

    /**
     * Accepts a null date, and ignores any bound that is null; otherwise both bounds are
     * exclusive. With beginDate 08:00:00, a span starting exactly at 08:00:00 is rejected and one
     * at 08:00:01 is accepted.
     */
    private boolean checkDateRange(Date date) {
        if (date != null) {
            if (beginDate != null && !beginDate.before(date)) {
                return false;
            }
            if (finishDate != null && !finishDate.after(date)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates the component on its first successful run, using that run's vendor, version and
     * start date. Later runs with a different vendor or version only produce a warning and are
     * still added to the first entry.
     */
    private void handleRun(String file, int startRecNr, int endRecNr, String compname, String vendor, String version, Date start, Date end, Restarts restartsDuringCompDeployment) {
        ScanSDMLog.SDMComponent comp = (ScanSDMLog.SDMComponent) compMap.get(compname);
        if (comp == null) {
            comp = new SDMComponent(compname, vendor, version, start);
            compMap.put(compname, comp);
        } else {
            // component is known
            // check whether "new" vendor name matches known vendor name
            if (!(comp.getVendor().equals(vendor))) {
                WARN("File '" + file + "' r. " + endRecNr + ": Component '" + compname + "' with vendor " + comp.getVendor() + " appears also with vendor " + vendor);
            }
            // check whether "new" version number matches known version number
            if (!(comp.getVersion().equals(version))) {
                WARN("File '" + file + "' r. " + endRecNr + ": Component '" + compname + "' with version " + comp.getVersion() + " appears with version " + version);
            }
        }
        comp.addRun(file, startRecNr, endRecNr, start, end, restartsDuringCompDeployment);
    }


    /**
     * Looks up the component by the name on the abort line. A component first seen through an
     * abort is created only when the open start line named the same component; any other unknown
     * abort is warned about and not counted.
     */
    private void handleAbort(String file, int startRecNr, int endRecNr, String name, String compname, String provider, String version, Date start, Date end, Restarts restartsDuringCompDeployment) {
        ScanSDMLog.SDMComponent comp = (ScanSDMLog.SDMComponent) compMap.get(name);
        if (comp == null) {
            // add the component only if it is the one whose start line was seen, otherwise warn
            if (compname != null && compname.equals(name)) {
                comp = new SDMComponent(compname, provider, version, start);
                compMap.put(compname, comp);
            } else {
                WARN("File '" + file + "' r. " + endRecNr + ": Found 'abort' line for unknown component '" + name + "'.");
                return;
            }
        }
        comp.addAbortRun(file, startRecNr, endRecNr, start, end, restartsDuringCompDeployment);
    }

    /**
     * Adds a completed start span to the open deployment's Restarts when there is one, and always
     * to totalRestarts; each set ignores a span whose start and end dates it already holds.
     */
    private void handleSystemUp(String file, int upStartRecNr, int upEndRecNr, Date start, Date end, Restarts restartsDuringCompDeployment) {
        if (restartsDuringCompDeployment != null) {
            restartsDuringCompDeployment.addStart(file, upStartRecNr, upEndRecNr, start, end);
        }
        totalRestarts.addStart(file, upStartRecNr, upEndRecNr, start, end);
    }

    /**
     * Same as handleSystemUp, but for stop spans.
     */
    private void handleSystemDown(String file, int downStartRecNr, int downEndRecNr, Date start, Date end, Restarts restartsDuringCompDeployment) {
        if (restartsDuringCompDeployment != null) {
            restartsDuringCompDeployment.addStop(file, downStartRecNr, downEndRecNr, start, end);
        }
        totalRestarts.addStop(file, downStartRecNr, downEndRecNr, start, end);
    }

    /**
     * Builds a root "executions" of type ALL with DEPLOYMENTS and RESTARTS children; each carries
     * a time in seconds, and the root's time is their sum. runLimit hides components whose net
     * runtime is below it, but compTotal still includes them: with runLimit 60, a 45 s component
     * adds 45 to compTotal yet gets no element.
     */
    public XMLElementIF createEvaluation(int runLimit) {
        XMLElementIF root = XMLAdmin.createXMLElement();
        root.setName("executions");
        root.setAttr("type", "ALL");
        XMLElementIF compRoot = XMLAdmin.createXMLElement();
        compRoot.setName("executions");
        compRoot.setAttr("type", "DEPLOYMENTS");
        root.add(compRoot);
        int compTotal = 0;
        // Iterates in name order because compMap is a TreeMap.
        for (Iterator it = compMap.keySet().iterator(); it.hasNext();) {
            String compName = (String) it.next();
            ScanSDMLog.SDMComponent comp = (ScanSDMLog.SDMComponent) compMap.get(compName);
            int runTime = comp.getRuntime();
            compTotal += runTime;
            if (runTime >= runLimit) {
                XMLElementIF element = XMLAdmin.createXMLElement();
                element.setName("execution");
                element.setAttr("name", compName);
                element.setAttr("runs", "" + comp.getNrRuns());
                element.setAttr("time", "" + runTime);
                // The aborts attribute is written only when at least one abort was recorded.
                if (comp.getNrAbortedRuns() > 0) {
                    element.setAttr("aborts", "" + comp.getNrAbortedRuns());
                }
                element.setAttr("provider", comp.getVendor());
                element.setAttr("version", comp.getVersion());
                // Details list every run, successful or aborted, in date order, followed by the
                // stop and start spans of each Restarts collected during those runs; these details
                // are not filtered by runLimit.
                if (wantDetails) {
                    ScanSDMLog.RunDetails det;
                    XMLElementIF detail;
                    for (Iterator detIt = comp.getDetails(); detIt.hasNext();) {
                        det = (ScanSDMLog.RunDetails) detIt.next();
                        detail = XMLAdmin.createXMLElement();
                        detail.setName("run");
                        detail.setAttr("file", det.getFileName());
                        detail.setAttr("startLine", "" + det.getStartLine());
                        detail.setAttr("endLine", "" + det.getEndLine());
                        detail.setAttr("from", TimeStamp.toString(det.getStartDate()));
                        detail.setAttr("to", TimeStamp.toString(det.getEndDate()));
                        detail.setAttr("time", "" + det.getRuntime());
                        element.add(detail);
                    } // endFOR
                    for (Iterator restIt = comp.getRestarts(); restIt.hasNext();) {
                        ScanSDMLog.Restarts rest = (ScanSDMLog.Restarts) restIt.next();
                        for (Iterator stopIt = rest.getStopDetails(); stopIt.hasNext();) {
                            det = (ScanSDMLog.RunDetails) stopIt.next();
                            detail = XMLAdmin.createXMLElement();
                            detail.setName("system");
                            detail.setAttr("type", "stop");
                            detail.setAttr("file", det.getFileName());
                            detail.setAttr("startLine", "" + det.getStartLine());
                            detail.setAttr("endLine", "" + det.getEndLine());
                            detail.setAttr("from", TimeStamp.toString(det.getStartDate()));
                            detail.setAttr("to", TimeStamp.toString(det.getEndDate()));
                            detail.setAttr("time", "" + det.getRuntime());
                            element.add(detail);
                        } // endFOR
                        for (Iterator startIt = rest.getStartDetails(); startIt.hasNext();) {
                            det = (ScanSDMLog.RunDetails) startIt.next();
                            detail = XMLAdmin.createXMLElement();
                            detail.setName("system");
                            detail.setAttr("type", "start");
                            detail.setAttr("file", det.getFileName());
                            detail.setAttr("startLine", "" + det.getStartLine());
                            detail.setAttr("endLine", "" + det.getEndLine());
                            detail.setAttr("from", TimeStamp.toString(det.getStartDate()));
                            detail.setAttr("to", TimeStamp.toString(det.getEndDate()));
                            detail.setAttr("time", "" + det.getRuntime());
                            element.add(detail);
                        } // endFOR
                    } // endFOR
                }
                compRoot.add(element);
            }
        } // endFOR
        compRoot.setAttr("time", "" + compTotal);

        XMLElementIF restartRoot = XMLAdmin.createXMLElement();
        restartRoot.setName("executions");
        restartRoot.setAttr("type", "RESTARTS");
        root.add(restartRoot);
        // Stops are listed before starts; each call adds nothing when its count is zero.
        createStopStartEvaluation(restartRoot, "stop", totalRestarts.getNrStops(), totalRestarts.getStopTime(), runLimit, totalRestarts.getStopDetails());
        createStopStartEvaluation(restartRoot, "start", totalRestarts.getNrStarts(), totalRestarts.getStartTime(), runLimit, totalRestarts.getStartDetails());
        // Restart time is the sum of all stop and start spans, whether or not they happened during
        // a deployment.
        int startTime = totalRestarts.getStartTime() + totalRestarts.getStopTime();
        restartRoot.setAttr("time", "" + startTime);
        int totalTime = compTotal + startTime;
        root.setAttr("time", "" + totalTime);
        return root;
    }

    /**
     * The summary element carries the count and time of all spans regardless of runLimit; only the
     * per-span details, added when wantDetails is set, are filtered by runLimit. The details
     * iterator is used up by this call.
     */
    private void createStopStartEvaluation(XMLElementIF rootElem, String type, int nmbr, int time, int runLimit, Iterator details) {
        if (nmbr == 0) {
            return;
        }
        ScanSDMLog.RunDetails det;
        XMLElementIF detail;
        XMLElementIF element = XMLAdmin.createXMLElement();
        element.setName("execution");
        element.setAttr("type", type);
        element.setAttr("initiatedBy", "SDM");
        element.setAttr("time", "" + time);
        element.setAttr("runs", "" + nmbr);
        rootElem.add(element);
        if (wantDetails) {
            int runTime;
            while (details.hasNext()) {
                det = (ScanSDMLog.RunDetails) details.next();
                runTime = det.getRuntime();
                if (runTime >= runLimit) {
                    detail = XMLAdmin.createXMLElement();
                    detail.setName("system");
                    detail.setAttr("type", type);
                    detail.setAttr("file", det.getFileName());
                    detail.setAttr("startLine", "" + det.getStartLine());
                    detail.setAttr("endLine", "" + det.getEndLine());
                    detail.setAttr("from", TimeStamp.toString(det.getStartDate()));
                    detail.setAttr("to", TimeStamp.toString(det.getEndDate()));
                    detail.setAttr("time", "" + det.getRuntime());
                    element.add(detail);
                }
            } // endWHILE
        }
    }

    /**
     * Accumulates cluster stop and start spans in whole seconds. A span whose start and end dates
     * are already in its set is dropped and not counted, so the same restart seen twice adds its
     * time once.
     */
    public class Restarts {
        private int nrStops = 0;
        private int nrStarts = 0;
        private int stopTime = 0;
        private int startTime = 0;
        private SortedSet stopDetails = new TreeSet();
        private SortedSet startDetails = new TreeSet();

        public int getNrStops() {
            return nrStops;
        }

        public int getNrStarts() {
            return nrStarts;
        }

        public int getStopTime() {
            return stopTime;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getTotalTime() {
            return stopTime + startTime;
        }

        public void addStop(String file, int upStartRecNr, int upEndRecNr, Date start, Date end) {
            // Seconds come from integer division of milliseconds: 10:00:00.000 to 10:02:30.900
            // gives 150900 / 1000 = 150. The value is added only when the set accepts the span.
            int stopTime = (int) ((end.getTime() - start.getTime()) / 1000);
            if (stopDetails.add(new ScanSDMLog.RunDetails(file, upStartRecNr, upEndRecNr, start, end))) {
                this.stopTime += stopTime;
                nrStops++;
            } // endIf
        }

        public void addStart(String file, int upStartRecNr, int upEndRecNr, Date start, Date end) {
            // Computed like addStop, but counted in the start totals.
            int startTime = (int) ((end.getTime() - start.getTime()) / 1000);
            if (startDetails.add(new ScanSDMLog.RunDetails(file, upStartRecNr, upEndRecNr, start, end))) {
                this.startTime += startTime;
                nrStarts++;
            } // endIf
        }

        public Iterator getStopDetails() {
            return stopDetails.iterator();
        }

        public Iterator getStartDetails() {
            return startDetails.iterator();
        }
    }

    /**
     * Aggregates all runs of one component name. runTime is net seconds over successful and
     * aborted runs, after subtracting the restart time logged during each run.
     */
    public class SDMComponent {
        private String name;
        private String vendor;
        private String version;
        private Date startDate;
        private int nrRuns = 0;
        private int nrAborted = 0;
        private int runTime;
        private SortedSet runDetails = new TreeSet();
        private List systemRestarts = new ArrayList();

        SDMComponent(String compName, String vendor, String version, Date start) {
            super();
            this.name = compName;
            this.vendor = vendor;
            this.version = version;
            this.startDate = start;

            runTime = 0;
        }

        public String getName() {
            return name;
        }

        public String getVendor() {
            return vendor;
        }

        public int getRuntime() {
            return runTime;
        }

        public int getNrRuns() {
            return nrRuns;
        }

        public int getNrAbortedRuns() {
            return nrAborted;
        }

        /**
         * Subtracts the deployment's restart total as it stands at the end line: a 600 s run with
         * a 120 s stop and a 90 s start adds 600 - 210 = 390 seconds.
         */
        public void addRun(String file, int startRecNr, int endRecNr, Date start, Date end, Restarts restartsDuringCompDeployment) {
            ScanSDMLog.RunDetails runDtl = new ScanSDMLog.RunDetails(file, startRecNr, endRecNr, start, end);
            int time = runDtl.getRuntime();
            int systemStartTime = (restartsDuringCompDeployment != null) ? restartsDuringCompDeployment.getTotalTime() : 0;
            if (runDetails.add(runDtl)) {
                // Restarts does not override equals, so contains compares by identity; each
                // deployment gets its own instance from scanLog, and that instance is kept once.
                if (restartsDuringCompDeployment != null && !systemRestarts.contains(restartsDuringCompDeployment)) {
                    systemRestarts.add(restartsDuringCompDeployment);
                }
                runTime += time - systemStartTime;
                nrRuns++;
            } // endIf
        }

        /**
         * Works like addRun but counts into nrAborted. Runs and aborts share runDetails, so an
         * abort with the same start and end dates as an earlier run is ignored.
         */
        public void addAbortRun(String file, int startRecNr, int endRecNr, Date startDate, Date endDate, Restarts restartsDuringCompDeployment) {
            ScanSDMLog.RunDetails abortDetails = new ScanSDMLog.RunDetails(file, startRecNr, endRecNr, startDate, endDate);
            int time = abortDetails.getRuntime();
            int systemStartTime = (restartsDuringCompDeployment != null) ? restartsDuringCompDeployment.getTotalTime() : 0;
            if (runDetails.add(abortDetails)) {
                if (restartsDuringCompDeployment != null && !systemRestarts.contains(restartsDuringCompDeployment)) {
                    systemRestarts.add(restartsDuringCompDeployment);
                }
                runTime += time - systemStartTime;
                nrAborted++;
            } // endIf
        }

        /**
         * Start date of the run that created this component, not of the earliest run.
         */
        public Date getStartDate() {
            return startDate;
        }

        public String getVersion() {
            return version;
        }

        public Iterator getDetails() {
            return runDetails.iterator();
        }

        public Iterator getRestarts() {
            return systemRestarts.iterator();
        }
    }

    /**
     * A span between two log records, with its file and record numbers. Ordering and equality use
     * only the start and end dates, so spans from different files with equal dates count as one in
     * the sets above.
     */
    public static class RunDetails implements Comparable {
        private String fileName;
        private Date startD;
        private Date endD;
        private int startL;
        private int endL;

        public RunDetails(String fileName, int startLine, int endLine, Date start, Date end) {
            super();
            this.fileName = fileName;
            this.startL = startLine;
            this.endL = endLine;
            this.startD = start;
            this.endD = end;
        }

        public String getFileName() {
            return fileName;
        }

        public Date getStartDate() {
            return startD;
        }

        public Date getEndDate() {
            return endD;
        }

        public int getStartLine() {
            return startL;
        }

        public int getEndLine() {
            return endL;
        }

        /**
         * Whole seconds, with the fractional remainder truncated by the integer division.
         */
        public int getRuntime() {
            return (int) ((endD.getTime() - startD.getTime()) / 1000);
        }

        /**
         * Orders by start date, then by end date; TreeSet uses this ordering to detect duplicates.
         */
        public int compareTo(Object o) {
            // not null-safe
            int cmp = startD.compareTo(((ScanSDMLog.RunDetails) o).startD);
            if (cmp == 0) {
                cmp = endD.compareTo(((ScanSDMLog.RunDetails) o).endD);
            }
            return cmp;
        }

        @Override
        public boolean equals(Object o) {
            // not null-safe
            return startD.equals(((ScanSDMLog.RunDetails) o).startD) && endD.equals(((ScanSDMLog.RunDetails) o).endD);
        }

        @Override
        public int hashCode() {
            // Built from the same two dates as equals, so equal spans hash alike.
            return startD.hashCode() + endD.hashCode();
        }
    }

    /**
     * Accepts a name when PatternMatcher matches it against the given pattern; the directory
     * argument is not used.
     */
    private static class FileFilter implements FilenameFilter {
        private String pattern;

        public FileFilter(String pattern) {
            this.pattern = pattern;
        }

        public boolean accept(File dir, String name) {
            return PatternMatcher.instance().match(name, pattern);
        }
    }

    /**
     * Returns only plain names relative to dir, which is why scanLogs rebuilds each File from dir.
     */
    private String[] listFiles(String filepat) {
        FilenameFilter filter = new ScanSDMLog.FileFilter(filepat);
        return dir.list(filter);
    }

    /**
     * Reports progress through trc at info level.
     */
    private void INFO(String mess) {
        trc.info(getClass(), mess);
    }

    /**
     * Reports skipped or ambiguous records through trc at warning level.
     */
    private void WARN(String mess) {
        trc.warning(getClass(), mess);
    }

    /**
     * Options must come first: -s and -e take the next argument as a date parsed by
     * TimeStamp.parseString, -v enables details, and -l configures simple logging at INFO. Any
     * other letter ends option parsing. After the options come the directory, output file, file
     * pattern and an optional run limit in seconds.
     */
    public static void main(String[] args) throws LogReaderException, XMLException, IOException {
        Date begin = null;
        Date finish = null;
        boolean details = false;
        boolean logging = false;
        int argc = 0;

        while (argc < args.length && args[argc].charAt(0) == '-') {
            if (args[argc].charAt(1) == 's') {
                argc += 1;
                begin = TimeStamp.parseString(args[argc]);
            } else if (args[argc].charAt(1) == 'e') {
                argc += 1;
                finish = TimeStamp.parseString(args[argc]);
            } else if (args[argc].charAt(1) == 'v') {
                details = true;
            } else if (args[argc].charAt(1) == 'l') {
                logging = true;
            } else {
                break;
            } // endIf
            argc += 1;
        } // endWHILE

        // Logging is configured after parsing but before scanning, so scan messages are captured;
        // a failure exits with code 20.
        if (logging) {
            try {
                SapLoggingAdmin.configureSimple("INFO");
            } catch (Exception e) {
                System.err.println("ERROR initializing tracing: " + e.getMessage());
                System.exit(20);
            }
        } // endIf

        // Expects three or four arguments after the options; otherwise it prints the usage and
        // exits with code 2.
        if (args.length - argc != 3 && args.length - argc != 4) {
            System.out.println("Usage: ScanSDMLog [<opts>] <directory> <outfile> <logpattern> [<runlimit>]");
            System.out.println("  Options:");
            System.out.println("    -s <startdate>");
            System.out.println("    -e <enddate>");
            System.exit(2);
        } // endIf

        ScanSDMLog scLog = new ScanSDMLog(args[argc], begin, finish);
        scLog.setWantDetails(details);
        // The file pattern is the third argument after the options, and the output file is the
        // second.
        scLog.scanLogs(args[argc + 2]);
        int limit = 0;
        if (args.length - argc == 4) {
            // Without a fourth argument the limit is 0, so components with any non-negative net
            // time are listed.
            limit = Integer.parseInt(args[argc + 3]);
        } // endIf
        XMLElementIF el = scLog.createEvaluation(limit);
        // Writes the XML tree to the output file, replacing any existing content.
        Writer out = new PrintWriter(new FileOutputStream(args[argc + 1]));
        el.toXML(out);
        out.close();
    }
}
