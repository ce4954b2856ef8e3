/*
 * Fixed enumeration of four validation statuses, each a shared instance with a Long id (0, 2, 4,
 * 6), a name and a message id for its display text. A static map from id to instance lets
 * getInstance and the parse methods hand back the shared object. Parsing reads the number between
 * the first '(' and ')' of a code such as "FAILED(6)", the same form that toString produces.
 * Equality, hashing and ordering depend on the id alone.
 */
package com.sap.sdt.jspm.model;

import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines possible values for validation status.
 */
public final class ValidationStatus extends AbstractEnumeratedElement implements Comparable, MsgIdConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/ValidationStatus.java#1 $";

  public static final ValidationStatus UNKNOWN = new ValidationStatus(new Long(0), "UNKNOWN", "msg.jspm.model.0011");
  public static final ValidationStatus VALID = new ValidationStatus(new Long(2), "VALID", "msg.jspm.model.0006");
  public static final ValidationStatus WARNING = new ValidationStatus(new Long(4), "WARNING", "msg.jspm.model.0008");
  public static final ValidationStatus FAILED = new ValidationStatus(new Long(6), "FAILED", "msg.jspm.model.0007");
  /**
   * Declared after the four constants, so the static block below can fill the map with instances
   * that already exist.
   */
  private static final Map instances = new HashMap();
  /**
   * Listed in the CodeFormatException thrown when a string cannot be parsed.
   */
  private static final String[] validCodes = { UNKNOWN.toString(), WARNING.toString(), FAILED.toString(), VALID.toString() };
  private static final EnumerationElementIF[] validInstances = { UNKNOWN, WARNING, FAILED, VALID };

  private final Long id;
  private final String name;
  private final String code;
  private final String displayMessageId;

  static {
    // Initialize map of instances
    instances.put(WARNING.getId(),WARNING);
    instances.put(FAILED.getId(),FAILED);
    instances.put(VALID.getId(),VALID);
    instances.put(UNKNOWN.getId(),UNKNOWN);
  }

  private ValidationStatus(Long id, String name, String displayMessageId) {
    this.id = id;
    this.name = name;
    this.displayMessageId = displayMessageId;
    // Builds the external form, for example name "WARNING" and id 4 give "WARNING(4)".
    code = name + "(" + String.valueOf(id) + ")";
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

  public boolean equals(Object obj) {
    if (obj == null) return false;
    if (this == obj) return true;
    if (!(obj instanceof ValidationStatus)) return false;

    ValidationStatus other =(ValidationStatus)obj;
    // The name and message id are not compared; the id alone decides equality, matching hashCode.
    if (!(getId().equals(other.getId()))) return false;

    return true;
  }

  public int hashCode() {
    return id.hashCode();
  }

  public final static ValidationStatus getInstance(Long id) {
    if (id == null) return null;
    // An id with no instance, such as 3, yields null rather than an exception.
    return (ValidationStatus)instances.get(id);
  }

  public EnumerationElementIF[] getElements() {
    return validInstances;
  }

  public EnumerationElementIF parseElement(String s) throws DiagException {
    return parseValidationStatus(s);
  }

  public static ValidationStatus valueOf(String s) throws CodeFormatException {
    return parseValidationStatus(s);
  }

  /**
   * Only the number matters: "VALID(2)" and "FOO(2)" both return VALID, while "X(9)" parses 9 but
   * returns null.
   */
  public static ValidationStatus parseValidationStatus(String s) throws CodeFormatException {
    return getInstance(parseValidationID(s));
  }

  private static Long parseValidationID(String s) throws CodeFormatException {
    Long result = null;
    if (s != null) {
      int idxB = s.indexOf("(");
      int idxE = s.indexOf(")");
      if (idxB >= 0 && idxE >= 0) {
        String ID = s.substring(idxB+1, idxE);
        try {
          result = new Long(Long.parseLong(ID));
        }
        catch (NumberFormatException nfe) {
        }
      }
    }
    // A null string, missing parentheses or non-numeric text between them all end here.
    if (result == null) throw new CodeFormatException(s, validCodes);

    return result;
  }


  public int compareTo(Object o) {
    ValidationStatus vso = (ValidationStatus)o;
    // Orders by id difference, so FAILED against VALID gives 6 - 2 = 4; a non-ValidationStatus
    // argument throws ClassCastException.
    return (int)(id - vso.id);
  }

  public String getDisplayName() {
    // The display text is looked up through MessageProvider on every call.
    return MessageProvider.getMessage(displayMessageId);
  }
}
