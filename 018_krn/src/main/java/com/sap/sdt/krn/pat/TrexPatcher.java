/*
 * Applies a TREX content update in phases a caller runs in order: extract unpacks the kernel
 * archive into tempDir, check confirms the unpacked content matches the installed TREX apart from
 * patch number and does not lower its version, and execute runs the install script, an optional
 * persistence migration script and an optional instance restart. Each script that exits with 0 is
 * marked COMPLETED in a properties file in tempDir, so a repeated execute skips it and
 * getNumberItemsToExecute counts only what remains. A non-zero exit raises an ExitCodeException
 * carrying the first >>>ERROR line from the output files. undoExtract and cleanup empty tempDir.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.hostctrl.SAPHostControlInterface;
import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.inst.ExitCodeException;
import com.sap.sdt.krn.prop.KernelPropertiesFactoryIF;
import com.sap.sdt.krn.prop.TrexManifestException;
import com.sap.sdt.krn.prop.TrexPropertiesIF;
import com.sap.sdt.lup.hostctrl.SAPHostControlFactory;
import com.sap.sdt.lup.hostctrl.SAPHostControlLocateException;
import com.sap.sdt.lup.hostctrl.SAPHostControlOperationException;
import com.sap.sdt.tools.extract.ExtractOperation;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.io.ArchiveFileFactory;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.NoSuchProfileParameterException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.NotImplementedException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.io.SFile;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The instance checks and the restart inherited from InstanceRestarter are used only when
 * restartInstance is set.
 */
public class TrexPatcher extends InstanceRestarter implements TrexPatcherIF
{
	/** Name of the DIR_CT_RUN profile parameter */
	private static final String DIR_CT_RUN = "DIR_CT_RUN";

	/**
	 * The install script path is tempDir/tx_trex_content/<subdir>/<script name>; the Python
	 * installer and its backup sit in that subdir's support folder.
	 */
	protected static final String TREX_DIR = "tx_trex_content";
	protected static final String TREX_SUPPORT_DIR = "support";
	protected static final String PYTHON_SCRIPT = "_install.py";
	protected static final String PYTHON_SCRIPT_BACKUP = "SDT_Backup_of_install.py";
	/**
	 * Resolved against sysDir, not tempDir; the migration .cmd script must already exist there.
	 */
	protected static final String MIGRATION_SCRIPT_PATH = "global/trex/install";
	/**
	 * Status file in tempDir that maps each finished script name to TREX_STATUS_COMPLETED; any
	 * other value counts as not run.
	 */
	protected static final String TREX_STATUS_FILE_NAME = "trexstatus.properties";
	protected static final String TREX_STATUS_COMPLETED = "COMPLETED";

	private KernelArchiveIF archive;
	/**
	 * When true, the inherited instance checks add to the check count and execute ends with a
	 * restart.
	 */
	private boolean restartInstance;
	/**
	 * Receives the extracted content and holds the status file; undoExtract and cleanup clean it.
	 */
	protected final File tempDir;
	/**
	 * System directory, the parent of the profile directory, used as the base for the migration
	 * script path.
	 */
	protected final File sysDir;

	protected TrexPatcher(InstanceProfileIF pf,
						  KernelArchiveIF archive, File tempDir,
						  boolean restartInstance, LoggerIF log, String statId, boolean migratePersistance)
	{
		super(pf, tempDir, log, statId);
		this.archive = archive;
		this.restartInstance = restartInstance;
		this.tempDir = tempDir;
		this.migrateTrexPersistence = migratePersistance;
		// For example a profile directory <sys>/profile yields sysDir <sys>, so migration scripts
		// are looked up in <sys>/global/trex/install.
		sysDir = pf.getProfileDir().getParentFile();
	}

	/**
	 * The initializer runs before the constructor body, so the value passed to the constructor is
	 * the one that stays.
	 */
	protected boolean migrateTrexPersistence = false;
	
