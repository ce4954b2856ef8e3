/*
 * Declares an executor that modifies a buffer entry for one request on one system. Tag, client
 * transport control, a set of Mode values and source systems are configured before execute.
 */
package com.sap.sdt.util.tp.api;

import com.sap.sdt.util.tp.api.TPConstants.Ctc;
import com.sap.sdt.util.tp.api.TPConstants.Mode;
import com.sap.sdt.util.tp.api.TPConstants.Tag;

public interface TPModBufferExecutorIF {

	public TPResultIF execute(String sapSystemID, String tpRequestNumber) throws TPException;

	public void setTag(Tag argument);
	
	public void setClientTransportControl(Ctc argument);
	
	public void addMode(Mode mode);
	
	public void removeMode(Mode mode);
	
	public void addSourceSystem(String sourceSystem);
	
	public void removeSourceSystem(String sourceSystem);
	
}
