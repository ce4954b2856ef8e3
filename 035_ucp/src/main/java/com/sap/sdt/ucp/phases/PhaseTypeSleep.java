/*
 * Pauses the phase for a configured time. execute requires the sleepMillis parameter, turns it
 * into milliseconds in getSleepTime and sleeps the current thread. The status becomes OK only
 * after a full, uninterrupted sleep.
 */
package com.sap.sdt.ucp.phases;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

/**
 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeSleep.java#1 $
 * 
 * Phase that just sleeps
 */
public class PhaseTypeSleep extends AbstractPhaseType {

    //~ Static, initializer ======================================================

    /**
     * RCS Information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeSleep.java#1 $";

 
    //~ Static fields/initializers ===============================================

    private static final String PARAM_SLEEP_TIME = "sleepMillis";
  
    @Override
    public void execute() throws DiagException {
        checkParameters();
    	try {
			long millis = getSleepTime();
			log.info(this.getClass(), "Sleeping for "+millis+" milliseconds");
			   	
			// If the thread is interrupted, the error is logged but not rethrown, so the phase
			// ends without its status set to OK.
			Thread.sleep(millis);
			phaseStatus.setToOk();
		} 
    	catch (InterruptedException e) {
			log.error(this.getClass(), "Interrupted while sleeping: "+e);			
		}

    }
    
    private long getSleepTime() throws JavaException {
    	long millis = 1000;
    	String sleepTime = getParameterValue(PARAM_SLEEP_TIME);
    		
    	// The value random, in any letter case, yields 0 to 3000 ms; for example, Math.random()
    	// returning 0.5 gives 1500.
    	if ("random".equalsIgnoreCase(sleepTime)) {
    		//go to sleep for random of up to three seconds
    		millis = Math.round(3000d*Math.random());    		
    	}
    	else {
    		try {
    			// Surrounding spaces are trimmed, so " 250 " sleeps 250 ms; a value such as 2s is
    			// logged and rethrown as JavaException.
    			long millisConfigured = Long.parseLong(sleepTime.trim());
    			millis = millisConfigured;
			} 
    		catch (NumberFormatException e) {
    			log.error(this.getClass(), "Unable to parse phase parameter "+PARAM_SLEEP_TIME+"="+sleepTime+": "+e);
				throw new JavaException(e);
			}
    	}
    	
    	return millis;
    }
 
    private void checkParameters() 
    	throws PhaseException {

		log.info(getClass(), "msg.phase.0010");
		String[] paramNames = {PARAM_SLEEP_TIME};
		checkParameters(paramNames);
    	log.info(getClass(), "msg.phase.0011", ""+paramNames.length);

    }

}
