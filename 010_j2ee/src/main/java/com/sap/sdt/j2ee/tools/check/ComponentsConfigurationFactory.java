/*
 * Finds the one XML file in a directory whose root element is CheckHotFixes and turns each HotFix
 * entry in it into a software or development component that carries the required support package
 * or patch level. locateConfigFile is called first to pick the file. Its result is then passed to
 * loadRequiredVersionStartReleaseComponents, which walks the HotFixes children and hands each one
 * to the first getManagedComponent overload to collect its values. That overload passes them to
 * the second one, which builds the typed component. All methods are static and share only the
 * tracer.
 */
package com.sap.sdt.j2ee.tools.check;

import com.sap.sdt.j2ee.model.DevCompPatch;
import com.sap.sdt.j2ee.model.DevelopmentComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.SupportPackage;
import com.sap.sdt.tools.filter.XMLFileFilter;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sets current versions of components for checking. Loads versions from the hot fix configuration
 * file. If the configuration directory does not exist throws <b>SDTFileNotFoundException</b>. If
 * file can't be parsed, throws <b>InvalidComponentConfigurationException</b>
 * 
 */
public class ComponentsConfigurationFactory implements MsgIdConstants {

  /**
   * Root element name that marks an XML file as the hot fix configuration; locateConfigFile
   * compares it case-sensitively, unlike the child names below.
   */
  private final static String ELEM_CHECK_HOT_FIXES = "CheckHotFixes";
  private final static String ELEM_HOT_FIXES = "HotFixes";
  private final static String ELEM_HOT_FIX = "HotFix";
  private final static String ElEM_NAME = "name";
  private final static String ELEM_VENDOR = "vendor";
  private final static String ELEM_RELEASE = "release";
  private final static String ELEM_MIN_SP = "splevel";
  private final static String ELEM_MIN_PATCHLEVEL = "patchlevel";
  private final static String ELEM_TYPE = "type"; // Some HotFix can deal with SC, while other with DC

  private static TracerIF trc = TracerAdmin.getTracer();

  public ComponentsConfigurationFactory() {
    super();
  }

  public static File locateConfigFile(File directory) throws SDTFileNotFoundException, InvalidComponentConfigurationException {

    if (!directory.exists()) {
      throw new SDTFileNotFoundException(directory);
    }

    // Only files accepted by the XML filter are considered, and each one is fully parsed just to
    // read its root element name.
    File xmlFiles[] = directory.listFiles(new XMLFileFilter());
    List<File> configFiles = new ArrayList<File>();

    for (int i = 0; i < xmlFiles.length; ++i) {
      try {
        XMLElementIF xmlElement = XMLAdmin.createXMLElement(xmlFiles[i]);
        if (xmlElement.getName().equals(ELEM_CHECK_HOT_FIXES)) {
          trc.info(ComponentsConfigurationFactory.class, "Found hot fix configuration file: {0}", xmlFiles[i]);
          configFiles.add(xmlFiles[i]);
        }
      }
      catch (XMLException e) {
        // A file that fails to parse is logged and skipped, so one broken XML file in the
        // directory does not stop the search.
        trc.error(ComponentsConfigurationFactory.class, e);
      }
    }

    // Two or more matches are ambiguous. Their absolute paths are joined with a comma after each,
    // so files a.xml and b.xml give "a.xml,b.xml," as the single MSG_026 parameter.
    if (configFiles.size() > 1) {
      StringBuilder param = new StringBuilder();
      for (File cfgFile : configFiles) {
        param.append(cfgFile.getAbsolutePath());
        param.append(",");
      }
      throw new InvalidComponentConfigurationException(
          MSG_026,
          new String[] { param.toString() }
      );
    }
    else if (configFiles.size() == 1) {
      return configFiles.get(0);
    }
    else {
      trc.info(ComponentsConfigurationFactory.class,
          "HotFix Configuration files was not found in directory {0} ", directory.getAbsolutePath());
      // Finding no match is not an error here; callers get null and must handle it before loading.
      return null;
    }
  }

  /**
   * Parses configuration file and load components
   * */
  public static List<ManagedComponentIF> loadRequiredVersionStartReleaseComponents(File configFile) throws InvalidComponentConfigurationException {

    List<ManagedComponentIF> loadedComponents = new ArrayList<ManagedComponentIF> ();

    // A missing file yields an empty list instead of an exception.
    if (configFile.exists()) {
      try {
        XMLElementIF checkHotFixesEl = XMLAdmin.createXMLElement(configFile);
        XMLElementIF hotFixes = checkHotFixesEl.getElement(ELEM_HOT_FIXES);
        // Every child of HotFixes is passed on, so a child with any other name than HotFix makes
        // getManagedComponent raise MSG_024.
        for (Iterator<XMLElementIF> hotFixesIt = hotFixes.getSubElements(); hotFixesIt.hasNext(); ) {
          XMLElementIF hotFix = hotFixesIt.next();
          ManagedComponentIF component = getManagedComponent(hotFix);
          // Entries whose type is neither SC nor DC come back as null and are dropped without a
          // message.
          if (component != null) {
            loadedComponents.add(component);
          }
        }
      }
      catch (DiagException e) {
        trc.error(ComponentsConfigurationFactory.class, e);
        // InvalidComponentConfigurationException is itself a DiagException, so MSG_024 errors from
        // getManagedComponent are also caught here and rethrown as MSG_017 with the original
        // attached.
        throw new InvalidComponentConfigurationException(MSG_017, new String[0], e);
      }
    }
    else {
      trc.info(ComponentsConfigurationFactory.class, "File {0} is not found. There is no components to check.", configFile.getAbsolutePath());
    }

    return loadedComponents;
  }