	public final KernelArchiveIF getArchive() {
		return archive;
	}

	/** See [Base]PatcherIF.getNumberItemsToExtract */
	public int getNumberItemsToExtract()
	{
		// One archive per patcher, matching the count extract reports in TrexExtractException.
		return 1;
	}

	/** See [Base]PatcherIF.getNumberItemsToCheck */
	public int getNumberItemsToCheck()
	{
		// Three progress steps: the updateProgressInfo calls after the temp dir check, in
		// checkTrexProperties and at the end of check.
		int total = 3;

		if (restartInstance)
		{
			// The inherited instance checks run first in check, so their items are added; e.g. 2
			// inherited items give 5.
			total += super.getNumberItemsToCheck();
		}

		return total;
	}

	public int getNumberItemsToExecute()
	{
		File statusFile = new File(tempDir, TREX_STATUS_FILE_NAME);
		Properties executedScripts = null;
		try
		{
			executedScripts = loadProperties(statusFile);
		}
		catch (IOException e)
		{
			// An unreadable status file is logged and treated as empty, so every enabled script
			// counts as pending here, whereas execute fails on the same error.
			log.error(this.getClass(), new JavaException(e));
			executedScripts = new Properties();
		}
		// Example: install.cmd already COMPLETED, migration enabled but not run, no restart gives
		// a total of 1.
		int total = 0;

		// Status file keys are these getter results, so a subclass that changes a name also
		// changes which entry is looked up.
		String scriptName = getInstallScriptName();
		if (!wasExecuted(scriptName, executedScripts))
			total++;

		if (restartInstance)
			total += this.getNumberItemsToRestart();

		scriptName = getMigrateScriptName();
		if (this.migrateTrexPersistence && !wasExecuted(scriptName, executedScripts))
			total++;

		return total;
	}

	public void extract()
			throws TrexExtractException
	{
		int count = getNumberItemsToExtract();
		int extracted = 0;
		long startTimeInMillis = record().getCurrentTimeInMillis();
		String archiveName = "";
		try {
			File exeDir = getInstanceProfile().getExecutableDir();
			Map<String, String> info = new HashMap<String, String>();
			// EXE_DIR is the instance's executable directory and LOG_ID_SUFFIX is empty; both go
			// to the ExtractOperation.
			info.put("EXE_DIR", exeDir.getAbsolutePath());
			info.put("LOG_ID_SUFFIX", "");
			KernelArchiveIF kernelArchive = getArchive();
			archiveName = kernelArchive.getPath();
			sendStatusMessage("msg.krn.pat.L001", new String[] { kernelArchive.getPath() });
			extract(kernelArchive,info);
			// Counted only after extract returns, so a failure inside it reports 1 item expected
			// and 0 extracted.
			extracted++;
			updateProgressInfo(extracted);

			record().succeeded("extract " + archiveName, startTimeInMillis);

			log.info(this.getClass(), "msg.krn.pat.L010",
					 new Object[] { "" + count, tempDir.getAbsolutePath() });
		}
		catch(DiagException e) {
			// archiveName is still empty when the failure came before the archive path was read.
			record().failed("extract "+archiveName, startTimeInMillis);
			throw new TrexExtractException(count, extracted, e);
		}
	}

	protected void extract(KernelArchiveIF kernelArchive, Map info) throws ExtractOperationException {
		// Opens the archive by its path and sets tempDir as destination before the operation runs
		// with the given info map and logger.
		ArchiveIF archive
				= ArchiveFileFactory.getArchive(kernelArchive.getPath());
		archive.setDstDir(tempDir.getAbsolutePath());
		ExtractOperation op = new ExtractOperation(archive);
		op.setInfo(info);
		op.setLogger(log);
		op.execute();
	}

