package com.sap.sdt.gui.corext.swing.logs;

import com.sap.sdt.engine.corext.logs.LogItemIF;
import com.sap.sdt.engine.corext.logs.SDTLogRendererIF;

import java.util.List;

/**
 * Implement the unformatted log renderer. This is based on the text file viewer.
 */
public class GuiUnformattedLogRenderer
	extends GuiFileViewerRenderer
	implements SDTLogRendererIF {
	/**
	 * RCS Information.
	 */
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/corext/swing/logs/GuiUnformattedLogRenderer.java#1 $";

	public void addLogItem(LogItemIF item) {
		// Messages are appended with no separator, so each message must carry its own line break
		// to appear on a separate line.
		this.addText(item.getMessage());
	}

	public void setLogItems(List items){
		// convert to string and set text
		clearText();
		for ( int i=0; i<items.size(); i++ ) {
			addLogItem((LogItemIF) items.get(i));
		}
	}

	/**
	 * Replaces the displayed log items.
	 * @param items
	 */
	public void updateCurrentLogItems(List items) {
		setLogItems(items);
	}

	public void clear() {
		clearText();
	}

}