  /**
   * Creates application component that is specified in hotFix.
   *
   *  @throws InvalidComponentConfigurationException
   */
  private static ManagedComponentIF getManagedComponent(XMLElementIF hotFixElement) throws NotValidAttributeException, InvalidComponentConfigurationException {

    if (!hotFixElement.getName().equalsIgnoreCase(ELEM_HOT_FIX)) {
      throw new InvalidComponentConfigurationException(MSG_024, new String[] { hotFixElement.getName(), ELEM_HOT_FIX});
    }

    String name = null;
    String vendor = null;
    String release = null;
    String spLevel = null;
    String patchNumber = null;
    String type = null;

    // Child names are matched case-insensitively and unknown children are ignored. If a child
    // repeats, the last value wins.
    for (Iterator<XMLElementIF> hotFixIt = hotFixElement.getSubElements(); hotFixIt.hasNext(); ) {
      XMLElementIF currentElem = hotFixIt.next();

      if (currentElem.getName().equalsIgnoreCase(ElEM_NAME)) {
        name = currentElem.getContentTrimmed();
      }
      else if (currentElem.getName().equalsIgnoreCase(ELEM_VENDOR)) {
        vendor = currentElem.getContentTrimmed();
      }
      else if (currentElem.getName().equalsIgnoreCase(ELEM_RELEASE)) {
        release = currentElem.getContentTrimmed();
      }
      else if (currentElem.getName().equalsIgnoreCase(ELEM_MIN_SP)) {
        spLevel = currentElem.getContentTrimmed();
      }
      else if (currentElem.getName().equalsIgnoreCase(ELEM_MIN_PATCHLEVEL)) {
        patchNumber = currentElem.getContentTrimmed();
      }
      else if (currentElem.getName().equalsIgnoreCase(ELEM_TYPE)) {
        type = currentElem.getContentTrimmed();
      }
    }

    // Only name, vendor and patchlevel are mandatory; release, splevel and type may stay null and
    // are passed on as null.
    if (name != null && vendor != null && patchNumber != null) {
      return getManagedComponent(name, vendor, release, spLevel, patchNumber, type);
    }
    else {
      throw new InvalidComponentConfigurationException(MSG_024, new String[] {hotFixElement.toString()});
    }
  }

  /**
   * 
   * @throws InvalidComponentConfigurationException
   */
  private static ManagedComponentIF getManagedComponent(String name, String vendor,
  						String release, String spLevel, String patchNumber, String type) throws InvalidComponentConfigurationException, NotValidAttributeException {

    // The type is compared case-insensitively, so sc also matches. A null or other type fails both
    // tests and falls through to the null return.
    if ("SC".equalsIgnoreCase(type)) {
      SoftwareComponent softwareComponent = new SoftwareComponent(name, vendor, release);
      // The required level is stored on a support package that becomes the component's current
      // one, with name and vendor repeated on it.
      SupportPackage supportPackage = new SupportPackage();
      supportPackage.setName(name);
      supportPackage.setVendor(vendor);
      supportPackage.setSpLevel(spLevel);
      supportPackage.setPatchLevel(patchNumber);
      softwareComponent.setCurrentSupportPackage(supportPackage);
      return softwareComponent;
    }
    else if ("DC".equalsIgnoreCase(type)) {
      DevelopmentComponent developementComponent = new DevelopmentComponent(name, vendor, release);
      // Same pattern as the SC branch, but the levels go on a DevCompPatch set as the component's
      // current patch.
      DevCompPatch patch = new DevCompPatch();
      patch.setName(name);
      patch.setVendor(vendor);
      patch.setSpLevel(spLevel);
      patch.setPatchLevel(patchNumber);
      developementComponent.setCurrentDevCompPatch(patch);
      return developementComponent;
    }
    else {
      // unknown component type
      return null;
    }
  }

  /**
   * @param args
   * @throws Exception 
   */
  public static void main(String[] args) throws Exception {
    // Manual run against a fixed local directory; it prints only how many components were loaded.
    File configDir = new File("D:\\develop\\sdt\\com.sap.sdt.assembly\\ExtDev_stream\\src\\sapjup\\control\\_control_a1s\\pack\\config");
    File configFile = locateConfigFile(configDir);
    List<ManagedComponentIF> components =  loadRequiredVersionStartReleaseComponents(configFile);
    System.out.println(" Loaded managed components: " + components.size());
  }
}
