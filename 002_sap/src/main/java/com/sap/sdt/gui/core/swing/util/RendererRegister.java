/*
 * Maps an integer value type to a new log renderer: 0 gives the file viewer, 1 the formatted log
 * and 2 the unformatted log renderer.
 */
package com.sap.sdt.gui.core.swing.util;

import com.sap.sdt.engine.corext.logs.LogConstants;
import com.sap.sdt.engine.corext.logs.SDTFileRendererIF;
import com.sap.sdt.gui.corext.swing.logs.GuiFileViewerRenderer;
import com.sap.sdt.gui.corext.swing.logs.GuiFormattedLogRenderer;
import com.sap.sdt.gui.corext.swing.logs.GuiUnformattedLogRenderer;

/**
 * This provides an utility class for the logfile viewing
 * 
 */
public class RendererRegister implements LogConstants {
	public static SDTFileRendererIF getRenderer (int valueType) {
		switch (valueType) {
			case 0:
					return new GuiFileViewerRenderer ();		        		
			case 1:
					return new GuiFormattedLogRenderer ();		        		
			case 2:
					return new GuiUnformattedLogRenderer ();		        		
			// Any other value falls back to the file viewer renderer, so the result is never null
			// and each call builds a new instance.
			default:
					return new GuiFileViewerRenderer ();		        		
		}
	}

}
