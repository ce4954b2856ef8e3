package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.j2ee.model.KernelIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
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
 * Implementation of kernel patch manager
 */

public class KernelPatchManager implements KernelPatchManagerIF, MsgIdConstants {
	/**	Revision info about the file */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/KernelPatchManager.java#1 $";

	private static final String NEW_KERNEL_TMP_DIR = "newKernel";

	private static final String SOURCE_DIR = "SOURCE_DIR";

	private static final String TARGET_DIR = "TARGET_DIR";

	private LoggerIF log;

	private TracerIF trc;

	// Engine controller
	private EngineHandlerIF engine;

	// Kernel info retriever
	private KernelRetrieverIF kernelInfoRetriever;

	// Kernel patch config
	private KernelPatchConfig kernelPatchConfig;
	
	private DBCode dbCode;

	/**
	 * Constructor for Implementation of kernel patch manager
	 * 
	 * @param kernelInfoRetriever
	 *            Kernel info retriever
	 * @param kernelPatchConfig
	 *            Rules for parts of kernel to patch
	 * @param engine
	 *            Engine controller
	 * @param dbCode
	 *            Database code
	 * @param log
	 *            Logger to use
	 * @param trc
	 *            Tracer to use
	 */
	public KernelPatchManager(KernelRetrieverIF kernelInfoRetriever, KernelPatchConfig kernelPatchConfig,
			EngineHandlerIF engine, DBCode dbCode, LoggerIF log, TracerIF trc) {
		SDT.check(kernelInfoRetriever != null, "kernelInfoRetriever != null");
		SDT.check(kernelPatchConfig != null, "archivesProcessingRules != null");
		SDT.check(engine != null, "engine != null");
		SDT.check(dbCode != null, "dbCode != null");
		SDT.check(log != null, "log != null");
		SDT.check(trc != null, "trc != null");
		// Collaborators are assigned before setLogger so that setLogger hands the same logger to
		// all of them.
		this.dbCode = dbCode;
		this.engine = engine;
		this.kernelInfoRetriever = kernelInfoRetriever;
		this.kernelPatchConfig = kernelPatchConfig;
		setLogger(log);
		this.trc = trc;
	}

	/**
	 * Get logger to be used
	 */
	public LoggerIF getLogger() {
		return log;
	}

	/**
	 * Set logger to be used
	 */
	public void setLogger(LoggerIF logger) {
		// Passes the logger on to the engine, the retriever and the patch config so that all of
		// them log to one place.
		SDT.check(logger != null, "logger!= null");
		log = logger;
		if (engine != null) {
			engine.setLogger(log);
		}
		if (kernelInfoRetriever != null) {
			kernelInfoRetriever.setLogger(logger);
		}
		if (kernelPatchConfig != null) {
			kernelPatchConfig.setLogger(logger);
		}

	}

	/**
	 * @return engine controller.
	 */
	public EngineHandlerIF getEngineController() {
		return engine;
	}

	/**
	 * Check given anvironment to start patching and prepare kernel upgrade directory
	 * 
	 * @param extractorDir 
	 *            executable directory with with plugins for patch
	 * @param kernelDir
	 *            directory with kernel
	 * @param newKernelInstallDir
	 *            directory with unpacked libraries
	 * @param kernelPatch
	 *            non deployable development component that is being patched
	 */
	private void check(File extractorDir, File kernelDir, File newKernelInstallDir, NonDeployableDevCompPatchIF kernelPatch)
			throws CheckFailedException {

		// With no archive locations, no archive check and no preparation happen; only the two
		// directories are verified.
		ArchivesProcessingRulesIF archivesProcessingRules = getArchiveProcessingRules(kernelPatch);
		SdtFile[] archives = getArchives(kernelPatch);

		try {

			if (archives != null) {
				archivesProcessingRules.checkArchives(archives);
			}

			checkDirectory(kernelDir);

			checkDirectory(extractorDir);

			if (archives != null) {
				// The install directory is emptied first so that leftovers from an earlier run do
				// not mix with the new kernel content.
				clearDirectory(newKernelInstallDir);

				prepareKernelContent(extractorDir, archives, newKernelInstallDir,	archivesProcessingRules);

				log.info(getClass(), "msg.j2ee.tools.kernel.L001", newKernelInstallDir);
			}

		} catch (DiagException e) {
			log.error(getClass(), e);
			// Any failure during checking or preparation is reported as a check failure naming the
			// kernel directory, with the cause attached.
			CheckFailedException ex = new CheckFailedException("msg.j2ee.tools.kernel.E014",
					new String[] { kernelDir.getAbsolutePath() });
			ex.addChild(e);
			throw ex;
		}
	}

