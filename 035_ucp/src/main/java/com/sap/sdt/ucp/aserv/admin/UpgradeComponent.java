/*
 * Holds one upgrade component's attributes on top of its vendor/name key and links it to a
 * successor and to a map of predecessors. isModified and getModifiedPredecessors compare content
 * providers across those links, and treat two null providers as equal. getHtmlTable builds the two
 * header rows of an eleven-column HTML table, and addHtmlTableRow appends this component's rows
 * beneath them. The source side lists the predecessors, or the component itself when it needs a
 * successor, and the target and operation cells span all source rows. Predecessors must be linked
 * before rows are built, because the row layout is chosen from them.
 */
package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.util.value.EnumerationValue;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * UpgradeComponent implements the UpgradeComponentIF interface.
 * 
 */
public class UpgradeComponent extends UpgradeComponentKey implements UpgradeComponentIF {
	private String type;
	private String release;
	private String supportPackageLevel;
	private String patchLevel;
	private String archiveLocation;
	private String location;
	/**
	 * Read through isRequired, and isOptional returns the negation of this flag.
	 */
	private boolean isRequired;
	private UpgradeOperation upgradeOperation;
	private String provider;
	/**
	 * A null value means there is no successor; hasSuccessor and isModified both test for null.
	 */
	private UpgradeComponentIF successor;

	/**
	 * Creates a required UpgradeComponent with the following attributes:
	 * 
	 * @param vendor the vendor of the component
	 * @param name the name of the component
	 * @param type the type of the component
	 */
	public UpgradeComponent(final String vendor, final String name, final String type) {
		super(vendor, name);
		this.type = type;
		// Every component starts out required, and only setIsRequired(false) makes it optional.
		isRequired = true;
	}

	@Override
	public String getType() {
		return type;
	}

	public void setType(final String type) {
		this.type = type;
	}

	@Override
	public String getRelease() {
		return release;
	}

	public void setRelease(final String release) {
		this.release = release;
	}

	@Override
	public String getSupportPackageLevel() {
		return supportPackageLevel;
	}

	public void setSupportPackageLevel(final String supportPackageLevel) {
		this.supportPackageLevel = supportPackageLevel;
	}

	@Override
	public String getPatchLevel() {
		return patchLevel;
	}

	public void setPatchLevel(final String patchLevel) {
		this.patchLevel = patchLevel;
	}

	@Override
	public String getArchiveLocation() {
		return archiveLocation;
	}

	public void setArchiveLocation(final String archiveLocation) {
		this.archiveLocation = archiveLocation;
	}

	@Override
	public String getLocation() {
		return location;
	}

	public void setLocation(final String location) {
		this.location = location;
	}

	@Override
	public boolean isRequired() {
		return isRequired;
	}

	@Override
	public boolean isOptional() {
		return !isRequired;
	}

	public void setIsRequired(final boolean isRequired) {
		this.isRequired = isRequired;
	}

	@Override
	public UpgradeOperation getUpgradeOperation() {
		return upgradeOperation;
	}

	public void setUpgradeOperation(final UpgradeOperation upgradeOperation) {
		this.upgradeOperation = upgradeOperation;
	}
        
	@Override
	public String getProvider() {
		return provider;
	}

	public void setProvider(final String provider) {
		this.provider = provider;
	}

	@Override
	public UpgradeComponentIF getSuccessor() {
		return successor;
	}

	@Override
	public boolean hasSuccessor() {
		return successor != null;
	}

	@Override
	public void setSuccessor(final UpgradeComponentIF successor) {
		this.successor = successor;
	}
	
	/**
	 * Defaults to false. When it is true and there are no predecessors, addHtmlTableRow lists this
	 * component itself on the source side.
	 */
	private boolean needsSuccessor = false;	
	@Override
	public boolean needsSuccessor() {
		return needsSuccessor;
	}

	@Override
	public void setNeedsSuccessor(final boolean needed) {
		needsSuccessor = needed;
	}
	
	/**
	 * Created eagerly and never reassigned, so hasPredecessors can call size() without a null
	 * check. Entries are keyed by vendor and name, so a second predecessor with the same pair
	 * replaces the first.
	 */
	private UpgradeComponentMap predecessors = new UpgradeComponentMap();

	@Override
	public UpgradeComponentMap getPredecessors() {
		// Returns the internal map itself, so a caller's additions or removals change this
		// component's predecessors.
		return predecessors;
	}

	@Override
	public boolean hasPredecessors() {
		return predecessors.size() > 0;
	}

	@Override
	public void addPredecessor(final UpgradeComponentIF predecessor) {
		predecessors.add(predecessor);
	}

	@Override
	public void addPredecessors(final UpgradeComponentMap predecessors) {
		// Walks a snapshot of the keys in sorted key order and adds each component through
		// addPredecessor. Any entry whose vendor and name are already present overwrites the
		// existing one.
		UpgradeComponentKeyIF[] predKeys = predecessors.keyArray();
		for (int j=0; j<predKeys.length; j++) {
			UpgradeComponentIF predecessor = predecessors.get(predKeys[j]);
			addPredecessor(predecessor);
		}
	}