  public void check()
      throws TrexCheckException
  {
	try {
		// Inherited instance checks run before any file checks, so an instance problem is reported
		// first.
		if (restartInstance)
		{
			checkInstance();
		}
		
		// check for temp dir
		if (!tempDir.exists())
		{
		  throw new SDTFileNotFoundException(tempDir);
		}
		updateProgressInfo();

		// get components properties
		checkTrexProperties();

		// check for install script presence
		File script = getInstallScript();

		// Checked after checkTrexProperties, which has already read the manifest from this
		// script's parent directory.
		if (!script.exists())
		{
		  throw new SDTFileNotFoundException(script);
		}

		log.info(this.getClass(), "msg.krn.pat.L023", script.getAbsolutePath());

		// modify Python script
		if (getNewTrexProperties().getPatchNumber() < 7)
		{
			// Only content with a patch number below 7 gets the Python installer rewritten: patch
			// 6 is modified, patch 7 is left as is.
			modifyPythonScript();
		}
		updateProgressInfo();
	}
	catch(DiagException e) {
		// Each DiagException from these steps, including from the property and version checks, is
		// wrapped in one TrexCheckException.
		throw new TrexCheckException(e);
	}
  }

	/**
	 * Gets the old and new TrexProperties, to compare versions.
	 *
	 * @throws DiagException
	 */
	protected void checkTrexProperties() throws DiagException
	{
	  // get new components props
	  TrexPropertiesIF newTrex = getNewTrexProperties();

	  // get current version
	  TrexPropertiesIF installedTrex = getCurrentTrexProperties();

	  // Any difference apart from the patch number stops the check with TrexMismatchException.
	  if (!installedTrex.equalsIgnorePatchNumber(newTrex))
	  {
		throw new TrexMismatchException(installedTrex, newTrex);
	  }
	  log.info(this.getClass(), "msg.krn.pat.L018", installedTrex, newTrex);

	  // A lower new version is rejected; an equal or higher one passes, so reapplying the same
	  // version is allowed.
	  if (newTrex.getVersion().compare(installedTrex.getVersion()) < 0)
	  {
		throw new TrexVersionException(installedTrex, newTrex);
	  }
	  log.info(this.getClass(), "msg.krn.pat.L019", installedTrex.getVersion(), newTrex.getVersion());
	  updateProgressInfo();
	}

 	/**
	 * Gets the properties of the TREX component from its archive
	 * extracted to a temp directory.
	 *
 	 * @return A new TrexProperties.
	 * @throws TrexPropertiesException Could not create a new
	 * TrexProperties.
	 * @throws TrexManifestException
	 * @throws DiagException
	 */
	protected TrexPropertiesIF getNewTrexProperties()
			throws TrexPropertiesException, TrexManifestException, DiagException
	{
		// get new component properties
		return getTrexProperties(getInstallScript().getParentFile());
	}

	/**
	 * Gets the properties of the TREX component
	 * currently installed in the SAP system.
	 *
	 * @return A new TrexProperties.
	 * @throws TrexPropertiesException Could not create a TrexProperties.
	 * @throws NoSuchProfileParameterException
	 * @throws TrexManifestException
	 */
	protected TrexPropertiesIF getCurrentTrexProperties()
			throws NoSuchProfileParameterException, TrexPropertiesException, TrexManifestException
  {
	// DIR_CT_RUN from the instance profile names the kernel directory whose manifest describes the
	// installed TREX; a missing parameter throws NoSuchProfileParameterException.
	String path = getInstanceProfile().getParameter(DIR_CT_RUN);
	// The kernel dir factory resolves that path, and the manifest is read from the directory it
	// returns.
	KernelDirIF propDir = KernelFactoryManager.getKernelDirFactory().getKernelDir(log, new File(path));
	return getTrexProperties(propDir.getDir());
  }

