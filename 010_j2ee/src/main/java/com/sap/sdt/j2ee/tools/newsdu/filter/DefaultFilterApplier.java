package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.util.ArrayList;
import java.util.List;

public class DefaultFilterApplier implements FilterApplierIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/DefaultFilterApplier.java#1 $";

  private static final TracerIF trc = TracerAdmin.getTracer();

  private LoggerIF logger;

  /**
   * Returns a new list holding the accepted items in their original order. The input list is left
   * unchanged.
   */
  public List<DeployableItemIF> apply(List<DeployableItemIF> items, DeployableItemFilterIF[] filters) {
    List<DeployableItemIF> acceptedItems = new ArrayList<DeployableItemIF>();
    for (DeployableItemIF item : items) {
      if (accept(item, filters)) {
        acceptedItems.add(item);
      }
    }
    return acceptedItems;
  }

  /**
   * Checks the deployable item against all given filters.
   * 
   * @param item
   * @param filters
   * @return true if no filters are given or all filters accept the item
   */
  protected boolean accept(DeployableItemIF item, DeployableItemFilterIF[] filters) {
    // A null or empty filter array accepts every item. Filters run in array order, and the first
    // rejection ends the check and is traced at info level.
    if (filters != null) {
      for (int i = 0; i < filters.length; i++) {
        if (!filters[i].accept(item)) {
          trc.info(this.getClass(), "Deployable item {0} rejected by filter {1}.", item, filters[i]);
          return false;
        }
      }
    }
    return true;
  }

  /**
   * @return Returns the logger.
   */
  public LoggerIF getLogger() {
    return logger;
  }

  /**
   * @param logger
   *          The logger to set.
   */
  public void setLogger(LoggerIF logger) {
    this.logger = logger;
  }

}
