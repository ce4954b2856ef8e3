package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;

/**
 * Interface for filtering SDUs.
 */
public interface SDUFilterIF {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/SDUFilterIF.java#1 $";

  /**
   * Accepts a delivery unit dependant on the implemented rule.
   *
   * @param sdu delivery unit
   * @return TRUE, if the delivery unit should be accepted, FALSE otherwise
   */
  public boolean accept(SDTDeliveryUnitIF sdu);
}
