package com.sap.sdt.util.xml;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MissingInfoException;
import com.sap.sdt.util.info.IP;
import com.sap.sdt.util.misc.Semaphore;
import com.sap.sdt.util.misc.StringHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Iterator;

/**
 * <code>AbstractXMLWriter</code> is an abstract class that implements 
 * some helper methods that are used by the "pretty" <code>PrettyXMLWriter</code>
 * and the "plain" <code>PlainXMLWriter</code> implementation.
 * 
 */
public abstract class AbstractXMLWriter implements XMLWriterIF, XMLConstants {
  
  /** RCS-Id */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/AbstractXMLWriter.java#2 $";
  
  /** The <code>Writer</code> implementation the xml is printed to. */
  protected Writer writer;
  
  /** The nesting depth of the element currently printed. */
  protected int depth = 0;
  
  /**
   * Constructor using <code>PrintWriter</code> on 
   * <code>System.out</code>.
   */
  public AbstractXMLWriter() {
    // Output goes to standard out through a PrintWriter without auto-flush, so nothing may appear
    // until it is flushed or closed.
    this(new PrintWriter(System.out));
  }
  
  /**
   * Constructor using a specific <code>Writer</code> 
   * implementation.
   * 
   * @param _writer the writer.
   */
  public AbstractXMLWriter(Writer _writer) {
    this.writer = _writer;
    // The mutex field's "= null" initializer runs before this body, so this assignment is the one
    // that stays. Subclass constructors that call super() also reach this line through the
    // no-argument constructor.
    mutex = new Semaphore();
  }

  /**
   * Serializes whole documents on one writer: the header, an optional DOCTYPE, then the element
   * tree. On IOException or a runtime exception, cleanUp releases the mutex before rethrowing. Otherwise the mutex is
   * released after the tree is written.
   */
  public void print(XMLElementIF xE) throws XMLException {
    // The mutex is released in the case of exceptions as well.
    mutex.down();
    try {
      printHeader();
      if (xE.hasDocType()) {
        printDocType(xE);
      }
      printElement(xE);
    } catch (IOException e) {
      // The failed recursion skipped its depth-- steps, so depth is reset to 0 here before the
      // next print starts.
      cleanUp();
      throw new XMLException(new JavaException(e));
    } catch (RuntimeException e) {
      cleanUp();
      throw e;
    } 
    mutex.up();
  }

  public void close() throws XMLException {
    mutex.down();
    try {
      // Closing takes the same mutex, so it cannot interleave with a running print.
      writer.close();
    } catch (IOException e) {
      cleanUp();
      throw new XMLException(new JavaException(e));
    } 
    mutex.up();
  }
  
  /**
   * Recursively prints all elements to the writer using the 
   * template method pattern.
   * 
   * @param xE the <code>XMLElementIF</code> to print.
   * @throws IOException if writing fails.
   */
  protected void printElement(XMLElementIF xE) throws IOException {
    // depth is 1 for the root while its tags are printed, and subclasses derive indentation from
    // it. Children are printed after the element's content and before its end tag.
    depth++;
    printStartTag(xE);
    printContent(xE);
    Iterator it = xE.getSubElements();
    while (it.hasNext()) {
      XMLElementIF subElem = (XMLElementIF) it.next();
      printElement(subElem);
    }
    printEndTag(xE);
    depth--;
  }
  
  /**
   * Prints the xml header to the writer.
   * 
   * Template method implementation has to be provided by subclass.
   * 
   * @throws IOException
   */
  protected abstract void printHeader() throws IOException;
  
  /**
   * Prints the xml DOCTYPE to the writer.
   * 
   * Template method implementation has to be provided by subclass.
   * 
   * @param xE the <code>XMLElementIF</code> to print the document type for.
   * @throws IOException
   */
  protected abstract void printDocType(XMLElementIF xE) throws IOException;
  
  /**
   * Prints the xml start tag of <code>XMLElementIF</code>.
   * 
   * @param xE the <code>XMLElementIF</code>.
   * @throws IOException
   */
  protected abstract void printStartTag(XMLElementIF xE) throws IOException;
  
  /**
   * Prints the content, if any, of a <code>XMLElementIF</code> to the writer.
   * 
   * @param xE the <code>XMLElementIF</code> to print the content of.
   * @throws IOException
   */
  protected abstract void printContent(XMLElementIF xE) throws IOException;
  
