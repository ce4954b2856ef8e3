package com.sap.sdt.j710.sysinfo;

import com.sap.sdt.j2ee.J2eeVariableNamesIF;
import com.sap.sdt.j2ee.model.ComputerSystemIF;
import com.sap.sdt.j2ee.model.IgsComponentIF;
import com.sap.sdt.j2ee.model.IgsIF;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.KernelComponentIF;
import com.sap.sdt.j2ee.model.KernelIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.tools.igs.IgsRetriever;
import com.sap.sdt.j2ee.tools.igs.IgsVersion;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponent;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentException;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentIF;
import com.sap.sdt.j2ee.tools.kernel.CompositeKernelVersion;
import com.sap.sdt.j2ee.tools.kernel.KernelVersion;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponent;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentException;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerException;
import com.sap.sdt.j2ee.tools.sysinfo.KernelDetectionProperties;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.sysinfo.InfoRetrieverException;
import com.sap.sdt.tools.sysinfo.InfoRetrieverFactory;
import com.sap.sdt.tools.sysinfo.InfoTraceIF;
import com.sap.sdt.tools.sysinfo.ProfileDataRetriever;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.PhaseLoggingEnabledIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.ucp.model.SystemPropertiesIF;
import com.sap.sdt.util.comp.CompException;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.NoSuchOsNameException;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.string.ShellStringTokenizer;
import com.sap.sdt.util.value.StringArray;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Finds the kernel executable directories of the standard system and registers kernel and IGS
 * patches in the J2EE data model. The determineMultiple methods call log directly, so setLogger
 * must be called before them.
 */
