/*
 * Reads a stack XML file whose root is "sp-stacks" and turns it into a MultipleSPStack. parseSPXml
 * resets the per-file state and checks the format version, then hands each sp-stack element to
 * parseStackTag, which calls parseSoftwareFeatureStackTag and then the per-runtime component
 * parsers. J2EE components are resolved against archives in the XML file's directory through the
 * SDU analyzer. Kernel and IGS entries are gathered in instance maps and turned into support
 * packages after each sp-stack; JVM and host agent entries become support packages at once. Any
 * parser that finds unusable data sets bSkipSPStackFile, and parseSPXml then rejects the whole
 * file. The instance keeps mutable per-parse fields, so it handles one parse at a time.
 */
package com.sap.sdt.j2ee.tools.spxmlparser;

import com.sap.sdt.j2ee.model.DVDDescription;
import com.sap.sdt.j2ee.model.DVDDescriptionIF;
import com.sap.sdt.j2ee.model.MultipleSPStack;
import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.Product;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessor;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SPStackIssue;
import com.sap.sdt.j2ee.model.SPStackIssueIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.SoftwareFeature;
import com.sap.sdt.j2ee.model.SoftwareFeatureIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureStack;
import com.sap.sdt.j2ee.model.SoftwareFeatureStackIF;
import com.sap.sdt.j2ee.model.SupportPackage;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStack;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.TargetSystemDescription;
import com.sap.sdt.j2ee.model.TargetSystemDescriptionIF;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentException;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentPatchBuilder;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentPatchIF;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentSupportPackageIF;
import com.sap.sdt.j2ee.tools.igs.IgsVersion;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentException;
import com.sap.sdt.j2ee.tools.igs.detect.IgsPatchBuilder;
import com.sap.sdt.j2ee.tools.kernel.CompositeKernelVersion;
import com.sap.sdt.j2ee.tools.kernel.KernelVersion;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentException;
import com.sap.sdt.j2ee.tools.kernel.detect.KernelComponentDetails;
import com.sap.sdt.j2ee.tools.kernel.detect.KernelPatchBuilder;
import com.sap.sdt.j2ee.tools.newsdu.NonDeployableComponentsProperties;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmException;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmPatchBuilder;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmPatchIF;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmSupportPackageIF;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmVersion;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProcessingException;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.DBCodePPMS;
import com.sap.sdt.util.comp.OSCodePPMS;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.string.SString;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.vers.ComponentVersion;
import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLAmbiguityException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sdt.util.xml.XMLSubElementNotFoundException;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * <p>
 * Description:<br>
 * The Stack File Parser performs parsing of SP stack xml file.
 * </p>
 */
public class SPXmlParser implements SPXmlParserIF, MsgIdConstants {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/spxmlparser/SPXmlParser.java#1 $";

  /**
   * Attribute of an application-system element that parseSPXml's helpers read to decide whether
   * the system is a Java system; a missing attribute counts as Java.
   */
  private static final String CREATIONCLASSNAME = "creationclassname";

  /**
   * Directory that holds the stack XML file. Every archive-name entry is resolved against it, and
   * it is passed as the base directory to each patch builder.
   */
  private String archivesLocationPath;

  /**
   * Absolute path of the file being parsed; it is used in messages and stored as the archive
   * location of the multiple stack and of each sp-stack.
   */
  private String stackXMLFilePath;

  /**
   * Set by any stack or component parser that meets missing or conflicting data. Inner loops break
   * on it and parseSPXml returns null as soon as it is set after an sp-stack. It is reset only at
   * the start of parseSPXml.
   */
  private boolean bSkipSPStackFile = false;

  /**
   * Keys of the form (OS code, "true"/"false" unicode flag) for which a kernel was found;
   * createKernelComponent iterates it and looks each key up in kernelsMap.
   */
  private Set kernelsSet;

  /**
   * Maps each kernel key to Object[]{ComponentVersion, Set of archive paths}. The first version
   * found for a key is kept, and archive paths from later entries with the same key are merged
   * into the set.
   */
  private Map kernelsMap;

  /**
   * Maps an OS code to Object[]{ComponentVersion, archive path} for IGS; only the first matching
   * archive per OS in the whole file is stored.
   */
  private Map igsMap = null;

  /**
   * J2EE support packages already taken in this file, keyed by StringPair(name, vendor); a later
   * entry for the same key must point to the same archive or the file is skipped.
   */
  private Map supportPackagesNameVendor;

  /**
   * When null, no kernel, IGS, JVM or host agent component is recognised and the four builders
   * below stay null.
   */
  private NonDeployableComponentsProperties nonDepProp;

  private SDUAnalyzerIF sduAnalyzer;

  /**
   * Becomes true when any sp-stack has stack-type "system" and is reset only by parseSPXml, so it
   * stays true for the later sp-stacks of the same file. While true, missing product or feature
   * elements are fatal and application-system elements must match sid and dbHost.
   */
  private boolean bSystemStack;

  /**
   * SID of the target system; application-system elements are compared with it ignoring case.
   */
  private String sid;

  /**
   * Database host of the target system, kept with everything from the first slash or backslash on
   * removed.
   */
  private String dbHost;

  private LoggerIF log;

  /**
   * Static, so the static nested ApplicaionSystem class can trace too; each constructor call
   * replaces it for every instance.
   */
  private static TracerIF trc;

  /**
   * The four builders are created only when nonDepProp is non-null; the component name checks
   * return false otherwise, so the parsers that use them are never reached without them.
   */
  private KernelPatchBuilder kernelBuilder;

  private IgsPatchBuilder igsBuilder;

  private SapJvmPatchBuilder jvmBuilder;

  private SapHostAgentPatchBuilder hostAgentBuilder;

  /**
   * Host, SID and Java flag read from one application-system element, plus the rule for matching
   * them against the parser's target SID and database host.
   */
  private static class ApplicaionSystem {
    private final String host;
    private final String sid;
    private final boolean forJava;

    public ApplicaionSystem(XMLElementIF element) throws XMLException {
      // Missing content becomes an empty host; otherwise anything from the first slash or
      // backslash on is dropped, as for the parser's own dbHost.
      String h = element.getElement("host").getContentTrimmed();
      host = h == null ? "" : parseHost(h);
      String s = element.getElement("sid").getContentTrimmed();
      sid = s == null ? "" : s;
      String type = element.getAttrStringNull(CREATIONCLASSNAME);
      // A missing creationclassname counts as Java; when present, only the one cluster class name
      // compared here, in any case, counts as Java.
      forJava = (type == null) || type.equalsIgnoreCase("SAP_J2EEEngineCluster");
    }

    public String getHost() {
      return host;
    }
    
    public String getSid() {
      return sid;
    }

    /**
     * The element's SID must equal the argument ignoring case, and the hosts must match in one of
     * three ways: equal ignoring case, or the first dot-separated label of either one equals the
     * other whole name. Example: element host "dbsrv" against stack host "dbsrv.corp.local" fails
     * the first test, then matchIgnoringFQDN("dbsrv.corp.local", "dbsrv") compares "dbsrv" with
     * "dbsrv" and succeeds. Two names qualified differently, such as "dbsrv.a" and "dbsrv.b",
     * never match because only one side is shortened.
     */
    public boolean matches(String sid, String stackDbHost) {
      boolean dbHostMatches =  host.equalsIgnoreCase(stackDbHost);
      if (!dbHostMatches){
        //we have a DB host which is FQDN, another one that is not  
        //first check logicalhostname.com against complete FQDN logicalhostname
        dbHostMatches = matchIgnoringFQDN(stackDbHost , host);
        if (!dbHostMatches){
          //checking logicalhostname against logicalhostname.com
          dbHostMatches = matchIgnoringFQDN (host, stackDbHost);
        }
        
      }

      return this.sid.equalsIgnoreCase(sid)
          && dbHostMatches;
    }

    /**
     * Compares only the part before the first dot of the first argument with the whole second
     * argument, ignoring case; a name without dots is compared whole.
     */
    private boolean matchIgnoringFQDN(String FQDNtoSplit, String chekAgainst) {
      boolean dbHostMatches = false;
      String[] dotSeparatedFQDN = FQDNtoSplit.split("\\.");
      if (dotSeparatedFQDN.length > 0){
        dbHostMatches = dotSeparatedFQDN[0].equalsIgnoreCase(chekAgainst);
      }
      trc.debug(getClass(), "matchIgnoringFQDN returning: {0}. Value of dotSeparatedFQDN[0] is: {1}.Value of chekAgainst is: {2} ", 
          new Object[] {dbHostMatches, dotSeparatedFQDN[0] ,chekAgainst});
      return dbHostMatches;
    }

    public boolean isForJava() {
      return forJava;
    }
  }

