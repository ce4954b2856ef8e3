package com.sap.sdt.j2ee.tools.eval;

import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerIF;
import com.sap.sdt.j2ee.tools.usages.ComponentCatalog;
import com.sap.sdt.tools.rec.PhaseRecorderIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.comp.DBInfoIF;
import com.sap.sdt.util.comp.NoSuchOsNameException;
import com.sap.sdt.util.comp.OSInfoIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * Abstract class for collecting evaluation info. The idea behind this class
 * is to capture common data and data retrieval methods for use in
 * evaluation data, while subclasses supply the system specific parts.
 * 
 */
public abstract class CreateEvaluation implements CreateEvaluationIF, MsgIdConstants {
  /**
   * Version info
   */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/eval/CreateEvaluation.java#1 $";
  
  private final static TracerIF trc = TracerAdmin.getTracer();
    
  private String sid;
  private String sapHost;
  private String dbHost;
  private DBInfoIF dbInfo;
  private ManagedComponentIF[] sourceComps;
  private ManagedComponentIF[] destComps;
  private String startRelease;
  private String destRelease;
  private PhaseRecorderIF phaseRecorder;
  protected JumpDataModelIF jumpModel;
  protected LoggerIF log;
  /**
   * May be null; kept package-visible and returned as is by getScanner.
   */
  StatisticsScannerIF scanner = null;
  
  /**
   * Constructor.
   */
  public CreateEvaluation(String sid, String sapHost, String dbHost, DBInfoIF dbInfo,
    ManagedComponentIF[] sourceComps, ManagedComponentIF[] destComps,
    String startRelease, String destRelease, boolean abapPresent,
    JumpDataModelIF jumpModel, PhaseRecorderIF phaseRecorder,
    StatisticsScannerIF scanner, LoggerIF log) {

    this.sid = sid;
    this.sapHost = sapHost;
    this.dbHost = dbHost;
    this.dbInfo = dbInfo;
    this.sourceComps = sourceComps;
    this.destComps = destComps;
    this.startRelease = startRelease;
    this.destRelease = destRelease;
    this.jumpModel = jumpModel;
    this.phaseRecorder = phaseRecorder;
    this.log = log;
    this.scanner = scanner;  
  }

  protected String getSID() {
    return sid;
  }

  protected String getDBHost() {
    return dbHost;
  }
  
  protected String getSapHost() {
    return sapHost;
  }
  
  protected DBInfoIF getDBInfo() {
    return dbInfo;
  }

  protected ManagedComponentIF[] getSourceComponents() {
    return sourceComps;
  }

  protected ManagedComponentIF[] getDestinationComponents() {
    return destComps;
  }
  
  /**
   * Returns the statistics scanner
   * @return the statistics scanner passed to the constructor, may be null
   */
  public StatisticsScannerIF getScanner() {
    return scanner;
  }
  
  protected String getStartRelease() {
    return startRelease;
  }

  protected String getDestinationRelease() {
    return destRelease;
  }

  protected JumpDataModelIF getJumpDataModel() {
    return jumpModel;
  }
  
  public LoggerIF getLogger() {
    return log;
  }
  
  public void setLogger(LoggerIF logger) {
    log = logger;
  }

  
  /**
   * Adds the given string as a new property to a given
   * XMLElementIF.
   */
  protected void addPropertyElement (XMLElementIF element, String name, String content) {

    // create, fill and add new XMLElementIF
    XMLElementIF sub = XMLAdmin.createXMLElement();
    sub.setName( "property" );
    sub.setAttr( "name", name );
    sub.setContent( content );
    element.add( sub );
  }
  
  /**
   * Merges the phases into the eval element
   * @param eval XML element containing all evaluation data
   * @param phases XML element containing all phase runtime data
   */
  protected void addPhaseRunTimes(XMLElementIF eval, XMLElementIF phases) throws XMLException {
    // After merging, every attribute of phases is copied onto eval, overwriting an attribute of
    // the same name.
    XMLAdmin.mergeXMLElements(eval, phases, false);
    Iterator it = phases.getAttrNames();
    while (it.hasNext()) {
      String attr = (String) it.next();
      eval.setAttr(attr, phases.getAttrString(attr));
    }
  }

