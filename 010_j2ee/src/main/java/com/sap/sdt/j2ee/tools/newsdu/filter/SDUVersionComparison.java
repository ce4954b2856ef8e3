/*
 * Defines a fixed set of four comparison results, each a shared object with a numeric id and a
 * display name. The private constructor means no other instances can be created outside the class.
 * A static block registers the four by id so that getInstance can map an id back to the shared
 * object. Equality and hashing depend only on the id.
 */
package com.sap.sdt.j2ee.tools.newsdu.filter;

import java.util.HashMap;
import java.util.Map;

/**
 * Class for SDU version comparison objects.
 */
public class SDUVersionComparison {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/SDUVersionComparison.java#1 $";

  /**
   * The ids run 0 to 3 in the order OLDER, SAME, NEWER, UNCOMPARABLE. For example, getInstance(new
   * Long(2)) returns NEWER.
   */
  public static final SDUVersionComparison OLDER =
    new SDUVersionComparison(new Long(0), "OLDER");

  public static final SDUVersionComparison SAME =
    new SDUVersionComparison(new Long(1), "SAME");

  public static final SDUVersionComparison NEWER =
    new SDUVersionComparison(new Long(2), "NEWER");

  public static final SDUVersionComparison UNCOMPARABLE =
    new SDUVersionComparison(new Long(3), "UNCOMPARABLE");

  /**
   * Must be filled after the constants are created. Static initializers run in text order, so
   * moving the static block above them would make getId fail on null.
   */
  private static final Map instances = new HashMap();

  private final Long id;

  private final String name;

  static {
    instances.put(OLDER.getId(), OLDER);
    instances.put(SAME.getId(), SAME);
    instances.put(NEWER.getId(), NEWER);
    instances.put(UNCOMPARABLE.getId(), UNCOMPARABLE);
  }

  /**
   * Private constructor.
   *
   * @param Long          id
   * @param String        name
   */
  private SDUVersionComparison(Long id, String name) {
    this.id = id;
    this.name = name;
  }

  /**
   * Method getId.
   *
   * @return Long
   */
  public Long getId() {
    return this.id;
  }

  /**
   * Method getName.
   *
   * @return String
   */
  public String getName() {
    return this.name;
  }

  /**
   * Method toString.
   *
   * @return String
   */
  public String toString() {
    return this.name;
  }

  /**
   * Method equals.
   *
   * @param obj Object
   * @return boolean
   */
  public boolean equals(Object obj) {

    if (obj == null) {
      return (false);
    }

    if (this == obj) {
      return (true);
    }

    if (!(obj instanceof SDUVersionComparison)) {
      return (false);
    }

    SDUVersionComparison other = (SDUVersionComparison) obj;

    // Equality compares ids only, and the names play no part.
    if (!getId().equals(other.getId())) {
      return false;
    }

    return true;
  }

  /**
   * Method hashCode.
   *
   * @return int
   */
  public int hashCode() {
    // Hashes the id so that hashCode stays consistent with equals.
    return this.id.hashCode();
  }

  /**
   * MEthod getInstance.
   *
   * @param key Long
   * @return SDUVersionComparison
   */
  public static final SDUVersionComparison getInstance(Long key) {

    // A null key returns null, and so does any id outside 0 to 3. The key must be a Long, because
    // an Integer never equals a Long map key.
    if (key == null) {
      return null;
    }

    return (SDUVersionComparison) instances.get(key);
  }
}
