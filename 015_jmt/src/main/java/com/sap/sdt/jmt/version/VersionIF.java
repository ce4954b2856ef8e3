package com.sap.sdt.jmt.version;

public interface VersionIF {
        
  // RCS Information struct
  static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/version/VersionIF.java#1 $";
	/**
   * returns
   *   >0 if this > v,
   *   0 if this == v
   *   <0 if this < v
	 */
	int compare(VersionIF v) throws VersionNotComparableException;
	
  /**
   * returns
   *   true if this == v otherwise false
	 */
	boolean isEqual(VersionIF v) throws VersionNotComparableException;
	
	/**
	 * Codes come from VersionConstantsIF: generic 0 to 2, OS 101 to 109, DB 200 to 206, and
	 * unknowns at -1, 99 and 199.
	 */
	int getType();

	/**
   * @return represents this version as a string depending of the type
	 */
  String getTypeStr();
  
  /**
   * @return makes a clone of itself
   */
  Object clone();
  /**
   * @return makes a copy of itself
   */
  VersionIF copy();
    
  String toString();

}
