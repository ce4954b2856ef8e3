/*
 * The closed set of answers to the phase break dialog, returned by askForBreak. The private
 * constructor means only the three constants below exist, and toString gives their lowercase
 * names.
 */
package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

/**
 * Type safe enumeration of the input possibilities during phase break dialog.
 */
public class PhaseBreakOption extends AbstractEnumeratedElement {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/PhaseBreakOption.java#1 $";
    
    private final String enum_name;
    
    private PhaseBreakOption(String name) {
      this.enum_name = name;
    }
    
    public String toString() {
      return this.enum_name;

    }

    public EnumerationElementIF[] getElements() {
    	return getAll();
    }

    /**
     * Builds a new array on every call, in the order continue, jump, exit, so a caller that
     * changes it does not affect other callers.
     */
    public static PhaseBreakOption[] getAll() {
        return new PhaseBreakOption[] {
                CONTINUE,
                JUMP,   
                EXIT                				
        };
    	
    }
  
    public static final PhaseBreakOption CONTINUE=new PhaseBreakOption("continue");
    public static final PhaseBreakOption JUMP=new PhaseBreakOption("jump");
    public static final PhaseBreakOption EXIT=new PhaseBreakOption("exit");
}
