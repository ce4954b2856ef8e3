/*
 * Runs an external archiver program as an OS process to create, extract or list an archive. Each
 * Impl method builds a StringValue argument list, gets a configured process from
 * createArchiverProcess and passes it to runArchiverProcess, which runs it and hands it to the
 * subclass's checkExitCode. Subclasses supply the program name, the option strings per action, the
 * working directory and the exit-code rule.
 */
package com.sap.sdt.tools.extract;

import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessException;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.string.StringAnalyser;
import com.sap.sdt.util.value.StringValue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class AbstractExternalArchiveHandler extends AbstractArchiveHandler {
  public static final String RCSINFO
    = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/AbstractExternalArchiveHandler.java#1 $";

  public final static String STD_OUT_EXTENSION =".OUT";
  public final static String STD_ERR_EXTENSION =".ERR";

  public final static String ARCHIVE_NAME_PREFIX ="Extract_";

  protected AbstractExternalArchiveHandler(ArchiveIF _archive, ArchivingFactoryProperties _prop) {
    super(_archive, _prop);
  }

  /**
   * Create the archive.
   */
  public void createArchiveImpl(int _actionID) throws ArchiverException {
  // Create the archive ad hoc:
    OsProcessIF osProc = createArchiverProcess();
    osProc.setArguments(getCreateArguments(getArchive()));

    runArchiverProcess(osProc);
  }
  private List getCreateArguments(ArchiveIF archive) {
    ArrayList args = new ArrayList();

      // Create arguments are action option, archive path, optional source-directory option and
      // directory, then "."; e.g. path a.tar with source dir src gives option, a.tar, source
      // option, src, ".".
      args.add(new StringValue(getActionOption(getAction())));
      args.add(new StringValue(archive.getPath()));

    String srcDir = archive.getSrcDir();
      // The source-directory option and its value are added only together, and only when
      // StringAnalyser.isInitial rejects srcDir.
      if ( !StringAnalyser.isInitial(srcDir, true, true) ) {
        args.add(new StringValue(getSrcdirOption(getAction())));
        args.add(new StringValue(srcDir));
      }

    args.add(new StringValue("."));

    return args;
  }

/**
 * Extract the archive.
 */
public void extractArchiveImpl(int _actionID) throws ArchiverException {
  ArchiveIF archive = getArchive();
  // Check the archive existence:
  if ( !archive.exists() || !archive.canRead() ) {
    logError("msg.sdt.tools.extract.001", new String[]{archive.getPath(), archive.getDstDir()});
    throw new ArchiveNotFoundException(archive);
  }
  
  // check the output directory existence
  File outdir = new File(getArchive().getDstDir());
  if ( !outdir.exists() || !outdir.canWrite() ) {
    logError("msg.sdt.tools.extract.002", new String[]{archive.getPath(), archive.getDstDir()});
    throw new DirectoryNotFoundException(archive, false);
  }
  
  OsProcessIF osProc = createArchiverProcess();
  // Extraction is the only action whose process gets this handler's logger.
  osProc.setLogger(getLogger());
  
  osProc.setArguments(getExtractArguments(archive));

  runArchiverProcess(osProc);
}

/**
 * Create the arguments for the extract step within the extractor execution step.
 * @param  archive     the archive to extract
 * @return java.util.ArrayList the arguments list of StringValue objects.
 */
  protected ArrayList getExtractArguments(ArchiveIF archive) {
  ArrayList args = new ArrayList();

    args.add(new StringValue(getActionOption(getAction())));
    // getArchiveName is a hook that by default returns the archive path.
    args.add(new StringValue(getArchiveName(archive, getAction())));

  String dstDir = archive.getDstDir();
    if ( !StringAnalyser.isInitial(dstDir, true, true) ) {
      args.add(new StringValue(getDstdirOption(getAction())));
      args.add(new StringValue(dstDir));
    }

    // If extraction is restricted to only to a certain resource append the resource
    // to the end of the argument list.
    String[] extractFiles = archive.getFilesToExtract();
    // A null list adds nothing; otherwise each name is appended after the directory arguments, in
    // array order.
    if (extractFiles != null) {
      for (int i = 0; i < extractFiles.length; i++) {
        args.add(new StringValue(extractFiles[i]));
      }
    }
  return args;
}

  protected String getArchiveName(ArchiveIF archive, String action) {
    return archive.getPath();
  }

/**
 * Show the archive content.
 */
public void showArchiveContentImpl(int _actionID) throws ArchiverException {
  OsProcessIF osProc = createArchiverProcess();
  osProc.setArguments(getShowArguments());

  runArchiverProcess(osProc);
}
  /**
   * Create the arguments for the show step within the extractor execution.
   * @return  java.util.ArrayList the arguments list of StringValue objects.
   */
  private ArrayList getShowArguments() {
      ArrayList args = new ArrayList();

      args.add(new StringValue(getActionOption(getAction())));
      args.add(new StringValue(getArchive().getPath()));

      return args;
  }

  protected abstract String getExtractorName();

  protected abstract String getActionOption(String action);
  protected abstract String getSrcdirOption(String action);
  protected abstract String getDstdirOption(String action);

  /**
   * Create an OS Process for the archiver execution.
   * @return OsProcessIF
   */
  private OsProcessIF createArchiverProcess()
  throws ArchivingProcessException {
    OsProcessIF osProc = null;

    try {
      osProc = ProcessFactory.createOsProcess(getExtractorName());

      trc.info(this.getClass(), "Process ID: {0}", osProc.getProcIDStr());
	  
	  // When no configured directory holds the program, the executable path is left unset.
	  File exeDir = findExeDirectory(getExtractorName(), getFactoryProperties().getExeDirectories());
		if (exeDir != null) {
		  osProc.setExecutablePath(exeDir.getAbsolutePath());
		}
      if (getWorkingDirectory(getArchive()) != null) {
        osProc.setWorkDir(getWorkingDirectory(getArchive()));
      }
      // Both output files share one base from getProcessOutputName, differing only by .OUT or
      // .ERR.
      osProc.setStdoutFileName(getProcessOutputName() + STD_OUT_EXTENSION);
      osProc.setStderrFileName(getProcessOutputName() + STD_ERR_EXTENSION);
    }
    catch (DiagException validDiaEx) {
      // Any DiagException raised while configuring is wrapped with this handler and the process,
      // which is still null if creation itself failed.
      throw new ArchivingProcessException(this, osProc, validDiaEx);
    }

    return osProc;
  }
  
	protected File findExeDirectory( String extractorName, File[] exeDirectories) throws SdtFileException
	{
		// The .exe suffix is added only where the file separator is a backslash and the path
		// separator a semicolon; e.g. extractor "tar" becomes "tar.exe" there and stays "tar"
		// elsewhere.
		String exeExt = (File.separatorChar == '\\' && File.pathSeparatorChar == ';') ? ".exe": "";
		String exeName = extractorName + exeExt;
		
		trc.debug(this.getClass(),"Searching for {0} in {1}...",
				exeName,Arrays.toString(exeDirectories));
		// Directories are tried in array order and the first holding a regular file of that name
		// wins; with no hit a warning is logged and null returned.
		for( File dir:exeDirectories ) {
			File f = new File(dir,exeName);
			if  ( f.isFile() ) {
				trc.debug(this.getClass(),"{0} found in {1}",exeName,dir);
				return dir;
			}
		}
		getLogger().warning(this.getClass(),"msg.sdt.tools.extract.039",exeName,Arrays.toString(exeDirectories));
		return null;
	}
  

  /**
 * Run the OS Process.
 * @param osProc OsProcessIF
 * @return int The Exit code.
 */
private int runArchiverProcess(OsProcessIF osProc) throws ArchiverException {
  int exitCode = 0;

  trc.info(this.getClass(), "Running process ...");

  try {
    // Check-file handling is switched off for archiver runs; the outcome is judged afterwards by
    // checkExitCode.
    osProc.setCheckFileAllowed(false);
    osProc.run();
    exitCode = osProc.getExitValue();
  }
  catch ( ProcessException pEx ) {
    trc.error(this.getClass(), "[{0}] ... {1} caught", pEx.getClass().toString());
    trc.error(this.getClass(), "[{0}] ... {1} thrown", ArchivingProcessException.class.getSimpleName());

    // A ProcessException is wrapped and thrown, so checkExitCode runs only after a run that
    // completed.
    throw new ArchivingProcessException(this, osProc, pEx);
  }
  checkExitCode(osProc);

  return exitCode;
}
  protected abstract void checkExitCode(OsProcessIF osProc)
    throws ArchiverExitCodeException;

  protected abstract String getWorkingDirectory(ArchiveIF archive);

  protected String getProcessOutputName() {
    // The base name joins prefix, archive name and log ID, upper-cased with the English locale so
    // the default locale cannot change it; e.g. name data.car and log ID _7 give
    // EXTRACT_DATA.CAR_7.
    return (ARCHIVE_NAME_PREFIX + getArchive().getName() + getFactoryProperties().getLogId()).toUpperCase(Locale.ENGLISH);
  }
  
  
}