	/**
	 * Gets the properties of the TREX component from a given directory containing
	 * the TREX component's SAP manifest file (saptrexmanifest.mf).
	 *
	 * @param dir The directory holding the manifest file for the
	 * TREX component.
	 * @return A new TrexProperties.
	 * @throws TrexPropertiesException Could not create a new
	 * TrexProperties.
	 * @throws TrexManifestException
	 */
	protected TrexPropertiesIF getTrexProperties(File dir) throws TrexManifestException, TrexPropertiesException {

		KernelPropertiesFactoryIF propFact = KernelFactoryManager.getKernelPropertiesFactory();

		String fileName = "saptrexmanifest.mf";
		// Search manifest file in the specified directory
		File mf = new File(dir, fileName);
		if ((mf != null))
		{
			// The kernel properties factory parses the manifest at dir/saptrexmanifest.mf.
			return propFact.getTrexProperties(mf, log);
		}

		log.info(this.getClass(), "msg.krn.pat.L020", dir.getAbsolutePath(), fileName);
		throw new TrexPropertiesException(dir);
	}


	protected File getInstallScript() throws DiagException
	{
	  // With the default getters this yields
	  // tempDir/tx_trex_content/TX_WINDOWS_X86_64/install.cmd; nothing here checks that it exists.
	  File contentDir = new File(tempDir, TREX_DIR);
	  File subDir = new File(contentDir,getInstallScriptSubDirName());
	  File script = new File(subDir,getInstallScriptName());
	  return script;
	}

	/** Returns which subdirectory containing the install script should be used. */
	protected String getInstallScriptSubDirName()
	{
		// getPythonScript uses the same subdirectory, so both paths change together.
		return "TX_WINDOWS_X86_64";
	}

	/** Returns which install script should be used. */
	protected String getInstallScriptName()
	{
		return "install.cmd";
	}

	protected String getMigrateScriptName()
	{
		return "migrate_persistence_layer.cmd";
	}

	protected File getMigrateScriptDir() throws SDTFileNotFoundException
	{
		File migrateScriptDir = new File(sysDir, MIGRATION_SCRIPT_PATH);
		// Fails unless the path exists and is a directory.
		if (!migrateScriptDir.exists() || !migrateScriptDir.isDirectory())
			throw new SDTFileNotFoundException(migrateScriptDir);
		return migrateScriptDir;
	}

	public void execute()
					throws TrexExecuteException
	{
		String scriptName = getInstallScriptName();
		File statusFile = new File(tempDir, TREX_STATUS_FILE_NAME);

		try
		{
			// Reads which scripts already completed; an IOException here or when saving status
			// ends as a TrexExecuteException naming the status file.
			Properties executedScripts = loadProperties(statusFile);

			// Skipped when an earlier run already recorded the install script as COMPLETED.
			if (!wasExecuted(scriptName, executedScripts))
			{
				// execute install script
				statusProvider.sendStatusMessage("msg.krn.pat.L021", new String[]{scriptName});
				OsProcessIF process = getInstallProcess();
				process.run();
				// Throws on a non-zero exit, so the script is not marked and a rerun tries it
				// again.
				checkProcessExitCode(process);
				updateProgressInfo();
				// Written right after each script, so a later failure keeps this one recorded.
				setToExecuted(scriptName, executedScripts);
			}

			// scriptName is reassigned here, so a DiagException raised from this point on is
			// reported with the migration script's name.
			scriptName = getMigrateScriptName();

			// Reached only after the install script completed, since a failed install throws
			// above; runs only when migration was requested and not yet done.
			if (this.migrateTrexPersistence && !wasExecuted(scriptName, executedScripts))
			{
				statusProvider.sendStatusMessage("msg.krn.pat.L021", new String[]{scriptName});
				OsProcessIF migrationProcess = getMigrationProcess();
				migrationProcess.run();
				checkProcessExitCode(migrationProcess);
				updateProgressInfo();
				setToExecuted(scriptName, executedScripts);
			}
			// The restart comes last and is not recorded in the status file, so it happens on
			// every execute with the flag set.
			if (restartInstance)
				restartInstance();
		} catch (DiagException e)
		{
			throw new TrexExecuteException(scriptName, e);
		} catch (IOException e)
		{
			throw new TrexExecuteException(statusFile, e);
		}
	}

