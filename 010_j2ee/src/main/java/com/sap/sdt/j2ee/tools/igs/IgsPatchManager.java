package com.sap.sdt.j2ee.tools.igs;

import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.tools.kernel.ArchiveCommandIF;
import com.sap.sdt.j2ee.tools.kernel.ArchivesProcessingRulesIF;
import com.sap.sdt.j2ee.tools.kernel.CheckFailedException;
import com.sap.sdt.j2ee.tools.kernel.EngineHandlerIF;
import com.sap.sdt.j2ee.tools.kernel.ExecutionFailedException;
import com.sap.sdt.j2ee.tools.kernel.InstallerException;
import com.sap.sdt.j2ee.tools.kernel.InstallerIF;
import com.sap.sdt.j2ee.tools.kernel.detect.KernelPatchConfig;
import com.sap.sdt.j2ee.tools.tasksequences.SequenceIF;
import com.sap.sdt.tools.extract.ExtractOperation;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.io.ArchiveFileFactory;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.SimpleMacroDelegator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class <code>IgsPatchManager</code> is designed to change the content of
 * IGS, on which the engine can be run
 */

public class IgsPatchManager implements IgsPatchManagerIF, MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/IgsPatchManager.java#1 $";

	/**
	 * Subdirectory, where patch archive is extracted.
	 */
	private static final String NEW_IGS_TMP_DIR = "newIgs";

	/**
	 * Macro names put into the sequence's macros: SOURCE_DIR is the new content, TARGET_DIR the
	 * IGS directory being patched.
	 */
	private static final String SOURCE_DIR = "SOURCE_DIR";

	private static final String TARGET_DIR = "TARGET_DIR";

	/**
	 * Installer's engine
	 */
	private EngineHandlerIF engine = null;

	/**
	 * Configuration data describing IGS patch processing
	 */
	private KernelPatchConfig igsPatchConfig = null;

	/**
	 * Database code of the J2EE_ENGINE we are installing
	 */
	private DBCode dbCode = null;

	/**
	 * Logger
	 */
	private LoggerIF logger = null;

	/**
	 * Tracer
	 */
	private TracerIF trc = null;

	/**
	 * Creates a new IgsPatchManager instance.
	 */
	public IgsPatchManager(KernelPatchConfig igsPatchConfig, 
			EngineHandlerIF engine, DBCode dbCode,
			LoggerIF logger, TracerIF trc) {
		super();
		SDT.check(igsPatchConfig != null, "igsPatchConfig != null");
		SDT.check(engine != null, "engine != null");
		SDT.check(dbCode != null, "dbCode != null");
		SDT.check(logger != null, "logger != null");
		SDT.check(trc != null, "trc != null");
		this.igsPatchConfig = igsPatchConfig;
		this.engine = engine;
		this.dbCode = dbCode;
		// Called after engine and igsPatchConfig are assigned, so both receive the logger too.
		setLogger(logger);
		this.trc = trc;
	}

	/**
	 * Sets the logger, also for the engine and the patch configuration.
	 * 
	 * @param logger
	 *            logger to be used
	 */
	public void setLogger(LoggerIF logger) {
		SDT.check(logger != null, "logger!= null");
		this.logger = logger;
		if (engine != null) {
			engine.setLogger(logger);
		}
		if (igsPatchConfig != null) {
			igsPatchConfig.setLogger(logger);
		}
	}

	/**
	 * @see LoggingEnabledIF
	 * 
	 * @return object's Logger
	 */
	public LoggerIF getLogger() {
		return logger;
	}

	/**
	 * Returns engine controller
	 * 
	 * @return engine controller
	 */
	public EngineHandlerIF getEngineController() {
		return engine;
	}

	/**
	 * Checks whether IGS patch execution is applicable or not.
	 * 
	 * @param extractorDir
	 *            extractor directory
	 * @param igsDir
	 *            IGS directory which is to be patched
	 * @param newIgsInstallDir
	 *            directory where new content is located
	 * @param igsPatch
	 *            IGS patch to be applied
	 * 
	 * @throws CheckFailedException
	 *             if check failed
	 */
	public void check(File extractorDir, File igsDir, File newIgsInstallDir,
			NonDeployableDevCompPatchIF igsPatch) throws CheckFailedException {

		// Both the rules and the archive list come from the patch, so check and execute see the
		// same ones for the same patch.
		ArchivesProcessingRulesIF archivesProcessingRules = getArchiveProcessingRules(igsPatch);
		// A null result means the patch gives no archive locations. In that case nothing is
		// extracted or cleared; only the directories are checked.
		SdtFile[] archives = getArchives(igsPatch);

		try {

			// checking files existence
			if (archives != null) {
				checkFiles(archives);
			}

			// checking folders existence
			checkDirectory(extractorDir);
			checkDirectory(igsDir);

			// extracting new content to the temp directory
			if (archives != null) {
				// Existing content is removed first so nothing from an earlier extraction mixes
				// with the new content.
				clearDirectory(newIgsInstallDir);
				prepareKernelContent(extractorDir, archives, newIgsInstallDir,
						archivesProcessingRules);

				logger.info(this.getClass(), "msg.j2ee.tools.igs.018", newIgsInstallDir);
			}

		} catch (DiagException exChild) {
			logger.error(this.getClass(), exChild);
			// Any failure, including from extraction, is reported as a check failure for igsDir,
			// with the cause attached.
			CheckFailedException ex = new CheckFailedException("msg.j2ee.tools.igs.019",
					new String[] { igsDir.getAbsolutePath() });
			ex.addChild(exChild);
			throw ex;
		}

	}

	/**
	 * Helper method that returns archives as array of SdtFile
	 * 
	 * @param igsPatch
	 *            igs patch to get archives from
	 * 
	 * @return array of archives or null if not specified
	 */
	private SdtFile[] getArchives(NonDeployableDevCompPatchIF igsPatch) {
		String[] archivePaths = igsPatch.getArchiveLocations();
		// A null location list yields null, not an empty array; callers test for null to choose
		// the directory-based path.
		if (archivePaths == null) {
			return null;
		}
		SdtFile[] archives = new SdtFile[archivePaths.length];
		for (int m = 0; m < archivePaths.length; m++) {
			archives[m] = new SdtFile(archivePaths[m]);
			archives[m].setLogger(getLogger());
		}
		return archives;
	}

	/**
	 * Executes patch of IGS.
	 * 
	 * @param extractorDir
	 *            extractor directory
	 * @param igsDir
	 *            IGS directory which is to be patched
	 * @param tempDir
	 *            directory to be used as temporary subdirectory which will be
	 *            deleted in case of success. If it will not be deleted it will
	 *            be left as is
	 * @param macroProvider
	 *            macro provider
	 * @param igsPatch
	 *            IGS patch to be applied
	 * 
	 * @throws ExecutionFailedException
	 *             if some error occurred during execution
	 */
	public void execute(File extractorDir, File igsDir, File tempDir,
			MacroProviderIF macroProvider, NonDeployableDevCompPatchIF igsPatch)
			throws ExecutionFailedException {

		ArchivesProcessingRulesIF archivesProcessingRules = getArchiveProcessingRules(igsPatch);
		File newIgsInstallDir;
		SdtFile deleteDir;
		SdtFile[] archives = getArchives(igsPatch);
		try {
			if (archives != null) {
				// The new content gets its own subdirectory of tempDir, which is deleted after a
				// successful run.
				newIgsInstallDir = new File(tempDir, NEW_IGS_TMP_DIR);
				newIgsInstallDir = SapLoggingAdmin
						.getUniqueFile(newIgsInstallDir);
				SdtFile newDir = new SdtFile(newIgsInstallDir);
				newDir.setLogger(logger);
				newDir.mkdirsE();
				deleteDir = newDir;
			} else {
				// Without archives the patch location is used directly as the source, and
				// deleteDir stays null so that content is never deleted.
				newIgsInstallDir = new File(igsPatch.getArchiveLocation());
				deleteDir = null; // do not delete anything
			}

			trc.debug(this.getClass(), "newIgsInstallDir = {0}",
					newIgsInstallDir);

			// The caller's provider is wrapped, so the two directory macros are added for this
			// sequence only.
			SimpleMacroDelegator newMacros = new SimpleMacroDelegator(
					macroProvider);

			newMacros.getMacros().put(SOURCE_DIR,
					newIgsInstallDir.getAbsolutePath());
			newMacros.getMacros().put(TARGET_DIR, igsDir.getAbsolutePath());

			// Extraction into newIgsInstallDir happens inside check, so it must run before the
			// sequence that reads SOURCE_DIR.
			check(extractorDir, igsDir, newIgsInstallDir, igsPatch);

			logger.info(this.getClass(), "msg.j2ee.tools.igs.022");

			// Always false here, so the rules never build a sequence for the CI case.
			boolean isCI = false;

			SequenceIF sequence = archivesProcessingRules.getSequence(
					newMacros, isCI);

			sequence.execute();

			// Installers for op code 2 run only after the sequence; prepareKernelContent only
			// called their check.
			if (archives != null) {
				processInstallers(extractorDir, archives,
						archivesProcessingRules);
			}

			// Reached only if nothing above threw. On any failure the temporary directory is left
			// as is.
			if (deleteDir != null) {
				trc.info(this.getClass(), "Deleting temporary directory {0} ...", deleteDir);
				deleteDir.delete();
			}

			logger.info(this.getClass(), "msg.j2ee.tools.igs.020");

			logger.info(this.getClass(), "msg.j2ee.tools.igs.021");

		} catch (DiagException e) {
			logger.error(this.getClass(), e);
			throw new ExecutionFailedException(e);
		}

	}

	/**
	 * Get IGS archive processing rules for given IGS patch
	 * 
	 * @param igsPatch
	 *            Given IGS patch to process rules for
	 * 
	 * @return Set of rules archive processing rules
	 */
	private ArchivesProcessingRulesIF getArchiveProcessingRules(
			NonDeployableDevCompPatchIF igsPatch) {
		// The patch version must be an IgsVersion, otherwise the cast fails. Rules are chosen by
		// the patch's OS and this engine's database code.
		OSCode osCode = ((IgsVersion)igsPatch.getPatchVersion()).getOsTribe().getOSCode();
		return igsPatchConfig.getArchivesProcessingRules(osCode, dbCode);
	}

	/**
	 * Extracts files specified by the implemented interface to the temporary
	 * directory
	 * 
	 * @param extractorDir
	 *            extractor directory
	 * @param archives
	 *            array of archives which are needed to be extracted
	 * @param toDirectory
	 *            temporary directory, where files are needed to be extracted to
	 * @param archivesProcessingRules
	 *            IGS archives processing rules for given IGS patch
	 * 
	 * @throws ExtractOperationException
	 *             if any error occurred during extracting of any file
	 */
	private void prepareKernelContent(File extractorDir, File[] archives,
			File toDirectory, ArchivesProcessingRulesIF archivesProcessingRules)
			throws ExtractOperationException, SdtFileException,
			CheckFailedException {

		// Each entry is a pair {archive file, target subdirectory from the command, or null}.
		List packedArchives = new ArrayList();
		List nonpackedArchives = new ArrayList();
		int len = archives == null ? 0 : archives.length;
		for (int i = 0; i < len; i++) {

			ArchiveCommandIF cmd = archivesProcessingRules
					.getArchiveCommand(archives[i]);

			if (cmd != null) {
				// Op code 0 is extracted, 1 is copied, 2 is only checked by its installer, and any
				// other code is copied.
				if (cmd.getOpCode() == 0) {
					trc.debug(this.getClass(), "File {0} will be extracted",
							archives[i]);
					logger.info(this.getClass(), "msg.j2ee.tools.igs.010", archives[i]
							.getAbsolutePath());
					packedArchives.add(new Object[] { archives[i],
							cmd.getTargetDirectory() });
				} else if (cmd.getOpCode() == 1) {
					trc.debug(this.getClass(), "File {0} will be copied",
							archives[i]);
					logger.info(this.getClass(), "msg.j2ee.tools.igs.011", archives[i]
							.getAbsolutePath());
					nonpackedArchives.add(new Object[] { archives[i],
							cmd.getTargetDirectory() });
				} else if (cmd.getOpCode() == 2) {
					trc.debug(this.getClass(), "File {0} will be checked only",
							archives[i]);
					InstallerIF installer = cmd.getInstaller();
					if (installer != null) {
						installer.check(archives[i], extractorDir);
					} else {
						// no installer specified for cmd
						logger.error(this.getClass(), "msg.j2ee.tools.igs.024", archives[i]);
					}
				} else { // any other op code is copied as well
					trc.debug(this.getClass(), "File {0} will be copied",
							archives[i]);
					logger.info(this.getClass(), "msg.j2ee.tools.igs.012", archives[i]
							.getAbsolutePath());
					nonpackedArchives.add(new Object[] { archives[i],
							cmd.getTargetDirectory() });
				}
			} else {
				// Archives with no matching command are copied into toDirectory itself.
				logger.info(this.getClass(), "msg.j2ee.tools.igs.012", archives[i]
						.getAbsolutePath());
				nonpackedArchives.add(new Object[] { archives[i], null });
			}
		}

		// All extraction happens before any copying.
		extract(extractorDir, packedArchives.toArray(), toDirectory);
		copyNonpackedArchives(nonpackedArchives, toDirectory);

	}

	protected void extract(File extractorDir, Object[] archivesDirs,
			File toDirectory) throws ExtractOperationException {

		Map info = new HashMap();
		// The extraction operation receives the extractor directory through this info map.
		info.put("EXE_DIR", extractorDir.getAbsolutePath());
		info.put("LOG_ID_SUFFIX", ""); 

		int len = archivesDirs == null ? 0 : archivesDirs.length;
		for (int i = 0; i < len; i++) {

			String subDir = (String) ((Object[]) archivesDirs[i])[1];
			SdtFile targetDir = subDir != null ? new SdtFile(toDirectory,
					subDir) : new SdtFile(toDirectory);
			targetDir.setLogger(logger);
			if (!targetDir.exists()) {
				targetDir.mkdir();
			}

			// Element 1 of each pair is the target subdirectory under toDirectory; null means
			// toDirectory itself.
			ArchiveIF archive = ArchiveFileFactory
					.getArchive(((File) ((Object[]) archivesDirs[i])[0]).getAbsolutePath());
			archive.setDstDir(targetDir.getAbsolutePath());

			ExtractOperation op = new ExtractOperation(archive);
			op.setInfo(info);
			op.setLogger(logger);
			logger.info(this.getClass(), "msg.j2ee.tools.igs.013", archive.getPath(), archive
					.getDstDir());
			op.execute();
			logger.info(this.getClass(), "msg.j2ee.tools.igs.014", archive.getPath(), archive
					.getDstDir());
		}

		logger.info(this.getClass(), "msg.j2ee.tools.igs.015", archivesDirs.length + "",
				toDirectory);

	}

	private void copyNonpackedArchives(List nonpackedArchives, File toDirectory)
			throws SdtFileException {

		logger.info(this.getClass(), "msg.j2ee.tools.igs.016",
				new Integer(nonpackedArchives.size()).toString(), toDirectory
						.getAbsolutePath());

		copy(nonpackedArchives.toArray(), toDirectory);

		logger.info(this.getClass(), "msg.j2ee.tools.igs.017",
				new Integer(nonpackedArchives.size()).toString(), toDirectory
						.getAbsolutePath());

	}

	private void processInstallers(File extractorDir, File[] archives,
			ArchivesProcessingRulesIF archivesProcessingRules)
			throws InstallerException {

		for (int i = 0; i < archives.length; i++) {
			ArchiveCommandIF cmd = archivesProcessingRules
					.getArchiveCommand(archives[i]);
			// Only op code 2 has an installer step. A missing installer is logged but does not
			// fail the run.
			if (cmd != null
					&& cmd.getOpCode() == 2) {
				logger.info(this.getClass(), "msg.j2ee.tools.igs.023", archives[i]);
				InstallerIF installer = cmd.getInstaller();
				if (installer != null) {
					installer.execute(archives[i], extractorDir);
				} else {
					// no installer specified for cmd
					logger.error(this.getClass(), "msg.j2ee.tools.igs.024", archives[i]);
				}
			}
		}
	}

	/**
	 * Creates subdirectory in specified directory.
	 * 
	 * @see java.io.File
	 * 
	 * @param dir
	 *            file, directory in which new subdirectory is to be created
	 * @param name
	 *            new subdirectory name
	 * 
	 * @throws SdtFileException
	 *             if some error occurs while directory is creating
	 * 
	 * @return newly created subdirectory
	 * 
	 */
	protected final SdtFile createDirectory(File dir, String name)
			throws SdtFileException {
		SdtFile subdir = new SdtFile(dir, name);
		subdir.setLogger(logger);
		subdir.mkdirsE();
		return subdir;
	}

	/**
	 * Checks that the directory exists.
	 * 
	 * @see java.io.File
	 * 
	 * @param dir
	 *            directory, which existence is to be checked
	 * 
	 * @throws SDTFileNotFoundException
	 *             if the directory does not exist or is not a directory
	 * 
	 */
	protected final void checkDirectory(File dir)
			throws SDTFileNotFoundException {
		trc.debug(this.getClass(), "Checking directory {0}", dir != null ? dir
				.getAbsolutePath() : null);
		if (!(dir.exists() && dir.isDirectory())) {
			throw new SDTFileNotFoundException(dir);
		}
	}

	/**
	 * Deletes all subcontent of the specified directory
	 * 
	 * @see java.io.File
	 * 
	 * @param dir
	 *            file, directory which subcontent is needed to be deleted
	 * 
	 * @throws SdtFileException
	 *             if some error occurs while directory's content is deleting
	 */
	protected void clearDirectory(File dir) throws SdtFileException {
		logger.info(this.getClass(), "msg.j2ee.tools.igs.009", dir);
		// A null result means dir does not exist or cannot be listed, and then nothing is deleted.
		// The directory itself is kept; only its entries go.
		File[] entries = dir.listFiles();
		if (entries != null) {
			for (int i = 0; i < entries.length; i++) {
				SdtFile entry = new SdtFile(entries[i]);
				entry.setLogger(logger);
				entry.deleteE();
			}
		}
	}

	/**
	 * Checks if all files in array exist.
	 * 
	 * @param files
	 *            - array of files;
	 * 
	 * @throws SDTFileNotFoundException
	 *             if some file not exists or not correct
	 * 
	 */
	protected final void checkFiles(File[] files)
			throws SDTFileNotFoundException {
		trc.debug(this.getClass(), "Checking if all files exist...");
		int len = files == null ? 0 : files.length;
		for (int i = 0; i < len; i++) {
			checkFile(files[i]);
		}
		trc.debug(this.getClass(), "Checking if all files exist finished.");
	}

	/**
	 * Checks file's existence and validity.
	 * 
	 * @see java.io.File
	 * 
	 * @param file
	 *            file, which existence and validity are to be checked
	 * 
	 * @throws SDTFileNotFoundException
	 *             if the file does not exist or is not a file
	 * 
	 */
	protected final void checkFile(File file) throws SDTFileNotFoundException {
		trc.debug(this.getClass(), "Checking file {0}", file != null ? file
				.getAbsolutePath() : null);
		if (!(file.exists() && file.isFile())) {
			throw new SDTFileNotFoundException(file);
		}

	}

	protected void copy(File igsDirectory, File toDirectory)
			throws SdtFileException {
		copy(new SdtFile(igsDirectory), toDirectory);
	}

	protected void copy(SdtFile fromDirectory, File toDirectory)
			throws SdtFileException {
		// Copies the entries of the directory, not the directory itself.
		File[] entries = fromDirectory.listFiles();
		if (entries != null) {
			for (int i = 0; i < entries.length; i++) {
				SdtFile entry = new SdtFile(entries[i]);
				entry.setLogger(logger);
				entry.copyToDir(toDirectory.getAbsolutePath(), true, null);
			}
		}
	}

	protected void copy(Object[] fileDirs, File toDirectory)
			throws SdtFileException {

		int l = fileDirs != null ? fileDirs.length : 0;
		for (int i = 0; i < l; i++) {

			// Element 1 is a path relative to toDirectory; null means toDirectory itself. Only the
			// last level is created when missing.
			String subDir = (String) ((Object[]) fileDirs[i])[1];
			SdtFile targetDir = subDir != null ? new SdtFile(toDirectory,
					subDir) : new SdtFile(toDirectory);
			targetDir.setLogger(logger);
			if (!targetDir.exists()) {
				targetDir.mkdir();
			}
			SdtFile entry = new SdtFile((File) ((Object[]) fileDirs[i])[0]);
			entry.setLogger(logger);
			entry.copyToDir(targetDir.getAbsolutePath(), true, null);

		}
	}

	protected void copy(File[] files, File toDirectory) throws SdtFileException {
		int l = files != null ? files.length : 0;
		for (int i = 0; i < l; i++) {
			SdtFile entry = new SdtFile(files[i]);
			entry.setLogger(logger);
			entry.copyToDir(toDirectory.getAbsolutePath(), true, null);
		}
	}

}
