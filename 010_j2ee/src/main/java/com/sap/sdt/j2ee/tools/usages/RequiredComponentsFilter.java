package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.ManagedType;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.ucp.aserv.admin.ApplPackKey;
import com.sap.sdt.ucp.aserv.admin.ApplPackPredIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackPredListIF;
import com.sap.sdt.ucp.aserv.exception.PredecessorNotFoundException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.vers.VersionNotComparableException;

import java.util.Iterator;
import java.util.Set;

/**
 * <p>Title: J2EE: RequiredComponentsFilter.java</p>
 * <p>Description: Filter for components present on the system. It accepts only components that<br>
 * are present on the system or to which transformations can be applied. <p>
 */
public class RequiredComponentsFilter implements ComponentFilterIF, UsageDetectorTraceIF, MsgIdConstants {
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/RequiredComponentsFilter.java#1 $";
  private Set availableComponents = null;
  private Set predecessorComponents = null;
  private ApplPackPredListIF predecessorList = null;
  private ArchiveDataHandler archiveDataHandler = null;
  private LoggerIF log = new NullLogger();

  /**
   * Creates a new RequiredComponentsFilter.
   * @param availableComponents full names of the components on the system
   * @param predComponents components in source productversionmapping table
   * @param predList entries in the predecessor list
   * @param archiveDataHandler archive data handler containing all software components
   */
  public RequiredComponentsFilter(Set availableComponents, Set predComponents, ApplPackPredListIF predList, ArchiveDataHandler archiveDataHandler) {
    // The sets are stored by reference, so later changes to them affect what accept returns.
    SDT.check(availableComponents != null, "componentMap != null");
    SDT.check(predComponents != null, "predComponents != null");
    SDT.check(predList != null, "predList != null");
    SDT.check(archiveDataHandler != null,"archiveDataHandler != null");

    this.predecessorList = predList;
    this.predecessorComponents = predComponents;
    this.availableComponents = availableComponents;
    this.archiveDataHandler = archiveDataHandler;
  }

  /**
   * Checks whether the component with supplied name and vendor is installed
   * on the source system or has a predecessor there.
   * @param name the name of the component
   * @param vendor the vendor of the component
   * @return <code>true</code> if the component is installed on the source
   * system or has a predecessor, <code>false</code> otherwise.
   */
  public boolean accept(String name, String vendor) {
    boolean result = false;

    // Both sets are looked up with this vendor/name form; getKey is used only for log messages.
    String key = vendor + "/" + name;
    trc.info(getClass(), "Filter is examining component '{0}'",key);

    // Only logs the outcome; the result is computed below.
    if (availableComponents.contains(key)) {
      log.info(getClass(),"msg.j2ee.usages.24",key);
    } else {
      log.info(getClass(),"msg.j2ee.usages.32",key);
    }
    
    // The checks run in order and stop at the first hit, so the predecessor list and the
    // development components are consulted only when the component is not installed.
    result = availableComponents.contains(key) || hasPredecessor(name,vendor) || containsComponentWithPredecessor(name,vendor);

    return result;
  }

  /**
   * Returns <code>true</code> if and only if there are is a predecessor
   * entry in the source productversiomappingtable or in the predecessor table for the given development
   * component.
   * @param name name of the component to be checked
   * @param vendor vendor of the component to be checked
   * @return <code>true</code> if there is a predecessor, <code>false</code> otherwise.
   */
  private boolean hasPredecessor(String name, String vendor) {
    boolean result = false;
    String key = vendor + "/" + name;
    
    // check whether productversionmappingtable contains predecessor
    if (predecessorComponents.contains(key)) {
      log.info(getClass(),"msg.j2ee.usages.25",key);
      result = true;
    } else {
      log.info(getClass(),"msg.j2ee.usages.26",key);
      // ask predecessor list for result
      try {
        // A predecessor counts only if its own key is in the mapping table; an empty array leaves
        // the result false.
        ApplPackPredIF[] preds = predecessorList.getPredecessors(new ApplPackKey(name,vendor));
        // The loop does not stop at the first hit, so every predecessor gets logged.
        for(int i=0; i < preds.length; i++) {
          String predKey = preds[i].getPredKey().getVendor() + "/" + preds[i].getPredKey().getName();
          log.info(getClass(),"msg.j2ee.usages.27",key,predKey);
          log.info(getClass(),"msg.j2ee.usages.28",""+predecessorComponents.contains(predKey));
          if (predecessorComponents.contains(predKey)) {
            result = true;
          }
        }
      } catch (PredecessorNotFoundException e) {
        // A component unknown to the predecessor list simply has no predecessor.
        log.info(getClass(),"msg.j2ee.usages.31",getKey(name,vendor));
        // keep behavior as if the predecessor list is not given
      }
      catch (VersionNotComparableException e) {
        // Incomparable versions are turned into a failed check instead of a false result.
        SDT.check(false,"VersionNotComparableException with message:" + e.getMessage());
      }
    }
    return result;
  }
  
  /**
   * Method to check whether the given component contains development components
   * with predecessors on the source release system.
   * @param name name of the component
   * @param vendor vendor of the component
   * @return <code>true</code> if and only if there is at least one development component
   * on the source system that has a predecessor, checked using hasPredecessor.
   */
  private boolean containsComponentWithPredecessor(String name, String vendor) {
    boolean foundPred = false;
    trc.info(getClass(),"Checking whether software component with name '{0}' and vendor '{1}' contains DCs that have predecessor on the source release system",name,vendor);
    // A null set means there is no data about the component, and the result is false.
    Set names = archiveDataHandler.getDevComponentNames(name,vendor);
    
    // collection equal to null means the data about the existing SWCVs is
    // not available.
    if (names == null) {
      return foundPred;
    }
    
    Iterator iter = names.iterator();
    // Stops at the first development component that has a predecessor.
    while(iter.hasNext() && !foundPred) {
      String element = (String)iter.next();
      StringPair pair = ManagedType.getPairFromFullName(element);
      // The right part of the pair is passed as the name and the left part as the vendor.
      if (hasPredecessor(pair.getRight(),pair.getLeft())) {
        trc.info(getClass(),"Predecessor was found for the development component with name '{0}' and vendor '{1}'",pair.getRight(),pair.getLeft());
        foundPred = true;
        log.info(getClass(),"msg.j2ee.usages.30",getKey(name,vendor));
      }
    }
 
    if (!foundPred) {
      log.info(getClass(),"msg.j2ee.usages.29",getKey(name,vendor));
    }
    
    return foundPred;
  }
  
  public void setLogger(LoggerIF log) {
    // The default NullLogger discards the msg.j2ee.usages.* messages.
    this.log = log;
  }

  /**
   * Help method to create the consistent keys for log messages.
   * @param name software component name
   * @param vendor software component vendor
   * @return full name of the component
   */
  private String getKey(String name, String vendor){
    return ManagedType.getFullComponentName(name, vendor);
  }
}