  /**
   * Adds a configuration collection containing elements names properties
   * where the value is the numeric value
   * 
   * @param eval
   * @param names
   * @param runTimes
   */
  protected void addTimes(XMLElementIF eval, String[] names, long[] runTimes) {
    
    // create an element for the configurations
    XMLElementIF times = XMLAdmin.createXMLElement();
    times.setName( "configuration" );
    times.setAttr( "group", "Times" );
    
    // runTimes must be at least as long as names. For example, names {"A","B"} and runTimes {12,
    // 7} give property A with content "12".
    for (int i = 0; i < names.length; i++) {
      addPropertyElement(times, names[i], "" + runTimes[i]);
    }
    
    // add root configuration node to evaluation file
    eval.add( times );
  }
  
  /**
   * Finds an XML child of <code>parent</code> with name <code>name</code> where
   * the <code>attrName</code> attribute is equal to <code>attrValue</code>.
   * Returns the first one that fulfills these conditions, or <code>null</code>
   * if none.
   * 
   * @param parent
   * @param name
   * @param attrName
   * @param attrValue
   * @return
   */
  protected XMLElementIF getFirstChildWithAttr(XMLElementIF parent, String name, String attrName, String attrValue) {
    Iterator i = parent.getSubElements();
    while(i.hasNext()) {
      XMLElementIF elem = (XMLElementIF) i.next();
      // Elements whose attribute is missing are skipped, because the lookup returns null and fails
      // the check.
      if (elem.getName().equals(name)) {
        String val = elem.getAttrStringNull(attrName);
        if (val != null && val.equals(attrValue)) {
          return elem;
        }
      }
    }
    return null;
  }
  
  /**
   * Logs the source and destination components
   * 
   * @param vers
   */
  protected void addComponentInformation(XMLElementIF vers) {
    // add component information to configuration file
      
    // create an element for the configurations
    XMLElementIF config = XMLAdmin.createXMLElement();
    config.setName( "configuration" );
    config.setAttr( "group", "Components" );
    
    // A null array omits its group, while an empty array still adds an empty group element.
    if (this.getSourceComponents() != null) {
      addComponentInfo(config, "Source", this.getSourceComponents());
    }
    
    if (this.getDestinationComponents() != null) {
      addComponentInfo(config, "Destination", this.getDestinationComponents());
    }
    
    // add root configuration node to evaluation file
    vers.add( config );
  }
  
  protected void addComponentInfo(XMLElementIF element, String group, ManagedComponentIF[] components) {
    // create, fill and add new XMLElementIF
    XMLElementIF config = XMLAdmin.createXMLElement();
    config.setName( "configuration" );
    config.setAttr( "group", group );

    // The component version goes into the "release" attribute, and no content is set.
    for(int i = 0; i <	components.length; i++) {
      addVersionElement(config, 
        components[i].getType(), 
        components[i].getFullComponentName(), 
        components[i].getVersion(), null);
    }
  
    // add to root element
    element.add( config );  
  }
  
  /**
   * Type and content are optional, while name and release are always set.
   */
  protected void addVersionElement( XMLElementIF element, String type, String name, String release, String version ) {
    // create, fill and add new XMLElementIF
    XMLElementIF sub = XMLAdmin.createXMLElement();
    sub.setName( "version" );
    if( type != null ) {
      sub.setAttr( "type", type );
    }
    sub.setAttr( "name", name );
    sub.setAttr( "release", release );
    if( version != null ) {  
      sub.setContent( version );
    }
    element.add( sub );
  }
  
