package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.util.List;

/**
 * This interface shall be implemented by the different classes that try to apply filters to a List of <code>DeployableItemIF</code>s
 * 
 */
public interface FilterApplierIF extends LoggingEnabledIF {

  /**
   * Returns the items that pass the given filters. What counts as passing depends on the
   * implementation.
   */
  List<DeployableItemIF> apply(List<DeployableItemIF> items, DeployableItemFilterIF[] filters);

}