	@Override
	public boolean isModified() {
		if (hasSuccessor()) {
			String thisProvider = getProvider();
			String successorProvider = getSuccessor().getProvider();
			// Null-aware comparison: a null provider with a successor provider "X" counts as
			// modified, and two null providers do not.
			if (thisProvider != null)
				return ! thisProvider.equals(successorProvider);
			else
				return successorProvider != null;
		}
		else {
			return false;
		}
	}

	@Override
	public boolean hasModifiedPredecessor() {
		// Builds the whole map of modified predecessors only to test whether it is empty.
		return (getModifiedPredecessors().size() > 0);
	}

	@Override
	public UpgradeComponentMap getModifiedPredecessors() {
		// A new map is built on every call, and it stays empty when there are no predecessors.
		UpgradeComponentMap modPreds = new UpgradeComponentMap();
		if (hasPredecessors()) {
			UpgradeComponentMap preds = getPredecessors();
			UpgradeComponentKeyIF[] keys = preds.keyArray();
			for (int i=0; i<keys.length; i++) {
				UpgradeComponentIF pred = preds.get(keys[i]);
				boolean modified = false;

				String thisProvider = getProvider();
				String predProvider = pred.getProvider();
				// Uses the same null-aware rule as isModified, but compares each predecessor with
				// this component's provider, so this component plays the successor's role.
				if (thisProvider != null)
					modified = ! thisProvider.equals(predProvider);
				else
					modified = predProvider != null;

				if (modified)
					modPreds.add(pred);
			}
		}
		return modPreds;
	}

	private String usage;

	@Override
	public String getUsage() {
		return usage;
	}

	public void setUsage(final String usage) {
		this.usage = usage;
	}

	private EnumerationValue userAction;


	@Override
	public EnumerationValue getUserAction() {
		return userAction;
	}

	@Override
	public boolean requiresUserAction() {
		// A user action counts as required exactly when any value has been set.
		return userAction != null;
	}

	public void setUserAction(EnumerationValue userAction) {
		this.userAction = userAction;
	}

	private UpgradeComponentIF[] subComps;


	@Override
	public UpgradeComponentIF[] getSubComponents() {
		return subComps;
	}

	@Override
	public boolean hasSubComponents() {
		// Returns true for any non-null array, including an empty one.
		return subComps != null;
	}

	public void setSubComponents(final UpgradeComponentIF[] subComps) {
		this.subComps = subComps;
	}

	/**
	 * Starts at DEFAULT_HANDLING (0). The setter stores any int without checking it against the
	 * interface constants.
	 */
	private int handlingType = DEFAULT_HANDLING;

	
	public int getHandlingType() {return handlingType; }

	
	public void setHandlingType(final int type) { this.handlingType = type; }

	/**
	 * Creates an HTML table with the two header rows for source release,
	 * target release and upgrade operation.
	 */
	public static XMLElementIF getHtmlTable() {
	    // Layout: the first row holds "Source Release" and "Target Release", each spanning 5
	    // columns, and "Upgrade Operation" spanning 2 rows. That gives 11 columns, matching the 5
	    // + 5 + 1 cells that addColumns writes per data row.
	    XMLElementIF table = XMLAdmin.createXMLElement();
	    table.setName("table");
	    table.setAttr("border","1");
	      
	    // header
		XMLElementIF header = XMLAdmin.createXMLElement();
			header.setName("tr");
				XMLElementIF columnHeader = XMLAdmin.createXMLElement();   
				columnHeader.setName("th");
				columnHeader.setAttr("colspan", "5");
				columnHeader.setContent("Source Release");
			header.add(columnHeader);
				columnHeader = XMLAdmin.createXMLElement();   
				columnHeader.setName("th");
				columnHeader.setAttr("colspan", "5");
				columnHeader.setContent("Target Release");
			header.add(columnHeader);
				columnHeader = XMLAdmin.createXMLElement();   
				columnHeader.setName("th");
				columnHeader.setAttr("rowspan", "2");
				columnHeader.setContent("Upgrade Operation");
			header.add(columnHeader);

	    table.add(header);			
	    
		// The second header row has only ten cells, because the operation column is already
		// covered by the rowspan from the first row.
		header = XMLAdmin.createXMLElement();
			header.setName("tr");
				columnHeader = XMLAdmin.createXMLElement();   
				columnHeader.setName("th");
				columnHeader.setContent("Component");
			header.add(columnHeader);
				columnHeader = XMLAdmin.createXMLElement();   
				columnHeader.setName("th");
				columnHeader.setContent("Vendor");
			header.add(columnHeader);
				columnHeader = XMLAdmin.createXMLElement();   
				columnHeader.setName("th");
				columnHeader.setContent("Release");
			header.add(columnHeader);
				columnHeader = XMLAdmin.createXMLElement();   
				columnHeader.setName("th");
				columnHeader.setContent("Provider");
			header.add(columnHeader);
				columnHeader = XMLAdmin.createXMLElement();   
				columnHeader.setName("th");
				columnHeader.setContent("Usage");
			header.add(columnHeader);
				columnHeader = XMLAdmin.createXMLElement();   
				columnHeader.setName("th");
				columnHeader.setContent("Component");
			header.add(columnHeader);
				columnHeader = XMLAdmin.createXMLElement();   
				columnHeader.setName("th");
				columnHeader.setContent("Vendor");
			header.add(columnHeader);
				columnHeader = XMLAdmin.createXMLElement();   
				columnHeader.setName("th");
				columnHeader.setContent("Release");
			header.add(columnHeader);
				columnHeader = XMLAdmin.createXMLElement();   
				columnHeader.setName("th");
				columnHeader.setContent("Provider");
			header.add(columnHeader);
				columnHeader = XMLAdmin.createXMLElement();   
				columnHeader.setName("th");
				columnHeader.setContent("Usage");
			header.add(columnHeader);

	    table.add(header);			

	    return table;
	}

