package com.sap.sdt.jspm.newsdu.inbox.operations;

import com.sap.sdt.jspm.newsdu.MsgIdConstants;
import com.sap.sdt.jspm.newsdu.SDUProviderTracerIF;
import com.sap.sdt.jspm.newsdu.inbox.InboxIF;
import com.sap.sdt.jspm.newsdu.inbox.tools.InboxOperationException;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * An operation runs one tool from a source inbox to a target inbox. Its priority and logging come
 * from the extended interfaces and the methods below.
 */
public interface InboxOperationIF extends LoggingEnabledIF, MsgIdConstants,
		SDUProviderTracerIF {
	public static final String	RCSINFO								= "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/operations/InboxOperationIF.java#1 $";

	/**
	 * Default priorities by tool type. File substitution and content injection both have 1, so
	 * priority alone cannot order them against each other.
	 */
	public static final int		EXTRACT_ROM_OPERATION_PRIORITY		= 0;

	public static final int		SUBSTITUTE_FILE_OPERATION_PRIORITY	= 1;

	public static final int		INJECT_CONTENT_OPERATION_PRIORITY	= 1;

	/**
	 * Returns the source Inbox object to be processed
	 * 
	 * @return source InboxIF object
	 */
	public InboxIF getSourceInbox();

	/**
	 * Returns the target Inbox object to be updated
	 * 
	 * @return target InboxIF object
	 */
	public InboxIF getTargetInbox();

	/**
	 * sets the priority of the InboxOperation
	 * 
	 * @param inboxOperationPriority
	 *            priority of InboxOperation
	 */
	public void setPriority(int inboxOperationPriority);

	/**
	 * returns the priority of InboxOperation
	 * 
	 * @return int priority of InboxOperation
	 */
	public int getPriority();

	/**
	 * Returns a copy of this InboxOperation.
	 * 
	 * @return copied InboxOperationIF object
	 */
	public InboxOperationIF clone();

	/**
	 * Executes the operated tool.
	 * 
	 * @throws InboxOperationException
	 */
	public void execute() throws InboxOperationException;

}
