/*
 * Argument set for the SAPup tool configuration that knows only the inherited run command, which
 * is also the default, and no options.
 */
package com.sap.sdt.server.ext.r3up.config;

import com.sap.sdt.server.corext.tool.config.ToolArguments;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.OptionIF;

class R3upArguments extends ToolArguments {

	R3upArguments() {
		super();
		
		init();
	}

	private void init() {
		knownCommands = new CommandIF[] {
			runCmd
		};
		defaultCmd = runCmd;

		knownOptions = new OptionIF[] {
		};
	}
}
