/*
 * Runs sapcontrol with the StartWait function, which takes a timeout and a delay after the
 * function name. The two short execute variants pass -1 for both; the long variants replace -1
 * with defaults, store host and credentials or the protocol in fields, and call startCall to build
 * and run the argument list.
 */
package com.sap.sdt.util.sapcontrol.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sapcontrol.api.SCConstants;
import com.sap.sdt.util.sapcontrol.api.SCException;
import com.sap.sdt.util.sapcontrol.api.SCResultIF;
import com.sap.sdt.util.sapcontrol.api.SCStartWaitExecutorIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class SCStartWaitExecutorImpl extends AbstractSCExecutor implements SCStartWaitExecutorIF {

	private int instanceNumber = 0;

	private String hostname;
	private String username;
	private String password;
	
	private SCConstants.Prot protocol;

	private int timeout;
	private int delay;
	
	SCStartWaitExecutorImpl(File scToolDirectory, LoggerIF logger) {
		super(scToolDirectory, logger);
	}
	
	public SCResultIF execute(SCConstants.Prot protocol) throws SCException {
		return execute(-1, -1, protocol);
	}

	public SCResultIF execute(String hostname, String username, String password) throws SCException {
		return execute(-1, -1, hostname, username, password);
	}

	@Override
	public SCResultIF execute(int timeout, int delay, String hostname, String username, String password)
			throws SCException {
		// A null or blank user name or password fails before timeout and delay are stored.
		if (username == null || username.trim().equals("")) {
			throw new SCMissingParameterException("UserName");
		} else if (password == null || password.trim().equals("")) {
			throw new SCMissingParameterException("PassWord");
		}

		// Only -1 selects the defaults 10000 and 10; any other value, including 0 or another
		// negative, is sent unchanged.
		this.timeout = (timeout == -1 ? 10000 : timeout);
		this.delay = (delay == -1 ? 10 : delay);
		this.hostname = (hostname == null || hostname.trim().equals("") ? "localhost" : hostname);
		this.username = username;
		this.password = password;

		return startCall();
	}

	public SCResultIF execute(int timeout, int delay, SCConstants.Prot protocol) throws SCException {
		if (protocol == null) {
			throw new SCMissingParameterException("Protocol");
		}
		this.timeout = (timeout == -1 ? 10000 : timeout);
		this.delay = (delay == -1 ? 10 : delay);
		this.protocol = protocol;
		return startCall();
	}
	
	@Override
	public void setInstanceNumber(int instanceNumber) {
		this.instanceNumber = instanceNumber;
	}

	@Override
	SCResultIF startCall() throws SCException {
		List<String> options = new ArrayList<String>();

		// Host and user fields left by an earlier execute on this object are sent again on later
		// calls.
		if (this.hostname != null) {
			options.add("-host");
			options.add(this.hostname);
		}
		
		if (this.username != null) {
			options.add("-user");
			options.add(this.username);
			options.add(this.password);
		}
		
		if (this.protocol != null) {
			options.add("-prot");
			options.add(this.protocol.name());
		}
		
		options.add("-nr");
		options.add(String.valueOf(this.instanceNumber));

		options.add("-function");
		options.add("StartWait");
		// Example: execute(protocol) on instance 1 ends in -nr 1 -function StartWait 10000 10, the
		// timeout first and the delay second.
		options.add(String.valueOf(this.timeout));
		options.add(String.valueOf(this.delay));

		return startCall(options.toArray(new String[0]));
	}

}
