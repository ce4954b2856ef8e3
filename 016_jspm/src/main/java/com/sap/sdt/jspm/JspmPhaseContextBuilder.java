/*
 * Builds the JSPM phase context and retries construction when it fails with a LoadException whose
 * cause is a broken data-model file that can be emptied. The number of retries equals how many
 * classes, from JspmPhaseContext upward, implement PhaseContextIF. Recovery walks the exception's
 * child tree and truncates each file named by a FileConverterLoadException before the next
 * attempt.
 */
package com.sap.sdt.jspm;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.LoadException;
import com.sap.sdt.tools.var.FileConverterLoadException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.phases.PhaseContextBuilderIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.DiagMessage;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

/**
 * Class which builds the jspm pce context
 *
 */
public class JspmPhaseContextBuilder
          implements PhaseContextBuilderIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/JspmPhaseContextBuilder.java#1 $";

  public JspmPhaseContextBuilder() {
  }

  public JspmPhaseContextIF getPhaseContext(ContextIF pcx, ActionIF action) throws DiagException
  {
    return createPhaseContext(pcx, action);
  }
  
  private JspmPhaseContextIF createPhaseContext(ContextIF pcx, ActionIF action) throws DiagException
  {
    JspmPhaseContextIF jspmPhaseContext = null;
    // Sets the retry budget, so the loop runs once more than this count; for example, a depth of 3
    // allows one first attempt and three retries.
    int numberOfTries = calculatePhaseContextHierarchy(JspmPhaseContext.class);
    
    for(int i = 0; i < numberOfTries + 1; i++) {
      try {
        jspmPhaseContext = new JspmPhaseContext(pcx, action);
      }
      catch (LoadException e) {
          // The last attempt, or a failure that cannot be recovered, rethrows the original
          // LoadException; otherwise the corrupted files have already been emptied and
          // construction is tried again.
          if (i < numberOfTries && recoverBrokenDataModelIfPossible(e))
            continue;
          else 
            throw e;
      }
      if(jspmPhaseContext != null)
        return jspmPhaseContext;
    }
    
    return jspmPhaseContext;
  }
  
  /**
   * Returns true only when every reachable cause was handled: a FileConverterLoadException counts
   * if its file could be truncated, and any other exception counts only if all its children
   * recover; a non-DiagException child fails the whole tree, while an exception with no children
   * counts as recovered.
   */
  private boolean recoverBrokenDataModelIfPossible(DiagException e) {
    boolean isRecovered = false;
    if (e != null) {
      if (e instanceof FileConverterLoadException) {
        DiagMessage msg = e.getDiagMessage();
        String[] msgParams = msg != null ? msg.getMsgParams() : null;
        // msgParams[0] == file name of corrupted file
        String fileName = msgParams != null && msgParams.length > 0 ? msgParams[0] : null;
        File file = fileName != null ? new SdtFile(fileName) : null;
        try {
            if (file != null && file.exists() && file.isFile() && file.canWrite()) {
              // truncate the corrupted file
              try {
                // Opening the stream without append mode cuts the existing file to zero length,
                // which is the whole recovery step.
                FileOutputStream out = new FileOutputStream(file);
                out.flush();
                out.close();
              }
              catch (IOException ioe) {
                TracerAdmin.getTracer().error(this.getClass(), new JavaException(ioe));
              }
              isRecovered = true;
            }
        }
        catch (SecurityException secEx) {
          TracerAdmin.getTracer().error(this.getClass(), new JavaException(secEx));
        }
      }
      else {
        boolean allChildsRecovered = true;
        Object childEx;
        for(Iterator iter = e.getChilds(); iter.hasNext();) {
          childEx = iter.next();
          if (childEx instanceof DiagException) {
           boolean recoverChild = recoverBrokenDataModelIfPossible((DiagException) childEx);
           allChildsRecovered = allChildsRecovered && recoverChild;
          }
          else 
            allChildsRecovered = false;
        }
        
        isRecovered = allChildsRecovered;
      }
    }
    return isRecovered;
  }
  
  /**
   * Counts the class itself plus each superclass while they still implement PhaseContextIF,
   * stopping at the first one that does not, or at null.
   */
  private int calculatePhaseContextHierarchy(Class ctxClass) {
    int depthPhaseContexts = 0;
    while(ctxClass != null && PhaseContextIF.class.isAssignableFrom(ctxClass)) {
      depthPhaseContexts++;
      ctxClass = ctxClass.getSuperclass();
    }
    return depthPhaseContexts;
  }
}