  /**
   *
   * @param sduAnalyzer
   *          SDUAnalyzer
   * @param nonDepProp
   *          Non-deployable properties
   * @param sid
   *          SID
   * @param dbHost
   *          Host name of database
   * @param logger
   *          Logger
   * @param tracer
   *          Tracer
   */
  public SPXmlParser(SDUAnalyzerIF sduAnalyzer,
      NonDeployableComponentsProperties nonDepProp, String sid, String dbHost,
      LoggerIF logger, TracerIF tracer) {
    this.log = logger;
    // The tracer field is static, so this assignment also changes tracing for every other instance
    // of the parser.
    this.trc = tracer;
    this.nonDepProp = nonDepProp;
    this.sduAnalyzer = sduAnalyzer;
    this.sid = sid;
    // The database host is cut at the first slash or backslash so it compares with host values
    // parsed the same way from the XML.
    this.dbHost = parseHost(dbHost);

    // Non-deployable support is all or nothing: with properties, the kernel, IGS and JVM builders
    // are configured from their patch configs; without them, none are created.
    if (this.nonDepProp != null) {
      trc.info(getClass(), "Support for non-deployable components is enabled");
      kernelBuilder = new KernelPatchBuilder(nonDepProp.getKernelPatchConfig()
          .getKernelComponentDetails());
      igsBuilder = new IgsPatchBuilder(nonDepProp.getIgsPatchConfig()
          .getKernelComponentDetails());
      jvmBuilder = new SapJvmPatchBuilder(nonDepProp.getSapJvmPatchConfig()
          .getKernelComponentDetails());
      hostAgentBuilder = new SapHostAgentPatchBuilder();
    } else {
      trc.info(getClass(), "Support for non-deployable components is disabled");
    }
  }

  /**
   * Cuts a host value at the first slash, or when there is none at the first backslash; a slash
   * wins even if a backslash comes earlier. Example: "dbhost/inst01" becomes "dbhost". Null is
   * returned unchanged.
   */
  private static String parseHost(String host) {
    if (host != null) {
      if (host.indexOf("/") != -1) {
        host = host.substring(0, host.indexOf("/"));
      } else if (host.indexOf("\\") != -1) {
        host = host.substring(0, host.indexOf("\\"));
      }
    }

    return host;
  }

