package com.sap.sdt.jspm.trace;

import com.sap.sdt.jspm.JSPMEventListenerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * External logging for JSPM. Multiple steps might need an external log. A separate instance
 * of JSPMLogger should be created in order to separate messages outside JSPM
 * and DM engine
 * 
 */
public interface JspmExtLoggingManagerIF
    extends LoggingEnabledIF
{
    /**
     * Implicitly static and final, and hidden by the field of the same name in
     * JspmExtLoggingManager. Implementations are used in pairs: beginExtLogging swaps the logger
     * of the logging object, and endExtLogging restores the one returned by getOriginalLogger.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/trace/JspmExtLoggingManagerIF.java#1 $";

    /**
     * Sets external logger
     * @param extLogger external logger
     */
    public void setLogger(LoggerIF extLogger);

    /** Gets currently used external logger */
    public LoggerIF getLogger();

    /** Gets original logger that was in place before creating external one */
    public LoggerIF getOriginalLogger();

    /** Switches to external logging */
    public void beginExtLogging();

    /** Switches back to original logging */
    public void endExtLogging();

    /**
     * Adds event listener
     * 
     * @param listener
     *            JSPM event listener
     */
    public void addJSPMEventListener(JSPMEventListenerIF listener);

    /**
     * Removes JSPM event listener
     * 
     * @param listener
     *            JSPM event listener
     */
    public void removeJSPMEventListenerIF(JSPMEventListenerIF listener);

    /** Returns location of external log */
    public String getExtLogLocation();

}