class ExeDirLocator implements J2eeVariableNamesIF, InfoTraceIF,
		MsgIdConstants, PhaseLoggingEnabledIF {

	/** version control id of this file */
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/sysinfo/ExeDirLocator.java#1 $";

	/** Name of the sapcpe program */
	private static final String SAPCPE_PROGRAM_NAME = "sapcpe";

	/** the name of the sappfpar executable that we use for trivial checks */
	private static final String SAPPFPAR_PROGRAM_NAME = "sappfpar";

	/** Prefix of "Start_Program_nn" keys used in a start profile */
	private static final String START_PROGRAM_PREFIX = "Start_Program_";

	/** Keys used to find executable directory in an instance profile */
	private static final String KEY_DIR_CT_RUN = "DIR_CT_RUN";
	private static final String KEY_DIR_EXECUTABLE = "DIR_EXECUTABLE";

	/**
	 * Names of the UC/NUC subdirectories relative to the SAP/SID directory:
	 * "UC" and "NUC", but all lower case
	 */
	private static final String UNICODE_DIR = "uc";
	private static final String NONUNICODE_DIR = "nuc";
	
	/** name of the IGS directory */
	private static final String CI_IGS_DIRECTORY = "igs";
	/** name of the bin subdirectory */
	private static final String CI_IGS_BINDIRECTORY = "bin";

	/** Holds the instance of the J2EE data model tree */
	private J2EEDataModelIF j2eeDataModel;

	/** logger */
	private LoggerIF log;

	/** log id */
	private String logId;

	/**
	 * @param j2eeModel
	 *            the J2EE data model
	 */
	public ExeDirLocator(J2EEDataModelIF j2eeModel) {
		this.j2eeDataModel = j2eeModel;
	}

	/**
	 * Determines the executable directory containing sappfpar, thereby checks
	 * whether we have the right UC/NUC kernel.
	 * 
	 * @param systemProps
	 * @return the directory containing sappfpar
	 * @throws InfoControllerException
	 */
	public SdtFile determineExeDir(SystemPropertiesIF systemProps)
			throws InfoControllerException {
		J2EEEngineClusterIF clusterElement = this.j2eeDataModel
				.getRootJ2EEElement().getStandardSystem();
		String sidDir = clusterElement.getSapSIDDirectoryAsString();

		ComputerSystemIF instanceHost = clusterElement.getCentralInstance()
				.getJ2EEEngineInstanceHost();

		// Only the value "yes" (any case) selects the UC directory. Every other value selects NUC.
		String unicode = instanceHost.getOpSysUnicode().equalsIgnoreCase("yes") ? "UC"
				: "NUC";
		// platform identification used in the directory path
		String platform = instanceHost.getOpSysType() + instanceHost.getOpSysFamily();

		String exeExt = systemProps.getXex();

		// Searched in this order, and the first directory that holds sappfpar wins. For example, a
		// Unicode host with extension ".exe" first checks
		// "<sidDir>/SYS/exe/UC/<type><family>/sappfpar.exe", then runU, then run.
		String[] dirs = {
				sidDir + "/SYS/exe/" + unicode + "/" + platform,
				sidDir + "/SYS/exe/runU",
				sidDir + "/SYS/exe/run"
		};

		for (int i = 0; i < dirs.length; i++) {
			SdtFile dir = new SdtFile(dirs[i]);
			SdtFile f = new SdtFile(dir, SAPPFPAR_PROGRAM_NAME + exeExt);
			trc.debug(getClass(), "Checking existence of {0} ...", f
					.getNativePath());
			if (f.exists()) {
				trc.debug(getClass(), "Found {0}", f.getNativePath());
				// Returns the directory, not the sappfpar file. determineCtRunDir expects this
				// directory.
				return dir;
			}
		}
		// message: No sappfpar in path:
		throw new InfoControllerException("msg.j2ee.tools.sysInfo.0055",
				SAPPFPAR_PROGRAM_NAME + exeExt);
	}

	/**
	 * Getter for the field log
	 * 
	 * @return the log
	 */
	public LoggerIF getLogger() {
		return this.log;
	}

	/**
	 * Setter for the field log
	 * 
	 * @param logger
	 */
	public void setLogger(LoggerIF logger) {
		this.log = logger;
	}

	/**
	 * Determines the DIR_CT_RUN (or DIR_EXECUTABLE) directory.
	 * 
	 * @param exeDir
	 *            the sappfpar directory
	 * @return ctRunDir - SdtFile
	 * @throws InfoRetrieverException
	 * @throws InfoControllerException
	 */
	public SdtFile determineCtRunDir(SdtFile exeDir)
			throws InfoRetrieverException, InfoControllerException {

		trc.entering(getClass(), "determineCtRunDir()", new Object[] { exeDir
				.getNativePath() });

		J2EEEngineClusterIF clusterElement = this.j2eeDataModel
				.getRootJ2EEElement().getStandardSystem();
		String startScsProfile = clusterElement.getCentralServicesInstance()
				.getStartProfilePathAsString();

		// exeDir should be the directory returned by determineExeDir. The retriever is given its
		// absolute path.
		ProfileDataRetriever startPfl = InfoRetrieverFactory
				.createProfileDataRetriever(startScsProfile, exeDir
						.getAbsolutePath());

		boolean callsSapcpe = false;

		/* Check Start_Program_xx entries for sapcpe call */
		NumberFormat format = NumberFormat.getIntegerInstance();
		// Two digits with no grouping, so 0 becomes "00" and 7 becomes "07". This matches the key
		// form "Start_Program_07".
		format.setMinimumIntegerDigits(2);
		format.setGroupingUsed(false);

		// Only Start_Program_00 to Start_Program_09 are checked. Numbers from 10 upward are never
		// looked at.
		for (int i = 0; i < 10; i++) {
			String key = START_PROGRAM_PREFIX + format.format(i);
			String startProgramLine = startPfl.getValueForExpression(key);

			if (startProgramLine == null) {
				trc.debug(getClass(), "Profile {0} has no entry {1}",
						new Object[] { startScsProfile, key });
				// A missing number does not end the scan, so gaps between entries are allowed.
				continue; // --- next entry,
			}

			trc.debug(getClass(), "{0}: {1}={2}", new Object[] {
					startScsProfile, key, startProgramLine });

			String[] words = null;
			try {
				// If tokenizing fails, the error is only traced and the entry is skipped through
				// the null check below.
				words = ShellStringTokenizer.getWords(startProgramLine);
			} catch (FileIOException e) {
				trc.error(getClass(), e);
			}

			// The program is taken from the second word of the entry. Entries with fewer than two
			// words, or an empty second word, cannot name a program.
			if (words == null || words.length < 2 || words[1] == null
					|| words[1].length() == 0) {
				continue; // --- entry is useless, next
			}

			// Only the file name of the program path is compared, ignoring case. Its directory
			// does not matter.
			String programName = new SdtFile(words[1]).getNameOnly();

			if (programName.equalsIgnoreCase(SAPCPE_PROGRAM_NAME)) {
				trc
						.info(
								getClass(),
								"Entry {0} in start profile {1} calls sapcpe",
								key, startScsProfile);
				callsSapcpe = true;
				// The first entry that calls sapcpe decides the result. Later entries are not
				// read.
				break; // --- for(i)
			}
		}

		/* Get DIR_CT_RUN or DIR_EXECUTABLE, accordingly */
		String dirKey = callsSapcpe ? KEY_DIR_CT_RUN : KEY_DIR_EXECUTABLE;
		String scsProfile = clusterElement.getCentralServicesInstance()
				.getInstanceProfilePathAsString();

		ProfileDataRetriever scsPfl = InfoRetrieverFactory
				.createProfileDataRetriever(scsProfile, exeDir
						.getAbsolutePath());
		String dirValue = scsPfl.getValueForExpression(dirKey);

		trc.debug(getClass(), "{0}: {1}={2}", new Object[] { scsProfile,
				dirKey, dirValue });

		// The key may point anywhere. The result is accepted only if it exists and is a directory;
		// otherwise message 0056 is thrown.
		SdtFile ctRunDir = new SdtFile(dirValue);
		if (!ctRunDir.exists() || !ctRunDir.isDirectory()) {
			// message: Path {0} does not exist or is not a directory.
			throw new InfoControllerException("msg.j2ee.tools.sysInfo.0056",
					ctRunDir.getNativePath());
		}

		trc.exiting(getClass());

		return ctRunDir;
	}

	/**
	 * Determines multiple kernels; needed if multiple kernel patch levels are
	 * installed
	 * 
	 * @param pathToSysDir
	 * @param standardSystem
	 * @param jumpModel
	 * @param props
	 * @throws InfoControllerException
	 */
	public void determineMultipleKernels(SdtFile pathToSysDir,
			J2EEEngineClusterIF standardSystem, JumpDataModelIF jumpModel,
			KernelDetectionProperties props) throws InfoControllerException {
		DetectKernelComponentIF kernelDetector;
		try {
			kernelDetector = new DetectKernelComponent(jumpModel,
					this.j2eeDataModel, props.getJumpFileSystem(), props
							.getInfoProvider(), props.getConfigFile(), props
							.getKernelPatterns(), getLogId(), getLogger(), trc);
		} catch (DetectKernelComponentException e) {
			throw new InfoControllerException("msg.j710.sysinfo.005", null, e);
		}

		File exeDir = new File(pathToSysDir, "exe");
		// pathToSysDir may be either the SYS directory or its parent. The fallback is not checked
		// for existence; missing uc/nuc subdirectories are skipped in the loop below.
		if (!exeDir.exists()) {
			exeDir = new File(pathToSysDir, "SYS/exe");
		}
		log.info(getClass(), "msg.j710.sysinfo.004", exeDir.getAbsolutePath());

		// a helper list for collecting all kernel patches:
		// "patch" here is the general term as we see it, not like "DevComp
		// patch"
		List kernelPatches = new ArrayList();

		/** if CI kernel is unicode or non-unicode detection is on, an entry will be added. */
		SdtFile ciKernelDir = DetectKernelComponent.calculateTargetDir(
				standardSystem.getCentralInstance()
						.getExecutableDirectory(), standardSystem
						.getCentralInstance().getCtRunDirectory(), trc);

		log.info(getClass(), "msg.j710.sysinfo.011", ciKernelDir
				.getNativePath());

		// The CI kernel must be detectable. Failure here aborts the whole detection with message
		// 006.
		NonDeployableDevCompPatchIF ciKernelPatch;
		try {
			ciKernelPatch = kernelDetector
					.detectKernelComponentFromExeDirectory(ciKernelDir, null);
		} catch (DetectKernelComponentException e) {
			throw new InfoControllerException("msg.j710.sysinfo.006",
					new String[] { ciKernelDir.getNativePath() }, e);
		}

		KernelIF ciKernel = (KernelIF) ciKernelPatch.getPatchedDevComp();
		ciKernel.setIsCentralInstance(true);
		KernelVersion ciKernelVersion = (KernelVersion) ciKernelPatch
				.getPatchVersion();
		
		// The CI kernel must match the OS and database recorded in the jump model. A mismatch is
		// reported with the same message as a failed detection.
		try {
			DBCode dbCodeFromDataModel = jumpModel.getRootJumpElement().getDBCode();
			OSTribe osTribeFromDataModel = OSTribe.get(jumpModel.getRootJumpElement().getOSInfo().getOsName());

			String instanceName = standardSystem.getCentralInstance().getInstanceName();
			kernelDetector.crossCheckOSAndDB(ciKernelVersion, osTribeFromDataModel, dbCodeFromDataModel,
					instanceName, ciKernelDir.getNativePath());
		} catch (NoSuchOsTribeException e) {
			throw new InfoControllerException("msg.j710.sysinfo.027", e);
		} catch (NoSuchOsNameException e) {
			throw new InfoControllerException("msg.j710.sysinfo.026", e);
		} catch (DetectKernelComponentException e) {
			// the CI kernel does not match the OS or database of the data model
			throw new InfoControllerException("msg.j710.sysinfo.006",
					new String[] { ciKernelDir.getNativePath() }, e);
		}
		// A non-Unicode CI kernel is left out of the support package unless non-Unicode detection
		// is on. Its version is still used as the base for created patches, and its directory is
		// still skipped in the scan below.
		if (ciKernelVersion.isUnicode() || props.isDetectNonUnicode()) {
			kernelPatches.add(ciKernelPatch);
		}

		// kernels for SCS instance, if different from that of CI instance

		SdtFile scsKernelDir = null;

		String ciHost = standardSystem.getCentralInstance()
				.getJ2EEEngineInstanceHost().getHostName();
		String scsHost = standardSystem.getCentralServicesInstance()
				.getBCCentralServicesInstanceHost().getHostName();
		trc.debug(getClass(), "CI host = {0}, SCS host = {1}", ciHost, scsHost);
		// The SCS kernel is inspected only when both host names are equal, ignoring case. For a
		// remote SCS, scsKernelDir stays null and excludes nothing in the scan.
		if (ciHost.equalsIgnoreCase(scsHost)) {
			// the SCS is local
			trc.info(getClass(), "SCS is local.");

			scsKernelDir = DetectKernelComponent.calculateTargetDir(
					standardSystem.getCentralServicesInstance()
							.getExecutableDirectory(), standardSystem
							.getCentralServicesInstance()
							.getCtRunDirectory(), trc);
			log.info(getClass(), "msg.j710.sysinfo.012", scsKernelDir
					.getNativePath());
			// The SCS kernel is registered only if its directory differs from the CI target
			// directory, so one directory never yields two patches. This SCS patch is added
			// regardless of Unicode.
			if (!isSamePath(scsKernelDir.getPath(), ciKernel.getTargetDir()
					.getPath())) {
				NonDeployableDevCompPatchIF scsKernelPatch;
				try {
					scsKernelPatch = kernelDetector
							.detectKernelComponentFromExeDirectory(
									scsKernelDir, null);
				} catch (DetectKernelComponentException e) {
					throw new InfoControllerException("msg.j710.sysinfo.007",
							new String[] { scsKernelDir.getNativePath() }, e);
				}
				kernelPatches.add(scsKernelPatch);
				KernelIF scsKernel = (KernelIF) scsKernelPatch
						.getPatchedDevComp();
				scsKernel.setIsCentralInstance(true);
			}
		}

		StringArray ucNucArray = new StringArray();
		ucNucArray.add(UNICODE_DIR);
		// The uc directory is always scanned. The nuc directory is scanned only when non-Unicode
		// detection is on.
		if (props.isDetectNonUnicode()) {
			ucNucArray.add(NONUNICODE_DIR);
		}

		for (int i = 0; i < ucNucArray.size(); i++) {
			SdtFile ucNucDir = new SdtFile(exeDir, ucNucArray.get(i));

			if (!ucNucDir.exists() || !ucNucDir.isDirectory()) {
				continue; // --- for(i)
			}

			trc.info(getClass(), "Looking for Kernel under directory {0}",
					ucNucDir.getNativePath());
			File[] exeSubdirs = ucNucDir.listFiles();
			// listFiles returns null when the directory cannot be read. That case is treated as an
			// empty directory.
			int exeSubdirsLength = (exeSubdirs == null) ? 0 : exeSubdirs.length;
			for (int j = 0; j < exeSubdirsLength; j++) {

				// no double registrations: CI and SCS instances are handled
				// above
				if (isSamePath(exeSubdirs[j].getPath(), ciKernel.getTargetDir()
						.getPath())
						|| (scsKernelDir != null && isSamePath(exeSubdirs[j]
								.getPath(), scsKernelDir.getPath()))) {
					continue; // --- same as CI, or same as SCS directory
				}

				// Only subdirectories containing sapstart or sapstart.exe count as kernels.
				if (!containsKernel(exeSubdirs[j])) {
					continue; // --- does not contain kernel executables.
				}

				boolean isUnicode;
				OSName osName;
				OSTribe osTribe;
				NonDeployableDevCompPatchIF kernelPatch = null;
				try {
					// The subdirectory name must parse as an OS name. Otherwise the directory is
					// only logged and skipped. The Unicode flag comes from the parent directory
					// (uc or nuc), not from the executables.
					osName = OSName.parseOSName(exeSubdirs[j].getName());
					isUnicode = ucNucArray.get(i).equals(UNICODE_DIR);
					osTribe = OSTribe.get(osName);
				} catch (CompException e) {
					InfoControllerException ice = new InfoControllerException(
							"msg.j710.sysinfo.009", new String[] { exeSubdirs[j]
									.getAbsolutePath() }, e);
					log.warning(getClass(), ice.getMessage());
					// ...alas logged only, and nothing else.
					continue; // --- for(j)
				}
				try {
					/* this call looks for a perhaps existing DevComp in the Data Model */
					kernelPatch = kernelDetector
							.detectKernelComponentFromExeDirectory(new SdtFile(
									exeSubdirs[j]), osTribe);

				} catch (DetectKernelComponentException e) {
					/* not found: create a new one */
					trc.error(getClass(), e);
					log.warning(getClass(), e.getMessage());

					// The created patch copies the CI kernel version but takes this subdirectory's
					// OS tribe and Unicode flag.
					CompositeKernelVersion compositeKernelVersion = new CompositeKernelVersion(
							new KernelVersion(ciKernelVersion, osTribe,
									isUnicode), null);
					try {
						kernelPatch = kernelDetector.createKernelPatch(
								compositeKernelVersion, null, null);
					} catch (DetectKernelComponentException ex) {
						throw new InfoControllerException(
								"msg.j710.sysinfo.008", null, ex);
					}
					KernelIF kernel = (KernelIF) kernelPatch.getPatchedDevComp();
					// A newly created patch has no directory of its own, so it is bound to the
					// scanned subdirectory.
					kernel.setTargetDir(new SdtFile(exeSubdirs[j]));

					log.info(getClass(), "msg.j710.sysinfo.003", new Object[] {
							kernel.getName(), exeSubdirs[j].getAbsolutePath(),
							kernelPatch.getCounter() });
				}
				kernelPatches.add(kernelPatch);
			}
		}

		// create the kernel SP
		NonDeployableSupportPackageIF kernelSP;
		try {
			// The order of patches is: CI, SCS, then uc subdirectories, then nuc subdirectories.
			// The resulting component is set on the standard system.
			kernelSP = kernelDetector
					.createKernelSupportPackage(
							(NonDeployableDevCompPatchIF[]) 
							kernelPatches.toArray(new NonDeployableDevCompPatchIF[0]),
							null);
		} catch (DetectKernelComponentException e) {
			throw new InfoControllerException("msg.j710.sysinfo.010", null, e);
		}

		// attach it to the standard system
		KernelComponentIF kernelComponent = (KernelComponentIF) kernelSP
				.getSoftwareComponent();
		standardSystem.setKernelComponent(kernelComponent);
	}

	/**
	 * Determines multiple IGSs; needed if multiple IGS patch levels are
	 * installed
	 * 
	 * @param pathToSysDir
	 * @param standardSystem
	 * @param jumpModel
	 * @param props
	 * @throws InfoControllerException
	 */
	public void determineMultipleIgs(SdtFile pathToSysDir,
			J2EEEngineClusterIF standardSystem, JumpDataModelIF jumpModel,
			KernelDetectionProperties props) throws InfoControllerException {
		OSTribe osTribeCI = null;
		DetectIgsComponentIF igsDetector;
		try {
			// The OS tribe is taken from the jump model's OS family. It is used for both the CI
			// and SCS IGS detection.
			osTribeCI = OSTribe.get(jumpModel.getRootJumpElement()
					.getOsInfoElement().getOsFamily());
			igsDetector = null;
		} catch (NoSuchOsTribeException e) {
			throw new InfoControllerException("msg.comp.E004", new String[] { jumpModel
					.getRootJumpElement().getOsInfoElement().getOsFamily()
					.toString() }, e);
		}
		try {
	
			igsDetector = new DetectIgsComponent(jumpModel,
					this.j2eeDataModel, props.getJumpFileSystem(), props
							.getInfoProvider(), props.getConfigFile(),
					getLogId(), getLogger(), trc);
		} catch (DetectIgsComponentException e) {
			throw new InfoControllerException("msg.j710.sysinfo.015", null, e);
		}

		File sysExeDir = new File(pathToSysDir, "exe");
		if (!sysExeDir.exists()) {
			sysExeDir = new File(pathToSysDir, "SYS/exe");
		}
		log.info(getClass(), "msg.j710.sysinfo.016", sysExeDir
				.getAbsolutePath());

		// a helper list for collecting all Igs patches:
		// "patch" here is the general term as we see it, not like "DevComp
		// patch"
		List igsPatches = new ArrayList();

		NonDeployableDevCompPatchIF ciIgsPatch = null;
		NonDeployableDevCompPatchIF igsIgsPatch = null;
		IgsVersion ciIgsVersion = null;

		NonDeployableDevCompPatchIF scsIgsPatch = null;
		NonDeployableDevCompPatchIF anotherIgsPatch = null;

		// test if a new style igswd exist

		SdtFile igsDir = new SdtFile(standardSystem.getCentralInstance()
				.getRootDirectory(), File.separator + CI_IGS_DIRECTORY
				+ File.separator + CI_IGS_BINDIRECTORY);

		// The newer layout keeps IGS under <CI root>/igs/bin. If it is detected there, the whole
		// older search below is skipped.
		if (igsDir.exists() && igsDir.isDirectory()) {
			// try a detection
			try {
				igsIgsPatch = igsDetector
						.detectIgsComponentFromExeDirectory(igsDir, osTribeCI);
				igsPatches.add(igsIgsPatch);
			} catch (DetectIgsComponentException e) {
				log.warning(getClass(), "msg.j710.sysinfo.017", new String[] { igsDir
						.getNativePath() });
			}
		}

		// Reached when igs/bin is missing or detection there failed. The search then falls back to
		// the kernel directories.
		if (igsIgsPatch == null) {
			// we didn't find one, try the old style place
			SdtFile ciKernelDir = DetectKernelComponent
			.calculateTargetDir(standardSystem.getCentralInstance()
					.getExecutableDirectory(), standardSystem
					.getCentralInstance().getCtRunDirectory(), trc);

			log.info(getClass(), "msg.j710.sysinfo.011", ciKernelDir
					.getNativePath());
			try {
				ciIgsPatch = igsDetector.detectIgsComponentFromExeDirectory(
						ciKernelDir, osTribeCI);
				igsPatches.add(ciIgsPatch);
				// ciIgsVersion is set only when CI detection succeeds. Creating patches for other
				// subdirectories depends on it.
				ciIgsVersion = (IgsVersion) ciIgsPatch.getPatchVersion();
			} catch (DetectIgsComponentException e) {
				log.warning(getClass(), "msg.j710.sysinfo.017", new String[] { igsDir
						.getNativePath() });
			}

			// patches for SCS instance
			SdtFile scsKernelDir = null;

			String ciHost = standardSystem.getCentralInstance()
					.getJ2EEEngineInstanceHost().getHostName();
			String scsHost = standardSystem.getCentralServicesInstance()
					.getBCCentralServicesInstanceHost().getHostName();
			trc.debug(getClass(), "CI host = {0}, SCS host = {1}",
					new String[] { ciHost, scsHost });
			if(ciHost.equalsIgnoreCase(scsHost)) {
				// the SCS is local
				trc.info(getClass(), "SCS is local.");

				scsKernelDir = DetectKernelComponent.calculateTargetDir(
						standardSystem.getCentralServicesInstance()
								.getExecutableDirectory(),
						standardSystem.getCentralServicesInstance()
								.getCtRunDirectory(), trc);
				log.info(getClass(), "msg.j710.sysinfo.012", scsKernelDir
						.getNativePath());
				// As with kernels, an SCS directory equal to the CI directory is not registered
				// twice.
				if (!isSamePath(scsKernelDir.getPath(), ciKernelDir.getPath())) {
					try {
						scsIgsPatch = igsDetector
								.detectIgsComponentFromExeDirectory(
										scsKernelDir, osTribeCI);
						igsPatches.add(scsIgsPatch);

					} catch (DetectIgsComponentException e) {
						log.warning(getClass(), "msg.j710.sysinfo.017", new String[] { igsDir
								.getNativePath() });
					}
				}
			}

			// Unlike kernel detection, both uc and nuc are always scanned here, whatever
			// isDetectNonUnicode says.
			String[] ucNucArray = { UNICODE_DIR, NONUNICODE_DIR };

			for (int i = 0; i < ucNucArray.length; i++) {
				SdtFile ucNucDir = new SdtFile(sysExeDir, ucNucArray[i]);

				if (!ucNucDir.exists() || !ucNucDir.isDirectory()) {
					continue; // --- for(i)
				}
				File[] sysExeSubDirs = ucNucDir.listFiles();
				int len = (sysExeSubDirs == null) ? 0 : sysExeSubDirs.length;
				for (int j = 0; j < len; j++) {

					// no double registrations: CI and SCS instances are
					// handled above
					if (isSamePath(sysExeSubDirs[j].getPath(), ciKernelDir
							.getPath())
							|| (scsKernelDir != null && isSamePath(
									sysExeSubDirs[j].getPath(), scsKernelDir
											.getPath()))) {
						continue; // --- same as CI, or same as SCS directory
					}

					if (!containsIgs(sysExeSubDirs[j])) {
						continue; // --- this does not contain Igs executables.
					}

					OSName osName;
					OSTribe osTribe;
					try {
						osName = OSName.parseOSName(sysExeSubDirs[j].getName());
						osTribe = OSTribe.get(osName);
					} catch (CompException e) {
						InfoControllerException ice = new InfoControllerException(
								"msg.j710.sysinfo.018", new String[] { sysExeSubDirs[j]
										.getAbsolutePath() }, e);
						log.warning(getClass(), ice.getMessage());
						// ...alas logged only, and nothing else.
						continue; // --- for(j)
					}
					// Reset for each subdirectory, so a patch from an earlier subdirectory is not
					// added again.
					anotherIgsPatch = null;
					try {
						/*
						 * this call looks for a perhaps existing DevComp in the
						 * Data Model
						 */
						anotherIgsPatch = igsDetector
								.detectIgsComponentFromExeDirectory(
										new SdtFile(sysExeSubDirs[j]),
										osTribe);
					} catch (DetectIgsComponentException e) {
						/* not found: create a new one */
						trc.error(getClass(), e);
						log.warning(getClass(), e.getMessage());
						// Without a CI IGS version no patch can be created. The subdirectory then
						// contributes nothing beyond the warning.
						if (ciIgsVersion != null) {
							IgsVersion igsVersion = new IgsVersion(
									ciIgsVersion, osTribe);

							try {
								anotherIgsPatch = igsDetector.createIgsPatch(
										igsVersion, null, null);
							} catch (DetectIgsComponentException ex) {
								throw new InfoControllerException(
										"msg.j710.sysinfo.019", null, ex);
							}
							IgsIF igs = (IgsIF) anotherIgsPatch
									.getPatchedDevComp();
							igs.setTargetDir(new SdtFile(sysExeSubDirs[j]));
							log.info(getClass(), "msg.j710.sysinfo.020",
									new Object[] { igs.getName(),
											sysExeSubDirs[j].getAbsolutePath(),
											anotherIgsPatch.getCounter() });
						}
					}
					if (anotherIgsPatch != null) {
						igsPatches.add(anotherIgsPatch);
					}
				}
			}
		}
		// The IGS support package is built only from at least one patch. Otherwise a warning is
		// logged and the IGS component of the standard system is not touched.
		if (igsPatches.size() != 0) {
			// create the IGS SP
			NonDeployableSupportPackageIF igsSP;
			try {
				igsSP = igsDetector
						.createIgsSupportPackage(
								(NonDeployableDevCompPatchIF[]) igsPatches
										.toArray(new NonDeployableDevCompPatchIF[0]),
								null);
			} catch (DetectIgsComponentException e) {
				throw new InfoControllerException("msg.j710.sysinfo.021", null, e);
			}

			// attach it to the standard system
			standardSystem.setIgsComponent((IgsComponentIF) igsSP.getSoftwareComponent());
		} else {
			log.warning(getClass(), "msg.j710.sysinfo.022", new String[0]);
		}
	}

	/**
	 * Detect if a directory contains sapstart executable
	 * 
	 * @param dir
	 *            directory to test
	 * @return <code>true</code> if the directory contains the sapstart
	 *         executable file
	 */
	private boolean containsKernel(File dir) {
		// Both names are tried because the executable may carry a ".exe" extension.
		return new File(dir, "sapstart").exists()
				|| new File(dir, "sapstart.exe").exists();
	}

	/**
	 * Detect if a directory contains the igs executables
	 * 
	 * @param igsDir
	 *            directory to test
	 * @return <code>true</code> if the directory contains the Igs executable
	 *         file
	 */
	private boolean containsIgs(File igsDir) {

		boolean containIgs = false;

		if (igsDir.exists() && igsDir.isDirectory()) {
			final Pattern pattern;
			// The shared pattern from IgsRetriever takes precedence. The fallback matches any name
			// containing "igswd", ignoring case; for example "IGSWD_MT" matches.
			if (IgsRetriever.patternIgsExecutable != null) {
				pattern = IgsRetriever.patternIgsExecutable;
			} else {
				pattern = Pattern.compile(".*igswd.*", Pattern.CASE_INSENSITIVE);
			}
			File[] igsExecutables = igsDir.listFiles(new FileFilter() {
				public boolean accept(File pathName) {
					// matches() tests the whole name, which is why the fallback pattern starts and
					// ends with ".*".
					return pattern.matcher(pathName.getName()).matches();
				}
			});

			if (igsExecutables != null && igsExecutables.length > 0) {
				containIgs = true;
			}
		}
		return containIgs;
	}

	/**
	 * @return the logId
	 */
	public String getLogId() {
		return this.logId;
	}

	/**
	 * @param logId
	 *            the logId to set
	 */
	public void setLogId(String logId) {
		this.logId = logId;
	}

	/**
	 * Test two path names for being the same
	 * 
	 * @param path1
	 * @param path2
	 * @return <code>true</code> if the two paths are the same, on this host.
	 * @throws InfoControllerException
	 */
	private boolean isSamePath(String path1, String path2)
			throws InfoControllerException {
		if (path1.equals(path2)) {
			return true; // --- string equality!
		}
		if (path1 == null || path2 == null) {
			return false; // --- one of them is null.
		}
		if (path1.equals(path2)) {
			return true; // --- trivial!
		}
		File f1 = new File(path1);
		File f2 = new File(path2);
		try {
			// Canonical paths resolve "." and ".." segments and symbolic links, so different
			// spellings of one directory compare equal. An IOException is turned into message 014.
			boolean equal = f1.getCanonicalPath().equals(f2.getCanonicalPath());
			trc.debug(getClass(), "{0} {1} {2}", new Object[] { path1,
					equal ? "=" : "!=", path2 });
			return equal;
		} catch (IOException e) {
			throw new InfoControllerException("msg.j710.sysinfo.014",
					new String[] { path1, path2 }, e);
		}
	}

}
