/*
 * Restricts tool argument parsing to one known command, the run command, makes it the default
 * command, and allows no options.
 */
package com.sap.sdt.server.ext.sapinst.config;

import com.sap.sdt.server.corext.tool.config.ToolArguments;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.OptionIF;

class SAPinstArguments extends ToolArguments {

	SAPinstArguments() {
		super();
		init();
	}

	private void init() {
		knownCommands = new CommandIF[] { runCmd };
		defaultCmd = runCmd;
		knownOptions = new OptionIF[0];
	}
	
}
