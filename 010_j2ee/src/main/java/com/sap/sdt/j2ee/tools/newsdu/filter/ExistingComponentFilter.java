/*
 * Accepts only items that already have an old, installed unit. For every other item it logs a
 * warning naming the new unit's name and vendor and returns false.
 */
package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

public class ExistingComponentFilter implements DeployableItemFilterIF, MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/ExistingComponentFilter.java#1 $";

  private LoggerIF logger;

  /**
   * @param logger
   */
  public ExistingComponentFilter(LoggerIF logger) {
    // Unlike setLogger, the constructor does not check the logger for null; accept uses it only
    // when it rejects an item.
    this.logger = logger;
  }

  public void setLogger(LoggerIF logger) {
    SDT.check(logger != null, "logger!= null");
    this.logger = logger;
  }

  /**
   * @return Returns the logger.
   */
  public LoggerIF getLogger() {
    return logger;
  }

  public boolean accept(DeployableItemIF item) {

    boolean exists = (item.getOldUnit() != null);

    if (exists == false) {
      // put a warning into the log
      logger.warning(this.getClass(), "msg.j2ee.tools.newsdu.filter.002", new String[] { item.getNewUnit().getName(), item.getNewUnit().getVendor(), });
    }
    return exists;
  }

}
