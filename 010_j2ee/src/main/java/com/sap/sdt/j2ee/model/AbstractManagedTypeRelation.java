package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.util.diag.SDT;

import java.util.HashMap;
import java.util.Map;

/**
 * Default implementation of ManagedTypeRelationIF.
 */
public abstract class AbstractManagedTypeRelation extends AbstractDataModelElement
    implements ManagedTypeRelationIF {


  /**
   * RCS information about this file
   */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/AbstractManagedTypeRelation.java#1 $";

  /**
   * The relation type of this instance.
   */
  private int type = -1;

  /*
   ************************************************************************************************
   *  Methods
   ************************************************************************************************
   */

  /**
   * Is the relation mandatory.
   * 
   * @return <code>true</code> if the relation is mandatory.
   */
  public boolean isMandatory() {
    // Only type 1 counts as mandatory. Both 0 and the unset -1 give false.
    return 1 == getType();
  }

  /**
   * Returns the relation type of this instance.
   * 
   * @return the relation type of this instance
   */
  public int getType() {
    return type;
  }

  /**
   * Set the relation type of this instance.
   * 
   * @param type the relation type of this instance
   */
  public void setType(int type) {
    // valid type is checked.
    SDT.check(type == 0 || type == 1, "type == TYPE_OPTIONAL || type == TYPE_MANDATORY");
    // Only 0 (optional) and 1 (mandatory) pass the check. The initial -1 marks a type that was
    // never set.
    this.type = type;
  }

  /*
   ************************************************************************************************
   *  Overwritten methods from AbstractDataModelElement
   ************************************************************************************************
   */
  
  /**
   * Returns the property pairs of this object.
   * 
   * @return the property pairs of this object
   */
  @Override
  protected Map getPropertyPairs() {
    // A new map is built on every call, so callers may add entries. "Type" maps to the field
    // "type".
    Map properties = new HashMap();
    properties.put("Type", "type");
    return properties;
  }

}
