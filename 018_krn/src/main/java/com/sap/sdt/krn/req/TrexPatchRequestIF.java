package com.sap.sdt.krn.req;

import com.sap.sdt.krn.remote.TargetInstanceInfoIF;
import com.sap.sdt.krn.req.xml.KernelArchiveList;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.misc.InstanceInfoIF;

import java.io.File;
import java.util.List;

/**
 * Represents a patch request for the TREX kernel. 
 */
public interface TrexPatchRequestIF extends SDTRequestIF {

	/**
	 * Must equal the type attribute of the request XML and the value the handler registers for.
	 */
	public static final String REQUEST_TYPE = "trexPatchRequest"; 
	
	/**
	 * @return <code>true</code> if the instance shall be restarted during patch execution, <code>false</code> otherwise
	 */
	boolean requiresInstanceRestart();
	
	/**
	 * Returns the list of support package archives that are needed for the update.
	 * @return list of support packages
	 */
	KernelArchiveList getArchiveList();
	
	/**
	 * @return TREX version
	 */
	String getTrexVersion();
    
    /**
     * One entry per associated instance in the request, possibly none; the handler registers and
     * fires one patched event for each entry.
     */
    List<InstanceInfoIF> getAssociatedInstances();
	
	/**
	 * @return <code>true</code> if a remote instance shall be updated, <code>false</code> otherwise
	 */
	boolean hasRemoteInstanceInfo();
	
	/**
	 * Returns the remote instance to be updated if applicable
	 * @return remote instance to be updated, may be <code>null</code>
	 */
	TargetInstanceInfoIF getRemoteInstanceInfo();
	
	/**
	 * @return <code>true</code> if a profile directory is set, <code>false</code> otherwise
	 */
	boolean hasProfileDir();
	
	/**
	 * Returns the profile directory given in the request.
	 * @return profile directory, may be <code>null</code>
	 */
	File getProfileDir();
	
	/**
	 * @param trexArchivePath full qualified path of the archive to be used for patching the kernel
	 */
	void setArchiveList(String trexArchivePath); 
}
