package com.sap.sdt.j2ee.model;

/**
 * Interface for a single SP stack issue that may arise when SDT is managing
 * software components.
 */
public interface SPStackIssueIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SPStackIssueIF.java#1 $";

  /**
   * Returns the type of this issue. The type may correspond to a model type name.
   * @return String
   */
  public String getType();
  
  /**
   * Returns the set of parameters which may be used to produce the issue message.
   * @return Object[]
   */
  public Object[] getParameters();
  
  /**
   * Returns the managed type instance which gave rise to the issue.
   * @return ManagedTypeIF
   */
  public ManagedTypeIF getElement();
}