	/** Sets the successful execution of a given script. */
	private void setToExecuted(String scriptName, Properties props) throws IOException
	{
		log.info(this.getClass(), "msg.krn.pat.L024", scriptName);
		File statusFile = new File(tempDir, TREX_STATUS_FILE_NAME);
		// Adds the key to the shared Properties and rewrites the whole file, so entries from
		// earlier scripts stay.
		props.put(scriptName, TREX_STATUS_COMPLETED);
		saveProperties(statusFile, props);
	}

	/** Returns true if the script was executed successfully. */
	private boolean wasExecuted(String scriptName, Properties props)
	{
		// A missing key means not run; only the exact value COMPLETED counts as done.
		if (!props.containsKey(scriptName))
			return false;
		String status = props.getProperty(scriptName);

		return status.equals(TREX_STATUS_COMPLETED);
	}
  public void installTrexControl(String username, String password)
	throws TrexControlInstallationFailedException
  {
  	// The host name from the instance profile selects the host control endpoint.
  	String hostname = getInstanceProfile().getHostname();

    try
    {
	    	statusProvider.sendStatusMessage("msg.krn.pat.L056", new String[0]);
			getClass().getClassLoader();
			SAPHostControlInterface hostCtrl =
				SAPHostControlFactory.getSAPHostControl(hostname, username, password);
			// Queries the database status through host control, using properties built from the
			// system ID, the host name and fixed strings.
			SAPHostControlFactory.getDatabaseStatus(log,
				hostCtrl,
				1000L,
				SAPHostControlFactory.getProperties(log,
					getInstanceProfile().getSystemId(),
					hostname,
					"control",
					"<password>","","","")
			);
	    	statusProvider.sendStatusMessage("msg.krn.pat.L057", new String[0]);
    }
    catch(SAPHostControlLocateException e) {
      log.error(this.getClass(), e);
      throw new TrexControlInstallationFailedException("msg.krn.pat.E048", new String[0], e);
    }
    catch(SAPHostControlOperationException e) {
      log.error(this.getClass(), e);
      throw new TrexControlInstallationFailedException("msg.krn.pat.E049", new String[0], e);
    }
  }

  protected void executeMigrationScript()
  	throws TrexExecuteException
  {
  	// Runs <central run dir>/python_support/migrate_persistence_layer.py with -force.
  	String scriptName = "migrate_persistence_layer.py";
  	try
  	{
	  	File centralKernelDir = getInstanceProfile().getCentralRunDir();
  		File pythonSupportDir = new File(centralKernelDir, "python_support");
  		File pythonScript = new File(pythonSupportDir, scriptName);
  		List<String> arguments = new ArrayList<String>();
		arguments.add("-force");
  		statusProvider.sendStatusMessage("msg.krn.pat.L021", new String[]{pythonScript.getName()});
  		// executePythonScript throws NotImplementedException in this class, so unless a subclass
  		// overrides it this call ends in TrexExecuteException.
  		executePythonScript(pythonScript, arguments);
    	log.info(this.getClass(), "msg.krn.pat.L024", scriptName);
  		
    } catch (DiagException e)
	{
		throw new TrexExecuteException(scriptName, e);
	}
  }
    
	public void undoExtract()
		throws TrexExtractException
	{
		// Declared outside the try so the exception can name the directory; it stays null if the
		// SdtFile constructor fails, which TrexExtractException turns into an empty path.
		SdtFile target = null;
		try {
			target = new SdtFile(tempDir);
			target.setLogger(log);
			// Cleans tempDir, the directory that also holds the status file read by execute.
			target.cleanDirectory();
		}
		catch(DiagException e) {
			throw new TrexExtractException(target,e);
		}
	}

