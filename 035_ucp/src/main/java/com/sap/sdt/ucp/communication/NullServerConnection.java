package com.sap.sdt.ucp.communication;

/**
 * Loopback connection. receive returns the last string given to doSend, unchanged. It returns null
 * before any send, and the same string again on every further receive until the next send.
 */
public class NullServerConnection
extends AbstractServerConnection {

	/**
	 * The revision string contains information about the module, and is filled
	 * in automatically by the Source Control System when the file is submitted
	 * into the Source Control System. It contains the full path (branch) to the
	 * file, the file's revision number and the date when the file was submitted.
	 *  
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/communication/NullServerConnection.java#1 $";

	public NullServerConnection() {
		super();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.ucp.communication.AbstractServerConnection#doSend(java.lang.String)
	 */
	public void doSend(String msg) throws SendMsgException {
		// Only the latest message is kept; an earlier one that was never received is overwritten.
		currentMessage = msg;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.ucp.communication.AbstractServerConnection#close()
	 */
	public void close() {
		// Does nothing
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.ucp.communication.AbstractServerConnection#receive()
	 */
	public String receive() throws ReceiveMsgException {
		return currentMessage;
	}
	
	private String currentMessage = null;
	
}
