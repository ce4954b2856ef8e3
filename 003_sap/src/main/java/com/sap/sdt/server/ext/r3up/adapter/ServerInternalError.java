package com.sap.sdt.server.ext.r3up.adapter;

//------------------------------------------------------------------
// ServerInternalError
// helper class to indicate that an internal error occured 
//

public class ServerInternalError 
extends ServerError
{
  public ServerInternalError(){
    // Through ServerError, this also ends the JVM with status 1.
    super("ServerInternalError: ");
  }

	public ServerInternalError(String str){
    super(str);
  }
}
