package com.sap.sdt.util.xml;

/**
 * Constants used by the XML classes.
 * 
 */
public interface XMLConstants {
  
  /** RCS-Id. */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLConstants.java#2 $";

  /**
   * This is the standard JAXP system property that selects the SAXParserFactory implementation.
   */
  public static final String XML_FACTORY_KEY = "javax.xml.parsers.SAXParserFactory";
  
  public static final String XML_FACTORY_VALUE = 
    "com.sap.engine.lib.jaxp.SAXParserFactoryImpl";

  /**
   * Info key read by AbstractXMLWriter.getHeader. XML_FILE_HEADER_VALUE is its fallback.
   */
  public static final String XML_FILE_HEADER_KEY = "xml.file.header";
  
  public static final String XML_FILE_HEADER_VALUE= 
    "<?xml version=\"1.0\"?>";
  
  /** Start of the DOCTYPE declaration. */
  public static final String XML_FILE_HEADER_DOCTYPE_START = "<!DOCTYPE";
    
  /** Keyword of a system identifier in the DOCTYPE declaration. */
  public static final String XML_FILE_HEADER_DOCTYPE_SYSTEM = "SYSTEM";
  
  
}
