package com.sap.sdt.server.ext.r3up.adapter;

/**
 * Tool kinds: UTF_PROGRAM is 0 and UTF_LIBRARY is 1. UTF_UNKNOWN is -1 and UTF_LAST is 2, both
 * outside that range.
 */
public interface UpgToolFactoryConstants {
   
   /**
    * value for an unknown upgrade tool
    */
   int UTF_UNKNOWN    = -1;
   
   /**
    * value for an upgrade tool provided as binary program
    */
   int UTF_PROGRAM    = 0;

   /**
    * value for an upgrade library
    */
   int UTF_LIBRARY    = 1;

   /**
    * value for the last class of upgrade tools
    */
   int UTF_LAST = 2;
            
}
