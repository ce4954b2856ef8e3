/*
 * Base class for version types: equality and cloning both go through the subclass's compare and
 * copy. The name can only be set from inside this package.
 */
package com.sap.sdt.jmt.version;

abstract public class AbstractVersion implements VersionIF, VersionConstantsIF, XMLConstantsIF {

  // RCS Information struct
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/version/AbstractVersion.java#1 $";
  
  abstract public int compare(VersionIF v) throws VersionNotComparableException;

  /**
   * Any VersionNotComparableException thrown by compare reaches the caller unchanged.
   */
  public boolean isEqual(VersionIF v) throws VersionNotComparableException {
    return (compare(v) == 0);
  }

  abstract public int getType();
  abstract public String getTypeStr();

  /**
   * Object.clone is never called, so no Cloneable is needed.
   */
  public Object clone () {
    return copy();
  }

  abstract public VersionIF copy();

  abstract public String toString();

  public String getName() {
    return name;
  }

  void setName(String name) {
    this.name = name;
  }

  /**
   * Stays null until setName is called.
   */
  private String name = null;
}
