package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.prop.IgsPropertiesIF;
import com.sap.sdt.krn.prop.KernelPropertiesFactoryIF;
import com.sap.sdt.krn.prop.SapManifestException;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.extract.ExtractOperation;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.tools.io.ArchiveFileFactory;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.NoSuchProfileParameterException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Objects of this class update the IGS in the exe directory of an instance with one extracted from the igs.sar.
 * It will extract the manifest from the igs.sar and compare it with the one deployed in the exe directory. If
 * the patch number of the package is greater than the one of the deployed IGS, it will then extract the contents of the igs.sar
 * to the used IGS directory. 
 */
public class IgsPatcher extends AbstractPatchInfoProvider implements IgsPatcherIF {
	/**
	 * Temp subdirectory that holds the new IGS manifest between extract and check.
	 */
	protected static final String IGS_DIR = "igs";
	/**
	 * Profile parameter naming the directory whose IGS gets replaced.
	 */
	private static final String DIR_CT_RUN = "DIR_CT_RUN";

	private InstanceProfileIF instanceProfile = null;
	private KernelArchiveIF igsArchive = null;
	private File tempDir = null;
	
	/**
	 * Constructor.
	 * 
	 * @param pf The InstanceProfileIF of the instance which has the IGS directory of this instance.
	 * @param archive The KernelArchiveIF which contains the IGS to be deployed on this instance.
	 * @param log The LoggerIF to be used.
	 * @param tempDir The temporary directory used by the patcher.
	 * @param statId the id to be transmitted to library with status information
	 */
	public IgsPatcher(InstanceProfileIF pf, KernelArchiveIF archive, LoggerIF log, File tempDir, String statId) {
        super(log, tempDir, statId);
		this.instanceProfile = pf;
		this.igsArchive = archive;
		// Kept because the temp IGS directory is derived from it.
		this.tempDir = tempDir;
	}

	/**
	 * This method executes an extract from the igs.sar file. Here only the manifest of the igs.sar will
	 * be extracted to the temporary igs directory within the temp directory.
	 * 
	 * @throws IgsExtractException This exception is thrown in case something goes wrong while extracting the igs.sar
	 * to the temporary IGS directory.
	 */
	public void extract() throws IgsExtractException {
		String archiveName = igsArchive.getPath();
		// The archive must exist before the temp directory is touched. Otherwise extract fails
		// with count 1 and nothing extracted, and the temp directory keeps its contents.
		if(new File(archiveName).exists()) {
			cleanTempIgsDirectory();
			// Only the manifest is extracted, which is enough to compare versions; execute
			// extracts the full archive.
			extractIgs(getNewIgsDirectory(), new String[] { "igsmanifest.mf" }, 
					1);
		} else {
			throw new IgsExtractException(1, 0, new SDTFileNotFoundException(archiveName));
		}
	}
	
	/**
	 * This function has the same functionality as the so called 'extract' function, but it extracts the
	 * igs.sar to the specified directory, additionally you can decide in your call how many
	 * times the progress information should be updated. The latter is especially useful if you
	 * use this function to simply extract an IGS to a custom directory.
	 * 
	 * @param destination The destination to extract the igs.sar to.
	 * @param igsFiles The IGS files or groups to be extracted, in case you don't want to extract everything.
	 * @param count Defines how many times the progress info needs to be updated using this function.
	 * @throws IgsExtractException If there are any exceptions while extracting.
	 */
	protected void extractIgs(File destination, String[] igsFiles, int count) throws IgsExtractException {
		String archiveName = igsArchive.getPath();
		int extracted=0;
		// The start time is taken before extracting, so success and failure are recorded under the
		// same label and duration.
		long startTimeInMillis = record().getCurrentTimeInMillis();
		try {
			File exeDir = instanceProfile.getExecutableDir();
			Map<String, String> info = new HashMap<String, String>();
			info.put("EXE_DIR", exeDir.getAbsolutePath());
            info.put("LOG_ID_SUFFIX", "");
            sendStatusMessage("msg.krn.pat.L001", new String[] {igsArchive.getPath()});
            extract(igsArchive, destination, igsFiles, info);
            // extracted becomes 1 only after the extract finishes, so a failure reports 0.
            extracted++;
			record().succeeded("extract " + archiveName, startTimeInMillis);
			// count is added at once: 1 when called from extract, getNumberItemsToExecute when
			// called from execute.
			updateProgressInfo(count);
			log.info(getClass(), "msg.krn.pat.L010", new Object[] { ""+count, destination.getAbsolutePath() });
		} catch (DiagException e) {
			record().failed("extract " + archiveName, startTimeInMillis);
			throw new IgsExtractException(count, extracted, e);
		}
	}

