/*
 * Builds the installed component model of a system by merging three sources: an SDU info XML
 * export produced through SDM process calls, version records read from CVERS over an OpenSQL data
 * source, and parent data from sdmrepository.sdc. The public detectComponents drives SDM through a
 * resumable sequence of steps that writes the XML file. It then hands over to private overloads
 * that parse each archive entry, fill in version fields from CVERS, pick a parent software
 * component and collect everything in maps keyed by full component name. Missing parents are first
 * held as placeholders and later completed from CVERS, and SCs known only to CVERS are added.
 * Finally everything is registered with the supplied possessor, and dependencies between DCs are
 * raised to the SCs that own them.
 */
package com.sap.sdt.j630.compdetector;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.DevCompPatch;
import com.sap.sdt.j2ee.model.DevelopmentComponent;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackage;
import com.sap.sdt.j2ee.tools.compdetector.AbstractComponentDetector;
import com.sap.sdt.j2ee.tools.compdetector.Component;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorException;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorProperties;
import com.sap.sdt.j2ee.tools.deploymentmgr.AuthenticationException;
import com.sap.sdt.j2ee.tools.deploymentmgr.ConnectionException;
import com.sap.sdt.j2ee.tools.sdmprocess.SDMProcessCallIF;
import com.sap.sdt.j2ee.tools.sdmprocess.SDMProcessException;
import com.sap.sdt.j2ee.tools.sdmprocess.SDMProcessFactoryIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.tools.rec.ExecutionStatusIF;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.cvers.api.CVersAccessException;
import com.sap.sl.util.cvers.api.CVersFactoryIF;
import com.sap.sl.util.cvers.api.CVersManagerIF;
import com.sap.sql.connect.OpenSQLDataSource;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

/**
 * This class is a main mechanism that combines information from different
 * sources to construct component model in format understood by Detector (that
 * in its turn is understood by SL controller APIs). It gets information from
 * sdmrepository.sdc (using library call), from CVERS (using cvers
 * java api) and from sdu info (using SDM process calls).
 */
