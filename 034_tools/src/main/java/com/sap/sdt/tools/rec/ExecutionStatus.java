package com.sap.sdt.tools.rec;

import com.sap.sdt.util.diag.SDT;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Manages the execustion status of a <code>PhaseRecElem</code>.
 * That status is managed for each id (a name). A phase is considered 
 * as completely executed only when all its ids has execution status equals 
 * to <code>EXECUTED</code>. Otherwise it is not considered as executed.
 */
public class ExecutionStatus implements ExecutionStatusIF
{
  
  
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/ExecutionStatus.java#1 $";

  
  /**
   * Constructor.<br>
   * <code>recElem</code> may be <code>null</code>; then no status changes are remembered.
   */
  public ExecutionStatus(PhaseRecElemIF recElem)
  {
    // With a null recElem the statuses are kept but never remembered.
    this.recElem = recElem;
  }

  /** 
   * set status for sub ID to EXECUTED 
   */  
  public void setToExecuted(String id)
  {
    SDT.check(id != null, "id != null");
    // Putting an existing id overwrites it. Every call remembers a line, even when the status does
    // not change.
    ids.put(id, EXECUTED); // mark the sub id as executed
    if (recElem != null)
      recElem.remember(EXECUTED_STR, id);
  }	

  /** 
   * set status for all sub IDs to EXECUTED 
   */  
  public void setToExecuted()
  {
    Iterator it = ids.keySet().iterator();
    
    while (it.hasNext())
    {
      String id = (String) it.next();
	    // put on an existing key is not a structural change, so this loop does not throw
	    // ConcurrentModificationException.
	    setToExecuted(id);
    }
  }

  /** 
   * set status for sub ID to INITIAL 
   */  
  public void setToInitial(String id)
  {
    SDT.check(id != null, "id != null");
    ids.put(id, INITIAL); // mark the sub id as initial
	  if (recElem != null)
		  recElem.remember(INITIAL_STR, id);
  }	

  /** 
   * set status for all sub IDs to INITIAL 
   */  
  public void setToInitial()
  {
    Iterator it = ids.keySet().iterator();

    while (it.hasNext())
    {
      String id = (String) it.next();
      setToInitial(id);
    }
  }

  /** 
   * return <code>true</code> for an sub id if it was executed, 
   * otherwise <code>false</code>
   */
  public boolean wasExecuted(String id)
  {
    SDT.check(id != null, "id != null");
    Boolean status = ids.get(id);
    // An id never set reads as not executed.
    return status != null ? status.booleanValue() : false;
  }

  /** 
   * return <code>true</code> if <b>all</b> sub ids were executed, 
   * otherwise <code>false</code>
   */
  public boolean wasExecuted()
  {
    Iterator it = ids.keySet().iterator();
    
    while (it.hasNext())
    {
      String id = (String) it.next();
      Boolean status = ids.get(id);
      
      // With no ids the loop returns true, so an empty instance counts as executed. Use isEmpty to
      // tell the two cases apart.
      if (status.equals(INITIAL))
        return false;
    }
    return true;
  } 
	
  
  /** 
   * @return <code>true</code> if no sub id is managed by this instance,
   *         otherwise <code>false</code>
   */
  public boolean isEmpty()
  {
    return ids.isEmpty();
  }
  
  
  /** Reference to the assigend PhaseRecElem. */
  private PhaseRecElemIF recElem = null;
  
  /** Map used to manage the id -> ID_Status mapping */
  private Map<String, Boolean> ids = new HashMap<String, Boolean>();

  /** The id status values for initial status. */
  private final static Boolean INITIAL = Boolean.FALSE;

  /** The id status values for executed status. */
  private final static Boolean EXECUTED = Boolean.TRUE;
}
