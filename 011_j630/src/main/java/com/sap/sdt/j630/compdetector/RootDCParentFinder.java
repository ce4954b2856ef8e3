package com.sap.sdt.j630.compdetector;

import com.sap.sdt.j2ee.tools.compdetector.Component;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Map;

/**
 * This class is used to extract for any SDA its parent SCA.<br></br>
 */
public class RootDCParentFinder {

	/* xml tags */
	public static String COMP_GROUPS_OPEN  = "<CompGroupsRelations>";
	public static String COMP_GROUPS_CLOSE = "</CompGroupsRelations>";
	public static String GROUP_OPEN        = "<CompGroups>";
	public static String GROUP_CLOSE       = "</CompGroups>";
	public static String GROUPING_OPEN     = "<Grouping>";
	public static String GROUPING_CLOSE    = "</Grouping>";
	public static String GROUPED_OPEN      = "<Grouped>";
	public static String GROUPED_CLOSE     = "</Grouped>";

	/**
	 * Shared by all callers and created on the first getInstance call.
	 */
	private static RootDCParentFinder instance = null;

	private TracerIF trc = TracerAdmin.getTracer();
	private Map componentRelations = null;

	/**
	 * Initialization failures are only traced. The instance still exists, and lookups return null
	 * for any component that was not loaded.
	 */
	private RootDCParentFinder(File repository) {
		componentRelations = new Hashtable();
		try {
			initComponentRelations(repository);
		} catch (Exception e) {
			trc.catching(this.getClass(), e);
			trc.error(this.getClass(), "Initialization of the root component parents failed!");
		}
	}

	/**
	 * Gets the single instance of RootDCParentFinder.
	 */
	public synchronized static RootDCParentFinder getInstance(File repository) {
		// Only the repository of the first call is ever read. Later calls get the same instance
		// whatever file they pass.
		if(instance == null) {
			instance = new RootDCParentFinder(repository);
		}
		return instance;
	}

	/**
	 * The method initialize the internal structures of that helper class by parsing
	 * the component groups description file.<br></br>
	 * 
	 * @param repository
	 *          defines the file from where the description should be read.
	 * @exception IOException
	 *              is thrown when an I/O error occurs.
	 */
	private void initComponentRelations(File repository) throws IOException {
		BufferedReader bReader = null;
		try {
			bReader = new BufferedReader(new InputStreamReader(new FileInputStream(repository), "UTF-8"));
			String line = bReader.readLine().trim();
			// Lines before the opening tag are skipped. Without that tag the map stays empty, and
			// this is logged as info, not as an error.
			while (!line.equals(COMP_GROUPS_OPEN)) {
				line = bReader.readLine();
				if(line == null) {
					trc.info(this.getClass(), COMP_GROUPS_OPEN + " tag has not been found!");
					return;
				}
				line = line.trim();
			}
			// Only lines equal to GROUP_OPEN after trimming start a relation. Every other line up
			// to the closing tag is ignored.
			while(!line.equals(COMP_GROUPS_CLOSE)) {
				line = bReader.readLine().trim();
				if(line.equals(GROUP_OPEN)) {
					String parentComponent = getGroupingComponent(bReader);
					// The grouping block must come before the grouped block. If a child appears in
					// several groups, the last parent read replaces the earlier ones.
					String childComponent = getGroupedComponent(bReader);
					/* each child component has EXACTLY ONE parent component */ 
					componentRelations.put(childComponent, parentComponent);
					trc.info(this.getClass(), "relation created from " + childComponent + " to " + parentComponent);
					// Consumes the line after the grouped block without checking it.
					bReader.readLine();
				}
			}
		} catch (FileNotFoundException e) {
			trc.catching(this.getClass(), e);
			trc.error(this.getClass(), e.getMessage());
		} catch (ComponentDetectorException e) {
			trc.catching(this.getClass(), e);
			trc.error(this.getClass(), e);
		} finally {
			// IOExceptions other than a missing file propagate to the constructor, which traces
			// them.
			if(bReader != null) bReader.close();
		}
	}

	/**
	 * The method returns the component name (SCA!) which is grouping (higher level) 
	 * the component given as a parameter.<br></br>
	 * 
	 * @param dcName
	 * 				the simple name of the development component (SDA in EP terms) whose container (SCA)
	 * 				component name is relevant.
	 * @param dcVendor
	 * 				the vendor of the development component (SDA in EP terms) whose container (SCA)
	 * 				component name is relevant.
	 * @return
	 * 				the full parent component name.
	 */
	public String getParentComponent(String dcName, String dcVendor) {
		// Both arguments must be non-null and non-empty.
		SDT.check(dcName != null && dcVendor != null &&
							!dcName.equals("") && !dcVendor.equals(""),
							"(dcName != null) && (dcVendor != null) && !dcName.equals(\"\") || !dcVendor.equals(\"\")",
							"Illegal arguments - dcName: " + dcName + ", dcVendor: " + dcVendor);

		// Trimmed so the key matches the trimmed names and vendors stored from the file.
		dcName = dcName.trim();
		dcVendor = dcVendor.trim();
		String componentKey = Component.constructFullComponentName(dcName, dcVendor);
		String parentComponent = (String) componentRelations.get(componentKey);
		if(parentComponent != null) {
			trc.info(this.getClass(), "Parent component for " + dcName + " is " + parentComponent);
		} else {
			trc.info(this.getClass(), "Parent component has not been found for " + dcName);
		}
		return parentComponent;
	}

	/**
	 * Returns a full string representation of a component which is used as a parent (higher level component).
	 */
	private String getGroupingComponent(BufferedReader reader) throws ComponentDetectorException, IOException {
		String line = reader.readLine().trim();
		if(!line.equals(GROUPING_OPEN)) {
			throw new ComponentDetectorException("COMP_DETECTOR_630_021", new String[] {line});
		}
		// Fixed layout: skip two lines, read the name on the third, skip two more, then read the
		// vendor on the sixth line after the opening tag. Any other layout reads the wrong lines.
		reader.readLine();
		reader.readLine();
		String name = reader.readLine().trim();
		reader.readLine();
		reader.readLine();
		String vendor = reader.readLine().trim();
		line = reader.readLine();
		// Remaining lines up to the closing tag are discarded.
		while(!line.equals(GROUPING_CLOSE)) {
			line = reader.readLine().trim();
		}
		return Component.constructFullComponentName(name, vendor);
	}

	/**
	 * Returns a full string representation of a component which is used as a child (lower level component).
	 */
	private String getGroupedComponent(BufferedReader reader) throws ComponentDetectorException, IOException {
		// Same fixed layout as getGroupingComponent, ended by GROUPED_CLOSE instead.
		String line = reader.readLine().trim();
		if(!line.equals(GROUPED_OPEN)) {
			throw new ComponentDetectorException("COMP_DETECTOR_630_021", new String[] {line});
		}
		reader.readLine();
		reader.readLine();
		String name = reader.readLine().trim();
		reader.readLine();
		reader.readLine();
		String vendor = reader.readLine().trim();
		line = reader.readLine();
		while(!line.equals(GROUPED_CLOSE)) {
			line = reader.readLine().trim();
		}
		return Component.constructFullComponentName(name, vendor);
	}

}
