/*
 * Validates an XML string against a DTD read from a stream by merging both into one text for
 * XMLParser. Both public methods call mergeDTDtoXML, which emits a utf-8 XML declaration, then the
 * DTD lines, then the input with its own declaration removed by removeXMLPrologFromInput. Parse
 * errors of any kind are logged and rethrown as ValidationFailedException. The logger and tracer
 * are used on every call, so neither may be null.
 */
package com.sap.sdt.util.w3c.xml;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.w3c.dom.Document;

/**
 * Class <code>StackXMLValidator</code> validates XML documents
 * against a DTD.
 */
public  class StackXMLValidator{

  private LoggerIF logger = null;
  private TracerIF tracer = null;

  /**
   * Class Constructor.
   * Initialize the class member of logger and tracer
   * @param logger  LoggerIF
   * @param tracer  TracerIF
   */
  public StackXMLValidator( LoggerIF logger, TracerIF tracer ) {
    this.logger = logger;
    this.tracer = tracer;
  }
  /**
   * Validate the incoming XML document against DTD
   * @param xml	The XML document to be validated.
   * @param inDTD	The dtd which the XML document must be conform to
   * @throws IOException	Exception during IO stream activities
   * @throws ValidationFailedException Exception if validation failed
   */
  public void validateXML(String xml, InputStream inDTD) 
      throws IOException, ValidationFailedException {
      tracer.debug(this.getClass(), "Entering method 'validateXML(String xml, String dtdPath)'");
      logger.info(this.getClass(), MsgIdConstants.MRPMHDL_E002, "validateXML(String xml, String dtdPath)");
      // Called outside the try, so an IOException from the DTD stream reaches the caller directly
      // rather than as a ValidationFailedException.
      String mergeXML = this.mergeDTDtoXML( xml, inDTD );
      try {
        XMLParser.parseXML( mergeXML, true );
      } catch (Exception e) {
        logger.info(this.getClass(), MsgIdConstants.MRPMHDL_E003, 
                         "validateXML(String xml, String dtdPath)");
        // The literal ID equals MRPMHDL_E001; the parser's message becomes the single parameter
        // and the exception stays attached as the cause.
        throw new ValidationFailedException( "msg.xml.util.E001", new String[] {e.getMessage()}, e );
      }
      tracer.debug(this.getClass(), "Exiting method 'validateXML(String xml, String dtdPath)'");
    } 
  /**
   * Get the DOM Document of the given input XML string after validation against DTD
   * @param xml	XML Document
   * @param inDTD	DTD
   * @return	DOM Document corresponding to the input
   * @throws IOException	Exception during IO stream activities
   * @throws ValidationFailedException Exception if validation failed
   */
  public Document getValidatedDocument( String xml, InputStream inDTD ) 
      throws IOException, ValidationFailedException {
      tracer.debug(this.getClass(), "Entering method 'getValidatedDocument(String xml, String dtdPath)'");
      logger.info(this.getClass(), MsgIdConstants.MRPMHDL_E002, 
                  "getValidatedDocument(String xml, String dtdPath)");
      String mergeXML = mergeDTDtoXML( xml, inDTD );
      Document xmlDocument = null;
      try {
        xmlDocument = XMLParser.parseXML( mergeXML, true );
      } catch (Exception e) {
        logger.info(this.getClass(), MsgIdConstants.MRPMHDL_E003, 
                         "getValidatedDocument(String xml, String dtdPath)");
        throw new ValidationFailedException( "msg.xml.util.E001", new String[] {e.getMessage()} , e);
      }
      tracer.debug(this.getClass(), "Exiting method 'getValidatedDocument(String xml, String dtdPath)'");
      return xmlDocument;    
  }
  
  private String mergeDTDtoXML( String xml, InputStream inDTD ) 
    throws IOException
  {
    tracer.debug(this.getClass(), "Entering method 'mergeDTDtoXML(String xml, String dtdPath)'");
    // Decodes with the platform default charset. Closing the reader below also closes the caller's
    // stream, so inDTD cannot be read again afterwards.
    BufferedReader br = new BufferedReader(new InputStreamReader(inDTD));
    StringBuffer sb = new StringBuffer();
    String line = null;
    sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
    while ((line = br.readLine()) != null) {
      sb.append(line).append('\n');
    }
    br.close();
    String result = this.removeXMLPrologFromInput(xml);
    // When the stripped input is empty, the empty string is returned without the DTD, so an empty
    // or whitespace-only document reaches the parser as empty text.
    if(result.length() > 0)
      result = sb.toString() + result;
    tracer.debug(this.getClass(), "Exiting method 'mergeDTDtoXML(String xml, String dtdPath)'");
    return result;
  }
  public String removeXMLPrologFromInput( String xml )
  {
    StringBuffer xmlBuf = new StringBuffer();
    // Checks declarations from most to least specific. For example, "<?xml version='1.0'
    // encoding='UTF-8'?><a/>" uses single quotes, misses both literals, matches the regex branch
    // and becomes "<a/>". An input that is exactly one of the literals is not longer than 38 or
    // 21, so it also lands in the regex branch and yields "".
    if ( xml != null && 0 < xml.length() && 38 < xml.length() &&
         "<?xml version=\"1.0\" encoding=\"utf-8\"?>".equalsIgnoreCase(xml.substring(0,38)) )
    {
      xmlBuf = new StringBuffer( xml.trim() );
      // 38 is the length of the literal above, so this cuts exactly the declaration; because the
      // comparison ignores case, "UTF-8" matches too.
      xmlBuf.replace( 0, 38, "" );
    }
    else if ( xml != null && 21 < xml.length() && 
    		"<?xml version=\"1.0\"?>".equalsIgnoreCase(xml.substring(0,21)) )
        {
          xmlBuf = new StringBuffer( xml.trim() );
          xmlBuf.replace( 0, 21, "" );
        }    
    else if (xml != null && 21 < xml.length() &&
             "<?xml version=\"1.0\"?>".equalsIgnoreCase(xml.substring(0,21))) {
      xmlBuf = new StringBuffer( xml.trim() );
      xmlBuf.replace( 0, 21, "" );
    }
    else if (xml != null && xml.trim().matches("(?s)<\\?xml\\s.*") && 0 < xml.indexOf("?>")) {
      xmlBuf = new StringBuffer( xml.trim() );
      xmlBuf.replace( 0, xmlBuf.indexOf("?>") + 2, "" );
    }
    else if (xml != null && 0 < xml.length()) {
      // No declaration was found, so the input is only trimmed. Null or empty input skips every
      // branch and yields the empty string.
      xmlBuf = new StringBuffer( xml.trim() );
      xmlBuf.replace( 0, 0, "" );
    }
    return xmlBuf.toString();
  } 
} //StackXMLValidator
