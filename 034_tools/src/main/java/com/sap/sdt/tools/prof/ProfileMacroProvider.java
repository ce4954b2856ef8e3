package com.sap.sdt.tools.prof;

import com.sap.sdt.tools.proc.OsProcessException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The <code>ProfileMacroProvider</code> handles default parameters not
 * explicitly found in the profile. This is done by starting 'sappfpar'.
 *
 *
 */
public class ProfileMacroProvider extends AbstractLoggingEnabled implements MacroProviderIF, LoggingEnabledIF
{

  private static final String SAPPFPAR = "sappfpar";

  private String profilePath;
  private LocalVariableHandlerIF vh;


  /**
   * Creates a new ProfileMacroProvider.
   *
   * @param log
   * @param profilePath
   * @param vh
   */
  public ProfileMacroProvider(LoggerIF log, String profilePath, LocalVariableHandlerIF vh) {

    super(log);
    this.profilePath = profilePath;
    this.vh = vh;

  }


  /**
   * If not found, call sappfpar to get the default parameter.
   * @see com.sap.sdt.util.parse.MacroProviderIF#getValue(String, String[])
   */
  public String getValue(String name, String[] args)
    throws VariableNotFoundException, NoSuchDefaultParameterException {

    // Names already known, from the profile or an earlier sappfpar call, are answered without
    // starting a process.
    if (vh.handlesVariable(name)) {
      return vh.getVariableE(name).getValue().toString();
    }

    String value = getDefaultParameter(name);
    // Stored so that later lookups of this name take the branch above instead of starting sappfpar
    // again.
    vh.setVariable(new StringVariable(name, value));

    log.info(getClass(), "msg.tools.prof.L001", new Object[] { profilePath, name, value });

    return value;

  }

  /**
   * Returns null. No provider arguments needed for this implementation.
   *
   * @see com.sap.sdt.util.parse.MacroProviderIF#hasArguments(String)
  **/
  public String hasArguments(String name) {

    return null;

  }

  /**
   * Returns true by default.
   *
   * @see com.sap.sdt.util.parse.MacroProviderIF#expandRecursively(String)
   */
  public boolean expandRecursively(String name) { return true; }

  /**
   * Returns null. No iteration allowed for this implementation.
   *
   * @see com.sap.sdt.util.parse.MacroProviderIF#getValues(String)
   */
  public MacroProviderIF.MacroIteratorIF getValues(String name) { return null; }


  /**
   * Method returning the default parameter of the system.
   *
   * @param name parameter name
   *
   * @return default parameter value
   *
   * @throws NoSuchDefaultParameterException  if the processing of the 'sappfpar' command
   *                                          or the reading of its output caused an exception
   *
   */
  public final synchronized String getDefaultParameter(String name) throws NoSuchDefaultParameterException {

    // Synchronized per provider instance. Profile creates a new provider for each expansion, so
    // runs for different expansions are not serialized against each other.
    try {

      File sappfparFile = runSappfparProcess(name);

      try {

        FileInputStream fis = new FileInputStream(sappfparFile);
        InputStreamReader isr = new InputStreamReader(fis);
        BufferedReader in = new BufferedReader(isr);

        // Only the first output line is used; empty output gives null.
        String value = in.readLine();

        in.close();
        isr.close();
        fis.close();

        return value;

      }
      catch (IOException ex) {
        throw new FileIOException(ex, sappfparFile);
      }

    }
    catch (DiagException e) {
      // Process and read failures are reported under the tool name, together with the parameter.
      throw new NoSuchDefaultParameterException(SAPPFPAR, name, e);
    }


  }


  /**
   * Runs the 'sappfpar' process returning the path of its stdout log file.
   *
   * @param paramName  the name of the parameter whose value should be returned by the tool
   *
   * @return the file containing the output of the process
   *
   * @throws OsProcessException if the process fails
   * @throws FileIOException if the temp file of the process is not created successfully
   *
   */
  protected File runSappfparProcess(String paramName) throws OsProcessException, FileIOException {

    String cmd = SAPPFPAR;
    // Runs as "sappfpar pf=<profile path> <name>". Profile always passes an absolute path here.
    ValueIF[] args = {new StringValue("pf=" + profilePath), new StringValue(paramName)};
    OsProcessIF process = ProcessFactory.createOsProcess(cmd, args);
    process.setLogger(getLogger());
    // Each run gets its own temp file in the process log directory, so concurrent runs do not
    // share stdout. Stderr is given the fixed name sappfpar.ERR.
    File stdoutFile = createTempFile(SAPPFPAR, ".OUT", new File(ProcessFactory.getLogDir()));
    process.setStdoutFilePath(stdoutFile.getAbsolutePath());
    process.setStderrFileName(SAPPFPAR + ".ERR");
    process.run();

    return process.getStdoutFile();

  }


  private File createTempFile(String prefix, String suffix, File dir) throws FileIOException {
    try {
      return File.createTempFile(prefix, suffix, dir);
    }
    catch (IOException e) {
      // No file is attached, since the temp file was never created.
      throw new FileIOException(e);
    }
  }
}
