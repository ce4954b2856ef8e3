/*
 * What every command offers: a type code for dispatch, its id, the ServiceID it targets, a result
 * slot, and execute, which runs on the receiving side against the connection the command arrived
 * on.
 */
package com.sap.sdt.engine.core.communication;

public interface CmdIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/CmdIF.java#2 $";

	public int        getType();
	public CmdID      getID();
	public ServiceID  getInvoker();
	public void       setResult(Object result);
	public Object     getResult();
	public void       execute(CmdConsumerIF consumer) throws ServiceException;

}
