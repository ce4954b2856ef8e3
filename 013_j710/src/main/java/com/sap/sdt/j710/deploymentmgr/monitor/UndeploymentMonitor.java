/*
 * Receives undeployment events from the deploy controller and turns each into a deploy-manager
 * undeployment event keyed by the component's name and vendor. It passes that event to every
 * registered listener in registration order. Triggered events map to STARTED and performed events
 * map to FINISHED. Listeners sit in a synchronized list shared by registration and delivery.
 */
package com.sap.sdt.j710.deploymentmgr.monitor;

import com.sap.engine.services.dc.api.event.UndeploymentEvent;
import com.sap.engine.services.dc.api.event.UndeploymentEventAction;
import com.sap.engine.services.dc.api.event.UndeploymentListener;
import com.sap.engine.services.dc.api.undeploy.UndeployItem;
import com.sap.sdt.j2ee.tools.deploymentmgr.UndeploymentAction;
import com.sap.sdt.j2ee.tools.deploymentmgr.UndeploymentListenerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.value.StringPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UndeploymentMonitor implements UndeploymentListener {

    /**
     * The synchronized wrapper guards single calls such as contains and add, but iterating over it
     * still needs the explicit lock taken in fireUnDeploymentEvent.
     */
    private List<UndeploymentListenerIF> listeners = Collections.synchronizedList(new ArrayList<UndeploymentListenerIF>());
    private static TracerIF trc = TracerAdmin.getTracer();

    /* (non-Javadoc)
     * @see com.sap.engine.services.dc.api.event.UndeploymentListener#undeploymentPerformed(com.sap.engine.services.dc.api.event.UndeploymentEvent)
     */
    public void undeploymentPerformed(UndeploymentEvent undeploymentEvent) {
        UndeployItem undeployItem = undeploymentEvent.getUndeployItem();
        UndeploymentEventAction action = undeploymentEvent.getUndeploymentEventAction();
        fireUnDeploymentEvent(undeployItem, action);
    }

    private void fireUnDeploymentEvent(UndeployItem undeployItem, UndeploymentEventAction action){
        UndeploymentAction undeployAction = null;
        if (action == UndeploymentEventAction.UNDEPLOYMENT_TRIGGERED){
            undeployAction = UndeploymentAction.STARTED;
            trc.info(this.getClass(),"Received undeployment triggered event for component {0}",undeployItem.getName());
        }
        else if (action == UndeploymentEventAction.UNDEPLOYMENT_PERFORMED){
            undeployAction = UndeploymentAction.FINISHED;
            trc.info(this.getClass(),"Received undeployment finished event for component {0}",undeployItem.getName());
        }
        // undeployAction stays null when the action matches neither branch, and the event is still
        // built and delivered.
        com.sap.sdt.j2ee.tools.deploymentmgr.UndeploymentEvent event = new com.sap.sdt.j2ee.tools.deploymentmgr.UndeploymentEvent(new StringPair(undeployItem.getName(),
                undeployItem.getVendor()),undeployAction);

        // notify all listeners about undeployment event
        synchronized (listeners) {
            // Holding the list's own lock while iterating stops a concurrent
            // addUndeploymentObserver from changing the list mid-loop; a listener that throws ends
            // delivery to the rest.
            for (UndeploymentListenerIF listener:listeners){
                listener.undeploymentActionPerformed(event);
                trc.debug(this.getClass(),"Notified listener {0} for undeployment event.", listener.getClass().getName());
            }
        }
    }

    public void addUndeploymentObserver(UndeploymentListenerIF observer){
        // Duplicates are found with equals, so an observer registered twice is still notified once
        // per event.
        if (!listeners.contains(observer)){
            listeners.add(observer);
        }
    }
}
