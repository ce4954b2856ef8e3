/*
 * Holds the shared state a migration run hands to its controllers: versions, logging handles,
 * status, restart flag, configuration factories, mode properties and the data model. Most product,
 * usage, component, directory and profile queries cast the model's root to RootJMTElementIF and
 * read from it on each call, so they reflect the model as it is at call time. The file-system, log
 * and version helpers are fetched at field initialization, and the configuration and database
 * helpers are built in the constructor from the category, location, model and "jars.dir" property
 * passed in. The naming context is built lazily on its first request, so setClasspathDir must be
 * called before that first call to have any effect. Database connections and configuration
 * handlers are fetched on demand, and their checked failures are wrapped in MigrationException.
 */
package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.MigrationResourceAccessor;
import com.sap.sdt.jmt.migrationtool.InitialContextFactory;
import com.sap.sdt.jmt.migrationtool.MigrationToolUtils;
import com.sap.sdt.jmt.model.JMTComponentIF;
import com.sap.sdt.jmt.model.JMTDataModel;
import com.sap.sdt.jmt.model.RenamedComponentIF;
import com.sap.sdt.jmt.model.RootJMTElementIF;
import com.sap.sdt.jmt.model.UserAccountIF;
import com.sap.sdt.jmt.status.Status;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.sdt.jmt.util.CfgUtilsImpl;
import com.sap.sdt.jmt.util.DBUtils;
import com.sap.sdt.jmt.util.DBUtilsImpl;
import com.sap.sdt.jmt.util.LogUtils;
import com.sap.sdt.jmt.util.LogUtilsImpl;
import com.sap.sdt.jmt.util.SFUtils;
import com.sap.sdt.jmt.util.SFUtilsImpl;
import com.sap.sdt.jmt.util.VersionUtils;
import com.sap.sdt.jmt.util.VersionUtilsImpl;
import com.sap.sdt.jmt.version.Versions;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.InitialContext;

/**
 * This class implements <code>MigrationContext</code> and represents the migration context used by all
 * <code>MigrationController</code> s.
 * 
 */
public class MigrationContextImpl implements MigrationContext {

	/**
	 * RCS Info
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/MigrationContextImpl.java#1 $";
	/**
	 * getUsageTemplate must equal this string exactly, including case, for isDefaultTemplateUsed
	 * to return true.
	 */
	private static final String USAGE_TEMPLATE_DEFAULT = "Usage_Type_All_in_One";

	private Versions sourceVersion;
	private Versions targetVersion;
	private Category cat;
	private Location loc;
	private MigrationResourceAccessor accessor;
	private Status status;
	private boolean restart;
	private String controllersWorkDir;
	private StandardControllersFactory controllersFactory;
	private ConfigurationHandlerFactory sourceChf;
	private ConfigurationHandlerFactory targetChf;
	/**
	 * Both directories are filled only through their setters and stay null until then; they are
	 * separate from getSourceInstanceDir and getSourceGlobalDir, which read the model.
	 */
	private String targetDirectory;
	private String sourceDirectory;
	/**
	 * Cached naming context; null means it has not been built yet, and getInitilaContext builds it
	 * then.
	 */
	private InitialContext initilaContext;
	/**
	 * Mode properties; read here for "jars.dir" and again in getInitilaContext for "jars.dir" and
	 * "src.version".
	 */
	private Properties modeProp;

	private CfgUtils cfgUtils;
	/**
	 * Each getImpl result is taken once per context, and the getters below hand back these same
	 * references.
	 */
	private SFUtils sfUtils = SFUtilsImpl.getImpl();
	private LogUtils logUtils = LogUtilsImpl.getImpl();
	private VersionUtils versionUtils = VersionUtilsImpl.getImpl();
	private DBUtils dbUtils = null;

	private JMTDataModel jmtModel = null;
	/**
	 * Stays null until setClasspathDir is called; it is passed to InitialContextFactory when the
	 * naming context is first built.
	 */
	private String classpathDir = null;

