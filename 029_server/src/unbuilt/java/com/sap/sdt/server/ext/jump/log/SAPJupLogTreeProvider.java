package com.sap.sdt.server.ext.jump.log;

import com.sap.sdt.server.corext.logs.AbstractLogTreeProvider;
import com.sap.sdt.server.corext.logs.controls.SDTLogTreeNode;
import com.sap.sdt.server.ext.jump.adapter.JumpPhaseIdToPhaseMap;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class constructs a SAPup deployment log tree in the LogView.
 *
 */
public class SAPJupLogTreeProvider extends AbstractLogTreeProvider {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/jump/log/SAPJupLogTreeProvider.java#1 $";

    private File logDir;
	private PhaseFilesFilter phaseFilesFilter = null;
	private GlobalFilesFilter globalLogFilesFilter = null;		
	/**
	 * Raw list of JumpUnit. It stays null until setUnits gets a non-null list, and no nodes are
	 * built until then.
	 */
	private List units;
	
	
	/**
	 * Default constructor
	 */
	public SAPJupLogTreeProvider() {
		super();
		phaseFilesFilter = new PhaseFilesFilter();
	}

	/**
	 * This method initializes the tree.
	 */
	public void initTree(String toolLogFilesDir) {		
		super.initTree(toolLogFilesDir);
		// While logDir is null, no phase or global file nodes are added.
		logDir = new File(toolLogFilesDir);	
	}


	/**
	 * This method refreshes the tree.
	 */
	public void refresh() {
		super.refresh();
		// Clearing first keeps the rebuild from duplicating nodes under the root.
		root.removeChildren();
		consctructTree();
	}

	
	/**
	 * Set a list with JumpUnits
	 * @param units a list with JumpUnits
	 */
	public void setUnits(List units) {
		// A null list is ignored, and the previous units and filter stay in place.
		if (units == null) {
			return;
		}
		this.units = units;	
		// Every phase id of every module is collected, duplicates included. These ids keep phase
		// log files out of the global list.
		List phaseIds = new ArrayList();
		for (int i = 0; i < units.size(); i++) {
			JumpUnit unit = (JumpUnit)units.get(i);
			List modules = unit.getModulList();
			for (int j = 0; j < modules.size(); j++) {
				JumpModule module = (JumpModule)modules.get(j);
				JumpPhaseIdToPhaseMap map = module.getPhaseIdToPhaseMap();
				List phasesOrder = map.getPhasesOrder();
				for (int l = 0; l < phasesOrder.size(); l++) {
					String phaseId = (String)phasesOrder.get(l);
					 phaseIds.add(phaseId);
				}
			}
		}
		// consctructTree returns early while units is null, so addGlobalLogFiles never sees this
		// filter unset.
		globalLogFilesFilter = new GlobalFilesFilter(phaseIds);
		
		root.removeChildren();
		consctructTree();
	}
	
	private SDTLogTreeNode initNode(String displayName) {
		SDTLogTreeNode phasesNode = new SDTLogTreeNode();
		phasesNode.setDisplayName(displayName);
		phasesNode.setIsDirectory(true);
		return phasesNode;
	}
	
