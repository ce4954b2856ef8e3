/*
 * Maps severity names to their icons using two parallel arrays indexed by the SEVERITY_ constants.
 * A name is looked up by a linear, case-sensitive search through the name table, and the matching
 * index selects the icon.
 */
package com.sap.sdt.gui.corext.swing.logs;

import com.sap.sdt.engine.corext.logs.LogConstants;
import com.sap.sdt.gui.core.images.ImageHolder;

import javax.swing.ImageIcon;

/**
 * Implements the toolkit with generic functions to support both renderers.
 */
public class GuiLogsToolkit
	implements LogConstants {
	
	/**
	 * RCS Information.
	 */
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/corext/swing/logs/GuiLogsToolkit.java#1 $";

	// mapping
	private static final int SEVERITY_UNKNOWN = -1;
	private static final int SEVERITY_FATAL = 0;
	private static final int SEVERITY_ERROR = 1;
	private static final int SEVERITY_WARNING = 2;
	private static final int SEVERITY_INFO = 3;
	private static final int SEVERITY_PATH = 4;
	private static final int SEVERITY_DEBUG = 5;
	/**
	 * This is the count of real severities and sizes both arrays; SEVERITY_UNKNOWN lies outside
	 * that range and marks a name that was not found.
	 */
	private static final int SEVERITY_LAST = 6;
	
	private static final String[] severityMap = new String[SEVERITY_LAST];
	private static final ImageIcon[] severityIcons = new ImageIcon[SEVERITY_LAST];

	static {
		severityMap[SEVERITY_FATAL] = "Fatal";
		severityMap[SEVERITY_ERROR] = "Error";
		severityMap[SEVERITY_WARNING] = "Warning";
		severityMap[SEVERITY_INFO] = "Info";
		severityMap[SEVERITY_PATH] = "Path";
		severityMap[SEVERITY_DEBUG] = "Debug";
		
		severityIcons[SEVERITY_FATAL] = ImageHolder.SEVERITY_FATAL_ICON;
		severityIcons[SEVERITY_ERROR] = ImageHolder.SEVERITY_ERROR_ICON;
		severityIcons[SEVERITY_WARNING] = ImageHolder.SEVERITY_WARNING_ICON;
		severityIcons[SEVERITY_INFO] = ImageHolder.SEVERITY_INFO_ICON;
		severityIcons[SEVERITY_PATH] = ImageHolder.SEVERITY_PATH_ICON;
		severityIcons[SEVERITY_DEBUG] = ImageHolder.SEVERITY_DEBUG_ICON;
	}

	/**
	 * Returns the icon for severities. 
	 * @param severity
	 * @return ImageIcon
	 */
	public static ImageIcon getSeverityIcon(String severity) {
		int index = translateSeverity(severity);
		// An unknown name, such as the "All Severities" entry or the placeholder entry in the
		// filter box, returns null instead of an icon.
		if (index > -1) 
			return severityIcons[index];
		else
			return null;
	}
	
	private static int translateSeverity(String severity) {
		int action = SEVERITY_UNKNOWN;
		for (int i=0; i<SEVERITY_LAST; i++) {
			// The severity must not be null, since equals is called on it. For example, "Error"
			// matches at index 1, while "error" matches nothing and yields -1.
			if (severity.equals(severityMap[i])) {
				action = i;
				break;
			}
		}
		return action;
	}
}
