/*
 * Declares the contract for SP XML parsers: parse a stack XML file into a MultipleSPStackIF, and
 * report the lowest stack file format version supported. It also holds the element names and
 * literal values that implementations look for in the SP XML. It extends LoggingEnabledIF, so
 * every parser is logging-enabled as well.
 */
package com.sap.sdt.j2ee.tools.spxmlparser;

import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionFormatException;

import java.io.File;

/**
 * SP XML parser interface
 * 
 */
public interface SPXmlParserIF extends LoggingEnabledIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/spxmlparser/SPXmlParserIF.java#1 $"; //$NON-NLS-1$

  //supported file version of the SP stack output
  public static final String SP_STACK_FILE_VERSION = "1.0";
  
  /**
   * These strings are compared with node names or text in the SP XML, so each must equal the XML
   * spelling exactly, case included.
   */
  public static final String NAME = "name";
  public static final String VENDOR = "vendor";
  public static final String VENDOR_SAP = "sap.com";
  public static final String VERSION = "version";
  /**
   * The ID constant names the "ppms-number" element.
   */
  public static final String ID = "ppms-number";
  /**
   * DESCRIPTION and CAPTION hold the same string, so either one matches the same element.
   */
  public static final String DESCRIPTION = "caption";
  public static final String CAPTION = "caption";  
  public static final String SID = "sid";
  public static final String HOST = "host";

  public static final String SP_STACK = "sp-stack";
  public static final String SP_STACKS = "sp-stacks";
  public static final String STACK_TYPE = "stack-type";
  public static final String STACK_SHORT_NAME = "short-name";
  public static final String PRODUCT_PPMS_NAME = "ppms-name";
  public static final String REPLACED_PRODUCT = "replaced-product";
  public static final String SYSTEM_STACK_TYPE = "system";
  public static final String SP_STACK_TYPE = "sp";
  public static final String SP_NOTE = "sap-note"; 
  public static final String SP_RELEASE_DATE = "release-date";
  public static final String SP_PRODUCT = "product";
  /**
   * PartialSPXmlParser.findSFNode stops at the nearest ancestor with this local name. The host and
   * SID below that feature stack then decide whether a JSPM entry is accepted.
   */
  public static final String SP_FEATURE_STACK = "sp-feature-stack";
  public static final String SP_FEATURE = "software-feature";
  public static final String RUNTIME_TYPE = "runtime-type";
  public static final String J2EE_RUNTIME_TYPE = "J2EE";
  public static final String J2SE_RUNTIME_TYPE = "J2SE";
  public static final String OS_RUNTIME_TYPE = "OS";
  public static final String SP_SOFTWARE_COMPONENT = "software-component";
  public static final String SP_SUPPORT_PACKAGE = "support-package";
  public static final String SP_LEVEL = "sp-level";
  public static final String PATCH_LEVEL = "patch-level";
  /**
   * PartialSPXmlParser writes these element names literally in its XPath queries, so changing a
   * constant here does not change those queries.
   */
  public static final String SP_ARCHIVE_NAME = "archive-name";
  public static final String ARCHIVES = "archives";
  public static final String OS_SET = "os-set";
  public static final String OS = "os";
  public static final String DB_SET = "db-set";
  public static final String DB = "db";
  public static final String SP_APPLICATION_SYSTEM = "application-system";  
  public static final String REPLACED_FEATURE = "replaced-feature";
  public static final String INCLUDED_FEATURE = "included-feature";  
  public static final String TARGET_SYSTEM = "target-system";
  public static final String SOFTWARE_COMPONENT_ENTRY = "software-component-entry";
  
  /**
   * Unlike the keys in MsgIdConstants, this prefix has no leading "msg.", so the key below is
   * "j2ee.tools.spxmlparser.SPSI_COMP_UNSUPPORTED_ATTRIB_VALUE".
   */
  public static final String SPSI_PREFIX = "j2ee.tools.spxmlparser.";
  
  public static final String SPSI_COMP_UNSUPPORTED_ATTRIB_VALUE = SPSI_PREFIX
      + "SPSI_COMP_UNSUPPORTED_ATTRIB_VALUE";
    
  /**
   * Parses a given SP XML-File.
   * 
   * @param xmlFile   The SP XML-File.
   * @return  The SP stack described by that SP XML-File.
   * @throws SPXmlParserException   If this method fails.
   */
  MultipleSPStackIF parseSPXml(File xmlFile) throws SPXmlParserException;

  /**
   * Returns the supported output-format. The output-format is a constant
   * identifier for the SP-Stack file format.
   * 
   * @return Returns output-format dependent lowest supported version ID.
   * @throws VersionFormatException
   */
  DecimalVersion getSupportedStackFormatVersion() throws VersionFormatException;
}
