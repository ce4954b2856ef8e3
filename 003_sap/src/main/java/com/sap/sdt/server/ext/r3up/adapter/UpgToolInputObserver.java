package com.sap.sdt.server.ext.r3up.adapter;

/**
 * Implementations are called from the tool's own thread, not the caller's.
 */
public interface UpgToolInputObserver {
   
   /**
    * the thread (instance of UpgTool) calls this method to report
    * that it has received a message
    * @param msg the message received from the external process
    */
   void receive(char[] msg);
   
   /**
    * this method is called when the server connection gets closed by the 
    * server.
    * 
    * @param errTxt in case of an unexpected termination, the error message
    */
   void closed(String errTxt);
   
}
