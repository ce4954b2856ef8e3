package com.sap.sdt.jmt.util;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.Map;
import java.util.Set;

/**
 * Interface for helper methods allowing better applications' configuration manipulating.
 * This interface provides functions for simplified configuration opening, committing and
 * functions for copying whole configurations including their subconfigurations, if necessary.
 */
public interface CfgUtils {

  /**
   * String informations about the revision of this source file.
   */
  public static final String RCSINFO = 
  "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/util/CfgUtils.java#1 $";


  /**
   * Tag to be used for mapping of cluster node ids during the copying process.
   * @see #copyConfigEntries(Configuration oldConfig, Configuration newConfig, java.util.Set excludeList, java.util.Map renameMap, java.util.Map changeMap, boolean overwriteExisting, boolean createNonExisting, boolean changedOnly, boolean clearTarget)
   */
  public static final String CLUSTER_NODE_ID_TAG = "##CLUSTER_NODE_ID##";


  /**
   * Convenience method for opening of subconfiguration under specified
   * path for specified access mode. The path consists of names of intermediate 
   * subconfigurations separated by slashes; a path without a slash names a root 
   * configuration.
   * 
   * @param cm the <code>ConfigurationHandler</code> to use
   * @param path path to the configuration to open
   * @param createNonExisting boolean indicating if non-existing configuration
   *      should be created and returned
   * @param access the access mode for the configuration. The allowed modes are 
   *      <code>Configuration.READ_ACCESS</code>, <code>Configuration.WRITE_ACCESS</code> or
   *      logical OR of them.
   * @return a reference to the <code>Configuration</code> with given <code>path</code>.
   *      If the configuration don't exists, returns <code>null</code>.
   * @exception ConfigurationException 
   */
  public Configuration openConfiguration(ConfigurationHandler cm, 
                                         String path, 
                                         boolean createNonExisting,
                                         int access)
                              throws ConfigurationException;

  /**
   * Convenience method for opening of <code>Configuration</code> object
   * for specified root-level name and access mode.
   * 
   * @param cm the <code>ConfigurationHandler</code> to use
   * @param name the name of the <code>Configuration</code> to open
   * @param createNonExisting if <code>true</code> and the requested 
   * <code>Configuration</code> doesn't exists, creates it and returns it, 
   * otherwise if the requested <code>Configuration</code> doesn't exists, 
   * returns <code>null</code> 
   * @param access the access mode for the configuration. The allowed modes are 
   *  <code>Configuration.READ_ACCESS</code>, <code>Configuration.WRITE_ACCESS</code> 
   *  or logical OR of them. 
   * @return a reference to the <code>Configuration</code> with given <code>name</code>.
   *      If the configuration don't exists, returns <code>null</code>.
   * @exception ConfigurationException 
   */
  public Configuration openRootConfiguration(ConfigurationHandler cm, 
                                             String name, 
                                             boolean createNonExisting, 
                                             int access)
                                 throws ConfigurationException;

  /**
   * Returns the requested <code>Configuration</code> object.
   * 
   * @param parent the <code>Configuration</code> parent object.
   * @param name the name of subconfiguration
   * @param createNonExisting if <code>true</code> and the requested 
   * <code>Configuration</code> doesn't exists, creates it and returns it, 
   * otherwise if the requested <code>Configuration</code> doesn't exists, 
   * returns <code>null</code>   
   * @return a reference to the <code>Configuration</code> with given <code>name</code>.
   *      If the configuration don't exists and <code>createNonExisting</code> is set
   *      to <code>false</code>, returns <code>null</code>.
   * @exception ConfigurationException 
   */
  public Configuration getSubConfiguration(Configuration parent, 
                                           String name, 
                                           boolean createNonExisting)
                                     throws ConfigurationException;

  /**
   * Convenience method for cm.commit().
   * 
   * @param cm the <code>ConfigurationHandler</code> to use.
   * @exception ConfigurationException 
   */
  public void commit(ConfigurationHandler cm) throws ConfigurationException;

  /**
   * Convenience method for cm.rollback() to work around 
   * ConfigurationException.
   * 
   * @param cm the <code>ConfigurationHandler</code> to use.
   * @param category the <code>Category</code> to log exception with.
   * @param location the <code>Location</code> to log exception with.
   */
  public void rollback(ConfigurationHandler cm, Category category, Location location);
  
