package com.sap.sdt.ucp.pce.build;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is an ID for phases. If the value of two ID's are equal, the ID
 * is the same, too.
 * 
 * Phases and phase groups are using this class.
 * It is not possible to encounter another ID in another module, as was
 * already registered.
 */
public class PhaseId {
   /** CVS information string */
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/PhaseId.java#1 $";

   
   /**
    * Constructor for the new phase id.
    * @param id the id value, has to be uniqe for all registered phase objects
    */
   private PhaseId(String id) {
      // Private, so instances come only from register().
      this.id = id;
      return;
   }
   
   /**
    * Only toString is overridden. equals and hashCode stay identity-based, so two PhaseId objects
    * with the same id string are not equal.
    */
   public String toString() {
      return this.id;
   }
   
   /** id of this class; has to be unique for all phase objects */
   private String id;
   
   
   /**
    * In this HashMap, all registered phase ids are remembered.
    * The keys of this map are the phase id names, the values the phase
    * names, where they first appeared, queried with toString()
    * @see PhaseId#toString()
    */
   private static Map registeredIds = new HashMap();
   
   
   /**
    * Registeres a new phase id.
    * If the id was not registered before, it is added to the map that
    * remembers all registered ids and a corresponding phase id object
    * for the given id names is returned.
    * If it was already registered before, an exception is thrown with
    * the aid of the map.
    * @see PhaseId#registeredIds
    * @param id           id name
    * @param phaseName    phase for which phase id is valid
    *                     -- this information is required for detailed
    *                        error messages
    * @return             instance of PhaseId
    * @throws  PhaseIdAlreadyRegisteredException
    */
   public static PhaseId register(String id, String phaseName)
      throws PhaseIdAlreadyRegisteredException
   {
      //test, if id was already registered
      if (PhaseId.registeredIds.containsKey(id)) {
         //get name of phase that registered id before
         String registeredPhaseName = PhaseId.registeredIds.get(id).toString();
         //raise exception with above information
         throw new PhaseIdAlreadyRegisteredException(phaseName, id,
                                                     registeredPhaseName);
      } else {
         //id does not yet exist
         //include it into map and return new instance
         PhaseId.registeredIds.put(id, phaseName);
         // The map value is the phase name. It is reported as the first owner when the same id is
         // registered again. HashMap accepts a null id once like any other key.
         return new PhaseId(id);
      }
   }
 
   
   /**
    * Removes a phase id from the registered phase id, thus making it possible
    * to register it again.
    * 
    * Should not be called from common code, as it violates the idea of a unique
    * phase id for a module! 
    * 
    * @param id - phase id name 
    */
   public static void deregister(String id) {
      // Removing an unknown id does nothing. PhaseId objects already handed out stay usable, so
      // after re-registering, two objects can carry the same id string.
      PhaseId.registeredIds.remove(id);
   }  
}
