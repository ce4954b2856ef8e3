/*
 * Loads a table of configured CDs from a variable in a config file and keeps only the rows whose
 * product column matches the NetWeaver and CE defaults or one of the detected products. It then
 * turns each remaining row into a ConfiguredRom, stored in a map under the row key, after
 * substituting macros in the row's pattern. The map then serves key lookups, the pattern matching
 * in accept, and the completeness checks check and checkPaths, which report missing CDs as
 * exceptions. The constructor fills the map, so every other method depends on initialize having
 * completed.
 */
package com.sap.sdt.tools.dda;

import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.MacroReader;
import com.sap.sdt.util.value.table.DefaultTableRowFilter;
import com.sap.sdt.util.value.table.PatternTableRowFilter;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;
import com.sap.sdt.util.value.table.TableRowFilterIF;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reader for the configured CDs file.
 */
public class RomConfiguration implements RomFilterIF {

	private static final String CE_PRODUCT = "CE";
	private static final String NW_PRODUCT = "NetWeaver";

	/**
	 * Map key(String) -> ConfiguredRom
	 */
	protected Map<String, ConfiguredRom> roms = null;

	/**
	 * Creates the CDs configuration loaded from the given config file.
	 */
	public RomConfiguration(File configFile, String[] detectedProducts,	MacroProviderIF mp) throws RomConfigurationException {
		// The map is created before initialize runs because initialize stores every accepted row
		// into it.
		roms = new HashMap<String, ConfiguredRom>();
		initialize(configFile, detectedProducts, mp);
	}

	/**
	 * Loads the CDs configuration from the config file.
	 */
	protected void initialize(File configFile, String[] detectedProducts, MacroProviderIF mp) throws RomConfigurationException {
		try {
			VariableHandlerIF vh = ConfigFile.getVariableHandler(configFile);
			StringTable configuredRoms = (new StringTableValue(vh, getConfiguredCDsVarName())).getStringTable();
			
			// Column indexes are resolved once by name and reused for every row; colName simply
			// holds each looked-up name in turn.
			String colName = CFG_ROM_COLUMN_NAME_KEY; 
			int keyIndex = configuredRoms.getColumnIndex(colName);
			colName = CFG_ROM_COLUMN_NAME_DESC; 
			int descIndex = configuredRoms.getColumnIndex(colName);
			colName = CFG_ROM_COLUMN_NAME_PRODUCT; 
			int productIndex = configuredRoms.getColumnIndex(colName);
			colName = CFG_ROM_COLUMN_NAME_PATTERN; 
			int patternIndex = configuredRoms.getColumnIndex(colName);
			colName = CFG_ROM_COLUMN_NAME_TARGET_SUBDIR;
			int targetSubdirIndex = configuredRoms.getColumnIndex(colName);
			colName = CFG_ROM_COLUMN_NAME_OS_NAME; 
			int targetOsIndex = configuredRoms.getColumnIndex(colName);

			// The indexes found above stay usable after filtering because filterCDs builds its
			// result table with the same column names.
			List cdFilters = createCDFilters(detectedProducts);
			configuredRoms = filterCDs(configuredRoms, cdFilters);
				
            StringTable.StringRowIterator it = configuredRoms.stringRowIterator();
			while (it.hasNext()) {
				StringTableRowIF row = it.next();
				String key = row.getString(keyIndex);
				String desc = row.getString(descIndex);
				String product = row.getString(productIndex);
				String pattern = row.getString(patternIndex);
				
				String targetSubdir = row.getString(targetSubdirIndex);
				String targetOs = row.getString(targetOsIndex);
				
				// Substitution runs only when a macro provider is given, and the row is written
				// back to the filtered table only if the pattern actually changed.
				if (mp != null) {
					String newPattern = MacroReader.substitute(pattern, mp);
					if (! newPattern.equals(pattern)) {
						pattern = newPattern;
						row.set(patternIndex, pattern);
						configuredRoms.change(row);
					}
				}
				ConfiguredRom cfgRom = new ConfiguredRom(key, desc,	product, pattern, targetSubdir, targetOs);
				// filterCDs already drops rows with a repeated key, so each put adds a new entry
				// rather than replacing one.
				roms.put(key, cfgRom);
			}
		} catch (DiagException e) {
			// Any DiagException from reading the file or the table is rethrown together with the
			// config file it came from.
			throw new RomConfigurationException(configFile, e);
		}
	}
	
	/**
	 * Returns the name of the CDs configuration variable.
	 */
	protected String getConfiguredCDsVarName() {
		return "CONFIGURED_CDS";
	}

	/**
	 * Builds the filters in a fixed order: NetWeaver, then CE, then one pattern filter per
	 * detected product. A null array yields only the two defaults, and {"X"} yields three filters.
	 * The order matters because filterCDs keeps the first row seen for each key.
	 */
	public static List createCDFilters(String[] detectedProducts) {
		List<TableRowFilterIF> filters = new ArrayList<TableRowFilterIF>();

		filters.add(new DefaultTableRowFilter(CFG_ROM_COLUMN_NAME_PRODUCT, NW_PRODUCT));
		filters.add(new DefaultTableRowFilter(CFG_ROM_COLUMN_NAME_PRODUCT, CE_PRODUCT));
		
		for (int i = 0; detectedProducts != null && i < detectedProducts.length; i++) {
			String product = detectedProducts[i];
			filters.add(new PatternTableRowFilter(CFG_ROM_COLUMN_NAME_PRODUCT, product));
		}
		
		return filters;			
	}
	
