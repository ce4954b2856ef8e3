/*
 * Builds the JSPM flavour of an evaluation XML tree by overriding CreateEvaluation's protected
 * builders, each of which adds elements under a parent element it is given. The constructor reads
 * the deployment queue once and keeps its items and restart data in fields. addDeployRunTimes
 * later reads those fields, and scanStatistics reads the session information.
 * addComponentInformation and addDeployRunTimes call the superclass first and then merge into the
 * elements it may have written. They reuse an existing "Components" group or "executions" element
 * rather than adding a duplicate.
 */
package com.sap.sdt.jspm.tools.eval;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.tools.eval.CreateEvaluation;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerException;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerIF;
import com.sap.sdt.jspm.gui.deployment.VersionHelper;
import com.sap.sdt.jspm.main.Version;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.JspmSessionInformationIF;
import com.sap.sdt.jspm.model.ProcessIntervalIF;
import com.sap.sdt.jspm.model.SystemRestartsIF;
import com.sap.sdt.jspm.tools.rec.ReinitializablePhaseRecorderIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.rec.PhaseRecorderIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.comp.DBInfoIF;
import com.sap.sdt.util.comp.NoSuchOsNameException;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSInfoIF;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.TimeStamp;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Evaluation generator for JSPM runs.
 */
public class CreateJspmEvaluation extends CreateEvaluation implements LoggingEnabledIF {


	/**
	 * Four entries that createPhaseTimes passes unchanged, through getStepRanges, to a
	 * reinitializable recorder's createStatistics. A subclass swaps them by overriding
	 * getStepRanges, because this private field cannot be overridden.
	 */
	private static final String[] STEP_RANGES = { null, null, "deployQueue", "selectSPType" };
	/**
	 * These names are paired with the two-element runTimes array filled in createPhaseTimes, so
	 * the count must stay at two.
	 */
	private static final String[] STEPTIME_PROPNAMES = { "RunTime", "MinDownTime" };


	// current component information
	private ManagedComponentIF[] currentComponents = null;
	/**
	 * scanStatistics dereferences this without a check, so it must be non-null before that call.
	 */
	private JspmSessionInformationIF jspmSessionInformation = null;
	// deployment information
	private DeploymentItemIF[] deploymentItems = null;
	/**
	 * Null when no queue was given; addDeployRunTimes then writes only the RESTARTS total it
	 * already had.
	 */
	private SystemRestartsIF jspmCausedRestarts = null;
	// switches
	private boolean showDetails = false;
	/**
	 * Written out as the PatchesInStack property of the JspmConfig group.
	 */
	private boolean patchesIncluded;

	/**
	 * Creates an evaluation generator. This constructor takes the name of the
	 * system to evaluate.
	 * 
	 * @param sid
	 *            system ID, optional
	 * @param sapHost
	 *            optional
	 * @param dbHost
	 *            optional
	 * @param dbInfo
	 *            DBInfoIF objec to obtain basic information about the database,
	 *            may be null
	 * @param currentComponents
	 *            list of current components
	 * @param queue
	 *            deployment queue, may be null
	 * @param showDetails
	 *            show more details in the evaluation
	 */
	public CreateJspmEvaluation(String sid, String sapHost, String dbHost, DBInfoIF dbInfo, ManagedComponentIF[] sourceComponents,
			ManagedComponentIF[] currentComponents, DeploymentQueueIF queue, String startRelease,
			String destRelease, JumpDataModelIF jumpModel, boolean patchesIncluded,
			JspmSessionInformationIF jspmSessionInformation, boolean showDetails,
			PhaseRecorderIF jspmRecorder, StatisticsScannerIF scanner, LoggerIF log) {
		// With no queue the superclass receives null as its component array, so the queue is
		// optional throughout.
		super(sid, sapHost, dbHost, dbInfo, sourceComponents, queue != null ? queue
				.getDeploymentManagedComponents(false) : null, startRelease,
				destRelease, false, jumpModel, jspmRecorder, scanner, log);

		this.currentComponents = currentComponents;
		// Null without a queue; addDeployRunTimes skips the item loop in that case and keeps any
		// existing DEPLOYMENTS total.
		this.deploymentItems = queue != null ? queue.getAllDeploymentItems() : null;
		this.jspmCausedRestarts = queue != null ? queue.getSystemRestartsInfo() : null;
		this.jspmSessionInformation = jspmSessionInformation;
		this.showDetails = showDetails;
		this.patchesIncluded = patchesIncluded;
	}


