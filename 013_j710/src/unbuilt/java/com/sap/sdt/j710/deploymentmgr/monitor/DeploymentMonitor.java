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

/**
 * Listens to deployment and cluster events of the deploy controller and forwards them as deploy manager events to the
 * registered observers. A cluster restart is reported as an engine restart event.
 */
public class DeploymentMonitor implements DeploymentListener, ClusterListener {
	
	/**
	 * Tracer used by this class.
	 */
	private static final TracerIF trc = TracerAdmin.getTracer();
	
	/**
	 * Revision of file with version info.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/deploymentmgr/monitor/DeploymentMonitor.java#1 $";
	
	/**
	 * Helper map for converting engine types to deploy manager types.
	 */
	private static final Map<DeploymentEventAction, Integer> actionTypes = new HashMap<DeploymentEventAction, Integer>();
	/**
	 * add special mapping for fire of cluster events.
	 */
	private static final Map<ClusterEventAction, Integer> clusterActionTypes = new HashMap<ClusterEventAction, Integer>();
	
	/**
	 * Default action type.
	 */
	private static final int ACTION_TYPE_UNKNOWN = -1;
	
	/**
	 * Default event type.
	 */
	private static final int EVENT_TYPE_UNKNOWN = -1;
	
	/**
	 * Guards itself: adding, removing and firing all synchronize on this list, so attaching and
	 * detaching happen together with the size check.
	 */
	private List<DeploymentMonitorObserverIF> monitorObservers = new ArrayList<DeploymentMonitorObserverIF>();
	
	private final DeployProcessor deployProcessor;
	
	static {
		// Triggered maps to 0 and performed to 2, for deployment and cluster actions alike. Any
		// other action has no entry, gets ACTION_TYPE_UNKNOWN, and no event is fired.
		actionTypes.put(DeploymentEventAction.DEPLOYMENT_TRIGGERED, 0);
		actionTypes.put(DeploymentEventAction.DEPLOYMENT_PERFORMED, 2);
		clusterActionTypes.put(ClusterEventAction.CLUSTER_RESTART_TRIGGERED, 0);
		clusterActionTypes.put(ClusterEventAction.CLUSTER_AVAILABLE, 2);
	}

	
 	public DeploymentMonitor(final DeployProcessor deployProcessor) {
		this.deployProcessor = deployProcessor;
	}	
	
	/**
	 * Registers an observer; the first observer attaches this monitor to the deploy processor.
	 */
	public void addMonitorObserver(DeploymentMonitorObserverIF observer) {
		synchronized (monitorObservers) {
			monitorObservers.add(observer);
			if (monitorObservers.size() == 1) {
				// Attaches only when the list goes from empty to one entry, so the monitor is
				// registered once however many observers join. Adding the same observer twice
				// stores it twice, but it is registered only once.
				deployProcessor.addDeploymentListener(this, ListenerMode.LOCAL, EventMode.ASYNCHRONOUS);
				trc.debug(getClass(), "Added asynchronous deploy listener {0}", this);
				deployProcessor.addClusterListener(this, ListenerMode.LOCAL, EventMode.ASYNCHRONOUS);
				trc.debug(getClass(), "Added asynchronous cluster listener {0}", this);
			}
		}
		
	}

	/**
	 * Unregisters an observer; when the last one is removed this monitor is detached from the deploy processor.
	 */
	public void removeMonitorObserver(DeploymentMonitorObserverIF observer) {
		synchronized (monitorObservers) {
			final boolean removed = monitorObservers.remove(observer);
			// Detaches only when an entry was actually removed and none is left. Removing an
			// unknown observer never detaches, and a duplicated observer must be removed as often
			// as it was added.
			if (removed && monitorObservers.isEmpty()) {
				deployProcessor.removeDeploymentListener(this);
				trc.debug(getClass(), "Removed deploy listener {0}", this);
				deployProcessor.removeClusterListener(this);
				trc.debug(getClass(), "Removed cluster listener {0}", this);
			}
		}
		
	}

	/* (non-Javadoc)
	 * @see com.sap.engine.services.dc.api.event.DeploymentListener#deploymentPerformed(com.sap.engine.services.dc.api.event.DeploymentEvent)
	 */	
	public void deploymentPerformed(final DeploymentEvent deploymentEvent) {
		
		trc.debug(getClass(), "DeployController fired deployment event {0}", deploymentEvent);
		fireDeploymentEvent(deploymentEvent.getDeploymentEventAction(), deploymentEvent.getDeployItem());
	}
	
