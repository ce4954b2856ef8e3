package com.sap.sdt.lup.ctrl.req;

import com.sap.sdt.lup.ctrl.progress.SDTRequestListProgressInfoObserverIF;

/**
 * Observers of SDT requests shall implement this interface. This interface
 * combines the two other observer interfaces that observe progress information
 * as well as the requests' status
 */
public interface SDTRequestObserverIF
  extends SDTRequestListProgressInfoObserverIF,
          SDTRequestStatusObserverIF
{
}
