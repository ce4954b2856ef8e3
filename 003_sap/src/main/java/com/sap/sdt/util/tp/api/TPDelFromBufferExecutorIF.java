/*
 * Declares removing a request from a system's buffer. Tag, client transport control and a set of
 * source systems are configured before execute.
 */
package com.sap.sdt.util.tp.api;

import com.sap.sdt.util.tp.api.TPConstants.Ctc;
import com.sap.sdt.util.tp.api.TPConstants.Tag;

public interface TPDelFromBufferExecutorIF {

	public TPResultIF execute(String sapSystemID, String tpRequestNumber) throws TPException;

	public void setTag(Tag argument);
	
	public void setClientTransportControl(Ctc argument);
	
	public void addSourceSystem(String sourceSystem);
	
	public void removeSourceSystem(String sourceSystem);
	
}
