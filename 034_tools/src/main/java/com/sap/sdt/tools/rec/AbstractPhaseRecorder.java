package com.sap.sdt.tools.rec;

import com.sap.sdt.util.map.SIMap;

import java.util.Date;

/**
 * Base for hierarchical recorders. It keeps one current record element per level, so suspend,
 * resume and signal reach every open element. Subclasses write the lines through recLine.
 */
public abstract class AbstractPhaseRecorder extends AbstractBaseRecorder implements PhaseRecorderIF {

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/AbstractPhaseRecorder.java#1 $";

  
  /**
   * Constructor.
   */
  AbstractPhaseRecorder()
  {
    super();
    
    // Field initializers have already run here, so currentRe is allocated before it is cleared.
    initCurrentRe();
  }
    
  
  // *** public methods                                        *** //
  
  /** @see PhaseRecorderIF#addElement(PhaseRecElemIF) */
  public void addElement(PhaseRecElemIF re)
  {
    addElement0(re);
    // Registers the element first, then gives it this recorder, so its later events are written
    // here.
    re.setRecorder(this);
  }
  
  /** @see AbstractBaseRecorder#getElemByName0(java.lang.String) */
  public PhaseRecElem getElemByName(String name)
  {
    // A null result passes the cast unchanged. A stored element that is not a PhaseRecElem throws
    // ClassCastException.
    return (PhaseRecElem)getElemByName0(name);
  }
  
  
  // *** abstract methods                                      *** //
  
  /** Record a line. */
  abstract void recLine(int recId, PhaseRecElemIF re, Date date);
  
  /** Record a line with an additional identifier. */
  abstract void recLine(int recId, PhaseRecElemIF re, Date date, int id);
  
  /** Record a remember line. */
  abstract void recLine(int recId, PhaseRecElemIF re, Date date, String name, String value);


  // *** static methods                                        *** //

  /** Return the event identifier string. */
  static String getEvIdStr(int recId)
  {
    // recIdMap is filled once in the static initializer with the six ids from REC_START to
    // REC_STOP.
    return recIdMap.getString(recId);
  }

  /** Return the event id integer. */
  static int getEvId(String recIdStr)
  {
    return recIdMap.getInt(recIdStr);
  }
  
  
  // *** newLineLevel                                          *** //
  
  /** @see PhaseRecorderIF#setNewLineLevel(int) */
  public void setNewLineLevel(int _newLineLevel)
  {
    newLineLevel = _newLineLevel;
  }

  /** Return the newLineLevel. */
  public int getNewLineLevel()
  {
    return newLineLevel;
  }
  
  /** newLineLevel. */
  private int newLineLevel = 0;
  
  
  // *** maxLevel                                              *** //
  
  /** @see PhaseRecorderIF#setMaxLevel(int) */
  public void setMaxLevel(int maxLevel)
  {
    // Enforce limits.
    if (maxLevel < 0)    maxLevel = 0;
    // Clamps to 0..9, the same range as MAX_LEVEL. For example, 12 becomes 9 and -3 becomes 0.
    if (maxLevel > 9)    maxLevel = 9;
    this.maxLevel = maxLevel;
  }
  
  /** @see PhaseRecorderIF#getMaxLevel() */
  public int getMaxLevel()
  {
    return maxLevel;
  }
  
  /** Maximal recorder level. */
  private int maxLevel = 2;
  
  
  // *** <Start|Stop|Signal>IdString                           *** //

  /** Return the id string of <code>evId</code> for the kind of record <code>recId</code>. */
  protected String getIdString(int recId, int evId)
  {
    // Start and stop have their own maps. Every other recId, including suspend, resume and
    // remember, uses the signal map.
    if (recId == REC_START)
    {
      return getDefaultIdString(startIdMap, evId);
    }
    else if (recId == REC_STOP)
    {
      return getDefaultIdString(stopIdMap, evId);
    }
    else
    {
      return getDefaultIdString(signalIdMap, evId);
    }
  }
  
  /** Return the evId of the id string <code>idStr</code> for the kind of record <code>recId</code>, -1 if unknown. */
  protected int getIdInt(int recId, String idStr)
  {
    SIMap idMap = (recId == REC_START) ? startIdMap : ((recId == REC_STOP) ? stopIdMap : signalIdMap);
    return (idMap != null) ? idMap.getInt(idStr) : -1;
  }
  
  /** @see PhaseRecorderIF#setStartIdMap(int[], java.lang.String[]) */
  public void setStartIdMap(int[] ids, String[] names)
  {
    startIdMap = createIdMap(ids, names);
  }
  
  /** Mapping id -> startIdString. */
  private SIMap startIdMap = null;

  /** @see PhaseRecorderIF#setStopIdMap(int[], java.lang.String[]) */
  public void setStopIdMap(int[] ids, String[] names)
  {
    stopIdMap = createIdMap(ids, names);
  }
  
  /** Mapping id -> stopIdString. */
  private SIMap stopIdMap = null;

  /** @see PhaseRecorderIF#setSignalIdMap(int[], java.lang.String[]) */
  public void setSignalIdMap(int[] ids, String[] names)
  {
    signalIdMap = createIdMap(ids, names);
  }

  /** Mapping id -> signalIdString. */
  private SIMap signalIdMap = null;
  
