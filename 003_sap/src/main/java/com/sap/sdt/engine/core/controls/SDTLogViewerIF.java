/*
 * Contract for a log viewer that adds to the file viewer a tree of log-file nodes and a list of
 * log items. Callers either hand in the whole tree root or edit it node by node. They also attach
 * listeners for node selection and for remote browse and refresh actions.
 */
package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.corext.logs.LogItemIF;
import com.sap.sdt.engine.corext.logs.controls.SDTLogTreeNodeIF;

import java.util.List;

public interface SDTLogViewerIF extends SDTFileViewerIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/SDTLogViewerIF.java#1 $";

	public void setLogFilesTreeData(SDTLogTreeNodeIF treeRoot);

	public void setSelectionListener(SDTInternalListenerIF listener);

	/**
	 * This remover takes no argument, so the viewer holds one selection listener at a time.
	 */
	public void removeSelectionListener();

	/**
	 * Browse and refresh listeners are added with a log name but removed by the listener alone.
	 */
	public void addRemoteBrowseListener(String log, SDTActionListenerIF listener);

	public void removeRemoteBrowseListener(SDTActionListenerIF listener);

	public void addRemoteRefreshListener(String log, SDTActionListenerIF listener);

	public void removeRemoteRefreshListener(SDTActionListenerIF listener);

	public void selectNode(SDTLogTreeNodeIF node);

	public void insertNode(SDTLogTreeNodeIF parent, SDTLogTreeNodeIF node,
			int index);

	public void removeNode(SDTLogTreeNodeIF node);

	public void setLogItems(List algItems);

	public void addLogItem(LogItemIF logItem);

	public void enableFileBrowsing(boolean enabled);

	public void clear();
}
