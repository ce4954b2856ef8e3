/*
 * Describes one database table: its name plus its shadow, destination and backup names, flags for
 * upgrade, shadow and new tables, copy and switch actions, archive, archive entry and SCA archive
 * path, and its indexes. A table is built by name with defaults, or from one row of a table list,
 * where each column is read by name and the boolean and action columns are parsed from text. The
 * archive fields decide which of hasArchiveEntry, hasConfigEntry and isRootScaArchive hold.
 */
package com.sap.sdt.tools.tables;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.SDTBool;
import com.sap.sdt.util.value.table.StringTableRowIF;
import com.sap.sdt.util.value.table.TableDescriptionIF;

public class Table extends AbstractDatabaseObject implements TableIF {
	/*____________________________________________________________________________*/

	public Table(String name) {
		// Both actions are set to NONE and the index list starts empty; this class's flags stay
		// false and its name and archive fields stay null.
		super(name);
		setCopyAction(CopyAction.NONE);
		setSwitchAction(SwitchAction.NONE);
		setIndexList(new IndexList());
	}
	/*____________________________________________________________________________*/

	Table(TableDescriptionIF desc, StringTableRowIF row) throws InvalidStringTableException {
		// This constructor does not set an index list.
		super(desc, row);
		try {
			// Every cell is found by column name; any DiagException from a lookup or from parsing
			// a flag or action is rewrapped as InvalidStringTableException.
			setName(getValue(desc, row, TableConstantsIF.COLUMN_TABLE_NAME));
			setShadowName(getValue(desc, row, TableConstantsIF.COLUMN_TABLE_SHD_NAME));
			setDestinationTableName(getValue(desc, row, TableConstantsIF.COLUMN_TABLE_DESTINATION_NAME));
			setBackupTableName(getValue(desc, row, TableConstantsIF.COLUMN_TABLE_BACKUP_NAME));
			setIsUpgradeTable(SDTBool.getBoolean(getValue(desc, row, TableConstantsIF.COLUMN_IS_UPGRADE_TABLE)));
			setIsShadowTable(SDTBool.getBoolean(getValue(desc, row, TableConstantsIF.COLUMN_IS_SHADOW_TABLE)));
			setIsNewTable(SDTBool.getBoolean(getValue(desc, row, TableConstantsIF.COLUMN_IS_NEW_TABLE)));
			setCopyAction(CopyAction.parseCopyAction(getValue(desc, row, TableConstantsIF.COLUMN_COPY_ACTION)));
			// A null switch-action cell becomes NONE.
			setSwitchAction(SwitchAction.parseSwitchAction(getValue(desc, row, TableConstantsIF.COLUMN_SWITCH_ACTION)));
			setArchive(getValue(desc, row, TableConstantsIF.COLUMN_ARCHIVE));
			setArchiveEntry(getValue(desc, row, TableConstantsIF.COLUMN_ARCHIVE_ENTRY));
		} catch (DiagException diagEx) {
			throw new InvalidStringTableException(diagEx);
		}
	}
	/*____________________________________________________________________________*/

	public final boolean isUpgradeTable() {
		return this.isUpgradeTable;
	}

	final void setIsUpgradeTable(boolean isUpgradeTable) {
		this.isUpgradeTable = isUpgradeTable;
	}
	/*____________________________________________________________________________*/

	public final boolean isShadowTable() {
		return this.isShadowTable;
	}

	final void setIsShadowTable(boolean isShadowTable) {
		this.isShadowTable = isShadowTable;
	}
	/*____________________________________________________________________________*/

	public final boolean isNewTable() {
		return this.isNewTable;
	}

	final void setIsNewTable(boolean isNewTable) {
		this.isNewTable = isNewTable;
	}
	/*____________________________________________________________________________*/

	public final CopyAction getCopyAction() {
		return this.copyAction;
	}

	final void setCopyAction(CopyAction copyAction) {
		this.copyAction = copyAction;
	}
	/*____________________________________________________________________________*/

	public final SwitchAction getSwitchAction() {
		return this.switchAction;
	}

	final void setSwitchAction(SwitchAction switchAction) {
		this.switchAction = switchAction;
	}
	/*____________________________________________________________________________*/

	public final String getArchive() {
		return this.archive;
	}

	final void setArchive(String archive) {
		this.archive = archive;
	}
	/*____________________________________________________________________________*/

	public boolean hasArchiveEntry() {
		// True only when archive and archiveEntry are both non-null; hasConfigEntry needs a null
		// archive, so the two are never true together.
		return (this.archive != null) && (this.archiveEntry != null);
	}
	/*____________________________________________________________________________*/

	public boolean hasConfigEntry() {
		return (this.archive == null) && (this.archiveEntry != null);
	}
	/*____________________________________________________________________________*/

	public boolean hasScaArchive() {
		return (this.scaArchivePath!=null);
	}
	/*____________________________________________________________________________*/

	public boolean isRootScaArchive() {
		// An empty path or "." counts as the root; a null path counts as no SCA archive at all.
		return hasScaArchive() && ((this.scaArchivePath.equals("")) || (this.scaArchivePath.equals(".")));
	}
	/*____________________________________________________________________________*/

	public final String getArchiveEntry() {
		return this.archiveEntry;
	}

	final void setArchiveEntry(String archiveEntry) {
		this.archiveEntry = archiveEntry;
	}

	/*____________________________________________________________________________*/
	public final IndexListIF getIndexList() {
		return this.indexList;
	}

	public boolean hasIndexes() {
		// A null index list counts as having no indexes.
		return (this.indexList == null) ? false : (! this.indexList.isEmpty());
	}

	public IndexIteratorIF indexIterator() {
		return this.indexList.indexIterator();
	}

	public final void setIndexList(IndexListIF indexList) {
		this.indexList = indexList;
	}

	public String getScaArchivePath()
	{
		return scaArchivePath;
	}

	public void setScaArchivePath(String scaArchive)
	{
		scaArchivePath=scaArchive;
	}

	public void modifyArchivePath(String parentDir)
	{
		// Prefixes parentDir and a slash, so dir lib and archive a.sda give lib/a.sda; each call
		// adds one more prefix.
		archive = parentDir + "/" + archive;
	}

	public String getBackupTableName() {
		return this.backupTableName;
	}

	public void setBackupTableName(String backupTableName) {
		this.backupTableName = backupTableName;
	}

	public String getDestinationTableName() {
		return this.destinationTableName;
	}

	public void setDestinationTableName(String destinationTableName) {
		this.destinationTableName = destinationTableName;
	}

	/**
	 * Filled by the constructors and setters; protected, so subclasses can read them directly.
	 */
	protected String backupTableName;
	protected String destinationTableName;
	protected String scaArchivePath;
	protected String archive;
	protected String archiveEntry;

	protected IndexListIF indexList;

	protected boolean isNewTable;
	protected boolean isShadowTable;
	protected SwitchAction switchAction;
	protected CopyAction copyAction;

	protected boolean isUpgradeTable;

	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/Table.java#1 $";
}
