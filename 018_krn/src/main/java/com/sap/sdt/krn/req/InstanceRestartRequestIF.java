package com.sap.sdt.krn.req;

import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * Instances of this interface represent requests for instance restart.
 */
public interface InstanceRestartRequestIF extends SDTRequestIF {

  /**
   * Request type.
   */
  public static final String REQUEST_TYPE = "restartInstanceRequest";

  /**
   * Attribute denoting the local host where changes on the instance are applied.
   */
  public static final String ATTRIBUTE_LOCAL_HOST = "localHostname";

  /**
   * Attribute denoting the local instance number where changes on the instance are applied.
   */
  public static final String ATTRIBUTE_LOCAL_INSTANSE = "localInstance";

  /**
   * Returns true if the target of the operations is on the same host.
   * 
   * @return True if the target of the operations is on the same host, false otherwise.
   */
  boolean isOnLocalHost();

  /**
   * Gets the name of the host where the patch is running.
   * 
   * @return The name of the local host.
   */
  String getLocalHostname();

  /**
   * Gets the number of the instance used for the patch operation.
   * 
   * @return The instance number of the local host.
   */
  String getLocalInstanceNumber();

}
