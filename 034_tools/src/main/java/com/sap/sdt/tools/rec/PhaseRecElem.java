/*
 * A concrete phase record element that only passes its constructor arguments on to
 * AbstractPhaseRecElem.
 */
package com.sap.sdt.tools.rec;

/**
 * Record element for phase recorders.
 */
public class PhaseRecElem extends AbstractPhaseRecElem
{
  
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/PhaseRecElem.java#1 $";
  
  
  /** @see com.sap.sdt.tools.rec.AbstractPhaseRecElem#AbstractPhaseRecElem(java.lang.String) */
  public PhaseRecElem(String name)
  {
    super(name);
  }
  
  /** @see com.sap.sdt.tools.rec.AbstractPhaseRecElem#AbstractPhaseRecElem(com.sap.sdt.tools.rec.PhaseRecorderIF, java.lang.String) */
  public PhaseRecElem(PhaseRecorderIF rec, String name)
  {
    // AbstractPhaseRecorder.getElemByName casts looked-up elements to this class, so elements it
    // returns must be of this type.
    super(rec, name);
  }
}
