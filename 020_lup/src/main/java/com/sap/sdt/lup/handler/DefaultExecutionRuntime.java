/*
 * Null-object runtime for handlers: every callback is empty and every query returns null or false.
 * Handlers given this runtime keep running without side effects. waitFor and requestFor return at
 * once without throwing, so waiting never blocks and interventions are never rejected. Because
 * nothing is stored, wasFired and isRegistered report false even right after fire or
 * registerFired, and get returns null after add.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.lup.event.SDTEventIF;
import com.sap.sdt.lup.event.SDTEventNotFiredException;
import com.sap.sdt.lup.event.SDTEventWaitFailedException;
import com.sap.sdt.lup.intervention.InterventionFailedException;
import com.sap.sdt.lup.intervention.InterventionRejectedException;
import com.sap.sdt.lup.intervention.SDTInterventionIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.StatusMessageIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Execution runtime that ignores all callbacks; queries return null or false.
 */
public class DefaultExecutionRuntime
    extends AbstractLoggingEnabled
    implements SDTRequestExecutionRuntimeIF
{

	/**
	 * Passes the logger to the logging base class and keeps no other state.
	 */
	public DefaultExecutionRuntime (LoggerIF log)
	{
		super(log);
	}

	public void add(String pluginName, SDTRequestIF req, XMLElementIF elem)
	{
	}

	public void announce (SDTInterventionIF msg)
			throws InterventionFailedException
	{
	}
	
	public void announce(SDTInterventionIF[] msg)
	           throws InterventionFailedException
    {
    }

	public XMLElementIF get(String pluginName, SDTRequestIF req)
	{
		return null;
	}

	public void addAlias (String alias, File path)
	{
	}

	/**
	 * Returns null rather than a URL, so callers cannot dereference the result.
	 */
	public URL computeURL(File file) throws MalformedURLException
	{
		return null;
	}

	public void complete(SDTRequestIF request)
	{
	}

	public void increment(SDTRequestIF request)
	{
	}

	public void initalize(SDTRequestIF request, int total)
	{
	}

	public void notify(SDTRequestIF request, StatusMessageIF message)
	{
	}

	public void update(SDTRequestIF request, int processed)
	{
	}

	public void removeAlias(String aliasKey)
	{
	}

	public void fire(SDTRequestIF request, SDTEventIF event)
	{
	}

	public boolean isRegistered(SDTEventIF event)
	{
		return false;
	}

	public void registerFired(SDTRequestIF request, SDTEventIF event)
	{
	}

	/**
	 * Returns immediately, so a handler's waitFor never throws SDTEventNotFiredException with this
	 * runtime.
	 */
	public void waitFor(SDTRequestIF request, SDTEventIF event)
	           throws SDTEventNotFiredException
	        		    ,SDTEventWaitFailedException
	{
	}
	
	/**
	 * Returns without asking anyone and throws nothing, so AbstractSDTRequestHandler.requestFor
	 * carries on as though the intervention went through.
	 */
	public void requestFor(SDTInterventionIF       msg)
                          throws InterventionFailedException
                                 ,InterventionRejectedException
                                 ,StopRequestedException
    {
    }

    public void requestFor(SDTInterventionIF[] msg)
            throws InterventionFailedException
                   ,InterventionRejectedException
                   ,StopRequestedException
    {
    }

    public void confirm(SDTInterventionIF iv)
    {
    }

    public void confirm(SDTRequestIF req)
    {
    }

	public boolean wasFired(SDTRequestIF request, SDTEventIF event)
	{
		return false;
	}

	public void setStatusDetail(SDTRequestIF request, StatusMessageIF message)
	{
		
	}

}
