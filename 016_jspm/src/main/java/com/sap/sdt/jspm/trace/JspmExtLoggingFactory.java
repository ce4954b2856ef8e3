package com.sap.sdt.jspm.trace;

import com.sap.sdt.jspm.JSPMEventListenerIF;
import com.sap.sdt.trace.TracerAdmin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** factory for external JSPM logging management */
public class JspmExtLoggingFactory
    implements JspmExtLoggingFactoryIF
{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/trace/JspmExtLoggingFactory.java#1 $";

    /**
     * Log event listeners. Are set to any logger created on behalf of this
     * factory
     */
    private List listeners = new ArrayList();

    /**
     * Creates a log manager
     * 
     * @param logProps
     *            log properties
     * @return log manager
     */
    public JspmExtLoggingManagerIF createJspmExtLoggingManager(
        JspmExtLoggingProps logProps)
    {
        // Listeners are copied into the manager only here, so listeners added to or removed from
        // the factory afterwards do not affect managers already created.
        JspmExtLoggingManagerIF logMngr = new JspmExtLoggingManager(logProps);
        registerLogListeners(logMngr);
        return logMngr;
    }

    /**
     * Adds event listener
     * 
     * @param listener
     *            JSPM event listener
     */
    public void addJSPMEventListener(JSPMEventListenerIF listener)
    {
        // Duplicates are detected with equals, so the same listener is passed to each new manager
        // at most once.
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    /**
     * Removes JSPM event listener
     * 
     * @param listener
     *            JSPM event listener
     */
    public void removeJSPMEventListenerIF(JSPMEventListenerIF listener)
    {
        // Affects only managers created after this call.
        listeners.remove(listener);
    }

    /** Register log event listeners */
    private void registerLogListeners(JspmExtLoggingManagerIF logMngr)
    {
        if (listeners != null)
        {
            Iterator i = listeners.iterator();
            while (i.hasNext())
            {
                try
                {
                    logMngr.addJSPMEventListener((JSPMEventListenerIF)i.next());
                }
                catch (NoSuchElementException e)
                {
                    TracerAdmin
                        .getTracer()
                        .error(getClass(),
                            "JSPM log event listenet unexpectedly removed");
                }
            }

        }
    }
}
