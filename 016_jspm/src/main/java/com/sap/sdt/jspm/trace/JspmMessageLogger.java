package com.sap.sdt.jspm.trace;

import com.sap.sdt.jspm.JSPMEvent;
import com.sap.sdt.jspm.JSPMEventListenerIF;
import com.sap.sdt.trace.LoggableExceptionIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageLogger;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.info.InfoProviderIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Logger for JSPM messages */
public class JspmMessageLogger extends MessageLogger
{
    /**
     * Log event listeners. Are notified about every message logged by this
     * logger
     */
    private List listeners = new ArrayList();

    /**
     * Constructor.
     * 
     * @param logger
     *            logger.
     */
    public JspmMessageLogger(LoggerIF logger)
    {
        // Listeners are kept only by this subclass; the wrapped logger never sees them.
        super(logger);
    }

    /**
     * Constructor.
     * 
     * @param logger
     *            logger.
     * @param ip
     *            info provider.
     */
    public JspmMessageLogger(LoggerIF logger, InfoProviderIF ip)
    {
        super(logger, ip);
    }

    /**
     * Constructor.
     * 
     * @param category
     *            logger category.
     * @param ip
     *            info provider.
     * @param file
     *            log file.
     */
    public JspmMessageLogger(String category, InfoProviderIF ip, File file)
    {
        // The form used by JspmExtLoggingManager, with category "JSPM" and the external log file.
        super(category, ip, file);
    }

    /**
     * Logs an error exception
     * 
     * @param logClass
     *            class to be passed to the logger
     * @param ex
     *            Loggable exception class
     */
    public void error(Class logClass, LoggableExceptionIF ex)
    {
        super.error(logClass, ex);
        // Listeners get the text of the exception's log message, only after the base logger has
        // written it. If super.error throws, no event is fired.
        fireLoggingEvent(ex.getLogMessage());
    }

    /**
     * Logs an error.
     *
     * @param logClass
     *            class to be passed to the logger
     * @param msg
     *            message ID
     * @param param0
     *            first parameter
     * @param param1
     *            second parameter
     */
    public void error(Class logClass, String msg, Object param0, Object param1)
    {
        super.error(logClass, msg, param0, param1);
        // Null parameters become "" only in the text sent to listeners. The base logger gets the
        // original objects.
        fireLoggingEvent(MessageProvider.getMessage(msg, new String[] {
            param0 != null ? param0.toString() : "",
            param1 != null ? param1.toString() : ""}));
    }

    /**
     * Logs an error.
     *
     * @param logClass
     *            class to be passed to the logger
     * @param msg
     *            message ID
     * @param param
     *            parameter
     */
    public void error(Class logClass, String msg, Object param)
    {
        super.error(logClass, msg, param);
        fireLoggingEvent(MessageProvider.getMessage(msg, new String[] {
            param != null ? param.toString() : ""}));
    }

    /**
     * Logs an error.
     *
     * @param logClass
     *            class to be passed to the logger
     * @param msg
     *            message ID
     * @param params
     *            parameters
     */
    public void error(Class logClass, String msg, Object[] params)
    {
        super.error(logClass, msg, params);
        // A null params array yields a message formatted with no arguments; see toStringArray.
        fireLoggingEvent(MessageProvider.getMessage(msg, toStringArray(params)));
    }

    /** Logs an error 
     * 
     * @param logClass class to be used for logging
     * @param msg message id for logging
     */
    public void error(Class logClass, String msg)
    {
        super.error(logClass, msg);
        fireLoggingEvent(MessageProvider.getMessage(msg));
    }
    
    /**
     * Logs a fatal error.
     *
     * @param logClass
     *          class to be passed to the logger
     * @param msg
     *          message ID
     * @param param0
     *          first parameter
     * @param param1
     *          second parameter
     */
    public void fatal(Class logClass, String msg, Object param0,
      Object param1)
    {
        super.fatal(logClass, msg, param0, param1);
        fireLoggingEvent(MessageProvider.getMessage(msg, new String[]{
            param0 != null ? param0.toString() : "",
            param1 != null ? param1.toString() : ""}));
    }
    
    
    /**
     * Logs a fatal error.
     *
     * @param logClass
     *          class to be passed to the logger
     * @param msg
     *          message ID
     * @param param
     *          parameter
     */
    public void fatal(Class logClass, String msg, Object param)
    {
        super.fatal(logClass, msg, param);
        fireLoggingEvent(MessageProvider.getMessage(msg, new String[]{
                param != null ? param.toString() : ""}));
    }
    
    /**
     * Logs a fatal error.
     *
     * @param logClass
     *          class to be passed to the logger
     * @param msg
     *          message ID
     * @param params
     *          parameters
     */
    public void fatal(Class logClass, String msg, Object params[])
    {
        super.fatal(logClass, msg, params);
        fireLoggingEvent(MessageProvider.getMessage(msg, toStringArray(params)));
    }
    
    /** Logs a fatal error
     * @param logClass class to be passed to the logger
     * @param msg message id
     */      
    public void fatal(Class logClass, String msg) {
   	    super.fatal(logClass, msg);
   	    fireLoggingEvent(MessageProvider.getMessage(msg));
    }
    
