package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;

/**
 * Helper interface for comparing version information of delivery units.
 */
public interface SDUComparatorIF {

  /**
   * Results are read from the source side: OLDER means source is older than target, and NEWER
   * means it is newer.
   */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/SDUComparatorIF.java#1 $";

  /**
   * Set of methods which compare versions of delivery units. If releases
   * are different and cannot change, UNCOMPARABLE is returned 
   * by these methods.
   * 
   * @param source
   *            The source deilvery unit.
   * @param target
   *            The target deilvery unit.
   * @return The result of comparison.
   */
  public SDUVersionComparison compareVersions(SDTDeliveryUnitIF source, SDTDeliveryUnitIF target);

  /**
   * Compares the releases of delivery units.
   * 
   * @param source
   *            The source deilvery unit.
   * @param target
   *            The target deilvery unit.
   * @return The result of comparison.
   */
  public SDUVersionComparison compareReleases(SDTDeliveryUnitIF source, SDTDeliveryUnitIF target);

  /**
   * Checks whether the two DUs belong to the same component. 
   * 
   * @param source  first delivery unit object to check
   * @param target  second delivery unit object to check
   * @return Flag showing if the two components are the same.
   */
  public boolean isSameSdu(SDTDeliveryUnitIF source, SDTDeliveryUnitIF target);

  /**
   * Set of methods which compare support packages levels. 
   * 
   * @param source  first delivery unit object to check
   * @param target  second delivery unit object to check
   * @return The result of comparison.
   */
  public SDUVersionComparison compareSupportPackageLevels(SDTDeliveryUnitIF source, SDTDeliveryUnitIF target);
}