	/**
	 * This method undoes the extract phase of this IGS patcher by cleaning the temporary igs folder.
	 * 
	 * @throws IgsExtractException This exception is thrown in case Some exceptions are thrown while trying
	 * to clean the igs directory in the temp directory.
	 */
	public void undoExtract() throws IgsExtractException {
		// Extract writes only into the temp IGS directory, so emptying it undoes everything.
		cleanTempIgsDirectory();
	}
	

	/**
	 * This function cleans the temporary igs directory of this IGS patcher.
	 * 
	 * @throws CleanupException This exception is thrown if any error occurs while trying to clean up the temporary
	 * IGS directory.
	 */
	public void cleanup() throws CleanupException {
		try {
			cleanTempIgsDirectory();
		} catch (IgsExtractException e) {
			// Wrapped so that callers of cleanup see only CleanupException.
			throw new CleanupException(e);
		}
	}
	
	/**
	 * This function is a wrapper for the undo extract and cleanup contribution, as it simply cleans the temporary IGS
	 * directory, or creates it if it does not exist.
	 * 
	 * @see undoExtract method
	 * @see cleanup method
	 * 
	 * @throws IgsExtractException
	 */
	private void cleanTempIgsDirectory() throws IgsExtractException {
		SdtFile igsDir = new SdtFile(getNewIgsDirectory());
		if(!igsDir.exists()) {
			// mkdirs also creates missing parents. Afterwards the directory exists and is empty.
			igsDir.mkdirs();
		} else {
			igsDir.setLogger(log);
			try {
				igsDir.cleanDirectory();
			} catch (FsOperationException e) {
				// A cleaning failure reports the directory being cleaned.
				throw new IgsExtractException(igsDir, e);
			}
		}
	}
	
	/**
	 * @param igsArchive The IGS archive to extract from.
	 * @param destination The destination to which the IGS is extracted
	 * @param subSet The files to extract, or null for everything.
	 * @param info Additional information for the extract operation.
	 * 
	 * @throws ExtractOperationException This exception is thrown if something goes wrong while extracting
	 * the IGS from the IGS.sar.
	 */
	protected void extract(KernelArchiveIF igsArchive, File destination, String[] subSet, Map<String, String> info)
		throws ExtractOperationException {
		ArchiveIF archive = ArchiveFileFactory.getArchive(igsArchive.getPath());
		archive.setDstDir(destination.getAbsolutePath());
		// null means the whole archive (used by execute); extract passes only the manifest name.
		if (subSet != null) {
			archive.setFilesToExtract(subSet);
		}
		ExtractOperation op = new ExtractOperation(archive);
		op.setInfo(info);
		op.setLogger(log);
		op.execute();
	}
	
	/**
	 * @return IgsPropertiesIF
	 * @throws IgsPropertiesException This Exception is thrown if there are problems while trying to
	 * read the ManifestProperties from the ManifestProperties file.
	 * @throws SapManifestException This Exception is thrown if there is exception while trying to 
	 * construct the manifest file.
	 */
	protected IgsPropertiesIF getNewIgsProperties() throws IgsPropertiesException, SapManifestException {
		// Reads the manifest from the temp IGS directory, so extract must have run first.
		return getIgsProperties(getNewIgsDirectory());
	}

	/**
	 * @return the new IGS directory within the temp folder.
	 * Can be something like D:/usr/sap/LKG/D00/data/dsu/tmp/igs/.
	 */
	protected File getNewIgsDirectory() {
		return new File(tempDir, IGS_DIR);
	}
	
	/**
	 * This method defines the total number of progress contributions for the extract phase of this IGS
	 * patcher. In this case it's '1' contribution, as the IGS patcher only executes the extraction
	 * of the IGS from the igs.sar.
	 */
	public int getNumberItemsToExtract() {
		return 1;
	}
	