  /**
   * Computes deploy and restart times from the scanned statistics
   * @param eval XML element containing all evaluation data
   * @throws JavaException
   * @throws XMLException 
   */
  protected void addDeployRunTimes(XMLElementIF eval) throws JavaException, XMLException {
    // When destination components are known, the scanned root must contain an "executions" child
    // of type DEPLOYMENTS. Its subelements are read below.
    XMLElementIF root = scanStatistics();

    // create an element for the deployment and restart information
    XMLElementIF deploymentsElement = getFirstChildWithAttr(root,
      "executions", "type", "DEPLOYMENTS");

    XMLElementIF restartsElement = getFirstChildWithAttr(root,
      "executions", "type", "RESTARTS");
    
    // Without destination components the scanned DEPLOYMENTS element is added unchanged.
    if (getDestinationComponents() != null) {      
      ComponentCatalog catalog = new ComponentCatalog(getDestinationComponents());
    
      // Children are read from the original element and re-added to the new one, either nested
      // under a root component entry or directly.
      XMLElementIF oldEl = deploymentsElement;
      deploymentsElement = XMLAdmin.duplicate(oldEl, false);
      Iterator it = oldEl.getSubElements();
      
      while (it.hasNext()) {
        XMLElementIF sub = (XMLElementIF) it.next();
        String name = sub.getAttrString("name");
        String vendor = sub.getAttrString("provider");
        
        // remove provider attribute
        sub.removeAttr("provider");
        // remove version attribute
        sub.removeAttr("version");
      
        // The lookup key is built from name and provider, which are read before the provider
        // attribute is removed.
        String key = ManagedComponent.getFullComponentName(name, vendor);
        
        if (catalog.containsComponent(key)) {
          // Several dev components with the same root component are summed into one "execution"
          // entry by findComponent. Each original entry is kept beneath it as "devcomp".
          ManagedComponentIF comp = catalog.getRootLevelComponentFor(key);
          String compName = comp.getFullComponentName();
          String compType = comp.getType();
          // find or create the root component entry and update its values
          XMLElementIF compEl = findComponent(deploymentsElement, compName, compType,
            sub.getAttrInteger("time"), sub.getAttrInteger("runs"), 
            sub.isAttributeExisting("aborts") ? sub.getAttrInteger("aborts") : 0);
          sub.setName("devcomp");
          compEl.add(sub);
        }
        else {
          // component unknown to the catalog: keep it as is
          deploymentsElement.add(sub);
        }
      }
    }
    
    // add restarts node to evaluation file
    eval.add( deploymentsElement );
    eval.add( restartsElement );
  }

  /**
   * Finds the restart or deployment element for a component
   * @param execs
   * @param compName
   * @param compType
   * @param runTime
   * @param nrRuns
   * @param nrAborts
   * @return
   */
  protected XMLElementIF findComponent(XMLElementIF execs, String compName, String compType, long runTime, int nrRuns, int nrAborts)
      throws XMLException {
    // A match needs both "component" and "comptype". Time and runs are added to the existing
    // values. For example, time 40 and runs 2 plus a call with 15 and 1 gives time 55 and runs 3.
    Iterator it = execs.getSubElements();
    while(it.hasNext()) {
      XMLElementIF sub = (XMLElementIF) it.next();
      String subComp = sub.getAttrStringNull("component");
      String subType = sub.getAttrStringNull("comptype");
      if (subComp != null && subType != null &&
        subComp.equals(compName) && subType.equals(compType)) {
        runTime += sub.getAttrInteger("time");
        sub.setAttr("time", "" + runTime);
        nrRuns += sub.getAttrInteger("runs");
        sub.setAttr("runs", "" + nrRuns);
        // Aborts are only touched when the new count is positive, so an existing abort count is
        // kept when nrAborts is 0.
        if (nrAborts > 0) {
          if (sub.isAttributeExisting("aborts")) {
            nrAborts += sub.getAttrInteger("aborts");
          }
          sub.setAttr("aborts", "" + nrAborts);
        }
        return sub;
      }
    }
    // when reaching here there is no component in the list
    XMLElementIF comp = XMLAdmin.createXMLElement();
    comp.setName("execution");
    comp.setAttr("component", compName);
    comp.setAttr("comptype", compType);
    comp.setAttr("time", "" + runTime);
    comp.setAttr("runs", "" + nrRuns);
    // A new entry only gets an "aborts" attribute when aborts occurred.
    if (nrAborts > 0) {
      comp.setAttr("aborts", "" + nrAborts);
    }
    execs.add(comp);
    return comp;
  }
  
