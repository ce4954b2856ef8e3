package com.sap.sdt.jspm.deployedsdu;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorIF;
import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderException;
import com.sap.sdt.j2ee.tools.compprovider.DeployedComponentsProviderException;
import com.sap.sdt.j2ee.tools.compprovider.DeployedComponentsProviderProperties;
import com.sap.sdt.j2ee.tools.compprovider.NonDeployableComponentDetectorIF;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorException;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorIF;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingManagerIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingProps;
import com.sap.sdt.jspm.trace.LogManager;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;
import java.util.List;

/**
 * Deployed components provider
 *
 */
public class DeployedComponentsProvider extends com.sap.sdt.j2ee.tools.compprovider.DeployedComponentsProvider
    implements
      DeployedComponentsProviderIF,
      MsgIdConstants,
      DeployedComponentsProviderTracerIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployedsdu/DeployedComponentsProvider.java#1 $";
  
  
  /**
   * Functional Elements Detector
   */
  private FunctionalElementsDetectorIF feSystemDetector;
  
  /**
   * FunctionalElements on the engine system
   */
  private SDTFunctionalElementsPossessorIF systemFunctionalElements;
  
  /**
   * Flag specifying if functional elements are read from the SL domain
   */
  private boolean readSlDomainData = false;
  
  /**
   * Flag specifying if detector was already initialized or not
   */
  private boolean initialized = false;
  
  /**
   * Initializes detector
   * 
   * @param componentPossesor component possessor
   * @param componentDetector component detector
   * @param nonDeployableComponentDetectors detectors for non deployable components
   * @param usageDetector usage detector
   * @param feSystemDetector functional elements detector
   * @param readSlDomainData true if functional elements are read from the SL domain
   * @param logger logger
   * @param tracer tracer
   */
  public void initialize(SDTSoftwareComponentPossessorIF componentPossesor, ComponentDetectorIF componentDetector,
      NonDeployableComponentDetectorIF[] nonDeployableComponentDetectors, UsageDetectorIF usageDetector,
      FunctionalElementsDetectorIF feSystemDetector, boolean readSlDomainData, LoggerIF logger, TracerIF tracer) {
    // Only these three arguments are checked. feSystemDetector may be null, and
    // readSystemFunctionalElements then reads nothing.
    SDT.check(componentDetector != null, "componentDetector != null");
    SDT.check(logger != null, "logger != null");
    SDT.check(tracer != null, "tracer != null");
    
    // refresh, readSystemFunctionalElements and hasDetectedComponents call trc without a null
    // check, so initialize has to run before any of them.
    this.trc = tracer;
    setLogger(logger);
    // The properties are read, updated and handed back through setProperties so the superclass
    // detection sees the new possessor and detectors.
    DeployedComponentsProviderProperties properties = getDeployedComponentsProviderProperties();
    properties.setComponentPossesor(componentPossesor);
    properties.setComponentDetector(componentDetector);
    properties.setNonDeployableComponentDetectors(nonDeployableComponentDetectors);
    properties.setUsageDetector(usageDetector);
    setProperties(properties);
    this.feSystemDetector = feSystemDetector;
    this.readSlDomainData = readSlDomainData;
    // Set only after every field is assigned, so isInitialized does not report true on a
    // half-initialized object.
    this.initialized = true;
  }
  
  /**
   * Returns true if this detector was initialized
   */
  public boolean isInitialized() {
    return this.initialized;
  }

  
  /**
   * Returns the feSystemDetector.
   * @return the feSystemDetector.
   */
  public FunctionalElementsDetectorIF getFunctionalElementsDetector(){
    return this.feSystemDetector;
  }
  
  /**
   * Returns the System Functional Elements.
   * @return the System Functional Elements.
   */
  public SDTFunctionalElementsPossessorIF getSystemFunctionalElements(){
    return this.systemFunctionalElements;
  }
  
  /**
   * Read Functional Elements Definitions from the engine system
   * 
   * @throws ComponentsProviderException 
   */
  private void readSystemFunctionalElements() throws ComponentsProviderException {
    trc.debug(getClass(), "Begin readSystemFunctionalElements...");
    // If the flag is off or no detector is set, nothing is read and systemFunctionalElements keeps
    // its previous value. It stays null if it was never read.
    if (readSlDomainData && feSystemDetector != null){
      List<SoftwareComponentIF> filtredComponentsList = new ArrayList<SoftwareComponentIF>();
      // Only non-null SoftwareComponentIF entries are passed on; other entries of the deployed
      // components are dropped.
      for(Object element : getDeployedComponents()){
        if(element != null && element instanceof SoftwareComponentIF){
          filtredComponentsList.add((SoftwareComponentIF)element);
        }
      }
      
      try {
        trc.debug(getClass(), "Begin detectFunctionalElementsFromSlDomain...");
        systemFunctionalElements = feSystemDetector.detectFunctionalElementsFromSlDomain(filtredComponentsList);
        trc.debug(getClass(), "Done detectFunctionalElementsFromSlDomain.");
      }
      catch (FunctionalElementsDetectorException ex) {
        // A detector failure is reported as MSG_SPECIAL_CONTENT_009, with the original exception
        // attached as a child.
        DeployedComponentsProviderException dcpEx = 
            new DeployedComponentsProviderException(MSG_SPECIAL_CONTENT_009);
        dcpEx.addChild(ex);
        throw dcpEx;
      }
    }
    trc.debug(getClass(), "Done readSystemFunctionalElements.");
  }
  
  
  /**
   * Rereads system components and, when enabled, functional elements. Output is captured through
   * an external logging manager set up with the name DETECT_SYSTEM_COMPONENTS.LOG.
   */
  @Override
  public void refresh() throws ComponentsProviderException {
    // get jspm external logger manager
    JspmExtLoggingManagerIF logMgr = LogManager.getInstance().getJspmExtLoggingFactory().createJspmExtLoggingManager(
        new JspmExtLoggingProps(this, this.log, "DETECT_SYSTEM_COMPONENTS.LOG"));
    
    // super.refresh must run before readSystemFunctionalElements, which filters
    // getDeployedComponents. endExtLogging runs in finally on every path, even when
    // beginExtLogging itself throws.
    try {
      logMgr.beginExtLogging();
      // get specific properties required by this provider/detector
      DeployedComponentsProviderProperties deployProps = getDeployedComponentsProviderProperties();
      // set properties on detector throug superclass
      setProperties(deployProps);
      // do detection of system components
      super.refresh();
      // read application functional elements if is activated
      readSystemFunctionalElements();
      // register detector external logs just in case specific detector implementation use them
      LogManager.getInstance().registerLogFilesAndDirectories(
          deployProps.getComponentDetector().getExternalLogs());
      // refresh log manager default category setting
      LogManager.getInstance().refreshDefaultCategory();
    } catch (ComponentsProviderException ex) {
      // The cause is logged before wrapping. Only ComponentsProviderException is wrapped in
      // MSG_DEPLOYED_SDU_001; other exceptions propagate unchanged.
      this.log.error(getClass(), ex);
      DeployedComponentsProviderException dcpEx = new DeployedComponentsProviderException(MSG_DEPLOYED_SDU_001);
      dcpEx.addChild(ex);
      throw dcpEx;
    } finally {
      // end capturing log output
      logMgr.endExtLogging();
    }
    
  }


  /**
   * Returns false when there is no possessor, or when the possessor returns null or an empty
   * array.
   */
  public boolean hasDetectedComponents() {
    SDTSoftwareComponentPossessorIF possessor = getComponentPossessor();
    if (possessor == null) {
      trc.debug(this.getClass(), "hasDetectedComponents: no component possessor");
      return false;
    }

    ManagedComponentIF[] components = possessor.getManagedComponents();
    trc.debug(this.getClass(), "hasDetectedComponents: components {0}", 
        components==null?null:Integer.valueOf(components.length));
    return components != null && components.length > 0;
  }


/**
 * Read through the current properties, so this returns the detector last set by initialize.
 */
public ComponentDetectorIF getComponentDetector() {
	return this.getDeployedComponentsProviderProperties().getComponentDetector();
}
}
