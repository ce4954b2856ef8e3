/*
 * Turns a tree of XML elements into database definition objects. buildObject reads the tag code of
 * an element and hands it to one builder per kind. The schema, table and index builders walk the
 * child elements, and a schema sends each child back through buildObject, so nesting is recursive.
 * Each builder first calls checkType, so a builder reached with the wrong tag throws
 * UnexpectedTagException. An instance also holds two platform strings: the import platform given
 * to the constructor and the export platform taken from the last PlatformIdentifier read, which
 * stays set across later calls.
 */
package com.sap.sdt.dmt.obj;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLAttributeNotFoundException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLFromConverterIF;

import java.util.Iterator;

/**
 * Converter from XML objects to SAP objects
 */
class XMLToDBObjectConverter implements DBXMLObjConstants, XMLFromConverterIF {
    /**
     * RCS information
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/XMLToDBObjectConverter.java#1 $" ;

    /**
     * Empty constructor for XMLToDBObjectConverter
     */
    public XMLToDBObjectConverter() {
    }

    /**
     * The platform passed here is only stored; the no-argument constructor leaves it null.
     */
    public XMLToDBObjectConverter(String toPlatformID) {
        setImportPlatform(toPlatformID) ;
    }

    /**
     * Converts xml object to DDL object
     */
    public Object convertFrom(XMLElementIF elem) throws DiagException {
        return buildObject(elem) ;
    }

    /**
     * Builds corresponding DB object on xml element
     */
    public DBObjectIF buildObject (XMLElementIF elem)
                                throws DiagException {
        DBObjectIF obj = null ;
        // Tags known to DBXMLTags but not listed here, such as Row or FieldRef, and unknown names,
        // which map to -1, all reach the default case.
        switch ( DBXMLTags.getCode(elem) ) {
            case FLD :
                obj = buildField(elem) ;
                break ;
            case IDX :
                obj = buildIndex(elem) ;
                break ;
            case TABLE :
                obj = buildTable(elem) ;
                break ;
            case FLDVAL :
                obj = buildFieldRow(elem) ;
                break ;
            case VIEW :
                obj = buildView(elem) ;
                break ;
            case SCHEMA :
                obj = buildSchema(elem) ;
                break ;
            default :
                throw new UnexpectedTagException(elem) ;
        }
        return obj ;
    }

    /**
     * Builds schema object from XML element
     */
    private DBSchema buildSchema (XMLElementIF elem)
                               throws DiagException {
        DBSchema schema ;
        XMLElementIF subElem ;
        Iterator it ;
        /*
        * Check for correct tag
        */
        DBXMLTags.checkType(elem, SCHEMA) ;
        /*
         * Constructing schema
         */
        schema = new DBSchema() ;

        it = elem.getSubElements() ;
        while (it.hasNext()) {
            subElem = (XMLElementIF) it.next() ;
            switch (DBXMLTags.getCode(subElem)) {
                // The identifier is stored both on the schema and on this converter as the export
                // platform, and it is not added as a child object.
                case PLATFORMID :
                    schema.setPlatformID(subElem.getContent()) ;
                    setExportPlatform(subElem.getContent()) ;
                    break ;
                default :
                    // Any other child is built recursively; one unexpected child throws and
                    // abandons the whole schema.
                    schema.add(buildObject(subElem)) ;
                    break ;
            }
        }
        return schema ;
    }

    /**
     * Builds table object from corresponding XML element
     */
    private DBTable buildTable (XMLElementIF elem)
                                       throws DiagException {
        DBTable table ;
        XMLElementIF subElem ;
        Iterator it ;
        // Counts only Field children, so positions are 0-based in document order: Field a,
        // IndexRef, Field b gives a position 0 and b position 1.
        int position = 0 ;
        /*
         * Check for correct tag
         */
        DBXMLTags.checkType(elem, TABLE) ;
        /*
         * Constructing table
         */
        table = new DBTable() ;
        // The name attribute is required; only the primary attribute below has its missing case
        // caught.
        table.setName(elem.getAttrString("name")) ;

        try {
            // An IndexRef child marked primary calls setPrimaryKeyName again later, after this
            // attribute has been applied.
            table.setPrimaryKeyName(elem.getAttrString("primary")) ;
        } catch (XMLAttributeNotFoundException e) {
            // Don't care if no primary key is specified
        }

        it = elem.getSubElements() ;
        while (it.hasNext()) {
            subElem = (XMLElementIF) it.next() ;
            switch (DBXMLTags.getCode(subElem)) {
                case IDXREF :
                    buildIndexRef(table, subElem) ;
                    break ;
                case FLD :
                    DBField field = buildField(subElem) ;
                    field.setPosition(position++) ;
                    table.add(field) ;
                    break ;
                default :
                    // The exception is built from the table element, so its message carries the
                    // parent's name rather than the child's.
                    throw new UnexpectedTagException(elem) ;
            }
        }

        return table ;
    }

