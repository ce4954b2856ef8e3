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
 * File tree privider for SAPJUP log files tree.
 */
public class SAPJupLogTreeProvider extends AbstractLogTreeProvider{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/log/SAPJupLogTreeProvider.java#1 $";
	
	private File logDir;
	/**
	 * One filter instance is reused, and constructPhaseNode overwrites its phase id for each
	 * phase.
	 */
	private PhaseFilesFilter phaseFilesFilter = null; 
	/**
	 * This is set together with units in setUnits. Whenever consctructTree gets past its null
	 * check, this filter is set.
	 */
	private GlobalFilesFilter globalLogFilesFilter = null;
	
	private List units;

	public SAPJupLogTreeProvider(){
		phaseFilesFilter = new PhaseFilesFilter();
	}
	
	/**
	 * @see com.sap.sdt.server.corext.logs.ILogTreeProvider#initTree(String)
	 */
	@Override
	public void initTree(String toolLogFilesDir) {
		super.initTree(toolLogFilesDir);
		// logDir stays null until this call. Until then no files are listed for phases or for
		// global logs.
		logDir = new File(toolLogFilesDir);
	}

    /**
     *  Re-init Log files tree (e.g. if new log files are available)
     */
	@Override
	public void refresh(){
		super.refresh();
		consctructTree();
	}
	

	/**
	 * Saves units and build tree with its child.
	 * 
	 * @param units List of units and its children (All lists has sorted phases.
	 */
	public void setUnits(List units){
		// A null list keeps the previous units and the tree unchanged.
		if(units == null)return;
		
		this.units = units;
		
		// This collects every phase id of all units and modules, duplicates included. The list is
		// used to keep phase files out of the global list.
		List phaseIds = new ArrayList();
		
		// get phase_ids to build global log filter.
		for(int i = 0; i < units.size(); i++){
			JumpUnit unit = (JumpUnit)units.get(i);
			List modules = unit.getModulList(); 
			for(int j = 0; j < modules.size(); j++){
				JumpModule module = (JumpModule)modules.get(j);
				JumpPhaseIdToPhaseMap map = module.getPhaseIdToPhaseMap();
				List phasesOrder = map.getPhasesOrder();
				for(int l = 0; l < phasesOrder.size(); l++){
					String phaseId = (String)phasesOrder.get(l);
					phaseIds.add(phaseId);
				}
			}
		}
		
		// The filter must exist before consctructTree, because addGlobalLogFiles uses it.
		globalLogFilesFilter = new GlobalFilesFilter(phaseIds);
		consctructTree();
	}
	
	/**
	 * Initiates a new TreeNode whith displayNode name
	 * @param displayName display name.
	 * @return new initialized node.
	 */
	private SDTLogTreeNode initNode(String displayName){
		final SDTLogTreeNode phasesNode = new SDTLogTreeNode();
		phasesNode.setDisplayName(displayName);
		phasesNode.setIsDirectory(true);
		
		return phasesNode;
	}
	
	/**
	 * Builds tree with log files from phases of every component.
	 * Consequents: files will be
	 * 1. root --> units --> modules --> phases --> phase files
	 * 2. If global log file exists it added to root node.   
	 */
	private void consctructTree(){
		// The root is cleared before rebuilding, or a repeated build would add every node a second time.
		root.removeChildren();
		// Without units nothing is built, and the log viewer is not updated.
		if(units == null)return;
		// structured files:
		for (int i = 0; i < units.size(); i++) {

			JumpUnit unit = (JumpUnit)units.get(i);
			final SDTLogTreeNode unitNode = initNode(((JumpUnit)units.get(i)).getUnitName());
			final List modules = unit.getModulList();
			for(int j = 0; j < modules.size(); j++){

				final SDTLogTreeNode moduleNode = initNode(((JumpModule)modules.get(j)).getModuleName());
				JumpModule module = (JumpModule)modules.get(j);			
				JumpPhaseIdToPhaseMap phaseIdToPhaseNameMap = module.getPhaseIdToPhaseMap(); 
				List order = phaseIdToPhaseNameMap.getPhasesOrder();
				Map phaseIdToPhaseMap = phaseIdToPhaseNameMap.getPhaseIdToPhaseNameMap();
		
				for(int h = 0; h < order.size(); h++){
					String phaseId = (String)order.get(h);
					// This is null when the order lists an id that the name map does not hold.
					String phaseName = (String)phaseIdToPhaseMap.get(phaseId);
					SDTLogTreeNode node = constructPhaseNode(phaseId, phaseName);
					// Phases without files are left out. Modules and units with no remaining
					// children are left out too, so empty branches never appear.
					if(node.getChildren().size() > 0){
						moduleNode.addChild(node);
					}
				}
				if(moduleNode.getChildren().size() > 0){
					unitNode.addChild(moduleNode);		
				}
			}
			if(unitNode.getChildren().size() > 0){
				root.addChild(unitNode);
			}
		}
		
		// adds nodes with log files from the global log directory 
		addGlobalLogFiles();

		// The viewer gets the root only after the global files have been added.
		logViewer.setLogFilesTree(root);
	}
	