	/*
	 *  @see com.sap.sdt.j2ee.tools.kernel.KernelPatchManagerIF#execute(java.io.File,
	 *       java.io.File, java.io.File, com.sap.sdt.util.parse.MacroProviderIF,
	 *       com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF)
	 */
	public void execute(File extractorDir, File kernelDir, File tempDir,
			MacroProviderIF macroProvider, NonDeployableDevCompPatchIF kernelPatch)
			throws ExecutionFailedException {

		SdtFile deleteDir;
		ArchivesProcessingRulesIF archivesProcessingRules = getArchiveProcessingRules(kernelPatch);
		SdtFile[] archives = getArchives(kernelPatch);
		
		try {
			File newKernelInstallDir;

			// With archives, the new kernel is unpacked into a fresh directory below tempDir,
			// which is deleted after success.
			if (archives != null) {
				newKernelInstallDir = new File(tempDir, NEW_KERNEL_TMP_DIR);
				newKernelInstallDir = SapLoggingAdmin.getUniqueFile(newKernelInstallDir);
			    SdtFile newDir = new SdtFile(newKernelInstallDir);
			    newDir.setLogger(log);
	       	    newDir.mkdirsE();
	       	    deleteDir = newDir;
			} else {
				// Without archives, the directory containing the archive location serves as
				// source; deleteDir stays null so that directory is never deleted.
				newKernelInstallDir = new File((new File(
						kernelPatch.getArchiveLocation())).getParent());
			    deleteDir = null;
			}
			
			trc.debug(getClass(), "newKernelInstallDir = {0}", newKernelInstallDir);
			
			
			SimpleMacroDelegator newMacros = new SimpleMacroDelegator(macroProvider);
			
			// SOURCE_DIR and TARGET_DIR are added only to the delegating macro set, so the command
			// sequence can refer to the new content and the kernel directory.
			newMacros.getMacros().put(SOURCE_DIR, newKernelInstallDir.getAbsolutePath());
			newMacros.getMacros().put(TARGET_DIR, kernelDir.getAbsolutePath());
			
			// Check
			check(extractorDir, kernelDir, newKernelInstallDir, kernelPatch);
			
			// Execute seqence of commands
			log.info(getClass(), "msg.j2ee.tools.kernel.L027");
			KernelIF kernel = (KernelIF)(kernelPatch.getPatchedDevComp());

			
			// Which command sequence is used depends on whether the patched kernel belongs to a
			// central instance.
			SequenceIF sequence = archivesProcessingRules.getSequence(newMacros, kernel.getIsCentralInstance());
			sequence.execute();
			
			if (archives != null) {
				// Installers run only after the command sequence has finished.
				processInstallers(extractorDir, archives, archivesProcessingRules);
			}
			
			// Clean up
			if (deleteDir != null) {
				trc.info(getClass(), "Deleting temporary directory {0} ...", deleteDir);
				deleteDir.delete();
			}

			log.info(getClass(), "msg.j2ee.tools.kernel.L015");
			
			log.info(getClass(), "msg.j2ee.tools.kernel.L006");
		} catch (DiagException e) {
			log.error(getClass(), e);
			throw new ExecutionFailedException(e);
		}

	}
	
	/**
	 * Extracts archive list from an kernel patch
	 * 
	 * @param kernelPatch
	 *            patch to get archives from
	 * @return array of archive descriptions
	 */
	private SdtFile[] getArchives (NonDeployableDevCompPatchIF kernelPatch) {
		String[] archivePaths = kernelPatch.getArchiveLocations();


		// A null result selects the no-archive path in check and execute; an empty array does not.
		if (archivePaths == null) return null;
		SdtFile[] archives = new SdtFile[archivePaths.length];

		for (int m = 0; m < archivePaths.length; m++) {
			archives[m] = new SdtFile(archivePaths[m]);
			archives[m].setLogger(getLogger());
		}
		return archives;
		
	}
	/**
	 * Check if the given directory is the one we expect...
	 * 
	 * @param dir
	 *            the directory that shall be checked
	 * @throws SDTFileNotFoundException
	 *             if the given directory is not a directory or does not exist
	 */
	protected final void checkDirectory(File dir) throws SDTFileNotFoundException {
		trc.debug(getClass(), "Checking directory {0}", dir != null ? dir.getAbsolutePath() : null);
		// dir must not be null; only the trace message tolerates null.
		if (!dir.exists() || !dir.isDirectory()) {
			throw new SDTFileNotFoundException(dir);
		}
	}