  /**
   * Prints the endTag of a <code>XMLElementIF<code> to the writer.
   * 
   * @param xE the <code>XMLElementIF<code> to print the endTag for.
   * @throws IOException
   */
  protected abstract void printEndTag(XMLElementIF xE) throws IOException;

  /**
   * Returns the xml header based on the defined xml factory properties.
   * 
   * @return the xml header.
   */
  protected String getHeader() {
    String header = null;
    try {
      // The header text comes from the info key XML_FILE_HEADER_KEY. If that key is missing, the
      // built-in XML declaration is used.
      header = IP.getIP().getE(XML_FILE_HEADER_KEY);
    } catch (MissingInfoException e) {
      header = XML_FILE_HEADER_VALUE;
    }
    return header;
  }
  
  /**
   * Returns the DOCTYPE of an <code>XMLElementIF</code>.
   * 
   * @param xE the <code>XMLElementIF</code> to get the document type for.
   * @return the document type string.
   */
  protected String getDocType(XMLElementIF xE) {
    // Example: root "Software" with doc type "my.dtd" gives <!DOCTYPE Software SYSTEM 'my.dtd'>.
    // The doc type goes in unescaped between single quotes.
    StringBuffer docType = new StringBuffer();
    docType.append(XML_FILE_HEADER_DOCTYPE_START).append(" ");
    docType.append(xE.getName()).append(" ");
    docType.append(XML_FILE_HEADER_DOCTYPE_SYSTEM).append(" '");
    docType.append(xE.getDocType()).append("'>");
    return docType.toString();
  }
  
  /**
   * Returns the result of the start tag in string representation.
   * 
   * Examples:
   * 
   * XMLElementIF is of type  without attributes: "<Customer>"
   * 
   * XMLElementIF  with two attributes "Name", "Company":
   * "<Customer Name="Sample Person" Company="Sample Company">"
   * 
   * @param xE the element.
   * @return the start tag.
   */
  protected String getStartTag(XMLElementIF xE) {
    StringBuffer tag = new StringBuffer();
    tag.append("<").append(xE.getName());
    Iterator it = xE.getAttrNames();
    while (it.hasNext()) {
      String name = (String) it.next();
      tag.append(" ").append(name).append("=\"");
      try {
        // Only attribute values are escaped; element and attribute names are written as they are.
        tag.append(escape(xE.getAttrString(name)));
      } catch (XMLException xmlE) {
        //   Not possible as attribute is printed for name
        // returned from list.
      }
      tag.append("\"");
    }
    tag.append(">");
    return tag.toString();
  }
  
  /**
   * Returns the result of the end tag in string representation.
   * 
   * Example:
   * 
   * XMLElementIF is of type :"</Customer>"
   * 
   * @param xE the element.
   * @return the end tag.
   */
  protected String getEndTag(XMLElementIF xE) {
    StringBuffer tag = new StringBuffer();
    tag.append("</").append(xE.getName()).append(">");
    return tag.toString();
  }
  
  /**
   * Escapes illegals XML characters as defined in the XML specification.
   * 
   * Examples:
   * # The character " is escaped into &quot;
   * # The character ' is escaped into &apos;
   * # The character &amp; is escaped into &amp;amp;
   * # The character &lt; is escaped into &amp;lt;
   * # The character &gt; is escaped into &amp;gt;
   * 
   * @param text the text.
   * @return the eventual escaped text.
   */
  protected String escape(String text) {
    // '&' must be replaced first. Done later, it would turn the entities added below into
    // "&amp;lt;" and the like. Example: a<b&c becomes a&lt;b&amp;c.
    StringBuffer escapedText = StringHelper.replace(text, '&', 
        "&amp;");
    StringHelper.replace(escapedText, '<', 
        "&lt;");
    StringHelper.replace(escapedText, '>', 
        "&gt;");
    StringHelper.replace(escapedText, '\'', 
        "&apos;");
    StringHelper.replace(escapedText, '"', 
        "&quot;");
    return escapedText.toString();
  }
  
  /** Encapsulates the mutex semantic. */
  private Semaphore mutex = null;
  
  /**
   * Resets the depth and releases the mutex.
   */
  private void cleanUp() {
      // Called only from the exception paths, which then rethrow.
      depth = 0;
      mutex.up();  
  }
  
}
