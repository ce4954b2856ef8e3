/*
 * Base for usage detectors, with its accessors delegating to a shared UsageDetectorProperties
 * object. detectUsages over delivery units looks for the database content component named by
 * getDbContentComponent and passes that component's archive file to the file-based detectUsages.
 * getNewUsages gathers the support packages of every feature stack in a stack and runs the same
 * search on them.
 */
package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.ManagedType;
import com.sap.sdt.j2ee.model.SDTCdComponentsCatalog;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureStackIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.tools.ProcedureNameSetup;
import com.sap.sdt.util.value.StringPair;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Super class of all usage detectors.<br>
 * @version  $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/AbstractUsageDetector.java#1 $
 */

public abstract class AbstractUsageDetector implements UsageDetectorIF, MsgIdConstants, UsageDetectorTraceIF {

  final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/AbstractUsageDetector.java#1 $";
   /**
    * Shared state: setLogger writes into this object, so anything else holding the same properties
    * also sees the new logger.
    */
   private final UsageDetectorProperties properties;

  /**
   * Creates a AbstractUsageDetector
   *
   */
  public AbstractUsageDetector(UsageDetectorProperties properties) {
    this.properties = properties;
  }
  
  public FileSystemIF getFileSystem() {
    return properties.getFileSystem();
  }

  public LoggerIF getLogger() {
    return properties.getLog();
  }

  public void setLogger(LoggerIF log) {
    properties.setLog(log);
  }

  public SDTCdComponentsCatalog getUsageDefinition() {
    return properties.getUsageDefinition();
  }
  
  public DialogFactoryIF getDialogFactory() {
    return properties.getDialogFactory();
  }

  /**
   * Each call also registers the handler with the ProcedureNameSetup singleton, so the handler set
   * there is the one from the most recent call.
   */
  public LocalVariableHandlerIF getLocalVariableHandler() {
    LocalVariableHandlerIF variableHandler = properties.getLocalVariableHandler();
    // Passes the variable handler on to the procedure name setup.
	ProcedureNameSetup.getInstance().setInVarHandler(variableHandler);
	
    return variableHandler;
  }
  
  /**
   * content must not be null. The first unit whose full name matches is used. If no unit matches,
   * the message is logged and null is returned instead of an exception being thrown.
   */
  public UsagesIF detectUsages(SDTDeliveryUnitIF[] content) throws DetectUsageException {
    // The left value is the component name and the right value is its vendor.
    StringPair            usagesComponent = getDbContentComponent();
    String          compName        = usagesComponent.getLeft();
    String          compVendor      = usagesComponent.getRight();
    String           fullName        = ManagedType.getFullComponentName(compName, compVendor);
    
    trc.debug(this.getClass(), "Looking for DB content component {0} in content {1}.", fullName, Arrays.toString(content));
    for(int i = 0; i < content.length; ++i) {
      SDTDeliveryUnitIF sdu = content[i];
      if(sdu.getFullComponentName().equals(fullName)) {
        trc.debug(this.getClass(), "DB content component {0} found. Its archive is {1}", fullName, sdu.getArchiveLocation());
        // Hands the archive path, as a File, to the file-based detectUsages overload.
        return detectUsages(new File(sdu.getArchiveLocation()));
        }
      }
    
    trc.debug(this.getClass(), "DB content component {0} not found.", fullName);
    getLogger().info(this.getClass(), "msg.j2ee.usages.59");
    return null;
    }

  /**
   * Throws DetectUsageException when the delegated detection does. A null feature stack array
   * leaves the content empty, so detectUsages finds nothing and returns null.
   */
  public UsagesIF getNewUsages(SupportPackageStackIF stack) throws DetectUsageException {
    trc.debug(this.getClass(), "Looking for new UT definition in stack {0}.", stack.getProduct());
    // Keyed by full component name, so when two feature stacks hold the same component, the one
    // seen later replaces the earlier one.
    Map<String, SDTDeliveryUnitIF> componentMap = new HashMap<String, SDTDeliveryUnitIF>();
    SoftwareFeatureStackIF[] featureStacksArray = stack.getSoftwareFeatureStacks();
    if( featureStacksArray != null ){
      for(SoftwareFeatureStackIF featureStack : featureStacksArray) {
        SupportPackageIF[]     supportPackages = featureStack.getSupportPackages();
        for(SupportPackageIF sp : supportPackages) {
          componentMap.put(sp.getFullComponentName(), sp);
          }
      }
    }
    // HashMap order makes the content order undefined, which does not matter because detectUsages
    // matches by name.
    SDTDeliveryUnitIF[] content = componentMap.values().toArray(new SDTDeliveryUnitIF[0]);
    trc.debug(this.getClass(), "getNewUsages: content={0}", Arrays.toString(content));
    UsagesIF usages =  detectUsages(content);
    trc.debug(this.getClass(), "getNewUsages returning {0}", usages);
    return usages;
    }    

  /**
   * Returns the shared properties object itself, not a copy.
   */
  public UsageDetectorProperties getUsageDetectorProperties() {
    return properties;
    }
  
  }
