package com.sap.sdt.tools.dda;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * This class represents java objects copying on file system operation.
 * It is created, when toc.txt file parsing take place.
 */
public class RomFsOperationCopy implements RomOperationIF {

   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/RomFsOperationCopy.java#1 $";

   /** Constructor
    * @param elem element containing all information to be able to execute this object operation.
    */
   public RomFsOperationCopy(XMLElementIF elem) {
      // The element is stored as given, with no null check or copy.
      this.elem = elem;
   }

   /** Method returns element, representing this object operation.
    * @return XMLElementIF representing operation.
    */
   public XMLElementIF getXMLElement() {
      // Returns the same element instance that was passed to the constructor.
      return elem;
   }

    // instance variables

   /** Field instance of XMLElementIF representing operation */
   private XMLElementIF elem;

}
