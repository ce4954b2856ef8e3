/*
 * Declares the read-only view of the inbox configuration. It exposes the list of inboxes, the
 * operations to run on them, a priority-versus-version flag, the action run after scanning, and
 * the target J2EE inbox location.
 */
package com.sap.sdt.jspm.newsdu.inbox.config;

import com.sap.sdt.jspm.newsdu.inbox.InboxIF;
import com.sap.sdt.jspm.newsdu.inbox.actions.PostScanActionIF;
import com.sap.sdt.jspm.newsdu.inbox.operations.InboxOperationIF;

import java.util.List;

public interface InboxCfgIF {
	public static final String	RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/config/InboxCfgIF.java#1 $";

	public List<InboxIF> getInboxes();

	public List<InboxOperationIF> getInboxOperations();

	public boolean isPriorityOverVersion();

	public PostScanActionIF getPostScanAction();

	public String getTargetJ2eeInboxLocation();
}
