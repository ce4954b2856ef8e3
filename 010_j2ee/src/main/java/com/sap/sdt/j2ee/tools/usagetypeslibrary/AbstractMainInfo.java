/*
 * Base for MainInfoIF implementations. It keeps its own copy of the initialization properties and
 * a replaceable logger that starts as a NullLogger discarding everything. It also holds one tracer
 * shared by all instances. Subclasses call the two protected helpers to log one info message per
 * recorded product or PPMS instance. Each message is built by collecting the element type IDs of
 * related elements and joining them with SString.toCommaString.
 */
package com.sap.sdt.j2ee.tools.usagetypeslibrary;

import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.string.SString;

import java.util.ArrayList;
import java.util.List;

/**
 *          Base implementation of {@link MainInfoIF} providing logging support
 *      for the Usage Types Model information.
 */
public abstract class AbstractMainInfo implements MainInfoIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usagetypeslibrary/AbstractMainInfo.java#1 $";

  protected static TracerIF trc = TracerAdmin.getTracer();

  /**
   * Default logger discards all messages
   */
  protected LoggerIF log = new NullLogger();

  /**
   *  Initialization properties
   */
  protected MainInfoProperties properties;

  /**
   * Constructs the main info with a copy of the given properties.
   */
  protected AbstractMainInfo(MainInfoProperties properties) {
    // Copying keeps later setter calls on the caller's object from changing this instance. The
    // copy constructor duplicates the secStoreLibs array but shares the map, File and file system
    // references.
    this.properties = new MainInfoProperties(properties);
  }

//////////////////////////////////////////////////////////////////////////////////
//							(LoggingEnabledIF) operations														//
//////////////////////////////////////////////////////////////////////////////////
  public LoggerIF getLogger() { return log; }

  public void setLogger(LoggerIF log) { this.log = log; }
  
  protected void logRecordedProducts(ProductIF[] prods) {
    for (ProductIF prod : prods) {
      List<String> replacedProducts = new ArrayList<String>();
      // A null replaced-products array is treated like an empty one, so the message still gets an
      // empty list in that slot.
      if (prod.getReplacedProducts() != null) 
        for (ProductIF rp : prod.getReplacedProducts()) 
          replacedProducts.add(rp.getElementTypeID());

      // The argument order fills MSG_001's parameters {0} to {3} in sequence.
      log.info(this.getClass(), MsgIdConstants.MSG_001, new Object[] {
          prod.getDescription(), prod.getElementTypeID(),
          SString.toCommaString(replacedProducts), SString.toCommaString(prod.getTechnicalUsages()) 
      });
    }
  }
  
  protected void logRecordedInstances(PPMSInstanceIF[] insts) {
    for (PPMSInstanceIF inst : insts) {
      List<String> replacedInstances = new ArrayList<String>();
      // Replaced and included features each get their own null check, so either may be absent and
      // the message then shows an empty list for it.
      if (inst.getReplacedFeatures() != null) 
        for (SoftwareFeatureIF f : inst.getReplacedFeatures()) 
          replacedInstances.add(f.getElementTypeID());
      
      List<String> includedInstances = new ArrayList<String>();
      if (inst.getIncludedFeatures() != null) 
        for (SoftwareFeatureIF f : inst.getIncludedFeatures()) 
          includedInstances.add(f.getElementTypeID());

      // The argument order fills MSG_002's parameters {0} to {3}: description, PPMS number,
      // replaced, then included feature IDs.
      log.info(this.getClass(), MsgIdConstants.MSG_002, new Object[] {
          inst.getDescription(), inst.getPpmsNumber(),
          SString.toCommaString(replacedInstances), SString.toCommaString(includedInstances) 
      });
    }
  }

}
