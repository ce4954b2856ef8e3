/*
 * Builds the XML evaluation report for a Java upgrade run by filling in the sections that
 * CreateEvaluation asks for: title, versions, tool configuration, phase times, migration
 * controller run times and deployment statistics. When a JSPM report element is passed in,
 * component versions and executions are copied from it. Without one, component information comes
 * from the superclass and statistics come from scanning the DeploymentResults log files. Phase
 * times come from TimeCollector, which splits the recorded phases into uptime and downtime using
 * the list of downtime modules.
 */
package com.sap.sdt.j2ee.tools.eval;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerException;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerIF;
import com.sap.sdt.jmt.model.JMTDataModel;
import com.sap.sdt.jmt.model.MigrationControllerInfoIF;
import com.sap.sdt.jmt.model.MigrationExecutionStatusIF;
import com.sap.sdt.jmt.model.RootJMTElementIF;
import com.sap.sdt.tools.filter.PatternMatcher;
import com.sap.sdt.tools.rec.PhaseRecElemIF;
import com.sap.sdt.tools.rec.PhaseRecorderIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.ucp.info.Strategy;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.comp.DBInfoIF;
import com.sap.sdt.util.comp.NoSuchOsNameException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreateSAPJupEvaluation extends CreateEvaluation implements MsgIdConstants, LoggingEnabledIF {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/eval/CreateSAPJupEvaluation.java#1 $";
	
	private static final String DEFAULT_UPGRADE_NAME = "J2ee Upgrade";
	private static final String UPGRADE_NAME_PATTERM = "Upgrade-Name:\\s*(.*)";
	private static final String VERSION_FILE_NAME = "version.txt";
	private static final String PHASEPREFIX_GETSYNC = "GETSYNC_";
	/**
	 * The order must match the runTimes array built in createPhaseTimes: total run time, downtime,
	 * wait uptime, wait downtime, uptime.
	 */
	private static final String[] PHASETIME_PROPNAMES = new String[]
			{"SAPJupTime", "MinDownTime", "WaitUpTime", "WaitDownTime", "UpTime"};

	private boolean abapPresent;
	private List<String> downtimeModules = null;
	private JMTDataModel jmtDataModel;
	private XMLElementIF jspmEval;
	
	private static final String DEPLOYLOG_PATTERN = "DeploymentResults*.xml"; 
	
	public CreateSAPJupEvaluation(List<String> dModules, String sid, String sapHost, String dbHost, DBInfoIF dbInfo, ManagedComponentIF[] sourceComps, ManagedComponentIF[] destComps,
			String startRelease, String destRelease, boolean abapPresent, JumpDataModelIF jumpModel, PhaseRecorderIF phaseRecorder, StatisticsScannerIF scanner, LoggerIF log, JMTDataModel jmtDataModel
			,XMLElementIF JSPMReport) {
		super(sid, sapHost, dbHost, dbInfo, sourceComps, destComps, startRelease, destRelease, abapPresent, jumpModel, phaseRecorder, scanner, log);
		this.abapPresent = abapPresent;
		downtimeModules=dModules;
		// A null list becomes empty so TimeCollector's contains calls never see null; with no
		// downtime modules no record enters downtime and all time counts as uptime.
		if (downtimeModules == null) downtimeModules = new ArrayList<String>(0);
		this.jmtDataModel = jmtDataModel;
		jspmEval=JSPMReport;
	}

	protected void addEvaluationTitle(XMLElementIF eval, String destRelease) {
		String title = null;
		// A missing version file, a file without an Upgrade-Name line, or a read error all fall
		// back to the default title.
		try {
			title = getUpgradeTitle();
			if (title == null) {
				title = DEFAULT_UPGRADE_NAME;
			}
		} catch (FileNotFoundException fnfe) {
			title = DEFAULT_UPGRADE_NAME;
		} catch (IOException ioe) {
			title = DEFAULT_UPGRADE_NAME;
		}
		XMLElementIF sub = XMLAdmin.createXMLElement();
		sub.setName("title");
		sub.setContent(title);
		eval.add(sub);
	}	

	protected void addVersions(XMLElementIF eval) {
		XMLElementIF sub =  XMLAdmin.createXMLElement();
		sub.setName("configuration");
		sub.setAttr("group", "Versions");
		eval.add(sub);
		addUpgradeVersions(sub);

		// With a JSPM report, component versions come from it, and an XMLException is only logged,
		// leaving the Versions group with just the upgrade version.
		if (jspmEval != null) {
			try {
				getComponentsInfoFromJSPM(sub); 
			} catch (XMLException e) {
				getLogger().error(this.getClass(), MEVAL0008 );
			}
		} else {
		addComponentInformation(sub);
		}
	}


	protected void addMigratioControllerRunTimes(XMLElementIF eval) {
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.US);
		XMLElementIF migrations = XMLAdmin.createXMLElement();
		migrations.setName("controllers");
		migrations.setAttr("type", "MIGRATIONS");
		long totalTime = 0;
		MigrationControllerInfoIF[] mcInfoArry = ((RootJMTElementIF)jmtDataModel.getRoot()).getMigrationControllerInfo();
		for (MigrationControllerInfoIF mcInfo:mcInfoArry) {
			MigrationExecutionStatusIF[] migExeStatusArray = mcInfo.getMigrationExecutionStatus(); 
			long time = 0;
			int runs = 0;
			int faild = 0;
			String lastStatus = "";
			for (MigrationExecutionStatusIF migExeStatus: migExeStatusArray) {
				try {
					Date startData = df.parse(migExeStatus.getStartTime());
					Date endData = df.parse(migExeStatus.getEndTime());
					long spendTime = endData.getTime()-startData.getTime();
					// Only runs whose end is not before their start are counted, and a run with
					// unparsable times is logged and skipped; for example, runs of 1500 ms and
					// 2700 ms give 4200 ms, stored as 4 seconds.
					if (endData.compareTo(startData) >= 0) {
						time += spendTime;
						runs++;
						if (migExeStatus.getExecutionStatus().compareTo("FAILED") == 0) faild++;
						lastStatus=migExeStatus.getExecutionStatus();
					}
				} catch (ParseException pse) {
					log.warning(this.getClass(), MEVAL0007, new Object[]{mcInfo.getMcFullName()});
				}
			}
			XMLElementIF subElemetnt = XMLAdmin.createXMLElement();
			subElemetnt.setName("migrationController");
			subElemetnt.setAttr("name", mcInfo.getMcName());
			subElemetnt.setAttr("sda", mcInfo.getMcSdaName());
			subElemetnt.setAttr("type", mcInfo.getMcType());
			subElemetnt.setAttr("aborted", "" + faild);
			// Seconds are truncated per controller before summing, so two controllers of 1500 ms
			// each add 1 second apiece, giving a total of 2 rather than 3.
			long execTime = time/1000;
			subElemetnt.setAttr("time", ""+execTime);
			subElemetnt.setAttr("executed", "" + runs);
			// This is the status of the last counted run, or empty if no run was counted.
			subElemetnt.setAttr("status", lastStatus);
			totalTime += execTime;
			migrations.add(subElemetnt);
		}
		migrations.setAttr("time", "" + totalTime);
		eval.add(migrations);
	}	
	
	
	
	protected XMLElementIF createPhaseTimes(XMLElementIF eval, PhaseRecorderIF phaseRecorder) throws XMLException {
		TimeCollector timeColl = new TimeCollector(downtimeModules);
		// TimeCollector gathers its totals through the record calls of the PhaseRecordCollectorIF
		// it implements, so its getters are read only after createStatistics has been given it.
		XMLElementIF phaseTimes = phaseRecorder.createStatistics(timeColl);
		final long[] runTimes = new long[5];
		runTimes[0] = timeColl.getRunTime();
		runTimes[1] = timeColl.getDownTime();
		runTimes[2] = timeColl.getWaitUpTime();
		runTimes[3] = timeColl.getWaitDownTime();
		runTimes[4] = timeColl.getUpTime();
		Date downtimeStart=timeColl.getDownTimeStartDate();
		Date downtimeEnd=timeColl.getDownTimeEndDate();
		addTimes(eval, getPhasetimePropnames(), runTimes, downtimeStart, downtimeEnd);
		return phaseTimes;
	}
	
	protected void addTimes(XMLElementIF eval, String[] names, long[] runTimes, Date downStartDate, Date downEndDate) {
		XMLElementIF times = XMLAdmin.createXMLElement();
		times.setName("configuration");
		times.setAttr("group", "Times");
		// Each name takes the value at the same index, so runTimes must be at least as long as
		// names.
		for (int i=0; i<names.length; i++) {
			addPropertyElement(times, names[i], "" + runTimes[i]);
		}
		// Dates are written as yyyyMMddHHmmss; a null date, as when no downtime module was
		// recorded, leaves its property out.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		if (downStartDate!=null) {
			addPropertyElement(times, "DownTimeStart",dateFormat.format(downStartDate));
		}
		if (downEndDate!=null) {
			addPropertyElement(times, "DownTimeEnd",dateFormat.format(downEndDate));
		}
		eval.add(times);
	}
	
	
	
	protected void addToolConfiguration(XMLElementIF eval) throws XMLException, NoSuchOsNameException {
		XMLElementIF config = XMLAdmin.createXMLElement();
		config.setName("configuration");
		config.setAttr("group", "Upgrade");
		// ABAPPresent is written as 1 or 0.
		addPropertyElement(config, "ABAPPresent", abapPresent ? "1" : "0");
		eval.add(config);
	}
	
	/**
	 * Adds one version element for SAPJup whose values are constants, not read from the run.
	 */
	protected void addUpgradeVersions(XMLElementIF vers) {
		XMLElementIF sub = XMLAdmin.createXMLElement();
		sub.setName("version");
		sub.setAttr("type", "Upgrade");
		sub.setAttr("name", "SAPJup");
		sub.setAttr("release", "7.10/1");
		sub.setContent("2.1.13");
		vers.add(sub);
	}
	
  public LoggerIF getLogger(){
    return log;
  }
  
  public void setLogger(LoggerIF logger){
    this.log = logger;
  }

	
	protected String[] getPhasetimePropnames() {
		return PHASETIME_PROPNAMES;
	}
	
	/**
	 * Only a line that fully matches Upgrade-Name: plus optional whitespace yields a title, and
	 * the first such line wins; an empty name after the colon comes back as an empty string, not
	 * null.
	 */
	protected String getUpgradeTitle() throws IOException, FileNotFoundException{
		File upgradeVersion = new File(jumpModel.getFileSystem().getParamDir(), VERSION_FILE_NAME);
		if (!upgradeVersion.exists()) return null;
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = 
					new BufferedReader(new FileReader(upgradeVersion));
			Pattern pattern =
					Pattern.compile(UPGRADE_NAME_PATTERM);
			String line = null;
			while((line = bufferedReader.readLine()) != null) {
				Matcher matcher = pattern.matcher(line);
				if (!matcher.matches()) continue;
				String name = matcher.group(1);
				return name;
			}
			return null;
		} finally {
			if (bufferedReader != null) {
				bufferedReader.close();
			}
		}			
	}
	
	
	/**
	 * Accumulates phase durations and sorts them with a three-state walk: 0 before any downtime
	 * module, 1 while records come from downtime modules, and 2 after the first non-downtime
	 * module following them; state 2 is never left.
	 */
	public static class TimeCollector implements PhaseRecorderIF.PhaseRecordCollectorIF{

		private int status = 0;
		private long runTime = 0L;
		private long downTime = 0L;
		private long waitUpTime = 0L;
		private long waitDownTime = 0L;
		private long upTime = 0L;
		private Date downTimeStartDate = null;
		private Date downTimeEndDate=null;
		private List<String> downtimeModules=null;
		Strategy upgradeStrategy = Strategy.DOWNTIME_MINIMIZED;
		
		
		
		public TimeCollector(List<String> dModules){
			downtimeModules=dModules;
		}
		
		/**
		 * Example with durations 10, 20 and 30 from modules A, B and C, where only B is a downtime
		 * module: after A, run=10; B sets status 1, down=20, run=30 and downtime start is B's
		 * start date; C sets status 2, run=60, up=40 and downtime end is C's start date. A null
		 * module never changes status.
		 */
		public void record(String unit, String module, String phase, PhaseRecElemIF recElem) {
			if (phase == null){
				return;
			}
			// The total duration is divided by 1000 before it is added, so fractions are dropped
			// per record.
			long duration = recElem.getTotalDuration() / 1000;
			if(status==0 && module!=null && downtimeModules.contains(module)){
				status=1;
			}
			if(status==1 && downTimeStartDate==null){
				downTimeStartDate=recElem.getStartDate();
			}
			if(status==1 && module!=null && !downtimeModules.contains(module)){
				status=2;
			}
			if(status==2 && downTimeEndDate==null){
				downTimeEndDate=recElem.getStartDate();
			}
			if (status==1) {
				downTime += duration;
			} 
			runTime += duration;
			upTime = runTime - downTime;
			// GETSYNC_ phases count as waiting; outside status 1, including after downtime ends,
			// they go to waitUpTime.
			if (phase.startsWith(PHASEPREFIX_GETSYNC)) {
				if (status==1) {
					waitDownTime += duration;
				} else {
					waitUpTime   += duration;
				}
			}
		}

		public long getDownTime() {
			return downTime;
		}

		public long getRunTime() {
			return runTime;
		}

		public long getWaitUpTime() {
			return waitUpTime;
		}
		
		public long getWaitDownTime() {
			return waitDownTime;
		}		

		public long getUpTime() {
			return upTime;
		}
		
		public Date getDownTimeStartDate() {			
			return downTimeStartDate;
		}
		
		public Date getDownTimeEndDate() {
			return downTimeEndDate;

		}

	}

	
		/**
		 * With a JSPM report, its top-level executions elements are gathered under a new
		 * executions root of type ALL; otherwise scanner failures are rethrown wrapped in
		 * JavaException.
		 */
		protected XMLElementIF scanStatistics() throws JavaException {
			
			//with a JSPM report, take its executions instead of scanning the deployment logs
			if (jspmEval!=null){
				XMLElementIF root=XMLAdmin.createXMLElement();
				root.setName("executions");
				root.setAttr("type", "ALL");
				
				for (Iterator<XMLElementIF> it=jspmEval.getSubElements(); it.hasNext();){
					XMLElementIF sub=it.next();
					if (sub.getName().equals("executions")){
						root.add(sub);
					}
				}
				return root;
			} else {

				try {
					scanner.scan(getFileList(getJumpDataModel()));
				} catch (StatisticsScannerException exception) {
					throw new JavaException(exception);
				}
				return scanner.createEvaluation(0);

			}

		}
	
		/**
		 * Collects the log-directory files whose names match DEPLOYLOG_PATTERN, using FileFilter,
		 * which defers to PatternMatcher.
		 */
		private List<File> getFileList(JumpDataModelIF jumpModel) {
			File[] files = listFiles(DEPLOYLOG_PATTERN, jumpModel.getFileSystem()
					.getLogDir());
			List<File> lfiles = Arrays.asList(files);
			return lfiles;
		}
		
		private File[] listFiles(String pattern, File dir) {
			FileFilter filter = new FileFilter(pattern);
			File[] files = dir.listFiles(filter);
			return files;
		}
	

		private static class FileFilter implements FilenameFilter {
			private String pattern;

			public FileFilter(String pattern) {
				this.pattern = pattern;
			}
			public boolean accept(File dir, String name) {
				return PatternMatcher.instance().match(name, pattern);
			}
		}	
		

		//modifies root element
		private void getComponentsInfoFromJSPM (XMLElementIF root) throws XMLException {
			// Only Components configuration elements nested directly inside a Versions
			// configuration of the JSPM report are added to root; other groups are skipped.
			for (Iterator<XMLElementIF> it=jspmEval.getSubElements(); it.hasNext();){
				XMLElementIF subversion=it.next();
				if (subversion.getName().equals("configuration") && subversion.getAttrString("group").equals("Versions")){
					for (Iterator<XMLElementIF> in=subversion.getSubElements(); in.hasNext();){
						XMLElementIF comps=in.next();
						if (comps.getName().equals("configuration") && comps.getAttrString("group").equals("Components")){
							root.add(comps);
						}
					}
					
				}
				
			}
			
		}		


}