	/**
	 * Returns the union of the rows selected by each filter, with keys deduplicated so the
	 * earliest filter wins. A null or empty filter list gives an empty table with the original
	 * columns.
	 */
	public static StringTable filterCDs(StringTable configuredCDs, List cdFilters) {
		StringTable filteredCDs = new StringTable(configuredCDs.getColumnNames(), configuredCDs.getNumberKeyColumns());
					
		if (cdFilters == null) {
			return filteredCDs;
		}

		Set<String> addedCDs = new HashSet<String>();

		for (Iterator iter = cdFilters.iterator(); iter.hasNext();) {
			TableRowFilterIF filter = (TableRowFilterIF)iter.next();
			StringTable selectedCDs = configuredCDs.select(filter);
    		StringTable.StringRowIterator iterator = selectedCDs.stringRowIterator();
    		while (iterator.hasNext()) {
    			StringTableRowIF row = iterator.next();
    			String key = row.getString(CFG_ROM_COLUMN_NAME_KEY);
    			if (!addedCDs.contains(key)) {
    				filteredCDs.add(row);
    				addedCDs.add(key);
    			}
    		}
		}

		return filteredCDs;			
	}	

	/**
	 * Returns the ConfiguredRom if the key is known within this configuration, otherwise null.
	 */
	public ConfiguredRom get(String romKey) {
		return roms.get(romKey);
	}

	/**
	 * @see RomFilterIF#getByPath(String)
	 */
	public ConfiguredRom getByPath(String mountPoint) {
		return null;
	}

	/**
	 * @see RomFilterIF#getDvdPath(String)
	 */
	public String getDvdPath(String dvdKey) {
		return "";
	}

	/**
	 * Returns all known ConfiguredRoms
	 */
	public ConfiguredRom[] getAll() {
		// The array is sized to the map and filled in HashMap iteration order, not in config-file
		// order.
		ConfiguredRom[] result = new ConfiguredRom[roms.size()];
		int index = 0;
		for (Iterator it = roms.values().iterator(); it.hasNext(); ) {
			result[index++] = (ConfiguredRom)it.next(); 
		} 
		return result;
	} 
	
	/**
	 * This method is required by <code>RomFilterIF</code>.
	 * Checks if the ROM is within this configuration by matching it against the configured patterns. 
	 * @param rom
	 * @return true if the ROM is within this configuration otherwise false.
	 * @see RomFilterIF#accept(RomIF)
	 */
	public boolean accept(RomIF rom) throws InvalidLabelException {
		// Returns on the first configured pattern the ROM matches, so an empty configuration
		// accepts nothing; an InvalidLabelException from matches propagates.
		for (Iterator it = roms.values().iterator(); it.hasNext(); ) {
			ConfiguredRom cfgRom = (ConfiguredRom) it.next();
			if (rom.matches(cfgRom.getPattern())) {
				return true;
			}
		}
		return false;
	}
	
	/* 
	 * This method is required by <code>RomFilterIF</code>.
	 */
	public boolean useLabelFiles() {
		return true;
	}

	/**
	 * Checks if all configured CDs have been extracted.
	 * A single missing internal CD is tolerated.
	 */
	public void check(RomExtractionManagerIF manager) throws ConfiguredRomsException {
		int numberExtracted = 0;
		int numberYetToExtract = 0;
		List<Exception> exList = new ArrayList<Exception>();
		boolean optionalRomNotExtracted = false;
		ConfiguredRom cfgRom;
		for (Iterator it = roms.values().iterator(); it.hasNext(); ) {
			cfgRom = (ConfiguredRom)it.next();
			if (manager.isExctracted(cfgRom.getKey())) {
				numberExtracted++;
			} else {
				if (cfgRom.isInternal()) {
					optionalRomNotExtracted = true;
				}
				numberYetToExtract++;
				RomNotMountedException e = new RomNotMountedException(cfgRom.getKey(), cfgRom.getDescription());
				exList.add(e);
			}			
		}
		
		// The tolerance applies only when exactly one CD is missing and that CD is internal. For
		// example, two missing CDs of which one is internal still throw, with a count of 2 and two
		// child exceptions.
		if (numberYetToExtract == 1 && optionalRomNotExtracted) {
			return;
		}
		
		if (numberYetToExtract > 0) {
			ConfiguredRomsException e = new ConfiguredRomsException(numberYetToExtract);
			addChilds(e, exList);
			throw e;
		}		
	}
	
	/**
	 * Checks if all configured CDs have a path.
	 */
	public void checkPaths() throws ConfiguredRomsException {
		int numberNotMounted = 0;
		ConfiguredRom cfgRom;
		for (Iterator it = roms.values().iterator(); it.hasNext(); ) {
			cfgRom = (ConfiguredRom)it.next();
			if (! cfgRom.hasPath()) {
				numberNotMounted++;
			}			
		}
		
		// Unlike check, this exception carries only the count and has no per-CD child exceptions.
		if (numberNotMounted > 0) {
			throw new ConfiguredRomsException(numberNotMounted);
		}		
	}	
	
	/**
	 * Each list element is cast to DiagException before it is attached as a child of e.
	 */
	private void addChilds(DiagException e, List childs)
	{		
		for (Iterator exIt = childs.iterator(); exIt.hasNext();) {
			e.addChild((DiagException)exIt.next());
		}
	}
	
}