	/**
	 * See PatcherIF.cleanup
	 */
	public void cleanup()
		throws CleanupException
	{
    		try {
			undoExtract();
			(new SdtFile(tempDir)).cleanDirectory();
	    }
	    catch(DiagException e) {
	      throw new CleanupException(e);
	    }
	}

	/**
	 * Creates an OS process from the given script
	 */
  	protected OsProcessIF getInstallProcess() throws DiagException {
		File script = getInstallScript();
		String cmd = script.getAbsolutePath();
		String stdName = script.getName();

		// The system ID becomes --sid=<SID>, e.g. SID ABC gives --sid=ABC, beside the fixed
		// --action=update.
		String sid = getInstanceProfile().getSystemId();
		ValueIF[] args = { 	new StringValue("--action=update"),
					 		new StringValue("--sid=" + sid)
					};
		OsProcessIF process = ProcessFactory.createOsProcess(cmd, args);
		process.setLogger(getLogger());
		// Runs in the script's own directory; stdout and stderr go to files named install.cmd.OUT
		// and install.cmd.ERR, which checkProcessExitCode later searches.
		process.setWorkDir(script.getParent());
		process.setStdoutFileName(stdName + ".OUT");
		process.setStderrFileName(stdName + ".ERR");
		return process;
	}

	/**
	 * Creates an OS process from the migraton script
	 * @return the process running the migration script
	 */
  	protected OsProcessIF getMigrationProcess() throws DiagException {
  		// Throws SDTFileNotFoundException when the directory or the .cmd script is missing, before
  		// any process is built.
  		File scriptDir = getMigrateScriptDir();
		File migrationScript = new File(scriptDir, getMigrateScriptName());
		if (!migrationScript.exists())
			throw new SDTFileNotFoundException(migrationScript);
		String cmd = migrationScript.getAbsolutePath();
		String stdName = migrationScript.getName();

		ValueIF[] args = { 	new StringValue("-force")
	 		
	 				};
		OsProcessIF process = ProcessFactory.createOsProcess(cmd, args);
		process.setLogger(getLogger());
		process.setWorkDir(scriptDir.getAbsolutePath());
		process.setStdoutFileName(stdName + ".OUT");
		process.setStderrFileName(stdName + ".ERR");
		return process;
	}
	
	/**
	 * Checks the exit code of the process (call after process.run);
	 * @param process
	 * @throws DiagException
	 */
	protected void checkProcessExitCode(OsProcessIF process) throws DiagException
	{
		// Must be called after run so the exit value exists; 0 returns quietly.
		int exitCode = process.getExitValue();
		// Non-zero exit code indicates execution failure
		if(exitCode != 0) {
			// The exception names the command and exit code; the output files are attached as
			// children when they exist, stdout first.
			ExitCodeException ex = new ExitCodeException(process.getCmdStr(),exitCode);
			addChildException(ex, process.getStdoutFile());
			addChildException(ex, process.getStderrFile());
			throw ex;
		}
	}

  protected void addChildException(DiagException ex, File file)
  {
    // A null or missing output file adds nothing.
    if(file == null || file.exists() == false) {
      return;
    }

    // Attached with the found >>>ERROR line, or without text when none was found or the file was
    // unreadable.
    String msg = getTrexErrorMessage(file);
    if(msg == null) {
      ex.addChild(new TrexErrorMessageException(file));
    }
    else {
      ex.addChild(new TrexErrorMessageException(file,msg));
    }
  }

