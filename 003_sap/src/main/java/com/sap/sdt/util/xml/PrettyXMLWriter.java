package com.sap.sdt.util.xml;

import java.io.IOException;
import java.io.Writer;

/**
 * <code>PrettyXMLWriter</code> is a "pretty" implementation of 
 * <code>XMLWriterIF</code> thas is not optimized for speed but 
 * instead for readability of the printed xml document.
 * 
 */
public class PrettyXMLWriter extends AbstractXMLWriter {

  /** RCS-Id */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/PrettyXMLWriter.java#2 $";
  
  /** Default indent level. */
  private static final int DEFAULT_INDENT = 2;
  
  /** The indent level. */
  private  int indent = DEFAULT_INDENT;
  
  /** Flags if content shall be written as CDATA. */
  private boolean useCDATA = false;
    
  /**
   * Creates a new <code>PrettyXMLWriter</code> instance.
   * 
   * This constructor uses <code>PrintWriter</code> instance on 
   * System.out.
   * 
   * @param indent the indentation level.
   */
  public PrettyXMLWriter(int indent) {
    // With no explicit super call, output goes to the System.out writer set up by the no-argument
    // base constructor.
    this.indent = indent;
  }
    
  /**
   * Creates a new <code>PrettyXMLWriter</code> instance using 
   * a specific <code>Writer</code> instance.
   * 
   * @param writer the Writer instance.
   */
  public PrettyXMLWriter(Writer writer) {
    super(writer);
  }
  
  /**
   * Creates a new <code>PrettyXMLWriter</code> instance using 
   * specific Writer instance and indetation level.
   * 
   * @param writer the <code>Writer</code> instance.
   * @param indent the indentation level.
   */
  public PrettyXMLWriter(Writer writer, int indent) {
    super(writer);
    this.indent = indent;
  }
  
  /**
   * Helper method for setting the use of <code>CDATA</code>
   * as content representation.
   * 
   * @param useCDATA "true" for using "CDATA", else "false".
   */
  public void setUseCDATA(boolean useCDATA) {
    this.useCDATA = useCDATA;
  }
  
  protected void printHeader() throws IOException {
    writer.write(getHeader());
  }

  protected void printDocType(XMLElementIF xE) throws IOException {
    writer.write("\n" + getDocType(xE));
  }

  protected void printStartTag(XMLElementIF xE) throws IOException {
    // Every start tag begins a new line, so the root also starts on the line after the header.
    writer.write("\n");
    writer.write(getIndent());
    writer.write(getStartTag(xE));
  }

  protected void printContent(XMLElementIF xE) throws IOException {
    String content = xE.getContent();
    if (content != null) {
      if (useCDATA) {
        writer.write("<![CDATA[" + content +"]]>");  
      } else {
        // Without CDATA, content is escaped like attribute values. With CDATA, it is written
        // unescaped.
        writer.write(escape(content));
      }
    }
  }

  protected void printEndTag(XMLElementIF xE) throws IOException {
    // Only elements with children put their end tag on a new indented line. A leaf closes right
    // after its content, e.g. <Name>x</Name>.
    if (xE.hasSubElements()) {
      writer.write("\n" + getIndent());
    }
    writer.write(getEndTag(xE));
  }

  /**
   * Returns the actual indentation string based on the depth 
   * and the desired indentation.
   * 
   * @return the indentation string.
   */
  private String getIndent() {
    StringBuffer buffer = new StringBuffer();
    // The loop runs depth-1 times, so the root is not indented. Example: depth 3 and indent 2 give
    // 4 spaces. A zero or negative indent gives none.
    for (int i = 0; i < depth-1; i++) {
      append(buffer, ' ', indent);
    }
    return buffer.toString();
  }
  
  /**
   * Appends a specific character a couple of times to a <code>String 
   * Buffer</code> instance.
   * 
   * @param buffer the string buffer instance.
   * @param c the character to append
   * @param num the number of appends. 
   */
  private void append(StringBuffer buffer, char c, int num) {
    for (int i = 0; i < num; i++) {
      buffer.append(c);
    }
  }
  
}
