package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.controls.file.FileNode;

/**
 * File and directory browse requests go out through the internal listener. The file tree nodes for
 * a parent are then supplied through setFileNodes, keyed by the parent's string. OK and CANCEL
 * reach the action listeners instead.
 */
public interface SDTFileChooserIF extends SDTActionSourceIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTFileChooserIF.java#2 $";

	/**
	 * Enables or disables the file chooser directories-only mode.
	 * @param on determines whether the user can select a directory only.
	 */
	void setDirectoriesOnly(boolean on);

	/**
	 * Adds the passed internal listener. It is invoked when the user requests
	 * file or directory browsing.
	 * @param internalListener is added internal listener.
	 */
	void setInternalListener(SDTInternalListenerIF internalListener);

	/**
	 * Sets the current directory of the file chooser.
	 * @param currentDirectory is current directory of the file chooser.
	 */
	void setCurrentDirectory(String currentDirectory);

	/**
	 * Sets file tree nodes for the given root.
	 * @param parent is the file tree node or the root.
	 * @param fileNodes are file tree nodes for the given root.
	 */
	void setFileNodes(String parent, FileNode[] fileNodes);

	/**
	 * Returns the selected file.
	 * @return the selected file.
	 */
	String getSelectedFile();

	/**
	 * Adds the action listener for the OK and CANCEL events.
	 * @param actionListener is added action listener.
	 */
	void addActionListener(SDTActionListenerIF actionListener);

	/**
	 * Sets the listener that provides the file nodes.
	 */
	void setProvider(SDTInternalListenerIF provider);

	/**
	 * Removes the listener that provides the file nodes.
	 */
	void removeProvider();
}