	/**
	 * Returns the error message found inside the std error/out file
	 * @param outFile
	 * @return error message or null if no error message was found
	 */
  protected String getTrexErrorMessage(File outFile) {
    try {
    	// Read file with replacing non printable charaters with ?
      List<String> lines = SFile.getFileLines(outFile, true);
      for(String line : lines) {
        // Matches after trimming but returns the untrimmed line, and only the first hit: "
        // >>>ERROR x" comes back with its leading spaces.
        if(line.trim().startsWith(">>>ERROR")) {
           return line;
        }
      }
    }
    catch(FileException e) {
      // unreadable file: no error message available
    }
    return null;
  }
  protected File getPythonScript()
  {
	  // Same base path as getInstallScript, then support/_install.py; no existence check.
	  File contentDir = new File(tempDir, TREX_DIR);
	  File subDir = new File(contentDir,getInstallScriptSubDirName());
	  File supportDir = new File(subDir,TREX_SUPPORT_DIR);
	  File python_script = new File(supportDir,PYTHON_SCRIPT);
	  return python_script;
  }

	/**
	 *	Patches the install Python script so that the update is accepted
	 *	when running as a SAPService user.
 	 */
 	protected final void modifyPythonScript() throws TrexScriptModifyException
	{
		// Each line whose trimmed text starts with this prefix is replaced whole by REPLACE,
		// whatever follows the prefix.
		final String PATTERN = "raise setuplib.SetupException(\"Can only update as %s or with administrator/root priviliges "; 
		// Replacement Python line with fixed 16-space indentation that reports the current user as
		// accepted instead of raising.
		final String REPLACE = "                options.logger.action(\"User %s accepted\"%(options.currentuser.name))";
		File original = getPythonScript();
		try
		{	
			// Rewrites only when the JVM runs as a user whose name starts with SAPService; for
			// anyone else the file stays untouched.
			String userName = System.getProperty("user.name");
			if (userName.startsWith("SAPService"))
			{
				// Non-printable characters are read as ?, so the rewritten file carries ? in their
				// place.
				List<String> originalLines = SFile.getFileLines(original, true);
				List<String> modifiedLines = new ArrayList<String>(originalLines.size());
				boolean modified = false;
	
				for (String line : originalLines)
				{
					if (line.trim().startsWith(PATTERN)) {
						modifiedLines.add(REPLACE);
						modified = true;
	
					} else {
						modifiedLines.add(line);
					}
				}		
				// Nothing is written when no line matched.
				if (modified)
				{
					File backupFile = new File(original.getParentFile(), PYTHON_SCRIPT_BACKUP);
					// Backup only if none exists yet, so a rerun keeps the first saved copy and
					// rewrites the file without a new backup.
					if (!backupFile.exists())
					{
						// Renaming moves the original away; the PrintStream below then creates a
						// new file at the original path.
						boolean renamed = original.renameTo(backupFile);
						if (!renamed)
							throw new FileIOException(new IOException("Unable to rename file " + original.getAbsolutePath() + 
		
									" to " + backupFile.getName()));
						log.info(this.getClass(), "msg.krn.pat.L041", original.getAbsolutePath(), backupFile.getName() );
					}
					PrintStream out = new PrintStream(original);
					// A header line with the current time precedes the copied lines.
					out.println("# Modified by LiveUpdate on " + new java.util.Date());
					for (String line : modifiedLines)
						out.println(line);
					out.close();
					log.info(this.getClass(), "msg.krn.pat.L042", original.getAbsolutePath());
				}
			}
		}
		catch(FileNotFoundException e) {
			// Opening the output file can fail with FileNotFoundException, wrapped here as a
			// JavaException.
			throw new TrexScriptModifyException(original,new JavaException(e));
		}
		catch(DiagException e) {
			throw new TrexScriptModifyException(original,e);
		}

	}

 	/**
	 * Executes a python script with an optional list of arguments.
	 * Not supported here; always throws.
	 * @param pythonScript the python script that should be executed (including extension).
	 * @param arguments the list of arguments to be passed to the python script.
	 * @throws DiagException always, as a NotImplementedException
	 */
	public void executePythonScript(File pythonScript, List<String> arguments) throws DiagException
	{
		// Callers such as executeMigrationScript receive this NotImplementedException on every
		// call.
		throw new NotImplementedException("The feature is implemented for unix only!");
	}
}
