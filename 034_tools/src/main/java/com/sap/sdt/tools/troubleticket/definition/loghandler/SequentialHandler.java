package com.sap.sdt.tools.troubleticket.definition.loghandler;

import com.sap.sdt.tools.troubleticket.TroubleTicketHandlerListenerIF;
import com.sap.sdt.tools.troubleticket.handlers.DefaultTroubleTicketHandler;
import com.sap.sdt.tools.troubleticket.handlers.TroubleTicketHandlerIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract class for TroubleTicketHandlerIF implementations which are responsible for basic sequential
 * iteration and treating of sub-handlers. The child handlers are only executed if the execution state
 * of the parent equals {@link SequentialHandler#SEQUENCIAL_STATE_PROCESS_ALL}. If a {@link TroubleTicketHandlerListenerIF}
 * was set using the {@link SequentialHandler#setSequentialHandlerListener(TroubleTicketHandlerListenerIF)}
 * method the {@link SequentialHandler#processTroubleTicketEvent(com.sap.sdt.tools.troubleticket.TroubleTicketEvent)}
 * method will propagate the treatment of incoming events towards the outside.
 */
public abstract class SequentialHandler extends DefaultTroubleTicketHandler implements TroubleTicketHandlerIF, TroubleTicketHandlerListenerIF 
{

	/**
	 * Process all defined sub-handlers no matter their execution settings.
	 */
	public static final int SEQUENCIAL_STATE_PROCESS_ALL = 0;
	/**
	 * Process all defined sub-handlers as long as found matches reported through 
	 * {@link SequentialHandler#processTroubleTicketEvent(com.sap.sdt.tools.troubleticket.TroubleTicketEvent)} 
	 * contain 'PROCESS' as state in event data.
	 */
	public static final int SEQUENCIAL_STATE_PROCESS_INRESULT = 1;
	
	protected TroubleTicketHandlerListenerIF 	seqHandlerlistener = null;
	protected List<SequentialHandler>			childs = new ArrayList<SequentialHandler>();
	/**
	 * Starts at PROCESS_INRESULT, so children run only after an event with state 'PROCESS'
	 * switches this handler to PROCESS_ALL.
	 */
	protected int								state = SEQUENCIAL_STATE_PROCESS_INRESULT;
	protected SequentialHandler					parent = null;
	
	public void setSequencialState(int state)
	{
		this.state = state;
	}
	
	public void setSequentialHandlerListener(TroubleTicketHandlerListenerIF listener)
	{
		seqHandlerlistener = listener;
	}

	public TroubleTicketHandlerListenerIF getSequentialHandlerListener()
	{
		return seqHandlerlistener;
	}
	
	public SequentialHandler getParent()
	{
		return parent;
	}
	
	public void setParent(SequentialHandler parent)
	{
		this.parent = parent;
	}
	
	/**
	 * Makes this handler the child's parent. A previous parent still keeps the child in its list,
	 * and a child added twice runs twice.
	 */
	public void addChild(SequentialHandler handler)
	{
		handler.setParent(this);
		childs.add(handler);
	}

	/**
	 * Iterates the live list, so remove() detaches a child but leaves its parent set.
	 */
	public Iterator<SequentialHandler> getChilds()
	{
		return childs.iterator();
	}
	
	
}
