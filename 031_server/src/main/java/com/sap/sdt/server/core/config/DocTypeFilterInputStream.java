package com.sap.sdt.server.core.config;

import com.sap.sdt.util.misc.StringHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

/**
 * Input stream for processing XML configuration files.
 * <br><br>
 * The whole input is read at once. If it starts with an XML declaration,
 * any existing DOCTYPE entry is replaced by line breaks and a new DOCTYPE
 * entry, built from the configured root tag and DTD name, is inserted
 * right after the XML declaration.
 *
 */
public class DocTypeFilterInputStream extends InputStream {
  private static final int BUFFER_SIZE = 1024;

  private static final String LINE_BREAK =  System.getProperty("line.separator");

  private static final String XML_DECL_START = "<?xml";
  private static final String XML_DECL_END = "?>";
  private static final String DOC_TYPE_START = "<!DOCTYPE ";
  private static final String SYSTEM = " SYSTEM \"";
  private static final String XML_TAG_START = "<";
  private static final String XML_TAG_END = ">";
  private static final String XML_QUOTE = "\"";

  /**
   * Constructor.
   */
  public DocTypeFilterInputStream() {
    // The buffer only holds one chunk while reading. The full input is collected separately with
    // no size limit.
    buffer = new byte[BUFFER_SIZE];
  }

  /*
   * Overrides the default implementation
   */
  public int read(byte[] b, int off, int len) throws IOException {
    // The first read pulls the whole underlying stream into memory. Later reads are served from
    // byteData.
    readInput();
    int bytesRead = Math.min(byteData.length - readPos, len);
    if (bytesRead > 0) {
      System.arraycopy(byteData, readPos, b, off, bytesRead);
      readPos += bytesRead;
    } else {
      bytesRead = -1;
    }
    return bytesRead;
  }

  /*
   * Overrides the default implementation
   */
  public int read(byte[] b) throws IOException {
    return read(b, 0, b.length);
  }

  /*
   * Overrides the default implementation
   */
  public void close() throws IOException {
    input.close();
  }

  /*
   * Overrides the default implementation
   */
  public int available() {
    // Always 0, even while buffered bytes remain.
    return 0;
  }

  /*
   * Overrides the default implementation
   */
  public synchronized void mark(int readlimit) {
    // ignored
  }

  /*
   * Overrides the default implementation
   */
  public boolean markSupported() {
    return false;
  }

  /*
   * Overrides the default implementation
   */
  public int read() throws IOException {
    readInput();
    if (readPos == byteData.length) {
      return -1;
    } else {
      // The mask returns 0 to 255, keeping -1 for end of stream.
      return byteData[readPos++] & 0xFF;
    }
  }

  /*
   * Overrides the default implementation
   */
  public long skip(long n) throws IOException {
    throw new IOException("skip not supported");
  }

  /*
   * Overrides the default implementation
   */
  public synchronized void reset() throws IOException {
    throw new IOException("mark/reset not supported");
  }

  /**
   * Sets the name of the DTD definition file.
   *
   * @param dtdName String
   */
  public void setDtdName(String dtdName) {
    this.dtdName = dtdName;
  }

  /**
   * Sets the XML input stream.
   *
   * @param input InputStream
   */
  public void setInputStream(InputStream input) {
    this.input = input;
  }

  /**
   * Sets the XML root tag name.
   *
   * @param rootTag String
   */
  public void setRootTag(String rootTag) {
    this.rootTag = rootTag;
  }

  private void readInput() throws IOException {
    if (stringData != null) {
      return;
    }
    int len = 0;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    while ((len = input.read(buffer))!= -1){
      // The collected bytes are decoded once with the platform default charset, and getBytes
      // re-encodes the result the same way.
      bytes.write(buffer, 0, len);
    }
    stringData = new String(bytes.toByteArray());
    processXML();
    byteData = stringData.getBytes();
  }

  private void processXML() {
    if (!isXML()) {
      return;
    }
    // The old DOCTYPE is removed first, or the search would find the newly inserted one.
    removeDocType();
    addDocType();
  }

  private boolean isXML() {
    // Whitespace may precede "<?xml". Without a complete declaration the input passes through
    // unchanged.
    int startPos = StringHelper.indexOfNoneWhitespace(stringData);
    if (startPos != -1) {
      if (stringData.startsWith(XML_DECL_START, startPos)) {
        int endPos = stringData.indexOf(XML_DECL_END, startPos);
        if (endPos != -1) {
          // The +2 keeps the closing "?>" in xmlDecl.
          xmlDecl = stringData.substring(startPos, endPos + 2);
        }
      }
    }
    return (xmlDecl != null);
  }

  private void removeDocType() {
    // find start and end position of DOCTYPE entry
    int startPos = stringData.indexOf(DOC_TYPE_START);
    if (startPos == -1) {
      return;
    }
    int endPos = 0;
    int numSubBrackets = 0;
    int len = stringData.length();
    // Nested '<' ... '>' pairs are counted, so only the '>' closing the DOCTYPE ends it. In
    // "<!DOCTYPE a [<!ELEMENT a ANY>]>" the inner '>' takes the count from 1 to 0 and the last one
    // to -1.
    for (int i = startPos + DOC_TYPE_START.length(); i < len; i++) {
      char symbol = stringData.charAt(i);
      if (symbol == XML_TAG_END.charAt(0)) {
        if (--numSubBrackets < 0) {
          endPos = i;
          break;
        }
      } else if (symbol == XML_TAG_START.charAt(0)) {
        numSubBrackets++;
      }
    }
    // An unterminated DOCTYPE is left in place.
    if (endPos == 0) {
        return;
    }
    String docType = stringData.substring(startPos, endPos + 1);
    // calculate the number of line breaks in the doc type entry
    int lines = new StringTokenizer(docType, LINE_BREAK).countTokens();
    // put line breaks into the replacement string
    StringBuffer eL =  new StringBuffer((lines - 1) * LINE_BREAK.length());
    StringHelper.fill(eL, LINE_BREAK);
    stringData = StringHelper.replace(stringData, docType, eL.toString());
  }

  private void addDocType() {
    // insert new DOCTYPE entry after XML declaration
    StringBuffer header = new StringBuffer(500);
    header.append(DOC_TYPE_START);
    header.append(rootTag);
    header.append(SYSTEM);
    header.append(dtdName);
    header.append(XML_QUOTE);
    header.append(XML_TAG_END);
    String newHeader = xmlDecl + header.toString();
    // rootTag and dtdName must be set before the first read, or the text "null" is written into
    // the DOCTYPE.
    stringData = StringHelper.replace(stringData, xmlDecl, newHeader);
  }

  private InputStream input = null;
  private byte[] buffer = null;
  private int readPos = 0;

  private String rootTag = null;
  private String dtdName = null;

  private String stringData = null;
  private byte[] byteData = null;
  private String xmlDecl = null;
}
