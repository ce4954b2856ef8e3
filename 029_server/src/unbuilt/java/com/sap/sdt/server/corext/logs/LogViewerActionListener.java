package com.sap.sdt.server.corext.logs;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.engine.corext.logs.LogConstants;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.corext.file.FileListener;
import com.sap.sdt.server.corext.file.FileManager;
import com.sap.sdt.server.corext.file.FileService;

/**
 * <code>LogViewerActionListener</code> handles
 * action events of type <code>SDTActionEvent</code> fired by the
 * <code>LogViewer</code>.
 */
class LogViewerActionListener extends SDTActionListener implements LogConstants  {

    /**
     * Revision identifier only; nothing in this class reads it.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/logs/LogViewerActionListener.java#1 $";

	private LogManager logManager;
	private BrowseListener listener;

    LogViewerActionListener(LogManager logManager) {
		this.logManager = logManager;
		listener = new BrowseListener();
    }

/**
 * Handles action events fired by the log viewer.
 * <p>
 * These commands include opening a log file via the file browser
 * and refreshing the known log files.
 *
 * @param e action event fired by the log viewer
 */
public void actionPerformed(SDTActionEvent e) {
	
	// Only the two commands below are handled and any other is ignored; a null command throws
	// NullPointerException.
	String cmd = e.getActionCommand();
	if (cmd.equals("OPEN_LOG_FILE")) {
		// The check and the set happen under one lock, so two quick OPEN_LOG_FILE events cannot
		// both open a browser. Only BrowseListener clears the flag, on selection or cancel.
		synchronized(this) {
			//if a browse dialog is already open block further requests
			if (isFileBrowserVisible) {
				return;
			} else {
				isFileBrowserVisible = true;
			}
		}
		// Runs after the synchronized block, so the lock is released before the browser is opened.
		openLogFileAction();
	} 
	else if (cmd.equals("REFRESH_LOG_FILES")) {
		refreshLogFilesAction();
	}
}

private boolean isFileBrowserVisible = false;

/**
 * Handles the opening of a log file.
 * <p>
 * Opens a file browser starting at the current file chooser directory.
 * The selected file is passed to the <code>BrowseListener</code>.
 */
private void openLogFileAction() {
	FileManager fileServer = FileService.getInstance().getFileManager(logManager.getViewer(), listener);
	// The browser starts in the log manager's current chooser directory.
	fileServer.open(logManager.getFileChooserCurrentDirectory(), false);
}

/**
 * Handles the refresh of all the log files.
 * <p>
 * Delegates to the <code>LogTreeProvider</code>.
 */
private void refreshLogFilesAction() {
	logManager.getLogTreeProvider().refresh();
}

	private class BrowseListener extends FileListener {

		/**
		 * Process server file after it was selected in the file browser.
		 * 
		 * @param filePath absolute path to the selected file
		 */
		protected void processFile(final String filePath) {
				// The file is added to the tree before the flag is cleared, so another browse
				// request stays blocked until the add returns.
				logManager.getLogTreeProvider().addFile(filePath);
				synchronized(this) {
					isFileBrowserVisible = false;
				}
		}
		
		/**
		 * Reset browse listener after browse action was canceled.
		 */
		protected void actionCanceled() {
			synchronized(this) {
				isFileBrowserVisible = false;
			}
		}
		
	}
}