  /**
   * Parse the sp-stackfile and create MultipleSPStackIF.
   *
   * @param xmlFile
   *          stack.xml
   * @return MultipleSPStackIF
   * @throws SPXmlParserException
   *           in case of errors
   */
  public MultipleSPStackIF parseSPXml(File xmlFile) throws SPXmlParserException {
    log.info(getClass(), "msg.j2ee.tools.spxmlparser.041", xmlFile);
    SupportPackageStackIF spStack = null;
    MultipleSPStack multipleStack = new MultipleSPStack();
    // Both flags are reset per call because the stack parsers only ever set them to true.
    bSystemStack = false;
    bSkipSPStackFile = false;

    stackXMLFilePath = xmlFile.getAbsolutePath();
    multipleStack.setArchiveLocation(stackXMLFilePath);

    // Archives named in the file are looked up in this directory, not in the working directory.
    archivesLocationPath = xmlFile.getAbsoluteFile().getParent();
    trc.info(getClass(), "Start parsing of the {0} file.", stackXMLFilePath);
    try {
      XMLElementIF xmlElement = XMLAdmin.createXMLElement(xmlFile);

      final String rootName = xmlElement.getName();
      // A file with another root, compared ignoring case, is not a stack file: null is returned
      // without an exception, and the finally block still logs the end message.
      if (!rootName.equalsIgnoreCase("sp-stacks")) {
        trc.info(getClass(), "{0} does not contain a stack definition"
            + " as its root element is {1}, while {2} is expected.",
            new Object[] { stackXMLFilePath, xmlElement.getName(), "sp-stacks" });
        return null;
      }
      final String versionValue = xmlElement.getAttrString("version");
      // A missing version attribute throws an XML exception and a malformed one a
      // VersionFormatException; both are wrapped by the catch blocks below.
      DecimalVersion stackVersion = new DecimalVersion(versionValue);

      // When compare returns zero or less, the file is accepted and both versions are recorded,
      // and a negative result also logs message 012. Any positive result logs an error and returns
      // the stack without sp-stacks and without an exception, bypassing the empty-stack check
      // further down.
      if (getSupportedStackFormatVersion().compare(stackVersion) <= 0) {
        multipleStack.setSupportedVersion(getSupportedStackFormatVersion());
        multipleStack.setCurrentVersion(stackVersion);

        if (getSupportedStackFormatVersion().compare(stackVersion) < 0) {
          log.info(getClass(), "msg.j2ee.tools.spxmlparser.012");
        }
      } else {
        log.error(getClass(), "msg.j2ee.tools.spxmlparser.010",
            new Object[] { xmlFile.getAbsolutePath(), versionValue,
                getSupportedStackFormatVersion().toString() });
        return multipleStack;
      }

      // These collections live for the whole file, not per sp-stack: kernels and IGS entries
      // gathered in earlier sp-stacks also feed the components built for later ones, and duplicate
      // J2EE entries are detected across all sp-stacks.
      kernelsSet = new HashSet();
      kernelsMap = new HashMap();
      igsMap = new HashMap();
      supportPackagesNameVendor = new HashMap();

      Iterator it = xmlElement.getSubElements();

      while (it.hasNext()) {
        XMLElementIF currentElement = (XMLElementIF) it.next();

        // Children are handled in document order; elements other than sp-stack and target-system
        // are ignored.
        if (currentElement.getName().equals("sp-stack")) {
          trc.info(getClass(), "Start parsing of the stack tag");
          spStack = parseStackTag(currentElement);
          // Any skip reason found inside the sp-stack rejects the whole file at once, so the
          // stacks already collected are dropped too.
          if (bSkipSPStackFile) {
            log.error(getClass(), "msg.j2ee.tools.spxmlparser.005", stackXMLFilePath);
            return null;
          }

          // An sp-stack left without feature stacks, for example because every feature stack named
          // another system, is only warned about and left out; kernel and IGS data it contributed
          // stays in the maps.
          if (spStack.getSoftwareFeatureStacks() == null
              || spStack.getSoftwareFeatureStacks().length == 0) {
            String product = spStack.getProduct() == null ? null : spStack
                .getProduct().getDescription();

            log.warning(getClass(), "msg.j2ee.tools.spxmlparser.050", new Object[] {
                spStack.getDescription(), product });

            continue;
          }

          trc.info(getClass(), "End parsing of the " + spStack.getName()
              + " stack tag");
          spStack.setArchiveLocation(stackXMLFilePath);

          // Kernel and IGS support packages are attached to the first feature stack of the
          // sp-stack; the builders return null when nothing was collected.
          if (nonDepProp != null && !bSkipSPStackFile) {
            NonDeployableSupportPackageIF kernelSP = createKernelComponent();
            if (kernelSP != null) {
              spStack.getSoftwareFeatureStacks()[0].addSupportPackage(kernelSP);
              trc.info(getClass(), "Kernel component added to the stack.");
            }
            NonDeployableSupportPackageIF igsSP = createIgsComponent();
            if (igsSP != null) {
              spStack.getSoftwareFeatureStacks()[0].addSupportPackage(igsSP);
              trc.info(getClass(), "Igs component added to the stack.");
            }
          }

          multipleStack.addSPStack(spStack);

          // The multiple stack counts as a system stack as soon as any one accepted sp-stack does.
          if (!multipleStack.isSystemStack() && spStack.isSystemStack()) {
            multipleStack.setSystemStack(true);
          }

          trc.info(getClass(), "Stack " + spStack.getName() + "added to the stacks");
        } else if (currentElement.getName().equals("target-system")) {
          // Every target-system element is parsed; when several match, the last one's description
          // wins and a DVD is replaced only when that element has one.
          parseTargetSystem(currentElement, multipleStack);
        }
      }

      trc.info(getClass(), "End parsing of Support Packages Stacks file");
      // This exception is raised inside the try, so the SPXmlParserException handler below wraps
      // it again under message 003.
      if (multipleStack.getSPStacks() == null
          || multipleStack.getSPStacks().length == 0) {
        throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.051",
            new String[] { xmlFile.getAbsolutePath() });
      }

    } catch (XMLException e) {
      throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.001",
          new String[] { xmlFile.getAbsolutePath() }, e);
    } catch (SPXmlParserException exe) {
      throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.003",
          new String[] { xmlFile.getAbsolutePath() }, exe);
    } catch (VersionFormatException formatException) {
      throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.009",
          new String[] { xmlFile.getAbsolutePath() }, formatException);
    } catch (Exception generalExceprion) {
      throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.005",
          new String[] { xmlFile.getAbsolutePath() }, generalExceprion);
    } finally {
      // Runs on every exit, including the null returns and the exception paths.
      log.info(getClass(), "msg.j2ee.tools.spxmlparser.006", xmlFile
          .getAbsolutePath());
    }

    return multipleStack;
  }

  private void parseTargetSystem(XMLElementIF currentElement,
      MultipleSPStack multipleStack) throws XMLException, SPXmlParserException {

    // The application-system element is required here, unlike on feature stacks; a missing one
    // throws an XML exception.
    XMLElementIF applicationSystem = currentElement
        .getElement("application-system");
    ApplicaionSystem appSystem = parseApplicationSystem(applicationSystem);
    // Target systems for non-Java systems or for another SID or host are skipped with a trace
    // entry only, leaving the multiple stack unchanged.
    if (!appSystem.isForJava()) {
      trc.info(getClass(), "Skipping {0} with creationclassname {1}",
          currentElement.getName(), applicationSystem
              .getAttrStringNull(CREATIONCLASSNAME));
      return;
    }

    if (!appSystem.matches(sid, dbHost)) {
      trc.info(getClass(), "Skipping {0} for {1} @ {2}",
          new Object[] { currentElement.getName(), appSystem.getSid(),
              appSystem.getHost() });
      return;
    }

    // The initial-state element is required; the dvd element below is optional.
    TargetSystemDescriptionIF systemDescription = parseInitialStateTag(currentElement
        .getElement("initial-state"));
    multipleStack.setTargetSystemDescription(systemDescription);

    final String DVD = "dvd";
    XMLElementIF dvd = currentElement.getElementNull(DVD);
    if (dvd != null) {
      DVDDescriptionIF dvdDescription = parseDvdTag(dvd);
      multipleStack.setDVDDescription(dvdDescription);
    } else {
      trc.info(getClass(), "No {0} element under {1} element", DVD, currentElement
          .getName());
    }
  }

  private DVDDescriptionIF parseDvdTag(XMLElementIF element) throws XMLException,
      SPXmlParserException {
    // Both id and caption attributes are required; a missing one throws an XML exception.
    DVDDescription dvd =
        new DVDDescription(element.getAttrString("id"), element
            .getAttrString("caption"));

    dvd.setComponents(parseSoftwareComponentEntries(element));

    return dvd;
  }

  /**
   * Collects one support package per direct software-component-entry child, in document order;
   * other children are ignored and no matching child gives an empty array. A failing entry is
   * traced and its exception rethrown unchanged.
   */
  private SupportPackageIF[] parseSoftwareComponentEntries(XMLElementIF element)
      throws XMLException, SPXmlParserException {
    trc.path(getClass(), "Entering parseSoftwareComponentEntries...");
    List/*<SupportPackage>*/ components = new ArrayList();

    for (Iterator<XMLElementIF> subElements = element.getSubElements();
        subElements.hasNext();
        ) {
      XMLElementIF sub = subElements.next();
      if ("software-component-entry".equals(sub.getName())) {
        try {
          parseSoftwareComponentEntry(components, sub);
        } catch (XMLException e) {
          trc.error(getClass(), "Error parsing {0}", sub);
          throw e;
        } catch (SPXmlParserException e) {
          trc.error(getClass(), "Error parsing {0}", sub);
          throw e;
        }
      }
    }

    trc.path(getClass(), "parseSoftwareComponentEntries returning {0}", components);

    return (SupportPackageIF[]) components
        .toArray(new SupportPackageIF[components.size()]);
  }

  /**
   * The caption, name, version, sp-level and patch-level elements must exist; vendor and
   * runtime-type may be missing and default to empty. Name, version and sp-level must also have
   * content. Numbers lose their leading zeros, so version "07" is stored as "7".
   */
  private void parseSoftwareComponentEntry(List/*<SupportPackage>*/ components,
      XMLElementIF element)
      throws XMLException, SPXmlParserException {

    String caption = element.getElement("caption").getContentTrimmed();
    String name = element.getElement("name").getContentTrimmed();
    checkMandatoryProperty(name, "name", caption);

    String vendor = getElementContent(element, "vendor", "");
    String runtime = getElementContent(element, "runtime-type", "");

    String version = omitLeadingZeroes(element.getElement("version")
        .getContentTrimmed());
    checkMandatoryProperty(version, "version", caption);

    String spLevel = omitLeadingZeroes(element.getElement("sp-level")
        .getContentTrimmed());
    checkMandatoryProperty(spLevel, "sp-level", caption);

    String patchLevel = omitLeadingZeroes(element.getElement("patch-level")
        .getContentTrimmed());
    // A patch-level element without content becomes "0"; an empty string stays empty because only
    // null is replaced.
    patchLevel = (patchLevel != null) ? patchLevel : "0";

    try {
      SupportPackage supportPackage = new SupportPackage();
      supportPackage.setName(name);
      supportPackage.setVendor(vendor);
      supportPackage.setVersion(version);
      supportPackage.setSpLevel(spLevel);
      supportPackage.setPatchLevel(patchLevel);
      supportPackage.setDescription(caption);

      SoftwareComponent softwareComponent = new SoftwareComponent(name, vendor);
      softwareComponent.setRuntimeType(runtime);
      softwareComponent.addSupportPackage(supportPackage);

      components.add(supportPackage);
    } catch (com.sap.sdt.tools.model.NotValidAttributeException e) {
      throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.002", name, e);
    }
  }

  private String getElementContent(XMLElementIF element, String name)
      throws XMLAmbiguityException  {
    return getElementContent(element, name, "");
  }

  /**
   * A missing subelement or one without content yields defaultValue; more than one matching
   * subelement raises XMLAmbiguityException.
   */
  private String getElementContent(XMLElementIF element, String name, String defaultValue)
        throws XMLAmbiguityException {
    String content = null;

    XMLElementIF subelement = element.getElementNull(name);
    if (subelement != null) {
      content = subelement.getContentTrimmed();
    }

    if (content == null) {
      content = defaultValue;
    }

    return content;
  }

  /**
   * Null and the empty string both fail, giving message 043 with the property name and the caption
   * of the entry.
   */
  private void checkMandatoryProperty(String value, String name, String context)
      throws SPXmlParserException {
    if (value == null || value.length() == 0) {
      throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.043", new String[] {
          name, context });
    }
  }

  /**
   * Reads the initial state of the target system: installed components from
   * software-component-entry children, plus product and software-feature children matched by name
   * ignoring case. A child that parses to null, which only happens outside system stacks, is
   * logged and left out.
   */
  private TargetSystemDescriptionIF parseInitialStateTag(XMLElementIF element)
      throws XMLException, SPXmlParserException {
    TargetSystemDescription targetSystem = new TargetSystemDescription();

    targetSystem.setComponents(parseSoftwareComponentEntries(element));

    List/*<ProductIF> */products = new ArrayList();
    List/*<SoftwareFeatureIF>*/ features = new ArrayList();

    for (Iterator<XMLElementIF> iterator = element.getSubElements();
        iterator.hasNext();
        ) {
      XMLElementIF sub = iterator.next();
      if ("product".equalsIgnoreCase(sub.getName())) {
        ProductIF product = parseProduct(sub);
        if (product != null) {
          products.add(product);
        } else {
          log.error(getClass(), "msg.j2ee.tools.spxmlparser.045", sub.getName());
          trc.error(getClass(), "Error whily parsing: {0}", sub.toString());
        }
      } else if ("software-feature".equalsIgnoreCase(sub.getName())) {
        SoftwareFeatureIF feature = parseSoftwareFeatureTag(sub);
        if (feature != null) {
          features.add(feature);
        } else {
          log.error(getClass(), "msg.j2ee.tools.spxmlparser.045", sub.getName());
          trc.error(getClass(), "Error whily parsing: {0}", sub.toString());
        }
      }
    }

    targetSystem.setProducts((ProductIF[]) products.toArray(new ProductIF[products.size()]));
    targetSystem.setSoftwareFeatures((SoftwareFeatureIF[]) features
        .toArray(new SoftwareFeatureIF[features.size()]));

    return targetSystem;
  }

  /**
   * Builds one sp-stack: release-date is required, stack-type and sap-note are optional, and the
   * name comes from short-name or else caption. Then sp-feature-stack, replaced-product and
   * product children are handled in document order. It also sets bSystemStack and, on skip
   * conditions, bSkipSPStackFile, which parseSPXml checks after return.
   */
  private SupportPackageStackIF parseStackTag(XMLElementIF xmlElement)
      throws XMLException, SPXmlParserException {
    SupportPackageStack spStack = null;

    try {
      String releaseDate =
          xmlElement.getElement("release-date").getContentTrimmed();

      String sapNote = "";
      try {
        // Only the value "system", ignoring case, changes the flag; other values leave it as set
        // by earlier sp-stacks of the file.
        if (xmlElement.getElement("stack-type").getContentTrimmed()
            .equalsIgnoreCase("system")) {
          bSystemStack = true;
        }
      } catch (XMLSubElementNotFoundException e) {
        log.info(getClass(), "msg.j2ee.tools.spxmlparser.026");
      }
      try {
        sapNote = xmlElement.getElement("sap-note").getContentTrimmed();
      } catch (XMLSubElementNotFoundException e) {
        log.info(getClass(), "msg.j2ee.tools.spxmlparser.007");
      }

      // An sp-stack without sap-note gets an empty note.
      spStack = new SupportPackageStack(releaseDate, sapNote);
      try {
        spStack.setName(xmlElement.getElement("short-name").getContentTrimmed());
      } catch (XMLSubElementNotFoundException e) {
        log.info(getClass(), "msg.j2ee.tools.spxmlparser.029");
        // When short-name is missing, caption is required; if it is missing too the XML exception
        // ends the parse.
        spStack
            .setName(xmlElement.getElement("caption").getContentTrimmed());
      }

      // setting default value for bSystemStack property
      spStack.setSystemStack(bSystemStack);
      spStack.setArchiveLocation(stackXMLFilePath);

      // Technical usage ids from all feature stacks of this sp-stack, with duplicates removed and
      // order lost.
      Set technicalUsages = new HashSet();

      List/*<ProductIF>*/ replacedProducts = new ArrayList();

      Iterator it = xmlElement.getSubElements();

      while (it.hasNext()) {
        XMLElementIF currentElement = (XMLElementIF) it.next();

        if (currentElement.getName().equals("sp-feature-stack")) {
          trc.info(getClass(), "Start parsing Software feature stack tag");
          SoftwareFeatureStackIF featureStack = parseSoftwareFeatureStackTag(
              spStack, currentElement, technicalUsages);

          // The stack is returned partly built; parseSPXml sees the flag and rejects the file.
          if (bSkipSPStackFile) {
            break;
          }

          if (featureStack != null) {
            ((SoftwareFeatureStack) featureStack).setSupportPackageStack(spStack);
            spStack.addSoftwareFeatureStack(featureStack);

            trc.info(getClass(), "Software feature stack" + featureStack.getName()
                + " added to the stack.");
          } else {
            trc.info(getClass(), "Software feature stack is null");
          }
        } else if (currentElement.getName().equals("replaced-product")) {
          ProductIF product = parseProduct(currentElement);

          if (bSkipSPStackFile) {
            break;
          }

          if (product != null) {
            replacedProducts.add(product);
            trc.info(this.getClass(), "Replace product {0}", product);
          }
        } else if (currentElement.getName().equals("product")) {
          ProductIF product = parseProduct(currentElement);

          if (bSkipSPStackFile) {
            break;
          }

          // A null product only happens outside system stacks, where parseProduct returns null for
          // a missing subelement. The product is then built from the sp-stack's caption split at
          // its first hyphen, plus a fixed vendor string; a caption without a hyphen rejects the
          // file.
          if (product == null) {
            StringPair nameVersion =
                parseCaption(xmlElement.getElement("caption")
                    .getContentTrimmed());
            if (nameVersion == null) {
              this.bSkipSPStackFile = true;
              return spStack;
            }
            product = new Product(nameVersion.getLeft(), "sap.com", nameVersion.getRight());
            trc.info(getClass(), "Product with name " + product.getName()
                + " was generated by parsing caption tag.");
          }

          // The ppms-name element is preferred; without it the product element's caption is used,
          // and that one must exist.
          try {
            product.setPpmsName(currentElement.getElement("ppms-name")
                .getContentTrimmed());
          } catch (XMLSubElementNotFoundException e) {
            log.info(getClass(), "msg.j2ee.tools.spxmlparser.030");
            product.setPpmsName(currentElement.getElement("caption")
                .getContentTrimmed());
          }
          
          spStack.setProduct(product);
        }
      }
      
      // Technical usages and replaced products are stored only on a product; when no product
      // element was found they are discarded.
      if (spStack.getProduct() != null) {
        trc.debug(this.getClass(), "technical usages for product {0}: {1}", spStack.getProduct()
            .getName(), technicalUsages);
        spStack.getProduct().setTechnicalUsages(
            (String[]) technicalUsages.toArray(new String[0]));
        trc.debug(this.getClass(), "replace products for product {0}: {1}", spStack.getProduct()
            .getName(), replacedProducts);
        spStack.getProduct().setReplacedProducts(
            (ProductIF[]) replacedProducts.toArray(new ProductIF[replacedProducts.size()]));        
      }
    } catch (NotValidAttributeException ex) {
      throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.002",
          "SupportPackageStack", ex);
    }

    return spStack;
  }

  /**
   * All five elements name, vendor, version, ppms-number and caption must exist, and ppms-number
   * must have content, or message 043 propagates. A missing element is rethrown in a system stack;
   * otherwise it is traced and null is returned. Other XML errors are always rethrown.
   */
  private ProductIF parseProduct(XMLElementIF element) throws XMLException,
      SPXmlParserException {
    try {
      String productName = element.getElement("name").getContentTrimmed();
      String productVendor = element.getElement("vendor").getContentTrimmed();
      String productVersion = element.getElement("version").getContentTrimmed();
      String productId = element.getElement("ppms-number").getContentTrimmed();
      String productDescription = element.getElement("caption").getContentTrimmed();
      Product product = new Product(productId, productName, productVersion, 
          productVendor, productDescription);
      checkMandatoryProperty(productId, "ppms-number", productDescription);
      trc.info(getClass(), "Parsed product {0}", product);
      return product;
    } catch (XMLSubElementNotFoundException e) {
      trc.error(getClass(), "Error parsing {0}", element);
      if (bSystemStack) {
        throw e;
      }

      trc.error(getClass(), e);
    } catch (XMLException e) {
      trc.error(getClass(), "Error parsing {0}", element);
      throw e;
    }

    return null;
  }

  /**
   * Splits at the first hyphen, trimming only the version part. Example: "ABC-1.0" gives name
   * "ABC" and version "1.0", while "ABC - 1.0" gives name "ABC " with the trailing space. No
   * hyphen logs message 025 and returns null.
   */
  private StringPair parseCaption(String content) {
    int index1 = content.indexOf("-");
    if (index1 == -1) {
      log.error(getClass(), "msg.j2ee.tools.spxmlparser.025");
      return null;
    }

    String name = content.substring(0, index1);
    String version = content.substring(index1 + 1).trim();
    return new StringPair(name, version);
  }

  /**
   * Builds one feature stack and fills it with the components of its software-component children.
   * Returns null when a system stack's application-system is not for Java or belongs to another
   * SID or host, and parseStackTag then leaves the feature stack out. Outside system stacks the
   * application-system values are only recorded.
   */
  private SoftwareFeatureStackIF parseSoftwareFeatureStackTag(
      SupportPackageStackIF stack, XMLElementIF element,
      Collection technicalUsages) throws XMLException, SPXmlParserException {
    XMLElementIF applicationSystem;
    boolean appSystemOnSPFeatureLevelPresent = false;
    SoftwareFeatureStack softwareFeatureStack = new SoftwareFeatureStack();

    // The caption element itself is required; only an invalid value is tolerated, with the name
    // left unset.
    try {
      softwareFeatureStack.setName(element.getElement("caption")
          .getContentTrimmed());
    } catch (NotValidAttributeException e1) {
      log.info(getClass(), "msg.j2ee.tools.spxmlparser.027");
    }
    
    trc.debug(getClass(), "Parsing {0} {1}...", element.getName(), 
        softwareFeatureStack.getName());
    applicationSystem = element.getElementNull("application-system");
    if (applicationSystem != null) {
      ApplicaionSystem appSystem = parseApplicationSystem(applicationSystem);
      if (bSystemStack) {
        if (!appSystem.isForJava()) {
          log.warning(getClass(), "msg.j2ee.tools.spxmlparser.042", 
              softwareFeatureStack.getName(), stackXMLFilePath);
          return null;
        }
        
        if (!appSystem.matches(sid, dbHost)) {
          log.warning(getClass(), "msg.j2ee.tools.spxmlparser.032", 
              new Object[]{softwareFeatureStack.getName(),
            stackXMLFilePath, appSystem.getSid(), appSystem.getHost(), sid, dbHost});
          return null;
        }
      }

      softwareFeatureStack.setHost(appSystem.getHost());
      softwareFeatureStack.setSid(appSystem.getSid());
      appSystemOnSPFeatureLevelPresent = true;
    } else {
      // Without an application-system the feature stack is accepted with empty host and SID.
      trc.info(getClass(), "No {0} defined. Software feature is accepted",
          "application-system");
      softwareFeatureStack.setHost("");
      softwareFeatureStack.setSid("");
    }
    
    // Technical usages are gathered only for system stacks, from the whitespace-separated
    // technical-use attribute.
    if (bSystemStack) {
      String[] ids = parseTechnicalUsages(element);
      trc.debug(getClass(), "technical usages for feature {0}: {1}"
          ,softwareFeatureStack.getName(), SString.toCommaString(ids));
      technicalUsages.addAll(Arrays.asList(ids));
    }
    
    // The software-feature element is required.
    SoftwareFeatureIF softwareFeature = parseSoftwareFeatureTag(element
        .getElement("software-feature"));
    if (bSkipSPStackFile) {
      return softwareFeatureStack;
    }

    if (softwareFeature != null) {
      softwareFeatureStack.setSoftwareFeature(softwareFeature);

      Iterator it = element.getSubElements();

      trc.info(getClass(), "Start parsing of software components.");

      while (it.hasNext()) {
        XMLElementIF currentElement = (XMLElementIF) it.next();

        if (!currentElement.getName().equals("software-component")) {
          continue;
        }

        try {
          String caption = currentElement.getElement("caption")
                .getContentTrimmed();
          trc.debug(getClass(), "Parsing {0} {1}...", currentElement
              .getName(), caption);

          String componentName = currentElement.getElement("name")
              .getContentTrimmed();
          String componentVendor = currentElement.getElement("vendor")
              .getContentTrimmed();
          
          // Components are filtered one by one only in system stacks whose feature stack has no
          // application-system. Only the SID and host match is tested at this level, not the Java
          // check, and a component without its own application-system is kept.
          if (bSystemStack && !appSystemOnSPFeatureLevelPresent) {
            // check if the software component is assigned to a target system
            applicationSystem = currentElement.getElementNull("application-system");
            if (applicationSystem != null) {
              ApplicaionSystem _appSystem = parseApplicationSystem(applicationSystem);
              if (!_appSystem.matches(sid, dbHost)) {
                log.warning(getClass(), "msg.j2ee.tools.spxmlparser.032", new Object[]{
                    componentName, stackXMLFilePath, _appSystem.getSid(), 
                    _appSystem.getHost(), sid, dbHost});
                continue;
              }
            }
            
          }

          // The runtime-type element is required. Dispatch order matters: J2EE goes to the support
          // package path, and OS components are tested against the kernel, IGS, JVM and host agent
          // names in that order, so a name listed in more than one config goes to the first match.
          String runtimeType = currentElement.getElement("runtime-type")
              .getContentTrimmed();
          trc.info(getClass(), "Found component with name: " + componentName
              + " and runtime type:" + runtimeType);

          if (runtimeType.equals("J2EE")) {
            parseJ2EESoftwareComponent(currentElement, softwareFeatureStack);
            // Only the J2EE path breaks here; skip flags set by the other parsers are seen by
            // parseStackTag after this method returns.
            if (bSkipSPStackFile) {
              break;
            }
          }
          else if (runtimeType.equals("OS") && isKernelComponentName(componentName)) {
            trc.info(getClass(), "Found Kernel component");
            // Kernel and IGS data only go into the instance maps here; their support packages are
            // built in parseSPXml after the whole sp-stack is read.
            parseKernelComponent(currentElement);
          } 
          else if (runtimeType.equals("OS") && isIgsComponentName(componentName)) {
            trc.info(getClass(), "Found Igs component");
            parseIgsComponent(currentElement);
          } 
          else if (runtimeType.equals("OS") && isSapJvmComponentName(componentName)) {
            trc.info(getClass(), "Found SAP JVM component");
            SapJvmSupportPackageIF sp = parseSapJvmComponent(currentElement);
            if (sp != null) {
              softwareFeatureStack.addSupportPackage(sp);
              trc.info(getClass(), "SAP JVM component added to the stack");
            }
          }
          else if (runtimeType.equals("OS") && isSapHostAgentComponentName(componentName)) {
            trc.info(getClass(), "Found SAP HOST AGENT component");
            SapHostAgentSupportPackageIF sp = parseSapHostAgentComponent(currentElement);
            if (sp != null) {
              softwareFeatureStack.addSupportPackage(sp);
              trc.info(getClass(), "SAP HOST AGENT component added to the stack");
            }
          }
          else if (runtimeType.equals("OS") || runtimeType.equals("J2SE")) {
            trc.info(getClass(), "Skipping component {0} with supported runtime type {1}.",
                componentName, runtimeType);
          }
          else {
            trc.info(getClass(), "Skipping unsupported component {0} with runtime type {1}.",
                componentName, runtimeType);
            // Any other runtime type is recorded as an issue on the sp-stack under the component's
            // name and vendor, and parsing continues.
            SPStackIssueIF issue = new SPStackIssue(
                "j2ee.tools.spxmlparser.SPSI_COMP_UNSUPPORTED_ATTRIB_VALUE",
                new Object[] { "runtime-type", runtimeType }, null);

            stack.registerIssue(componentName, componentVendor, issue);
          }

        } catch (com.sap.sdt.tools.model.NotValidAttributeException e) {
          throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.002",
              currentElement.getElement("software-component").getElement("name")
                  .getContentTrimmed(), e);
        } catch (VersionFormatException ex) {
          throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.011", ex);
        }
      }

      return softwareFeatureStack;
    } 
    
    // Reached only when the software-feature element parsed to null, which happens outside system
    // stacks; the feature stack is rejected anyway.
    trc.error(getClass(), "Error whily parsing: {0}", element
        .getElement("software-feature").toString());
    throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.045", new String[] {
        element.getElement("software-feature").getName() });
  }

  /**
   * Splits the trimmed technical-use attribute on runs of whitespace. Example: "  A1   B2 " gives
   * ["A1", "B2"]; a missing or blank attribute gives an empty array.
   */
  private String[] parseTechnicalUsages(XMLElementIF element) {
    String[] ids = new String[0];
    String technicalUseValue = element.getAttrStringNull("technical-use");
    if (technicalUseValue != null) {
      String trimValue = technicalUseValue.trim();
      if (trimValue.length() > 0) {
        ids = trimValue.split("\\s+");
      }
    }
    return ids;
  }

  /**
   * Caption, name, ppms-number, version and vendor must exist and ppms-number must have content. A
   * missing element throws message 044 in a system stack and returns null otherwise; the
   * description is still empty if caption itself was missing. Replaced and included features are
   * parsed recursively by the same rules, so a null result outside system stacks is added as is.
   */
  private SoftwareFeatureIF parseSoftwareFeatureTag(XMLElementIF element)
      throws XMLException, SPXmlParserException {
    
    String description = "";
    SoftwareFeature softwareFeature;
    try {
      description = element.getElement("caption").getContentTrimmed();
      String name_swf = element.getElement("name").getContentTrimmed();
      String id = element.getElement("ppms-number").getContentTrimmed();
      String version = element.getElement("version").getContentTrimmed();
      String vendor = element.getElement("vendor").getContentTrimmed();
      checkMandatoryProperty(id, "ppms-number", description);
      softwareFeature = new SoftwareFeature(name_swf, vendor, version, id, description);
    } catch (XMLSubElementNotFoundException e) {
      trc.error(getClass(), "Error parsing {0}", element);
      if (bSystemStack) {
        throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.044", 
            new String[] {description}, e);
      }
      
      trc.error(getClass(), e);
      
      return null;
    }
        
    for (Iterator it = element.getSubElements();it.hasNext();) {
      XMLElementIF currentElement = (XMLElementIF) it.next();
      if (currentElement.getName().equals("replaced-feature")) {
        SoftwareFeatureIF replacedFeature = parseSoftwareFeatureTag(currentElement);
        trc.debug(getClass(), "replaced-feature tag was parsed : {0}", replacedFeature);
        softwareFeature.addReplacedFeature(replacedFeature);
      } else if (currentElement.getName().equals("included-feature")) {
        SoftwareFeatureIF includedFeature = parseSoftwareFeatureTag(currentElement);
        trc.debug(getClass(), "included-feature tag was parsed : {0}", includedFeature);
        softwareFeature.addIncludedFeature(includedFeature);
      }
    }

    trc.info(getClass(), "Parsed software feature {0}", softwareFeature);
    
    return softwareFeature;
  }

  /**
   * Builds the support package for one J2EE component from its first support-package child. With
   * no such child, sp-level, patch-level and archive stay empty strings, which pass the null
   * check. The archive decides the path taken: an existing file is analysed, a missing one is
   * described from the XML values, and a repeated name and vendor must agree with the first
   * occurrence. Every problem sets bSkipSPStackFile and returns.
   */
  private void parseJ2EESoftwareComponent(XMLElementIF xmlElement,
      SoftwareFeatureStack softwareFeatureStack) throws XMLException,
      com.sap.sdt.tools.model.NotValidAttributeException {
    SupportPackage supportPackage = null, tempSP = null;
    SoftwareComponent softwareComponent = null;

    String name = xmlElement.getElement("name").getContentTrimmed();
    String vendor = xmlElement.getElement("vendor").getContentTrimmed();
    String version = omitLeadingZeroes(xmlElement.getElement("version")
        .getContentTrimmed());
    String archiveLocation = "";
    String spLevel = "";
    String patchLevel = "";

    StringPair nameVendor = new StringPair(name, vendor);

    Iterator it = xmlElement.getSubElements();

    while (it.hasNext()) {
      XMLElementIF currentElement = (XMLElementIF) it.next();

      if (!currentElement.getName().equals("support-package")) {
        continue;
      }

      // Only the first support-package child is used; the break below ends the loop after it.
      spLevel = omitLeadingZeroes(currentElement.getElement("sp-level")
          .getContentTrimmed());

      patchLevel = omitLeadingZeroes(currentElement.getElement("patch-level")
          .getContentTrimmed());
      // A patch-level without content becomes "0"; an sp-level without content stays null and
      // fails the check below.
      patchLevel = (patchLevel != null) ? patchLevel : "0";

      // The last archive-name found anywhere under the support package, resolved against the stack
      // file's directory, or "" when there is none.
      archiveLocation = getArchiveName(currentElement);

      break;
    }

    if (checkComponentPropertiesForNull(name, vendor, version, spLevel,
        patchLevel, archiveLocation)) {
      bSkipSPStackFile = true;
      return;
    }

    // A component seen earlier in the file must use the same archive path, compared exactly;
    // otherwise the file is skipped.
    if (supportPackagesNameVendor.containsKey(nameVendor)) {

      tempSP = (SupportPackage) supportPackagesNameVendor.get(nameVendor);

      if (!tempSP.getArchiveLocation().equals(archiveLocation)) {
        // SP component with same name and vendor but different path to sdu.
        // If there are more SP entries in the XML, they should be identical;
        // with different archive paths the stack file is skipped.
        log.error(getClass(), "msg.j2ee.tools.spxmlparser.021", name, vendor);
        bSkipSPStackFile = true;
        return;
      }

    }

    File componentFile = new File(archiveLocation);
    // First occurrence with an existing archive: the analyzer reads the archive, and the support
    // package it reports replaces the XML values. Differences in version, SP level or patch level
    // are only logged with message 020, so the archive's values win.
    if (componentFile.exists() && tempSP == null) { // it is real sdu
      try {
        SDTSoftwareComponentPossessorIF compPossessor = new SDTSoftwareComponentPossessor();
        sduAnalyzer.analyzeSdu(compPossessor, archiveLocation, false);

        softwareComponent = (SoftwareComponent) compPossessor
            .getManagedComponent(name, vendor);

        if (softwareComponent != null) {
          supportPackage = (SupportPackage) softwareComponent
              .getCurrentSupportPackage();
          softwareFeatureStack.addSupportPackage(supportPackage);
          supportPackagesNameVendor.put(nameVendor, supportPackage);

          if (!omitLeadingZeroes(supportPackage.getVersion()).equals(version)
              || !omitLeadingZeroes(supportPackage.getSpLevel()).equals(spLevel)
              || !omitLeadingZeroes(supportPackage.getPatchLevel())
                  .equals(patchLevel)) {
            log.info(getClass(), "msg.j2ee.tools.spxmlparser.020", new Object[] {
                omitLeadingZeroes(supportPackage.getVersion()),
                omitLeadingZeroes(supportPackage.getSpLevel()),
                omitLeadingZeroes(supportPackage.getPatchLevel()), 
                version, spLevel, patchLevel });
          }

          trc.info(getClass(), 
              "Support package with name:" + supportPackage.getName()
                  + " vendor:" + supportPackage.getVendor()
                  + " version: " + omitLeadingZeroes(supportPackage.getVersion())
                  + " SPLevel:" + omitLeadingZeroes(supportPackage.getSpLevel())
                  + " and PachLevel:"
                  + omitLeadingZeroes(supportPackage.getPatchLevel())
                  + "added to the stack.");
        } else {
          // An archive that does not contain the named component rejects the file.
          log
              .error(getClass(), "msg.j2ee.tools.spxmlparser.018",
                  new Object[] { archiveLocation, name, vendor, stackXMLFilePath });
          bSkipSPStackFile = true;
          return;
        }

      } catch (SDUAnalyzerProcessingException ex) {
        log.error(getClass(), "msg.j2ee.tools.spxmlparser.016", archiveLocation,
            stackXMLFilePath);
        log.error(getClass(), ex);
        bSkipSPStackFile = true;
        return;
      }

    } else {
      // A repeated entry with the same existing archive adds nothing, so the component appears
      // only in the first feature stack that listed it.
      if (componentFile.exists() && tempSP != null) {
        log.info(getClass(), "msg.j2ee.tools.spxmlparser.004", name, vendor);
        // the same component was already added to the software feature stack
        // through another entry
        return;
      }

      // Without an archive file on disk the support package is built purely from the XML values,
      // which already had their leading zeros removed.
      log.info(getClass(), "msg.j2ee.tools.spxmlparser.019",
          new Object[] { archiveLocation, name, vendor });

      softwareComponent = new SoftwareComponent();
      softwareComponent.setName(name);
      softwareComponent.setVendor(vendor);
      softwareComponent.setVersion(version);

      supportPackage = new SupportPackage();
      supportPackage.setName(softwareComponent.getName());
      supportPackage.setVendor(softwareComponent.getVendor());
      supportPackage.setVersion(softwareComponent.getVersion());
      supportPackage.setArchiveLocation(archiveLocation);
      supportPackage.setSpLevel(spLevel);
      supportPackage.setPatchLevel(patchLevel);
      supportPackage.setSoftwareComponent(softwareComponent);

      // A repeated entry without an archive must equal the first one in all six fields; a match
      // adds nothing, a mismatch rejects the file.
      if (tempSP != null) {
        if (!isSPSame(supportPackage, tempSP)) {
          log.error(getClass(), "msg.j2ee.tools.spxmlparser.004", name, vendor);
          bSkipSPStackFile = true;
        }

        return;
      }

      softwareFeatureStack.addSupportPackage(supportPackage);
      supportPackagesNameVendor.put(nameVendor, supportPackage);

      trc.info(getClass(), 
          "Support package with name:" + supportPackage.getName() + " vendor:"
              + supportPackage.getVendor() + " version: "
              + supportPackage.getVersion() + " SPLevel:"
              + supportPackage.getSpLevel() + " and PachLevel:"
              + supportPackage.getPatchLevel() + "added to the stack.");
    }

  }

  /**
   * Reads one kernel component from its first support-package child into kernelsSet and
   * kernelsMap, one key per os-set and unicode flag. The patch level is always "0" because the XML
   * value is not read, and the vendor comes from the kernel config.
   */
  private void parseKernelComponent(XMLElementIF xmlElement)
      throws XMLException, VersionFormatException, SPXmlParserException {
    String name = xmlElement.getElement("name").getContentTrimmed();
    String version = omitLeadingZeroes(xmlElement.getElement("version").getContentTrimmed());
    String osSet;

    Iterator it = xmlElement.getSubElements();
    while (it.hasNext()) {
      XMLElementIF currentElement = (XMLElementIF) it.next();

      if (!currentElement.getName().equals("support-package")) {
        continue;
      }

      trc.info(getClass(), "Start parsing of kernel tag.");

      String spLevel = omitLeadingZeroes(currentElement.getElement("sp-level")
          .getContentTrimmed());
      String patchLevel = "0";
      // The literal archive location only satisfies the null check; kernel archives are taken from
      // the db-set entries below.
      if (checkComponentPropertiesForNull(name, nonDepProp
          .getKernelPatchConfig().getKernelComponentDetails().getVendor(), 
              version, spLevel, patchLevel, "...")) {
        bSkipSPStackFile = true;
        return;
      }

      ComponentVersion compVersion = new ComponentVersion(version, spLevel,
          patchLevel);

      Iterator subIt;

      // The archives element is required; a missing one throws an XML exception.
      XMLElementIF archives = currentElement.getElement("archives");

      Set archivesPaths;
      subIt = archives.getSubElements();

      // Iterate through os-sets
      while (subIt.hasNext()) {
        XMLElementIF currentSubElement = (XMLElementIF) subIt.next();

        if (currentSubElement.getName().equals("os-set")) {
          osSet = currentSubElement.getAttrString("os");

          archivesPaths = parseKernelDBTag(currentSubElement);

          // The unicode half of the key comes from the configured kernel names, not from the XML.
          // Example: two kernel components on the same OS, both configured as non-unicode, share
          // one key, so the second one's archives join the first one's set while its version is
          // ignored.
          StringPair osUnicodeKey = new StringPair(osSet, Boolean
              .toString(isUnicode(name)));

          kernelsSet.add(osUnicodeKey);
          
          if (kernelsMap.containsKey(osUnicodeKey)) {
            Object[] ob = (Object[]) kernelsMap.get(osUnicodeKey);
            Set paths = (Set) ob[1];
            paths.addAll(archivesPaths);
            ob[1] = paths;
            kernelsMap.put(osUnicodeKey, ob);
          } else {
            kernelsMap.put(osUnicodeKey, new Object[] { compVersion,
                archivesPaths });
          }

          trc.info(getClass(), "Kernel for OS:" + osUnicodeKey.getLeft()
              + " and type:"
              + (Boolean.valueOf(osUnicodeKey.getRight()).booleanValue() ? 
                  "UNICODE" : "NONUNICODE"));

        }
      }

      break;
    }

  }

  /**
   * Records, for each os-set of the first support-package, the first archive whose file name
   * matches the IGS pattern. The pattern accepts "IGSEXE.SAR" or "IGSEXE_" followed by anything
   * and ".SAR", ignoring case, so "igsexe_12.sar" matches and "igshelper.sar" does not. The patch
   * level is fixed at "0".
   */
  private void parseIgsComponent(XMLElementIF xmlElement)
    throws XMLException, VersionFormatException {
    String version = omitLeadingZeroes(xmlElement.getElement(
        "version").getContentTrimmed());
    
    Pattern pattern = Pattern.compile("IGSEXE(_.*)?\\.SAR", Pattern.CASE_INSENSITIVE);

    Iterator it = xmlElement.getSubElements();
    while (it.hasNext()) {
      XMLElementIF currentElement = (XMLElementIF) it.next();

      if (!currentElement.getName().equals("support-package")) {
        continue;
      }

      trc.info(getClass(), "Start parsing of igs tag.");

      String spLevel = omitLeadingZeroes(currentElement
          .getElement("sp-level").getContentTrimmed());
      String patchLevel = "0";
      // Empty name, vendor and archive are passed, so only a missing version or sp-level can fail
      // this check.
      if (checkComponentPropertiesForNull("", "", version, spLevel,
          patchLevel, "")) {
        bSkipSPStackFile = true;
        return;
      }

      ComponentVersion compVersion = new ComponentVersion(version,
          spLevel, patchLevel);

      XMLElementIF archives = currentElement.getElement("archives");
      Iterator subIt = archives.getSubElements();

      // Iterate through os-sets
      while (subIt.hasNext()) {
        XMLElementIF currentSubElement = (XMLElementIF) subIt.next();

        if (currentSubElement.getName().equals("os-set")) {
          String osSet = currentSubElement.getAttrString("os");

          List archiveNames = getArchiveNames(currentSubElement);

          for (Iterator iArch = archiveNames.iterator(); iArch.hasNext();) {
            String name = (String) iArch.next();
            
            String fname = new File(name).getName();
            
            if (pattern.matcher(fname).matches()) {
              // An OS already recorded, possibly from an earlier IGS entry in the file, keeps its
              // first archive.
              if (!igsMap.containsKey(osSet)) {
                igsMap.put(osSet, new Object[] { compVersion, name });
              }
              
              trc.info(getClass(), "Igs for OS " + osSet + " with archive "
                  + name);
              break;
            }
          }
        }
      }

      break;
    }
  }

  /**
   * Builds a JVM support package straight away, holding one patch per OS tribe. The
   * support-package element is required, and its sp-level and patch-level, after removing leading
   * zeros, must be equal or message 028 is thrown. Returns null when no os-set is present.
   */
  private SapJvmSupportPackageIF parseSapJvmComponent(XMLElementIF xmlElement)
    throws XMLException, VersionFormatException, SPXmlParserException {
    trc.info(getClass(), "Start parsing of SAP JVM tag.");

    String name = xmlElement.getElement("name").getContentTrimmed();
    String vendor = xmlElement.getElement("vendor").getContentTrimmed();
    String version = omitLeadingZeroes(xmlElement.getElement("version")
        .getContentTrimmed());
    
    XMLElementIF currentElement = xmlElement.getElement("support-package");
    String spLevel = omitLeadingZeroes(currentElement.getElement(
        "sp-level").getContentTrimmed());
    String patchLevel = omitLeadingZeroes(currentElement.getElement(
        "patch-level").getContentTrimmed());
    if (!spLevel.equals(patchLevel)) {
      throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.028", new String[] {name,
        spLevel, patchLevel });
    }

    if (checkComponentPropertiesForNull(name, vendor, version, spLevel,
        patchLevel, "...")) {
      bSkipSPStackFile = true;
      return null;
    }

    // The version used for the patches combines the component version with the patch level, which
    // here equals the SP level.
    SapJvmVersion jvmVersion = SapJvmVersion.parse(version, patchLevel);

    SapJvmSupportPackageIF sp = null;
    try {
      Map<OSTribe, SapJvmPatchIF> patches = new HashMap<OSTribe, SapJvmPatchIF>();
      XMLElementIF archives = currentElement.getElement("archives");
      Iterator subIt = archives.getSubElements();
      while (subIt.hasNext()) {
        XMLElementIF currentSubElement = (XMLElementIF) subIt.next();
        if (currentSubElement.getName().equals("os-set")) {
          String os = currentSubElement.getAttrString("os");
          OSTribe osTribe;
          try {
            // An OS code the code table does not know ends the parse with message 013.
            osTribe = OSCodePPMS.getOSTribe(OSCodePPMS.valueOf(os));
          } catch (CodeFormatException ex) {
            throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.013", 
                new String[] {os}, ex);
          }
          // Several OS codes can fall into the same OS tribe; only the first os-set for a tribe
          // creates a patch, with the last archive name found under it.
          if (!patches.containsKey(osTribe)) {
            String path = getArchiveName(currentSubElement);
            SapJvmPatchIF patch = jvmBuilder.createSapJvmPatch(name, vendor,
                null, jvmVersion, osTribe, path);
            patches.put(osTribe, patch);
          }
        }
      }
      
      if (patches.size() > 0) {    
        sp = jvmBuilder.createSapJvmSupportPackage(patches.values().toArray(new SapJvmPatchIF[0]),
            archivesLocationPath);
      }
    } catch (SapJvmException e) {
      throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.026",
          new String[] {name}, e);
    }

    return sp;
  }
  
  /**
   * Works like parseSapJvmComponent, but the version pairs the component version with the patch
   * level and the support package takes its name and vendor from the host agent config instead of
   * the XML.
   */
  private SapHostAgentSupportPackageIF parseSapHostAgentComponent(XMLElementIF xmlElement)
    throws XMLException, VersionFormatException, SPXmlParserException {
    trc.info(getClass(), "Start parsing of SAP HOST AGENT tag.");

    String name = xmlElement.getElement("name").getContentTrimmed();
    String vendor = xmlElement.getElement("vendor").getContentTrimmed();
    String version = omitLeadingZeroes(xmlElement.getElement("version")
        .getContentTrimmed());
    
    XMLElementIF currentElement = xmlElement.getElement("support-package");
    String spLevel = omitLeadingZeroes(currentElement.getElement(
        "sp-level").getContentTrimmed());
    String patchLevel = omitLeadingZeroes(currentElement.getElement(
        "patch-level").getContentTrimmed());
    if (!spLevel.equals(patchLevel)) {
      throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.028", new String[] {name,
        spLevel, patchLevel });
    }

    if (checkComponentPropertiesForNull(name, vendor, version, spLevel,
        patchLevel, "...")) {
      bSkipSPStackFile = true;
      return null;
    }

    
    ComponentVersion hostAgentVersion = new ComponentVersion(version, patchLevel);

    SapHostAgentSupportPackageIF sp = null;
    try {
      Map<OSTribe, SapHostAgentPatchIF> patches = new HashMap<OSTribe, SapHostAgentPatchIF>();
      XMLElementIF archives = currentElement.getElement("archives");
      Iterator subIt = archives.getSubElements();
      while (subIt.hasNext()) {
        XMLElementIF currentSubElement = (XMLElementIF) subIt.next();
        if (currentSubElement.getName().equals("os-set")) {
          String os = currentSubElement.getAttrString("os");
          OSTribe osTribe;
          try {
            osTribe = OSCodePPMS.getOSTribe(OSCodePPMS.valueOf(os));
          } catch (CodeFormatException ex) {
            throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.013", 
                new String[] {os}, ex);
          }
          if (!patches.containsKey(osTribe)) {
            String path = getArchiveName(currentSubElement);
            SapHostAgentPatchIF patch = hostAgentBuilder.createSapHostAgentPatch(name, vendor,
                null, hostAgentVersion, osTribe, path);
            patches.put(osTribe, patch);
          }
        }
      }
      
      if (patches.size() > 0) {    
        KernelComponentDetails details = nonDepProp.getSapHostAgentPatchConfig()
            .getKernelComponentDetails();
        sp = hostAgentBuilder.createSapHostAgentSupportPackage(
            details.getName(),
            details.getVendor(),
            patches.values().toArray(new SapHostAgentPatchIF[0]),
            archivesLocationPath);
      }
    } catch (SapHostAgentException e) {
      throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.026",
          new String[] {name}, e);
    }

    return sp;
  }

  /**
   * Collects the archive of each db-set that is database independent or whose code maps to the
   * configured database code; any other db-set is only warned about. Each db-set adds its last
   * archive name. An unknown db code ends the parse with message 015.
   */
  private Set parseKernelDBTag(XMLElementIF dbTag) throws XMLException, 
      SPXmlParserException {
    Set archivesPaths = new HashSet();
    Iterator subIt = dbTag.getSubElements();

    // Iterate through db-sets
    while (subIt.hasNext()) {
      XMLElementIF currentElementSub = (XMLElementIF) subIt.next();

      if (currentElementSub.getName().equals("db-set")) {
        try {
          DBCodePPMS dbCodePPMS = DBCodePPMS.valueOf(
              currentElementSub.getAttrString("db"));
          String archiveName = getArchiveName(currentElementSub);
          if (dbCodePPMS.equals(DBCodePPMS.DBINDEP) || 
              DBCodePPMS.getDBCode(dbCodePPMS).equals(nonDepProp.getDbCode())) {
            archivesPaths.add(archiveName);
          } else {
            log.warning(getClass(), "msg.j2ee.tools.spxmlparser.033", new Object[] {
                archiveName, DBCodePPMS.getDBCode(dbCodePPMS), nonDepProp.getDbCode() });
          }
        } catch (CodeFormatException e) {
          throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.015", new String[]{
              currentElementSub.getAttrString("db") }, e);          
        }
      }
    }

    return archivesPaths;
  }

  /**
   * Returns the last archive path found anywhere under the element, in depth-first order, or ""
   * when there is none.
   */
  private String getArchiveName(XMLElementIF supportPackageElement) {
    String archiveName = "";
    List names = getArchiveNames(supportPackageElement);
    if (names.size() > 0) {
      archiveName = (String) names.get(names.size() - 1);
    }
    
    return archiveName;
  }
  
  /**
   * Walks the element depth first. Each archive-name becomes a path in the stack file's directory;
   * when that file does not exist, a directory entry whose name matches ignoring case is used
   * instead. Other child elements are searched recursively, so nested archive names are included
   * in document order.
   */
  private List getArchiveNames(XMLElementIF supportPackageElement) {
    List/*<String>*/ archiveNames = new ArrayList();
    Iterator it = supportPackageElement.getSubElements();

    while (it.hasNext()) {
      XMLElementIF currentElementSub = (XMLElementIF) it.next();
      if (currentElementSub.getName().equals("archive-name")) {
        final String elementName = currentElementSub.getContentTrimmed();
        String path = archivesLocationPath + File.separator + elementName;
        File archiveFile = new File(path);

        // Fall back to a case-insensitive match of the archive name
        if (!archiveFile.exists()) {
         
          // Lower-casing with Locale.US keeps the comparison independent of the default locale's
          // case rules. Example: "KERNEL.SAR" in the XML finds "kernel.sar" on disk.
          File archiveDir = new File(archivesLocationPath);
          File[] sdmKits = archiveDir.listFiles(new FilenameFilter(){
            public boolean accept(File dir, String name) {
              return elementName.toLowerCase(Locale.US).equals(name.toLowerCase(Locale.US));
            }           
          });              
                
          // listFiles returns null for a missing directory, so the length falls back to 0. Only
          // the first match is taken, and with no match the unresolved path is kept.
          for (int i=0, l = sdmKits != null?sdmKits.length:0;i<l;i++) {              
              path = sdmKits[i].getAbsolutePath();
              break;
          }
          
        }
            
        archiveNames.add(path);
      } else { 
        // currentElementSub != "archive-name"
        archiveNames.addAll(getArchiveNames(currentElementSub));
      }
    }

    trc.debug(getClass(), "getArchiveNames returning {0}", archiveNames);
    
    return archiveNames;
  }

  /**
   * Returns null when no kernel was recorded in the file so far. Otherwise builds one patch per
   * key in kernelsSet, with the configured database code, and wraps them in one support package.
   * The patch order follows HashSet iteration, which is unspecified. Unknown OS codes give message
   * 013 and builder failures give message 014.
   */
  private NonDeployableSupportPackageIF createKernelComponent()
      throws SPXmlParserException {

    if (kernelsSet == null || kernelsSet.isEmpty()) {
      return null;
    }

    NonDeployableDevCompPatchIF kernelPatch;

    List devComPatches = new ArrayList();

    for (Iterator it = kernelsSet.iterator(); it.hasNext();) {
      StringPair osUnicodeKey = (StringPair) it.next();
      // Every key in kernelsSet was also put into kernelsMap by parseKernelComponent, so the
      // lookup finds an entry.
      Object[] compVerAndArch = (Object[]) kernelsMap.get(osUnicodeKey);
      ComponentVersion compVersion = (ComponentVersion) compVerAndArch[0];
      Set kernelArchives = (Set) compVerAndArch[1];

      String os = osUnicodeKey.getLeft();
      String unicode = osUnicodeKey.getRight();
      OSTribe osTribe;
      
      try {
        osTribe = OSCodePPMS.getOSTribe(OSCodePPMS.valueOf(os));
      } catch (CodeFormatException e) {
        throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.013", 
            new String[] {os}, e);
      }
      
      kernelPatch = createKernelPatch(compVersion, osTribe, nonDepProp
          .getDbCode(), Boolean.parseBoolean(unicode), kernelArchives);

      devComPatches.add(kernelPatch);
    }

    NonDeployableDevCompPatchIF[] devCom = (NonDeployableDevCompPatchIF[]) devComPatches
        .toArray(new NonDeployableDevCompPatchIF[devComPatches.size()]);

    try {
      return kernelBuilder.createKernelSupportPackage(devCom,
          archivesLocationPath);
    } catch (DetectKernelComponentException e) {
      throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.014", e);
    }
  }

  /**
   * Wraps the version, OS tribe, database code and unicode flag in a composite kernel version with
   * no second part, and has the builder create the patch from the given archives.
   */
  private NonDeployableDevCompPatchIF createKernelPatch(ComponentVersion compVersion,
      OSTribe osTribe, DBCode dbCode, boolean unicode, Set kernelArchives)
      throws SPXmlParserException {

    KernelVersion kernelVersion = new KernelVersion(compVersion, osTribe, unicode);
    kernelVersion.setDbCode(dbCode);

    CompositeKernelVersion compositeKernelVersion = new CompositeKernelVersion(
        kernelVersion, null);

    try {
      return kernelBuilder.createKernelPatch(compositeKernelVersion,
          archivesLocationPath, (String[]) kernelArchives
              .toArray(new String[kernelArchives.size()]));
    } catch (DetectKernelComponentException e) {
      throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.014", e);
    }
  }

  /**
   * Returns null when no IGS archive was recorded. Otherwise builds one patch per OS entry, each
   * with its single archive, and one support package from them. A fresh builder replaces the field
   * each time.
   */
  private NonDeployableSupportPackageIF createIgsComponent()
      throws SPXmlParserException {

    NonDeployableSupportPackageIF igsSP = null;

    if (igsMap == null || igsMap.isEmpty()) {
      return igsSP;
    }

    List igsPatches = new ArrayList();

    // Kept outside the loop so the CodeFormatException handler can report the OS code that failed.
    Map.Entry entry = null;

    try {
      igsBuilder = new IgsPatchBuilder(nonDepProp.getIgsPatchConfig().getKernelComponentDetails());
      
      for (Iterator it = igsMap.entrySet().iterator(); it.hasNext();) {
        entry = (Map.Entry) it.next();
        OSTribe igsPatchOSTribe = OSCodePPMS.getOSTribe(OSCodePPMS.valueOf((String) entry.getKey()));
        // the value holds the component version and the archive path
        ComponentVersion igsCompVersion = (ComponentVersion) ((Object[]) entry.getValue())[0];
        IgsVersion igsVersion = new IgsVersion(igsCompVersion, igsPatchOSTribe);
        String[] igsArchives = new String[] { (String) ((Object[]) entry.getValue())[1] };
        igsPatches.add(igsBuilder.createIgsPatch(igsVersion, archivesLocationPath,  igsArchives));
      }
      igsSP = igsBuilder.createIgsSupportPackage((NonDeployableDevCompPatchIF[]) 
          igsPatches.toArray(new NonDeployableDevCompPatchIF[0]), 
          archivesLocationPath);
    } catch (CodeFormatException exChild) {
      throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.023",
          new String[]{(String) entry.getKey()}, exChild);
    } catch (DetectIgsComponentException exChild) {
      throw new SPXmlParserException("msg.j2ee.tools.spxmlparser.022", exChild);
    }

    return igsSP;
  }

  /**
   * Looks up the kernel name exactly, including case, in the configured names and types. Only a
   * value that Boolean.valueOf reads as true, such as "true" or "TRUE", gives true; a name not
   * found gives false.
   */
  private boolean isUnicode(String kernelName) {    
    StringPair[] namesTypes = nonDepProp.getKernelPatchConfig()
        .getKernelNamesAndTypes();
    String isUnicode = "";

    for (int i = 0; i < namesTypes.length; i++) {
      if (namesTypes[i].getLeft().equals(kernelName)) {
        isUnicode = namesTypes[i].getRight();
        break;
      }
    }
    
    return Boolean.valueOf(isUnicode).booleanValue();
  }

  /**
   * Matches the name ignoring case against the configured kernel names; without properties or a
   * kernel config the answer is false.
   */
  private boolean isKernelComponentName(String name) {
    if (this.nonDepProp == null || this.nonDepProp.getKernelPatchConfig() == null) {
      return false;
    }
    
    StringPair[] namesTypes = nonDepProp.getKernelPatchConfig()
        .getKernelNamesAndTypes();

    for (int i = 0; i < namesTypes.length; i++) {
      if (namesTypes[i].getLeft().equalsIgnoreCase(name)) {
        // Component with same name found.
        return true;
      }
    }
    
    return false;
  }
  
  private boolean isSapJvmComponentName(String name) {
    return this.nonDepProp != null && this.nonDepProp.getSapJvmPatchConfig() != null
        && this.nonDepProp.getSapJvmPatchConfig().getKernelComponentDetails().getName()
            .equalsIgnoreCase(name);
  }
  
  private boolean isSapHostAgentComponentName(String name) {
    return this.nonDepProp != null && this.nonDepProp.getSapHostAgentPatchConfig() != null
        && this.nonDepProp.getSapHostAgentPatchConfig().getKernelComponentDetails().getName()
            .equalsIgnoreCase(name);
  }

  private boolean isIgsComponentName(String name) {
    return this.nonDepProp != null && this.nonDepProp.getIgsPatchConfig() != null
        && this.nonDepProp.getIgsPatchConfig().getKernelComponentDetails().getName()
            .equalsIgnoreCase(name);
  }

  /**
   * All six fields must be equal. Leading zeros are removed only from sp2's numbers because sp1 is
   * built from already stripped XML values.
   */
  private boolean isSPSame(SupportPackage sp1, SupportPackage sp2) {

    if ((sp1.getName().equals(sp2.getName()))
        && (sp1.getVendor().equals(sp2.getVendor()))
        && (sp1.getVersion().equals(omitLeadingZeroes(sp2.getVersion())))
        && (sp1.getSpLevel().equals(omitLeadingZeroes(sp2.getSpLevel())))
        && (sp1.getPatchLevel().equals(omitLeadingZeroes(sp2.getPatchLevel())))
        && (sp1.getArchiveLocation().equals(sp2.getArchiveLocation()))) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Removes leading zeros one at a time by recursion, but keeps a lone "0" and a leading "0." so
   * fractions survive. Examples: "007" becomes "7", "000" becomes "0", "0.5" stays, "05.1" becomes
   * "5.1", and "" and null are returned unchanged.
   */
  private String omitLeadingZeroes(String number) {
    if (number == null) {
      return number;
    }

    if (!number.equals("0") && number.startsWith("0")
        && !number.startsWith("0.")) {
      number = omitLeadingZeroes(number.substring(1));
    }
    return number;
  }

  /**
   * Returns true and logs message 024 when any value is null; empty strings pass, so callers set
   * the skip flag only for null values.
   */
  private boolean checkComponentPropertiesForNull(String name, String vendor,
      String version, String spLevel, String patchLevel, String archiveLocation) {

    if (name == null || vendor == null || version == null || spLevel == null
        || patchLevel == null || archiveLocation == null) {
      log.error(getClass(), "msg.j2ee.tools.spxmlparser.024", new Object[] { name,
          vendor, version, spLevel, patchLevel, archiveLocation });

      return true;
    }

    return false;
  }

  /**
   * Returns the supported SP stack format version.
   *
   * @return the supported SP stack format version.
   * @throws VersionFormatException
   *           in case of invalid DecimalVersion string, see
   *           com.sap.sdt.util.vers.DecimalVersion for details.
   */
  public DecimalVersion getSupportedStackFormatVersion()
      throws VersionFormatException {
    // A new DecimalVersion is built on each call; parseSPXml calls this up to three times per
    // file.
    return new DecimalVersion("1.0");
  }

  /**
   * Returns the logger.
   *
   * @return the logger.
   */
  public LoggerIF getLogger() {
    return log;
  }

  /**
   * Sets the logger.
   *
   * @param logger
   *          the logger to set
   */
  public void setLogger(LoggerIF logger) {
    this.log = logger;
  }

  private ApplicaionSystem parseApplicationSystem(XMLElementIF element) throws XMLException {
    return new ApplicaionSystem(element);
  }
}
