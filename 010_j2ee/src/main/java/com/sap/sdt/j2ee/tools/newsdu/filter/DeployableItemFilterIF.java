/*
 * Contract for one item filter: accept tells whether an item passes, and the inherited logger
 * methods let composite filters pass their logger to their children.
 */
package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.trace.LoggingEnabledIF;

public interface DeployableItemFilterIF extends LoggingEnabledIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/DeployableItemFilterIF.java#1 $";

  boolean accept(DeployableItemIF item);

}
