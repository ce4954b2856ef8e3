/*
 * Base exception for the control engine, built on the diagnostic exception type; its constructors
 * are protected, so only subclasses or code in this package can create one.
 */
package com.sap.sdt.engine.core;

/**
 * Control Engine exception
 */

public class EngineException extends
com.sap.sdt.util.diag.DiagException
   {
   // clearcase identifier
   public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/EngineException.java#1 $";

	private static final long serialVersionUID = -4751771436437822432L;

protected EngineException()
      { 
      super();
      }

   /**
    * Starts with no message and attaches diagE as a child diagnostic.
    */
   protected EngineException(com.sap.sdt.util.diag.DiagException diagE)
      {
      // call super
      super();
      // add child
      this.addChild(diagE);   
      }

}