	/**
	 * Constructor
	 * 
	 * @param sourceVersion
	 * @param targetVersion
	 * @param cat
	 * @param loc
	 * @param accessor
	 * @param status
	 * @param restart
	 * @param controllersWorkDir
	 * @param controllersFactory
	 * @param sourceChf
	 * @param targetChf
	 * @param jmtModel - Java Migration Tool model
	 */	

	public MigrationContextImpl(Versions sourceVersion, Versions targetVersion, Category cat, Location loc, MigrationResourceAccessor accessor, Status status, boolean restart, String controllersWorkDir, StandardControllersFactory controllersFactory, ConfigurationHandlerFactory sourceChf,
			ConfigurationHandlerFactory targetChf, JMTDataModel jmtModel, Properties modeProp) {

		this.sourceVersion = sourceVersion;
		this.targetVersion = targetVersion;
		this.cat = cat;
		this.loc = loc;
		this.status = status;
		this.restart = restart;
		this.accessor = accessor;
		this.controllersWorkDir = controllersWorkDir;
		this.controllersFactory = controllersFactory;
		this.sourceChf = sourceChf;
		this.targetChf = targetChf;
		this.jmtModel = jmtModel;
		this.modeProp = modeProp;

		// The configuration helper is bound to the category and location given to this
		// constructor, so its output goes to the same log and trace as the context's own.
		cfgUtils = CfgUtilsImpl.getImpl(cat, loc);
		// When "jars.dir" is absent the database helper looks for driver jars under "./lib".
		String jarsDir = MigrationToolUtils.getProperty(this.modeProp, "jars.dir", "./lib");
		this.dbUtils = DBUtilsImpl.getImpl(jmtModel, jarsDir);

	}

	public Versions getSourceVersions() {
		return sourceVersion;
	}

	public Versions getTargetVersions() {
		return targetVersion;
	}

	public Category getLogCategory() {
		return cat;
	}

	public Location getTraceLocation() {
		return loc;
	}

	public MigrationResourceAccessor getResourceAccessor() {
		return accessor;
	}

	public Status getStatus() {
		return status;
	}

	public boolean isRestart() {
		return restart;
	}

	public CfgUtils getCfgUtils() {
		return cfgUtils;
	}

	public SFUtils getSFUtils() {
		return sfUtils;
	}

	public DBUtils getDBUtils() {
		return dbUtils;
	}

	public LogUtils getLogUtils() {
		return logUtils;
	}

	public VersionUtils getVersionUtils() {
		return versionUtils;
	}

	public String getControllersWorkDir() {
		return controllersWorkDir;
	}

	public StandardControllersFactory getControllersFactory() {
		return controllersFactory;
	}

	public ConfigurationHandlerFactory getSourceCfgFactory() {
		return sourceChf;
	}

	public ConfigurationHandlerFactory getTargetCfgFactory() {
		return targetChf;
	}

	public String getSourceInstanceDir() {
		// Like the other model-backed getters, this requires the model root to be a
		// RootJMTElementIF; any other root makes the cast throw ClassCastException.
		return ((RootJMTElementIF) jmtModel.getRoot()).getSourceInstanceDir();
	}

	public String getSourceGlobalDir() {
		return ((RootJMTElementIF) jmtModel.getRoot()).getSourceGlobalDir();
	}

	// profiles
	public String getSourceProfileValue(String profileVariable) {
		return null;
	}

	public void setTargetProfileValue(String profileVariable, String value) {
	}

	public String[] getSourceProducts() {
		return ((RootJMTElementIF) jmtModel.getRoot()).getSourceProducts();
	}

	public String[] getTargetProducts() {
		return ((RootJMTElementIF) jmtModel.getRoot()).getTargetProducts();
	}

	public String[] getSourceUsages() {
		return ((RootJMTElementIF) jmtModel.getRoot()).getSourceUsages();
	}

	public String[] getTargetUsages() {
		return ((RootJMTElementIF) jmtModel.getRoot()).getTargetUsages();
	}

	public Component[] getSourceComponents() {
		// Model components are wrapped into controller-facing Component objects on every call, so
		// each call returns new wrapper instances.
		JMTComponentIF[] jmtComponenti = ((RootJMTElementIF) jmtModel.getRoot()).getSourceComponents();
		Component[] cpmponenti = convertJMTcomponents(jmtComponenti);

		return cpmponenti;
	}

