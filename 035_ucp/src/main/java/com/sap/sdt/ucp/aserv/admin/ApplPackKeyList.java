/*
 * Collects name/vendor keys from the string-table variable varName in a configuration file, then
 * from matching product files through the base class. Every file adds its rows to the same list,
 * so appended files extend rather than replace it, and add() keeps duplicates. contains and remove
 * compare entries with ApplPackKey.equals, which uses name and vendor.
 */
package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.ucp.aserv.exception.ApplPackLoadException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.value.table.StringTable;

import java.io.File;
import java.util.ArrayList;

public class ApplPackKeyList 
    extends AbstractAppendConfigFileReader
    implements ApplPackKeyListIF, ApplPackConstantsIF {
    
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackKeyList.java#1 $";
  
  private String varName;
  private ArrayList<ApplPackKeyIF> applPackRelKeys;

  public ApplPackKeyList(File configFile, String varName) {
    super(new SdtFile(configFile));
    this.varName = varName;
    this.applPackRelKeys = new ArrayList<ApplPackKeyIF>();
  }
  
  protected void loadApplPackRelKeyList()
    throws DiagException 
  {
    
    // Only a missing file is reported here; the base class passes on only product files whose
    // existence it has checked.
    if (!(this.configFile.exists())) {
      throw new SDTFileNotFoundException(this.configFile);
    }

    LocalVariableHandlerIF varHandler = ConfigFile.getVariableHandler(configFile);
    // The table is also passed as the TableDescriptionIF, so column indexes are resolved by name
    // from the file's own columns.
    StringTable allApplPacks = (new StringTableValue(varHandler, this.varName)).getStringTable();
    StringTable.StringRowIterator tableIt = allApplPacks.stringRowIterator();

    while (tableIt.hasNext()) {

      ApplPackKeyIF applPackRelKey = new ApplPackKey(allApplPacks, tableIt.next());
      this.applPackRelKeys.add(applPackRelKey);

    }
    // Runs after every loaded file, trimming capacity to the current count.
    this.applPackRelKeys.trimToSize();
  }
  
  protected void load() throws ApplPackLoadException   {
    try {
      loadApplPackRelKeyList();
    }
    catch (DiagException diagEx) {
     throw new ApplPackLoadException(this.configFile, this.varName, diagEx);
    }
  }
  
  protected void append(SdtFile fileToAppend) throws ApplPackLoadException {
    // Replaces configFile, so afterwards getConfigFilePath and load errors name the last appended
    // file, not the base file.
    this.configFile = fileToAppend;
    load();
  }
  
  public void add(ApplPackKeyIF applPackRelKey) {
    applPackRelKeys.add(applPackRelKey);
  }
  
  public void remove(ApplPackKeyIF applPackRelKey) {
    // ArrayList.remove drops only the first equal key; duplicates from several files remain.
    applPackRelKeys.remove(applPackRelKey);
  }
  
  public boolean contains(ApplPackKeyIF applPackRelKey) {
    return applPackRelKeys.contains(applPackRelKey);
  }
  
  public int size() {
    return applPackRelKeys.size();
  }
  
  /**
   * Copies keys in load order; changing the returned array does not change the list.
   */
  public ApplPackKeyIF[] getAll() {
    ApplPackKeyIF[] result = new ApplPackKeyIF[size()];
    for ( int i = 0; i < result.length; i++ ) {
      result[i] = applPackRelKeys.get(i);
    }
    return result;
  }
  

}