  /**
   * Returns an element containing deployment and restart information
   * 
   * @return XML element with all deployments sorted into deployments or restarts
   * @throws JavaException in case of problems while scanning
   */
  protected abstract XMLElementIF scanStatistics() throws JavaException;

  /**
   * Collects the information for the people who want to check the migration results.
   * 
   * @return the root "analysis" element with all evaluation data
   */
  public XMLElementIF createEvaluation( String instNumber )
                      throws DiagException
  {
    // Order matters. Phase times are created before addVersions and merged after it, and
    // deployment times come after the phase merge.
    trc.debug(this.getClass(),"Collecting evaluation data...");

    // create root XMLElementIF
    XMLElementIF eval = XMLAdmin.createXMLElement();
    eval.setName( "analysis" );
    eval.setAttr( "instnumber", instNumber );
    eval.setAttr( "SID", getSID() );
    
    // Log evaluation title (=Header)
    addEvaluationTitle( eval, getDestinationRelease() );
    // Log the highlevel system configuration data
    addSystemConfiguration( eval, getDestinationRelease() );
    // Log tool configurations
    addToolConfiguration( eval );
    
    // Log phase runtimes and plugin runtimes
    XMLElementIF phaseTimes = createPhaseTimes( eval, phaseRecorder );
    // Log version data
    addVersions( eval );
    // merge phase runtimes to main runtime file
    addPhaseRunTimes( eval, phaseTimes );
    // Log times for deployments if there are any
    addDeployRunTimes( eval );
    // Log migration controller overall runtimes
    addMigratioControllerRunTimes( eval );

    // finally ...
    return eval;
  }

  /**
   * Hook for subclasses; the default adds nothing.
   */
  protected void addMigratioControllerRunTimes(XMLElementIF eval) {
    // for now do nothing
  }

  /**
   * Creates XMLElement containing information on the source system 
   * 
   * @param eval
   * @param destRelease
   * @throws NoSuchOsNameException
   */
  protected void addSystemConfiguration(XMLElementIF eval, String destRelease) throws NoSuchOsNameException {
    // create an element for the configurations
    XMLElementIF config = XMLAdmin.createXMLElement();
    config.setName( "configuration" );
    config.setAttr( "group", "System" );
    
    addPropertyElement(config, "StartRel", getStartRelease());
    addPropertyElement(config, "DestRel", destRelease);
    // getDBInfo must not be null here, since its name and version are read directly.
    addPropertyElement(config, "DBType", getDBInfo().getName());
    addPropertyElement(config, "DBVersion", getDBInfo().getVersion().getVersionString());
    OSInfoIF osInfo  = jumpModel.getRootJumpElement().getOSInfo();
    addPropertyElement(config, "OSType", osInfo.getOsType().toString());
    addPropertyElement(config, "OSVersion", osInfo.getVersion().getVersionString());
    
    // Log DB host
    addPropertyElement(config, "DBHost", this.getDBHost());
    // Log SAP-Installation Host
    addPropertyElement(config, "SAPHost", this.getSapHost());
    
    // add configuration node to evaluation file
    eval.add( config );
  }

  protected abstract void addEvaluationTitle(
    XMLElementIF eval, String destRelease);

  protected abstract void addVersions(XMLElementIF eval);

  protected abstract XMLElementIF createPhaseTimes(XMLElementIF eval, 
    PhaseRecorderIF phaseRecorder) throws XMLException;
  
  protected abstract void addToolConfiguration(XMLElementIF eval)
    throws XMLException, NoSuchOsNameException;
}
