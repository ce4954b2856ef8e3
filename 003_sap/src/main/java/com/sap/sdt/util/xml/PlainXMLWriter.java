package com.sap.sdt.util.xml;

import java.io.IOException;
import java.io.Writer;

/**
 * <p>
 * <code>PlainXMLWriter</code> is a <code>XMLWriterIF</code> implementation 
 * for writing the xml file in one line without any spacing between the elements.
 * </p>
 * 
 */
public class PlainXMLWriter extends AbstractXMLWriter {

  /** RCS-Id */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/PlainXMLWriter.java#2 $";
  
  /**
   * Creates a new <code>PlainXMLWriter</code> using a 
   * specific <code>Writer</code> implementation.
   * 
   * @param writer the writer implementation.
   */
  public PlainXMLWriter(Writer writer) {
    // The implicit super() already created the mutex and a System.out writer. Only the writer is
    // replaced here.
    this.writer = writer;
  }
  
  /**
   * Whether print starts with the xml header; true by default.
   */
  public void setPrintHeader(boolean printHeader) {
    this.printHeader = printHeader;
  }

  /**
   * Whether contents are written as CDATA sections; true by default. Otherwise they are written
   * as escaped text.
   */
  public void setUseCDATA(boolean useCDATA) {
    this.useCDATA = useCDATA;
  }

  private boolean printHeader = true;
  private boolean useCDATA = true;

  protected void printHeader() throws IOException {
    if (printHeader) {
      writer.write(getHeader());
    }
  }

  protected void printDocType(XMLElementIF xE) throws IOException {
    writer.write(getDocType(xE));
  }

  protected void printStartTag(XMLElementIF xE) throws IOException {
    writer.write(getStartTag(xE));
  }

  protected void printContent(XMLElementIF xE) throws IOException {
    // Content is never escaped here, because it goes out inside CDATA. Elements whose content is
    // null get no CDATA section at all.
    String content = xE.getContent();
    if (content != null && !useCDATA) {
      writer.write(escape(content));
    } else if (content != null) {
      //  Plain writer always writes all contents as CDATA.
      writer.write("<![CDATA[" + content +"]]>"); 
    }
  }

  protected void printEndTag(XMLElementIF xE) throws IOException {
    writer.write(getEndTag(xE));
  }

}
