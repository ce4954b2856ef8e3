package com.sap.sdt.jspm.deployment.preparator;

import com.sap.sdt.jspm.JSPMEventListenerIF;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.util.List;

/**
 * The interface for <code>QueuePreparator</code>.
 *
 */
public interface QueuePreparatorIF extends LoggingEnabledIF {
  
  /**
   * Revision keyword string. The interface itself carries no state. Implementations get logging
   * through LoggingEnabledIF, and prepareQueue and checkQueue report failures as
   * QueuePreparatorException rather than returning a null result.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/preparator/QueuePreparatorIF.java#1 $";
  
    /**
     * Prepares the passed <code>DeploymentQueueIF</code>.
     * @param queue the queue to be processed
     * @return <code>ValidationResult</code> result of preparation 
     * @throws QueuePreparatorException indicates an error by processing the queue
     */
    public ValidationResult prepareQueue(DeploymentQueueIF queue) 
        throws QueuePreparatorException;

    /**
     * Checks the passed <code>DeploymentQueueIF</code>. This method is 
     * called from a check engine (all prerequisit checks passed 
     * successfully) or from a preparation step in the background
     *  @param queue the queue to be processed
     *  @return result of the check
     *  @throws QueuePreparatorException indicates an error by processing the queue
     */
    public ValidationResult checkQueue(DeploymentQueueIF queue) 
        throws QueuePreparatorException;

    /**
     * Adds a <code>JSPMEventListenerIF</code>.
     * @param eventListener <code>JSPMEventListenerIF</code> to add
     */
    public void addJSPMCheckEventListener(JSPMEventListenerIF eventListener);

    /**
     * Removes a <code>JSPMEventListenerIF</code>.
     * @param eventListener <code>JSPMEventListenerIF</code> to remove
     */
    public void removeJSPMCheckEventListenerIF(JSPMEventListenerIF eventListener);

    /**
     * Selects the modified software component successors according to the given rule. 
     * @param componentsInQueue list containing all components to deploy in this queue 
     * @param modifiedComponentsRule detection rule
     * @throws QueuePreparatorException thrown if unexpected error occurs
     */
    void selectModifiedComponentSuccessors(List<DeploymentItemIF> componentsInQueue, ModifiedComponentsRule modifiedComponentsRule) throws QueuePreparatorException;

    /**
     * Returns the list with modified component successors.
     * @param componentsInQueue list containing all components to deploy in this queue 
     * @return List&lt;ModifiedComponentInfo&gt;
     * @throws QueuePreparatorException thrown if unexpected error occurs
     */
    List<ModifiedComponentInfo> findModifiedComponentSuccessors(List<DeploymentItemIF> componentsInQueue) throws QueuePreparatorException;

    /**
     * Removes the old and adds the new (modified) version of components.  
     * @param modifiedComponents the list with modified components sorted in topological order
     */
   void replaceModifiedComponents(List<ModifiedComponentInfo> modifiedComponents);
}
