package com.sap.sdt.ucp.pce.build;

import java.util.List;

/**
 * Interface for all parameters of the @Phase - Tag.
 * 
 * The following parameters can be specified:
 * <ul>
 * <li> UserAction
 * <li> ExpectedDuration
 * <li> ListOfLogs 
 * </ul>
 */
public interface PhaseDocuParametersIF extends DocuParametersIF {
  /** CVS information string */ 
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/PhaseDocuParametersIF.java#1 $";

  /** returns the UserAction parameter of the @Phase tag */
  public String getUserAction();


  /** returns the ExpectedDuration parameter of the @Phase tag */  
  public String getExpectedDuration();


 
  /**
   * @return  all the names of all log's in the phase
   */
  public List getListOfLogs();
    
 

  /**
   * Adds a name to the List of logs
   * @param name
   */
  public void addLogName(String name);
}
