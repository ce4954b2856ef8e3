/*
 * Keeps only items whose type equals one of a fixed set of accepted types. A null set accepts
 * every item, and an empty set rejects every item. The logger is kept only so that the filter
 * meets the LoggingEnabledIF contract.
 */
package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

/**
 * Checks whether a <code>DeployableItemIF</code>'s type is in the list of
 * accepted types.
 * 
 */
public class DeployableItemTypeFilter implements DeployableItemFilterIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/DeployableItemTypeFilter.java#1 $";

  private DeployableItemType[] acceptedTypes;
  private LoggerIF logger = null;

  public DeployableItemTypeFilter(DeployableItemType acceptedType) {
    this.acceptedTypes = new DeployableItemType[] { acceptedType };
  }

  /**
   * @param acceptedTypes accepted types; null accepts every item
   */
  public DeployableItemTypeFilter(DeployableItemType[] acceptedTypes) {
    // A null array is kept as null, and accept then passes every item without looking at its type.
    if (acceptedTypes == null) {
      this.acceptedTypes = null;
    } else {
      this.acceptedTypes = new DeployableItemType[acceptedTypes.length];
      // Copying the array means that later changes to the caller's array do not change which types
      // this filter accepts.
      System.arraycopy(acceptedTypes, 0, this.acceptedTypes, 0, acceptedTypes.length);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.sdt.trace.LoggingEnabledIF#setLogger(com.sap.sdt.trace.LoggerIF)
   */
  public void setLogger(LoggerIF logger) {
    // A null logger is rejected, as in the other filters here.
    SDT.check(logger != null, "logger!= null");
    this.logger = logger;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.sdt.trace.LoggingEnabledIF#getLogger()
   */
  public LoggerIF getLogger() {
    return logger;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF#accept(com
   * .sap.sdt.j2ee.model.DeployableItemIF)
   */
  public boolean accept(DeployableItemIF item) {
    if (acceptedTypes == null) {
      return true;
    }
    // Linear scan calling equals on each accepted type with the item's type; the first match
    // returns true.
    for (int i = 0; i < acceptedTypes.length; i++) {
      if (acceptedTypes[i].equals(item.getType())) {
        return true;
      }
    }
    return false;
  }

}