	public void addHtmlTableRow(final XMLElementIF elem) {
		// Picks the components for the source side. Predecessors take priority over
		// needsSuccessor, and if neither applies the source side stays empty.
		UpgradeComponentMap source = null;
		if (hasPredecessors()) {
			source = getPredecessors();
		}
		else if (needsSuccessor()) {
			source = new UpgradeComponentMap();
			source.add(this);
		}
		UpgradeOperation op = getUpgradeOperation();
		
		// With no source components, a single row is written: five blank source cells, this
		// component as target, then the operation.
		if (source == null) {
			XMLElementIF row = XMLAdmin.createXMLElement();   
			row.setName("tr");
			addColumns((UpgradeComponentIF)null, row);
			addColumns(this, row);
			addColumns(op, row);
			elem.add(row);
		} else {
			// one row per source component; target and operation span all of them
			UpgradeComponentKeyIF[] keys = source.keyArray();
			// Example: with three predecessors, three rows are written. Only the first row gets
			// the target and operation cells, with rowspan 3, so the two later rows carry just
			// their five source cells.
			for (int i=0; i<keys.length; i++) {
				XMLElementIF row = XMLAdmin.createXMLElement();   
				row.setName("tr");
				UpgradeComponentIF comp = source.get(keys[i]);
				addColumns(comp, row);
				if (i == 0) {
					int rowSpan = keys.length;
					// Target cells are filled only when the first source component has a
					// successor. Otherwise five blank cells with rowspan 1 are written, while the
					// operation cell still spans all rows.
					if (comp.hasSuccessor()) {
						addColumns(this, row, rowSpan);
					} else {
						addColumns((UpgradeComponentIF)null, row);
					}
					addColumns(op, row, rowSpan);
				}
				elem.add(row);
			}
		}
	}

	private void addColumns(final UpgradeOperation op, final XMLElementIF row) {
		addColumns(op, row, 1);
	}

	private void addColumns(final UpgradeOperation op, final XMLElementIF row, final int rowSpan) {
		XMLElementIF column = XMLAdmin.createXMLElement();   
		column.setName("td");
		// The rowspan attribute is always written, with the value "1" for single rows.
		column.setAttr("rowspan", "" + rowSpan);
		column.setAttr("align", "center");
		// A component with no operation set shows the text "undefined".
		column.setContent(op == null ? "undefined" : op.toString());
		row.add(column);
	}

	private void addColumns(final UpgradeComponentIF comp, final XMLElementIF row) {
		addColumns(comp, row, 1);
	}

	/**
	 * Writes exactly five cells in the header's order: name, vendor, release, provider, usage. A
	 * null component yields five empty cells, and only the release cell is centered.
	 */
	private void addColumns(final UpgradeComponentIF comp, final XMLElementIF row, final int rowSpan) {
			XMLElementIF column = XMLAdmin.createXMLElement();   
			column.setName("td");
			column.setAttr("rowspan", "" + rowSpan);
			column.setContent(comp == null ? "" : comp.getName());
			row.add(column);
			column = XMLAdmin.createXMLElement();   
			column.setName("td");
			column.setAttr("rowspan", "" + rowSpan);
			column.setContent(comp == null ? "" : comp.getVendor());
			row.add(column);
			column = XMLAdmin.createXMLElement();   
			column.setName("td");
			column.setAttr("rowspan", "" + rowSpan);
			column.setAttr("align", "center");
			column.setContent(comp == null ? "" : comp.getRelease());
			row.add(column);
			column = XMLAdmin.createXMLElement();   
			column.setName("td");
			column.setAttr("rowspan", "" + rowSpan);
			column.setContent(comp == null ? "" : comp.getProvider());
			row.add(column);
			column = XMLAdmin.createXMLElement();   
			column.setName("td");
			column.setAttr("rowspan", "" + rowSpan);
			column.setContent(comp == null ? "" : comp.getUsage());
			row.add(column);
	}
}
