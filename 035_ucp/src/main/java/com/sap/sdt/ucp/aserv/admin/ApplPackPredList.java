/*
 * Holds predecessor relations between application packages, read from a string table variable in a
 * config file and grouped in a map from package key to the list of that package's predecessor
 * entries. load checks the file, turns each table row into an ApplPackPred and files it with
 * doPut. append switches to another file and loads it into the same map, so entries from several
 * files add up. Callers can then query, add or remove entries, and save writes every entry back as
 * a table variable under the same name.
 */
package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.aserv.exception.ApplPackPredLoadException;
import com.sap.sdt.ucp.aserv.exception.PredecessorNotFoundException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;
import com.sap.sdt.util.vers.VersionNotComparableException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ApplPackPredList extends AbstractAppendConfigFileReader implements ApplPackPredListIF, ApplPackConstantsIF {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackPredList.java#1 $";

  TracerIF trc = TracerAdmin.getTracer();

  /**
   * Name of the config variable holding the table; it defaults to APPL_PACK_PRED_LIST, and save
   * writes under this name too.
   */
  private String applPackPredListVarName = null;

  /**
   * Keys are matched by ApplPackKeyIF equals and hashCode; each list keeps a key's predecessor
   * entries in insertion order, so one package can have several predecessors.
   */
  private Map<ApplPackKeyIF, List<ApplPackPredIF>> applPackPreds = null;

  public ApplPackPredList(File configFile, String applPackPredListVarName) {
    super(new SdtFile(configFile));
    this.applPackPredListVarName = applPackPredListVarName;
    applPackPreds = new HashMap<ApplPackKeyIF, List<ApplPackPredIF>>();
  }

  public ApplPackPredList(File configFile) {
    this(configFile, "APPL_PACK_PRED_LIST");
  }

  /**
   * Copies only the file and variable name of ref; the new list starts empty and holds none of
   * ref's entries until loaded.
   */
  public ApplPackPredList(ApplPackPredList ref) {
    this(ref.configFile, ref.applPackPredListVarName);
  }

  /**
   * Any DiagException from reading, including a missing file, is rethrown as an
   * ApplPackPredLoadException that names the file and the variable.
   */
  protected void load() throws ApplPackPredLoadException {
    try {
      this.loadApplPackPredList();
    } catch (DiagException diagEx) {
      throw new ApplPackPredLoadException(configFile, applPackPredListVarName, diagEx);
    }
  }

  protected void loadApplPackPredList() throws DiagException {

    if (!configFile.exists()) {
      throw new SDTFileNotFoundException(configFile);
    }

    LocalVariableHandlerIF varHandler = ConfigFile.getVariableHandler(configFile);

    StringTable allApplPackPreds = new StringTableValue(varHandler, applPackPredListVarName).getStringTable();

    StringTable.StringRowIterator tableIt = allApplPackPreds.stringRowIterator();
    // Rows are added, never replacing earlier ones, so a row repeated in the file gives two
    // entries under its key.
    while (tableIt.hasNext()) {
      ApplPackPred applPackPred = new ApplPackPred(allApplPackPreds, tableIt.next());
      this.doPut(applPackPred);
    }

  }

  /**
   * The map is not cleared, so the rows of fileToAppend are added to those already loaded, and
   * configFile stays pointed at the appended file afterwards.
   */
  protected void append(SdtFile fileToAppend) throws ApplPackPredLoadException {
    configFile = fileToAppend;
    load();
  }

  private void doPut(ApplPackPredIF applPackPred) {
    ApplPackKeyIF key = applPackPred.getKey();
    List<ApplPackPredIF> predList;

    // A new key gets a fresh list; for an existing key the put just stores the same list again.
    if (applPackPreds.containsKey(key)) {
      predList = applPackPreds.get(key);
    } else {
      predList = new ArrayList<ApplPackPredIF>();
    }
    predList.add(applPackPred);
    applPackPreds.put(key, predList);
  }

  private ApplPackPredIF[] toArray(List predList) {
    ApplPackPredIF[] result = new ApplPackPredIF[predList.size()];
    for (int i = 0; i < predList.size(); i++) {
      result[i] = (ApplPackPredIF) predList.get(i);
    }
    return result;
  }

  protected Iterator<ApplPackKeyIF> iterator() {
    return applPackPreds.keySet().iterator();
  }

  public void add(ApplPackPredIF applPackPred) {
    doPut(applPackPred);
  }

  /**
   * Drops the key with all its predecessor entries; an absent key leaves the map unchanged.
   */
  public void remove(ApplPackKeyIF applPackRelKey) throws VersionNotComparableException {
    applPackPreds.remove(applPackRelKey);
  }

  /**
   * Counts distinct package keys, not predecessor entries: a package with three predecessors
   * counts once.
   */
  public int size() {
    return applPackPreds.size();
  }

  /**
   * Packages come out in HashMap order, which is not fixed, though each package's entries keep
   * their insertion order.
   */
  public ApplPackPredIF[] getAll() {

    List<ApplPackPredIF> result = new ArrayList<ApplPackPredIF>();

    Iterator<ApplPackKeyIF> it = iterator();
    while (it.hasNext()) {
      result.addAll(applPackPreds.get(it.next()));
    }
    return toArray(result);
  }

  public ApplPackPredIF[] getPredecessors(ApplPackKeyIF applPackKey) throws PredecessorNotFoundException,
      VersionNotComparableException {
    // An unknown key throws PredecessorNotFoundException rather than returning an empty array.
    if (applPackPreds.containsKey(applPackKey)) {
      List predList = applPackPreds.get(applPackKey);
      return toArray(predList);
    }
    throw new PredecessorNotFoundException(applPackKey);
  }

  public boolean contains(ApplPackKeyIF applPackRelKey) throws VersionNotComparableException {
    return applPackPreds.containsKey(applPackRelKey);
  }

  /**
   * Logs one line per predecessor entry, giving its key's name and vendor, so a package with two
   * predecessors is logged twice.
   */
  public void logContent(LoggerIF log) {
    ApplPackPredIF[] content = getAll();
    for (int i = 0; i < content.length; i++) {
      ApplPackPredIF applPackPred = content[i];
      log.info(getClass(), MsgIdConstants.MASERV_0001, applPackPred.getKey().getName(), applPackPred.getKey().getVendor());
    }
  }

  public void save(LocalVariableHandlerIF toHandler) {
    StringTable tabValue = new StringTable(ApplPackConstantsIF.APPL_PACK_PRED_LIST_COLUMNS, 3);
    StringTableRowIF tabRow = tabValue.getStringRow();
    ApplPackPredIF applPackPred;

    ApplPackPredIF[] content = getAll();
    // Each entry becomes one row; columns are filled by matching their names, and a column other
    // than the four names handled here is not set by this loop.
    for (int j = 0; j < content.length; j++) {
      applPackPred = content[j];
      for (int i = 0; i < ApplPackConstantsIF.APPL_PACK_PRED_LIST_COLUMNS.length; i++) {
        String col = ApplPackConstantsIF.APPL_PACK_PRED_LIST_COLUMNS[i];
        if ("APPLICATION_PACKAGE".equals(col)) {
          tabRow.set(i, applPackPred.getKey().getName());
        } else if ("VENDOR".equals(col)) {
          tabRow.set(i, applPackPred.getKey().getVendor());
        } else if ("PRED_APPLICATION_PACKAGE".equals(col)) {
          tabRow.set(i, applPackPred.getPredKey().getName());
        } else if ("PRED_VENDOR".equals(col)) {
          tabRow.set(i, applPackPred.getPredKey().getVendor());
        }
      }
      tabValue.add(tabRow);
    }

    // The table is stored under the variable name that loadApplPackPredList reads.
    toHandler.setVariable(new StringTableVariable(applPackPredListVarName, tabValue));
  }

}
