package com.sap.sdt.server.core.security;

import com.sap.sdt.server.core.admin.InitException;

/**
 * Common interface for all key generator implementations.
 *
 */
interface KeyGeneratorIF {

  // main methods ******************************************************************************************************
  /**
   * Generates the server's own key pair.
   * 
   * @throws InitException
   *           if generation fails.
   */
  void generateKey() throws InitException;

}
