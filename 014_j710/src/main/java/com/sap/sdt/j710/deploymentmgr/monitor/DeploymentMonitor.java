/*
 * Bridges deploy-controller callbacks to registered DeploymentMonitorObserverIF observers. It
 * registers itself on the DeployProcessor as an asynchronous local deployment and cluster listener
 * when the first observer arrives, and unregisters when the last one leaves. Performed-deployment
 * and restart-triggered cluster events are mapped through the static action tables into a
 * tools-level DeploymentEvent and handed to each observer. Events whose action or SDU kind has no
 * mapping are dropped. The observer list doubles as the lock that orders registration changes
 * against event delivery.
 */
package com.sap.sdt.j710.deploymentmgr.monitor;

import com.sap.engine.services.dc.api.deploy.DeployItem;
import com.sap.engine.services.dc.api.deploy.DeployProcessor;
import com.sap.engine.services.dc.api.event.ClusterEvent;
import com.sap.engine.services.dc.api.event.ClusterEventAction;
import com.sap.engine.services.dc.api.event.ClusterListener;
import com.sap.engine.services.dc.api.event.DeploymentEvent;
import com.sap.engine.services.dc.api.event.DeploymentEventAction;
import com.sap.engine.services.dc.api.event.DeploymentListener;
import com.sap.engine.services.dc.api.event.EventMode;
import com.sap.engine.services.dc.api.event.ListenerMode;
import com.sap.engine.services.dc.api.model.Sca;
import com.sap.engine.services.dc.api.model.Sda;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.value.StringPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeploymentMonitor implements DeploymentListener, ClusterListener {

	private static final TracerIF trc = TracerAdmin.getTracer();
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/deploymentmgr/monitor/DeploymentMonitor.java#1 $";

	/**
	 * Maps the controller's actions to local action codes; an action not in the table becomes
	 * ACTION_TYPE_UNKNOWN and its event is dropped.
	 */
	private static final Map<DeploymentEventAction, Integer> actionTypes = new HashMap<>();
	private static final Map<ClusterEventAction, Integer> clusterActionTypes = new HashMap<>();
		
	private static final int ACTION_TYPE_UNKNOWN = -1;
	private static final int EVENT_TYPE_UNKNOWN = -1;

	// collection of all the observers to notify of deployment and engine events
	private List<DeploymentMonitorObserverIF> monitorObservers = new ArrayList<>();

	private final DeployProcessor deployProcessor;

	static {

		// Triggered maps to 0 and performed to 2; the cluster table uses the same two codes for
		// restart triggered and cluster available.
		actionTypes.put(DeploymentEventAction.DEPLOYMENT_TRIGGERED, 0);
		actionTypes.put(DeploymentEventAction.DEPLOYMENT_PERFORMED, 2);
		
		clusterActionTypes.put(ClusterEventAction.CLUSTER_RESTART_TRIGGERED, 0);
		clusterActionTypes.put(ClusterEventAction.CLUSTER_AVAILABLE, 2);
	}

	public DeploymentMonitor(DeployProcessor deployProcessor) {
		this.deployProcessor = deployProcessor;
	}

	public void addMonitorObserver(DeploymentMonitorObserverIF observer) {
		synchronized (monitorObservers) {
			monitorObservers.add(observer);

			// Only the first observer causes registration, so a second add, even of the same
			// observer, never registers the listeners twice; a duplicate observer is still kept
			// twice and notified twice.
			if (monitorObservers.size() == 1) {
				this.deployProcessor.addDeploymentListener(this, ListenerMode.LOCAL, EventMode.ASYNCHRONOUS);
				trc.debug(this.getClass(), "Added asynchronous deploy listener {0}", this);
				this.deployProcessor.addClusterListener(this, ListenerMode.LOCAL, EventMode.ASYNCHRONOUS);
				trc.debug(this.getClass(), "Added asynchronous cluster listener {0}", this);
			}
		}
	}

	public void removeMonitorObserver(DeploymentMonitorObserverIF observer) {
		synchronized (monitorObservers) {

			boolean removed = this.monitorObservers.remove(observer);

			// Listeners are removed only when an actual removal empties the list; removing an
			// unknown observer never unregisters.
			if (removed && this.monitorObservers.isEmpty()) {
				this.deployProcessor.removeDeploymentListener(this);
				trc.debug(this.getClass(), "Removed deploy listener {0}", this);
				this.deployProcessor.removeClusterListener(this);
				trc.debug(this.getClass(), "Removed cluster listener {0}", this);
			}
		}
	}

	/**
	 * The body is empty, so triggered callbacks are not forwarded to observers.
	 */
	@Override
	public void deploymentTriggered(DeploymentEvent event) {
	}
	
	@Override
	public void deploymentPerformed(DeploymentEvent deploymentEvent) {

		trc.debug(this.getClass(), "DeployController fired deployment event {0}", deploymentEvent);
		fireDeploymentEvent(deploymentEvent.getDeploymentEventAction(), deploymentEvent.getDeployItem());
	}

	@Override
	public void clusterRestartTriggered(ClusterEvent clusterEvent) {
		trc.debug(this.getClass(), "DeployController fired cluster event {0}", clusterEvent);
		fireDeploymentEvent(clusterEvent.getAction());
	}
	
	/**
	 * Example: CLUSTER_RESTART_TRIGGERED gives action 0 and MSG_001, and CLUSTER_AVAILABLE gives 2
	 * and MSG_002; any other action returns before a message is built. The event always uses
	 * source Engine/Restart and event type 2.
	 */
	private void fireDeploymentEvent(ClusterEventAction clusterAction) {
	    int actionType = clusterActionTypes.containsKey(clusterAction) ? clusterActionTypes.get(clusterAction) : ACTION_TYPE_UNKNOWN;

        if (actionType == ACTION_TYPE_UNKNOWN) {
            return;
        }
        
        String message;
        if (clusterAction.equals(ClusterEventAction.CLUSTER_RESTART_TRIGGERED)) {
            message = MessageProvider.getMessage(MsgIdConstants.MSG_001);
        }
        else {
            message = MessageProvider.getMessage(MsgIdConstants.MSG_002);
        }
        
        StringPair source = new StringPair("Engine", "Restart");
        com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent deploymentEvent =
                new com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent(source, 2, actionType, message, null, null);
        
        fireDeploymentEvent(deploymentEvent);
	}

	// convert the transmitted event to a local event and fire this event
	// to all registered observers
	private void fireDeploymentEvent(DeploymentEventAction deploymentAction, DeployItem deployItem) {

		// Example: DEPLOYMENT_PERFORMED for an Sda gives action 2 and event type 0, so the event
		// is sent with MSG_004 and the SDU name as its parameter; an SDU that is neither Sca nor
		// Sda yields -1 and returns here.
		int actionType = actionTypes.containsKey(deploymentAction) ? actionTypes.get(deploymentAction)
				: ACTION_TYPE_UNKNOWN;
		
		int eventType = getEventType(deployItem);
		
		if (actionType == ACTION_TYPE_UNKNOWN || eventType == EVENT_TYPE_UNKNOWN) {
			return;
		}
		
		String messageID = deploymentAction.equals(DeploymentEventAction.DEPLOYMENT_TRIGGERED) ?
		        MsgIdConstants.MSG_003 : MsgIdConstants.MSG_004;

		final String message = MessageProvider.getMessage(messageID,
                new String[] {deployItem.getSdu().getName()});
		final StringPair source = new StringPair(deployItem.getSdu().getName(), deployItem.getSdu().getVendor());
		final com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent deploymentEvent = 
						new com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent(source, eventType, actionType, message, null, null);
		
        fireDeploymentEvent(deploymentEvent);
	}
	
	/**
	 * Delivers under the list lock, so add and remove wait until every observer has been
	 * processed; an observer's process must not add or remove observers itself, since the same
	 * thread would then change the list while iterating it.
	 */
	private void fireDeploymentEvent(com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent deploymentEvent) {
	    trc.debug(this.getClass(), "Firing deployment event {0}", deploymentEvent.toString());

        synchronized (monitorObservers) {
            for (DeploymentMonitorObserverIF observer : monitorObservers) {
                observer.process(deploymentEvent);
            }
        }
	}

	/**
	 * Sca is tested first and maps to 1, Sda maps to 0; any other SDU type keeps
	 * EVENT_TYPE_UNKNOWN.
	 */
	private int getEventType(DeployItem deployItem) {
		
		int eventType = EVENT_TYPE_UNKNOWN;
		
		if (deployItem.getSdu() instanceof Sca) {
			eventType = 1;
		}
		else if (deployItem.getSdu() instanceof Sda) {
			eventType = 0;
		}
		
		// For any other kind of SDU nothing should be done
		
		return eventType;
	}

}
