package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.ucp.aserv.admin.AppendConfigFileReaderIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.StringHelper;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads usage definitions from a config file into the catalog's usages. Dependency strings and
 * component tables are kept between the reading pass and the later linking passes, so a row may
 * refer to usages defined further down the file.
 */
public abstract class AbstractUsagesFileReader extends AbstractVariableHandlerFileReader
        implements MsgIdConstants, UsageDetectorTraceIF, AppendConfigFileReaderIF {

    /** RCS INFORMATION, MUST NOT BE MODIFIED MANUALLY! */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/AbstractUsagesFileReader.java#1 $";

    /**
     * The name of the usage definition table.
     */
    protected static final String USAGES_TABLE_NAME = "USAGE_DEFINITION";

    protected static final String COLUMN_USAGE_NAME = "USAGE_NAME";
    protected static final String COLUMN_USAGE_VENDOR = "USAGE_VENDOR";
    protected static final String COLUMN_DEPENDS_ON = "DEPENDS_ON";
    protected static final String COLUMN_USAGE_TEMPLATE = "USAGE_TEMPLATE";
    protected static final String COLUMN_COMPONENT_TABLE = "COMPONENT_TABLE";

    protected static final String COLUMN_COMPONENT_NAME = "COMPONENT_NAME";
    protected static final String COMPONENT_VENDOR = "COMPONENT_VENDOR";
    protected static final String COMPONENT_MANDATORY = "COMPONENT_MANDATORY";
    protected static final String COMPONENT_INVERSE = "COMPONENT_INVERSE";

    protected static final String VALUE_YES = "yes";

    protected static final String DEPENDENCY_STRING_DELIMITER = ";";

    /**
     * The dependency strings of the usages, keyed by full usage name.
     */
    protected Map<String, String> usageDependencies = null;

    /**
     * Maps a full usage name to the StringTable of its components. saveUsageComponents fills it
     * while rows are read, and parseUsageComponents consumes it. A later row with the same full
     * name replaces the earlier table.
     */
    protected Map usageComponentMap = null;

    protected SDTSoftwareComponentPossessorIF catalog = null;

    /**
     * Create a Usages File reader.
     * @param catalog catalog which will keep usages and additional usages definition.
     */
    public AbstractUsagesFileReader(SdtFile usageDefinitionFile, SDTSoftwareComponentPossessorIF catalog) {
        super(usageDefinitionFile);
        this.catalog = catalog;
        this.usageDependencies = new HashMap<String, String>();
        this.usageComponentMap = new HashMap();
    }

    /**
     * Clear all stored information about usages and components
     * @throws NotValidAttributeException if there is a problem clearing additional components catalog.
     */
    protected void clear() throws NotValidAttributeException {
        this.usageDependencies.clear();
        this.usageComponentMap.clear();
        // This also drops every component already held by the catalog, including those added by
        // earlier loads or appends.
        this.catalog.clearComponents();
    }

    /**
     * Creates the necessary containers - <code>Usages</code> object.
     * 
     * @return <code>Usages</code> object
     */
    protected abstract UsagesIF initUsages();

    /**
     * Creates the necessary containers - <code>UsageIF</code> object.
     * 
     * @param name usage name
     * @param vendor usage vendor
     * @param usagesCollection containing the new usage.
     * @return <code>UsageIF</code> object
     */
    protected abstract UsageIF getUsage(String name, String vendor, UsagesIF usagesCollection);

    /**
     * Clears the stored data and reads the usages described in the file into a newly initialized
     * usages container.
     * @throws ParseUsageFileException if a problem occurs
     */
    protected void load() throws ParseUsageFileException {
        trc.info(this.getClass(), "Loading usage definition; onlyActiveUsages={0}");
        try {
            // Clearing has to happen before initUsages, so dependency strings and component tables
            // from a previous load cannot reach the new container.
            clear();
            UsagesIF usages = initUsages();
            processUsages(usages);
        } catch (DiagException e) {
            throw new ParseUsageFileException("msg.j2ee.usages.12",
                    new String[] { getVariableHandlerFile().getAbsolutePath() }, e);
        }
    }

    /**
     * @param fileToAppend
     * @throws ParseUsageFileException
     */
    protected void append(SdtFile fileToAppend) throws ParseUsageFileException {
        SDT.check(this.catalog != null, "catalog!=null");
        // Changing the file also discards the cached variable handler, so the next table lookup
        // reads fileToAppend. Usages go into the catalog's existing container, which keeps earlier
        // definitions and active usages.
        super.setVariableHandlerFile(fileToAppend);
        this.processUsages(this.catalog.getUsages());
    }

    /**
     * @param usages
     * @throws ParseUsageFileException
     */
    protected void processUsages(UsagesIF usages) throws ParseUsageFileException {
        trc.info(this.getClass(), "Loading usage definition; onlyActiveUsages={0}");
        try {
            // There are three passes: read every row, then resolve dependencies, then parse
            // components. Dependencies are resolved only after all rows are read, so a DEPENDS_ON
            // entry can name a usage whose row comes later.
            StringTable usagesTable = getStringTable(USAGES_TABLE_NAME);
            TableRowIteratorIF it = usagesTable.rowIterator();
            List loadedUsages = new ArrayList();

            // First we read the usages that are defined in the properties files
            while (it.hasNext()) {
                TableRowIF row = it.next();
                // in the parseUsage method the dependencies of the usage
                // are saved in usageDependencies
                loadedUsages.add(this.parseUsage(row));
            }

            // Now we add the dependencies to the usages
            List depUsages = new ArrayList();
            // Only the explicitly read usages are walked here. Usages activated as dependencies
            // are collected in depUsages, and processDependencies already recurses into them.
            for (int i = 0; i < loadedUsages.size(); i++) {
                UsageIF usage = (UsageIF)loadedUsages.get(i);
                // we process the dependencies because we cannot have
                // dependencies to usages that don't belong to the
                // current usages list
                // new dependent usages are added to depUsages
                this.processDependencies(usage, usages, depUsages);
            }

            // Now we have in 'loadedUsages' all the explicitly loaded usages and in 'depUsages' all the
            // dependent usages that are active.

            // but first we add all the dependent usages to loadedUsages
            loadedUsages.addAll(depUsages);

            // now we parse the components of all the active usages from
            // loadedUsages
            for (int i = 0; i < loadedUsages.size(); i++) {
                // A usage can be both read explicitly and activated as a dependency, so it may be
                // parsed twice. parseUsageComponents clears the components first, so a second
                // parse does not duplicate them. Every usage reaching this point must have a saved
                // component table.
                UsageIF usage = (UsageIF)loadedUsages.get(i);

                // Check if the usage is active
                if (usages.isUsageActive(usage.getFullUsageName())) {
                    // we parse the components of the active
                    // usages and ignore the others
                    this.parseUsageComponents(usage);
                }
            }

        } catch (DiagException e) {
            throw new ParseUsageFileException("msg.j2ee.usages.12",
                    new String[] { getVariableHandlerFile().getAbsolutePath() }, e);
        }
    }

    /**
     * @param usage
     * @param usages
     * @param depUsages new dependent usages are added to this list
     * @throws ParseUsageFileException
     */
    protected void processDependencies(UsageIF usage, UsagesIF usages, List depUsages)
            throws ParseUsageFileException {
        // Recursion only follows a dependency that has just been activated. Because it is
        // activated before recursing, a cycle such as A->B->A stops once both are active.
        String name = usage.getFullUsageName();
        UsageIF depUsage = null;

        if (!this.usageDependencies.containsKey(name)) {
            trc.info(this.getClass(), "No dependencies has been found for the usage {0}", name);
            return;
        }

        String dependencyString = this.usageDependencies.get(name);
        trc.info(this.getClass(), "Usage {0} depends on {1}", name, dependencyString);
        // The DEPENDS_ON value is split on ";". For example, "a;b" yields two names, and each must
        // be resolvable by usages.getUsage or parsing fails with msg.j2ee.usages.36.
        List dependencies = StringHelper.splitString(dependencyString,
                AbstractUsagesFileReader.DEPENDENCY_STRING_DELIMITER);

        for (Iterator iter = dependencies.iterator(); iter.hasNext();) {
            String element = (String)iter.next(); // the name of the usage to add
            try {
                depUsage = usages.getUsage(element);
            } catch (DataModelException e) {
                throw new ParseUsageFileException("msg.j2ee.usages.36", name, element);
            }

            // add the dependent usage to the dependencies
            usage.addDependency(depUsage);

            // We have to check if we have to include the dependent usage
            // in our current active usages
            if (usages.isUsageActive(name) && (!usages.isUsageActive(depUsage.getFullUsageName()))) {

                // if we reach this point, name is included in the current
                // active usages and depUsage isn't. Therefore we include
                // depUsage in our list of current active usages.
                usages.addToCurrentUsages(depUsage);

                // add to the 'new dependent usages added' list.
                // this list is later used when we parse the usages components
                depUsages.add(depUsage);

                // log that a new dependent usage was included
                getLogger().info(this.getClass(), "msg.j2ee.usages.37", depUsage.getFullUsageName(), name);

                // process the dependencies for the new added usage
                this.processDependencies(depUsage, usages, depUsages);
            }

        }
    }

    /**
     * Processes the tag <code>usage</code> coming from the usage definition file, and creates the <code>Usage</code>
     * associated to the tag.
     * 
     * @param row <code>row</code> with the whole information of the usage definition.
     * @return <code>UsageIF</code> containing usage
     * @throws NotValidAttributeException if a problem occurs
     * @throws DetectUsageException
     */
    protected UsageIF parseUsage(TableRowIF row) throws NotValidAttributeException, DetectUsageException {

        UsagesIF usages = this.catalog.getUsages();
        String usageName = row.getString(COLUMN_USAGE_NAME);
        String usageVendor = row.getString(COLUMN_USAGE_VENDOR);
        String depends;

        // DEPENDS_ON and USAGE_TEMPLATE are optional columns, so a RuntimeException from getString
        // counts as absent. USAGE_NAME, USAGE_VENDOR and COMPONENT_TABLE are required, and their
        // failures propagate.
        try {
            depends = row.getString(COLUMN_DEPENDS_ON);
        } catch (RuntimeException e) {
            depends = null;
        }

        String usageTemplate;
        try {
            usageTemplate = row.getString(COLUMN_USAGE_TEMPLATE);
        } catch (RuntimeException e) {
            usageTemplate = null;
        }

        trc.info(this.getClass(), "Loading usage with name '{0}' and vendor '{1}'", new String[] {
                usageName,
                usageVendor });
        UsageIF usage = getUsage(usageName, usageVendor, usages);

        // The template is set whether or not the usage was already loaded
        if (usageTemplate != null) {
            usage.setUsageTemplate(usageTemplate);
        }

        // Always add the read usages to the All usages
        usages.addToAllUsages(usage);

        // Add the components information from the name table 'name' for later
        // parsing
        String componentTable = row.getString(COLUMN_COMPONENT_TABLE);
        // The named component table is looked up now, so a missing table fails this row. Its rows
        // are parsed later, and only for usages that end up active.
        this.saveUsageComponents(componentTable, usage);

        // Save the usage dependencies if they exist
        // for later processing, so that a usage may depend on
        // usages defined later in the file
        if (depends != null && depends.length() > 0) {
            // An empty DEPENDS_ON is treated like a missing one. A later row with the same full
            // name and a non-empty value replaces the stored dependency string.
            this.usageDependencies.put(usage.getFullUsageName(), depends);
        }

        return usage;
    }

    /**
     * Parse the components saved for the given usage.
     * 
     * @param usage the usage being processed.
     * @throws DetectUsageException
     * @throws NotValidAttributeException if a datamodel error occurs
     */
    protected void parseUsageComponents(UsageIF usage) throws DetectUsageException, NotValidAttributeException {
        // Precondition: saveUsageComponents must already have run for this usage.
        SDT.check(this.usageComponentMap.containsKey(usage.getFullUsageName()),
                "usageComponentMap.containsKey(usage.getFullUsageName()");

        // now we must clear the components of the usage because this may be
        // an aliased usage and in this case we have already read the components
        // of the usage.
        usage.clearComponents();

        // now we parse the components read from the component table
        StringTable componentsTable = (StringTable)this.usageComponentMap.get(usage.getFullUsageName());
        TableRowIteratorIF it = componentsTable.rowIterator();

        while (it.hasNext()) {
            TableRowIF cmpRow = it.next();
            parseUsageComponent(usage, cmpRow);
        }
    }

    protected void saveUsageComponents(String componentTable, UsageIF usage) throws DetectUsageException,
            NotValidAttributeException {
        StringTable componentsTable = getStringTable(componentTable);
        this.usageComponentMap.put(usage.getFullUsageName(), componentsTable);
    }

    /**
     * Processes a component row coming from the usage definition file, and adds the
     * component to the usage.
     * 
     * @param usage the usage containing the component
     * @param row <code>TableRowIF</code> with component information
     * @throws NotValidAttributeException if a datamodel error occurs
     */
    protected void parseUsageComponent(UsageIF usage, TableRowIF row) throws NotValidAttributeException {
        // Name, vendor and COMPONENT_MANDATORY are required columns. Only the exact,
        // case-sensitive value "yes" marks a component mandatory; any other value counts as
        // optional.
        String name = row.getString(COLUMN_COMPONENT_NAME);
        String vendor = row.getString(COMPONENT_VENDOR);
        String type = row.getString(COMPONENT_MANDATORY);

        boolean inverse;
        // COMPONENT_INVERSE is optional. A missing or unreadable value is logged and treated as
        // false, and again only "yes" means true.
        try {
            String strInverse = row.getString(COMPONENT_INVERSE);
            inverse = AbstractUsagesFileReader.VALUE_YES.equals(strInverse);
        } catch (RuntimeException e) {
            trc.warning(this.getClass(), "Cannot parse the inverse flag. The error message was: {0}", e.getMessage());
            // default value
            inverse = false;
        }

        trc.info(this.getClass(), "Reading usage component with name {0} and vendor {1}, mandatory: {2}",
                new String[] {
                        name,
                        vendor,
                        "" + type.equals(AbstractUsagesFileReader.VALUE_YES) });

        // The check turns a null return into an assertion failure that names the component.
        ManagedComponentIF usageCmp = this.catalog.addSoftwareComponent(name, vendor);
        SDT.check(usageCmp != null, "catalog.addSoftwareComponent(" + name + ", " + vendor + ") Returned null");

        // link the usageCmp with the usage
        usage.addComponent(usageCmp, type.equals(AbstractUsagesFileReader.VALUE_YES) ? 1 : 0, inverse);
    }

    /**
     * @return Returns the catalog.
     */
    public SDTSoftwareComponentPossessorIF getCatalog() {
        return this.catalog;
    }

}
