package com.sap.sdt.server.corext.tool.config;

import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.IllegalArgsException;
import com.sap.sdt.util.arg.AbstractArguments;
import com.sap.sdt.util.arg.Command;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.OptionIF;
import com.sap.sdt.util.arg.Parameter;
import com.sap.sdt.util.arg.ParameterIF;

/**
 * Class implementing the tool arguments.
 */
public class ToolArguments extends AbstractArguments {

	static final String CMD_RUN = "run";
	static final String PARAM_HOST = "host";
	static final String PARAM_PORT = "port";

	/**
	 * Command types are indices into cmdNames. CMD_TYPE_LAST is both the array size and the search
	 * bound, so a new command needs a value below it and a name in the static block.
	 */
	static final int CMD_TYPE_UNKNOWN = -1;
	static final int CMD_TYPE_RUN = 0;
	static final int CMD_TYPE_LAST = 1;

	/**
	 * Parameter types index prmNames in the same way: port is slot 0 and host is slot 1.
	 * PARAM_TYPE_LAST is the array size and the search bound.
	 */
	static final int PARAM_TYPE_UNKNOWN = -1;
	static final int PARAM_TYPE_PORT = 0; // Tool port - "port"
	static final int PARAM_TYPE_HOST = 1; // Tool host - "host"
	static final int PARAM_TYPE_LAST = 2;

	/**
	 * Create the tool arguments.
	 */
	protected ToolArguments() {
		init();
	}

	@Override
	public CommandIF[] getAllKnownCommands() {
		return knownCommands;
	}

	@Override
	public OptionIF[] getAllKnownOptions() {
		return knownOptions;
	}

	/**
	 * Parse the command line arguments. If the arguments are invalid a
	 * <code>ConfigException</code> is thrown.
	 *
	 * @param args
	 *            arguments to parse
	 * @throws ConfigException
	 *             if the arguments are not valid
	 */
	public void parseArgs(final String[] args) throws ConfigException {
		if (!parse(args)) {
			// Arguments are not well-formed
			throw new IllegalArgsException(args);
		}
	}

	/**
	 * Get the (internal) identifier for a command specified by name. If the name
	 * is unknown <code>CMD_TYPE_UNKNOWN</code> is returned.
	 *
	 * @param cmd
	 *            the unique command name
	 * @return the unique internal command identifier
	 */
	static int getCmdType(final String cmd) {
		int type = CMD_TYPE_UNKNOWN;
		// The match is exact and case-sensitive. A name that is not found leaves -1, and a null
		// name throws NullPointerException.
		for (int i = 0; i < CMD_TYPE_LAST; ++i) {
			if (cmd.equals(cmdNames[i])) {
				type = i;
				break;
			}
		}
		return type;
	}

	/**
	 * Get the (internal) identifier for a parameter specified by name. If the
	 * name is unknown <code>PARAM_TYPE_UNKNOWN</code> is returned.
	 *
	 * @param param
	 *            the unique parameter name
	 * @return the unique internal parameter identifier
	 */
	static int getParamType(final String param) {
		int type = PARAM_TYPE_UNKNOWN;
		for (int i = 0; i < PARAM_TYPE_LAST; ++i) {
			if (param.equals(prmNames[i])) {
				type = i;
				break;
			}
		}
		return type;
	}

	private void init() {
		runCmd = new Command(CMD_RUN);
		runCmd.setDescription(new String[] { "Start the tool" });
		final ParameterIF portParam = new Parameter(PARAM_PORT, true,
				"tool port");
		final ParameterIF hostParam = new Parameter(PARAM_HOST, true,
				"tool host");
		runCmd.addParameter(portParam);
		runCmd.addParameter(hostParam);
		// Zero to two parameters are allowed, so a bare run with neither host nor port is
		// accepted.
		runCmd.setMinimumNumberOfParameters(0);
		runCmd.setMaximumNumberOfParameters(2);
		knownCommands = new CommandIF[] { runCmd };
		knownOptions = new OptionIF[0];
	}

	static String[] cmdNames = new String[CMD_TYPE_LAST];
	static String[] prmNames = new String[PARAM_TYPE_LAST];
	static {
		// Each slot is set by its type constant, so the order of these assignments does not
		// matter.
		cmdNames[CMD_TYPE_RUN] = CMD_RUN;
		prmNames[PARAM_TYPE_HOST] = PARAM_HOST;
		prmNames[PARAM_TYPE_PORT] = PARAM_PORT;
	}

	protected CommandIF[] knownCommands = null;
	protected OptionIF[] knownOptions = null;
	protected CommandIF runCmd = null;
}
