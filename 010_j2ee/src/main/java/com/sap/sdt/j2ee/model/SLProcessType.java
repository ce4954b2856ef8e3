package com.sap.sdt.j2ee.model;

import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration with SL process types
 * 
 */
public final class SLProcessType extends AbstractEnumeratedElement {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SLProcessType.java#1 $";

  /**
   * Id 0 with the name "deploy-once" gives the code "deploy-once(0)". Parsing matches on the name
   * only.
   */
  public static final SLProcessType INITIAL_DEPLOYMENT_ONLY = new SLProcessType(
      new Long(0), "deploy-once"); //$NON-NLS-1$
  public static final SLProcessType ALWAYS_DEPLOYMENT = new SLProcessType(
      new Long(1), "ALWAYS_DEPLOYMENT"); //$NON-NLS-1$

  /**
   * Keyed by the Long id, so getInstance needs a Long, and any other id returns null.
   */
  private static final Map instances = new HashMap();

  static {
    // Must follow the constant declarations. Static initialisers run in textual order, so placed
    // earlier they would store null values.
    instances.put(INITIAL_DEPLOYMENT_ONLY.getId(), INITIAL_DEPLOYMENT_ONLY);
    instances.put(ALWAYS_DEPLOYMENT.getId(), ALWAYS_DEPLOYMENT);
  }

  /**
   * Holds the toString codes, such as "ALWAYS_DEPLOYMENT(1)", not the bare names.
   */
  private static final String[] validCodes = {
      INITIAL_DEPLOYMENT_ONLY.toString(), ALWAYS_DEPLOYMENT.toString() };

  private static final EnumerationElementIF[] validInstances = {
      INITIAL_DEPLOYMENT_ONLY, ALWAYS_DEPLOYMENT };

  private final Long id;
  private final String name;
  private final String code;

  /**
   * @param id the type id
   * @param name the type name
   */
  private SLProcessType(final Long id, final String name) {
    this.id = id;
    this.name = name;
    // For example, id 1 and the name "ALWAYS_DEPLOYMENT" give "ALWAYS_DEPLOYMENT(1)".
    this.code = name + "(" + String.valueOf(id) + ")";//$NON-NLS-1$ //$NON-NLS-2$
  }

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String toString() {
    return code;
  }

  public boolean equals(final Object obj) {
    if (obj == null) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SLProcessType)) {
      return false;
    }

    SLProcessType other = (SLProcessType) obj;
    // Equality and hashCode depend on the id alone; the name is ignored.
    if (!getId().equals(other.getId())) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    return id.hashCode();
  }

  /**
   * Returns an instance of <code>SLProcessType</code> corresponding to the input id
   * 
   * @param id the type id
   * @return the instance of <code>SLProcessType</code>
   */
  public static final SLProcessType getInstance(final Long id) {
    if (id == null) {
      return null;
    }

    return (SLProcessType) instances.get(id);
  }

  /**
   * Returns the array of valid process types
   * 
   * @return EnumerationElementIF[]
   */
  public EnumerationElementIF[] getElements() {
    return validInstances;
  }

  /**
   * Converts text to process type instance
   * 
   * @param s text representation of basic object instance
   * @return EnumerationElementIF
   */
  public EnumerationElementIF parseElement(String s) throws DiagException {
    return parseValidationStatus(s);
  }

  /**
   * Translates the name of a process type to its instance
   * 
   * @param s the process type name
   * @return SLProcessType the process type
   * @throws CodeFormatException
   */
  public static SLProcessType valueOf(String s) throws CodeFormatException {
    return parseValidationStatus(s);
  }

  /**
   * Translates the name of a process type to its instance; any name other
   * than that of INITIAL_DEPLOYMENT_ONLY yields ALWAYS_DEPLOYMENT
   * 
   * @param s the process type name
   * @return SLProcessType the process type
   * @throws CodeFormatException
   */
  public static SLProcessType parseValidationStatus(final String s)
      throws CodeFormatException {

    // Matches "deploy-once" only, ignoring case. Null, unknown text and even the code
    // "deploy-once(0)" all give ALWAYS_DEPLOYMENT, and nothing is thrown.
    if(INITIAL_DEPLOYMENT_ONLY.getName().equalsIgnoreCase(s)) {
      return INITIAL_DEPLOYMENT_ONLY;
    }
    return ALWAYS_DEPLOYMENT;
  }
}