	/**
	 * This method defines the total number of contributions to progress info for this IGS
	 * patcher. In this case it's '2' contributions.
	 */
	public int getNumberItemsToCheck() {
		// Two items: temp directory found, and manifests compared.
		return 2;
	}
	
	/**
	 * This method defines the total amount of progress contributions for the execute phase of this IGS
	 * patcher. It is the same as for the extract phase.
	 */
	public int getNumberItemsToExecute() {
		// Execute reuses extractIgs, so it reports the same single item as extract.
		return getNumberItemsToExtract();
	}
	
	/**
	 * @return the IgsPropertiesIF of the IGS which is currently running
	 * in the used instance
	 * 
	 * @throws NoSuchProfileParameterException Thrown if the value for key 'DIR_CT_RUN' can not be found.
	 * @throws IgsPropertiesException This Exception is thrown if there are problems while trying to
	 * read the ManifestProperties from the ManifestProperties file.
	 * @throws SapManifestException This exception is thrown if there is an exception while trying to
	 * construct the Manifest file.
	 */
	protected IgsPropertiesIF getCurrentIgsProperties() throws NoSuchProfileParameterException, IgsPropertiesException, SapManifestException {
		return getIgsProperties(getCurrentIgsDirectory());
	}

	/**
	 * @return The directory that is used to run the CT.
	 * @throws NoSuchProfileParameterException in case the key 'DIR_CT_RUN' cannot be found in the 
	 * profile of the instance.
	 */
	protected File getCurrentIgsDirectory() throws NoSuchProfileParameterException {
		// A missing DIR_CT_RUN throws, which fails both check and execute.
		String path = instanceProfile.getParameter(DIR_CT_RUN);
		KernelDirIF propDir =  KernelFactoryManager.getKernelDirFactory().getKernelDir(log, new File(path));
		return propDir.getDir();
	}


	/**
	 * This method returns you the IgsPropertiesIF of the IGS in the given directory.
	 * @param dir Directory in which you want to find the properties.
	 * @return the IgsPropertiesIF of the IGS in the given directory.
	 * @throws IgsPropertiesException This Exception is thrown if the manifest file cannot be found
	 * 			in the given directory.
	 * @throws SapManifestException Thrown if an exception occurs trying to construct the properties 
	 * 			of the Manifests.
	 */
	protected IgsPropertiesIF getIgsProperties(File dir) throws IgsPropertiesException, SapManifestException {
		KernelPropertiesFactoryIF propFact = KernelFactoryManager.getKernelPropertiesFactory();
		String fileName = "igsmanifest.mf";
		File mf = new File(dir, fileName);
		// Unlike the host control manifest, a missing IGS manifest is an error here.
		if (mf.exists()) {
			IgsPropertiesIF igsProps = propFact.getIgsProperties(mf, log);
			return igsProps;
		} else {
			log.info(getClass(), "msg.krn.pat.L048", dir.getAbsolutePath(), fileName);
			throw new IgsPropertiesException(dir);
		}
	}

	/**
	 * This function contains the check phase. It validates that the temporary IGS directory exists and
	 * compares the installed IGS with the package IGS.
	 * 
	 * @throws IgsCheckException This exception is thrown if something goes wrong while running the check method.
	 */
	public void check() throws IgsCheckException {
		try {
			File tempIgsDir = getNewIgsDirectory();
			if(!tempIgsDir.exists()) {
				throw new SDTFileNotFoundException(tempIgsDir);
			}
			updateProgressInfo(); // 1
			checkIgsProperties();
			updateProgressInfo(); // 2
		} catch (DiagException e) {
			throw new IgsCheckException(e);
		}
	}
	
	/**
	 * This method contains the business logic for the check method. Here it is checked whether the 
	 * patch number of the new IGS is greater than the old one. In both cases a message with the
	 * detected IGS descriptions is written to the info log.
	 * 
	 * @throws DiagException Thrown if an exception occurs trying to construct the properties 
	 * 			of the Manifests.
	 */
	protected void checkIgsProperties() throws DiagException {
		// These copies only feed the log messages; isSameOrLowerIgsVersion reads both manifests
		// again.
		IgsPropertiesIF newIgs = getNewIgsProperties();
		IgsPropertiesIF installedIgs = getCurrentIgsProperties();
		// An equal or older IGS does not fail the check; only the logged message differs.
		if(isSameOrLowerIgsVersion()) {
			log.info(getClass(), "msg.krn.pat.L054", 
					installedIgs.getIgsDescription(), newIgs.getIgsDescription());
		} else {
			log.info(getClass(), "msg.krn.pat.L050", 
					installedIgs.getIgsDescription(), newIgs.getIgsDescription());
		}
		updateProgressInfo(); // 3
	}
	
