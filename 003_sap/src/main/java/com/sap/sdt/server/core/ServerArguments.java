package com.sap.sdt.server.core;

import com.sap.sdt.util.arg.AbstractArguments;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.OptionIF;

/*
 * This is a container class for supported command line arguments.
 * It contains some specific data fields and methods to 
 * extend basic argument container functionality. <BR>
 * 
 */
class ServerArguments extends AbstractArguments {    
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/ServerArguments.java#2 $";
   
   /**
    * Constructor.
    */
   public ServerArguments(){             
      super();
   }
   
   /**
    * Constructor.
    */
   public ServerArguments(int _nrCommands) {     
      super(_nrCommands);
   }
   
   /**
    * Inspect and evaluate the command line arguments; currently does nothing.
    */
   public void parseArgs(String[] args) {
      
   }
   
   /*
    * @see com.sap.sdt.util.arg.ArgComponentIF#getAllKnownCommands()
    */
   public CommandIF[] getAllKnownCommands() {
      // Both lookups return null, so this container declares no commands or options.
      return null;
   }
   
   /*
    * @see com.sap.sdt.util.arg.ArgComponentIF#getAllKnownOptions()
    */
   public OptionIF[] getAllKnownOptions() {
      return null;
   }   
}
