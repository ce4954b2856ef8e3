/*
 * Builds the stack-selection table for a dialog from stack deployment items, and later turns the
 * user's choice back into a stack and its deployable components. createComponentsTable fills
 * nameToVersionToComponentMapping, keyed by a name/version pair, and one table row per distinct
 * stack name. getSelectedStack needs that mapping, through getNameToVersionToComponentMapping, to
 * resolve the checked row. extractComponents then expands the chosen stack into its deployable
 * items, recording each software component in a caller-owned map. The private helpers build the
 * per-version detail tables shown behind each row's link.
 */
package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.tools.sduselection.uihelper.VersionHelper;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.dialog.DialogCreateException;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.DialogLink;
import com.sap.sdt.util.value.EnumerationValue;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.value.TreeNodeValue;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.ObjectTableRowIF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StackSelection implements MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/StackSelection.java#1 $";
	
	private static final String COMMA_SEPARATOR = ", ";

	/**
	 * Columns of the per-version details table: a row key and a tree of the stack's support
	 * packages.
	 */
	private static String[] detailsTableColumnNames = { "Key", "TreeNode" };
	private static Class[] detailsTableColumnClasses= { String.class, TreeNodeValue.class };

	
	/**
	 * getSelectedStack reads these columns by index: 1 is the checkbox, 2 the display name and 4
	 * the chosen version.
	 */
	public static final String[] selectionTableColumnNames =	{"Key", "Select", "Name", "CurrentSP", "TargetSP", "Details"};
	public static final Class[] selectionTableColumnClasses =	{Long.class, Boolean.class, String.class, String.class, EnumerationValue.class, DialogLink.class};
	
	/**
	 * Maps a (display name, version string) pair to its deployment item. It is replaced on each
	 * createComponentsTable call with non-empty input and stays null until then.
	 */
	private Map<StringPair, DeployableItemIF>   nameToVersionToComponentMapping;
	/**
	 * Supplies the archive names appended to version strings when two items share the same name
	 * and version.
	 */
	private InboxLocationProvider inboxNameProvider;
	private LoggerIF log;
	
	private static TracerIF trc = TracerAdmin.getTracer();
	
	public StackSelection(InboxLocationProvider _inboxNameProvider, LoggerIF _log) {
		inboxNameProvider = _inboxNameProvider;
		log = _log;
	}
	
	public Map<StringPair, DeployableItemIF> getNameToVersionToComponentMapping() {
		return nameToVersionToComponentMapping;
	}
	
	public ObjectTable createComponentsTable(DeployableItemIF[] deploymentItems, LocalVariableHandlerIF dialogVh, DialogFactoryIF dialogFactory) throws DiagException {
		// ****************************
		// Initialize the version table

		ObjectTable table = new ObjectTable(selectionTableColumnNames,selectionTableColumnClasses,1);
		
		// On null or empty input, the returned table has no rows and the mapping keeps its
		// previous value.
		if (deploymentItems != null && deploymentItems.length > 0 ) {
			// **********************************************
			// Initialize the data structures
	
			nameToVersionToComponentMapping = new HashMap<StringPair, DeployableItemIF>();
			HashMap<String, StringArray> versions = new HashMap<String, StringArray>();
	
			// ****************************************************
			// Add information in the mapping and versions objects
			
			for (int i = 0; i < deploymentItems.length; i++) {
				// Each item must be a stack whose new unit is present and whose old unit is
				// absent; each violation is passed to SDT.check with false.
				if (deploymentItems[i].getNewUnit() == null ) {
					SDT.check(false, "The new unit must always be present when building stack table!");
				}
				if (deploymentItems[i].getOldUnit() != null) {
					SDT.check(false, "The old unit must always be null when building stack table!");
				}
				if (! deploymentItems[i].getType().equals(DeployableItemType.STACK)) {
					SDT.check(false, "This class is working only with stack objects!");
				}
				
				StringBuilder nameVendorBuilder = new StringBuilder();
				StringBuilder versionStringBuilder = new StringBuilder();
				SupportPackageStackIF stack = (SupportPackageStackIF) deploymentItems[i].getNewUnit();
				
				// Every stack item's new unit must be a MultipleSPStackIF, or this cast throws
				// ClassCastException.
				MultipleSPStackIF mstack = (MultipleSPStackIF) stack;				
				SupportPackageStackIF[] stacks = mstack.getSPStacks(); 
				
				// Joins the sub-stacks with ", ". For example, sub-stacks of products P1 and P2
				// named S1 and S2 give the name "P1, P2" and the version "S1, S2".
				for(int j = 0; j < stacks.length; j++) {
					if(nameVendorBuilder.length() > 0) {
						nameVendorBuilder.append(COMMA_SEPARATOR);
					}
					
					if(versionStringBuilder.length() > 0) {
						versionStringBuilder.append(COMMA_SEPARATOR);
					}
					
					ProductIF prd = mstack.getSPStacks()[j].getProduct();
					String tempNameVendor = prd.getPpmsName();
					nameVendorBuilder.append(tempNameVendor);
					String tempVersionString = mstack.getSPStacks()[j].getName();
					versionStringBuilder.append(tempVersionString);	
				}
					
				String nameVendor = nameVendorBuilder.toString();
				String versionString = versionStringBuilder.toString();
				
				// Keeps version strings unique per name. Suppose "S" is already stored and a
				// second item also has "S". The stored entry becomes "S(A)" and is re-keyed in the
				// mapping, and the new one becomes "S(B)", where A and B are the inbox archive
				// names. A third "S" matches "S(A)" by its prefix, so only it gets its own suffix.
				if (versions.containsKey(nameVendor)) {
					StringArray newVersions = versions.get(nameVendor);
					int verIndex=0;
					while (verIndex < newVersions.size() ) {
						String ver = newVersions.get(verIndex);
						if (ver.equals(versionString) || (ver.indexOf("(") != -1 && ver.substring(0, ver.indexOf("(")).equals(versionString))) {
							if (ver.equals(versionString)) {
								StringPair compKey = new StringPair(nameVendor, versionString);
								DeployableItemIF item = nameToVersionToComponentMapping.get(compKey);
								String archiveName = inboxNameProvider.getInboxArchiveName( item.getNewUnit().getArchiveLocation() );
								String newVersionName = versionString+"("+archiveName+")";
								newVersions.set(verIndex, newVersionName);
								nameToVersionToComponentMapping.remove(compKey);
								nameToVersionToComponentMapping.put(new StringPair(nameVendor, newVersionName), item);
							}
	
							versionString = versionString+"("+inboxNameProvider.getInboxArchiveName( deploymentItems[i].getNewUnit().getArchiveLocation() )+")";
							break;
						} else {
							verIndex++;
						}
					}
					// If no stored version matched, the loop ends and the unchanged version string
					// is appended.
					newVersions.add(versionString);
					versions.put(nameVendor, newVersions);
				}
				else
					versions.put(nameVendor, new StringArray(versionString));
				
				// The mapping key carries any suffix added above, so it matches the strings shown
				// in the version dropdown.
				StringPair key = new StringPair(nameVendor, versionString);
				nameToVersionToComponentMapping.put(key, deploymentItems[i]);
			}
			
			String buttonLabel = MessageProvider.getMessage("msg.j2ee.tools.sduselection.073");
			DialogLinkHelper dialogLinkCreator = new DialogLinkHelper(dialogFactory, dialogVh);

			// Sorting
			final int FIRST_ROW_NUMBER = 1;
			int tableRowNumber = FIRST_ROW_NUMBER;
			
			// Rows follow the display names in case-insensitive order; the row key counts up from
			// 1.
			List<String> displayNames = new ArrayList<String>(versions.keySet());
			Collections.sort(displayNames, String.CASE_INSENSITIVE_ORDER);
			Iterator<String> entries = displayNames.iterator();
			boolean bStackFirsComponent = false;
			
			while (entries.hasNext()) {
				String displayName = entries.next();
				
				StringArray compVersions = versions.get(displayName);
				// Looked up with the first stored version before sorting; the item is used only to
				// name the unit in the error raised below.
				DeployableItemIF depItem = nameToVersionToComponentMapping.get(new StringPair( displayName, compVersions.get(0)));
	
				// Sorts the versions with the version comparator, so the dropdown and the details
				// map follow that order.
				List<String> sortedList = compVersions.subList(0, compVersions.size());
				Collections.sort(sortedList, VersionHelper.createVersionsComparator());
				compVersions = new StringArray(sortedList);
	
				// creates a link button and a table of all examined components, software units for the given component name
				DialogLink linkDetails = null;
				try {
					// The link opens a map from each version to its details table; createDetails
					// reads the mapping, so it must run after the mapping is complete.
					linkDetails = dialogLinkCreator.create(createDetails(displayName, compVersions), buttonLabel, true);
				} catch (DialogCreateException e) {
					DiagException newEx = new DiagException("msg.j2ee.tools.sduselection.080", new String[] {depItem.getNewUnit().getName()});
					newEx.addChild(e);
					throw newEx;
				}

				// Only the first row starts checked, so getSelectedStack finds a selection unless
				// the user clears it.
				if (tableRowNumber == FIRST_ROW_NUMBER)
					bStackFirsComponent = true;
				
				// The target version defaults to the last entry in the sorted order; the current
				// SP column is left empty.
				table.add( new Object[]{ new Long(tableRowNumber) , 
									 bStackFirsComponent ? Boolean.TRUE : Boolean.FALSE, // the checkbox cell, the first row is always checked
									 displayName, 
									 "" , //SC version
									 new EnumerationValue(compVersions, compVersions.get(compVersions.size()-1)),
									 linkDetails });
				
				tableRowNumber++;
				bStackFirsComponent = false;
			}
		}
		return table;
	}
	
	/**
	 * Gives one details object per version of a display name, keyed by the version string. Every
	 * pair must exist in the mapping with a new unit, which SDT.check verifies.
	 */
	private Map createDetails(String componentName, StringArray versions) {
		HashMap<String, Object> keyToComponentMapping = new HashMap<String, Object>();
		
		for(int i=0;  i<versions.size(); i++) {
			DeployableItemIF deplItem = nameToVersionToComponentMapping.get( new StringPair(componentName, versions.get(i)));
			SDT.check((deplItem != null) && (deplItem.getNewUnit() != null), "no new deploy unit for component "+componentName);
			keyToComponentMapping.put(versions.get(i), createDetailsTable(deplItem.getNewUnit(), deplItem.isNewModified()));
		}
		return keyToComponentMapping;
	}
	
	/**
	 * Returns null unless the unit is a SupportPackageStackIF. Otherwise it returns a one-row
	 * table whose tree has a root node with one child per applicable support package. isModified
	 * is not read here; modification state comes from the stack per package.
	 */
	private DialogLinkObject createDetailsTable(SDTDeliveryUnitIF deliveryUnit, boolean isModified) {
		DialogLinkObject dilogLinkObject = null;
		
		ObjectTable componentsTable = new ObjectTable(detailsTableColumnNames,detailsTableColumnClasses,1);

		TreeNodeValue parentTreeNode = null;
		String rootNodeText = "";
		
		String fileLocation = "";
		// For a multiple stack, the archive location is replaced by the longer text built in
		// getMultipleStackArchiveDetails.
		if (deliveryUnit instanceof SupportPackageStackIF) {
			fileLocation = deliveryUnit.getArchiveLocation();
			if (deliveryUnit instanceof MultipleSPStackIF) {
				fileLocation = getMultipleStackArchiveDetails((MultipleSPStackIF)deliveryUnit, fileLocation);
			}
			rootNodeText = MessageProvider.getMessage("msg.j2ee.tools.sduselection.077");
			// The root's four info cells match the child layout of name, version, level and
			// location; only the first is filled, with a message text.
			StringArray listInfoTreeNode = new StringArray(4);
			listInfoTreeNode.add(rootNodeText);
			listInfoTreeNode.add(new String(""));
			listInfoTreeNode.add(new String(""));
			listInfoTreeNode.add(new String(""));
			parentTreeNode = new TreeNodeValue("PARENT", "PARENT", listInfoTreeNode, new ArrayList<TreeNodeValue>()); 
			
		    SupportPackageStackIF stack = (SupportPackageStackIF)deliveryUnit;
		    SupportPackageIF[] supportPackages = stack.getApplicableSupportPackages();
		    for (int i = 0; i < supportPackages.length; i++)
		    {
		      TreeNodeValue childTreeNode = processSupportPackages(supportPackages[i], stack.isComponentModified(supportPackages[i].getName(), supportPackages[i].getVendor()));  
		      parentTreeNode.addChild(childTreeNode);
		    }
		    // add row for the components table
		    componentsTable.add(new Object[] { "1", parentTreeNode });
		    dilogLinkObject = new DialogLinkObject(componentsTable, fileLocation, 2);
		}
		return dilogLinkObject;
	}
	
	private TreeNodeValue processSupportPackages(SupportPackageIF supportPackage, boolean isModified)
	  {
	    String nameTreeNode = supportPackage.getFullComponentName();
	    // The node type is "SC" when the package has no archive location. With an archive it is
	    // "MODIFIED_SC" if the stack reports the component modified, and "UNDPL_SC" otherwise.
	    String typeTreeNode = supportPackage.getArchiveLocation() != null ? (isModified ? "MODIFIED_SC" : "UNDPL_SC") : "SC" ;
	    StringArray listInfoTreeNode = null;
	    ArrayList listChildrenTreeNode = null;
	    
	    listInfoTreeNode = new StringArray(4);
	    listInfoTreeNode.add(nameTreeNode);
	    listInfoTreeNode.add(supportPackage.getVersion());
	    // Level is support package level and patch level joined by a dot, e.g. 5 and 2 give "5.2".
	    String spLevel = supportPackage.getSpLevel()+"."+ supportPackage.getPatchLevel();
	    listInfoTreeNode.add(spLevel);
	    
	    String fileLocation = "";
	    
	    if (supportPackage instanceof NonDeployableSupportPackageIF)
	    {
	      String[] locations = ((NonDeployableSupportPackageIF)supportPackage).getArchiveLocations();
	      if (locations != null && locations.length > 0) {
	    	  // Each location is prepended with a trailing ";". For example, locations [a, b] give
	    	  // "b;a;", so the order is reversed.
	    	  if(locations.length > 1)
		      {
		        for (int i = 0; i < locations.length; i++) {
		          fileLocation = locations[i] + "" + ";" + fileLocation;
		        }
		      }
		      else {
		        fileLocation = locations[0];
		      } 
	    	  
	      }
	      
	    }
	    
	    // Falls back to the single archive location when no location list was taken from a
	    // non-deployable package.
	    if ((fileLocation.length() == 0) && (supportPackage.getArchiveLocation() != null)) {
	      fileLocation = supportPackage.getArchiveLocation();
	    }
	    // The fourth info cell is the file location, possibly empty; the node is created without
	    // children.
	    listInfoTreeNode.add(fileLocation);
	    return new TreeNodeValue(nameTreeNode, typeTreeNode, listInfoTreeNode, listChildrenTreeNode);
	  }

	/**
	 * Builds a text starting with the archive location, then one line per sub-stack with its
	 * product name and version.
	 */
	private String getMultipleStackArchiveDetails(MultipleSPStackIF multyStack, String archiveLocation) {
		// Get location
		String details = MessageProvider.getMessage("msg.j2ee.tools.sduselection.074", new String[] {archiveLocation});
		SupportPackageStackIF[] stacks = multyStack.getSPStacks();
		for(int i=0; i<stacks.length; i++) {
			String name = stacks[i].getProduct().getName();
			String version = stacks[i].getProduct().getVersion();
			details += "\n"+ MessageProvider.getMessage("msg.j2ee.tools.sduselection.075", new String[] {name, version});
		}

		// Get a notification, if the current supported version is less than the current version
		if (multyStack.getSupportedVersion().compare(multyStack.getCurrentVersion()) < 0)
			details += "\n"+ MessageProvider.getMessage("msg.j2ee.tools.sduselection.076", new String[] {multyStack.getCurrentVersion().toString(), multyStack.getSupportedVersion().toString()});
		
		return details;
	}
	
	/**
	 * Walks the rows in table order and returns the new unit of the first checked row, or null if
	 * none is checked. Each row's name and current dropdown value must form a key in the mapping
	 * from createComponentsTable.
	 */
	public static SupportPackageStackIF getSelectedStack(ObjectTable queueSelectionTable,  Map<StringPair, DeployableItemIF> mapping) {
		// go through the list of queues and check which will be selected
		ObjectTable.ObjectRowIterator queueSelectionTableIterator = queueSelectionTable.objectRowIterator();
		while (queueSelectionTableIterator.hasNext()) {
			ObjectTableRowIF tableRow = queueSelectionTableIterator.next();
			boolean selected = tableRow.getBoolean(selectionTableColumnNames[1]);
			String componentName = tableRow.getString(selectionTableColumnNames[2]);  // the name + vendor key
			EnumerationValue depPackagesSPs = (EnumerationValue) tableRow.get(selectionTableColumnNames[4]);
			String targetSP = depPackagesSPs.getCurrentValue();
			
 			DeployableItemIF deplItem = mapping.get(new StringPair(componentName, targetSP));
			
			// The stack is looked up and cast for every row visited, checked or not, before the
			// selection test.
			SupportPackageStackIF stack = (SupportPackageStackIF) deplItem.getNewUnit();
			if (selected) {
				return  stack;
			}
    	}
 		return null;
	}
	
	/**
	 * Returns one deployable item per applicable support package, in the stack's order and keeping
	 * duplicates. It also records each package's software component in extractedComps under its
	 * full component name. The caller's map is changed and can carry entries across calls.
	 */
	public static DeployableItemIF[] extractComponents(SupportPackageStackIF stack, Map<String, ManagedComponentIF> extractedComps) {
		List<DeployableItemIF> rawComps = new ArrayList<DeployableItemIF>();
		
		SupportPackageIF[] applicableSupprtPacks = stack.getApplicableSupportPackages();
		for(int i=0; i<applicableSupprtPacks.length; i++) {
			String name = applicableSupprtPacks[i].getName();
			String vendor = applicableSupprtPacks[i].getVendor();
			// add also duplicates
			rawComps.add(stack.getDeployableItem(name, vendor));
			
			// check for the extracted components
			// are we going to extract the same component from a different archive?
			String componentName = applicableSupprtPacks[i].getFullComponentName();
			SoftwareComponentIF sc = applicableSupprtPacks[i].getSoftwareComponent();
			// The first occurrence of a component name is recorded. A later one is accepted only
			// if its current delivery unit has the same archive location; otherwise both locations
			// are passed to SDT.check with false.
			if (extractedComps.get(componentName) == null)
				// if not existent, put it as extractable
				extractedComps.put(componentName, sc);
			else {
				// be aware of duplicate apps in the queue!! Can be possible!
				if(!isArchiveLocationEqual(sc, (SoftwareComponentIF)extractedComps.get(componentName))) {
					String newCompVer = sc.getCurrentDeliveryUnit().getArchiveLocation();
					String presentCompVer = ((SoftwareComponentIF)extractedComps.get(componentName)).getCurrentDeliveryUnit().getArchiveLocation();

					SDT.check(false, "The component named:["+componentName+"] is found twice in the specified stack, but with different archive locations!"+
						"Present location:["+presentCompVer+"], new location:["+newCompVer+"]");
				}
			}
		}
		// The list holds whatever getDeployableItem returned for each package, null included.
		return rawComps.toArray(new DeployableItemIF[rawComps.size()]);
	}
	
	/**
	 * Delegates directly to the stack's own flag.
	 */
	public static boolean isSystemStack(SupportPackageStackIF stack) {
		return stack.isSystemStack();
	}
	
	/**
	 * Compares the archive locations of both components' current delivery units with equals and
	 * traces the outcome. The new component's location must be non-null.
	 */
	private static boolean isArchiveLocationEqual(SoftwareComponentIF newSC, SoftwareComponentIF alreadyPresentSC) {
		String newCompVer = newSC.getCurrentDeliveryUnit().getArchiveLocation();
		String presentCompVer = alreadyPresentSC.getCurrentDeliveryUnit().getArchiveLocation();
		
		if (newCompVer.equals(presentCompVer)) {
			trc.debug(StackSelection.class, "Archive locations of component named:["+newSC.getFullComponentName()+"] equal, supplied:["+newCompVer+"]");
			return true;
		}
		
		trc.debug(StackSelection.class, "Archive locations of component named:["+newSC.getFullComponentName()+"] NOT equal, new:["+newCompVer+"] old:["+presentCompVer+"]");
		return false;
	}
}