	/**
	 * Creates the title of the evaluation.
	 * 
	 */
	protected void addEvaluationTitle(XMLElementIF eval, String destRelease) {
		XMLElementIF title = XMLAdmin.createXMLElement();
		title.setName("title");
		title.setContent("JSPM");
		eval.add(title);

		// A second child named "evaluation" carries the format version and type as attributes; the
		// title itself is always "JSPM".
		XMLElementIF version = XMLAdmin.createXMLElement();
		version.setName("evaluation");
		version.setAttr("version", "1.0");
		version.setAttr("type", "JSPM");
		eval.add(version);
	}


	/**
	 * Adds the JSPM version and the component information to the evaluation
	 * XML-tree.
	 * 
	 */
	protected void addVersions(XMLElementIF eval) {
		// The Versions group is attached to eval before it is filled, and the JSPM version entry
		// always comes before the component groups.
		XMLElementIF sub = XMLAdmin.createXMLElement();
		sub.setName("configuration");
		sub.setAttr("group", "Versions");
		eval.add(sub);
		addJSPMVersions(sub);
		addComponentInformation(sub);
	}


	/**
	 * Adds the tool configuration to the evaluation
	 * 
	 */
	protected void addToolConfiguration(XMLElementIF eval) throws XMLException,
			NoSuchOsNameException {
		// empty tool configuration
		XMLElementIF config = XMLAdmin.createXMLElement();
		// Only the group attribute is set, so this configuration element carries no properties.
		config.setName("configuration");
		config.setAttr("group", "JSPM");
		eval.add(config);

	}


	/**
	 * Adds some more system information to the evaluation
	 * 
	 * @param eval
	 *            evaluation XML element
	 * @param destRelease
	 *            release reported in the evaluation
	 */
	protected void addSystemConfiguration(XMLElementIF eval, String destRelease)
			throws NoSuchOsNameException {
		XMLElementIF config = XMLAdmin.createXMLElement();
		config.setName("configuration");
		config.setAttr("group", "System");
		addPropertyElement(config, "Release", destRelease);

		// Falls back to "n/a" when either the DB info or its name is missing, so the DBType
		// property is never null.
		String dbName = null;
		if (getDBInfo() != null && getDBInfo().getName() != null) {
			dbName = getDBInfo().getName();
		} else {
			dbName = "n/a";
		}
		addPropertyElement(config, "DBType", dbName);

		// Each link of the chain is checked, so a DB info without a version or version string also
		// yields "n/a".
		String dbVersion = null;
		if (getDBInfo() != null && getDBInfo().getVersion() != null
				&& getDBInfo().getVersion().getVersionString() != null) {
			dbVersion = getDBInfo().getVersion().getVersionString();
		} else {
			dbVersion = "n/a";
		}
		addPropertyElement(config, "DBVersion", dbVersion);

		// Unlike the DB values, nothing here is null-checked, so the jump model must supply a root
		// element with OS info, type, family and version.
		OSInfoIF osInfo = getJumpDataModel().getRootJumpElement().getOSInfo();
		addPropertyElement(config, "OSType", osInfo.getOsType().toString());
		addPropertyElement(config, "OSFamily", osInfo.getOsFamily().toString());
		String osTribe;
		// An OS name with no known tribe is logged and reported as an empty string, so the rest of
		// the System group is still written.
		try {
			osTribe = OSTribe.get(osInfo.getOsName()).toString();
		} catch (NoSuchOsTribeException e) {
			getLogger().error(getClass(), e);
			osTribe = "";
		}
		addPropertyElement(config, "OSTribe", osTribe);
		addPropertyElement(config, "OSVersion", osInfo.getVersion().getVersionString());
		addPropertyElement(config, "DBHost", getDBHost());
		addPropertyElement(config, "SAPHost", getSapHost());
		eval.add(config);
		
		// A separate JspmConfig group follows the System group and holds only the patch flag.
		XMLElementIF jspmConfig = XMLAdmin.createXMLElement();
		jspmConfig.setName("configuration");
		jspmConfig.setAttr("group", "JspmConfig");	
		addPropertyElement(jspmConfig, "PatchesInStack", Boolean.toString(patchesIncluded));
		eval.add(jspmConfig);
	}


