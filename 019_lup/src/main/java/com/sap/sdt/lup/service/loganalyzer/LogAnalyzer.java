/*
 * Rebuilds the runs of one tool's execute operation from an execution-service log and adds up
 * their timings. analyze reads the log line by line. A RUNNING marker opens a HandlerRun, and an
 * ABORTED, COMPLETED or WAITING marker closes it and appends it to a shared list. logRuns and the
 * sum methods read that list, so they must be called after analyze. The log comes either from a
 * plain file or from the newest *-up.zip in a history directory, and main connects the command
 * line, a console logger and these steps.
 */
package com.sap.sdt.lup.service.loganalyzer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class LogAnalyzer {
	private static final String ABORTED_STATEMENT = "status set to ABORTED";
	private static final String RUNNING_STATEMENT = "status set to RUNNING";
	private static final String COMPLETED_STATEMENT = "status set to COMPLETED";
	private static final String WAITING_STATEMENT = "status set to WAITING";
	private static final String OP_EXECUTE = " operation execute ";
	/**
	 * Closed runs in log order; the wait and break sums pair each run with the one before it, so
	 * they depend on this order.
	 */
	private List<HandlerRun> runs; 
	/**
	 * Run opened by a RUNNING marker and not yet closed, or null.
	 */
	private HandlerRun current;
	/**
	 * Most recently closed run; it supplies the start time and status for a closing marker that
	 * has no open run.
	 */
	private HandlerRun last;
	private LogIF logger;
	private static final String VERSION = "1.1";
	LogAnalyzer(LogIF logger) {
		this.logger = logger;
		runs = new ArrayList<HandlerRun>();
	}
	
	public void analyze (String tool, String op, InputStream in) throws IOException {
		BufferedReader br= new BufferedReader (new InputStreamReader (in));
		String line;
		while ((line = br.readLine()) != null) {
			line = line.trim();
			// Used only when a marker matches: as the from status of a new run or the to status of
			// a closed one.
			RequestStatus status = RequestStatus.parse(line);
		
			// Markers are tool + op + status text; for tool ABAP this is 'ABAP operation execute
			// status set to RUNNING', matched on the trimmed line.
			if (line.endsWith(tool + op + RUNNING_STATEMENT)) {
				// A second RUNNING marker before any closing one keeps the first start time.
				if (current == null) {
					current = new HandlerRun (tool, getTimestampFromLine(line), status);
				}
			}
			if (line.contains(tool + op + ABORTED_STATEMENT) || line.contains(tool + op + COMPLETED_STATEMENT) ||
					line.contains (tool + op + WAITING_STATEMENT)) {
				// With no open run, the new run starts at the previous run's end time and end
				// status. So a run resumed after WAITING becomes WAITING to COMPLETED and is not
				// counted. With no previous run, the start is 0, meaning unknown.
				if (current == null) {
					if (last != null) {
						current = new HandlerRun (tool, last.getEndTime(), last.getTo());
					} else {
						current = new HandlerRun (tool, 0, null);
					}
				}
				current.setEnd(getTimestampFromLine (line), status);
				runs.add(current);
				last = current;
				current = null;
			}
		}
		br.close();
	}
	
	/**
	 * Sums end minus start over runs going from RUNNING to ABORTED or COMPLETED only.
	 */
	public long getRuntime() {
		long sum = 0;
		for (int i=0; i<runs.size(); i++) {
			if (runs.get(i).isCountable()) {
				sum += runs.get(i).getRuntime();
			}
		}
		return sum;
	}
	
	/**
	 * For each run that ended RUNNING to WAITING, adds the gap until the next run starts. The next
	 * run may have been opened without a RUNNING marker, and then its start equals that end, so it
	 * adds 0. The local last shadows the field.
	 */
	public long getWaitTime() {
		long sum = 0;
		for (int i=0; i<runs.size(); i++) {
			if (i>0) {
				HandlerRun last = runs.get(i-1);
				if (last.getTransition().equals(StatusTransitition.RUNNING2WAITING)) {
					sum += runs.get(i).start - last.end;
				}
			}
		}
		return sum;
	}
	
	/**
	 * Adds every gap between a run's end and the next run's start, waiting gaps included; runs
	 * ending 10:00 and starting 10:05 add five minutes. Fewer than two runs give 0.
	 */
	public long getBreakTime() {
		long sum = 0;
		if (runs.size() > 1) {
			HandlerRun lastRun = runs.get (0);
			for (int i=1; i<runs.size(); i++) {
				long lastEnd = lastRun.getEndTime();
				long start = runs.get(i).getStartTime();
				sum += start-lastEnd;
				lastRun = runs.get(i);
			}
		}
		return sum;
	}
	
	/**
	 * Countable runs log at medium severity and others at low, so main's default HIGH threshold
	 * prints neither.
	 */
	public void logRuns() {
		for (int i=0; i<runs.size(); i++) {
			if (runs.get(i).isCountable()) {
				logger.log(runs.get(i).toString(), LogIF.SEVERITY_MEDIUM);
			} else {
				logger.log(runs.get(i).toString(), LogIF.SEVERITY_LOW);
			}
		}
	}
	
	/**
	 * Chooses the regular file ending in -up.zip (any case) with the newest modification time; on
	 * a tie the first one listed wins. Returns a stream over its log/SDTExecutionService.log
	 * entry, so the ZipFile stays open. A missing directory, no matching file or no entry throws
	 * RuntimeException.
	 */
	public InputStream getLatestExeServiceLog (File historyDir) throws ZipException, IOException {
		if (!historyDir.exists()) {
			throw new RuntimeException (historyDir + " does not exist.");
		}
		File[] files = historyDir.listFiles();
		
		long timeStamp = -1;
		int which = -1;
		for (int i=0; i<files.length; i++) {
			if (files[i].isFile() && files[i].getName().toLowerCase().endsWith("-up.zip") &&
					files[i].lastModified() > timeStamp) {
				timeStamp = files[i].lastModified();
				which = i;
			}
		}
		if (which == -1) {
			throw new RuntimeException (historyDir.getAbsolutePath() + " contains no suitable files.");
		}
		
		ZipFile zf = new ZipFile (files[which]);
		ZipEntry ze = zf.getEntry ("log/SDTExecutionService.log");
		if (ze == null) {
			throw new RuntimeException (zf.getName() + " does not contain a 'SDTExecutionService.log' file.");
		}
		logger.log("Analyzing SDTExecutionService.log in " + files[which] + " ..\n", LogIF.SEVERITY_MEDIUM);
		return zf.getInputStream(ze);
	}
	
//----- private
	private long getTimestampFromLine (String line) {
		int pos = line.indexOf ("[");
		String time = line.substring(0,pos).trim();
		return Date.parse (time);
	}
	
	/**
	 * One span between two status markers, with start and end in epoch milliseconds.
	 */
	private class HandlerRun {
		private long start;
		private long end;
		private String tool;
		private StatusTransitition transitition;
		
		HandlerRun (String tool, long start, RequestStatus status) {
			this.tool = tool;
			this.start = start;
			this.transitition = new StatusTransitition();
			transitition.setFrom(status);
		}
		
		RequestStatus getFrom() {
			return transitition.getFrom();
		}
		
		RequestStatus getTo() {
			return transitition.getTo();
		}
		
		boolean isCountable() {
			return transitition.isCountableRuntime();
		}

		StatusTransitition getTransition() {
			return transitition;
		}
		
		long getStartTime() {
			return start;
		}
		
		long getEndTime() {
			return end;
		}
		
		/**
		 * A start of 0 means unknown, so such a run adds no runtime.
		 */
		long getRuntime() {
			if (start == 0) return 0;
			return end - start;
		}
		
		void setEnd (long endTime, RequestStatus end) {
			this.end = endTime;
			this.transitition.setTo(end);
		}
		
		/**
		 * Prints start and end, each with its status, on two lines, adding (ignored) when the run
		 * is not countable; an unknown start prints as '?'.
		 */
		public String toString() {
			String s;
			if (start == 0) s= "?"; else s = new Date (start).toLocaleString();
			String ignored;
			if (isCountable()) ignored = ""; else ignored = "(ignored)";
			String ret = 
			"Start: " + s +
			" " + transitition.getFrom() + ignored +
			"\n" +
			"End  : " + new Date (end).toLocaleString() +
			" " + transitition.getTo() + ignored + "\n";
			return ret;
		}
	}
	
	/**
	 * Splits milliseconds into hours, minutes and seconds, each taken modulo the next unit:
	 * 3,723,000 ms gives 1h 2min 3sec, and hours wrap at 24.
	 */
	private static String printTime (long time) {
		// secs
		long secs = (time / 1000) - (time / 1000 / 60) * 60;
		long min = (time / 1000 / 60) - (time / 1000 / 60 / 60) * 60;
		long hours = (time / 1000 / 60 / 60) - (time / 1000 / 60 / 60 / 24) * 24;
		return hours + "h " + min + "min " + secs + "sec";
	}
	
	
	/**
	 * Expects a source (sid=, logFile= or historyPath=), the tool name to match, and optionally
	 * printAll. sid= maps to a history directory under /usr/sap, and both directory forms read the
	 * newest zip.
	 */
	public static void main(String[] args) throws IOException {
		if (args.length != 2 && args.length != 3) {
			String s =
			"Usage: sid=<sid> | logFile=<filePath> | historyPath=<filePath>\n" +
			"       <tool>: ABAP | JAVA\n";
			System.out.println (s);
		} else {
			LogIF logger;
			// printAll sets the threshold to LOW so every message prints; otherwise only HIGH
			// messages appear, which here is the final summary.
			if (args.length == 3 && args[2].equalsIgnoreCase("printAll")) {
				logger = new SysOutPrinter (LogIF.SEVERITY_LOW);
			} else {
				logger = new SysOutPrinter(LogIF.SEVERITY_HIGH);
			} 
			LogAnalyzer lA = new LogAnalyzer (logger);
			String path;
			String sid = "";
			boolean isLogFile = false;
			if (args[0].startsWith("sid=")) {
				sid = args[0].substring(4,args[0].length());
				path = "/usr/sap/" + sid + "/SYS/global/SDT/history";
			} else if (args[0].startsWith("logFile=")) {
				path = args[0].substring(8, args[0].length());
				isLogFile = true;
			} else if (args[0].startsWith ("historyPath=")) {
				path = args[0].substring(12,args[0].length()); 
			} else {
				throw new RuntimeException ("Parameter " + args[0] + " is not supported. " +
						"Must be: sid=<sid> | logFile=<filePath> | historyPath=<filePath>");
			}
			logger.log("ExeServiceLogAnalyzer - Version " + VERSION + "\n", LogIF.SEVERITY_LOW);
			InputStream in;
			if (!isLogFile) {
				logger.log("Searching latest *-UP.zip file under " + path + " ..", LogIF.SEVERITY_LOW);
				in = lA.getLatestExeServiceLog (new File (path));
			}
			else {
				in = new FileInputStream (path);
			}
			// analyze must come first, since it fills the run list that logRuns and the sums read.
			lA.analyze (args[1], OP_EXECUTE, in);
			lA.logRuns();
			// sid stays empty for logFile= and historyPath=, so the summary then starts with a
			// space.
			logger.log (sid + " Overall Runtime: " + printTime(lA.getRuntime()) + 
					" Overall Break: " + printTime (lA.getBreakTime()) + 
					" Overall Wait: " + printTime (lA.getWaitTime()), LogIF.SEVERITY_HIGH);
		} // else
	} // method
}