  /**
   * Convenience method for cm.closeAllConfigurations() to work around 
   * ConfigurationException.
   * If closeAllConfigurations() doesn't finish successfully it doesn't
   * throw an exception. It catches the exception, logs it with the 
   * specified category and location and continues it's work.
   * 
   * @param cm the <code>ConfigurationHandler</code> to use.
   * @param category the <code>Category</code> to log exception with.
   * @param location the <code>Location</code> to log exception with.
   */
  public void closeAllConfigurations(ConfigurationHandler cm, Category category, Location location);


  /**
   * Wrapper method which will cause all entries of the source <code>oldConfig</code> -- 
   * config entries and file entries -- to be copied into the target <code>newConfig</code>. 
   * If there are name conflicts the default behavior is overwriting 
   * (of the entries in the target configuration) to occur. If the entry doesn't 
   * exists, then it's created in the target configuration.
   *  
   * @param oldConfig the source configuration object to be copied into a new one
   * @param newConfig the target configuration object
   * @exception ConfigurationException 
   */
  public void copyAllEntries(Configuration oldConfig, Configuration newConfig) 
      throws ConfigurationException;
  
  /**
   * Wrapper method that can be used as uniform approach copying both config and file entries. 
   * <br/>Further references: see {@link #copyConfigEntries(Configuration, Configuration, Set, Map, Map, boolean, boolean, boolean, boolean)}
   * and {@link #copyFileEntries(Configuration, Configuration, Set, Map, boolean, boolean, boolean, boolean)}
   * 
   * @param oldConfig the source configuration to be copied into a new one
   * @param newConfig the target configuration
   * @param excludeList a <code>Set</code> of config and/or file names that could
   *        be excluded during the copying
   * @param renameMap a <code>Map</code> for config and/or file names that have to be changed
   *        with new names during the copying process
   * @param changeMap a <code>Map</code> storing config entry names and their new values that 
   *        have to be overwritten during the copying process   
   * @param overwriteExisting boolean specifying if existing entries should be overwritten with 
   *        the values of the offered <code>oldConfig</code>
   * @param createNonExisting boolean specifying whether non-existing entries 
   *        in the target configuration should be created
   * @param changedOnly boolean, currently not evaluated
   * @param clearTarget boolean specifying whether existing entries in the target configuration
   *        should be cleared
   * @exception ConfigurationException 
   */  
  public void copyAllEntries(Configuration oldConfig, Configuration newConfig,
                             Set excludeList, Map renameMap, Map changeMap,
                             boolean overwriteExisting, boolean createNonExisting,
                             boolean changedOnly, boolean clearTarget) 
          throws ConfigurationException;

  /**
   * Copies all config entries of the source <code>oldConfig</code> 
   * into the target <code>newConfig</code>. If there are name conflicts the default 
   * behavior is overwriting (of the entries in the target configuration) to occur. If the entry 
   * doesn't exists, then it's created in the target configuration.
   * 
   * @param oldConfig the source configuration to be copied into a new one
   * @param newConfig the target configuration
   * @exception ConfigurationException 
   */  
  public void copyConfigEntries(Configuration oldConfig, Configuration newConfig) 
      throws ConfigurationException;
  
  /**
   * The most general method that can be used for copying config entries. 
   * <code>overwriteExisting</code> and <code>createNonExisting</code> indicate whether 
   * a missing entry is to be created or an existing entry to be overwritten. Entries 
   * whose value is the tag "##CLUSTER_NODE_ID##" get the source cluster node id mapped 
   * to the target cluster node id.
   * 
   * @param oldConfig the source configuration to be copied into a new one
   * @param newConfig the target configuration
   * @param excludeList a <code>Set</code> of config and/or file names that could
   *        be excluded during the copying
   * @param renameMap a <code>Map</code> for config and/or file names that have to be changed
   *        with new names the during copying process
   * @param changeMap a <code>Map</code> storing config entry names and their new values that 
   *        have to be overwritten during the copying process
   * @param overwriteExisting boolean specifying if existing entries should be overwritten with 
   *        the values of the offered <code>oldConfig</code>
   * @param createNonExisting boolean specifying whether non-existing entries 
   *        in the target configuration should be created
   * @param changedOnly boolean, currently not evaluated
   * @param clearTarget boolean specifying whether existing entries in the target configuration
   *        should be cleared
   * @exception ConfigurationException 
   */  
  public void copyConfigEntries(Configuration oldConfig, Configuration newConfig,
                                Set excludeList, Map renameMap,
                                Map changeMap, boolean overwriteExisting,
                                boolean createNonExisting, boolean changedOnly,
                                boolean clearTarget) 
      throws ConfigurationException;
  
