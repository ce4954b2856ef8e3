package com.sap.sdt.j2ee.model;

import com.sap.sdt.util.diag.SDT;

/**
 * Represents a single SP stack issue that arise when SDT is managing software components.
 */
public class SPStackIssue implements SPStackIssueIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SPStackIssue.java#1 $";

  private String type;
  private Object[] parameters;
  private ManagedTypeIF element;

  /**
   * Constructor. Parameters cannot be null.
   * 
   * @param type String object type.
   * @param parameters Object[] array of parameters.
   * @param element Managed type.
   */
  public SPStackIssue(String type, Object[] parameters, ManagedTypeIF element) {
    // Only parameters is required; type and element may be null.
    SDT.check(parameters != null, "Wrong arguments for SPStackIssue constructor");
    this.type = type;
    // Stored without copying and returned as is by getParameters, so changes to the array show on
    // both sides.
    this.parameters = parameters;
    this.element = element;
  }

  /**
   * Returns the type of this issue. The type may correspond to a model complex type name.
   * @return String
   */
  public String getType() {
    return type;
  }

  /**
   * Returns the set of parameters which may be used to produce the issue message.
   * @return Object[]
   */
  public Object[] getParameters() {
    return parameters;
  }

  /**
   * Returns the managed type instance which gave rise to the issue.
   * @return ManagedTypeIF
   */
  public ManagedTypeIF getElement() {
    return element;
  }

}
