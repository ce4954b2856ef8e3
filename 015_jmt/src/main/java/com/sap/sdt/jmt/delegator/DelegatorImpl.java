/*
 * Runs the delegated migration controllers below one tree node against a source and a target
 * configuration. For each child node it gets a controller and gives it a new context with its own
 * status and resource accessor. It then calls initialize, migrateDelegation and terminate in that
 * order, and passes the controller a delegator for the child's own subtree, so delegation recurses
 * down the tree. A parent status key ending in "-delegation" lets a run that is not a restart skip
 * children that already completed.
 */
package com.sap.sdt.jmt.delegator;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.MigrationResourceAccessor;
import com.sap.sdt.jmt.descriptor.MigrationControllerElement;
import com.sap.sdt.jmt.mc.DelegationMigrationController;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.sdt.jmt.mc.MigrationContextImpl;
import com.sap.sdt.jmt.mc.MigrationController;
import com.sap.sdt.jmt.migrationtool.MigrationToolUtils;
import com.sap.sdt.jmt.migrationtool.ResourceAccessorFactory;
import com.sap.sdt.jmt.migrationtool.StatusFactory;
import com.sap.sdt.jmt.status.Status;

import java.util.ArrayList;

/**
 * The default implemenation for Delegator interface.
 * 
 */
public class DelegatorImpl implements Delegator {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/delegator/DelegatorImpl.java#1 $";
	
	private static final String STATUS_MIGRATE_ENGINE_DATA_FILENAME = "migrate.engine.data";
	
	private DelegationTree delegationTree;

	/**
	 * Private, so instances come only from createDelegator.
	 */
	private DelegatorImpl(DelegationTree delegationTree) {
		this.delegationTree = delegationTree;
	}
	
	public void delegate(MigrationContext ctx, Configuration sourceCfg, Configuration targetCfg) throws MigrationException {
		boolean isRestart = ctx.isRestart();
		Status parentStatus = ctx.getStatus();
		ArrayList children = delegationTree.getChildren();
		// Read once before the loop, so every child gets the same skip decision; on a restart it
		// is always false and all children run again.
		boolean delegationDone = !isRestart && parentStatus.getStatus(sourceCfg.getPath() + "-delegation") == Status.EXECUTED_SUCCESSFULLY;
		for (int i = 0; i < children.size(); i++) {
			DelegationTree child = (DelegationTree) children.get(i);
			MigrationControllerElement elem = child.getController();
			//Instantiate migration controller.
			Object obj = elem.getClassName();
			MigrationController controller = null;
			// A controller entry may carry a ready instance or a class name that is loaded from
			// the entry's classpath directory.
			if(null!=obj&&obj instanceof MigrationController){
				//Directly instance object used.
				controller=(MigrationController)obj;
			}else if(null!=obj&&obj instanceof String){
				controller = MigrationToolUtils.getMigrationController(elem.getClasspathDir(), (String)obj);
			}else{
				// Any other value, including null, ends the whole method, so the later children do
				// not run and no status is written.
				return;
			}
			
			// The controller must implement DelegationMigrationController; otherwise this cast
			// throws ClassCastException.
			DelegationMigrationController ctrl = (DelegationMigrationController) controller;		
			// skipped only when not restarting and the delegation already succeeded
			if(!delegationDone) {
				//2. initialize
				ctrl.initialize(MigrationToolUtils.getMCProperties(elem, ctrl.getClass().getClassLoader()));
				
				//3. getStatus
				Status status = StatusFactory.getFactory().getStatus("migrate.engine.data-" + ctrl.getClass().getName(), ctx.isRestart());
				
				MigrationResourceAccessor accessor = null;
				accessor = ResourceAccessorFactory.createResourceAccessor(elem.getResourceAccessorClassname(), ctx.getLogCategory(), ctx.getTraceLocation(), null);
				
				
				// The child context shares the caller's versions, logging, work directory and
				// factories but gets its own status and accessor; the casts require ctx to be a
				// MigrationContextImpl.
				MigrationContextImpl newCtx = new MigrationContextImpl(
						ctx.getSourceVersions(), 
						ctx.getTargetVersions(), 
						ctx.getLogCategory(), 
						ctx.getTraceLocation(), 
						accessor, 
						status, 
						ctx.isRestart(),
						ctx.getControllersWorkDir(),
						ctx.getControllersFactory(),
						ctx.getSourceCfgFactory(),
						ctx.getTargetCfgFactory(),
						((MigrationContextImpl)ctx).getJmtModel()
						,((MigrationContextImpl)ctx).getModeProp()
				);
				// These directories come from the controller entry, not from the parent context.
				newCtx.setClasspathDir(elem.getClasspathDir());
				newCtx.setTargetDirectory(elem.getTargetDirectory());
				newCtx.setSourceDirectory(elem.getSourceDirectory());
				
				//log important information
				ctx.getLogCategory().infoT(ctx.getTraceLocation(),
						"Executing delegation migration controller " + ctrl.getClass().getName() + " to migrate " + sourceCfg.getPath() + " configuration. CSN component of this migration controller - " + ctrl.getCSNComponent() + "."
				);
				// migrateDelegation receives a delegator built on the child node, so the
				// controller can run its own nested controllers in the same way.
				ctx.getTraceLocation().infoT("Run " + ctrl.getClass().getName() + " delegation migration controller  to migrate " + sourceCfg.getPath() + " configuration.");
				//5. migrateDelegation
				ctrl.migrateDelegation(newCtx, sourceCfg, targetCfg, DelegatorImpl.createDelegator(child));
				
				//log important information
				ctx.getLogCategory().infoT(ctx.getTraceLocation(),
						"The delegation migration controller " + ctrl.getClass().getName() + " migrated successfully the " + sourceCfg.getPath() + " configuration. CSN component of this migration controller - " + ctrl.getCSNComponent() + "."
				);
				//6. Terminate
				ctrl.terminate();
				
				// The delegation status is recorded only after the last child's migrateDelegation and
				// terminate both return. If any child throws, it is not set and the children run again on the next pass.
				// Example key: the path cfg/x gives cfg/x-delegation.
				if (i == children.size() - 1)
					parentStatus.setStatus(sourceCfg.getPath() + "-delegation", Status.EXECUTED_SUCCESSFULLY);
				// Marks the configuration path itself as executed after every child that runs, not
				// only after the last one.
				ctx.getStatus().setStatus(sourceCfg.getPath(), Status.EXECUTED_SUCCESSFULLY);	
			}else{
				ctx.getTraceLocation().infoT("The delegation migration controller " + ctrl.getClass().getName() + " is already executed.");
			}		
		}
	}
	
	public static Delegator createDelegator(DelegationTree delegationTree) {
		return new DelegatorImpl(delegationTree);
	}
}
