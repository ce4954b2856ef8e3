/*
 * Tracks deployment progress in weighted units for one queue and passes each deployment event to a
 * subclass through sendProgress. The constructor fixes the total from every queued item's new unit
 * plus the pre- and post-deployment undeploy lists. It also seeds the current count from already
 * deployed items when the queue status is FAILED. While sizing, non-deployable support packages
 * may be weighted 100 and stored by full component name; later completion events look names up
 * there, defaulting to 1. The event handler and getCurrentUnits synchronize on the instance.
 */
package com.sap.sdt.jspm.deployment.deploy;

import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ManagedType;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.value.StringPair;

import java.util.HashMap;
import java.util.Map;

public abstract class DeployProgressCounter
  implements JSPMDeploymentListenerIF {

  private static final TracerIF tracer = TracerAdmin.getTracer();

  private int currentUnits;

  private final int totalUnits;

  private DeploymentQueueIF queue = null;
  /**
   * Filled only while the constructor sizes the queue; maps a heavy component's full name to its
   * weight so a matching completion event adds that same weight.
   */
  private Map<String, Integer> heavyComponents = new HashMap<String, Integer>();
  private boolean countHeavyComponents = true;

  
  public DeployProgressCounter(DeploymentQueueIF queue) {
    this(queue, true);
  }

  
  public DeployProgressCounter(
      DeploymentQueueIF queue,
      boolean countHeavyComponents) {
    super();
    this.queue = queue;
    // Must be assigned before calculateTotalUnits runs, since countUnits reads it to choose a
    // weight of 100 or 1.
    this.countHeavyComponents = countHeavyComponents;
    
    // Example: one DC patch (1), a support package whose component has 3 DCs (3+1=4), one heavy
    // non-deployable package (100) and 3 undeployed components give 108.
    totalUnits = calculateTotalUnits();
    currentUnits = calculateAlreadyDeployedUnits();

    tracer.debug(
      getClass(),
      "currentUnits={0} totalUnits={1}", //$NON-NLS-1$
      Integer.valueOf(currentUnits), Integer.valueOf(totalUnits)); 
    
    tracer.debug(
        getClass(),
        "heavyComponents = {0}", //$NON-NLS-1$
        heavyComponents); 
  }
  
  /**
   * @see com.sap.sdt.jspm.deployment.deploy.JSPMDeploymentListenerIF#
   *  jspmDeploymentActionPerformed(com.sap.sdt.jspm.deployment.deploy.JSPMDeploymentEvent)
   */
  public synchronized void jspmDeploymentActionPerformed(JSPMDeploymentEvent event) {
    // only object types 1, 0 and 9 with action type 2 advance the unit count
    if (
      (event.getObjectType() == 1
      || event.getObjectType() == 0
      || event.getObjectType() == 9
      )
      && event.getActionType() == 2
      ) {
       
      StringPair nameVendor  = event.getComponentNameVendor();
      // The full name built from the event's name-vendor pair gets a stored heavy weight only when
      // it matches a key recorded during sizing; otherwise it adds 1.
      this.currentUnits += countUnits(ManagedType.getFullComponentName(nameVendor.getLeft(), nameVendor.getRight()));
    }
    // Called for every event, counted or not, after the count has been updated.
    sendProgress(event);
  }
  
  public synchronized int getCurrentUnits() {
    // Never reports more than totalUnits; an overshoot is clamped and traced as a warning.
    if (currentUnits > totalUnits) {
      tracer.warning(getClass(), "Warning the count of the current Units is grater then the total Units."); //$NON-NLS-1$
      return totalUnits;
    }
    return currentUnits;
  }

 
  public int getTotalUnits() {
    return totalUnits;
  }
  
  protected abstract void sendProgress(JSPMDeploymentEvent event);
  
  
  private int countUnits(SDTDeliveryUnitIF sdu) {
    int units = 0;
    
    if (sdu instanceof DevCompPatchIF) {
      units = 1;
      
    } else if (sdu instanceof NonDeployableSupportPackageIF) {
      if (countHeavyComponents) {
        units = 100;
        heavyComponents.put(sdu.getFullComponentName(), Integer.valueOf(units));
      } else {
        units = 1;
      }
    } else if (sdu instanceof SupportPackageIF) {
      SoftwareComponentIF sc = ((SupportPackageIF) sdu).getSoftwareComponent();
      // A missing software component or DC list leaves the package at 0 units.
      if (sc != null && sc.getDevComponents() != null) {
        units = sc.getDevComponents().length + 1;
      }
    }
    
    return units; 
  }

  private int countUnits(String fullComponentName) {
    Integer units = heavyComponents.get(fullComponentName);
    return units == null ? 1 : units.intValue();

  }

  private int calculateTotalUnits() {
    int units = 0;

    DeploymentItemIF [] items = queue.getAllDeploymentItems();
    ManagedComponentIF [] postUndeployItems = queue.getPostDeploymentUndeployedComponents();
    ManagedComponentIF [] preUndeployItems = queue.getPreDeploymentUndeployedComponents();

    for (int i = 0; i < items.length; i++) {
      units += countUnits(items[i].getComponent().getNewUnit());      
    }
    
    units += postUndeployItems.length;
    units += preUndeployItems.length;
    
    return units;
  }
  
  private int calculateAlreadyDeployedUnits() {
    // Only a queue in FAILED status starts with a nonzero count; every other status returns 0.
    if (!queue.getDeploymentStatus().equals(DeploymentStatus.FAILED)) {
      return 0;
    }
    int units = 0;
    
    DeploymentItemIF [] items = queue.getAllDeploymentItems();
    ManagedComponentIF [] postUndeployItems = queue.getPostDeploymentUndeployedComponents();
    ManagedComponentIF [] preUndeployItems = queue.getPreDeploymentUndeployedComponents();
    
    for (int i = 0; i < items.length; i++) {
      if (
        items[i].getDeploymentStatus().equals(DeploymentStatus.DEPLOYED)
        || items[i].getDeploymentStatus().equals(DeploymentStatus.DEPLOYED_WITH_WARNING)
        ) {
        units += countUnits(items[i].getComponent().getNewUnit());
      }
    }
    // Undeployed components are added in full here, whatever the items' statuses are.
    units += postUndeployItems.length;
    units += preUndeployItems.length;
    
    
    return units;
  }
  
  
}
