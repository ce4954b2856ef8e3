/*
 * Declares the R3i executor with the same shape as the import executor: one request or all
 * requests of a system, configured by client cascade, stop-on-error, client transport control, tag
 * and umodes.
 */
package com.sap.sdt.util.tp.api;

import com.sap.sdt.util.tp.api.TPConstants.Ctc;
import com.sap.sdt.util.tp.api.TPConstants.Tag;
import com.sap.sdt.util.tp.api.TPConstants.Umode;

public interface TPR3iExecutorIF {

	public TPResultIF execute(String sapSystemID, String tpRequestNumber) throws TPException;
	
	public TPResultIF executeForAll(String sapSystemID) throws TPException;

	public void setClientCascade(boolean clientCascade);
	
	void setStopOnError(int stopOnError);
	
	void setClientTransportControl(Ctc ctc);

	void setTag(Tag argument);
	
	void addUmode(Umode umode);

	void removeUmode(Umode umode);
	
}