	public Component[] getTargetComponents() {
		JMTComponentIF[] jmtComponenti = ((RootJMTElementIF) jmtModel.getRoot()).getTargetComponents();
		Component[] cpmponenti = convertJMTcomponents(jmtComponenti);

		return cpmponenti;
	}

	/**
	 * Wraps each model component in a ComponentImpl and keeps the input order; a null array yields
	 * null rather than an empty array, while an empty array yields an empty array.
	 */
	private Component[] convertJMTcomponents(JMTComponentIF[] jmtComponenti) {
		Component[] result = null;

		if (jmtComponenti != null) {

			ArrayList controllerComponentsList = new ArrayList();

			for (int i = 0; i < jmtComponenti.length; i++) {
				JMTComponentIF jmtModelComponent = jmtComponenti[i];
				// create JMTComponent from JMTModelComponent:
				Component jmtControllerComponent = new ComponentImpl(jmtModelComponent);
				controllerComponentsList.add(jmtControllerComponent);
			}

			// TODO: get only those components which are available in Usage Types.

			result = (Component[]) controllerComponentsList.toArray(new Component[0]);
		}

		return result;
	}

	public String getApplicationParam(String applicationName, String vendor, String paramName) {
		return null;
	}

	public String getApplicationParam(String applicationName, String paramName) {
		return null;
	}

	public boolean isCustomerUpgrade() {
		return true;
	}

	/**
	 * @return Table with Key = old component name (String) Value = ArrayList of new component names (String)
	 */
	public Hashtable getRenamedComponents(boolean originalComponentNames) {
		Hashtable resultTable = new Hashtable();

		RenamedComponentIF[] renamedComponents = ((RootJMTElementIF) jmtModel.getRoot()).getRenamedComponents();
		// With no renamed entries in the model the method returns an empty table, never null.
		if (renamedComponents != null) {

			for (int i = 0; i < renamedComponents.length; i++) {
				RenamedComponentIF renamedComponent = renamedComponents[i];

				String oldName = null;
				String newName = null;

				// The flag chooses the original-name strings over the plain ones, and the same
				// choice applies to both the old and the new name of an entry.
				if (originalComponentNames) {
					oldName = renamedComponent.getOldComponentOriginalNameToString();
					newName = renamedComponent.getNewComponentOriginalNameToString();
				} else {
					oldName = renamedComponent.getOldComponentToString();
					newName = renamedComponent.getNewComponentToString();
				}

				// Old names that repeat collect their new names in one list: entries A->B, A->C
				// and D->E give {A=[B, C], D=[E]}. A null old name makes the Hashtable lookup
				// throw NullPointerException.
				if (resultTable.get(oldName) != null) {
					ArrayList newNamesList = (ArrayList) resultTable.get(oldName);

					newNamesList.add(newName);
					resultTable.put(oldName, newNamesList);
				} else {
					ArrayList newNamesList = new ArrayList();
					newNamesList.add(newName);
					resultTable.put(oldName, newNamesList);
				}
			}
		}

		return resultTable;
	}

	/**
	 * Same as <code>getRenamedComponents(false)</code>.
	 */
	public Hashtable getRenamedComponents() {
		return this.getRenamedComponents(false);
	}

	public JMTInstanceProfileIF getInstanceProfile(String instanceID) {
		JMTInstanceProfileIF result = null;

		JMTInstanceProfileIF[] instanceProfiles = ((RootJMTElementIF) jmtModel.getRoot()).getInstancesProfiles();

		// The first profile whose prefix begins instanceID is returned, so array order decides
		// overlaps: with prefixes "J" then "J0", the ID "J00" gets the "J" profile. No match gives
		// null, and an empty prefix matches every ID.
		for (int i = 0; i < instanceProfiles.length; i++) {
			if (instanceID.startsWith(instanceProfiles[i].getInstancePrefix())) {
				result = instanceProfiles[i];
				break;
			}
		}

		return result;
	}
	