	/**
	 * Adds the version of JSPM
	 * 
	 * @param vers
	 *            XML element representing versions
	 */
	protected void addJSPMVersions(XMLElementIF vers) {
		XMLElementIF sub = XMLAdmin.createXMLElement();
		sub.setName("version");
		sub.setAttr("type", "SupportPackage");
		sub.setAttr("name", "JSPM");
		// The release attribute is a fixed literal, while the element content comes from the
		// running tool's version.
		sub.setAttr("release", "7.31.4.0");
		sub.setContent(Version.getJSPMToolVersion());
		vers.add(sub);
	}


	protected XMLElementIF createPhaseTimes(XMLElementIF eval, PhaseRecorderIF phaseRecorder)
			throws XMLException {
		XMLElementIF phaseTimes = null;
		// Only a reinitializable recorder accepts step ranges; it fills runTimes, two values,
		// which addTimes then writes under the two property names. Any other recorder gives plain
		// statistics and no run times are added.
		if (phaseRecorder instanceof ReinitializablePhaseRecorderIF) {
			long[] runTimes = new long[2];
			phaseTimes = ((ReinitializablePhaseRecorderIF) phaseRecorder).createStatistics(
					getStepRanges(), runTimes);
			addTimes(eval, getPhasetimePropnames(), runTimes);
		} else {
			phaseTimes = phaseRecorder.createStatistics();
		}

		return phaseTimes;
	}


	@Override
	protected void addComponentInformation(XMLElementIF vers) {
		// The superclass runs first so that a Components group it created can be found and reused;
		// otherwise a new one is made. The Current group is then nested inside it.
		super.addComponentInformation(vers);
		XMLElementIF configuration = getFirstChildWithAttr(vers, "configuration", "group",
				"Components");
		if (configuration == null) {
			configuration = XMLAdmin.createXMLElement();
			configuration.setName("configuration");
			configuration.setAttr("group", "Components");
			vers.add(configuration);
		}
		if (currentComponents != null) {
			addComponentInfo(configuration, "Current", currentComponents);
		}
	}


	/**
	 * Adds information on some collection of components to the XML element.
	 * 
	 * @param element
	 *            XML element
	 * @param group
	 *            name of collection of components
	 * @param components
	 *            components to add
	 */
	protected void addComponentInfo(XMLElementIF element, String group,
			ManagedComponentIF[] components) {
		// components must be non-null, because its length is read with no check.
		XMLElementIF config = XMLAdmin.createXMLElement();
		config.setName("configuration");
		config.setAttr("group", group);

		for (int i = 0; i < components.length; i++) {
			String version = null;
			// A failure while building the version string is traced, and null is passed on as the
			// version, so one bad component does not stop the loop.
			try {
				version = VersionHelper.createVersionString(components[i]);
			} catch (RuntimeException e) {
				TracerAdmin.getTracer().error(getClass(), new JavaException(e));
			}
			addVersionElement(config, components[i].getType(),
					components[i].getFullComponentName(), components[i].getVersion(), version);
		}
		element.add(config);
	}


	protected XMLElementIF scanStatistics() throws JavaException {
		// The details switch is set before scanning so that the scan itself honours it.
		getScanner().setWantDetails(showDetails);
		// scan statistics files
		try {
			SdtFile[] deploymentFiles = this.jspmSessionInformation
					.getExternalDeployLogFiles();
			List<File> files = new ArrayList<File>();
			// A null array counts as no files, and null or nonexistent entries are dropped, so the
			// scanner only sees existing files.
			int fileCount = (deploymentFiles != null ? deploymentFiles.length : 0);
			for (int i = 0; i < fileCount; i++) {
				if ((deploymentFiles[i] != null) && deploymentFiles[i].exists()) {
					files.add(deploymentFiles[i]);
				}
			}
			getScanner().scan(files);
		} catch (StatisticsScannerException ex) {
			// Scanner failures are rethrown wrapped in JavaException, the only checked exception
			// this method declares.
			throw new JavaException(ex);
		}
		return getScanner().createEvaluation(0);
	}