  /**
   * Builds index object from corresponding XML element
   */
  private DBIndex buildIndex (XMLElementIF elem)
                              throws DiagException {
      XMLElementIF subElem ;
      Iterator it ;
      DBIndex index ;
      /*
       * Checking for correct tag
       */
      DBXMLTags.checkType(elem, IDX) ;
      /*
       * Constructing index
       */
      index = new DBIndex() ;
      index.setName(elem.getAttrString("name")) ;
      try {
          // A missing unique attribute makes the index unique.
          index.setUnique(elem.getAttrBoolean("unique")) ;
      } catch (XMLAttributeNotFoundException e) {
          index.setUnique(true) ;
      }
      it = elem.getSubElements() ;
      while ( it.hasNext() ) {
          subElem = (XMLElementIF) it.next() ;
          switch ( DBXMLTags.getCode(subElem) ) {
              case FLDREF :
                  buildFieldRef(index, subElem) ;
                  break ;
              case TABLEREF :
                  buildTableRef(index, subElem) ;
                  break ;
              default :
                  // Only FieldRef and TableRef are accepted as index children.
                  throw new UnexpectedTagException(elem) ;
          }
      }
      return index ;
  }

  /**
   * Builds TableRef for element provided
   */
  private void buildTableRef (DBIndex index, XMLElementIF elem)
                              throws DiagException {
      index.setTableName(elem.getAttrString("name")) ;      
  }

  /**
   * Builds FieldRef for element provided
   */
  private void buildFieldRef (DBIndex index, XMLElementIF elem)
                              throws DiagException {
      index.addFieldName(elem.getAttrString("name")) ;      
  }

  /**
   * Builds IndexRef for element provided
   */
  private void buildIndexRef (DBTable table, XMLElementIF elem)
                              throws DiagException {
      // Only the name of the referenced index is recorded; no index object is built here.
      String indexName= elem.getAttrString("name");
      table.addIndexName(indexName);
      try
      {
        // Only a primary attribute of true makes this index the table's primary key; a missing
        // attribute is ignored and false does nothing.
        if (elem.getAttrBoolean("primary"))
          table.setPrimaryKeyName(indexName);
      }
      catch (XMLAttributeNotFoundException e) {
      }
  }
  
/**
* Builds view object from corresponding XML element
*/
private DBObject buildView(XMLElementIF elem) throws DiagException {
    return null ;
}

 /**
  * Builds field object from corresponding XML element
  */
 private DBField buildField (XMLElementIF elem)
                                         throws DiagException {
     DBField field ;
     /*
      * Construct field with attributes (<field name=.../>)
      */
     DBXMLTags.checkType(elem, FLD) ;
     field = new DBField() ;
     // Name and length are required here, while type, native, decimals, nullable and primary are
     // optional.
     field.setName(elem.getAttrString("name")) ;
     try {
         field.setSqlTypeName(elem.getAttrString("type")) ;
     } catch (XMLAttributeNotFoundException e) {
         // Either SQL or native type has to be chosen
     }
     try {
         field.setNativeTypeName(elem.getAttrString("native")) ;
     } catch (XMLAttributeNotFoundException e) {
         // Either SQL or native type has to be chosen
     }
     field.setLength(elem.getAttrInteger("length")) ;
     try {
         // Absent decimals are stored as -1; absent nullable defaults to true and absent primary
         // to false.
         field.setDecimals(elem.getAttrInteger("decimals")) ;
     } catch (XMLAttributeNotFoundException e) {
         field.setDecimals(-1) ;
     }
     try {
         field.setNullable(elem.getAttrBoolean("nullable")) ;
     } catch (XMLAttributeNotFoundException e) {
         field.setNullable(true) ;
     }
     try {
         field.setPrimary(elem.getAttrBoolean("primary")) ;
     } catch (XMLAttributeNotFoundException e) {
         field.setPrimary(false) ;
     }

     return field ;
 }

  /**
   * Builds DBField row from corresponding XML element
   */
  private DBFieldValueIF buildFieldRow (XMLElementIF elem)
                                        throws DiagException {
      DBFieldValue field ;
      /*
       * Check for correct tag
       */
      DBXMLTags.checkType(elem, FLDVAL) ;
      /*
       * Constructing field row
       */
      field = new DBFieldValue() ;
      // The value is the element's text content; the name comes from its name attribute, which is
      // required.
      field.setName(elem.getAttrString("name")) ;      
      field.setValue(elem.getContent()) ;
      return field ;
  }
  
  // ==========================================================================
  // Export and import platform
  // ==========================================================================

  private String exportPlatform = null ;
  /**
   * Called for each PlatformIdentifier read, so with several schemas the last one read wins; no
   * code here resets it between conversions.
   */
  private void setExportPlatform(String expPlatform) {
      exportPlatform = expPlatform ;  
  }
  
  private String importPlatform = null ;
  private void setImportPlatform(String impPlatform) {
      importPlatform = impPlatform ;
  }
  
  /**
   * Returns false when either platform is unknown; otherwise it compares the two ignoring case.
   */
  private boolean expImpPlatformsAreEqual() {
      if ( exportPlatform == null ||
           importPlatform == null )
          return false ;
      return exportPlatform.equalsIgnoreCase(importPlatform) ;
  }
}
