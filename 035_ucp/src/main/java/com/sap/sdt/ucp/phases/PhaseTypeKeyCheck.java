package com.sap.sdt.ucp.phases;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.dialog.DialogExecutionException;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.tools.ProcedureNameSetup;
import com.sap.sdt.ucp.tools.validate.UpgradeKeyValidator;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.main.MainVersionIF;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * This phase implementation checks upgrades keys.
 * 
 */
public class PhaseTypeKeyCheck extends AbstractPhaseType {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeKeyCheck.java#1 $";

  /**
   * The name of the property to get the main note.
   */
  public static final String PROP_MAIN_NOTE = "upgradenote";

  /**
   * The name of the properties file holding the archive name and the notes.
   */
  public static final String BOOTSTRAP_PROPFILE = "bootstrap.txt";

  /**
   * The name of the property to get the name of the upgrade archive.
   */
  public static final String PROP_FIXARCHIVE = "fixarchive";

  /**
   * The name of the properties file holding the fix and major versions.
   */
  public static final String FIXARCHIVE_PROPFILE = "fixjump.txt";

  /**
   * The name of the property to get the fix version.
   */
  public static final String PROP_FIXVERSION = "version";

  /**
   * The name of the property to get the major version.
   */
  public static final String PROP_MAJORVERSION = "major";

  /**
   * The name of the property to get the fix note.
   */
  public static final String PROP_FIX_NOTE = "fixnote";

  /**
   * The name of the parameter that holds the default value for the main note.
   */
  public static final String PARAM_MAIN_NOTE = "defupgradenote";

  /**
   * The name of the parameter that holds the default value for the fix note.
   */
  public static final String PARAM_FIX_NOTE = "deffixnote";

  /**
   * The name of the dialog to ask the key from.
   */
  public static final String KEY_DIALOG = "KeyCheck";

  /**
   * The name of the variable in the dialog used to store the needed note nr.
   */
  public static final String KEY_DIALOG_FIELD_NOTE = "UPGRADENOTE";

  /**
   * The name of the variable in the dialog used to store the key.
   */
  public static final String KEY_DIALOG_FIELD_KEY = "KEY";

  /**
   * The name of the variable in the dialog used to store the main version.
   */
  public static final String KEY_DIALOG_VERSION = "MAIN_VERSION";

  /**
   * The name of the dialog shown when the key check fails.
   */
  public static final String FAIL_DIALOG = "KeyCheckFailed";

  /**
   * The name of the variable in the dialog used to store the reason.
   */
  public static final String FAIL_DIALOG_FIELD_REASON = "REASON";

  /**
   * The name of the variable in the dialog used to store the minimal patch
   * level for the current fix.
   */
  public static final String FAIL_DIALOG_FIELD_MINPATCHLEVEL = "MINPATCHLEVEL";

  /**
   * The name of the variable in the dialog used to store the minimal fix
   * version for the current fix.
   */
  public static final String FAIL_DIALOG_FIELD_MINFIXVERSION = "MINFIXVERSION";

  /**
   * The name of the dialog variable to store the needed note.
   */
  public static final String FAIL_DIALOG_FIELD_NOTE = "FIXNOTE";

