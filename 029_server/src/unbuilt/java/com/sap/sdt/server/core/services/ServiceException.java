/*
 * Carries service failures as server exceptions, built around an existing diagnostic exception or
 * from a message id and parameters with an optional cause.
 */
package com.sap.sdt.server.core.services;

import com.sap.sdt.server.core.ServerException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown by services.
 */
public class ServiceException extends ServerException
{

  /** The RCS information */
  public static final String        RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/services/ServiceException.java#1 $";   

  /**
   * Keeps the serialized form compatible as long as this value is unchanged.
   */
  private static final long serialVersionUID = 3804571821000098017L;

  //---------------------------------------------------------------------------
  
  protected ServiceException() {}
  
  public ServiceException(DiagException diagE)
  {
    super(diagE);
  }
  
  /**
   * Only subclasses may build one without a cause.
   */
  protected ServiceException(String msgID, String[] msgParams)
  {
  	super(msgID, msgParams);
  }
  
  public ServiceException(String msgID, String[] msgParams, DiagException e)
  {
  	super(msgID, msgParams, e);
  }
}
