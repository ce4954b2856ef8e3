package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.FileException;
import com.sap.sdt.util.io.SFile;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractExecutor implements CtrlTraceIF {
   
   /** CVS information string */ 
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/AbstractExecutor.java#1 $";
   
   ExecutionContextIF eC;

   /**
    * Constructor for this class
    *
    * @param _context execution context providing the logger
    */
   protected AbstractExecutor (ExecutionContextIF _context) {
      eC = _context;
      log = _context.getLogger();
   }

   /**
    * check break point file and stop with phase
    * @param qualifiedName
    * @param phaseName
    * @return true if the break criterion was reached
    */
   boolean breakBeforePhase(String qualifiedName, String phaseName) {
      File breakFile = eC.getPhaseBreakFile();
      // Without a break file, no phase ever breaks.
      if (!breakFile.exists()) {
         return false;
      }
      
      List breakPoints;
      try {
         breakPoints = SFile.getUncommentedFileLines(breakFile);
      }
      catch (FileException ex) {
         // A file that cannot be read counts as a break request.
         return true;
      }
      
      Iterator it = breakPoints.iterator();
      // A file with no uncommented lines breaks before every phase.
      if (!it.hasNext())
         return true;
      
      String test;
      while (it.hasNext()) {
         test = (String) it.next();
         // Lines are trimmed and must equal the qualified or the plain phase name exactly, case
         // included.
         test = test.trim();
         if (test.equals(qualifiedName) || test.equals(phaseName))
           return true;
      }
      return false;
   }
   

   public void setIdent(final String _ident) {
      ident = _ident;
   }

   protected LoggerIF log;

   String ident = "";
   /**
    * Appended once per nesting level to indent trace output.
    */
   String nextIdent = " ";
}
