/*
 * Sets up the inherited argument parser so run is the only known command and the default, with no
 * options.
 */
package com.sap.sdt.server.ext.jump.config;

import com.sap.sdt.server.corext.tool.config.ToolArguments;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.OptionIF;

class SAPJupArguments extends ToolArguments {

  SAPJupArguments() {
    super();
    init();
  }

  private void init() {
    knownCommands= new CommandIF[] {runCmd};
    defaultCmd= runCmd;
    knownOptions= new OptionIF[0];
  }

}
