/*
 * Builds a partial SP stack that holds only the JSPM software component, taken from an archive
 * that a stack XML file names. parseSPXml parses the file with DOM and uses XPath to find JSPM
 * entries. It accepts an entry only when the enclosing sp-feature-stack's application-system host
 * and SID match the ones given to the constructor, with both hosts passed through normalizeDBHost
 * first. The archive named by accepted entries is resolved in the XML file's directory and handed
 * to the SDUAnalyzerIF. The JSPM component it yields becomes the single support package of a
 * one-product stack flagged partial, while validation problems are logged and give null and
 * exceptions are wrapped in SPXmlParserException.
 */
package com.sap.sdt.j2ee.tools.spxmlparser;

import com.sap.sdt.j2ee.model.MultipleSPStack;
import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.model.Product;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessor;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.SoftwareFeatureStack;
import com.sap.sdt.j2ee.model.SupportPackage;
import com.sap.sdt.j2ee.model.SupportPackageStack;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionFormatException;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Partial SP XML parser
 * 
 */
public class PartialSPXmlParser implements SPXmlParserIF, MsgIdConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/spxmlparser/PartialSPXmlParser.java#1 $"; //$NON-NLS-1$

  /**
   * Both values are used in the component lookup, and the name is also put between single quotes
   * in the XPath queries, so it must not contain an apostrophe.
   */
  private static final String jspmName = "JSPM";
  private static final String jspmVendor = "sap.com";
  /**
   * Not final, because setLogger can swap the logger between parses; the tracer stays as
   * constructed.
   */
  private LoggerIF log;
  private TracerIF trc;
  private final String sid;
  private final SDUAnalyzerIF sduAnalyzer;
  private final String dbHost;

  
  /**
   * Constructor.
   * 
   * @param logger  the LoggerIF log writer 
   * @param tracer  the TracerIF trace writer 
   * @param sduAnalyzer  the SDUAnalyzerIF that deliver useful data about SDU-File archive
   */
  public PartialSPXmlParser(SDUAnalyzerIF sduAnalyzer, String sid, String dbHost, LoggerIF logger, TracerIF tracer) {
    this.sduAnalyzer = sduAnalyzer;
    this.log = logger;
    this.trc = tracer;
    this.sid = sid;
    // This check runs before normalizeDBHost, which calls indexOf on the value. sid gets no check,
    // and a null sid never matches, because equalsIgnoreCase(null) returns false.
    SDT.check(dbHost != null, "dbHost != null");
    dbHost = normalizeDBHost(dbHost);
    this.dbHost = dbHost;
  }
  
  /**
   * Normalize the dbhost parameter from CLI. 
   * Everything from the first slash or backslash on is cut off.  
   */
  private String normalizeDBHost(String dbHost) {
    // Only the first separator counts, and a slash takes precedence: "dbhost/inst" and
    // "dbhost\inst" both become "dbhost", while "a\b/c" becomes "a\b". A value without either
    // separator comes back unchanged.
    if (dbHost.indexOf("/") != -1) {
      dbHost = dbHost.substring(0, dbHost.indexOf("/"));
    }    
    else if (dbHost.indexOf("\\") != -1) {
      dbHost = dbHost.substring(0, dbHost.indexOf("\\"));
    }
    return dbHost;
  }
  
  /**
   * Parses a given SP XML-File.
   * 
   * @param xmlFile   The SP XML-File.
   * @return  The SP stack described by that SP XML-File.
   * @throws SPXmlParserException   If this method fails.
   */
  public MultipleSPStackIF parseSPXml(File xmlFile) throws SPXmlParserException {
    log.info(getClass(), START_XML_PARSE, xmlFile);
    String stackXMLFilePath = xmlFile.getAbsolutePath();
    // Archives named in the XML are looked up in this directory, so they must sit next to the XML
    // file.
    String archivesLocationPath = xmlFile.getAbsoluteFile().getParent();
    trc.info(getClass(), "Start parsing of the {0} file.", stackXMLFilePath);
    
    try {
      //the main DOM objects
      DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
      domFactory.setNamespaceAware(true);
      // do not resolve external entities
      domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      domFactory.setExpandEntityReferences(false);
      DocumentBuilder builder = domFactory.newDocumentBuilder();
      Document doc = builder.parse(stackXMLFilePath);

      String archiveName = null;

      //1 - checking the XML file against DB parameter and finding the archive name.
      XPathFactory factory = XPathFactory.newInstance();
      XPath xpath = factory.newXPath();
      // Matches every JSPM software-component anywhere below sp-stacks, whatever feature stack
      // holds it.
      XPathExpression expr = xpath.compile("//sp-stacks//software-component[name='" + jspmName + "']");
      Object result = expr.evaluate(doc, XPathConstants.NODESET);

      // The closing break makes this loop run at most once, and only when the query found nodes,
      // so it acts as an if.
      for (NodeList nodes = (NodeList) result; nodes.getLength() > 0;) {

        for (int i = 0; i < nodes.getLength(); i++) {
          // Entries outside any sp-feature-stack are skipped without a log message.
          Node sfNode = findSFNode(nodes.item(i));
          if (sfNode != null) {
            
            XPathExpression sidExpr = xpath.compile(".//application-system/sid/text()");
            // As a STRING result, this is the text of the first sid below the feature stack in
            // document order, or an empty string when there is none.
            String parsedSID = (String) sidExpr.evaluate(sfNode, XPathConstants.STRING);
            
            XPathExpression hostExpr = xpath.compile(".//application-system/host/text()");
            String parsedHost = (String) hostExpr.evaluate(sfNode, XPathConstants.STRING);
            
            // Normalized like the constructor argument, so "host/x" in the file matches "host",
            // and the comparison below ignores case.
            parsedHost = normalizeDBHost(parsedHost);
            
            if (parsedHost.equalsIgnoreCase(dbHost) && parsedSID.equalsIgnoreCase(sid)) {
              // Evaluated on the component node itself, this yields the text of its first
              // archive-name below support-package.
              XPathExpression archiveExpr = xpath.compile("self::software-component[name='" + jspmName
                  + "']/support-package//archive-name/text()");
              Object archiveNameCurrent = archiveExpr.evaluate(nodes.item(i), XPathConstants.STRING);
              
              // The first accepted entry fixes the archive name. A missing file is only logged,
              // and the path is still passed to analyzeSdu below.
              if (archiveName == null) {
                archiveName = (String) archiveNameCurrent;
                File archiveLocation = new File(archivesLocationPath + File.separator + archiveName);
                if (!archiveLocation.exists()) {
                  log.error(getClass(), MessageProvider.getMessage(SP_XML_PARSER_035,
                      new String[] { archiveLocation.toString() }));
                }
              }
              else {
                // Every later accepted entry must name the same archive; two different names make
                // the method give up with null.
                if (!archiveName.equals(archiveNameCurrent)) {
                  log.error(getClass(), MessageProvider.getMessage(SP_XML_PARSER_036,
                      new String[] { archiveName }));
                  return null;
                }
              }
            }  
            else {
              // A host or SID mismatch is only logged, so another feature stack may still supply a
              // match.
              log.error(getClass(), MessageProvider.getMessage(SP_XML_PARSER_037,
                  new String[] { dbHost, parsedHost, sid, parsedSID }));
            }
          }
        }

        break;
      }

      // archiveName is null here when no JSPM entry exists or none passed the host and SID check.
      if (archiveName == null) {
        log.error(getClass(), MessageProvider.getMessage(SP_XML_PARSER_039));
        return null;
      }

      //2 - analyzing SDU-file, deriving the software component
      SDTSoftwareComponentPossessorIF compPossessor = new SDTSoftwareComponentPossessor();

      sduAnalyzer.analyzeSdu(compPossessor, archivesLocationPath + File.separator + archiveName, false);

      // compPossessor, just filled by analyzeSdu, is queried by JSPM name and vendor; the cast
      // assumes the concrete SoftwareComponent type.
      SoftwareComponent softwareComponent = (SoftwareComponent) compPossessor.getManagedComponent(jspmName, jspmVendor);

      if (softwareComponent == null) {
        log.error(getClass(), MessageProvider.getMessage(SP_XML_PARSER_038,
            new String[] { archiveName, jspmName, jspmVendor, stackXMLFilePath }));
        return null;
      }

      //3 - create stack
      SoftwareFeatureStack softwareFeatureStack = new SoftwareFeatureStack();
      // Only the component's current support package is added, giving one feature stack inside one
      // SP stack inside one multiple stack.
      SupportPackage supportPackage = (SupportPackage)softwareComponent.getCurrentSupportPackage();
      softwareFeatureStack.addSupportPackage(supportPackage);
      SupportPackageStack spStack = new SupportPackageStack();
      spStack.addSoftwareFeatureStack(softwareFeatureStack);
      // The product is built from fixed literals with vendor sap.com, and the SP stack takes its
      // name from it.
      Product product = new Product("NA", "Partial", "NA", "sap.com", "NA");
      spStack.setProduct(product);
      spStack.setName(product.getName());
      MultipleSPStack multipleStack = new MultipleSPStack();
      // The archive location is set to the XML file path itself, not to its directory.
      multipleStack.setArchiveLocation(stackXMLFilePath);
      multipleStack.addSPStack(spStack);
      multipleStack.setPartial(true);
      return multipleStack;
    }
    catch (Exception e) {
      // Any exception, including parser, XPath and cast failures, is wrapped together with the XML
      // path. The null returns above are not exceptions and reach the caller as null.
      throw new SPXmlParserException(SP_XML_PARSER_040, stackXMLFilePath, e);
    }
    finally {
      // Runs on every exit, whether the method returns a stack, returns null or throws.
      log.info(getClass(), SP_XML_PARSER_006, stackXMLFilePath);
    }
  }

  /**
   * The walk starts at the parent, so the given node itself is never returned. It ends after the
   * document node, whose local name is null and whose parent is null.
   */
  private Node findSFNode(Node node) {
    for (Node sfNode = node.getParentNode(); sfNode != null; sfNode = sfNode.getParentNode()) {
      if (SP_FEATURE_STACK.equals(sfNode.getLocalName())) {
        return sfNode;
      }
    }
    return null;
  }

  /**
   * Returns the supported output-version. The output-version is a constant
   * identifier for the SP-Stack file format.
   * 
   * @return Returns output-format dependent lowest supported version ID.
   * @throws VersionFormatException 
   */
  public DecimalVersion getSupportedStackFormatVersion() throws VersionFormatException {
    return new DecimalVersion(SP_STACK_FILE_VERSION);
  }
    
  /**
   *  Get the SPXmlParser Logger.
   *  
   *  @return SPXmlParser logger instance.
   */  
  public LoggerIF getLogger(){
    return log;
  }
  
  /**
   *  Set the SPXmlParser Logger
   *  
   *  @param logger    The proper logger instance.
   *
   */
  public void setLogger(LoggerIF logger){
  	// Later parseSPXml calls log through the new logger; the tracer is not replaced.
  	this.log=logger;
  }
}