  /**
   * Copies all file entries of the source <code>oldConfig</code> 
   * into the target <code>newConfig</code>. If there are name conflicts 
   * the default behavior is overwriting (of the entries in the target configuration) to occur. 
   * If the entry doesn't exists, then it's created in the target configuration.
   * 
   * @param oldConfig the source configuration to be copied into a new one
   * @param newConfig the target configuration
   * @exception ConfigurationException 
   */  
  public void copyFileEntries(Configuration oldConfig, Configuration newConfig) 
      throws ConfigurationException;

  /**
   * The most general method that can be used for copying file entries.
   * 
   * @param oldConfig the source configuration to be copied into a new one
   * @param newConfig the target configuration
   * @param excludeList a <code>Set</code> of config and/or file names that could
   *        be excluded during the copying
   * @param renameMap a <code>Map</code> for config and/or file names that have to be changed
   *        with new names during the copying process
   * @param overwriteExisting boolean specifying if existing entries should be overwritten
   *        with the values of the offered <code>oldConfig</code>
   * @param createNonExisting boolean specifying whether non-existing entries
   *        in the target configuration should be created
   * @param changedOnly boolean, currently not evaluated
   * @param clearTarget boolean specifying whether existing entries in the target configuration
   *        should be cleared
   * @exception ConfigurationException 
   */  
  public void copyFileEntries(Configuration oldConfig, Configuration newConfig,
                              Set excludeList, Map renameMap,
                              boolean overwriteExisting, boolean createNonExisting,
                              boolean changedOnly, boolean clearTarget) 
      throws ConfigurationException;
  
  /**
   * Copies the source <code>oldConfig</code> configuration tree into the target
   * <code>newConfig</code>. By default <code>overwriteExisting</code>, 
   * <code>createNonExisting</code> and <code>recursive</code> are set to 
   * <code>true</code>, and <code>changedOnly</code> and <code>clearTarget</code>
   * are set to <code>false</code>.
   * 
   * @param oldConfig the source configuration to be copied into a new one.
   * @param newConfig the target configuration.
   * @exception ConfigurationException 
   * @see #copyConfiguration(Configuration, Configuration, java.util.Set, java.util.Map, java.util.Map, boolean, boolean, boolean, boolean, boolean)
   */
  public void copyConfiguration(Configuration oldConfig, Configuration newConfig) 
      throws ConfigurationException;

  /**
   * Copies the source <code>oldConfig</code> configuration tree into the target
   * <code>newConfig</code>.
   * 
   * @param oldConfig the source configuration to be copied into a new one.
   * @param newConfig the target configuration.
   * @param excludeList a <code>Set</code> of full names of the configurations and/or
   *        entries to be excluded during the copying process or names of the configurations
   *        and/or entries located directly under the source configuration node.
   * @param renameMap a <code>Map</code> to map the old config, config entry and file names with 
   *        their new name representations before copying takes place.
   * @param changeMap a <code>Map</code> to change the old config entry values with their new 
   *        values before copying -- into the target configuration will be stored only the new 
   *        values.
   * @param overwriteExisting boolean, indicates whether existing entries and configurations
   *        should be overwritten with the values from the offered <code>oldConfig</code>.
   * @param createNonExisting boolean, indicates whether non-existing entries and configurations
   *        should be created in the target configuration.
   * @param changedOnly boolean, currently not evaluated
   * @param clearTarget boolean specifying whether the target subconfiguration should be cleared
   * @param recursive boolean specifying whether the copying process should run recursive
   *        into the whole given subtrees.
   * @exception ConfigurationException 
   */
  public void copyConfiguration(Configuration oldConfig,
                                Configuration newConfig,
                                Set excludeList,
                                Map renameMap,
                                Map changeMap,
                                boolean overwriteExisting,
                                boolean createNonExisting,
                                boolean changedOnly,
                                boolean clearTarget,
                                boolean recursive)
          throws ConfigurationException;
  
  /**
   * Replaces the property entries of the target property sheet configuration with 
   * those of the source, and applies the custom values of the source entries.
   * 
   * @param oldConfig the source configuration to be copied
   * @param newConfig the target configuration
   * @exception ConfigurationException 
   */
  public void copyPropertySheetConfiguration(Configuration oldConfig, Configuration newConfig)
      throws ConfigurationException;      

}
