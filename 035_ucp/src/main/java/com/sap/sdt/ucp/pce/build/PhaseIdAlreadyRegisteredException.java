/*
 * Signals that a phase id is being registered a second time, passing the new phase name, the id
 * and the phase that registered it first as parameters of message msg.build.E012.
 */
package com.sap.sdt.ucp.pce.build;

public class PhaseIdAlreadyRegisteredException extends PceException {
   
   /** CVS information string */
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/PhaseIdAlreadyRegisteredException.java#1 $";

   /**
    * Constructor of exception.
    */
   public PhaseIdAlreadyRegisteredException(String phaseName,
                                            String id,
                                            String registeredPhaseName)
   {
      // The array order is the order in which the message receives phase name, id and first
      // registering phase.
      super("msg.build.E012",
            new String[] {phaseName, id, registeredPhaseName} );
   }

}
