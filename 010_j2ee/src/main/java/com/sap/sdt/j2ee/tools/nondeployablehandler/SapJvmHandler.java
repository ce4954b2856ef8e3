package com.sap.sdt.j2ee.tools.nondeployablehandler;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Extracts one SAP JVM component into the JVMs directory of the phase context's file system. The
 * constructor only stores its arguments; nothing is checked until handleComponent runs.
 */
public class SapJvmHandler implements NonDeployableHandlerIF {
	protected ManagedComponentIF sapjvm;
	protected PhaseContextIF pcx;
	protected String logId;
	protected LoggerIF log;

	/**
	 * Default constructor for the SapJvmHandler class. This takes a
	 * ManagedComponent representing the SAP JVM to extract along with the
	 * logging and diagnostic properties setting structures. 
	 * 
	 * @param _sapjvm - the SAP JVM to extract
	 * @param _log - a logger for displaying and tracking output messages
	 * @param _id - a string containing the logging id for tracking purposes
	 * @param _pcx - a phase context object for paths and properties
	 */
	public SapJvmHandler(ManagedComponentIF _sapjvm, LoggerIF _log, String _id, PhaseContextIF _pcx) {
		sapjvm = _sapjvm;
		log = _log;
		logId = _id;
		pcx = _pcx;
	}

	/**
	 * This is the main method in executing the extraction of the SAP JVM. This
	 * creates a SapJvmExtractor object, which does the actual work.
	 * 
	 * @see com.sap.sdt.j2ee.tools.nondeployablehandler.NonDeployableHandlerIF#handleComponent()
	 */
	public void handleComponent() throws NonDeployableHandlerException {
		// The component must actually be a SoftwareComponent, or the cast throws
		// ClassCastException. The extractor is given the exe and temp directories, and the
		// extracted JVM goes to getDestination().
		try {
			new SapJvmExtractor(pcx.getFileSystem().getExeDir(),
					log,
					pcx.getFileSystem().getTempDir(),
					logId).handleContents((SoftwareComponent) sapjvm, getDestination());
		} catch (DiagException e) {
			// The DiagException is wrapped under message L004 with the component name as its
			// parameter.
			throw new NonDeployableHandlerException("msg.j2ee.tools.nondeployable.L004", new String [] {sapjvm.getName()}, e);
		}
	}

	/**
	 * Utility method for getting the JVM directory from the FileSystem
	 * 
	 * @return the JvmDir from the FileSystem data
	 */
	public File getDestination() {
		return pcx.getFileSystem().getJvmsDir();
	}

}
