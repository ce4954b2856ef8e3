/*
 * Offers static helpers that read a text file into a string and read one attribute of a DOM node
 * without failing on null.
 */
package com.sap.sdt.util.w3c.xml;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * This class is a place for frequently used static XML methods.
 */
public class XMLUtil {

  /**
   * utility to read the content of a file
   * @param file file to read
   * @return content of file
   * @throws IOException if an I/O error occurs
   * @throws UnavailableResourceException if the file is not accessible
   */
  public static String readContentFromFile( File file ) 
    throws IOException, UnavailableResourceException
  {
    String ret = null;
    StringBuffer sb = new StringBuffer();
    // A missing file raises UnavailableResourceException with MRPMHDL_E005 and the absolute path,
    // instead of the FileNotFoundException that FileReader would throw.
    if (file.exists()) {
      BufferedReader br = new BufferedReader(new FileReader( file ));
      String line;
      while ( (line = br.readLine()) != null)
        sb.append(line);
      br.close();
      ret = sb.toString();
    }
    else
    {
      String[] msgParams = { file.getAbsolutePath() };
      throw new UnavailableResourceException( MsgIdConstants.MRPMHDL_E005, msgParams );  //$JL-EXC$
    }
    return ret;
  } // readContentFromFile


  /**
   * utility to check attribute value 
   * @param node node to check
   * @param attributeName attribute name 
   * @return either the attribute value or <code>null</code>
   */
  public static String getNodeAttributeValueChecked( Node node, String attributeName )
  {
    String ret = null;
    // Each step yields null when its input is null. A null node or name, a node without attributes
    // (DOM returns null for non-elements) or an absent attribute all end in a null result.
    NamedNodeMap entryAttributes = node != null && attributeName != null 
                                 ? node.getAttributes()
                                 : null;
    Node attributeNode = entryAttributes != null
                       ? entryAttributes.getNamedItem( attributeName )
                       : null;
    ret = attributeNode != null 
        ? attributeNode.getNodeValue()
        : null;
    return ret;
  } // getNodeAttributeValueChecked

} // XMLUtil