	/**
	 * This function simply validates if the patch number of the updating IGS is lower or same compared
	 * to the currently installed IGS.
	 * @return 'true' if patch number of currently installed IGS is greater or same to the patch number
	 * 			of the updating IGS.
	 * @throws IgsPropertiesException thrown if there are any exceptions trying to construct the properties
	 * 			of the manifest files or getting these properties out of it.
	 * @throws SapManifestException thrown if there are any exceptions trying to construct the properties of
	 * 			the manifest file.
	 * @throws NoSuchProfileParameterException Thrown if the directory of the currently installed IGS can't
	 * 			be found.
	 * @throws IgsMismatchException Thrown if the IGSes were found to be different IGSes.
	 */
	private boolean isSameOrLowerIgsVersion() throws IgsPropertiesException, SapManifestException, NoSuchProfileParameterException, IgsMismatchException {
		IgsPropertiesIF newIgs = getNewIgsProperties();
		IgsPropertiesIF installedIgs = getCurrentIgsProperties();
		// An IGS differing beyond the patch number throws before patch numbers are compared.
		if (!installedIgs.equalsIgnorePatchNumber(newIgs)) {
			throw new IgsMismatchException(installedIgs, newIgs);
		}
		log.info(getClass(), "msg.krn.pat.L049", installedIgs, newIgs);
		// Installed 3 against new 3 gives true, so nothing is deployed. Installed 2 against new 3
		// gives false, so execute extracts.
		if(installedIgs.getPatchNumber() >= newIgs.getPatchNumber()) {
			return true;
		}
		return false;
	}

	/**
	 * This function contains the body of the IGS patcher. Here the version on the system and update version
	 * of the IGS are checked and validated. If needed, the IGS is deployed in the CT run directory.
	 * 
	 * @throws IgsExecuteException This exception is thrown if something goes wrong while executing the patcher.
	 */
	public void execute() throws IgsExecuteException {
		try {
			// The comparison is repeated, so execute on its own rejects a mismatched IGS and skips
			// an equal or older one.
			if(isSameOrLowerIgsVersion()) {
				log.info(getClass(), "msg.krn.pat.L055");
				return;
			}
			// The whole archive goes into the directory named by DIR_CT_RUN, not into the temp
			// directory.
			extractIgs(getCurrentIgsDirectory(), null, getNumberItemsToExecute());

		} catch (DiagException e) {
			throw new IgsExecuteException(e);
		}
	}
	
	/**
	 * This method is created to test the functionality of this IGS patcher.
	 * @param args The main function parameters
	 */
	public static void main(String[] args) {
		try {
	        LoggerIF log = new NullLogger();
			File tmpDir = new File("D:/tmp");
			KernelFactoryManager.configure(log, new File("D:/develop/sdt/com.sap.sdt.assembly/UPG4_710_COR/archive/dsu/tmp"), OSCode.guessOsCode(), "KPM");
			ProcessFactory.setWorkDir(tmpDir.getAbsolutePath());
			UtilFactoryManager.configure(log, new File("D:/develop/sdt/com.sap.sdt.assembly/UPG4_710_COR/archive/dsu/lib"), OSCode.guessOsCode());
			
			File profile = new File("D:/usr/sap/LKG/SYS/profile/LKG_J02_host.example");
			InstanceProfileIF pf = UtilFactoryManager.getProfileFactory().getInstanceProfile(log, profile);
			KernelArchiveIF archive = KernelFactoryManager.getKernelArchiveFactory().getKernelArchive("D:/tmp/IGSEXE.SAR");
			IgsPatcherIF patcher = KernelFactoryManager.getKernelPatcherFactory().getIgsPatcher(pf, archive, tmpDir, log, "statId");
			patcher.extract();
			patcher.check();
			patcher.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