	/**
	 * Check if the given file is the one we expect...
	 * 
	 * @param file
	 *            the file to check
	 * @throws SDTFileNotFoundException
	 *             if the given file does not exists or is not a file
	 */
	protected final void checkFile(File file) throws SDTFileNotFoundException {
		trc.debug(getClass(), "Checking file {0}", file != null ? file.getAbsolutePath() : null);
		if (!file.exists() || !file.isFile()) {
			throw new SDTFileNotFoundException(file);
		}
	}

	/**
	 * Creates a directory if not exists from the given directory and name;
	 * 
	 * @param dir
	 *            the directory the new one shall be created in
	 * @param name
	 *            name of new subdir
	 * @return the created subdirectory
	 * @throws SdtFileException
	 *             if something went wrong
	 */
	protected final SdtFile createDirectory(File dir, String name) throws SdtFileException {

		SdtFile subdir = new SdtFile(dir, name);
		subdir.setLogger(log);
		subdir.mkdirsE();
		return subdir;
	}

	/**
	 * Delete 'old' content from given directory
	 * 
	 * @param dir
	 *            the directory to clear
	 * @throws SdtFileException
	 *             if something goes wrong
	 */
	protected void clearDirectory(File dir) throws SdtFileException {

		log.info(getClass(), "msg.j2ee.tools.kernel.L013", dir);

		// Deletes the contents but keeps the directory itself; listFiles returns null when dir is
		// not a readable directory, and then nothing is deleted.
		File[] entries = dir.listFiles();
		if (entries != null) {
			for (int i = 0; i < entries.length; i++) {
				SdtFile entry = new SdtFile(entries[i]);
				entry.setLogger(log);
				entry.deleteE();
			}
		}
	}

	/**
	 * Extract given kernel archives to the given directory
	 * 
	 * @param archivesDirs
	 *            array of entries of type Object[] {File archive, String subDir}
	 * @param toDirectory
	 *            directory to extract archives to
	 * @throws ExtractOperationException
	 *             if something goes wrong
	 */
	protected void extract(File exeDir, Object[] archivesDirs, File toDirectory)
			throws ExtractOperationException {

		// One info map is shared by all extract operations and supplies the executable directory
		// and an empty log id suffix.
		Map info = new HashMap();
		info.put("EXE_DIR", exeDir.getAbsolutePath());
		info.put("LOG_ID_SUFFIX", "");

		for (int i = 0; i < archivesDirs.length; i++) {
			SdtFile targetDir = new SdtFile(toDirectory, (String) ((Object[]) archivesDirs[i])[1]);
			targetDir.setLogger(log);

			// Creates only the missing target subdirectory for this entry before extraction.
			if (!targetDir.exists()) {
				// Directory doesn't exists. Create it
				targetDir.mkdir();
			}

			ArchiveIF archive = ArchiveFileFactory.getArchive(((File) ((Object[]) archivesDirs[i])[0]).getAbsolutePath());
			archive.setDstDir(targetDir.getAbsolutePath());

			ExtractOperation op = new ExtractOperation(archive);
			op.setInfo(info);
			op.setLogger(log);

			log.info(getClass(), "msg.j2ee.tools.kernel.L029", archive.getPath(), archive.getDstDir());

			op.execute();

			log.info(getClass(), "msg.j2ee.tools.kernel.L030", archive.getPath(), archive
					.getDstDir());
		}

		// The count is the number of archives, not the number of extracted files.
		log.info(getClass(), "msg.j2ee.tools.kernel.L007", "" + archivesDirs.length, toDirectory);

	}

