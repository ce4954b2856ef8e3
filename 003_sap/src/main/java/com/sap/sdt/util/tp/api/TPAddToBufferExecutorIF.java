/*
 * Declares an executor for a tp ADDTOBUFFER call on one system and one request. Tag, client
 * transport control and umodes are set before execute and shape that call.
 */
package com.sap.sdt.util.tp.api;

import com.sap.sdt.util.tp.api.TPConstants.Ctc;
import com.sap.sdt.util.tp.api.TPConstants.Tag;
import com.sap.sdt.util.tp.api.TPConstants.Umode;

public interface TPAddToBufferExecutorIF {

	public TPResultIF execute(String sapSystemID, String tpRequestNumber) throws TPException;

	public void setTag(Tag argument);
	
	public void setClientTransportControl(Ctc argument);
	
	public void addUmode(Umode umode);
	
	public void removeUmode(Umode umode);
	
}