	/**
	 * Returns the names of the recorded phase times.
	 * 
	 * @return names of the recorded phase times
	 */
	protected String[] getPhasetimePropnames() {
		return STEPTIME_PROPNAMES;
	}


	@Override
	protected void addDeployRunTimes(XMLElementIF eval) throws JavaException, XMLException {
		// Runs after the superclass so its DEPLOYMENTS and RESTARTS elements can be reused. Their
		// time attributes seed the totals, which are then extended here.
		super.addDeployRunTimes(eval);
		// find deployment information (runtime table)
		long deploymentTotal = 0;
		XMLElementIF executions = getFirstChildWithAttr(eval, "executions", "type",
				"DEPLOYMENTS");
		if (executions == null) {
			executions = XMLAdmin.createXMLElement();
			executions.setName("executions");
			executions.setAttr("type", "DEPLOYMENTS");
			eval.add(executions);
		} else {
			String totalAttr = executions.getAttrString("time");
			// A non-numeric time attribute would make parseLong throw NumberFormatException.
			deploymentTotal = (totalAttr != null ? Long.parseLong(totalAttr) : 0);
		}
		if (deploymentItems != null) {
			for (int i = 0; i < deploymentItems.length; i++) {
				SDTDeliveryUnitIF devUnit = deploymentItems[i].getComponent()
						.getNewUnit();
				// Only items whose new unit is a non-deployable support package are counted. Their
				// duration is divided by 1000 with integer division, for example 2500 becomes 2.
				if (devUnit instanceof NonDeployableSupportPackageIF) {
					// add times in seconds to total deployment amount
					long time = deploymentItems[i].getTotalDeploymentDuration() / 1000;
					int runs = deploymentItems[i].getDeploymentRuns();
					ManagedComponentIF comp = ((NonDeployableSupportPackageIF) devUnit)
							.getSoftwareComponent();
					String compName = comp.getFullComponentName();
					String compType = comp.getType();
					// The last argument is runs minus one, floored at zero: 3 runs give 2, and 0
					// runs give 0.
					findComponent(executions, compName, compType, time, runs,
							(runs > 0 ? runs - 1 : 0));
					deploymentTotal += time;
				}
			}
		}
		// Written even when no items were added, which keeps the existing or zero total as a
		// string.
		executions.setAttr("time", "" + deploymentTotal);
		// find restart information mentioned by the deployment queue
		long restartTotal = 0;
		XMLElementIF systRestarts = getFirstChildWithAttr(eval, "executions", "type",
				"RESTARTS");
		if (systRestarts == null) {
			systRestarts = XMLAdmin.createXMLElement();
			systRestarts.setName("executions");
			systRestarts.setAttr("type", "RESTARTS");
			eval.add(systRestarts);
		} else {
			String totalAttr = systRestarts.getAttrString("time");
			restartTotal = (totalAttr != null ? Long.parseLong(totalAttr) : 0);
		}
		if (jspmCausedRestarts != null) {
			// get stop times plus details if requested
			ProcessIntervalIF[] stops = jspmCausedRestarts.getSystemShutdowns();
			// Stops, starts and restarts follow the same pattern. Each non-empty array gets one
			// execution element with its run count and summed seconds. A per-interval system child
			// is added only when showDetails is set. For example, stops of 90500 ms and 30999 ms
			// give 90 + 30 = 120.
			if (stops != null && stops.length > 0) {
				long stopTime = 0;
				XMLElementIF stopElems = XMLAdmin.createXMLElement();
				stopElems.setName("execution");
				stopElems.setAttr("type", "stop");
				stopElems.setAttr("runs", "" + stops.length);
				stopElems.setAttr("initiatedBy", "JSPM");
				systRestarts.add(stopElems);
				for (int i = 0; i < stops.length; i++) {
					long time = stops[i].getDuration() / 1000;
					stopTime += time;
					if (showDetails) {
						XMLElementIF stopElem = XMLAdmin.createXMLElement();
						stopElem.setName("system");
						stopElem.setAttr("type", "stop");
						stopElem.setAttr("time", "" + time);
						// Only getTime() is null-checked, and it turns into an empty attribute;
						// getStartTime() and getEndTime() themselves must be non-null.
						stopElem.setAttr("from", ((stops[i].getStartTime().getTime() != null)
								? TimeStamp.toString(stops[i].getStartTime()
										.getTime())
								: ""));
						stopElem.setAttr("to", ((stops[i].getEndTime().getTime() != null)
								? TimeStamp.toString(stops[i].getEndTime()
										.getTime())
								: ""));
						stopElems.add(stopElem);
					}
				}
				// The time attribute is set after the loop because the sum is known only then,
				// even though the element was attached earlier.
				stopElems.setAttr("time", "" + stopTime);
				restartTotal += stopTime;
			}
			// get start times plus details if requested
			ProcessIntervalIF[] starts = jspmCausedRestarts.getSystemStarts();
			// Start intervals are summed and detailed exactly as the stops above.
			if (starts != null && starts.length > 0) {
				long startTime = 0;
				XMLElementIF startElems = XMLAdmin.createXMLElement();
				startElems.setName("execution");
				startElems.setAttr("type", "start");
				startElems.setAttr("runs", "" + starts.length);
				startElems.setAttr("initiatedBy", "JSPM");
				systRestarts.add(startElems);
				for (int i = 0; i < starts.length; i++) {
					long time = starts[i].getDuration() / 1000;
					startTime += time;
					if (showDetails) {
						XMLElementIF startElem = XMLAdmin.createXMLElement();
						startElem.setName("system");
						startElem.setAttr("type", "start");
						startElem.setAttr("time", "" + time);
						startElem.setAttr("from", ((starts[i].getStartTime().getTime() != null)
								? TimeStamp.toString(starts[i].getStartTime()
										.getTime())
								: ""));
						startElem.setAttr("to", ((starts[i].getEndTime().getTime() != null)
								? TimeStamp.toString(starts[i].getEndTime().getTime())
								: ""));
						startElems.add(startElem);
					}
				}
				startElems.setAttr("time", "" + startTime);
				restartTotal += startTime;
			}
			// get restart times plus details if requested
			ProcessIntervalIF[] restarts = jspmCausedRestarts.getSystemRestarts();
			// Restart intervals are summed and detailed exactly as the stops above.
			if (restarts != null && restarts.length > 0) {
				long restartTime = 0;
				XMLElementIF restartElems = XMLAdmin.createXMLElement();
				restartElems.setName("execution");
				restartElems.setAttr("type", "restart");
				restartElems.setAttr("runs", "" + restarts.length);
				restartElems.setAttr("initiatedBy", "JSPM");
				systRestarts.add(restartElems);
				for (int i = 0; i < restarts.length; i++) {
					long time = restarts[i].getDuration() / 1000;
					restartTime += time;
					if (showDetails) {
						XMLElementIF restartElem = XMLAdmin.createXMLElement();
						restartElem.setName("system");
						restartElem.setAttr("type", "restart");
						restartElem.setAttr("time", "" + time);
						restartElem.setAttr("from", ((restarts[i].getStartTime().getTime() != null)
								? TimeStamp.toString(restarts[i].getStartTime()
										.getTime())
								: ""));
						restartElem.setAttr("to",
								((restarts[i].getEndTime().getTime() != null)
										? TimeStamp.toString(restarts[i].getEndTime()
												.getTime())
										: ""));
						restartElems.add(restartElem);
					}
				}
				restartElems.setAttr("time", "" + restartTime);
				restartTotal += restartTime;
			}
		}
		// The final total is the previous RESTARTS time plus every stop, start and restart sum;
		// for example 10 + 120 + 45 + 0 = 175.
		systRestarts.setAttr("time", "" + restartTotal);
	}


	/**
	 * Returns the ranges of steps of the recorded phases.
	 * 
	 * @return steps per phase
	 */
	protected String[] getStepRanges() {
		// Overridden in subclasses to supply a different range set to createPhaseTimes.
		return STEP_RANGES;
	}

}
