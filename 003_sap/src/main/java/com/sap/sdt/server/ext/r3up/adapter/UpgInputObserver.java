package com.sap.sdt.server.ext.r3up.adapter;

/**
 * Callback that an observed tool uses to report that it has started and stopped.
 */
public interface UpgInputObserver {


   /**
    * reports that the observed tool has stopped working.
    */
   void stop();
   
   
   /**
    * brings the instance of UpgTool in a runnable state, and starts the observed
    * process.
    * @param msg the program call to execute
    * @param msg2 additional start information
    */
   void start(String msg, String msg2);
   
}
