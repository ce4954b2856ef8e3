package com.sap.sdt.jspm.trace;

import com.sap.sdt.jspm.JSPMEventListenerIF;

/** Creates log managers */
public interface JspmExtLoggingFactoryIF
{
    /**
     * Interface fields are implicitly static and final. JspmExtLoggingFactory declares its own
     * RCSINFO, which hides this one inside that class.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/trace/JspmExtLoggingFactoryIF.java#1 $";
    
    /**
     * Creates log manager
     * 
     * @param logProps log properties
     * @return log manager
     */
    public JspmExtLoggingManagerIF createJspmExtLoggingManager(JspmExtLoggingProps logProps);

    /**
     * Registers log event listener 
     * @param listener log event listener
     */
        
    public void addJSPMEventListener(JSPMEventListenerIF listener);

    /**
     * Removes log event listener
     * @param listener log event listener
     */
    public void removeJSPMEventListenerIF(JSPMEventListenerIF listener);

}
