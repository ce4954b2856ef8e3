/*
 * A RecordableIF that stores its RecElemIF and ignores every event it is notified of.
 * AbstractRecorder.scanLine attaches it to elements created for unknown names in create load mode,
 * so replayed remember values for those elements go nowhere.
 */
package com.sap.sdt.tools.rec;

public class NullRecordable
       implements RecordableIF
{
  
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/NullRecordable.java#1 $";
  
  
  // *** recordelem                                            *** //
  
  /** @see com.sap.sdt.tools.rec.RecordableIF#getRecElem() */
  public RecElemIF getRecElem()
  {
    return re;
  }
  
  /** @see com.sap.sdt.tools.rec.RecordableIF#setRecElem(com.sap.sdt.tools.rec.RecElemIF) */
  public void setRecElem(RecElemIF re)
  {
    this.re = re;
  }

  /** The RecElem of this Recordable. */
  private RecElemIF re = null;
  
  
  // *** notifyEvent                                           *** //
  
  /** @see com.sap.sdt.tools.rec.RecordableIF#notifyEvent(java.lang.String, java.lang.String) */
  public void notifyEvent(String name, String value)
  {
  }
}
