package com.sap.sdt.j2ee.tools.upgradecfgextract;

import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.io.File;

/**
 * Provides an interface for extraction of the upgrade configuration files from the current SCA file
 */

public interface UpgradeCfgExtractionControllerIF extends LoggingEnabledIF {

  /** The value of the upgrade KEY entity in the attributes files */
  public static final String UPGRADE_SELECTION_ATTRIBUTE_VALUE = "JUP";
  /** The value of the JSPM migration KEY entity in the attributes files */
  public static final String JSPM_SELECTION_ATTRIBUTE_VALUE = "SP_MIGRATION";

  
  /**
   * Extracts the upgrade configuration files from the SDUs of the given SCA, which have <b>JUP</b> selection attribute. These configuration files are,<br>
   * <ul><li>the global_filelist.xml</li>
   * <li>the component specific <b>filelist.xml</b>file,</li>
   * <li>the <b>variables.xml</b> file,</li>
   * <li>the <b>properties.xml</b> file, </li>
   * <li>the <b>client.properties</b> remote file</li> 
   * <b>provided that</b> all this files are part of the SDUs with the mentioned selection attribute.</ul> 
   * This method also extracts the upgrade configuration files from the SDUs of the
   * given SCA which have <b>SP_MIGRATION</b> selection attribute set. These configuration files are now:<br>
   * <ul><li>the component specific <b>filelist.xml</b> file</li>
   * <li>the <b>variables.xml</b> file</li>
   * <li>the <b>properties.xml</b> file</li>, <b>provided that</b> all this files are part of the SDUs with the mentioned selection attribute.</ul>
   * 
   * The extracted upgrade configuration files are located in directories structure, which reflects the directories structure of the SCA file and SDUs.<br>
   * For example, the filelists of the SDA and DC of the base (with JUP selection attribute) would be extracted in the path <b>%destFolder%/sda.name/global_filelist.xml</b> and <b>%destFolder%/t1/dc1.name/filelist.xml</b>
   * respectively, for a consolidated product archive having the following structure:
   * <ul><li>JUP_SDA_Lv1
   * <ul><li>/file_list.xml</li><li>/Instances</li></ul></li>
   * <ul> <li>JUP_DC1_Lv1
   * <ul> <li>/file_list.xml</li> <li>/EJBJar=JUP_DC1_Lv1.sca/SCA Build with EJB Container Metadata</li> </ul></li></ul>
   *  
   * @param scaFileObj - The consolidated SCA file, for which the upgrade configuration files need to be extracted.
   * @param currentApplicationFolder - The application folder of the given SCA file.
   * @param destFolder - The absolute path to the folder, in which the extracted files must be stored. 
   * @throws UpgradeCfgExtractionException if the extraction of the upgrade configuration files was not successful.
   */
  public void extractUpgradeCfgFiles(SoftwareComponentIF scaFileObj, String currentApplicationFolder, File destFolder) throws UpgradeCfgExtractionException;
}