	/**
	 * Coppy kernenl files from given directory to th given one
	 * 
	 * @param kernelDirectory
	 *            directory to get kernel files from
	 * @param toDirectory
	 *            directory to copy kernel files to
	 * @throws SdtFileException
	 *             if something goes wrong
	 */
	protected void copy(File kernelDirectory, File toDirectory) throws SdtFileException {
		copy(new SdtFile(kernelDirectory), toDirectory);
	}

	/**
	 * Coppy kernenl files from given directory to th given one
	 * 
	 * @param fromDirectory
	 *            directory to get kernel files from
	 * @param toDirectory
	 *            directory to copy kernel files to
	 * @throws SdtFileException
	 *             if something goes wrong
	 */
	protected void copy(SdtFile fromDirectory, File toDirectory) throws SdtFileException {
		// Copies each top-level entry of the source directory into toDirectory.
		File[] entries = fromDirectory.listFiles();
		if (entries != null) {
			for (int i = 0; i < entries.length; ++i) {
				SdtFile entry = new SdtFile(entries[i]);
				entry.setLogger(log);
				entry.copyToDir(toDirectory.getAbsolutePath(), true, null);
			}
		}
	}

	/**
	 * Coppy kernenl files form array of given directories to th given one
	 * 
	 * @param fileDirs
	 *            array of entries of type Object[] {File file, String subDir}
	 * @param toDirectory
	 *            directory to copy kernel files to
	 * @throws SdtFileException
	 *             if something goes wrong
	 */
	protected void copy(Object[] fileDirs, File toDirectory) throws SdtFileException {
		int l = fileDirs != null ? fileDirs.length : 0;
		for (int i = 0; i < l; i++) {
			String subDir = (String) ((Object[]) fileDirs[i])[1];
			// A null subdirectory means the entry is copied straight into toDirectory.
			SdtFile targetDir = subDir != null ? new SdtFile(toDirectory, subDir)
					: new SdtFile(toDirectory);
			targetDir.setLogger(log);
			if (!targetDir.exists()) {
				// Directory doesn't exists. Create it
				targetDir.mkdir();
			}

			SdtFile entry = new SdtFile(((File) ((Object[]) fileDirs[i])[0]));
			entry.setLogger(log);
			entry.copyToDir(targetDir.getAbsolutePath(), true, null);

		}

	}

	/**
	 * Coppy kernenl files from given directory to th given one
	 * 
	 * @param files
	 *            array of files to copy
	 * @param toDirectory
	 *            directory to copy kernel files to
	 * @throws SdtFileException
	 *             if something goes wrong
	 */
	protected void copy(File[] files, File toDirectory) throws SdtFileException {
		int l = files != null ? files.length : 0;
		for (int i = 0; i < l; i++) {

			SdtFile entry = new SdtFile(files[i]);
			entry.setLogger(log);
			entry.copyToDir(toDirectory.getAbsolutePath(), true, null);

		}
	}

