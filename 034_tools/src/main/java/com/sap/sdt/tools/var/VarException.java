package com.sap.sdt.tools.var;

import com.sap.sdt.util.diag.DiagException;

/**
 * Abstract base of this package's exceptions. The no-argument constructor leaves the message
 * unset; subclasses such as UnknownTypeException set it afterwards with setDiagMessage.
 */
public abstract class VarException extends DiagException implements MsgIdConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VarException.java#1 $";
  
  public VarException() {
    super();
  }
  
  /**
   * Konstruktor mit Meldungs-ID und Meldungsparametern.
   * 
   * @param id Meldungs-ID
   * @param parms Meldungsparameter
   */
  public VarException(String id, String[] parms) {
    super(id, parms);
  }
}
