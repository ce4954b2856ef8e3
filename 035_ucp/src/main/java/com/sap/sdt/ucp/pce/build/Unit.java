package com.sap.sdt.ucp.pce.build;

import java.util.List;

public class Unit extends CompositeAction {

   /** CVS information string */ 
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/Unit.java#1 $";

   /** create Named Unit */
   public Unit(String name) {
      // Type code 3. ActionExecutor.execute returns FAILED instead of STOPPED only for actions of
      // type 3.
      super(3, name);   
   }
   
   /**
    * Set all the units within this (parallel)-unit.
    * This parameter is filled by the parent units!
    * @param parentUnits  All the units within this (parallel) unit!
    */
   public void setParentUnits(List parentUnits) {
      // Stored as given, without a copy. It stays null until a parent unit sets it.
      this.parentUnits = parentUnits;   
   }
   
   /**
    * Return the parent units, i.e. all the units within this (parallel) unit.
    * @return List of parent units
    */
   public List getParentUnits() {
      return parentUnits;
   }
   
   /**
    * All the units within this (parallel) unit. This List consists of Unit
    * objects. (Useful for non-sequential executions).
    */
   private List parentUnits = null;
}
