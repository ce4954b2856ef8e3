/*
 * Holds one extract element from a ROM's TOC file; the operation parses none of its attributes and
 * hands the element back unchanged through getXMLElement.
 */
package com.sap.sdt.tools.dda;

import com.sap.sdt.util.xml.XMLElementIF;

public class RomExtractOperation implements RomOperationIF {

  /**
   * $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/RomExtractOperation.java#1 $
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/RomExtractOperation.java#1 $";
  
  private XMLElementIF elem;

  public RomExtractOperation(XMLElementIF elem) {
    this.elem = elem;
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.tools.dda.RomOperationIF#getXMLElement()
   */
  public XMLElementIF getXMLElement() {
    return elem;
  }

}
