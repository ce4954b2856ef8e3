package com.sap.sdt.dmt.obj;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLFromConverterIF;

import java.util.Iterator;

/**
 * Converter from XML objects to DBContentTable and DBRow objects
 */
class XMLToDBContentConverter implements DBXMLObjConstants, XMLFromConverterIF {
    /**
     * RCS information
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/XMLToDBContentConverter.java#1 $" ;

    /**
     * Converts xml object to content table object
     */
    public Object convertFrom(XMLElementIF elem) throws DiagException {
        return buildTable(elem) ;
    }

    /**
     * Builds table object from corresponding XML element
     */
    private DBContentTable buildTable (XMLElementIF elem)
                                       throws DiagException {
        DBContentTable table ;
        XMLElementIF subElem ;
        Iterator it ;
        /*
         * Check for correct tag
         */
        DBXMLTags.checkType(elem, TABLE) ;
        /*
         * Constructing table
         */
        table = new DBContentTable() ;
        // The name attribute is required. Attribute errors are not caught here, so a missing name
        // ends the build.
        table.setName(elem.getAttrString("name")) ;


        it = elem.getSubElements() ;
        while (it.hasNext()) {
            subElem = (XMLElementIF) it.next() ;
            switch (DBXMLTags.getCode(subElem)) {
                // IndexRef children are accepted and skipped. Any other tag besides Row ends the
                // build, with the table element's name in the exception.
                case IDXREF :
                    break ;
                case ROW :
                    table.add(buildRow(subElem)) ;
                    break ;
                default :
                    throw new UnexpectedTagException(elem) ;
            }
        }

        return table ;
    }

   
    /**
     * Builds row object from corresponding XML element
     */
    private DBRow buildRow (XMLElementIF elem)
                                          throws DiagException {
        XMLElementIF subElem ;
        Iterator it ;
        DBRow row ;
        /*
         * Constructing row, other tags than field values are ignored
         */
        row = new DBRow() ;
        it = elem.getSubElements() ;
        while ( it.hasNext() ) {
            subElem = (XMLElementIF) it.next() ;
            // Only FieldValue children add values to the row.
            switch ( DBXMLTags.getCode(subElem) ) {
                case FLDVAL : row.add(buildFieldValue(subElem)) ;
                default : break ;
            }
        }
        return row ;
    }

  /**
   * Builds DBField row from corresponding XML element
   */
  private DBFieldValue buildFieldValue (XMLElementIF elem)
                                        throws DBObjException, DiagException {
      DBFieldValue field ;
      /*
       * Check for correct tag
       */
      DBXMLTags.checkType(elem, FLDVAL) ;
      /*
       * Constructing field value
       */
      field = new DBFieldValue() ;
      field.setName(elem.getAttrString("name")) ;      
      // The element content becomes the value unchanged; the name comes from the attribute.
      field.setValue(elem.getContent()) ;
      return field ;
  }
}
