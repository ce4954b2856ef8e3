package com.sap.sdt.tools.rec;

import java.util.Date;

/**
 * Base record element. It holds the name, the recorder, the recording flag and the object that
 * receives events read back from a file.
 */
public abstract class AbstractRecElem
                   implements RecElemIF
{
  
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/AbstractRecElem.java#1 $";
  
  
  // *** constructor                                           *** //
  
  /**
   * Constructor with a name.
   */
  public AbstractRecElem(String name)
  {
    super();
    setName(name);
  }
  
  /**
   * Constructor with recorder and name.
   */
  public AbstractRecElem(RecorderIF recorder, String name)
  {
    // The name is set before the recorder.
    this(name);
    setRecorder(recorder);
  }



  // *** name                                                  *** //

  /** @see RecElemIF#getName() */
  public String getName()
  {
    return name;
  }

  /** @see RecElemIF#setName(java.lang.String) */
  public void setName(String name)
  {
    this.name = name;
  } 

  /** The name of the recelem. */
  private String name = null;
  
  
  // *** recorder                                              *** //
  
  /** @see RecElemIF#setRecorder(com.sap.sdt.tools.rec.RecorderIF) */
  public void setRecorder(RecorderIF recorder)
  {
    this.recorder = recorder;
    // Setting any recorder, even null, turns recording on. To keep it off, call setNoRecording
    // afterwards.
    setRecording();
  }

  /** The recorder of this recelem. */
  private RecorderIF recorder = null;
  
  
  // *** recording                                             *** //
  
  /** @see RecElemIF#setNoRecording() */
  public void setNoRecording()
  {
    recording = false;
  }
  
  /** @see RecElemIF#setRecording() */
  public void setRecording()
  {
    recording = true;
  }
  
  /** @see RecElemIF#isRecording() */
  public boolean isRecording()
  {
    return recording;
  }
  
  /** Is recording enabled for this RecElem? */
  private boolean recording = false;
  

  // *** recordable                                            *** //
  
  /** @see RecElemIF#setRecordableObj(com.sap.sdt.tools.rec.RecordableIF) */
  public void setRecordableObj(RecordableIF recordable)
  {
    this.recordable = recordable;
  }

  /** The recordable object of this recElem. */
  private RecordableIF recordable = null;
  

  // *** remember                                              *** //
  
  /** @see BaseRecElemIF#remember(java.util.Date, java.lang.String, java.lang.String) */
  public void remember(Date date, String name, String value)
  {
    // The event is dropped while recording is off, which is the default until setRecorder is
    // called, or when no recorder is set.
    if (recording && recorder != null)
    {
      recorder.remember(this, date, name, value);
    }
  }
  
  /** @see BaseRecElemIF#remember(java.lang.String, java.lang.String) */
  public void remember(String name, String value)
  {
    remember(new Date(), name, value);
  }
  
  
  /** Forward the remember-event to the recordable object */
  void recordEvent(Date date, String name, String value)
  {
    // The date is not passed on. Without a recordable object the event is discarded.
    if (recordable != null)
    {
      recordable.notifyEvent(name, value);
    }
  }
}
