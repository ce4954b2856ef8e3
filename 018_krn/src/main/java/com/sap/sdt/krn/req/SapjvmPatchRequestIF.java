/*
 * Request contract read by the SAP JVM handler: the restart flag, the archives to apply, the
 * target version and the instances that get patched events.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.krn.req.xml.KernelArchiveList;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.misc.InstanceInfoIF;

import java.util.List;

public interface SapjvmPatchRequestIF extends SDTRequestIF {

	public static final String REQUEST_TYPE = "sapjvmPatchRequest"; 
	
	boolean requiresInstanceRestart();
	
	KernelArchiveList getArchiveList();
	
	String getSapjvmVersion();
    
    List<InstanceInfoIF> getAssociatedInstances();
}
