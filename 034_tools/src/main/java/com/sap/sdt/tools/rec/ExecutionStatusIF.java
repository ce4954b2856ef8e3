package com.sap.sdt.tools.rec;

/**
 * Manages the execustion status of a <code>PhaseRecElem</code>.
 * That status is managed for each id (a name). A phase is considered 
 * as completely executed only when <b>all</b> its ids has execution status equals 
 * to <code>EXECUTED</code>. Otherwise it is not considered as executed.
 */
public interface ExecutionStatusIF
{
  
  
  /**
   * The two keys are remembered as names, with the sub id as the value.
   */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/ExecutionStatusIF.java#1 $";

  
  /** String key of executed sub id. */
  public static final String EXECUTED_STR = "executedSubStatus";
  
  /** String key of initial sub id. */
  public static final String INITIAL_STR = "initialSubStatus";
  
  /** 
   * set status for sub ID to EXECUTED 
   */  
  public void setToExecuted(String id);


  /** 
   * set status for all sub IDs to EXECUTED 
   */  
  public void setToExecuted();

  /** 
   * set status for sub ID to INITIAL 
   */  
  public void setToInitial(String id);

  /** 
   * set status for all sub IDs to INITIAL 
   */  
  public void setToInitial();

  /** 
   * return <code>true</code> for an sub id if it was executed, 
   * otherwise <code>false</code>
   */
  public boolean wasExecuted(String id);

  /** 
   * return <code>true</code> if <b>all</b> sub ids were executed, 
   * otherwise <code>false</code>
   */
  public boolean wasExecuted();
	
  
  /** 
   * @return <code>true</code> if no sub id is managed by this instance,
   *         otherwise <code>false</code>
   */
  public boolean isEmpty();
}