  /** Create an idMap from the pairs of ids and names. */
  private SIMap createIdMap(int[] ids, String[] names)
  {
    // Only index pairs present in both arrays are kept. Three ids and two names give two entries.
    int min = ids.length < names.length ? ids.length : names.length;
    SIMap idMap = new SIMap(min);
    for (int i = 0; i < min; i ++)
    {
      idMap.add(ids[i], names[i]);
    }
    return idMap;
  }
  
  /** Return the default IdString. */
  private String getDefaultIdString(SIMap idMap, int evId)
  {
    // If no map was set, the id is written as its decimal number, so 42 gives "42".
    if (idMap != null)
    {
      return idMap.getString(evId);
    }
    else
    {
      return Integer.toString(evId);
    }
  }
  
  
  // *** access to the current recElem                         *** //
  
  /** Set the current recElem. */
  private void setCurrentRecElem(int recId, PhaseRecElemIF re)
  {
    // Stop clears the slot at the element's level, whichever element was there. Start and every
    // other recId make re the current element and replace the earlier one.
    if (recId == REC_START)
    {
      currentRe[getReLevel(re)] = re;
    }
    else if (recId == REC_STOP)
    {
      currentRe[getReLevel(re)] = null;
    }
    else
    {
      currentRe[getReLevel(re)] = re;
    }
  }
  
  /** Contains the current recElems, one for each level 0..MAX_LEVEL. */
  private PhaseRecElemIF[] currentRe = new PhaseRecElemIF[MAX_LEVEL + 1];


  // *** initialization                                        *** //

  /** Event id string map. */
  private static SIMap recIdMap = null;
  
  /** static initializer. */
  static
  {
    // The map is sized by REC_LAST, which is the count of event ids 0..5.
    recIdMap = new SIMap(REC_LAST);
    recIdMap.add(REC_START, REC_START_STR);
    recIdMap.add(REC_SUSPEND, REC_SUSPEND_STR);
    recIdMap.add(REC_RESUME, REC_RESUME_STR);
    recIdMap.add(REC_SIGNAL, REC_SIGNAL_STR);
    recIdMap.add(REC_REMEMBER, REC_REMEMBER_STR);
    recIdMap.add(REC_STOP, REC_STOP_STR);
    recIdMap.close();
  }
  
  /** Initialize currentRe. */
  private void initCurrentRe()
  {
    for (int i = 0; i < currentRe.length; i ++)
    {
      currentRe [i] = null;
    }
  }
  
  /** Get the level of the RecElem. */
  private int getReLevel(PhaseRecElemIF re)
  {
    // Out-of-range levels share the edge slots. Level -1 uses slot 0 and level 15 uses slot 9.
    if (re.getLevel() < 0)
    {
      return 0;
    } 
    else if (re.getLevel() > MAX_LEVEL)
    {
      return MAX_LEVEL;
    } 
    else
    {
      return re.getLevel();
    }
  }
  

  // *** record                                                *** //
  
  /** @see PhaseRecorderIF#record(int, com.sap.sdt.tools.rec.PhaseRecElemIF, java.util.Date) */
  public void record(int recId, PhaseRecElemIF re, Date date)
  {
    // The slot is updated before the line is written. A suspend or resume record also makes re
    // current.
    setCurrentRecElem(recId, re);
    
    recLine(recId, re, date);
  }
  
  /** @see PhaseRecorderIF#record(int, com.sap.sdt.tools.rec.PhaseRecElemIF, java.util.Date, int)  */
  public void record(int recId, PhaseRecElemIF re, Date date, int id)
  {
    setCurrentRecElem(recId, re);
    
    recLine(recId, re, date, id);
  }
  
  /** @see PhaseRecorderIF#remember(com.sap.sdt.tools.rec.PhaseRecElemIF, java.util.Date, java.lang.String, java.lang.String) */
  public void remember(PhaseRecElemIF re, Date date, String name, String value)
  {
    // Remember lines never change the current elements.
    recLine(REC_REMEMBER, re, date, name, value);
  }


  // *** suspend, resume, signal                               *** //
  
  /** @see DialogRecorderIF#suspend() */
  public void suspend()
  {
    // Protect against calls when currentRe == null.
    if (currentRe == null)  return;

    // Suspend all current recElems.
    for (int i = 0; i < currentRe.length; i ++)
    {
      // A null slot means no element is open at that level.
      if (currentRe[i] != null)
      {
        currentRe[i].suspend();
      }
    }
  }

  /** @see DialogRecorderIF#resume() */
  public void resume()
  {
    // Protect against calls when currentRe == null.
    if (currentRe == null)  return;

    // Resume all current recElems.
    for (int i = 0; i < currentRe.length; i ++)
    {
      if (currentRe[i] != null)
      {
        currentRe[i].resume();
      }
    }
  }
  
  /** @see PhaseRecorderIF#signal(int) */
  public void signal(int signalId)
  {
    // Protect against calls when currentRe == null.
    if (currentRe == null)  return;

    // Pass signalId to all current recElems.
    for (int i = 0; i < currentRe.length; i ++)
    {
      if (currentRe[i] != null)
      {
        currentRe[i].signal(signalId);
      }
    }
  }
}
