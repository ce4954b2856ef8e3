package com.sap.sdt.dmt.obj;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Signals an unexpected XML tag in an XML document that is to be read.
 */
public class UnexpectedTagException extends DBObjException {
    
    /**
     * RCS Information
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/UnexpectedTagException.java#1 $" ;
    
    /**
     * Constructs an exception with specified tag name.
     */
    public UnexpectedTagException (String tagName) {
      // Message MDB0001 gets the tag name as its only argument.
      super(MsgIdConstants.MDB0001, new String[] { tagName });
    }
    /**
     * Constructs an exception with specified xml element.
     */
    public UnexpectedTagException (XMLElementIF elem) {
      // The element's name is the only message argument; a null element throws
      // NullPointerException.
      super(MsgIdConstants.MDB0001, new String[] { elem.getName() });
    }
  }
