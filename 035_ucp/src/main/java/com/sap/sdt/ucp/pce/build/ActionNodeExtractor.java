package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.util.misc.Parameter;
import com.sap.sdt.util.misc.Variable;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sdt.util.xml.XMLIllegalContentValueException;

import java.util.Iterator;

/**
* Class ActionNodeExtractor is a helper class for the node-validation of elements belonging ...
*
*/
public class ActionNodeExtractor
implements ActionDtdConstantsIF {

//
//  CONSTANTS
//
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ActionNodeExtractor.java#1 $";

//
//  METHOD
//

  /**
  * Extracts an XML attribute out of given element, returns raw string value
  */
  public static String getAttrValue(XMLElementIF xElem, String attrName)
  throws InvalidAttributeException {
    // The XML error is kept as a child of an exception that names both the attribute and the
    // element.
    String attrValue = null;

    try {
      // fetch from xElem:
      attrValue = xElem.getAttrString(attrName);
    } catch (XMLException ex) {
      InvalidAttributeException pex = new InvalidAttributeException(attrName, xElem.getName());
      pex.addChild(ex);
      throw pex;
    }

    // return attribute value:
    return attrValue;
  }

  /**
  * Deliveres, creates, and rreturns the corresp. TAG
  */
  public static Parameter createParameter(XMLElementIF xElem)
  throws XMLException {
    // A wrong tag yields null rather than an error.
    if (!xElem.getName().equals("Parameter")) {
      return null;
    }
    // else
    Parameter param = null;
    // get attributes:
    String name  = null;
    String value = null;
    String attrName = null;
    // Only the "name" attribute is read. Without it, name stays null and no Parameter is created.
    for (Iterator it=xElem.getAttrNames(); it.hasNext(); ) {
      attrName = (String) it.next();
      if (attrName.equals("name")) {
        name = xElem.getAttrString("name");
      }
      // other attributes are ignored
    }

    // get PCDATA content:
    value = xElem.getContentTrimmed();
    // create param object:
    if (name != null && value != null) {
      param = new Parameter(name, value);
    }

    // return parameter:
    return param;
  }

  /**
  * Deliveres, creates, and rreturns the corresp. TAG
  */
  public static Variable createVariable(XMLElementIF xElem)
  throws XMLException {
    if (!xElem.getName().equals("Variable")) {
      return null;
    }
    // else
    Variable var = null;
    // get attributes:
    String name  = null;
    String value = null;
    String attrName = null;
    for (Iterator it=xElem.getAttrNames(); it.hasNext(); ) {
      attrName = (String) it.next();
      if (attrName.equals("name")) {
        name = xElem.getAttrString("name");
      }
      // other attributes are ignored
    }

    // get PCDATA content:
    value = xElem.getContentTrimmed();
    // create var object:
    if (name != null && value != null) {
      var = new Variable(name, value);
    }

    // return variable:
    return var;
  }

  /**
  * Deliveres, creates, and rreturns the corresp. TAG
  */
  public static VersionIF createVersion(XMLElementIF xElem)
  throws XMLException {
    if (!xElem.getName().equals("Version")) {
      return null;
    }
    // else
    String attrName = null;
    // get PCDATA content:
    String versStr = xElem.getContentTrimmed();
    String name  = null;

    // check (ALWAYS FULL CHECK !) ...
    if (versStr == null) {
      // Null content fails explicitly. Unparsable version text is rethrown with the parse error as
      // a child.
      throw new XMLIllegalContentValueException(xElem, "<null>");
    }

    // get attributes:
    for (Iterator it=xElem.getAttrNames(); it.hasNext(); ) {
      attrName = (String) it.next();
      if (attrName.equals("name")) {
        name = xElem.getAttrString("name");
      }
      // other attributes are ignored
    }

    // create version object:
    try {
      VersionIF version = VersionFactory.createVersionE(versStr);
      return version;
    } catch (VersionFormatException e) {
      XMLIllegalContentValueException ex = new XMLIllegalContentValueException(xElem, versStr);
      ex.addChild(e);
      throw ex;
    }
  }

  /**
  * Deliveres, creates, and rreturns the priority TAG
  */
  public static int createPriority(XMLElementIF xElem)
  throws XMLIllegalContentValueException {

    if (!xElem.getName().equals("Priority")) {
      // A wrong tag returns 0, which callers cannot tell apart from a real priority of 0.
      return 0;
    }
    // else
    String prioStr  = null;
    int priority = 0;

    // get PCDATA content:
    prioStr = xElem.getContentTrimmed();

    // check (ALWAYS FULL CHECK !) ...
    if (prioStr == null) {
      throw new XMLIllegalContentValueException(xElem, "<null>");
    }
    // else

    // create priority object:
    try {priority = Integer.parseInt(prioStr);
    } catch (NumberFormatException ex) {
      throw new XMLIllegalContentValueException(xElem, prioStr);
    }

    // return priority value:
    return priority;
  }

  /**
  * Requirements are not evaluated; always returns null.
  */
  public static Object createRequirements(XMLElementIF xElem)
  throws XMLIllegalContentValueException {
    return null;
  }

} // class ActionNodeExtractor