	public JMTInstanceProfileIF[] getInstanceProfiles() {
		return ((RootJMTElementIF) jmtModel.getRoot()).getInstancesProfiles();
	}

	public boolean isABAPPresented() {
		boolean result = ((RootJMTElementIF) jmtModel.getRoot()).isABAPPresented();

		return result;
	}

	public boolean isDefaultTemplateUsed() {
		boolean result = true;

		String usageTemplate = ((RootJMTElementIF) jmtModel.getRoot()).getUsageTemplate();
		// A null template throws NullPointerException here; any other value, including one that
		// differs only in case, gives false.
		if (!usageTemplate.equals(USAGE_TEMPLATE_DEFAULT)) {
			result = false;
		}

		return result;
	}

	public String getTargetDirectory() {
		return targetDirectory;
	}

	public void setTargetDirectory(String targetDirectory) {
		this.targetDirectory = targetDirectory;
	}

	public String getSourceDirectory() {
		return sourceDirectory;
	}

	public void setSourceDirectory(String sourceDirectory) {
		this.sourceDirectory = sourceDirectory;
	}

	public InitialContext getInitilaContext() throws MigrationException {
		// Built once and cached; later calls return the same context until setInitilaContext
		// replaces it.
		if (initilaContext == null) {

			try {

				String jarsDir = MigrationToolUtils.getProperty(modeProp, "jars.dir", "./lib");
				// The source engine version chooses how the context is created; it comes from the
				// required "src.version" mode property.
				String srcEngineVersionNumber = MigrationToolUtils.getRequiredString(modeProp, "src.version");

				UserAccountIF adminUser = ((RootJMTElementIF) jmtModel.getRoot()).getAdminUser();

				// Host, P4 port and admin account come from the model root; the jars directory and
				// classpathDir are read as they stand at this first call.
				InitialContextFactory contexFactory = new InitialContextFactory(((RootJMTElementIF) jmtModel.getRoot()).getServerHost(), ((RootJMTElementIF) jmtModel.getRoot()).getServerP4Port(), adminUser.getUserName(),
						adminUser.getPassword(), jarsDir, this.classpathDir);

				this.initilaContext = contexFactory.createInitilaContext(srcEngineVersionNumber);
			} catch (Exception ex) {
				// Any exception during creation is wrapped, and the field stays null, so the next
				// call tries again from scratch.
				throw new MigrationException(ex);
			}
		}
		return initilaContext;
	}

	/**
	 * Passing a context skips lazy creation; passing null makes the next getInitilaContext build a
	 * new one.
	 */
	public void setInitilaContext(InitialContext initilaContext) {
		this.initilaContext = initilaContext;
	}

	public String getClasspathDir() {
		return classpathDir;
	}

	public void setClasspathDir(String classpathDir) {
		this.classpathDir = classpathDir;
	}

	public JMTDataModel getJmtModel() {
		return jmtModel;
	}

	public Properties getModeProp() {
		return modeProp;
	}

	public ConfigurationHandler getSourceConfigurationHandler() throws MigrationException {
		try {
			// The factory is asked anew on every call; handlers are not cached in this class.
			return sourceChf.getConfigurationHandler();
		} catch (Exception ex) {
			throw new MigrationException(ex);
		}
	}

	public ConfigurationHandler getTargretConfigurationHandler() throws MigrationException {
		try {
			return targetChf.getConfigurationHandler();
		} catch (Exception ex) {
			throw new MigrationException(ex);
		}

	}

	public Connection getSourceConnection() throws MigrationException {
		try {
			// Uses the DBUtils built in the constructor; SQL errors and a missing driver class
			// both surface as MigrationException.
			return getDBUtils().getSourceConnection();
		} catch (SQLException sqe) {
			throw new MigrationException(sqe);
		} catch (ClassNotFoundException cne) {
			throw new MigrationException(cne);
		}

	}

	public Connection getTargetConnection() throws MigrationException {
		try {
			return getDBUtils().getTargetConnection();
		} catch (SQLException sqe) {
			throw new MigrationException(sqe);
		} catch (ClassNotFoundException cne) {
			throw new MigrationException(cne);
		}

	}

}
