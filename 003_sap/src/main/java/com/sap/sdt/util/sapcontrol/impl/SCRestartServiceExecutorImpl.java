/*
 * Runs sapcontrol with the RestartService function for one instance, identified either by protocol
 * or by host and credentials. Each execute variant checks its input, stores it in fields and calls
 * startCall, which builds the argument list and passes it to the base class to run.
 */
package com.sap.sdt.util.sapcontrol.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sapcontrol.api.SCConstants;
import com.sap.sdt.util.sapcontrol.api.SCException;
import com.sap.sdt.util.sapcontrol.api.SCRestartServiceExecutorIF;
import com.sap.sdt.util.sapcontrol.api.SCResultIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class SCRestartServiceExecutorImpl extends AbstractSCExecutor implements SCRestartServiceExecutorIF {

	/**
	 * Sent as -nr; stays 0 unless setInstanceNumber is called before execute.
	 */
	private int instanceNumber = 0;

	private String hostname;
	private String username;
	private String password;
	
	private SCConstants.Prot protocol;
	
	SCRestartServiceExecutorImpl(File scToolDirectory, LoggerIF logger) {
		super(scToolDirectory, logger);
	}
	
	public SCResultIF execute(SCConstants.Prot protocol) throws SCException {
		if (protocol == null) {
			throw new SCMissingParameterException("Protocol");
		}
		this.protocol = protocol;
		return startCall();
	}

	public SCResultIF execute(String hostname, String username, String password) throws SCException {
		// A null, empty or whitespace-only user name or password is rejected before anything is
		// run.
		if (username == null || username.trim().equals("")) {
			throw new SCMissingParameterException("UserName");
		} else if (password == null || password.trim().equals("")) {
			throw new SCMissingParameterException("PassWord");
		}

		this.hostname = (hostname == null || hostname.trim().equals("") ? "localhost" : hostname);
		this.username = username;
		this.password = password;

		return startCall();
	}
	
	@Override
	public void setInstanceNumber(int instanceNumber) {
		this.instanceNumber = instanceNumber;
	}

	@Override
	SCResultIF startCall() throws SCException {
		List<String> options = new ArrayList<String>();

		// Fields set by an earlier execute stay set, so a later protocol call on the same object
		// still sends the earlier host and user.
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
		
		// Example: instance 2 with execute(null, "adm", "pw") gives -host localhost -user adm pw
		// -nr 2 -function RestartService.
		options.add("-nr");
		options.add(String.valueOf(this.instanceNumber));
		options.add("-function");
		options.add("RestartService");

		return startCall(options.toArray(new String[0]));
	}

}
