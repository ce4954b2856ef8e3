package com.sap.sdt.tools.rec;

/**
 * This class provides an attribute <code>re</code> of type
 * <code>PhaseRecElemIF</code> to store the <code>PhaseRecElemIF</code>.
 * A subclass must override the method <code>notifyEvent(..)</code>
 * to implement the actual event handining.
 */
public class PhaseNullRecordable implements PhaseRecordableIF
{
  
  /**
   * Keeps the element and ignores both notifications. A subclass overrides them to act on events.
   */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/PhaseNullRecordable.java#1 $";
  

  // *** recordelem                                            *** //
  
  /** Return the PhaseRecElem of this Recordable. */
  public PhaseRecElemIF getPhaseRecElem()
  {
    return re;
  }
  
  /** Set the PhaseRecElem of this Recordable. */
  public void setPhaseRecElem(PhaseRecElemIF re)
  {
    this.re = re;
  }

  /** The RecElem of this Recordable. */
  private PhaseRecElemIF re = null;
  
  
  // *** notifyEvent                                           *** //
  
  /** @see com.sap.sdt.tools.rec.PhaseRecordableIF#notifyEvent(java.lang.String, java.lang.String) */
  public void notifyEvent(String name, String value)
  {
  }
  
  /** @see com.sap.sdt.tools.rec.PhaseRecordableIF#notifyStartedEvent() */
  public void notifyStartedEvent()
  {
  }
}
