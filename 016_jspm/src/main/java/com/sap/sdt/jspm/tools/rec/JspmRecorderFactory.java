/*
 * Hands out recorders for the JSPM tool; each getJspmRecorder call builds a new
 * ReinitializablePhaseRecorder.
 */
package com.sap.sdt.jspm.tools.rec;

import com.sap.sdt.tools.rec.RecorderFactory;

public class JspmRecorderFactory extends RecorderFactory{
  
	/**
	 * Get the "JspmRecorder".
	 * @return the "JspmRecorder".
	 */
    public static ReinitializablePhaseRecorderIF getJspmRecorder() {
    	return new ReinitializablePhaseRecorder();
     }
    
}
