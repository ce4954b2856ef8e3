package com.sap.sdt.j710.jspmsync;

import com.sap.sdt.j2ee.tools.jspmsync.JSPMSynchronizationEntity;

import java.util.HashMap;

/**
 * JSPMSynchronizationHeartBeat is Runnable
 * writing heartbit if instance is still alive
 */
public class JSPMSynchronizationHeartBeat implements Runnable {
	
  /**
   * The jspm data refering heartbeat.
   */
  private JSPMSynchronizationEntity entity = null;
  
  /**
   * The init parameters.
   */
  private HashMap initParams = null;
  
  /**
   * Constant for the wait before re-creating an invalid processor.
   */
  private final int PROCESSOR_REINIT_TIME = 1000;
  
  /**
   * Creates JSPMSynchronizationHeartBeat instance.   
   * @param entity - the jspm data
   */
  public JSPMSynchronizationHeartBeat(JSPMSynchronizationEntity entity, HashMap initParams) {
    this.entity     = entity;
    this.initParams = initParams;
  }

  /**
   * Heartbeater.
   */
  public void run() {
	  // A null entity ends the thread at once.
	  if(this.entity != null){
		  long sleepTime = entity.getHeartBeatInterval();
		  JSPMSynchronizationProcessor processor = null;
		  while(true){
			  processor = new JSPMSynchronizationProcessor(this.initParams);
			  if(processor.isValid()){
				  boolean operationSuccess = false;
				  // Once a valid processor exists, this loop never exits. The update is retried
				  // without pause until it succeeds, then the thread sleeps one interval.
				  while(true){
					  operationSuccess = false;
					  do {
						  operationSuccess = processor.updateHeartBeat();
					  } while (!operationSuccess);
					  try {
						  Thread.currentThread();
						// Interrupts are ignored, so an interrupt cannot stop the thread.
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {}					 
				  }
			  }else{				  
				  try {
					  Thread.currentThread();
					// Waits 1000 ms before another processor is built.
					Thread.sleep(PROCESSOR_REINIT_TIME);
				} catch (InterruptedException e) {}
				  processor = new JSPMSynchronizationProcessor(this.initParams);
			  }
		  }
	  }
  }
}
