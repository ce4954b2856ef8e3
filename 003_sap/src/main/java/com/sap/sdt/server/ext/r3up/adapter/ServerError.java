package com.sap.sdt.server.ext.r3up.adapter;

//------------------------------------------------------------------
// ServerError
// helper class to indicate that the application should give up 
//

public class ServerError 
extends Error 
{
  /**
   * Creates an instance of ServerError.
   */
   public ServerError(){
      // The default message is only a prefix.
      this("ServerError: ");
   }


  /**
   * Creates an instance of ServerError.
   * <p>
   * prints 'str' and the stack trace to stderr
   * exits the program with the error code 1
   */
   public ServerError(String str){
		System.err.println("\n" + str + "\n");
    printStackTrace();
		System.err.println("\nexiting");
    // Building this error prints the message and stack trace and then ends the JVM with status 1,
    // so a throw statement using it never completes.
    System.exit(1);
  }
}
