package com.sap.sdt.tools.troubleticket.handlers;

/**
 * Interface defining a contract for trouble ticket system handler.
 */
public interface TroubleTicketHandlerIF 
{
	/**
	 * Runs the handler once. The shown implementations report outcomes to a listener rather than
	 * returning them.
	 */
	public abstract void execute();
}
