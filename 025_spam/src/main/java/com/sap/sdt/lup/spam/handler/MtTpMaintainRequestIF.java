package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * Interface for upgrade requests of the request type tpMaintainRequest.
 *
 */
public interface MtTpMaintainRequestIF extends SDTRequestIF {

  /**
   * Returns the caption of the request.
   *
   */
  public String getCaption();

  /**
   * Returns URL specification of the ABAP WS-X configuration application
   *
   */
  public String getWsURL();

}