	/**
	 * Procees given archives. Some of archives could be extracted some of them could be copied.
	 * 
	 * @param archives
	 *            array of archive files.
	 * @param toDirectory
	 *            directory to copy/extreact archives to
	 * @param archivesProcessingRules
	 *            rules for handling diferent archives
	 * @throws ExtractOperationException
	 *             if something goes wrong
	 * @throws SdtFileException
	 *             if something goes wrong
	 * @throws CheckFailedException
	 *             
	 */
	private void prepareKernelContent(File exeDir, File[] archives, File toDirectory,
			ArchivesProcessingRulesIF archivesProcessingRules) throws ExtractOperationException,
			SdtFileException, CheckFailedException {

		List packedArchives = new ArrayList();
		List nonpackedArchives = new ArrayList();

		// Sorts archives by op code: 0 is extracted, 1 is copied, 2 is an installer that is only
		// checked here, and any other code is copied. An archive without a command is copied into
		// the root of toDirectory.
		for (int i = 0; i < archives.length; ++i) {
			ArchiveCommandIF cmd = archivesProcessingRules.getArchiveCommand(archives[i]);

			if (cmd != null) {

				// op code 0: extract
				if (cmd.getOpCode() == 0) {
					trc.debug(getClass(), "File {0} will be extracted", archives[i]);
					log.info(getClass(), "msg.j2ee.tools.kernel.L008", archives[i].getAbsolutePath());
					packedArchives.add(new Object[] { archives[i], cmd.getTargetDirectory() });

				// op code 1: copy
				} else if (cmd.getOpCode() == 1) {
					trc.debug(getClass(), "File {0} will be copied", archives[i]);
					log.info(getClass(), "msg.j2ee.tools.kernel.L009", archives[i].getAbsolutePath());
					nonpackedArchives.add(new Object[] { archives[i], cmd.getTargetDirectory() });

				// op code 2: installer
				} else if (cmd.getOpCode() == 2) {
					// it is just to check version of Installer
					trc.debug(getClass(), "File {0} will be checked only", archives[i]);
					InstallerIF installer = cmd.getInstaller();
					// The installer's version is checked now; the installer itself runs in
					// processInstallers after the command sequence.
					if (installer != null) {
						installer.check(archives[i], exeDir);
					} else {
						log.error(getClass(), "msg.j2ee.tools.kernel.E013", archives[i]);
					}

				} else {
					trc.debug(getClass(), "File {0} will be copied", archives[i]);
					log.info(getClass(), "msg.j2ee.tools.kernel.L010", archives[i].getAbsolutePath());
					nonpackedArchives.add(new Object[] { archives[i],
						cmd.getTargetDirectory() });
				}
			} else {
				trc.debug(getClass(), "File {0} will be copied", archives[i]);
				log.info(getClass(), "msg.j2ee.tools.kernel.L010", archives[i].getAbsolutePath());
				nonpackedArchives.add(new Object[] { archives[i],  null});
			}

		}

		// Extraction runs first, then the copies are placed into the same tree.
		extract(exeDir, packedArchives.toArray(), toDirectory);
		copyNonpackedArchives(nonpackedArchives, toDirectory);
	}

	/**
	 * Coppy archives form array of given directories to the given one.
	 * 
	 * @param nonpackedArchives
	 *            array of archives.
	 * @param toDirectory
	 *            directory to copy kernel files to
	 * @throws SdtFileException
	 *             if something goes wrong
	 */
	private void copyNonpackedArchives(List nonpackedArchives, File toDirectory)
			throws SdtFileException {
		// The archive count is logged before and after copying so the two messages can be matched.
		log.info(getClass(), "msg.j2ee.tools.kernel.L031", new Integer(nonpackedArchives.size())
				.toString(), toDirectory.getAbsolutePath());
		copy(nonpackedArchives.toArray(), toDirectory);
		log.info(getClass(), "msg.j2ee.tools.kernel.L025", new Integer(nonpackedArchives.size())
				.toString(), toDirectory.getAbsolutePath());
	}

	/**
	 * Proceesd Archives that should be installed and not ectracted or copied.
	 * 
	 * @param archives
	 *            Archives to process
	 * @param archivesProcessingRules
	 *            Rules how to process arhives
	 * @throws InstallerException
	 *             if something goes wrong
	 */
	private void processInstallers(File exeDir, File[] archives,
			ArchivesProcessingRulesIF archivesProcessingRules) throws InstallerException {

		for (int i = 0; i < archives.length; i++) {

			ArchiveCommandIF cmd = archivesProcessingRules.getArchiveCommand(archives[i]);

			// Only op code 2 entries are run. A missing installer is logged as an error and
			// skipped rather than ending the patch.
			if (cmd != null && cmd.getOpCode() == 2) {
				trc.debug(getClass(), "File {0} will be processed", archives[i]);
				log.info(getClass(), "msg.j2ee.tools.kernel.L014", archives[i]);
				InstallerIF installer = cmd.getInstaller();
				if (installer != null) {
					installer.execute(archives[i], exeDir);
				} else {
					log.error(getClass(), "msg.j2ee.tools.kernel.E013", archives[i]);
				}

			}
		}
	}

	/**
	 * Get rules how to process kernel archives
	 * 
	 * @param kernelPatch
	 *            patch describing a kernel to patch
	 * @return rues object for the given patch
	 */
	private ArchivesProcessingRulesIF getArchiveProcessingRules(NonDeployableDevCompPatchIF kernelPatch) {
		// The patch version must be a KernelVersion; rules are chosen by its OS code together with
		// the database code given to the constructor.
		KernelVersion ver = (KernelVersion)kernelPatch.getPatchVersion();
		
		return kernelPatchConfig.getArchivesProcessingRules(ver.getOsTribe()
				.getOSCode(), dbCode);
	}

}
