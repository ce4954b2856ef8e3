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
 * be accepted by any those filters (poor man's boolean OR).
 * 
 */
public class AlternativeItemFilters extends AbstractLoggingEnabled implements DeployableItemFilterIF {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/AlternativeItemFilters.java#1 $";

  private static final TracerIF trc = TracerAdmin.getTracer();

  private DeployableItemFilterIF[] alternativeFilters;

  /**
   * Internal constructor.
   * @param alternativeFilters child filters
   * @param log logger
   */
  protected AlternativeItemFilters(DeployableItemFilterIF[] alternativeFilters, LoggerIF log) {
    // setLogger is called again after the array is assigned, so the child filters also get this
    // logger.
    super(log);
    SDT.check(alternativeFilters != null, "alternativeFilters != null");
    this.alternativeFilters = alternativeFilters;
    setLogger(log);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF#accept(com.sap.sdt.j2ee.model.DeployableItemIF)
   */
  public boolean accept(DeployableItemIF item) {

    // Filters are asked in array order and the first acceptance ends the loop, so later filters
    // are not evaluated. An empty array rejects every item.
    for (int i = 0; i < alternativeFilters.length; i++) {
      if (alternativeFilters[i].accept(item)) {
        trc.debug(this.getClass(), "Item {0} accepted because it was accepted by delegate {1}.", item, alternativeFilters[i]);
        return true;
      }
    }
    trc.debug(this.getClass(), "Item {0} rejected because it was rejected by all delegates {1}.", item, Arrays.asList(alternativeFilters));
    return false;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.sap.sdt.trace.LoggingEnabledIF#setLogger(com.sap.sdt.trace.LoggerIF)
   * Sets the logger in all child filters too.
   */
  @Override
  public void setLogger(LoggerIF logger) {
    super.setLogger(logger);
    // The null check covers calls made before the constructor assigns the array. Null entries are
    // skipped.
    if (alternativeFilters != null){
    	for(int i=0 ; i < alternativeFilters.length; i++){
    		if(alternativeFilters[i] != null)
    			alternativeFilters[i].setLogger(logger);
    	}
    }
  }

}