	public void clusterRestartTriggered(final ClusterEvent clusterEvent) {
		trc.debug(getClass(), "DeployController fired cluster event {0}", clusterEvent);
		// The cast requires the cluster event's action to be a ClusterEventAction; anything else
		// throws ClassCastException.
		fireDeploymentEvent((ClusterEventAction) clusterEvent.getAction());
	}

	/* (non-Javadoc)
	 * @see com.sap.engine.services.dc.api.event.DeploymentListener#deploymentTriggered(com.sap.engine.services.dc.api.event.DeploymentEvent)
	 */
	public void deploymentTriggered(DeploymentEvent deploymentEvent) {
		// triggered events are not handled
	}
	
	private void fireDeploymentEvent(final ClusterEventAction clusterAction) {
		// containsKey is checked first because unboxing a null from get into int would throw
		// NullPointerException.
		final int actionType = clusterActionTypes.containsKey(clusterAction) ? clusterActionTypes.get(clusterAction) : ACTION_TYPE_UNKNOWN;
		if( actionType == ACTION_TYPE_UNKNOWN ) {
			return;
		}
		final String message;
		if( clusterAction.equals(ClusterEventAction.CLUSTER_RESTART_TRIGGERED) ) {
			message = MessageProvider.getMessage(MsgIdConstants.MSG_001);
		} else {
			message = MessageProvider.getMessage(MsgIdConstants.MSG_002);
		}		
		// Cluster events use the fixed source ("Engine", "Restart") and event type 2, which stays
		// apart from the component types 0 (SDA) and 1 (SCA).
		final com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent deploymentEvent =
			new com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent(new StringPair("Engine", "Restart"), 2,
                                        actionType, message, null, null);
		fireDeploymentEvent(deploymentEvent);
	}

	private void fireDeploymentEvent(final DeploymentEventAction deploymentAction, final DeployItem deployItem) {

		final int actionType = actionTypes.containsKey(deploymentAction) ? actionTypes.get(deploymentAction) : ACTION_TYPE_UNKNOWN;
		// deployItem and its SDU must be non-null here. Example: DEPLOYMENT_PERFORMED for an Sca
		// gives action 2 and event type 1, with message MSG_004.
		final int eventType = getEventType(deployItem);
		if (actionType != ACTION_TYPE_UNKNOWN && eventType != EVENT_TYPE_UNKNOWN) {
			final String message;
			if (deploymentAction.equals(DeploymentEventAction.DEPLOYMENT_TRIGGERED)) {
				message = MessageProvider.getMessage(MsgIdConstants.MSG_003, new String[] {deployItem.getSdu().getName()});
			} else {
				message = MessageProvider.getMessage(MsgIdConstants.MSG_004, new String[] {deployItem.getSdu().getName()});
			}
			final StringPair source = new StringPair(deployItem.getSdu().getName(), deployItem.getSdu().getVendor());
			final com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent deploymentEvent =
				new com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent(source, eventType, actionType, message, null, null);
			fireDeploymentEvent(deploymentEvent);
		}
		
	}

	/**
	 * Fires a {@link com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent} to all registered {@link DeploymentMonitorObserverIF} listeners.
	 * 
	 * @param deploymentEvent The deployment event.
	 */
	private void fireDeploymentEvent(
			final com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent deploymentEvent) {
		trc.debug(getClass(), "Firing deployment event {0}", deploymentEvent.toString());
		// Observers run while the lock is held, so other threads' add and remove calls wait until
		// every observer returns. An observer that adds or removes observers from process changes
		// the list during iteration and gets ConcurrentModificationException.
		synchronized (monitorObservers) {
			for (final DeploymentMonitorObserverIF observer : monitorObservers) {
				observer.process(deploymentEvent);
			}
		}
		
	}

	/**
	 * Determines the event type from the kind of the deployed component (SCA or SDA).
	 * 
	 * @param deployItem component to be deployed
	 */
	private int getEventType(final DeployItem deployItem) {
		// Sca is tested before Sda. Any other SDU kind returns -1, and no event is fired for it.
		int eventType = EVENT_TYPE_UNKNOWN;
		
		if (deployItem.getSdu() instanceof Sca) {
			return 1;
		} else if (deployItem.getSdu() instanceof Sda) {
			return 0;
		}
		
		return eventType;
	}

}
