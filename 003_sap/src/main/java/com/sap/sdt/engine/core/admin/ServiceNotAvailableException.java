package com.sap.sdt.engine.core.admin;

/**
 * Indicates that a requested service is not available.
 */
class 
ServiceNotAvailableException
extends
AdminException
   {
   private static final long serialVersionUID = -9121541945237868848L;

   /**
    * Message MADMIN0001 takes the missing service name as its argument.
    */
   ServiceNotAvailableException(String name)
      {
      setDiagMessage(MADMIN0001, name);
      }
   }
