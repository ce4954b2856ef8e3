package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.ucp.aserv.exception.ApplPackLoadException;
import com.sap.sdt.ucp.aserv.exception.ApplPackPredLoadException;

import java.io.File;

/**
 * Creation methods for the implemented instances of the 
 * ApplPack interfaces.
 */
public class ApplPackFactory implements ApplPackConstantsIF {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackFactory.java#1 $";
  
  /**
   * Creates and initializes an application package list object with
   * all application packages listed as lines and columns in a configuration 
   * file as listed in {@link ApplPackConstantsIF#APPL_PACK_LIST_COLUMNS APPL_PACK_LIST_COLUMNS}.
   *
   * @param file the configuration file with the application packages
   */
  public static ApplPackListIF get(File file)  throws ApplPackLoadException{
    // Loads at once, so the caller gets a filled list or an exception.
    ApplPackList applPackList = new ApplPackList(file, VAR_APPL_PACK_LIST);
    applPackList.load();
    return applPackList;
  }
  
  /**
   * Same file and variable as get(File), with the filter handed to load.
   */
  public static ApplPackListIF get(File file, ApplPackFilterIF filter)
      throws ApplPackLoadException {
    ApplPackList applPackList = new ApplPackList(file, VAR_APPL_PACK_LIST);
    applPackList.load(filter);
    return applPackList;
  }
  
  /**
   * No file is given and nothing is loaded here.
   */
  public static ApplPackListIF get() {
    ApplPackList applPackList = new ApplPackList();
    return applPackList;
  }

  /**
   * Creates and initializes an requirement requirement objects with
   * configuration objects requiring groups of applications packages before
   * installing the actual application package listed as lines and columns in 
   * a configuration file as listed in 
   * {@link ApplPackConstantsIF#APPL_PACK_PRED_LIST_COLUMNS APPL_PACK_PRED_LIST_COLUMNS}.
   *
   * @param file the configuration file with the required application packages
   */
  public static ApplPackPredList getPredecessors(File file)
    throws ApplPackPredLoadException 
  {
    ApplPackPredList applPackPred = 
        new ApplPackPredList(file, VAR_APPL_PACK_PRED_LIST);
    applPackPred.load();
    return applPackPred;
  }

  /**
   * Creates and initializes an undeploy requirement object with
   * configuration objects requiring that an application packages must be 
   * deleted.
   *
   * @param file the configuration file with the requirement packages
   */
  public static ApplPackKeyListIF getUndeploys(File file)
    throws ApplPackLoadException 
  {
    ApplPackKeyList applPackUndeploys = 
        new ApplPackKeyList(file, VAR_UNDEPLOY_APPL_PACK_LIST);
    // Calls the protected no-argument load() directly, so only the base file is read. No product
    // files are appended, and the loaded flag stays false.
    applPackUndeploys.load();
    return applPackUndeploys;
  }

  /**
   * Creates and initializes an keep requirement object with
   * configuration objects requiring that an application packages must 
   * not be deleted.
   *
   * @param file the configuration file with the requirement packages
   */
  public static ApplPackKeyListIF getKeeps(File file)
    throws ApplPackLoadException 
  {
    ApplPackKeyList applPackKeeps = 
        new ApplPackKeyList(file, VAR_KEEP_APPL_PACK_LIST);
    // Same as getUndeploys: only the base file is read.
    applPackKeeps.load();
    return applPackKeeps;
  }

}