	private void addGlobalLogFiles(){
		if(logDir != null){
			// Files must pass the filter of the base class and then the global filter. listFiles
			// returns null if logDir is not a readable directory.
			File[] files = logDir.listFiles(filter);
			if(files == null) return;
			for(int i = 0; i < files.length; i++){
				if(globalLogFilesFilter.accept(files[i])){
					root.addChild(node(files[i]));	
				}
			}
		}
	}
	
	/**
	 * Processes phase specific log files: 
	 * 1. in a phase: all files from this phase.
	 * @param phaseId phase id.
	 * @param phaseName display name of the phase.
	 * @return node with the log files of this phase.
	 */
	private SDTLogTreeNode constructPhaseNode(String phaseId, String phaseName){
		
		final SDTLogTreeNode node = new SDTLogTreeNode();
		node.setFilePath(null);
		node.setDisplayName(phaseName);
		node.setIsDirectory(true);
        node.setPhaseId(phaseId);
        
        // For example, phase id "1" becomes "_1_". This matches "a_1_b.log" but not "a_10_b.log".
        phaseFilesFilter.setPhase_id(phaseId);
			
		// get all files from this phase.
		if(logDir != null){
			// Only the phase filter is used here, not the filter of the base class.
			File[] files = logDir.listFiles(phaseFilesFilter);
			if(files != null){
				for(int i = 0; i < files.length; i++){
					node.addChild(node(files[i]));	
				}
			}
		}
		
		return node;
	}
	
	private class PhaseFilesFilter implements FileFilter{
		
		private String phase_id;
		
		/**
		 * Accepts log files whose path contains the phase_id
		 * @param pathName pathname to log file
		 * @return true: if the file has pahse_id.
		 */
		public boolean accept(File pathName) {
			// Only the file name is matched, so the log directory's own name cannot match.
			if(pathName.getName().indexOf(phase_id) > -1) return true;
			return false;
		}
		public String getPhase_id() {
			return phase_id;
		}
		public void setPhase_id(String phaseId) {
			// The underscores keep one id from matching inside a longer id.
			phase_id = "_" + phaseId + "_";
		}				
	}
	
	private class GlobalFilesFilter implements FileFilter{
		private List phaseIds = null;
		public GlobalFilesFilter(List phaseIds){
			this.phaseIds = phaseIds;
		}
		/**
		 * Accept only global log files, not phase specific ones (log files whose name contains
		 * any phase_id will be rejected).   
		 * @param pathName path to the log file.
		 * @return true if path is path to global log file, otherwise false; false as well if
		 * there are no phase ids.   
		 */
		public boolean accept(File pathName) {
			// With no phase ids no file counts as global, so no global files are added.
			if(phaseIds.size() == 0)return false;
			for(int i = 0; i < phaseIds.size(); i++){
				String phaseId = (String)phaseIds.get(i);
				// Ids are enclosed in underscores as in PhaseFilesFilter, so id "1" does not reject
				// "run10.log".
				if(pathName.getName().indexOf("_" + phaseId + "_") > -1) return false;
			}
			return true;
		}
	}
}
