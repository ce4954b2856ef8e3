package com.sap.sdt.lup.service.slm;

import com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF;

/** 
 * Interface for a observer which may register itself to a request- and status processor. 
 * <br>
 * It allows to register multiple observer which can be configured independently via 
 * an observer level.
 */
interface MultipleObserverFilterIF extends SDTRequestObserverIF {

  /**
   * Should be used as level for an observer that in minimal mode. 
   */
  public static final String MIN_LEVEL = "MIN";

  /**
   * Should be used as level for an observer that in medium mode. 
   */
  public static final String MEDIUM_LEVEL = "MEDIUM";

  /**
   * Should be used as level for an observer that in maximal mode. 
   */
  public static final String MAX_LEVEL = "MAX";

  /**
   * Marker to denote an unknown level type.
   */
  public static final int UNKNOWN_LEVEL_TYPE = -1;

  /**
   * Marker to denote a minimal level type.
   */
  public static final int MIN_LEVEL_TYPE = 1;

  /**
   * Marker to denote a medium level type.
   */
  public static final int MEDIUM_LEVEL_TYPE = 2;

  /**
   * Marker to denote a maximal level type.
   */
  public static final int MAX_LEVEL_TYPE = 3;

  /**
   * Adds an observer to the filter. 
   * @param aReqObs The observer to register.
   * @param aLevel The level to use for the observer.
   */
  public void addObserver(SDTRequestObserverIF aReqObs, String aLevel);

  /**
   * Removes an observer. 
   * @param observer the observer to remove.
   */
  public void removeObserver(SDTRequestObserverIF observer);
}
