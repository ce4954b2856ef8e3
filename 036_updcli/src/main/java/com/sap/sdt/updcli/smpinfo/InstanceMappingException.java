/*
 * Checked exception for instance mapping failures; each of its four constructors passes message
 * and cause straight to Exception.
 */
package com.sap.sdt.updcli.smpinfo;

public class InstanceMappingException extends Exception {

	public InstanceMappingException(){
		super();
	}
	
	public InstanceMappingException(String msg){
		super(msg);
	}
	
	public InstanceMappingException(Throwable t){
		super(t);
	}
	
	public InstanceMappingException(String msg, Throwable t){
		super(msg, t);
	}
}