public class ComponentDetector630 extends AbstractComponentDetector implements
		MsgIdConstants, CompDetectorTraceIF {

	/** RCS marker. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/compdetector/ComponentDetector630.java#1 $";

	/**
	 * Name of a JVM system property; obtainDataSource sets it to the secure store file path from
	 * the detector properties.
	 */
	private static final String SAPSECFILE = "SAPSECFILE";

	/**
	 * JVM system property that obtainDataSource sets to the SID before creating the data source.
	 */
	private static final String SAPSYSTEMNAME = "SAPSYSTEMNAME";

	/**
	 * File name of the SDU info export; createSduInfoFileName places it in the SDM jump work
	 * directory.
	 */
	private static final String SDU_FILE_NAME = "SDUINFO.XML";

	/**
	 * JVM system property set only when a secure store key is configured; otherwise it is left
	 * untouched.
	 */
	private static final String SAPKEYFILE = "SAPKEYFILE";

	/**
	 * Read by DCParentFinder and RootDCParentFinder; detectComponents looks for it under the SDM
	 * home's program/config folder.
	 */
	private static final String REPOSITORY_FILE = "sdmrepository.sdc";

	/**
	 * Component type definition in the cases when supposed or real component
	 * type is not defined. Used as a default value until actual component type
	 * is found.
	 */
	private static final String INVALID_COMPONENT_TYPE = "%invalid%";

	/**
	 * Prefix of the data source name, with the SID appended; a SID of ABC gives jdbc/pool/ABC.
	 */
	private static final String DATASOURCE_PREFIX = "jdbc/pool/";

	/**
	 * Element names starting with "Sca" are treated as SCs and all others as DCs. The chosen
	 * prefix is then glued onto the child node names, so a DC's file name is read from SdaFileName
	 * and an SC's from ScaFileName.
	 */
	private static final String SDUINFO_SDA_PREFIX = "Sda";

	private static final String SDUINFO_SCA_PREFIX = "Sca";

	private static final String SDUINFO_FILE_NAME_NODE = "FileName";

	private static final String SDUINFO_FILE_VENDOR_NODE = "FileVendor";

	/**
	 * Unlike the other per-archive nodes, PathName is read without the Sca/Sda prefix.
	 */
	private static final String SDUINFO_PATH_NAME = "PathName";

	private static final String SDUINFO_FILE_LOCATION = "FileLocation";

	/**
	 * Read only for SC elements; its content replaces the service level taken from CVERS.
	 */
	private static final String SDUINFO_SP_NUMBER_NODE = "SPNumber";

	/**
	 * Child of a DC element whose sub-elements each name one DC it depends on through CompName and
	 * CompVendor.
	 */
	private static final String SDUINFO_DEPENDENCIES_NODE = "Dependencies";

	private static final String SDUINFO_COMP_NAME_NODE = "CompName";

	private static final String SDUINFO_COMP_VENDOR_NODE = "CompVendor";

	/**
	 * Components whose provider differs from this value are reported with msg 020. Placeholder SCs
	 * that still lack a provider at the end are given this value.
	 */
	private static final String SAP_PROVIDER = "SAP AG";

	/**
	 * Maps a DC's full name to its DevelopmentComponent, plus alias names from
	 * getComponentNameMapping that point to the same object. It is replaced at the start of every
	 * public detectComponents call.
	 */
	private HashMap developmentComponents;

	/**
	 * Stays null until getComponentNameMapping first builds it.
	 */
	private HashMap componentNameMapping = null;

	/**
	 * Creates new Custom Components detector from supplied arguments.
	 * 
	 * @param cdp
	 *            custom components detector properties.
	 */
	public ComponentDetector630(ComponentDetectorProperties cdp) {
		super(cdp);
	}

	/**
	 * Reads the full names of the software components which must not be used
	 * as parents of DCs.
	 */
	private Map getEPSoftwareComponentsToBeIgnored(SdtFile cfgFile)
			throws ComponentDetectorException {
		// The map serves as a set: each key is a full SC name mapped to itself, so callers only
		// test for presence. A missing file fails at once with msg 030 instead of yielding an
		// empty list.
		Map hashMap = new HashMap();
		if (!cfgFile.exists()) {
			throw new ComponentDetectorException("msg.j630.compdetector.030",
					new String[] { cfgFile.getAbsolutePath() });
		}
		readConfig(cfgFile, hashMap);
		return hashMap;
	}

	/**
	 * Expects the variable IGNORABLE_LIST to be a string table. Each row's NAME and VENDOR columns
	 * are combined through ManagedComponent.getFullComponentName, and duplicate rows collapse into
	 * one key. Handler errors and a missing variable are both reported as msg 031 naming the file.
	 */
	private void readConfig(SdtFile cfgFile, Map hashMap)
			throws ComponentDetectorException {
		try {
			VariableHandlerIF vh = ConfigFile.getVariableHandler(cfgFile);
			VariableIF variable = vh.getVariableE("IGNORABLE_LIST");
			SDT.check(variable instanceof StringTableVariable,
					"variable instanceof StringTableVariable");
			StringTable st = (StringTable) variable.getValue();
			TableRowIteratorIF it = st.rowIterator();
			while (it.hasNext()) {
				TableRowIF row = it.next();
				String targetName = row.getString("NAME");
				String targetVendor = row.getString("VENDOR");
				String fullName = ManagedComponent.getFullComponentName(
						targetName, targetVendor);
				hashMap.put(fullName, fullName);
			}
		} catch (VariableHandlerException e) {
			throw new ComponentDetectorException("msg.j630.compdetector.031",
					new String[] { cfgFile.getAbsolutePath() }, e);
		} catch (VariableNotFoundException e) {
			throw new ComponentDetectorException("msg.j630.compdetector.031",
					new String[] { cfgFile.getAbsolutePath() }, e);
		}
	}

	/**
	 * Runs six SDM steps in a fixed order: stop SDM, switch to standalone, sync component state,
	 * export the SDU info, switch back to integrated, start SDM. It then parses the export. Each
	 * step is named by a status id and marked executed only after it returns, so a rerun with the
	 * same execution status skips finished steps and resumes at the failed one. Any
	 * SDMProcessException aborts with msg 014 before parsing starts.
	 */
	public void detectComponents(
			SDTSoftwareComponentPossessorIF componentsPossessor)
			throws ComponentDetectorException {
		// Assign the new map where the development components will be stored.
		developmentComponents = new HashMap();
		// create an instance of SDMProcess abstraction
		SDMProcessCallIF sdmProcess = createSDMProcessCall();
		// get SDUINFO file name which will be produced by SDMProcess
		String sduInfoTempName = createSduInfoFileName();
		try {
			// The same variable is reused as the status id of each following step.
			String statusName = "stop.sdm";
			if (!wasExecuted(statusName)) {
				String sdmGuiPort = cdp.getSdmGuiPort();
				trc.info(getClass(),
						"Calling SDMProcess::{0} with parameter {1}.",
						"stopSdm()", sdmGuiPort);
				// Each step writes to its own log file; setLogFile is called right before the step
				// because all steps share the one sdmProcess object.
				sdmProcess.setLogFile("SDUINFO_STOP_SDM.LOG");
				sdmProcess.stopSdm(sdmGuiPort);
				setToExecuted(statusName);
				log.info(getClass(), "msg.j630.compdetector.012", "stop SDM");
			}
			statusName = "set.sdm.standalone";
			if (!wasExecuted(statusName)) {
				trc.info(getClass(), "Calling SDMProcess::{0}.",
						"setStandaloneMode()");
				sdmProcess.setLogFile("SDUINFO_SET_SDM_STANDALONE.LOG");
				sdmProcess.setStandaloneMode();
				setToExecuted(statusName);
				log.info(getClass(), "msg.j630.compdetector.012",
						"set to standalone mode");
			}
			statusName = "sync.component.state";
			if (!wasExecuted(statusName)) {
				trc.info(getClass(), "Calling SDMProcess::{0}.",
						"systemComponentState()");
				sdmProcess.setLogFile("SDUINFO_SYNC_COMPONENT_STATE.LOG");
				sdmProcess.systemComponentState("sync");
				setToExecuted(statusName);
				log.info(getClass(), "msg.j630.compdetector.012",
						"system component state");
			}
			statusName = "export.sdu.info";
			if (!wasExecuted(statusName)) {
				trc.info(getClass(), "Calling SDMProcess::{0} with parameter {1}.",
						"getSduInfo()", sduInfoTempName);
				sdmProcess.setLogFile("SDUINFO.LOG");
				// The export runs only after SDM has been stopped, set to standalone and
				// synchronized. The target path comes from createSduInfoFileName and is parsed
				// later.
				sdmProcess.getSduInfo(sduInfoTempName);
				setToExecuted(statusName);
				log.info(getClass(), "msg.j630.compdetector.012", "get SDU info");
			}
			statusName = "set.sdm.integrated";
			if (!wasExecuted(statusName)) {
				trc.info(getClass(), "Calling SDMProcess::{0}.",
						"setIntegratedMode()");
				sdmProcess.setLogFile("SDUINFO_SET_SDM_INTEGRATED.LOG");
				sdmProcess.setIntegratedMode();
				setToExecuted(statusName);
				log.info(getClass(), "msg.j630.compdetector.012",
						"set to integrated mode");
			}
			statusName = "start.sdm";
			if (!wasExecuted(statusName)) {
				trc.info(getClass(), "Calling SDMProcess::{0}.", "startSdm()");
				sdmProcess.setLogFile("SDUINFO_START_SDM.LOG");
				sdmProcess.startSdm();
				setToExecuted(statusName);
				log.info(getClass(), "msg.j630.compdetector.012", "start SDM");
			}
		} catch (SDMProcessException e) {
			throw new ComponentDetectorException("msg.j630.compdetector.014", e);
		}
		// Parsing runs even when every step was skipped as already executed, in which case it
		// reads the file left by an earlier run.
		detectComponents(sduInfoTempName, componentsPossessor);
		log.info(getClass(), "msg.j630.compdetector.013");

	}

	/**
	 * Runs deferred detection of components: reads the SDU info file, CVERS
	 * with the CVERS java API and sdmrepository.sdc, and constructs the
	 * components on this base.
	 */
	private void detectComponents(String xmlFile,
			SDTSoftwareComponentPossessorIF componentsPossessor)
			throws ComponentDetectorException {
		// Each stage maps its failure to its own message id. Data source errors give 001, CVERS
		// manager errors 003 and XML parse errors 005. Inside the main pass, XML errors give 008,
		// CVERS errors 007, invalid attributes 015 and repository read errors 018.
		DataSource osds = null;
		try {
			osds = obtainDataSource();
		} catch (SQLException sqle) {
			throw new ComponentDetectorException("msg.j630.compdetector.001",
					DATASOURCE_PREFIX + cdp.getSapSid(), new JavaException(
							sqle));
		}
		log.info(getClass(), "msg.j630.compdetector.002");
		CVersManagerIF cvManager = null;
		try {
			cvManager = CVersFactoryIF.getInstance().createCVersManager(osds);
		} catch (CVersAccessException cvae) {
			throw new ComponentDetectorException("msg.j630.compdetector.003",
					new JavaException(cvae));
		}
		log.info(getClass(), "msg.j630.compdetector.004");
		XMLElementIF sdus = null;
		try {
			sdus = getSdus(xmlFile);
		} catch (XMLException xmle) {
			throw new ComponentDetectorException("msg.j630.compdetector.005",
					xmlFile, xmle);
		}
		log.info(getClass(), "msg.j630.compdetector.006", xmlFile);
		// The repository path is the SDM home plus /program/config/sdmrepository.sdc.
		File repository = new File(cdp.getSdmProperties().getSdmHome()
				+ "/program/config", REPOSITORY_FILE);
		try {
			detectComponents(sdus, repository, cvManager, componentsPossessor);
		} catch (XMLException xmle) {
			throw new ComponentDetectorException("msg.j630.compdetector.008",
					new String[] { xmlFile }, xmle);
		} catch (CVersAccessException cvae) {
			throw new ComponentDetectorException("msg.j630.compdetector.007",
					new JavaException(cvae));
		} catch (NotValidAttributeException nvae) {
			throw new ComponentDetectorException("msg.j630.compdetector.015",
					nvae);
		} catch (IOException ioe) {
			throw new ComponentDetectorException("msg.j630.compdetector.018",
					repository.getAbsolutePath(), new JavaException(ioe));
		}
		log.info(getClass(), "msg.j630.compdetector.009");
	}

	/**
	 * Obtains data source which will be used for CVERS java API.
	 */
	private DataSource obtainDataSource() throws SQLException {
		// System.setProperty affects the whole JVM, so these values stay set for the rest of the
		// process. When no key is configured, SAPKEYFILE keeps whatever value it already had.
		System.setProperty(SAPSECFILE, cdp.getSecStoreFile());
		System.setProperty(SAPSYSTEMNAME, cdp.getSapSid());
		if (cdp.getSecStoreKey() != null) {
			System.setProperty(SAPKEYFILE, cdp.getSecStoreKey());
		}
		OpenSQLDataSource osds = OpenSQLDataSource.newInstance();
		osds.setDataSourceName(DATASOURCE_PREFIX + cdp.getSapSid());
		return (osds);
	}

	private void detectComponents(XMLElementIF sdus, File repository,
			CVersManagerIF cvManager,
			SDTSoftwareComponentPossessorIF componentsPossessor)
			throws XMLException, CVersAccessException,
			NotValidAttributeException, ComponentDetectorException, IOException {
		// softwareComponents is keyed by full name and holds SCs, placeholder parents and DCs
		// without a parent. parentComponents maps a child DC's full name to its parent's full
		// name; appendComponentsData uses it to lift dependencies to SC level.
		HashMap softwareComponents = new HashMap();
		HashMap parentComponents = new HashMap();
		// find the grouping software components of components
		DCParentFinder dcParentFinder = DCParentFinder.getInstance(repository);
		// software components which must not be used as parents
		Map ignorableSCs = getEPSoftwareComponentsToBeIgnored(cdp
				.getIgnorableSCAsFile());
		// find deploy components that belong to some parent dc file
		RootDCParentFinder rootDCParentFinder = RootDCParentFinder
				.getInstance(repository);

		// Each sub-element of the SDU info root describes one deployed archive. A missing CVERS
		// record for any of them aborts the whole pass.
		Iterator it = sdus.getSubElements();
		while (it.hasNext()) {
			Component currentComponent = new Component();
			XMLElementIF currentElement = (XMLElementIF) it.next();

			boolean isSoftwareComponent = currentElement.getName().startsWith(
					SDUINFO_SCA_PREFIX);
			String prefix = isSoftwareComponent ? SDUINFO_SCA_PREFIX
					: SDUINFO_SDA_PREFIX;

			currentComponent.setName(currentElement.getElement(
					prefix + SDUINFO_FILE_NAME_NODE).getContent());

			currentComponent.setVendor(currentElement.getElement(
					prefix + SDUINFO_FILE_VENDOR_NODE).getContent());

			currentComponent.setLocation(currentElement.getElement(
					prefix + SDUINFO_FILE_LOCATION)
					.getContent());
			// The full name can only be formed once name and vendor are set; it is the key used in
			// every map below.
			String componentFullName = currentComponent.getFullName();
			trc.info(getClass(),
					"Detecting information about component {0}",
					componentFullName);

			currentComponent.setType(determineType(isSoftwareComponent));
			trc.debug(getClass(),
					"Component type is {0}; detected from SDUINFO",
					currentComponent.getType());

			// The CVERS record is looked up by vendor, name, type SC or DC and NO_SUBSYS. A null
			// result stops detection with msg 019 naming the component.
			ComponentElementIF currentCVersComponent = cvManager
					.readCVers(currentComponent.getVendor(), currentComponent
							.getName(), (isSoftwareComponent ? "SC"
							: "DC"), "NO_SUBSYS");
			if (currentCVersComponent == null) {
				throw new ComponentDetectorException("msg.j630.compdetector.019", new String[]{ currentComponent.getName(), currentComponent.getVendor() });
			}
			String currentComponentVersion = currentCVersComponent.getCounter();
			currentComponent.setVersion(currentComponentVersion);
			trc.debug(getClass(),
					"Component version is {0}; detected from CVERS",
					currentComponent.getVersion());

			// A missing service level or patch level becomes "0", and a missing release falls back
			// to the configured release, so none of these fields stays null.
			String spLevel = currentCVersComponent.getServiceLevel();
			spLevel = spLevel != null ? spLevel : "0";
			currentComponent.setSpNumber(spLevel);
			trc.debug(getClass(),
					"Component support package level is {0}; detected from CVERS",
					currentComponent.getSpNumber());

			String patchLevel = currentCVersComponent.getPatchLevel();
			patchLevel = patchLevel != null ? patchLevel : "0";
			currentComponent.setPatchLevel(patchLevel);
			trc.debug(getClass(),
					"Component patch level is {0}; detected from CVERS",
					currentComponent.getPatchLevel());

			String release = currentCVersComponent.getRelease();
			release = release != null ? release : cdp.getRelease();
			currentComponent.setRelease(release);
			trc.debug(getClass(),
					"Component release is {0}; detected from CVERS",
					currentComponent.getRelease());

			currentComponent.setProvider(currentCVersComponent
					.getComponentProvider());
			trc.debug(getClass(),
					"Component provider is {0}; detected from CVERS",
					currentComponent.getProvider());

			/*
			 * 1) set parent component as the grouping SC from the repository
			 * 2) for DCs not set in the previous step, set parent component as
			 * the SC from CVERS unless it is ignorable 3) for DCs without SC
			 * data in CVERS, set parent component as the root DC parent
			 */
			String parentFinder = dcParentFinder.getGroupingSC(currentComponent
					.getName(), currentComponent.getVendor());
			// A grouping SC from the repository wins for both SCs and DCs. Only DCs fall through
			// to the next rules. If CVERS gives an SC name and vendor, that SC becomes the parent
			// unless it is listed as ignorable. The root DC parent is tried only when CVERS names
			// no SC. Example: a DC whose CVERS SC is in the ignore list gets no parent, and msg
			// 032 is logged.
			if (parentFinder != null) {
				currentComponent.setParentComponent(parentFinder);
			} else if (!isSoftwareComponent && parentFinder == null) {
				String currentComponentSCName = currentCVersComponent
						.getSCName();
				String currentComponentSCVendor = currentCVersComponent
						.getSCVendor();
				if (currentComponentSCName != null
						&& currentComponentSCVendor != null) {
					String fullSCName = Component
							.constructFullComponentName(currentComponentSCName,
									currentComponentSCVendor);
					// An ignored SC leaves the DC without a parent; the root DC parent finder is
					// not consulted in that case.
					if (ignorableSCs.get(fullSCName) == null) {
						currentComponent.setParentComponent(fullSCName);
					} else {
						String fullDCName = ManagedComponent
								.getFullComponentName(currentCVersComponent
										.getName(), currentCVersComponent
										.getVendor());
						String fullFakeSCName = ManagedComponent
								.getFullComponentName(currentComponentSCName,
										currentComponentSCVendor);
						log.info(getClass(), "msg.j630.compdetector.032",
								fullDCName, fullFakeSCName);
					}
				} else {
					String rootDCParent = rootDCParentFinder.getParentComponent(
							currentComponent
							.getName(),
							currentComponent.getVendor());
					if (rootDCParent != null) {
						log.info(getClass(),
								"msg.j630.compdetector.022", new String[] { rootDCParent, currentComponent.getName() });
						currentComponent.setParentComponent(rootDCParent);
					}
				}
			}

			if (currentComponent.getParentComponent() != null) {
				trc.debug(
						getClass(),
						"Component parent component is {0}; detected from CVERS",
						currentComponent.getParentComponent());
			} else {
				trc
						.debug(getClass(),
								"The component does not have a parent component");
			}

			currentComponent.setArchiveLocation(currentElement.getElement(
					SDUINFO_PATH_NAME).getContent());
			trc.debug(getClass(),
					"Component archive location is {0}; detected from SDUINFO",
					currentComponent.getArchiveLocation());
			// An SC seen for the first time is stored directly. If an earlier DC already created a
			// placeholder under this name, the real SC takes over the placeholder's subcomponent
			// list. A second real SC with the same full name aborts with msg 010.
			if (isSoftwareComponent) {
				Component hashmapComponent = (Component) softwareComponents
						.get(componentFullName);
				if (hashmapComponent == null) {
					trc.info(getClass(),
							"Component added to the components map");
					softwareComponents.put(componentFullName,
							currentComponent);
				} else {
					if (hashmapComponent.getType().equals(
							INVALID_COMPONENT_TYPE)) {
						currentComponent.setSubcomponents(hashmapComponent
								.getSubcomponents());
						softwareComponents.put(componentFullName,
								currentComponent);
						trc
								.info(getClass(),
										"Component subcomponents set and added in the components map");
					} else {
						throw new ComponentDetectorException("msg.j630.compdetector.010", componentFullName);
					}
				}
				// For SCs, the SPNumber node overrides the CVERS service level set above, and null
				// content becomes "0". The map holds this same object, so the change is visible
				// there.
				String spNumber = currentElement.getElement(
						SDUINFO_SP_NUMBER_NODE).getContent();
				currentComponent.setSpNumber(spNumber != null ? spNumber : "0");
				trc.debug(getClass(),
						"Component SP number is {0}; detected from SDUINFO",
						currentComponent.getSpNumber());
			} else /* development component */{
				currentComponent.setDependencies(determineDependencies(currentElement));
				// handle subcomponent
				String parentComponent = currentComponent
						.getParentComponent();
				// A DC with a parent is added to that parent's subcomponent list. If the parent
				// has not been seen yet, an INVALID placeholder is created first. It copies
				// location and provider from this first child and uses "0" and "Unknown" for the
				// rest, to be completed by a later SC element or from CVERS.
				if (parentComponent != null) {
					Component hashmapComponent = (Component) softwareComponents
							.get(parentComponent);
					if (hashmapComponent == null) {
						hashmapComponent = new Component();
						hashmapComponent.setType(INVALID_COMPONENT_TYPE);
						hashmapComponent
								.setName(Component
										.getNameFromFullName(parentComponent));
						hashmapComponent
								.setVendor(Component
										.getVendorFromFullName(parentComponent));
						hashmapComponent.setSpNumber("0");
						hashmapComponent.setLocation(currentComponent.getLocation());
						hashmapComponent.setProvider(currentComponent
								.getProvider());
						hashmapComponent.setArchiveLocation("Unknown");
						hashmapComponent.setVersion("0");
						trc
								.info(getClass(),
										"Fake parent component created in the software components map");
					}
					// The put stores a newly created placeholder; for an existing entry it writes
					// back the same object.
					hashmapComponent.getSubcomponents().add(currentComponent);
					softwareComponents
							.put(parentComponent, hashmapComponent);
					trc
							.info(getClass(),
									"Component added to its parent in software components map");
					parentComponents.put(currentComponent.getFullName(),
							parentComponent);
					// The child DC is only created and kept in developmentComponents here;
					// appendComponentsData attaches it to its SC.
					addDevelopmentComponent(currentComponent, hashmapComponent);
					trc
							.info(getClass(),
									"Component parent component info updated in the parents map");
				} else /* doesn't have parent - process later */{
					// A DC without a parent is treated as top level. It is stored in
					// softwareComponents under its own name and registered with the possessor at
					// once.
					softwareComponents.put(componentFullName, currentComponent);
					addToDevelopmentComponentMap(addDevelopmentComponent(
							componentsPossessor, currentComponent));
					trc
							.info(getClass(),
									"Component added in the software components map as standalone DC");
				}
			}

			// equals is called on the constant, so a null provider is reported too.
			if (!SAP_PROVIDER.equals(currentComponent.getProvider())) {
				log.info(getClass(), "msg.j630.compdetector.020", new String[] {
						currentComponent.getFullName(),
						currentComponent.getProvider() });
			}
		}

		// Placeholders are completed from CVERS first. readCMSCreatedComponents then skips them
		// because they are already in the map, and appendComponentsData registers the final
		// contents of the map.
		readMissingComponentsInfo(cvManager, softwareComponents);

		readCMSCreatedComponents(cvManager, softwareComponents);

		appendComponentsData(softwareComponents, parentComponents,
				componentsPossessor);
	}

	/**
	 * Adds each CVERS record of type SC whose name and vendor pair is not yet among the map's
	 * values, covering SCs absent from the SDU info. The found set includes standalone DCs and
	 * placeholders, so any entry sharing name and vendor with a CVERS SC blocks that SC.
	 */
	private void readCMSCreatedComponents(CVersManagerIF cvManager, Map softwareComponents) throws CVersAccessException {
		// prepare set of found components (to be accessed later).
		HashSet foundComponents = new HashSet();
		Iterator it = softwareComponents.values().iterator();
		while (it.hasNext()) {
			Component currentComponent = (Component) it.next();
			foundComponents.add(new StringPair(currentComponent.getName(), currentComponent.getVendor()));
		}
		
		// add all software components from CVERS that were not found so far
		ComponentElementIF[] allComponents = cvManager.readCVers();
		// A null result from readCVers is treated like an empty array, so nothing is added.
		int l = allComponents != null ? allComponents.length : 0;
		for (int i = 0; i < l; i++) {
			if ("SC".equals(allComponents[i].getComponentType())
					&& !foundComponents.contains(new StringPair(
							allComponents[i].getName(), allComponents[i]
									.getVendor()))) {
				Component currentComponent = new Component();
				currentComponent.setName(allComponents[i].getName());
				currentComponent.setVendor(allComponents[i].getVendor());
				String componentFullName = currentComponent.getFullName();
				trc.info(getClass(), "Found CMP component {0}; detected from CVERS", componentFullName);
				// These SCs take their location from CVERS, get no archive location and have no
				// subcomponents.
				currentComponent.setLocation(allComponents[i].getLocation());
				currentComponent.setType(determineType(true));
				trc.debug(getClass(), "CMP component type is {0}; detected from CVERS",
						currentComponent.getType());
				currentComponent.setVersion(allComponents[i].getCounter());
				trc.debug(getClass(), "CMP component version is {0}; detected from CVERS",
						currentComponent.getVersion());
				String spLevel = allComponents[i].getServiceLevel();
				spLevel = spLevel != null ? spLevel : "0";
				currentComponent.setSpNumber(spLevel);
				trc.debug(getClass(), "CMP component patch level is {0}; detected from CVERS",
						currentComponent.getSpNumber());
				String patchLevel = allComponents[i].getPatchLevel();
				patchLevel = patchLevel != null ? patchLevel : "0";
				currentComponent.setPatchLevel(patchLevel);
				trc.debug(getClass(), "CMP component patch level is {0}; detected from CVERS",
						currentComponent.getPatchLevel());
				String release = allComponents[i].getRelease();
				release = release != null ? release : cdp.getRelease();
				currentComponent.setRelease(release);
				trc.debug(getClass(), "CMP component release is {0}; detected from CVERS",
						currentComponent.getRelease());
				currentComponent.setProvider(allComponents[i].getComponentProvider());
				trc.info(getClass(), "CMP component added to the components map");
				// They are keyed by full name like SDU info entries, so appendComponentsData
				// registers them as ordinary SCs.
				softwareComponents.put(componentFullName, currentComponent);
				if (!SAP_PROVIDER.equals(currentComponent.getProvider())) {
					log.info(getClass(), "msg.j630.compdetector.020", new String[] {
							currentComponent.getFullName(), currentComponent.getProvider() });
				}
			}
		}
	}

	/**
	 * This method reads missing info from CVERS. SDUInfo may not contain all
	 * software components referred by the contained DCs, the problem is
	 * corrected here
	 * 
	 * @throws CVersAccessException
	 */
	private void readMissingComponentsInfo(CVersManagerIF cvManager,
			Map softwareComponents) throws CVersAccessException {
		// Only placeholders that actually hold subcomponents are looked up, as SC records with
		// NO_SUBSYS. The loop only changes fields of the values, not the map's structure, so
		// iterating while updating does not disturb the iterator.
		Iterator it = softwareComponents.values().iterator();
		Component currentComponent = null;
		ComponentElementIF currentCVersComponent = null;
		while (it.hasNext()) {
			currentComponent = (Component) it.next();
			if (currentComponent.getType().equals(INVALID_COMPONENT_TYPE)
					&& currentComponent.getSubcomponents() != null
					&& currentComponent.getSubcomponents().size() > 0) {
				trc
						.debug(
								getClass(),
								"Reading CVERS to find data for {0} which was not found in SDUINFO file but referred by contained DCs",
								currentComponent.getFullName());
				currentCVersComponent = cvManager.readCVers(currentComponent
						.getVendor(), currentComponent.getName(), "SC",
						"NO_SUBSYS");
				// When found, the type is taken from the CVERS record, which ends the placeholder
				// status. When not found, the component stays INVALID and is later registered
				// disabled with the default provider.
				if (currentCVersComponent != null) {
					trc.debug(getClass(),
							"The data needed have been found in CVERS for {0}",
							currentComponent.getFullName());
					currentComponent.setVersion(currentCVersComponent
							.getCounter());
					trc
							.debug(getClass(),
									"Component version is {0}; detected from CVERS",
									currentComponent.getVersion());

					String spLevel = currentCVersComponent.getServiceLevel();
					spLevel = spLevel != null ? spLevel : "0";
					currentComponent.setSpNumber(spLevel);
					trc
							.debug(getClass(),
									"Component support package level is {0}; detected from CVERS",
									currentComponent.getSpNumber());

					String patchLevel = currentCVersComponent.getPatchLevel();
					patchLevel = patchLevel != null ? patchLevel : "0";
					currentComponent.setPatchLevel(patchLevel);
					trc
							.debug(getClass(),
									"Component patch level is {0}; detected from CVERS",
									currentComponent.getPatchLevel());

					String release = currentCVersComponent.getRelease();
					release = release != null ? release : cdp.getRelease();
					currentComponent.setRelease(release);
					trc
							.debug(getClass(),
									"Component release is {0}; detected from CVERS",
									currentComponent.getRelease());

					currentComponent.setProvider(currentCVersComponent
							.getComponentProvider());
					currentComponent.setType("SC"
							.equals(currentCVersComponent.getComponentType()) ? "SC"
							: "DC");
				} else {
					trc
							.debug(getClass(),
									"The data needed have NOT been found in CVERS for {0}",
									currentComponent.getFullName());
				}
			}
		}
	}

	/**
	 * Builds a DC that is not registered with the possessor; it reaches the model only when
	 * appendComponentsData adds it to its SC. The current patch then gets patch level, SP level
	 * and the release as version, as in addDevelopmentComponent for standalone DCs.
	 */
	private DevelopmentComponent createChildDevelopmentComponent(Component cmpData) throws NotValidAttributeException {
		DevelopmentComponent dc = new DevelopmentComponent(cmpData.getName(), cmpData.getVendor(), cmpData.getRelease());
		dc.addDevCompPatch(cmpData.getVersion(), cmpData.getSpNumber(), cmpData.getLocation(), cmpData.getArchiveLocation());
		DevCompPatch patch = (DevCompPatch) dc.getCurrentDevCompPatch();
		patch.setPatchLevel(cmpData.getPatchLevel());
		patch.setVersion(cmpData.getRelease());
		patch.setSpLevel(cmpData.getSpNumber());
		return dc;
	}
	
	private String determineType(boolean isSoftwareComponent) {
		return isSoftwareComponent ? "SC" : "DC";
	}

	/**
	 * Each dependency sub-element yields a Component carrying only name and vendor, with no
	 * version data. Its full name is later used to look up the real DC. A Dependencies node
	 * without sub-elements gives an empty list.
	 */
	private ArrayList determineDependencies(XMLElementIF componentElement)
			throws XMLException {
		ArrayList dependencies = new ArrayList();
		Iterator it = componentElement.getElement(
				SDUINFO_DEPENDENCIES_NODE).getSubElements();
		while (it.hasNext()) {
			XMLElementIF currentDependency = (XMLElementIF) it.next();
			Component dependency = new Component();
			dependency.setName(currentDependency.getElement(
					SDUINFO_COMP_NAME_NODE).getContent());
			dependency.setVendor(currentDependency.getElement(
					SDUINFO_COMP_VENDOR_NODE).getContent());
			dependencies.add(dependency);
			trc.debug(getClass(), "Added dependecy on {0}", dependency
					.getFullName());
		}
		return dependencies;
	}

	/**
	 * Registers every SC and placeholder with the possessor, attaches their child DCs and collects
	 * the resulting objects in installedComponents by full name. Standalone DCs join the same map
	 * through their objects in developmentComponents, and addDependencies then links the top-level
	 * objects.
	 */
	private void appendComponentsData(HashMap softwareComponents,
			HashMap parentComponents,
			SDTSoftwareComponentPossessorIF componentsPossessor)
			throws NotValidAttributeException {
		HashMap installedComponents = new HashMap();
		Iterator it = softwareComponents.values().iterator();
		SoftwareComponentIF installedComponent = null;
		while (it.hasNext()) {
			Component currentComponent = (Component) it.next();

			if (currentComponent.getType().equals("SC")
					|| currentComponent.getType().equals(
							INVALID_COMPONENT_TYPE)) {
				String provider = currentComponent.getProvider();
				// A placeholder that still has no provider after the CVERS pass is logged with msg
				// 023 and given SAP_PROVIDER. Real SCs keep their provider even when it is null.
				if (provider == null
						&& currentComponent.getType().equals(
								INVALID_COMPONENT_TYPE)) {
					log.info(getClass(), "msg.j630.compdetector.023",
							new Object[] { currentComponent.getFullName(),
									currentComponent.getType(), SAP_PROVIDER });
					provider = SAP_PROVIDER;
				}
				installedComponent = componentsPossessor
						.addSoftwareComponent(currentComponent.getName(),
								currentComponent.getVendor(), currentComponent
										.getRelease(), currentComponent
										.getVersion(), currentComponent
										.getSpNumber(), currentComponent
										.getLocation(), currentComponent
										.getArchiveLocation(), provider);

				// Patch level, SP level and release are applied to the support package the
				// possessor created for this SC.
				SupportPackage supportPackage = (SupportPackage) installedComponent
						.getCurrentSupportPackage();
				supportPackage
						.setPatchLevel(currentComponent.getPatchLevel());
				supportPackage.setSpLevel(currentComponent.getSpNumber());
				supportPackage.setVersion(currentComponent.getRelease());
				
				// Placeholders that CVERS could not complete are registered as disabled.
				installedComponent.setDisabled(currentComponent.getType().equals(
						INVALID_COMPONENT_TYPE));
				
				trc
						.debug(
								getClass(),
								"Adding top-level component: {0} to the installedComponents set; component type is {1}",
								currentComponent.getFullName(),
								"SC");
				installedComponents.put(currentComponent.getFullName(),
						installedComponent);

				ArrayList subComponents = currentComponent
						.getSubcomponents();
				// For each child DC, the DC-level dependency is recorded and then lifted to the
				// SC. If the target DC belongs to another SC, that SC is appended to this SC's
				// dependency list unless an entry with the same full name is already there.
				// Example: DC a in SC X depends on DC b in SC Y, so X gains a dependency on Y; if
				// b is also in X, nothing is added. A parent name missing from softwareComponents
				// only logs msg 011.
				for (int i = 0; i < subComponents.size(); i++) {
					Component subComponent = (Component) subComponents.get(i);
					installedComponent.addDevelopmentComponent(
							(DevelopmentComponent) developmentComponents.get(subComponent.getFullName()));
					ArrayList dependencies = subComponent.getDependencies();
					for (int j = 0; j < dependencies.size(); j++) {
						Component dependency = (Component) dependencies.get(j);
						String fullDependencyName = dependency.getFullName();
						addDevComponentDependency(subComponent.getFullName(),
								fullDependencyName);
						String fullDependencyParentName = (String) parentComponents
								.get(fullDependencyName);
						if (fullDependencyParentName != null
								&& !currentComponent.getFullName().equals(
										fullDependencyParentName)) {
							Component parentComponent = (Component) softwareComponents
									.get(fullDependencyParentName);
							if (parentComponent != null) {
								ArrayList currentDependencies = currentComponent
										.getDependencies();
								boolean found = false;
								for (int k = 0; k < currentDependencies.size(); k++) {
									Component currentDependency = (Component) currentDependencies
											.get(k);
									if (Component
											.constructFullComponentName(
													currentDependency.getName(),
													currentDependency.getVendor())
											.equals(
													fullDependencyParentName)) {
										found = true;
									}
								}
								if (!found) {
									currentDependencies.add(parentComponent);
									trc
											.debug(
													getClass(),
													"Added dependency of component {0} on component {1}.",
													currentComponent
															.getFullName(),
													fullDependencyParentName);
								}
							} else {
								log.warning(getClass(),
										"msg.j630.compdetector.011",
										currentComponent.getFullName(),
										fullDependencyParentName);
							}
						}
					}
				}
			}
			// Type DC here means a DC that had no parent; its model object already exists in
			// developmentComponents from the main pass.
			if (currentComponent.getType().equals("DC")) {
				trc
						.debug(
								getClass(),
								"Adding top-level component: {0} to the installedComponents set; component type is {1}",
								currentComponent.getFullName(),
								"DC");
				installedComponents.put(currentComponent.getFullName(),
						developmentComponents.get(currentComponent.getFullName()));
			}
		}
		
		addDependencies(installedComponents, softwareComponents);
	}

	/**
	 * Creates the child DC without registering it with the possessor and stores it under its full
	 * name and any aliases.
	 */
	private void addDevelopmentComponent(Component currentComponent,
			Component hashmapComponent) throws NotValidAttributeException {
		// information is not complete, so inititalize the
		// development component and append complete information later
		// when appending other data
		DevelopmentComponent devComp = createChildDevelopmentComponent(currentComponent);
		addToDevelopmentComponentMap(devComp);
	}

	/**
	 * Stores the DC under its own full name and, when that name is a key of
	 * getComponentNameMapping, also under each alias. Example: a DC whose full name is
	 * sap.com/sapxmltoolkit is also stored under sap.com/com.inqmy.lib.xml and
	 * com.sap/com.inqmy.lib.xml, so dependencies recorded under those names find it.
	 */
	private void addToDevelopmentComponentMap(DevelopmentComponent devComp) {
		String name = devComp.getFullComponentName();
		developmentComponents.put(name, devComp);
		trc.debug(getClass(), "Development component with name \"{0}\" "
						+ "and value \"{1}\" added to the devComp Map",
				name, devComp.toString());
		if (getComponentNameMapping().containsKey(name)) {
			List names = (List) getComponentNameMapping().get(name);
			for (int i = 0; i < names.size(); i++) {
				developmentComponents.put(names.get(i), devComp);
			}
		}
	}

	/**
	 * Registers a standalone DC with the possessor and copies patch level, release and SP level
	 * onto its current patch.
	 */
	private DevelopmentComponent addDevelopmentComponent(
			SDTSoftwareComponentPossessorIF componentsPossessor,
			Component devCompData) throws NotValidAttributeException {
		// information is not complete, so inititalize the
		// development component and append complete information later
		// when appending other data
		DevelopmentComponent devComp = componentsPossessor
				.addDevelopmentComponent(devCompData.getName(), devCompData
						.getVendor(), devCompData.getRelease(), devCompData
						.getVersion(), devCompData.getSpNumber(), devCompData
						.getLocation(), devCompData.getArchiveLocation(),
						devCompData.getProvider());
		DevCompPatch patch = (DevCompPatch) devComp
				.getCurrentDevCompPatch();
		patch.setPatchLevel(devCompData.getPatchLevel());
		patch.setVersion(devCompData.getRelease());
		patch.setSpLevel(devCompData.getSpNumber());
		return devComp;
	}

	/**
	 * Both names must already be keys of developmentComponents, which SDT.check receives as
	 * conditions before the cast. That holds only for DCs seen in the SDU info or reached through
	 * an alias.
	 */
	private void addDevComponentDependency(String sourceComponent,
			String targetComponent) {
		SDT.check(developmentComponents.get(sourceComponent) != null,
				"developmentComponents.get(sourceComponent) != null");
		SDT.check(developmentComponents.get(targetComponent) != null,
				"developmentComponents.get(targetComponent) != null");
		((DevelopmentComponent) developmentComponents.get(sourceComponent))
				.addDependency((DevelopmentComponent) developmentComponents
						.get(targetComponent));
	}
	
	/**
	 * Every key of installedComponents must also be a key of components. For an SC, each
	 * dependency must resolve to an installed SoftwareComponentIF; since instanceof is false for
	 * null, an unresolved name fails that check. For a DC, an unresolved dependency is skipped,
	 * and a resolved one must be a DevelopmentComponent.
	 */
	private void addDependencies(Map installedComponents, Map components)
	{
		Iterator iter = installedComponents.keySet().iterator();
		Component component = null;
		ManagedComponentIF dependency = null;
		while (iter.hasNext())
		{
			String name = (String) iter.next();
			ManagedComponentIF installedComponent = 
				(ManagedComponentIF)installedComponents.get(name);
			trc.debug(getClass(),
					"Adding top-level component: {0} dependencies",
					installedComponent.getFullComponentName());
			SDT.check(components.get(name) != null,
					"components.get(name) != null");
			component = (Component)components.get(name);
			ArrayList dependencies = component.getDependencies();
			if (dependencies != null && dependencies.size() > 0)
			{
				Iterator iterator = dependencies.iterator();
				while (iterator.hasNext())
				{
					Component dependencyComponent = (Component)iterator.next();
					trc.debug(getClass(), "Dependency member: {0}",					
								dependencyComponent.getFullName());
					dependency = 
						(ManagedComponentIF)installedComponents
							.get(dependencyComponent.getFullName());
					trc.debug(getClass(), 
							"Dependency member found in installedComponents set: {0}",					
								Boolean.toString(dependency != null));
					if (installedComponent instanceof SoftwareComponentIF)
					{
						SDT.check(dependency instanceof SoftwareComponentIF,
								"dependency  instanceof SoftwareComponentIF");
						((SoftwareComponentIF)installedComponent)
							.addDependency((SoftwareComponent)dependency);
					}
					else if (dependency == null)
					{
						continue;
					}
					else
					{
						SDT.check(dependency instanceof DevelopmentComponent,
								"dependency instanceof DevelopmentComponent");
						((DevelopmentComponentIF)installedComponent)
							.addDependency((DevelopmentComponent)dependency);
					}
				}
			}
		}
	}

	/**
	 * Built once and then cached. The only entry maps sap.com/sapxmltoolkit to two alias names.
	 */
	private HashMap getComponentNameMapping() {
		if (componentNameMapping == null) {
			componentNameMapping = new HashMap();
			ArrayList list = new ArrayList();
			list.add("sap.com/com.inqmy.lib.xml");
			list.add("com.sap/com.inqmy.lib.xml");
			componentNameMapping.put("sap.com/sapxmltoolkit", list);
		}
		return componentNameMapping;
	}

	/**
	 * Parses the whole SDU info file and returns its root element.
	 */
	private XMLElementIF getSdus(String xmlFile) throws XMLException {
		return (XMLAdmin.createXMLElement(xmlFile));
	}

	/**
	 * @return true if status with identifier statusID equals "executed" otherwise false
	 */
	private boolean wasExecuted(String statusID) {
		// Without an execution status object, every step counts as not executed and runs on each
		// call.
		ExecutionStatusIF executionStatus = cdp.getExecutionStatus();
		return (executionStatus != null) ? executionStatus.wasExecuted(statusID) : false;
	}
	
	/**
	 * set state with identifier statusID to "executed"
	 */
	private void setToExecuted(String statusID) {
		ExecutionStatusIF executionStatus = cdp.getExecutionStatus();
		// Does nothing when no execution status is configured, so progress is then not remembered.
		if (executionStatus != null) {
			executionStatus.setToExecuted(statusID);
		}
	}

	/**
	 * This method creates an SDM Process abstraction class for the configured release.
	 * @return SDMProcess abstraction
	 */
	private SDMProcessCallIF createSDMProcessCall() {
		// The factory is chosen by the configured release. The process call shares this detector's
		// logger and log id.
		SDMProcessFactoryIF sdmProcFactory = J2eeFactoryManager.getSDMProcessFactory(cdp.getRelease());
		SDMProcessCallIF sdmProcess = sdmProcFactory.createSDMProcessCall(cdp.getSdmProperties());
		sdmProcess.setLogger(this.getLogger());
		sdmProcess.setLogId(this.getLogId());
		return sdmProcess;
	}

	/**
	 * Create file name of xml file with sdu information collected by SDM Process.
	 * @return absolute path to file with sdu info.
	 */
	private String createSduInfoFileName() {
		// The absolute path is passed to getSduInfo as the export target and later parsed by
		// getSdus.
		return new File(cdp.getSdmProperties().getJumpWorkDir(), SDU_FILE_NAME).getAbsolutePath();
	}

	/**
	 * Not supported by this detector: every call throws UnsupportedOperationException.
	 */
	public void login(String user, String password)
			throws ConnectionException, AuthenticationException,
			ComponentDetectorException {
		throw new UnsupportedOperationException();
	}
}
