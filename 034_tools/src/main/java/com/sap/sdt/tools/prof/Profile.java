package com.sap.sdt.tools.prof;

import com.sap.sdt.tools.value.StringValue;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.io.SFile;
import com.sap.sdt.util.parse.MacroReader;
import com.sap.sdt.util.parse.ParserException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Profile representing a specific profile file.
 *
 * <p>
 * This implementation allows macro references as well as "$$"
 * self-references in resolving parameter values.
 * </p>
 *
 *
 */
class Profile extends AbstractLoggingEnabled implements ProfileIF
{

  private File file;
  protected LocalVariableHandlerIF vh;
  private String sid;

  private final static String SEP = "=";

  /**
   * Creates a new Profile representing the given profile file.
   *
   * @param log     the {@link LoggerIF} receiving warning and error messages
   * @param file the file profile file this profile represents
   */
  Profile(LoggerIF log, File file) {
    super(log);
    this.file = file;
    // A handler is set here so hasParameter and getParameter can be called before load. It is
    // keyed by the file name alone, not its path.
    vh = VariableAdmin.getInstance().getLocalVariableHandler(file.getName());
  }

  /**
   * @see ProfileIF#getFile()
   */
  public File getFile() {
    return file;
  }


  /**
   * @see ProfileIF#getProfileDir()
   */
  public File getProfileDir() {
    return file.getParentFile();
  }


  /**
   * @see com.sap.sdt.tools.prof.ProfileIF#load()
   */
  public void load() throws ProfileLoadException {

    try {

      BufferedReader in = null;

      try {
        in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
      }
      catch (FileNotFoundException ex) {
        throw new SDTFileNotFoundException(file);
      }

      // Fetched again on every load, including the reload at the end of setParameter.
      vh = VariableAdmin.getInstance().getLocalVariableHandler(file.getName());

      try {
        while (in.ready()) {
          String line = in.readLine();
          //skip comments
          if (line.startsWith("#"))
            continue;
          // Lines without a name before the first "=" are dropped by getStringVariable.
          addParameter(line);
        }
        in.close();
      }
      catch (IOException ex) {
        throw new FileIOException(ex, file);
      }

      log.info(getClass(), "msg.tools.prof.L002", file.getAbsolutePath());
      // Read after all lines are added. If the file lacks SAPSYSTEMNAME, getParameter falls back
      // to the sappfpar default, and the load fails only if that fails too.
      sid = getParameter("SAPSYSTEMNAME");
    }
    catch (DiagException e) {
      throw new ProfileLoadException(file, e);
    }

  }


  /**
   * Interprets <code>line</code> as a profile parameter definition and
   * performs the necessary processing to make this parameter available.
   *
   * This implementation adds a StringVariable with the name and value
   * parsed from the supplied line into the handled variables.
   *
   * @param line the line to be processed
   */
  protected final void addParameter(String line) {

    StringVariable var = getStringVariable(line);

    if (var != null)
      vh.addVariable(var);
  }


  /**
   * Returns a String variable obtained by parsing <code>line</code>.
   * A line is a String of the form <i>name</i> <code>=</code> <i>value</i>.
   * Beginning and ending spaces of <i>name</i> and <i>value</i> are trimmed;
   * embedded spaces are retained.
   *
   * @return the String variable, or null if a valid variable cannot be extracted from <code>line</code>.
   *
   */
  protected final StringVariable getStringVariable(String line) {

    int index = line.indexOf(SEP);

    // Only the first "=" splits the line, so values may contain "=": " a = b=c " gives name "a"
    // and value "b=c". A line starting with "=", or having none, yields null. A name of only
    // blanks passes and ends up empty after trimming.
    if (index > 0) {

      String parameter = line.substring(0, index).trim();
      String value = line.substring(index + 1).trim();
      return new StringVariable(parameter, value);

    }

    return null;

  }


  /**
   * This method returns a String containing the name and value
   * of <code>var</code>, separated by an equal sign.
   *
   * @return a String representation for the profile line for <code>var</code>.
   *
   */
  protected final String getProfileLine(StringVariable var) {

    // Writes "name = value" with a blank on each side; getStringVariable trims these again on
    // read.
    return var.getName() + " " + SEP + " " + var.getStringValue();

  }


  /**
   * Performs macro processing on <code>value</code>.
   *
   * @return the substituted value
   *
   */
  protected String macroProcess(String value) throws ParserException {

    ProfileMacroProvider mh = new ProfileMacroProvider(log, file.getAbsolutePath(), vh);
    MacroReader mr = new MacroReader(mh);
    return mr.substitute(value);

  }


