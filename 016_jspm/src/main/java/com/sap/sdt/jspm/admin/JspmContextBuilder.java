package com.sap.sdt.jspm.admin;

import com.sap.sdt.jspm.tools.rec.JspmRecorderFactory;
import com.sap.sdt.jspm.tools.rec.ReinitializablePhaseRecorderIF;
import com.sap.sdt.ucp.admin.ContextBuilder;
import com.sap.sdt.ucp.admin.ContextException;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.util.diag.FileException;
import com.sap.sdt.util.main.MainVersionIF;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Implementation of the jSPM specific part of an AdminContextBuilder.
 *
 */
public class JspmContextBuilder
    extends ContextBuilder
    implements ContextConstantsIF {

  JspmContext context = null;

  /**
   * For storing sublist with jspm plugs
   */
  private List plJspm = null;

  /**
   * Creates a new JspmContextBuilder with the given file system.
   */
  public JspmContextBuilder(FileSystemIF fileSystem) {
    super(fileSystem);
  }

  /**
   * Builds a context. This method should not be called by more than one thread.
   * @param mainVers the main version object.
   * @param addConfigParamsLines list of lines with additional parameters.
   */
  public void buildContext(MainVersionIF mainVers, List addConfigParamsLines) throws ContextException {
    // The base build must run first because JspmContext takes the parent context from
    // super.getContext(). plJspm is stored as this same list reference.
    super.buildContext(mainVers, addConfigParamsLines);
    this.context = new JspmContext(
            super.getContext(), createRecorderObject(),
            this.plJspm);
  }

  /**
   * Reads the config file and processes the parameter.
   * @param addConfigParamsLines list of lines with additional parameters.
   * @throws FileException if parameter file could not be found or read
   */
  protected void readConfigFile(List addConfigParamsLines) throws FileException {
    // A fresh list is created before the base class reads the file. Each read therefore replaces
    // the earlier jspm parameters instead of appending to them.
    this.plJspm = new LinkedList();

    super.readConfigFile(addConfigParamsLines);
  }

  /**
   * Returns the list with jspm configuration options.
   * Subsequent calls return always the same list.
   * For this reason this function should not be called
   * by more than one thread.
   * @param addConfigParamsLines list of lines with additional parameters.
   * @return the list with jspm configuration options
   */
  public List getJspmConfigOptions(List addConfigParamsLines) throws FileException {
    // The file is re-read on every call, and a newly created list is returned each time.
    readConfigFile(addConfigParamsLines);
    return plJspm;
  }

  /**
   * Distributes one key-value-pair among the prepared list objects.
   * @param pair the key-value-pair as array
   */
  protected void distributeParameter(String[] pair) {
   // The base class handles every pair first. Jspm keys are additionally copied into plJspm.
   super.distributeParameter(pair);

    // pair[0] is the key. The first character is skipped and case is ignored, for example
    // "xJSPM..." matches.
    if (pair[0].toLowerCase(Locale.ENGLISH).startsWith(JSPM_CONTEXT_STR, 1)) {
      handleParameter(this.plJspm, JSPM_CONTEXT_STR, pair);
    }
  }

  /**
   * Returns the reference to the built JspmContext instance.
   */
  public JspmAdminContextIF getContext() {
    // Returns null until buildContext has completed.
    return this.context;
  }

  /**
   * Creates the recorder object.
   * @return the newly created recorder object
   */
  private ReinitializablePhaseRecorderIF createRecorderObject() {
    trc.info(this.getClass(), "Create the {0}:", "RecorderIF");
    ReinitializablePhaseRecorderIF rec = JspmRecorderFactory.getJspmRecorder();
    return rec;
  }
}
