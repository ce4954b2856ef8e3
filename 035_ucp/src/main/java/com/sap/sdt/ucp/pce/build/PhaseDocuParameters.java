package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.util.misc.Parameter;
import com.sap.sdt.util.string.SString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Container class for all parameters of the @Phase - Tag.
 * 
 * The following parameters can be specified:
 * <ul>
 * <li> UserAction
 * <li> ExpectedDuration
 * <li> ListOfLogs 
 * </ul>
 */

class PhaseDocuParameters implements PhaseDocuParametersIF {
   /** CVS information string */ 
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/PhaseDocuParameters.java#1 $";



   /** sets the UserAction parameter of the @Phase tag */
   protected void setUserAction(String newUserAction) {
      userAction = newUserAction;
   }

   /** returns the UserAction parameter of the @Phase tag */
   public String getUserAction() {
      return userAction;
   };


   /**
    * The user has to perform an action before and/or after running the
    * phase.
    */
   private String userAction = null;



   /** sets the ExpectedDuration parameter of the @Phase tag */  
   protected void setExpectedDuration(String newExpectedDuration) {
      expectedDuration = newExpectedDuration;

   }

   /** returns the ExpectedDuration parameter of the @Phase tag */  
   public String getExpectedDuration() {
      return this.expectedDuration;
   };


   /**
    * The expected duration of the executePhase method.
    */
   private String expectedDuration = null;


   
   private static final char[] SEPARATORS = {';',',',' '};

   
   /** sets the ListOfLogs parameter of the @Phase tag */  
   protected void setListOfLogs(String liol) {
      this.listOfLogs = new ArrayList(); 
      // Replaces any earlier list, so names added before through addLogName are dropped. The value
      // is split at ';', ',' and ' '.
      String [] names = SString.getSubStrings(liol, SEPARATORS);

      // Empty pieces are skipped. For example "A.LOG, B.ELG" splits into "A.LOG", "" and "B.ELG",
      // and only the two names are kept.
      for (int i=0; i<names.length; i++)
         if (names[i].length() > 0)
           listOfLogs.add(names[i]);
   }
     


   /**
    * Adds new name to list of logs
    * @param name name of log to be added 
    * @see PhaseDocuParametersIF#addLogName(String)
    */
   public void addLogName(String name) {

      // Null and empty names are ignored, so the list never holds an empty entry.
      if (name == null || name.length() == 0)
         return;

      // The list is created on first use. Until then getListOfLogs returns null.
      if (listOfLogs == null)
         listOfLogs = new ArrayList();

      listOfLogs.add(name);

   }  

   /** Possible suffixes for log name */
   private static final String[] LOG_SUFFIXES = {".LOG", ".ELG"};

   
   /**
    * Extract logs from a list of parameters
    * @param paramList  Parameters to be analyzed
    * 
    */
   protected void extractLogsFromParameterList(List paramList) {
   	Parameter param = null;
      Iterator it = paramList.iterator();

      while (it.hasNext()) {
         // Every element must be a Parameter. The suffix test is case-sensitive, so "x.log" is not
         // taken. The two suffixes cannot both match, so each parameter adds at most one name.
         // Duplicate values are not filtered.
         param = (Parameter) it.next();

         // check if parameter is a log
         for (int i=0; i<LOG_SUFFIXES.length; i++)
            if (param.getValue() != null && param.getValue().endsWith(LOG_SUFFIXES[i]) ) 
              addLogName(param.getValue());
            	
   	  }
   }
   
   /**
    * Returns list of log names
    * 
    * @return  list of log names
    * @see PhaseDocuParametersIF#getListOfLogs()
    */
   public List getListOfLogs() {
      // Returns the live list, or null if no log was ever set or added.
      return this.listOfLogs;
   }


   /**
    * List of all logs in the phase
    */
   private List listOfLogs = null;
   

}
