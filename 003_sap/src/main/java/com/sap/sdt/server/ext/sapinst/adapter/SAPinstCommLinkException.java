package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.util.net.NetworkException;

/**
 * Will be thrown when an exception occurs when calling 
 * {@link SAPinstCommLink#receive()} or {@link SAPinstCommLink#send(String)}.
 * <p>
 * 
 */
class SAPinstCommLinkException extends SAPinstException {

	/**
	 * RCS revision information.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstCommLinkException.java#2 $";

    /**
     * The network exception is kept as the cause, and the diagnostic message is the same for every
     * send or receive failure.
     */
    public SAPinstCommLinkException(NetworkException nwE) {
        super(nwE);
        setDiagMessage("msg.sapinst.0001");
    }//SAPinstCommLinkException

}//class SAPinstCommLinkException
