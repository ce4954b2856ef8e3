package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepException;
import com.sap.sdt.jspm.model.DeploymentItem;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.newsdu.inbox.InboxIF;
import com.sap.sdt.jspm.newsdu.inbox.InboxManagerIF;
import com.sap.sdt.ucp.dialog.DialogCreateException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.DialogLink;
import com.sap.sdt.util.value.EnumerationValue;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.value.TreeNodeValue;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.ObjectTableRowIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class ComponentsTableBuilder implements MsgIdConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/ComponentsTableBuilder.java#1 $"; //$NON-NLS-1$

	/** names of the columns in the model for the queue selection table. */
	private static final String[] selectionTableColumnNames = {
		"Key",
		"Select",
		"Name",
		"CurrentSP",
		"TargetSP",
		"Details"};

	/** classes of the columns in the model for the queue selection table. */
	private static final Class<?>[] selectionTableColumnClasses = {
		Long.class,
		Boolean.class,
		String.class,
		String.class,
		EnumerationValue.class,
		DialogLink.class};

	/**
	 * These indices must match the order of selectionTableColumnNames and
	 * selectionTableColumnClasses.
	 */
	private static final int COLUMN_KEY = 0;
	private static final int COLUMN_SELECT = 1;
	private static final int COLUMN_NAME = 2;
	private static final int COLUMN_CURRENT_VERSON = 3;
	private static final int COLUMN_TAGRET_VERSION = 4;
	
	@SuppressWarnings("unused")
	private static final int COLUMN_DETAILS = 5;

	/** the inbox manager to get archive location details.  */
	private final InboxManagerIF inboxManager;

	/** a map contains all component versions mapped to the deploy unit names as a key. */
	private Map<StringPair, DeploymentItemIF> nameToVersionToComponentMapping;

	/** number of columns in the details table for tree nodes. */
	private static final int NUMBER_OF_TREE_NODE_COLUMNS = 5;
	
	/** number of columns in the details table for tree nodes of a software product stack. */
	private static final int NUMBER_OF_TREE_NODE_COLUMNS_STACK = 4;

	/** names of the columns in the model for the details table. */
	private static String[] detailsTableColumnNames = {
		"Key",
		"TreeNode"};

	/** classes of the columns in the model for the details table. */
	private static Class<?>[] detailsTableColumnClasses = {
		String.class,
		TreeNodeValue.class};

	private static final String COMMA_SEPARATOR = ", ";
	private static final String NOT_FOUND = MessageProvider.getMessage("msg.jspm.gui.deployment.045");
	private static final String SKIP = MessageProvider.getMessage("msg.jspm.gui.deployment.044");

	/** the dialog link creation helper for the extra details dialog. */
	private final DialogLinkCreationHelper dialogLinkCreator;

	private boolean partial = false;

	/**
	 * Constructor.
	 *
	 * @param inboxManager -
	 * @param dialogLinkCreator -
	 */
	public ComponentsTableBuilder(
		final InboxManagerIF inboxManager,
		final DialogLinkCreationHelper dialogLinkCreator) {
		this.inboxManager = inboxManager;
		this.dialogLinkCreator = dialogLinkCreator;
	}

	public Collection<DeploymentItemIF> getAllComponents() {
		List<DeploymentItemIF> emptyList = Collections.emptyList();
		// Returns the map's live values view. It is empty until a table has been built from a
		// non-empty list.
		return nameToVersionToComponentMapping == null ? emptyList : nameToVersionToComponentMapping.values();
	}

	public ObjectTable createComponentsTable(
		final List<DeploymentItemIF> deploymentItems,
		final boolean addSkiptOption,
		final boolean onlyMultiVersionComponents,
		final boolean selectOnlyFirstRow) throws WizardStepException {

		final ObjectTable table =
			new ObjectTable(selectionTableColumnNames, (Class[]) selectionTableColumnClasses, COLUMN_SELECT);

		// Null or empty input returns an empty table and keeps the mapping from the previous call.
		if (deploymentItems != null && deploymentItems.size() > 0) {
			
			DeploymentItemIF deploymentItem;

			// The mapping is rebuilt on each non-empty call, so selections must be read from the
			// table built by the latest call.
			nameToVersionToComponentMapping = new HashMap<StringPair, DeploymentItemIF>();
			Map<String, StringArray> versions = new HashMap<String, StringArray>();

			// components without a new deploy unit, sorted by name
			final TreeMap<String, DeploymentItemIF> componentsWithoutUpdates =
				new TreeMap<String, DeploymentItemIF>(String.CASE_INSENSITIVE_ORDER);

			// create a mapping from all new & peviously deployed components
			// to their versions, to later retrieve the components by name and version.
			boolean bStack = false;
			for (int i = 0; i < deploymentItems.size(); i++) {

				deploymentItem = deploymentItems.get(i);

				final SDTDeliveryUnitIF newUnit = deploymentItem.getComponent().getNewUnit();

				// handle components without a new deploy unit separately
				if (newUnit == null) {
					// Keyed case-insensitively by full name, so a later item whose name differs
					// only in case replaces the earlier one.
					componentsWithoutUpdates.put(
						deploymentItem.getComponent().getOldUnit().getFullComponentName(),
						deploymentItem);
				} else {
					// Once any item of type STACK is seen, bStack stays true for the rest of this
					// loop and for all rows built below. Items processed before that were built
					// with bStack false.
					if (deploymentItem.getComponent().getType().equals(DeployableItemType.STACK)) {
						bStack = true;
					}
					String productName = null;
					StringBuilder nameVendorBuilder = new StringBuilder();
					StringBuilder versionStringBuilder = new StringBuilder();
					String nameVendor = "";
					String versionString = "";
					if (deploymentItem.getComponent().getNewUnit() instanceof MultipleSPStackIF) {
						SupportPackageStackIF[] stacks =
							((MultipleSPStackIF) deploymentItem.getComponent().getNewUnit()).getSPStacks();
						for (int j = 0; j < stacks.length; j++) {
							if (bStack) {
								productName = stacks[j].getProduct().getPpmsName();
								// The field ends up holding the value of the last multiple stack
								// processed with bStack set. It is assigned nowhere else, so it
								// carries over between calls.
								partial =
									((MultipleSPStackIF) deploymentItem.getComponent().getNewUnit()).isPartial();
							}
							if (nameVendorBuilder.length() > 0) {
								nameVendorBuilder.append(COMMA_SEPARATOR);
							}
							if (versionStringBuilder.length() > 0) {
								versionStringBuilder.append(COMMA_SEPARATOR);
							}
							// Without bStack, each entry is the unit's full component name. With
							// bStack but not partial, it is the stack's product name. With both,
							// it is the product name plus message 158, or message 159 when there
							// is no product name. Stacks are joined with ", ", for example "A, B"
							// with versions "v1, v2".
							String tempNameVendor =
								bStack ? partial ? (productName != null
									? productName + MessageProvider
										.getMessage("msg.jspm.gui.deployment.158")
									: MessageProvider.getMessage("msg.jspm.gui.deployment.159"))
									: stacks[j].getProduct().getPpmsName() : deploymentItem
									.getComponent()
									.getNewUnit()
									.getFullComponentName();
							nameVendorBuilder.append(tempNameVendor);
							String tempVersionString = getTargetVersion(deploymentItem.getComponent(), j);
							versionStringBuilder.append(tempVersionString);
						}
						nameVendor = nameVendorBuilder.toString();
						versionString = versionStringBuilder.toString();
					} else {
						nameVendor = deploymentItem.getComponent().getNewUnit().getFullComponentName();
						versionString =
							VersionHelper.createVersionString(
								deploymentItem.getComponent().getNewUnit(),
								true,
								false);
					}

					// add component to global mapping
					if (versions.containsKey(nameVendor)) {
						StringArray newVersions = versions.get(nameVendor);

						for (int verIndex = 0; verIndex < newVersions.size(); verIndex++) {
							String ver = newVersions.get(verIndex);
							// '(' is always behind the version number
							if (ver.equals(versionString)
								|| (ver.indexOf("(") != -1
									&& ver.substring(0, ver.indexOf("(")).equals(versionString))) {

								// For a component to appear more than once it must have
								// different archive locations, so the same is true for the
								// versions. That's why we need to append the archive locaiton
								// to the versions - otherwise we would lose the deploy units.
								// Note that this must to be done to the unchanged version number
								// no matter if the version number is equal or shorter than the current
								// entry.
								if (ver.equals(versionString)) {

									final StringPair compKey = new StringPair(nameVendor, versionString);

									// append archive name
									DeploymentItem item =
										(DeploymentItem) nameToVersionToComponentMapping.get(compKey);
									String archiveName =
										getInboxArchiveName(
											item.getComponent().getNewUnit().getArchiveLocation());
									// create new version name
									String newVersionName = versionString + "(" + archiveName + ")";
									// enter it in old pos
									newVersions.set(verIndex, newVersionName);
									nameToVersionToComponentMapping.remove(compKey);
									nameToVersionToComponentMapping.put(
										new StringPair(nameVendor, newVersionName),
										item);
								}
								versionString =
									versionString + "(" + getInboxArchiveName(newUnit.getArchiveLocation()) + ")";
								break;
							}
						}

						newVersions.add(versionString);
						versions.put(nameVendor, newVersions);
					} else {
						versions.put(nameVendor, new StringArray(versionString));
					}

					// The key must be exactly the string held in versions, because createDetails
					// and getSelectedComponents look items up by the version strings shown in the
					// table.
					StringPair key = new StringPair(nameVendor, versionString);
					nameToVersionToComponentMapping.put(key, deploymentItem);
				}
			}

			final String buttonLabel = MessageProvider.getMessage("msg.jspm.gui.deployment.017");
			final int FIRST_ROW_NUMBER = 1;
			int tableRowNumber = FIRST_ROW_NUMBER;

			DialogLink linkDetails = null;

			List<String> displayNames = new ArrayList<String>(versions.keySet());
			Collections.sort(displayNames, String.CASE_INSENSITIVE_ORDER);

			// add the new components to the table
			for (Iterator<String> entries = displayNames.iterator(); entries.hasNext();) {
				final String displayName = entries.next();
				StringArray compVersions = versions.get(displayName);

				// Stack tables show every name. Otherwise, with onlyMultiVersionComponents set,
				// names with exactly one version are left out.
				if (bStack || (!onlyMultiVersionComponents || compVersions.size() != 1)) {

					// The first version inserted for the name is used to find an item for the
					// current version and the type. All versions of one name share that item's old
					// unit.
					DeploymentItem depItem = (DeploymentItem) nameToVersionToComponentMapping.get(
						new StringPair(displayName, compVersions.get(0)));

					String currentVersion = getSourceVersion(depItem.getComponent());

					List<String> sortedList = compVersions.subList(0, compVersions.size());

					// Stack versions sort as plain strings, others by version order. The last
					// element after sorting becomes the default selection.
					if (bStack) {
						Collections.sort(sortedList);
					} else {
						Collections.sort(sortedList, VersionHelper.createVersionsComparator());
					}
					compVersions = new StringArray(sortedList);

					if (!depItem.getComponent().getType().equals(DeployableItemType.STACK)
						&& addSkiptOption) {
						// SKIP goes in at index 0, so the default, which is the last and highest
						// version, does not change. Stacks never get a skip option.
						compVersions.add(FIRST_ROW_NUMBER - 1, SKIP);
					}

					// create a dialog link to show all new versions of this component
					try {
						// A failure is rethrown as a wizard error naming the new unit, with the
						// cause attached as a child.
						linkDetails = dialogLinkCreator.create(createDetails(displayName, compVersions), buttonLabel, true);
					} catch (final DialogCreateException e) {
						WizardStepException newEx =
							new WizardStepException(
								"msg.jspm.gui.deployment.018", new String[] {
									depItem.getComponent().getNewUnit().getName()});
						newEx.addChild(e);
						throw newEx;
					}

					// Cell order follows the selection column layout: key, select, name, current
					// version, target versions, details link.
					table.add(
						new Object[] {
							new Long(tableRowNumber),
							Boolean.valueOf(
								!selectOnlyFirstRow ? true : tableRowNumber == FIRST_ROW_NUMBER),
							displayName,
							currentVersion,
							new EnumerationValue(compVersions, compVersions.get(compVersions.size() - 1)),
							linkDetails});
					tableRowNumber++;
				}
			}

			// add all components without a new deploy unit to the table
			for (Iterator<Map.Entry<String, DeploymentItemIF>> entries =
				componentsWithoutUpdates.entrySet().iterator(); entries.hasNext();) {
				final Map.Entry<String, DeploymentItemIF> entry = entries.next();
				final String displayName = entry.getKey();

				DeploymentItemIF depItem = entry.getValue();

				final SDTDeliveryUnitIF oldUnit = depItem.getComponent().getOldUnit();
				final String currentVersion = VersionHelper.createVersionString(oldUnit, true, false);

				// Components without a new unit offer only NOT_FOUND, start unchecked and come
				// after all updatable rows.
				StringArray compVersions = new StringArray(NOT_FOUND);

				// create a dialog link to show all new versions of this component
				try {
					linkDetails =
						dialogLinkCreator.create(createDetails(displayName, compVersions), buttonLabel, true);
				} catch (final DialogCreateException e) {
					WizardStepException newEx =
						new WizardStepException(
							"msg.jspm.gui.deployment.018", new String[] {
								depItem.getComponent().getOldUnit().getName()});
					newEx.addChild(e);
					throw newEx;
				}
				table.add(
					new Object[] {
						new Long(tableRowNumber),
						Boolean.FALSE,
						displayName,
						currentVersion,
						new EnumerationValue(compVersions, compVersions.get(0)),
						linkDetails});
				tableRowNumber++;
			}
		}

		return table;
	}

	/**
	 * Create a version string.
	 * For a multi sp stack, the first stack is used for the version string.
	 * @param sdu the software delivery unit
	 * @return version string
	 */
	protected String getVersionString(final SDTDeliveryUnitIF sdu) {
		if (sdu == null) {
			return "";
		}

		if (sdu instanceof MultipleSPStackIF) {
			// The first stack stands for the whole multiple stack.
			return ((MultipleSPStackIF) sdu).getSPStacks()[0].getName();
		}

		return VersionHelper.createVersionString(sdu, true, false);
	}

	/**
	 * Create a version string.
	 * 
	 * @param sdu
	 *            the software delivery unit
	 * @return version string
	 */
	protected String getVersionString(final SDTDeliveryUnitIF sdu, int index) {
		if (sdu == null) {
			return "";
		}

		if (sdu instanceof MultipleSPStackIF) {
			return ((MultipleSPStackIF) sdu).getSPStacks()[index].getName();
		}

		return VersionHelper.createVersionString(sdu, true, false);
	}

	/**
	 * Create a version string for the source version.
	 * @param deployableItem the deployment item
	 * @return version string
	 */
	protected String getSourceVersion(final DeployableItemIF deployableItem) {
		return getVersionString(deployableItem.getOldUnit());
	}

	/**
	 * Create a version string for the target version.
	 * 
	 * @param deployableItem
	 *            the deployment item
	 * @return version string
	 */
	protected String getTargetVersion(final DeployableItemIF deployableItem, int index) {
		return getVersionString(deployableItem.getNewUnit(), index);
	}

	/**
	 * Create a version string for the target version.
	 * @param deployableItem the deployment item
	 * @return version string
	 */
	protected String getTargetVersion(final DeployableItemIF deployableItem) {
		return getVersionString(deployableItem.getNewUnit());
	}

	/**
	 * Extract the chosen old version and the selected new version from the gui condition.
	 *
	 * @param componentsTable
	 *            the component table
	 * @return the selected components
	 */
	public List<DeploymentItemIF> getSelectedComponents(final ObjectTable componentsTable) {
		final List<DeploymentItemIF> selectedItems = new ArrayList<DeploymentItemIF>();
		for (ObjectTable.ObjectRowIterator queueSelectionTableIterator = componentsTable.objectRowIterator();
			queueSelectionTableIterator.hasNext();) {

			final ObjectTableRowIF tableRow = queueSelectionTableIterator.next();

			//check if skipped.
			if (!tableRow.getBoolean(COLUMN_SELECT)) {
				continue;
			}

			final String componentName = tableRow.getString(COLUMN_NAME);
			final EnumerationValue depPackagesSPs = (EnumerationValue) tableRow.get(COLUMN_TAGRET_VERSION);
			final String targetSP = depPackagesSPs.getCurrentValue();

			final DeploymentItemIF deplItem =
				nameToVersionToComponentMapping.get(new StringPair(componentName, targetSP));
			// SKIP, NOT_FOUND, or a version with no item is not a key in the mapping, so such a
			// row adds nothing even when checked.
			if (deplItem != null) {
				selectedItems.add(deplItem);
			}
		}
		return selectedItems;
	}

	/**
	 * Returns the archive path relative to the parent of the first prepared inbox containing it.
	 * Example: inbox "/usr/trans/EPS/in" and archive "/usr/trans/EPS/in/sub/a.sca" give
	 * "in/sub/a.sca". Outside every inbox, only the bare file name is returned.
	 */
	private String getInboxArchiveName(final String archiveLocation) {
		String archiveDir = null;
		final List<InboxIF> inboxes = inboxManager.getPreparedInboxes();
		for (int i = 0; i < inboxes.size(); i++) {
			if (archiveLocation.startsWith(inboxes.get(i).getLocation())) {
				archiveDir = inboxes.get(i).getLocation();
				break;
			}
		}

		String fileName = archiveLocation;

		if (archiveDir != null) {
			int inboxPathStringSize = archiveDir.substring(0, archiveDir.lastIndexOf(File.separator)).length();
			if (fileName.indexOf(File.separator) != -1 && fileName.length() > inboxPathStringSize) {
				fileName = fileName.substring(inboxPathStringSize + 1);
			}
		} else {
			fileName = new File(archiveLocation).getName();
		}
		return fileName;
	}

	/**
	 * Maps each version string shown in the dialog to either a message text or a details table
	 * link.
	 */
	private HashMap createDetails(final String componentName, final StringArray versions) {
		HashMap keyToComponentMapping = new HashMap();
		for (int i = 0; i < versions.size(); i++) {
			if (versions.get(i).equals(SKIP)) {
				keyToComponentMapping.put(
					versions.get(i),
					MessageProvider.getMessage("msg.jspm.gui.deployment.046", new String[] { componentName }));
			} else if (versions.get(i).equals(NOT_FOUND)) {
				keyToComponentMapping.put(
					versions.get(i),
					MessageProvider.getMessage("msg.jspm.gui.deployment.047", new String[] { componentName }));
			} else {
				DeploymentItem deplItem =
					(DeploymentItem) nameToVersionToComponentMapping.get(new StringPair(componentName, versions.get(i)));
				// Every non-special version must resolve to an item with a new unit. This holds as
				// long as versions and mapping keys are built together above.
				SDT.check(
					deplItem != null && deplItem.getComponent().getNewUnit() != null,
					"no new deploy unit for component " + componentName);

				SDTDeliveryUnitIF newUnit = deplItem.getComponent().getNewUnit();
				if (newUnit instanceof DevCompPatchIF) {
					keyToComponentMapping.put(
						versions.get(i),
						MessageProvider.getMessage("msg.jspm.gui.deployment.107", new String[] {
							componentName,
							versions.get(i),
							newUnit.getArchiveLocation()}));
				} else {
					keyToComponentMapping.put(
						versions.get(i),
						createDetailsTable(newUnit, deplItem.getComponent().isNewModified()));
				}
			}
		}
		return keyToComponentMapping;
	}

	/**
	 * Returns null for units that are neither support packages nor support package stacks.
	 */
	@SuppressWarnings("unchecked")
	private DialogLinkObject createDetailsTable(final SDTDeliveryUnitIF deliveryUnit, final boolean isModified) {

		DialogLinkObject dilogLinkObject = null;

		// get the components table
		final ObjectTable componentsTable =
			new ObjectTable(detailsTableColumnNames, (Class[]) detailsTableColumnClasses, 1);

		// create the treeNodeValue attribute for the table, that contains all the information
		TreeNodeValue parentTreeNode = null;
		String rootNodeText = "";
		String fileLocation = "";
		
		if (deliveryUnit instanceof SupportPackageIF) {
			
			if (deliveryUnit instanceof NonDeployableSupportPackageIF) {
				final String[] locations =
					((NonDeployableSupportPackageIF) deliveryUnit).getArchiveLocations();
				if (locations != null) {
					if (locations.length > 1) {
						for (int i = 0; i < locations.length; i++) {
							// Every location, the first included, is preceded by a newline, so
							// each one starts its own line.
							fileLocation = fileLocation + "\n" + locations[i];
						}
					} else {
						fileLocation = locations[0];
					}
				}
			}
			// Falls back to the unit's own archive location; the text stays empty if that is null
			// too.
			if (fileLocation.length() == 0) {
				if (deliveryUnit.getArchiveLocation() != null) {
					fileLocation = deliveryUnit.getArchiveLocation();
				}
			}
			// create the parent treeNodeValue node
			rootNodeText = MessageProvider.getMessage("msg.jspm.gui.deployment.027");
			// The support package root row has five columns to match the child rows built with
			// isStack false.
			StringArray listInfoTreeNode = new StringArray(NUMBER_OF_TREE_NODE_COLUMNS);
			listInfoTreeNode.add(rootNodeText);
			listInfoTreeNode.add(new String(""));
			listInfoTreeNode.add(new String(""));
			listInfoTreeNode.add(new String(""));
			listInfoTreeNode.add(new String(""));
			parentTreeNode = new TreeNodeValue("PARENT", "PARENT", listInfoTreeNode, new ArrayList());

			// create the child of the parent TreeNodeValue
			TreeNodeValue childTreeNode = processSupportPackages((SupportPackageIF) deliveryUnit, false, isModified);
			parentTreeNode.addChild(childTreeNode);

			// put the main treeNodeValue to the component row
			componentsTable.add(new Object[] { "1", parentTreeNode });

			// create the options for the dialog link
			dilogLinkObject = new DialogLinkObject(componentsTable, fileLocation, 0);

		} else if (deliveryUnit instanceof SupportPackageStackIF) {
			
			fileLocation = deliveryUnit.getArchiveLocation();
			
			if (deliveryUnit instanceof MultipleSPStackIF) {
				fileLocation = getMultipleStackArchiveDetails((MultipleSPStackIF) deliveryUnit, fileLocation);
			}

			// create the parent treeNodeValue node
			rootNodeText = MessageProvider.getMessage("msg.jspm.gui.deployment.028");
			// The stack root row has four columns to match the child rows built with isStack true.
			StringArray listInfoTreeNode = new StringArray(NUMBER_OF_TREE_NODE_COLUMNS_STACK);
			listInfoTreeNode.add(rootNodeText);
			listInfoTreeNode.add(new String(""));
			listInfoTreeNode.add(new String(""));
			listInfoTreeNode.add(new String(""));

			parentTreeNode = new TreeNodeValue("PARENT", "PARENT", listInfoTreeNode, new ArrayList());

			// create the children of the parent treeNodeValue
			SupportPackageStackIF stack = (SupportPackageStackIF) deliveryUnit;
			SupportPackageIF[] supportPackages = stack.getApplicableSupportPackages();
			for (int i = 0; i < supportPackages.length; i++) {
				TreeNodeValue childTreeNode = processSupportPackages(
					supportPackages[i],
					true,
					stack.isComponentModified(
						supportPackages[i].getName(),
						supportPackages[i].getVendor()));
				parentTreeNode.addChild(childTreeNode);
			}
			// put the main treeNodeValue to the component row
			componentsTable.add(new Object[] { "1", parentTreeNode });

			// create the options for the dialog link
			dilogLinkObject = new DialogLinkObject(componentsTable, fileLocation, 2);
		}
		return dilogLinkObject;
	}

	private TreeNodeValue processSupportPackages(
		final SupportPackageIF supportPackage,
		final boolean isStack,
		final boolean isModified) {
		// gets the values of the support package
		String nameTreeNode = supportPackage.getFullComponentName();
		// "SC" means no archive. With an archive, it is "MODIFIED_SC" when modified and "UNDPL_SC"
		// otherwise.
		String typeTreeNode =
			(supportPackage.getArchiveLocation() != null) ? (isModified ? "MODIFIED_SC" : "UNDPL_SC") : "SC";
		StringArray listInfoTreeNode = null;
		ArrayList listChildrenTreeNode = null;

		// if this is not an stack
		if (!isStack) {
			// put values to the columns
			listInfoTreeNode = new StringArray(NUMBER_OF_TREE_NODE_COLUMNS);
			listInfoTreeNode.add(nameTreeNode);
			listInfoTreeNode.add(supportPackage.getVersion());
			// Shown as spLevel.patchLevel, for example 12 and 3 give "12.3".
			String spLevel = supportPackage.getSpLevel() + "." + supportPackage.getPatchLevel();
			listInfoTreeNode.add(spLevel);
			listInfoTreeNode.add(supportPackage.getCounter());
			listInfoTreeNode.add(supportPackage.getProvider());

			// create all the children of this SP
			DevelopmentComponentIF[] devComponents = supportPackage.getSoftwareComponent().getDevComponents();
			if (devComponents != null) {
				if (devComponents.length != 0) {
					listChildrenTreeNode = new ArrayList();
					// Sorts the array in place and needs the elements to be Comparable, otherwise
					// it throws ClassCastException.
					Arrays.sort(devComponents);
					for (int i = 0; i < devComponents.length; i++) {
						// Only the first patch of each development component is shown.
						listChildrenTreeNode.add(processDevCompPatches(devComponents[i].getDevCompPatches()[0]));
					}
				}
			}
		} else { //if this is a SPSTACK

			// put values to the columns
			listInfoTreeNode = new StringArray(NUMBER_OF_TREE_NODE_COLUMNS_STACK);
			listInfoTreeNode.add(nameTreeNode);
			listInfoTreeNode.add(supportPackage.getVersion());
			String spLevel = supportPackage.getSpLevel() + "." + supportPackage.getPatchLevel();
			listInfoTreeNode.add(spLevel);
			String fileLocation = "";

			if (supportPackage instanceof NonDeployableSupportPackageIF) {
				final String[] locations =
					((NonDeployableSupportPackageIF) supportPackage).getArchiveLocations();
				// put the archive names in the extra details table
				if (locations != null) {
					if (locations.length > 1) {
						for (int i = 0; i < locations.length; i++) {
							// Each location is prepended, so ["a", "b"] becomes "b;a;": reverse
							// order with a trailing separator.
							fileLocation = locations[i] + ";" + fileLocation;
						}
					} else {
						fileLocation = locations[0];
					}
				}
			}
			if (fileLocation.length() == 0) {
				if (supportPackage.getArchiveLocation() != null) {
					fileLocation = supportPackage.getArchiveLocation();
				}
			}
			listInfoTreeNode.add(fileLocation);
		}
		return new TreeNodeValue(nameTreeNode, typeTreeNode, listInfoTreeNode, listChildrenTreeNode);
	}

	private TreeNodeValue processDevCompPatches(final DevCompPatchIF devComponent) {
		// gets the values of the development component patch
		String nameTreeNode = devComponent.getFullComponentName();
		String typeTreeNode = "DC";
		StringArray listInfoTreeNode = null;
		ArrayList listChildrenTreeNode = null;

		// put values to the columns
		listInfoTreeNode = new StringArray(NUMBER_OF_TREE_NODE_COLUMNS);
		listInfoTreeNode.add(nameTreeNode);
		listInfoTreeNode.add(devComponent.getVersion());
		String spLevel = devComponent.getSpLevel() + "." + devComponent.getPatchLevel();
		listInfoTreeNode.add(spLevel);
		listInfoTreeNode.add(devComponent.getCounter());
		listInfoTreeNode.add(devComponent.getProvider());

		return new TreeNodeValue(nameTreeNode, typeTreeNode, listInfoTreeNode, listChildrenTreeNode);
	}

	/**
	 * Prepare the string containing the details for the multiple stack.
	 * @param multyStack - the multiple stack object
	 * @param archiveLocation - the name of the archive
	 * @return the details text
	 */
	private String getMultipleStackArchiveDetails(final MultipleSPStackIF multyStack, final String archiveLocation) {
		// For a partial stack, only the archive header is returned. Otherwise each product's name
		// and version are listed, plus message 054 when the supported version compares lower than
		// the current one.
		String details = MessageProvider.getMessage("msg.jspm.gui.deployment.052", new String[] { archiveLocation });
		if (!multyStack.isPartial()) {
			final SupportPackageStackIF[] stacks = multyStack.getSPStacks();
			for (int i = 0; i < stacks.length; i++) {
				String name = stacks[i].getProduct().getName();
				String version = stacks[i].getProduct().getVersion();
				details += "\n" + MessageProvider.getMessage("msg.jspm.gui.deployment.053", new String[] { name, version });
			}
			if (multyStack.getSupportedVersion().compare(multyStack.getCurrentVersion()) < 0) {
				details +=
					"\n"
						+ MessageProvider.getMessage("msg.jspm.gui.deployment.054", new String[] {
							multyStack.getCurrentVersion().toString(),
							multyStack.getSupportedVersion().toString()});
			}
		}
		return details;
	}
	
	public boolean isPartial() {
		return partial;
	}

}
