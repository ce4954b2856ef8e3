package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.util.Arrays;

/**
 * Composite filter that can be used to combine other filters by stating that it accepts elements that will 
 * be accepted by all those filters (poor man's boolean AND).
 * 
 */
public class CombinedItemFilters extends AbstractLoggingEnabled implements DeployableItemFilterIF {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/CombinedItemFilters.java#1 $";

  private static final TracerIF trc = TracerAdmin.getTracer();

  private DeployableItemFilterIF[] childFilters;

  /**
   * Internal constructor.
   * @param childFilters child filters
   * @param log logger
   */
  protected CombinedItemFilters(DeployableItemFilterIF[] childFilters, LoggerIF log) {
    super(log);
    SDT.check(childFilters != null, "childFilters != null");
    this.childFilters = childFilters;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF#accept(com.sap.sdt.j2ee.model.DeployableItemIF)
   */
  public boolean accept(DeployableItemIF item) {

    // The first rejection ends the loop, so later children are not evaluated. An empty array
    // accepts every item.
    for (int i = 0; i < childFilters.length; i++) {
      if (!childFilters[i].accept(item)) {
        trc.debug(this.getClass(), "Item {0} rejected because it was rejected by filter {1}.", item, childFilters[i]);
        return false;
      }
    }
    trc.debug(this.getClass(), "Item {0} accepted by all child filters {1}.", item, Arrays.asList(childFilters));
    return true;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.trace.LoggingEnabledIF#setLogger(com.sap.sdt.trace.LoggerIF)
   * Sets the logger in all child filters too.
   */
  @Override
  public void setLogger(LoggerIF logger) {
    super.setLogger(logger);
    // The check covers calls made before the constructor assigns the array. Entries are not
    // null-checked, so every child must be non-null.
    if (childFilters != null){
    	for (DeployableItemFilterIF child : childFilters) {
			child.setLogger(logger);
		}
    }
  }

}
