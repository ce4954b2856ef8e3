/*
 * Defines the names of the table-list and index-list variables, their column names and column
 * orders, the number of leading key columns in each, and the filter names. The key count is 1 for
 * the table list (TableName) and 2 for the index list (TableName, IndexName).
 */
package com.sap.sdt.tools.tables;

public interface TableConstantsIF {
	/*____________________________________________________________________________*/

	static final String VAR_TABLE_LIST = "TABLE_LIST";

		static final String VAR_INDEX_LIST = "INDEX_LIST";

	static final String COLUMN_TABLE_NAME = "TableName";
	static final String COLUMN_TABLE_SHD_NAME = "ShadowName";
	static final String COLUMN_TABLE_BACKUP_NAME = "BackupName";
	static final String COLUMN_TABLE_DESTINATION_NAME = "DstTableName";
	static final String COLUMN_IS_UPGRADE_TABLE = "isUpgradeTable";
	static final String COLUMN_IS_SHADOW_TABLE = "isShadowTable";
	static final String COLUMN_IS_NEW_TABLE = "isNewTable";
	static final String COLUMN_COPY_ACTION = "CopyAction";
	static final String COLUMN_SWITCH_ACTION = "SwitchAction";
	static final String COLUMN_ARCHIVE = "Archive";
	static final String COLUMN_ARCHIVE_ENTRY = "ArchiveEntry";

	static final String COLUMN_INDEX_NAME =           "IndexName";
	/**
	 * Same text as COLUMN_TABLE_SHD_NAME, so both lists name their shadow column ShadowName.
	 */
	static final String COLUMN_INDEX_SHD_NAME =       "ShadowName";

	/**
	 * The Table row constructor reads columns by name, so it does not depend on this order.
	 */
	static final String[] TABLE_LIST_COLUMNS = {
		COLUMN_TABLE_NAME
	, COLUMN_IS_UPGRADE_TABLE
	, COLUMN_IS_SHADOW_TABLE
	, COLUMN_TABLE_SHD_NAME
	, COLUMN_TABLE_DESTINATION_NAME
	, COLUMN_TABLE_BACKUP_NAME
	, COLUMN_IS_NEW_TABLE
	, COLUMN_COPY_ACTION
	, COLUMN_SWITCH_ACTION
	, COLUMN_ARCHIVE
	, COLUMN_ARCHIVE_ENTRY
	};

	/**
	 * The first column of TABLE_LIST_COLUMNS, TableName, is the only one counted here.
	 */
	static final int TABLE_LIST_NUMBER_KEY_COLUMNS = 1;
	
	
	/*____________________________________________________________________________*/


	static final String[] INDEX_LIST_COLUMNS = {
		COLUMN_TABLE_NAME
	, COLUMN_INDEX_NAME
	, COLUMN_INDEX_SHD_NAME
	};

	/**
	 * Counts the first two columns of INDEX_LIST_COLUMNS: TableName and IndexName.
	 */
	static final int INDEX_LIST_NUMBER_KEY_COLUMNS = 2;
	
	static final String FILTER_UPGRADE_TABLES = "UpgradeTables";
	static final String FILTER_SHADOW_TABLES = "ShadowTables";
	static final String FILTER_NEW_TABLES = "NewTables";
	static final String FILTER_COPY_TO_SHADOW = "CopyToShadow";
	static final String FILTER_SWITCH_DROP_RENAME = "SwitchDropRename";

	public static final String RCSINFO =
			"$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/TableConstantsIF.java#1 $";
}
