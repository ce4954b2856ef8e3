package com.sap.sdt.server.ext.r3up.adapter;

import java.io.IOException;

/**
 * abstract base class for an external upgrade tool; forwards received
 * messages and connection closings to its input observer.
 */
public abstract class UpgTool  {


   /**
    * the observer that gets the messages from the external tool
    */
   private UpgToolInputObserver observer;


   /**
    * @param inputObserver the observer that gets the messages from the external tool
    */
   public UpgTool(UpgToolInputObserver inputObserver) {
      // No null check is made here. receive and closed call the observer directly, so a null
      // observer fails on the first message.
      observer = inputObserver;
   }


   /**
    * receive the given msg 
    */
   public void receive(char[] msg) {
      // The message array is passed on as the same object. The receiver sees whatever the tool
      // puts in it.
      observer.receive(msg);
   }


   /**
    * this method is called when the server connection gets closed by the 
    * server.
    * 
    * @param errTxt in case of an unexpected termination, the error message
    */
   public void closed(String errTxt) {
      // errTxt is meant to carry the reason when the termination was unexpected. How an ordinary
      // close is signalled is up to the subclass calling this.
      observer.closed(errTxt);
   }


   /**
    * checks if the given program or library can be used to create a
    * server connection.
    * @param pathToProgramOrLibrary the full path to the program or library
    * @param port the port the server shall listen to
    * @return true if a connection to the given server can successfully established,
    *   false otherwise
    */
   public abstract boolean check(String pathToProgramOrLibrary, int port);
                                 
                                                                   
   /**
    * @return true if the connection is established
    */
   public abstract boolean isConnected();
   
   
   /**
    * establishes the connection to the remote server located at the given host
    * and the given port number
    * 
    * @param host the hostname or IP address of the remote server
    * @param port the port number of the remote server
    * @throws IOException for any error that has occurred when connecting to the remote server
    */
   public abstract void connect(String host, int port) throws IOException;

                                                                   
   /**
    * terminates the server or library and indirectly also the server connection
    * @return true on success, false otherwise
    */
   public abstract boolean kill();
   
   
   /**
    * @return true if the server (program or library) is running, false otherwise
    */
   public abstract boolean isRunning();                             
                                                                    
                                                                    
   /**
    * closes this tool,
    */
   public abstract void close();


   /**
    * put the given message into the queue of messages to send to the external
    * tool
    * @param msg the message to send to the external tool
    */
   public abstract void send(char[] msg);
   
   
   /**
    * @param pathToProgram the full path to the program or library
    * @throws Exception if the program cannot be started
    */
   public abstract void start(String pathToProgram) throws Exception;
                            

}
