/*
 * Tool manager that can also show console text appended by the console adapter.
 */
package com.sap.sdt.server.ext.r3up.console;

import com.sap.sdt.server.corext.tool.adapter.ToolManagerIF;

public interface R3upConsoleObserverIF
			extends ToolManagerIF {


	public void appendText(String text);
}