  /**
   * @see com.sap.sdt.tools.prof.ProfileIF#hasParameter(String)
   */
  public final boolean hasParameter(String name) {

    return vh.handlesVariable(name);

  }


  /**
   * Resolves local profile macros ($xxx) and
   * self-references ($$xxx), then gets the parameter from
   * the associated variable handler.
   *
   * @see com.sap.sdt.tools.prof.ProfileIF#getParameter(String)
   */
  public final String getParameter(String name) throws NoSuchProfileParameterException {

    try {

      String value;
      // An unknown name becomes the macro "$(name)", so the macro provider can ask sappfpar for a
      // default.
      if (vh.handlesVariable(name))
        value = new StringValue(vh, name).toString();
      else
        value = "$(" + name + ")";

      if (value.indexOf("$") >= 0) {
        // Each "$$" becomes "$(SAPSYSTEM)", so "$$_X" expands to the SAPSYSTEM value followed by
        // "_X".
        if (value.indexOf("$$") >= 0)
          value = value.replace("$$", "$(SAPSYSTEM)");
        value = macroProcess(value);
        // The expanded value is stored back, so a later call on this name finds no "$" and skips
        // expansion, unless the expansion itself still contains one.
        vh.setVariable(new StringVariable(name, value));
      }

      return value;

    }
    catch (DiagException e) {
      // Any lookup or expansion failure, including a failed sappfpar run, is reported as a missing
      // parameter.
      throw new NoSuchProfileParameterException(file, name, e);
    }

  }


  /**
   * @see com.sap.sdt.tools.prof.ProfileIF#getSystemId()
   */
  public final String getSystemId() {

    return sid;

  }


  /**
   * @see com.sap.sdt.tools.prof.ProfileIF#setParameter(String, String)
   */
  public void setParameter(String name, String value) throws ProfileParameterSetException, ProfileLoadException {

    try {

      StringVariable var = new StringVariable(name, value);

      List<String> inputLines = SFile.getFileLines(file, true);
      List<String> outputLines = new ArrayList<String>();
      boolean changed = false;
      int lineNumber = 0;
      int changedLineNumber = 0;

      for (Iterator<String> it = inputLines.iterator(); it.hasNext(); ) {

        String line = it.next();
        lineNumber++;

        StringVariable curVar = getStringVariable(line);

        // Every line defining the name is rewritten, not only the first. changedLineNumber keeps
        // the last such line, counted from 1.
        if (curVar != null && name.equals(curVar.getName())) {
          changed = true;
          changedLineNumber = lineNumber;
          line = getProfileLine(var);
        }

        outputLines.add(line);

      }

      // A parameter not yet present is appended as the last line.
      if (!changed) {
        outputLines.add(getProfileLine(var));
      }

      try {

        // PrintStream(File) truncates the file, and the full content is then rewritten from
        // outputLines.
        PrintStream out = new PrintStream(file);

        for (Iterator<String> it = outputLines.iterator(); it.hasNext(); ) {
          out.println(it.next());
        }

        // The error flag is sticky, so after close it also reports failed writes.
        out.close();
        if (out.checkError())
          throw new IOException("Error writing profile " + file.getAbsolutePath());

      }
      catch (IOException e) {
        throw new FileIOException(e, file);
      }

      // L003 gets the changed line number as its fourth argument; L004 gets an empty string in
      // that place.
      Object[] args = new String[4];
      args[0] = file.getAbsolutePath();
      args[1] = name;
      args[2] = value;

      if (changed) {
        args[3] = "" + changedLineNumber;
        log.info(getClass(), "msg.tools.prof.L003", args);
      }
      else {
        args[3] = "";
        log.info(getClass(), "msg.tools.prof.L004", args);
      }

    }
    catch (DiagException e) {
      throw new ProfileParameterSetException(file, name, value, e);
    }

    //reload to get the local variables updated
    load();
  }


  /**
   * @see com.sap.sdt.tools.prof.ProfileIF#canWrite()
   */
  public final boolean canWrite() {

    return file.canWrite();

  }


  /**
   * @see com.sap.sdt.tools.prof.ProfileIF#checkCanWrite()
   */
  public final void checkCanWrite() throws ProfileNotWritableException {

    if (!canWrite()) {
      throw new ProfileNotWritableException(file);
    }

  }


}
