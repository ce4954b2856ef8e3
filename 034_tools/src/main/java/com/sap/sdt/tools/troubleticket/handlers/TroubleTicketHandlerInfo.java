/*
 * Pairs a handler with an int id and a growable list of listeners; addListeners appends one per
 * call, keeping order and duplicates.
 */
package com.sap.sdt.tools.troubleticket.handlers;

import com.sap.sdt.tools.troubleticket.TroubleTicketHandlerListenerIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Information about a trouble ticket handler: the handler itself, its id and its listeners.
 */
public class TroubleTicketHandlerInfo 
{

	private TroubleTicketHandlerIF					handler;
	private int 									id;
	/**
	 * Nothing here registers these listeners on the handler itself.
	 */
	private List<TroubleTicketHandlerListenerIF>	listeners = new ArrayList<TroubleTicketHandlerListenerIF>();
	
	public TroubleTicketHandlerInfo(TroubleTicketHandlerIF handler, int id)
	{
		this.handler = handler;
		this.id = id;
	}
	
	public void addListeners(TroubleTicketHandlerListenerIF listener)
	{
		listeners.add(listener);
	}
	
	public TroubleTicketHandlerIF getTroubleTicketHandler()
	{
		return handler;
	}
	
	public int getID()
	{
		return id;
	}
	
	/**
	 * Returns the live list, so a caller's changes alter this object's listeners.
	 */
	public List<TroubleTicketHandlerListenerIF> getTroubleTicketHandlerListener()
	{
		return listeners;
	}

}