	private void consctructTree() {
		if (units == null) {
			return;
		}
		for (int i = 0; i<units.size(); i++) {
			// Get the unit
			JumpUnit unit = (JumpUnit)units.get(i);
			SDTLogTreeNode unitNode = initNode(((JumpUnit)(JumpUnit)units.get(i)).getUnitName());
			// Get the modules
			List modules = unit.getModulList();
			// Iterate the modules
			for (int j = 0; j<modules.size(); j++) {
				SDTLogTreeNode moduleNode = initNode(((JumpModule)modules.get(j)).getModuleName());
				JumpModule module = (JumpModule)modules.get(j);
				JumpPhaseIdToPhaseMap phaseIdToPhaseNameMap = module.getPhaseIdToPhaseMap();
				List order = phaseIdToPhaseNameMap.getPhasesOrder();
				Map phaseIdToPhaseMap = phaseIdToPhaseNameMap.getPhaseIdToPhaseNameMap(); 
				// Phases follow the map's order. The name is null for an id missing from the name
				// map.
				for (int h=0; h<order.size(); h++) {
					String phaseId = (String)order.get(h);
					String phaseName = (String)phaseIdToPhaseMap.get(phaseId);				
					SDTLogTreeNode node = constructPhaseNode(phaseId, phaseName);

					// Only show phase nodes that contain log files
					if (node.getChildren().size() > 0) {
						moduleNode.addChild(node);
					}
				}
				// Only show module nodes that contain phase nodes
				if (moduleNode.getChildren().size() > 0) {
					unitNode.addChild(moduleNode);
				}
			}
			// Only show unit nodes that contain module nodes
			if (unitNode.getChildren().size() > 0) {
				root.addChild(unitNode);
			}
		}
		
		// Global files are added after the unit nodes, so they appear below them.
		addGlobalLogFiles();
        
		logViewer.setLogFilesTree(root);
	}

	private void addGlobalLogFiles() {
		// Get all log files from log dir
		if(logDir != null) {
			// listFiles returns null if logDir is not a readable directory.
			File[] files = logDir.listFiles(filter);
			if(files != null) {
				// Add files not belonging to the phases
				for(int i = 0; i < files.length; i++) {
					if(globalLogFilesFilter.accept(files[i])) {
						root.addChild(node(files[i]));
					}
				}
			}
		}

	}
	
	

	private SDTLogTreeNode constructPhaseNode(String phaseId, String phaseName) {
		SDTLogTreeNode node = new SDTLogTreeNode();
		node.setFilePath(null);
		node.setDisplayName(phaseName);
		node.setIsDirectory(true);
		node.setPhaseId(phaseId);
		// One filter is shared and reset for each phase, so calls must not overlap.
		phaseFilesFilter.setPhase_id(phaseId);
		if(logDir != null) {
			File[] files = logDir.listFiles(phaseFilesFilter);
			if(files != null) {
				for(int i = 0; i < files.length; i++) {
					node.addChild(node(files[i]));
				}
			}
		}
		return node;
	}

	
	/**
	 * Filters all files that belong to a specific phase.
	 *
	 */	
	private class PhaseFilesFilter implements FileFilter {
		
		private String phase_id;

		public PhaseFilesFilter() {
		}

		public boolean accept(File pathName) {
			// Only the file name is matched. For example, id 12 becomes _12_, which matches
			// phase_12_run.log but not phase_120.log.
			if(pathName.getName().indexOf(phase_id) > -1) {
				return true;
			}
			return false;
		}

		/**
		 * @return Returns the phase_id.
		 */
		public String getPhase_id() {
			return phase_id;
		}
		/**
		 * @param phase_id The phase id, stored enclosed in underscores.
		 */
		public void setPhase_id(String phase_id) {
			this.phase_id = "_" + phase_id + "_";
		}
		
	}
	
	/**
	 * Filters all log files not belonging to a phase
	 *
	 */	
	private class GlobalFilesFilter implements FileFilter {
		
		private List phaseIds = null;
		
		public GlobalFilesFilter(List phaseIds) {
			this.phaseIds = phaseIds;
		}
		
		public boolean accept(File pathName) {
			// With no phase ids, every file is rejected and no global files are shown.
			if (phaseIds.size() == 0) {
				return false;
			}
			for (int i = 0; i<phaseIds.size(); i++) {
				String phaseId = (String)phaseIds.get(i);
				// Ids are enclosed in underscores as in PhaseFilesFilter, so id 12 does not exclude phase_120.log.
				if((pathName.getName().indexOf("_" + phaseId + "_") > -1)) {
					return false;
				}
			}
			return true;
		}		
	}

}
