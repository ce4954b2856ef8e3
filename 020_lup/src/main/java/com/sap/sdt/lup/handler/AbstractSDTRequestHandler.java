/*
 * Base class for request handlers. It holds the logger, plugin name, file system, operation,
 * crypter and resume flag, and sends every callback to a single execution runtime object. Each
 * observer getter returns that same runtime under a different interface, so event firing,
 * interventions, status messages, progress and statistics all reach whatever setExecutionRuntime
 * last stored. Until initialize(pluginName, fileSystem) runs, plugin-keyed calls such as
 * updateStatistics and the send-mail events carry a null plugin name. Lifecycle phases other than
 * extract, check and execute revocation default to no-ops that report revocation as possible.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.lup.event.SDTEventFactory;
import com.sap.sdt.lup.event.SDTEventHandlerIF;
import com.sap.sdt.lup.event.SDTEventIF;
import com.sap.sdt.lup.event.SDTEventNotFiredException;
import com.sap.sdt.lup.event.SDTEventWaitFailedException;
import com.sap.sdt.lup.intervention.AbstractSendMailIntevrention;
import com.sap.sdt.lup.intervention.InterventionFailedException;
import com.sap.sdt.lup.intervention.InterventionRejectedException;
import com.sap.sdt.lup.intervention.SDTInterventionIF;
import com.sap.sdt.lup.intervention.SDTInterventionObserverIF;
import com.sap.sdt.lup.progress.SDTProgressInfoObserverIF;
import com.sap.sdt.lup.request.SDTRequestBuilderIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.stat.SDTRequestStatisticsObserverIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.StatusMessageIF;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.security.CrypterIF;
import com.sap.sdt.util.xml.XMLElementIF;

public abstract class AbstractSDTRequestHandler implements SDTRequestHandlerIF
{
	/**
	 * Protected so that subclasses can log directly. It stays null after the no-argument
	 * constructor until setLogger is called, and initialize(prop) dereferences it.
	 */
	protected  LoggerIF log;
	/**
	 * One object backs the event handler, intervention, status, progress and statistics getters,
	 * so every helper that uses them throws NullPointerException while it is unset.
	 */
	private    SDTRequestExecutionRuntimeIF 	runtime;
	private    SDTRequestOperationIF            operation;
	/**
	 * Only initialize(pluginName, fileSystem) sets this. It serves as the statistics key and is
	 * put into send-mail events.
	 */
	private    String                           pluginName;
	private    MinimalFileSystemIF 				fileSystem;
	
	public AbstractSDTRequestHandler (LoggerIF log)
	{
		super ();
		setLogger(log);
	}
	
	/**
	 * Leaves the logger null, so a subclass that uses this constructor has to call setLogger
	 * before initialize(prop).
	 */
	protected AbstractSDTRequestHandler()
	{}
	
	public final LoggerIF getLogger()
	{
		return log;
	}
	
	public void setLogger(LoggerIF logger)
	{
		log = logger;
	}
	
	public final SDTRequestExecutionRuntimeIF getExecutionRuntime()
	{
		return runtime;
	}
	
	public void setExecutionRuntime(SDTRequestExecutionRuntimeIF runtime)
	{
		this.runtime = runtime;
	}
	
	/**
	 * Returns the runtime viewed as an event handler. This compiles only because the runtime type
	 * extends that interface, and the other observer getters rely on the same fact.
	 */
	protected final SDTEventHandlerIF getSDTEventHandler()
	{
		return runtime;
	}
	/**
	 * Hands the wait entirely to the runtime, so whether this returns at once or throws depends
	 * only on the runtime that was set.
	 */
	protected final void waitFor (SDTRequestIF req
			                     ,SDTEventIF           event)
		                         throws SDTEventNotFiredException
		                               ,SDTEventWaitFailedException
	{
		getSDTEventHandler().waitFor(req, event);
	}
	
	public final SDTInterventionObserverIF getSDTInterventionObserver()
	{
		return runtime;
	}

	/**
	 * For any intervention that is not a send-mail intervention, a send-mail event is built from
	 * the message text, plugin name and current operation. The event is registered as fired, then
	 * fired, and only after that does the intervention go to the observer. An exception from the
	 * observer therefore comes after the mail event is already out.
	 */
	protected final void requestFor (SDTRequestIF         req
			                        ,SDTInterventionIF    msg
			                        ) throws InterventionFailedException
			                                ,InterventionRejectedException
			                                ,StopRequestedException
	{
		// while sending an AbstractSendMailIntervention we need not send a mail
		if (!(msg instanceof AbstractSendMailIntevrention))
		{
			SDTEventIF sendMail = SDTEventFactory.
			    getSendMailEvent(msg.getMsgText(), getPluginName(), this.operation);
			getSDTEventHandler().registerFired(req, sendMail);
			getSDTEventHandler().fire(req, sendMail);
			getSDTInterventionObserver().requestFor(msg);
		}
	}
	
	/**
	 * Unlike the single form, this always sends one combined mail event, even for an empty array,
	 * and then passes the whole array to the observer in one call. A null array throws
	 * NullPointerException at msg.length.
	 */
	protected final void requestFor(SDTRequestIF          req
			                       ,SDTInterventionIF[]  msg
			                       ) throws InterventionFailedException
			                               ,InterventionRejectedException
			                               ,StopRequestedException
	{	
		StringBuilder msg_text = new StringBuilder();
		// Two HTML line breaks follow each text, so the texts "A" and "B" become
		// "A<br><br>B<br><br>".
		for (int count=0; count < msg.length; count++)
		{
			msg_text.append(msg[count].getMsgText());
			msg_text.append("<br><br>");
		}
		SDTEventIF sendMail = SDTEventFactory.getSendMailEvent
		    (msg_text.toString(), getPluginName(), this.operation);
		getSDTEventHandler().registerFired(req, sendMail);
		getSDTEventHandler().fire(req, sendMail);
		getSDTInterventionObserver().requestFor(msg);
	}

	/**
	 * The request is not used. Announcing only forwards to the observer and fires no mail event.
	 */
	protected final void announce(SDTRequestIF       req
                                 ,SDTInterventionIF msg)throws InterventionFailedException
	{
		getSDTInterventionObserver().announce(msg);
	}
	
	protected final void announce(SDTRequestIF          req
                                 ,SDTInterventionIF[]  msg)throws InterventionFailedException
    {
        getSDTInterventionObserver().announce(msg);
    }
		
	public final SDTRequestStatusMessageObserverIF getStatusMessageObserver()
	{
		return runtime;
	}
		
	protected final void notify(SDTRequestIF        request	
			                   ,StatusMessageIF     message)
	{
		getStatusMessageObserver().notify(request,message);
	}
	
	/**
	 * Both status helpers forward to the same runtime and differ only in which runtime method
	 * receives the message.
	 */
	protected final void setStatusDetail(SDTRequestIF        request	
            ,StatusMessageIF     message)
    {
	getStatusMessageObserver().setStatusDetail(request,message);
    }		
	
	public final SDTProgressInfoObserverIF getProgressInfoObserver()
	{
		return runtime;
	}
	
	/**
	 * The three progress helpers map to the runtime's initalize, update and complete. The
	 * processed value is passed through unchanged, so the runtime alone decides how it is read.
	 */
	protected final void initializeProgressInfo (SDTRequestIF    request
			                                    ,int             total)
	{
		getProgressInfoObserver().initalize(request,total);
	}
	
	protected final void updateProgressInfo (SDTRequestIF    request
                                            ,int             processed)
	{
		getProgressInfoObserver().update(request,processed);
	}
	
	protected final void finalizeProgressInfo (SDTRequestIF request)
	{
		getProgressInfoObserver().complete(request);
	}
	
	private SDTRequestStatisticsObserverIF getStatisticsObserver()
	{
		return runtime;
	}
	
	/**
	 * Statistics are stored and read under the pair of plugin name and request. Before
	 * initialize(pluginName, fileSystem), the plugin-name part of that key is null.
	 */
	protected final void updateStatistics(SDTRequestIF             request
			                             ,XMLElementIF             elem)
	{
		getStatisticsObserver().add(pluginName, request, elem);
	}
	
	protected final XMLElementIF getStatistics(SDTRequestIF  request)
	{
		return getStatisticsObserver().get(pluginName, request);
	}
	
	public final String getPluginName()
	{
		return pluginName;
	}
	
	protected final MinimalFileSystemIF getFileSystem()
	{
		return fileSystem;
	}
	
	/**
	 * Only stores its arguments. An override that skips super leaves getPluginName and
	 * getFileSystem returning null.
	 */
	public void initialize(String pluginName, MinimalFileSystemIF fileSystem)
	               throws InitializationFailedException
	{
		this.pluginName = pluginName;
		this.fileSystem = fileSystem;
	}
	
	/**
	 * Logs MHDL_L001 with the plugin name and version. The logger must already be set, and
	 * getVersion must not return null, or this throws NullPointerException.
	 */
	public void initialize(SDTRequestHandlerPropertiesIF prop)
			throws InitializationFailedException
	{
		log.info(getClass(), MsgIdConstants.MHDL_L001
				           , new String [] { getPluginName()
				        		           ,getVersion().toString()});
	}
	
	public void reset(SDTRequestIF request) throws ResetFailedException
	{
		// default is a no-op
	}
	
	/**
	 * One flag per handler instance, not per request. setIsResume ignores its request argument, so
	 * the last call wins for every request.
	 */
	private boolean isResume = false;
	public final boolean isResume()
	{
		return isResume;
	}
	
	public void setIsResume(SDTRequestIF request, boolean isResume)
	{
		this.isResume = isResume;
	}
	
	/**
	 * Stays null unless setCrypter is called.
	 */
	private CrypterIF crypter = null;
	public void setCrypter (CrypterIF crypter)
	{
		this.crypter = crypter;
	}
	
	public final CrypterIF getCrypter()
	{
		return this.crypter;
	}
	
	/**
	 * Revoking extract, check and execute has no default, so every concrete handler must decide
	 * these itself.
	 */
	public abstract boolean canRevokeExtract(SDTRequestIF request)
	                                        throws CanRevokeFailedException;
	
	public abstract void revokeExtract(SDTRequestIF request)
	                                  throws RevokeFailedException;
	
	public abstract boolean canRevokeCheck(SDTRequestIF request)
	                                      throws CanRevokeFailedException;
	
	public abstract void revokeCheck(SDTRequestIF request)
	                                throws RevokeFailedException;
	
	public abstract boolean canRevokeExecute(SDTRequestIF request, boolean onlyCoreTask)
                                            throws CanRevokeFailedException;
						
    public abstract void revokeExecute(SDTRequestIF request, boolean onlyCoreTask)
                                      throws RevokeFailedException;

    /**
     * From here on, each phase hook is empty and each canRevoke hook returns true. A handler that
     * overrides none of them allows revoking those phases, and the revocation does nothing.
     */
    public void preExecute(SDTRequestIF request) 
                          throws PreExecutionFailedException
	{
    	// this is a no-op by default
	}
    
    public void initPreExecute(SDTRequestIF request) 
    throws InitializationFailedException
    {
    	// this is a no-op by default
    }
    
    public boolean canRevokePreExecute(SDTRequestIF request)
                                      throws CanRevokeFailedException
    {
    	// this is a no-op by default
    	return true;
    }
    
    public void initRevokePreExecute(SDTRequestIF request)
    		throws InitializationFailedException
    {
    	// this is a no-op by default
    }
    
    public void revokePreExecute(SDTRequestIF request)
                                throws RevokeFailedException
    {
    	// this is a no-op by default
    }
    
    public void postExecute(SDTRequestIF request) 
                           throws PostExecutionFailedException
	{
    	// this is a no-op by default
	}
    
    public void initPostExecute(SDTRequestIF request) 
    		       throws InitializationFailedException
    {
    	// this is a no-op by default
    }
    
    public boolean canRevokePostExecute(SDTRequestIF request)
                                       throws CanRevokeFailedException
    {
    	// this is a no-op by default
    	return true;
    }
    
    public void initRevokePostExecute(SDTRequestIF request)
    		       throws InitializationFailedException
    {
    	// this is a no-op by default
    }
    
    public void revokePostExecute(SDTRequestIF request)
                                 throws RevokeFailedException
    {
    	// this is a no-op by default
    }
    
    public void initConfigure(SDTRequestIF request)
                            	throws InitializationFailedException
    {
    	// this is a no-op by default
    }
	
	public void configure(SDTRequestIF request) throws ConfigureFailedException
	{
		// this is a no-op by default
	}

	public boolean canRevokeConfigure(SDTRequestIF request)
	                                 throws CanRevokeFailedException
	{
		// this is a no-op by default
		return true;
	}

	public void initRevokeConfigure(SDTRequestIF request)
		throws InitializationFailedException
	{
		// this is a no-op by default
	}
	
	public void revokeConfigure(SDTRequestIF request)
	                           throws RevokeFailedException
	{
		// this is a no-op by default
	}
	
	/**
	 * A null return means the handler offers a request builder for no subtype, so callers must
	 * check the result.
	 */
	public SDTRequestBuilderIF getRequestBuilder(String subType)
	                           throws RequestBuilderException
    {
        return null;
    }

	public SDTRequestOperationIF getOperation()
	{
		return operation;
	}

	/**
	 * requestFor reads this when building send-mail events, so it must be set before interventions
	 * are raised if the events are to carry it.
	 */
	public void setOperation(SDTRequestOperationIF operation)
	{
		this.operation = operation;
	}
}
