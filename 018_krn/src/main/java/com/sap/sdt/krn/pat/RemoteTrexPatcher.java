package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.dir.ExecutableIF;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.inst.InstanceStartException;
import com.sap.sdt.krn.inst.InstanceStopException;
import com.sap.sdt.krn.remote.SapControlException;
import com.sap.sdt.krn.remote.TargetInstanceInfoIF;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.proc.OsProcessException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.NoSuchProfileParameterException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.io.SFile;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Patch class for the "from remote" scenario.
 * Here the TREX patch is executed remotely by using the sapcontrol web services.
 * Extraction, undo of the extraction and installation are written into command
 * files which are run by the sapcontrol OS execute operation.
 * Start/Stop/GetProcessList operations are done by sapcontrol as well.
 */
public class RemoteTrexPatcher extends TrexPatcher {
	/**
	 * This value is both the script's --action argument and the prefix of the success line "update
	 * ->OK" that checkInstallProcessExitCode looks for, so changing it changes both.
	 */
	private final static String TREX_ACTION = "update";
	/**
	 * The description of the remote instance.
 	 */
	private final TargetInstanceInfoIF target;
	/**
	 * Constructor
	 * @param pf instance profile
	 * @param target the description of the instance
	 * @param archive the trex patch archive to be unarchivated.
	 * @param tmpDir Temporary directory which may be used during operation.
	 * @param restartBefore flag indicating if instance should be restarted
	 * @param logit The logger to use.
	 * @param statId The statistics identifier.
	 */
	public RemoteTrexPatcher(InstanceProfileIF pf, TargetInstanceInfoIF target, KernelArchiveIF archive,
	                            File tmpDir, boolean restartBefore, LoggerIF logit, String statId) {
		super(pf, archive, tmpDir, restartBefore, logit, statId, false);
		this.target = target; 
	}
	/**
	 * Determines actual patch level and other information of running instance.
	 * Procedure performed by starting a "sapcontrol (-function) GetProcessList" 
	 * and examning the output.
	 * @throws InstanceCheckException if the instance check failed
	 */
	public void checkInstance() throws InstanceCheckException {
		try {
			OsProcessIF sapcontrol = KernelFactoryManager.getSapControlProcessFactory().
				getProcessList(log, getInstanceProfile(), target);
			sapcontrol.run();
			KernelFactoryManager.getSapControlProcessFactory().checkExitCode(sapcontrol);
			// Progress is only updated once sapcontrol has run and its exit code has been
			// accepted.
			updateProgressInfo();
		} catch (DiagException e) {
			throw new InstanceCheckException(e);
		}
	}
	/**
	 * Starts the instance using sapcontrol.
	 * @throws InstanceStartException if starting instance failed
	 */
	public void startInstance() throws InstanceStartException {
		statusProvider.sendStatusMessage("msg.krn.pat.L003", 
			new String[] {target.getHostname(), target.getInstanceNumber()});
		long startTimeInMillis = record().getCurrentTimeInMillis();
		// Label for the timing record; host "h1" with instance "00" gives "h1_00".
		String name = target.getHostname() + "_" + target.getInstanceNumber();
		try {
			OsProcessIF sapcontrol = KernelFactoryManager.getSapControlProcessFactory().
				getStartWait(log, getInstanceProfile(), target);
			sapcontrol.run();
			KernelFactoryManager.getSapControlProcessFactory().checkExitCode(sapcontrol);
			record().succeeded("start " + name, startTimeInMillis);
		} catch (DiagException e) {
			// The failure is recorded with the same label and start time before the exception is
			// rethrown, so every attempt shows up in the statistics.
			record().failed("start " + name, startTimeInMillis);
			throw new RemoteInstanceStartException(target.getHostname(), target.getInstanceNumber(), e);
		}
	}
	/**
	 * Stops the instance using sapcontrol.
	 * @throws InstanceStopException if stopping instance failed
	 */
	public void stopInstance() throws InstanceStopException {
		statusProvider.sendStatusMessage("msg.krn.pat.L004", 
			new String[] {target.getHostname(), target.getInstanceNumber()});
		long startTimeInMillis = record().getCurrentTimeInMillis();
		String name = target.getHostname() + "_" + target.getInstanceNumber();
		try {
			OsProcessIF sapcontrol = KernelFactoryManager.getSapControlProcessFactory().
				getStopWait(log, getInstanceProfile(), target);
			sapcontrol.run();
			KernelFactoryManager.getSapControlProcessFactory().checkExitCode(sapcontrol);
			record().succeeded("stop " + name, startTimeInMillis);
		} catch (DiagException e) {
			record().failed("stop " + name, startTimeInMillis);
			throw new RemoteInstanceStopException(target.getHostname(), target.getInstanceNumber(), e);
		}
	}
	/**
	 * Undoes the extraction of the trex patch archive.
	 * Assumes that TREX is stopped 
	 * @throws TrexExtractException if undoing the extraction failed
	 */
	public void undoExtract() throws TrexExtractException {
		// This local shadows the field, so the remote instance must be reached as this.target
		// below.
		String target = null;
		try {
			target = getTargetDir();
			File cmdFile = createTempCmdFile("RevokeExtract", getRevokeExtractCmdLines(target));
			String cmd = cmdFile.getAbsolutePath();
			OsProcessIF sapcontrol = KernelFactoryManager.getSapControlProcessFactory().getOSExecute(log, getInstanceProfile(), this.target, cmd);
			log.info(getClass(), "msg.krn.pat.L021", cmd);
			sapcontrol.run();
			// The exit code is logged before checkExitCode so it is in the log even when the check
			// throws.
			int exitCode = sapcontrol.getExitValue();
			log.info(getClass(), "msg.krn.pat.L022", new Object[] {cmd, Integer.valueOf(exitCode)});
			KernelFactoryManager.getSapControlProcessFactory().checkExitCode(sapcontrol);
		}
		catch (DiagException e) {
			throw new TrexExtractException(new SdtFile(target), e);
		}
	}
	/**
	 * Extracts the TREX patch archive.
	 * Assumes that TREX is stopped 
	 * @param kernelArchive the kernel patch archive to be extracted.
	 * @param info the architecture information
	 * @throws ExtractOperationException if extraction failed
	 */
	protected void extract(KernelArchiveIF kernelArchive, Map info) throws ExtractOperationException {
		try {
			KernelDirIF exeDir = KernelFactoryManager.getKernelDirFactory().getKernelDir(log, getInstanceProfile().getCentralRunDir());
			// The command file that gets this path is run through the target's sapcontrol, so the
			// path has to resolve on the target host.
			ExecutableIF sapcar = KernelFactoryManager.getKernelDirFactory().getExecutable(exeDir, "SAPCAR");
			String targetDir = getTargetDir();
			File cmdFile = createTempCmdFile("Extract", getExtractCmdLines(sapcar, kernelArchive, targetDir));
			String cmd = cmdFile.getAbsolutePath();
			OsProcessIF sapcontrol = KernelFactoryManager.getSapControlProcessFactory().getOSExecute(log, getInstanceProfile(), target, cmd);
			log.info(getClass(), "msg.krn.pat.L021", cmd);
			sapcontrol.run();
			int exitCode = sapcontrol.getExitValue();
			log.info(getClass(), "msg.krn.pat.L022", new Object[] {cmd, Integer.valueOf(exitCode)});
			KernelFactoryManager.getSapControlProcessFactory().checkExitCode(sapcontrol);
		}
		catch (DiagException e) {
			throw new RemoteExtractOperationException(kernelArchive, e);
		}
	}
	/**
	 * In the remote case the TREX properties are not checked;
	 * only the progress information is updated.
	 */
	protected void checkTrexProperties() {
		updateProgressInfo();
	}
	/**
	 * Determines the installation script.
	 * Assume that TREX has already been extracted.
	 * @return the installation script
	 */
	protected File getInstallScript() throws DiagException {
		String target = getTargetDir();
		// The archive is expected to unpack into a tx_trex_content directory below the target
		// directory.
		File contentDir = new File(target, "tx_trex_content");
		File subDir = new File(contentDir, getInstallScriptSubDirName());
		File script = new File(subDir, getInstallScriptName());
		return script;
	}
	/**
	 * Get the process to install the trex update
	 * @return the install process
	 */
	protected OsProcessIF getInstallProcess() throws DiagException {
		String sid = target.getSystemId();
		File script = getInstallScript();
		// Write update command into a file:
		File cmdFile = createTempCmdFile("Execute", getExecuteCmdLines(script, sid));
		String cmd = cmdFile.getAbsolutePath();
		OsProcessIF sapcontrol = KernelFactoryManager.getSapControlProcessFactory().getOSExecute(log, getInstanceProfile(), this.target, cmd);
		return sapcontrol;
	}
	/**
	 * Checks the output of the trex install script.
	 * @param process The OsProcess for the install call
	 * @throws DiagException if any error has occured.
	 */
	protected void checkInstallProcessExitCode(OsProcessIF process) throws DiagException {
		// The exit code is not checked; the update output is examined instead.
		File outFile = process.getStdoutFile();
		String errLine = null;
		boolean updateOkay = false;
		// All lines are scanned; if several start with ">>>ERROR", the last one is reported.
		List lines = SFile.getFileLines(outFile, true);
		for (Iterator i = lines.iterator(); i.hasNext(); ) {
			String line = (String)i.next();
			if (line.startsWith(">>>ERROR")) {
				errLine = line;
			}
			else if (line.startsWith(TREX_ACTION + " ->OK")) {
				updateOkay = true;
			}
		}
		// Any "update ->OK" line counts as success, even if error lines were also found; errLine
		// stays null when no error line exists.
		if (!updateOkay) {
			throw new RemoteExecuteOperationException(outFile, errLine);
		}
	}
	/**
	 * Returns the file extension for the command file.
	 * @return the file extension for the command file.
	 */
	protected String getCmdFileExtension() {
	  return ".cmd";
	}
	/**
	 * Builds the lines of a command (cmd) file that performs a sapcontrol extraction.
	 * @param sapcar the sapcar executable 
	 * @param archive The archive to extract.
	 * @param targetDir the directory to extract to
	 * @return the content of the command file
	 */
	protected List<String> getExtractCmdLines(ExecutableIF sapcar, KernelArchiveIF archive, String targetDir) {
		List<String> result = new ArrayList<String>();
		// Any earlier target directory is removed first, so files from a previous run are not
		// mixed into the new extraction.
		result.addAll(getRevokeExtractCmdLines(targetDir));
		result.add("mkdir " + targetDir);
		// SAPCAR extracts the archive into the directory created on the line before.
		result.add(sapcar.getAbsolutePath() + " -xvf " + archive.getPath() + " -R " + targetDir);
		return result;
	}
	/**
	 * Builds a command (cmd) file that performs a sapcontrol extraction undo
	 * (deletes the working directory).
	 * @return the content of the command file
	 */
	protected List<String> getRevokeExtractCmdLines(String targetDir) {
		List<String> result = new ArrayList<String>();
		// /S removes the whole tree and /Q suppresses the confirmation prompt, which would
		// otherwise block the unattended run.
		result.add("rmdir /Q /S " + targetDir);
		return result;
	}
	/**
	 * Builds the lines to  use to build an command (cmd) file that performs
	 * a sapcontrol trex update.
	 * @param trexScript      The install script of the TREX patches
	 * @param sid             The SAPSID of the instance
	 * @return the content of the command file that performs the update
	 */
	protected List<String> getExecuteCmdLines(File trexScript, String sid) {
		List<String> result = new ArrayList<String>();
		// Run the script from within its own directory
		result.add("cd " + trexScript.getParentFile().getAbsolutePath());
		result.add((".cmd".equals(getCmdFileExtension()) ? "" : "./") + trexScript.getName() + " --action=" + TREX_ACTION + " --sid=" + sid);
		return result;
	}
	/**
	 * Creates the file for the given execute statements in the given line.
	 * @param name the name of the file
	 * @param lines the lines to execute
	 * @return the created cmd file
	 */
	protected File createTempCmdFile(String name, List<String> lines) throws FileIOException {
		// The name is fixed per kind of step, so a later call with the same name overwrites the
		// earlier command file.
		File cmdFile = new File(tempDir, name + getCmdFileExtension());
		try {
			PrintStream out = new PrintStream(cmdFile);
			for (String line : lines) {
				out.println(line);
			}
			out.close();
		}
		catch (IOException e) {
			throw new FileIOException(e, cmdFile);
		}
		return cmdFile;
	}
	/**
	 * Returns the directory to extract TREX to.
	 * @return the directory to extract TREX to.
	 */
	protected String getTargetDir() throws NoSuchProfileParameterException, OsProcessException, SapControlException {
		// DIR_GLOBAL is read from the remote instance through sapcontrol on every call, so each
		// step that needs the directory starts its own query.
		String dirGlobal = KernelFactoryManager.getSapControlProcessFactory().
				getParameterValue(log, getInstanceProfile(), target, "DIR_GLOBAL");
		// For a DIR_GLOBAL value D the result is D, the separator, then SDT_KPM_TREX; extraction,
		// undo and the install script all use this path.
		return dirGlobal + File.separator + "SDT_KPM_TREX";
	}
}