    /**
     * Logs an informative message.
     *
     * @param logClass
     *          class to be passed to the logger
     * @param msg
     *          message ID
     * @param param0
     *          first parameter
     * @param param1
     *          second parameter
     */
    public void info(Class logClass, String msg, Object param0, Object param1)
    {
        super.info(logClass, msg, param0, param1);
        fireLoggingEvent(MessageProvider.getMessage(msg, new String[]{
            param0 != null ? param0.toString() : "",  
            param1 != null ? param1.toString() : ""}));
    }
    
    
    /**
     * Logs an informative message
     *
     * @param logClass
     *          class to be passed to the logger
     * @param msg
     *          message ID
     * @param param
     *          parameter
     */
    public void info(Class logClass, String msg, Object param)
    {
        super.info(logClass, msg, param);
        fireLoggingEvent(MessageProvider.getMessage(msg, new String[]{
          param != null ? param.toString():""}));
    }
    
    /**
     * Logs an informative message.
     *
     * @param logClass
     *          class to be passed to the logger
     * @param msg
     *          message ID
     * @param params
     *          parameters
     */
    public void info(Class logClass, String msg, Object[] params)
    {
        super.info(logClass, msg, params);
        fireLoggingEvent(MessageProvider.getMessage(msg, toStringArray(params)));
    }
    
    /** Logs an informative message
     * 
     * @param logClass class to be used for logging
     * @param msg message id
     */
    public void info(Class logClass, String msg)
    {
        super.info(logClass, msg);
        fireLoggingEvent(MessageProvider.getMessage(msg));
    }
    
    
    /**
     * Logs a warning.
     *
     * @param logClass
     *          class to be passed to the logger
     * @param msg
     *          message ID
     * @param param0
     *          first parameter
     * @param param1
     *          second parameter
     */
    public void warning(Class logClass, String msg, Object param0, Object param1)
    {
        super.warning(logClass, msg, param0, param1);
        fireLoggingEvent(MessageProvider.getMessage(msg, new String[] {
            param0 != null ? param0.toString() : "",
            param1 != null ? param1.toString() : ""}));
    }
    
    
    
    /**
     * Logs a warning
     *
     * @param logClass
     *          class to be passed to the logger
     * @param msg
     *          message ID
     * @param param
     *          parameter
     */
    public void warning(Class logClass, String msg, Object param)
    {
        super.warning(logClass, msg, param);
        fireLoggingEvent(MessageProvider.getMessage(msg, new String[]{
         param != null ? param.toString():""}));
    }
    
       /**
     * Logs a warning.
     *
     * @param logClass
     *          class to be passed to the logger
     * @param msg
     *          message ID
     * @param params
     *          parameters
     */
    public void warning(Class logClass, String msg, Object[] params)
    {
        super.warning(logClass, msg, params);
        fireLoggingEvent(MessageProvider.getMessage(msg, toStringArray(params)));
    }
    
    /**
     * Logs a warning.
     *
     * @param clazz
     *          class to be passed to the logger
     * @param msg
     *          message ID
     */
   public void warning(Class clazz, String msg)
    {
        super.warning(clazz, msg);
        fireLoggingEvent(MessageProvider.getMessage(msg));
    }
    
 
    /** Fires a logging event 
     * @param message message to be logged 
     */
    protected void fireLoggingEvent(String message)
    {
        if (listeners != null) {
            // Listeners must not add or remove listeners of this logger from jspmActionPerformed.
            // The loop iterates the ArrayList directly, and its iterator fails on concurrent
            // change.
            Iterator i = listeners.iterator();
            while(i.hasNext()) {
                // A RuntimeException from one listener is traced and the remaining listeners are
                // still notified. Errors are not caught.
                try {
                    ((JSPMEventListenerIF)i.next()).jspmActionPerformed
                      (new JSPMEvent(this, message));
                } catch (RuntimeException e) {
                    TracerAdmin.getTracer().error(this.getClass(), new JavaException(e));
                }
            }
        }
    }
    
    /**
     * Adds event listener
     * 
     * @param listener
     *            JSPM event listener
     */
    public void addJSPMEventListener(JSPMEventListenerIF listener)
    {
        // contains uses the listener's equals, so a duplicate is not added. A RuntimeException
        // from equals is traced instead of reaching the caller.
        try {
            if (!listeners.contains(listener))
            {
                listeners.add(listener);
            } 
        } catch (RuntimeException e) {
            TracerAdmin.getTracer().error(this.getClass(), new JavaException(e));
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
        try {
            // Removes the first equal entry. Because add rejects duplicates, there is at most one.
            listeners.remove(listener);
        } catch (RuntimeException e) {
            TracerAdmin.getTracer().error(this.getClass(), new JavaException(e));
        }
    }
        
    /** Removes all event listeners */
    public void removeAllJSPMEventListeners()
    {
    	try {
    		// Called from JspmExtLoggingManager.endExtLogging, so a closed external logger stops
    		// notifying listeners.
    		listeners.clear();
    	} catch (RuntimeException e) {
    		TracerAdmin.getTracer().error(this.getClass(), new JavaException(e));
    	}
    }
    
    /** Returns array with string representations of input parameters */
    private String[] toStringArray(Object[] params) {
    	// A null params array gives an empty array rather than null.
    	String[] newParams = new String[0];
    	
		if (params != null) {
			newParams = new String[params.length];
			for (int i=0;i<params.length;i++) {
				// A null element becomes "", matching the single and two-parameter overloads.
				newParams[i] = params[i] != null ? params[i].toString() : "";
			}
		}
		return newParams;
    }
}