  /**
   * Executes the phase.
   */
  public void execute() throws DiagException {
    // The note numbers and the archive name come from files in the lib directory. The parameters
    // only supply default notes.
    checkParameters();
    String fixarchname = getFileProperty(BOOTSTRAP_PROPFILE, PROP_FIXARCHIVE);
    if (fixarchname != null) {
      // Strips the extension: "archive.zip" becomes "archive", and "a.b.c" becomes "a.b". A name
      // without a dot is unchanged.
      int iExt = fixarchname.lastIndexOf('.');
      if (iExt >= 0) {
        fixarchname = fixarchname.substring(0, iExt);
      }
    }
    String mainNote = getFileProperty(BOOTSTRAP_PROPFILE, PROP_MAIN_NOTE);
    // The file value takes precedence. checkParameters makes sure the default parameter exists.
    if (mainNote == null) {
      mainNote = getParameterValue(PARAM_MAIN_NOTE);
    }
    String fixNote = getFileProperty(BOOTSTRAP_PROPFILE, PROP_FIX_NOTE);

    if (fixNote == null) {
      fixNote = getParameterValue(PARAM_FIX_NOTE);
    }
    // Stays 0 if the file or property is missing or not a number. The catch below treats 0 as an
    // invalid fix level.
    int fixLevel = 0;
    String value = getFileProperty(FIXARCHIVE_PROPFILE, PROP_FIXVERSION);
    if (value != null) {
      try {
        fixLevel = Integer.parseInt(value);
      } catch (NumberFormatException e) {
        // make fix level invalid
        fixLevel = 0;
      }
    }
    MainVersionIF mainVersion = pcx.getMainVersion();
    // The first part of the main version is the default major version. A non-numeric major version
    // in the file aborts the phase, unlike the fix level.
    int major = mainVersion.getVersion().getVersionPart(0);
    if ((value = getFileProperty(FIXARCHIVE_PROPFILE, PROP_MAJORVERSION)) != null) {
      try {
        major = Integer.parseInt(value);
      } catch (NumberFormatException e) {
        throw new JavaException(e);
      }
    }
    int minor = -1;
    log.info(getClass(), "msg.phase.K001", (Object[]) new String[] { (fixarchname == null) ? "none" : fixarchname, "" + major,
      "" + minor, "" + fixLevel });
    VariableHandlerIF handler = pcx.getVariableAdmin().getVariableHandler("JUP.J2EE");
    
    // The procedure noun comes from the "JUP.J2EE" handler, which doDialog also uses to set the
    // procedure name.
    String noun = ProcedureNameSetup.getInstance(handler).getProcedureNoun();
    
    UpgradeKeyValidator ukv = new UpgradeKeyValidator("UpgradeKeyValidator", fixarchname, major, minor,
      fixLevel, fixNote, log, noun);
    // Must match KEY_DIALOG_FIELD_KEY, the dialog field the key is read from.
    ukv.setAppliesTo("KEY");
    
    String key = askForKey(mainNote, ukv);
    key = key.trim();
    }

  /**
   * Checks, if the required parameter(s) was given and all parameter values
   * are valid.
   * 
   * @throws PhaseException
   *           if required parameter was not found
   */
  private void checkParameters() throws PhaseException {
    log.info(getClass(), "msg.phase.0010", PARAM_MAIN_NOTE + ", " + PARAM_FIX_NOTE);
    String[] paramNames = new String[] { PARAM_MAIN_NOTE, PARAM_FIX_NOTE };
    checkParameters(paramNames);
    log.info(getClass(), "msg.phase.0011", "" + paramNames.length);
  }

  private String askForKey(String note, UpgradeKeyValidator ukv) throws DialogCancelledException, DialogExecutionException {
    // The dialog receives the note and the full main version as string inputs.
    String version = pcx.getMainVersion().getVersion().toString();
    return doDialog(KEY_DIALOG, KEY_DIALOG_FIELD_KEY, new String[] { KEY_DIALOG_FIELD_NOTE,
      note, KEY_DIALOG_VERSION, version }, ukv);
  }

  private String doDialog(String name, String result, String[] inputs, UpgradeKeyValidator ukv) throws DialogCancelledException,
    DialogExecutionException {
    LocalVariableHandlerIF vh = pcx.getVariableAdmin().getLocalVariableHandler();
    // inputs holds name/value pairs, so its length must be even. Otherwise inputs[i + 1] is out of
    // bounds.
    for (int i = 0; i < inputs.length; i += 2) {
      VariableIF variable = new StringVariable(inputs[i], inputs[i + 1]);
      vh.setVariable(variable);
    }

    // make the procedure name available to the dialog
    VariableHandlerIF handler = pcx.getVariableAdmin().getVariableHandler("JUP.J2EE");
    ProcedureNameSetup.getInstance(handler).setInVarHandler(vh);
    
    // This local variable shadows the phase log, so the dialog's own output goes to no log.
    LoggerIF log = new NullLogger();

    DialogExecutor de = new DialogExecutor(name, pcx.getDialogFactory(), log, vh);
    de.execute(ukv);

    // A null result name yields "" instead of a variable lookup.
    if (result == null) {
      return "";
    }

    // The result variable must exist in the local handler once the dialog has run.
    return vh.getVariable(result).getValue().toString();
  }

  private String getFileProperty(String fileName, String propName) throws JavaException {
    // A missing file returns null, just like a missing property. A read error aborts as
    // JavaException.
    File libdir = pcx.getFileSystem().getLibDir();
    File propfile = new File(libdir, fileName);
    if (!propfile.exists()) {
      return null;
    }
    Properties props = new Properties();
    // The stream is closed by try-with-resources even if load fails.
    try (FileInputStream in = new FileInputStream(propfile)) {
      props.load(in);
    } catch (IOException e) {
      throw new JavaException(e);
    }
    return props.getProperty(propName);
  }
}
