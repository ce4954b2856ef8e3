package com.sap.sdt.server.corext.ws;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.services.GuiService;
import com.sap.sdt.server.corext.BuiltinManager;
import com.sap.sdt.server.corext.storage.StorageException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.xml.PrettyXMLWriter;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Administrative GUI Web Start component.
 */
public class WebstartManager extends BuiltinManager {

  /** Name of Jnlp file root element */
  private static final String JNLP_ELEM_ROOT = "jnlp";
  /** Name of Jnlp file information element */
  private static final String JNLP_ELEM_INFO = "information";
  /** Name of Jnlp file title element */
  private static final String JNLP_ELEM_TITLE = "title";
  /** Name of Jnlp file vendor element */
  private static final String JNLP_ELEM_VENDOR = "vendor";
  /** Name of Jnlp file description element */
  private static final String JNLP_ELEM_DESC = "description";
  /** Name of Jnlp file icon element */
  private static final String JNLP_ELEM_ICON = "icon";
  /** Name of Jnlp file security element */
  private static final String JNLP_ELEM_SECURITY = "security";
  /** Name of Jnlp file all permissions element */
  private static final String JNLP_ELEM_ALLPERM = "all-permissions";
  /** Name of Jnlp file resource elements root element */
  private static final String JNLP_ELEM_RESOURCES = "resources";
  /** Name of Jnlp file J2SE element */
  private static final String JNLP_ELEM_J2SE = "j2se";
  /** Name of Jnlp file jar element */
  private static final String JNLP_ELEM_JAR = "jar";
  /** Name of Jnlp file application description element */
  private static final String JNLP_ELEM_APPLDESC = "application-desc";
  /** Name of Jnlp file argument element */
  private static final String JNLP_ELEM_ARG = "argument";

  /** Name of Jnlp file spec attribute */
  private static final String JNLP_ATTR_SPEC = "spec";
  /** Name of Jnlp file codebase attribute */
  private static final String JNLP_ATTR_CODEBASE = "codebase";
  /** Name of Jnlp file href attribute */
  private static final String JNLP_ATTR_HREF = "href";
  /** Name of Jnlp file kind attribute */
  private static final String JNLP_ATTR_KIND = "kind";
  /** Name of Jnlp file version attribute */
  private static final String JNLP_ATTR_VERSION = "version";
  /** Name of Jnlp file download attribute */
  private static final String JNLP_ATTR_DOWNLOAD = "download";
  /** Name of Jnlp file main class attribute */
  private static final String JNLP_ATTR_MAINCLASS = "main-class";

  /** Vendor name for Jnlp file */
  private static final String JNLP_CONTENT_SAP = "Example Corp";


  /**
   * Constructs an instance of the Web Start manager.
   * @param service Corresponding Web Start service
   * @param gS GUI service
   */
  WebstartManager(WebstartService service, GuiService gS) {
    super(service);
    this.gS = gS;
    this.sA = SDTServerAdmin.getInstance();
  }

  /**
   * Sets the name of Jnlp file. The file is stored in the HTML root directory.
   * @param jnlpFile Jnlp file name
   */
  public void setJnlpFile(String jnlpFile) {
    // Resolved against the HTML root directory at call time. If this is never called, jnlpFile
    // stays null and createJnlpFile writes nothing.
    this.jnlpFile = new File(sA.getFileSystem().getHtdocDir(), jnlpFile);
  }

  /**
   * Sets the title of service.
   * @param title Title
   */
  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Sets the description of service.
   * @param description Description
   */
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * Sets the icon of service.
   * @param icon Icon
   */
  public void setIcon(File icon) {
    this.icon = icon;
  }

  /**
   * Initializes SDT GUI Web Start administration. This method never
   * throws any exception. If necessary, such a problem is logged.
   */
  public void init() {

    // Nothing is written unless the Web Start service is started, so setters may be called in any
    // order before this.
    if (!service.isStarted()) return; // service is not started

    try {
      // Only the three checked exceptions are logged here; any runtime exception still reaches the
      // caller.
      createJnlpFile(); // create JNLP file
    }
    catch (IOException ioE) {
      gS.getLogger().error(getClass(), new JavaException(ioE));
      gS.getLogger().error(getClass(), "JNLP file creation failed.");
    }
    catch (XMLException xmlE) {
      gS.getLogger().error(getClass(), xmlE);
      gS.getLogger().error(getClass(), "JNLP file creation failed.");
    }
    catch (StorageException sE) {
      gS.getLogger().error(getClass(), sE);
      gS.getLogger().error(getClass(), "Saving state failed.");
    }
  }


  /**
   * Creates the JNLP file.
   * @exception IOException Thrown if creation of URLs or writing the file fails.
   * @exception XMLException Thrown if creation of JNLP file fails.
   * @exception StorageException Thrown if saving state fails.
   */
  private void createJnlpFile() throws IOException, XMLException, StorageException {

    // A null file means creation is switched off, so this is logged as info rather than as an
    // error.
    if (jnlpFile == null) {
      gS.getLogger().info(getClass(), "JNLP file creation switched off.");
      return;
    }

    // The whole element tree, including all URL lookups, is built before the FileWriter truncates
    // the file. A lookup failure therefore leaves an existing file unchanged.
    XMLElementIF jnlpElem = createRootElem();
    FileWriter fileWriter = new FileWriter(jnlpFile);
    PrettyXMLWriter xmlWriter = new PrettyXMLWriter(fileWriter);
    xmlWriter.print(jnlpElem);
    xmlWriter.close();
  }

  /**
   * Creates the root element of JNLP file.
   * @exception IOException Thrown if creation of URLs fails.
   */
  private XMLElementIF createRootElem() throws IOException {

    URL codebase = sA.getHttpManager().getURL(sA.getHttpManager().getRoot());
    URL jnlpRef = sA.getHttpManager().getURL(jnlpFile);

    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(JNLP_ELEM_ROOT);
    // The spec attribute is a space-separated list of JNLP spec versions this file conforms to.
    elem.setAttr(JNLP_ATTR_SPEC, "0.2 1.0");
    elem.setAttr(JNLP_ATTR_CODEBASE, codebase.toExternalForm());
    elem.setAttr(JNLP_ATTR_HREF, jnlpRef.getPath());

    // Children are written in this order: information, security, resources, application-desc.
    elem.add(createInfoElem());
    elem.add(createSecurityElem());
    elem.add(createResourcesElem());
    elem.add(createApplDescElem());

    return elem;
  }

  /**
   * Creates the information element of JNLP file.
   * @exception MalformedURLException Thrown if URL call fails.
   */
  private XMLElementIF createInfoElem() throws MalformedURLException {

    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(JNLP_ELEM_INFO);

    elem.add(createTitleElem());
    elem.add(createVendorElem());
    elem.add(createDescElem());
    elem.add(createIconElem());

    return elem;
  }

  /**
   * Creates the title element of JNLP file.
   */
  private XMLElementIF createTitleElem() {
    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(JNLP_ELEM_TITLE);
    elem.setContent(title);
    return elem;
  }

  /**
   * Creates the vendor element of JNLP file.
   */
  private XMLElementIF createVendorElem() {
    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(JNLP_ELEM_VENDOR);
    elem.setContent(JNLP_CONTENT_SAP);
    return elem;
  }

  /**
   * Creates the description element of JNLP file.
   */
  private XMLElementIF createDescElem() {

    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(JNLP_ELEM_DESC);
    // Only a "short" description is emitted; no other kinds are written.
    elem.setAttr(JNLP_ATTR_KIND, "short");
    elem.setContent(description);
    return elem;
  }

  /**
   * Creates the icon element of JNLP file.
   * @exception MalformedURLException Thrown if URL call fails.
   */
  private XMLElementIF createIconElem() throws MalformedURLException {

    // The icon is turned into a server URL like the jars, and only its path is kept.
    URL iconURL = sA.getHttpManager().getURL(icon);

    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(JNLP_ELEM_ICON);
    elem.setAttr(JNLP_ATTR_HREF, iconURL.getPath());

    return elem;
  }

  /**
   * Creates the security element of JNLP file.
   */
  private XMLElementIF createSecurityElem() {

    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(JNLP_ELEM_SECURITY);
    // all-permissions asks Web Start for unrestricted access, which it grants only to signed jars.
    elem.add(createAllPermElem());

    return elem;
  }

  /**
   * Creates the all-permissions element of JNLP file.
   */
  private XMLElementIF createAllPermElem() {

    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(JNLP_ELEM_ALLPERM);

    return elem;
  }

  /**
   * Creates the resources element of JNLP file.
   * @exception MalformedURLException Thrown if URL call fails.
   */
  private XMLElementIF createResourcesElem() throws MalformedURLException {

    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(JNLP_ELEM_RESOURCES);

    // The j2se requirement comes first, then the server's GUI jars, then the client part's URLs.
    // All of them are downloaded eagerly before launch.
    elem.add(createJ2SEElem());

    File files[] = sA.getGuiManager().getJars();
    for (int i = 0; i < files.length; i++)
      elem.add(createJarElem(sA.getHttpManager().getURL(files[i]).getPath()));

    // These URLs also lose host and port, so they must be served from the codebase host.
    URL urls[] = gS.getClientPart().getHttpUrls();
    for (int i = 0; i < urls.length; i++)
      elem.add(createJarElem(urls[i].getPath()));

    return elem;
  }

  /**
   * Creates the j2se element of JNLP file.
   */
  private XMLElementIF createJ2SEElem() {

    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(JNLP_ELEM_J2SE);
    // "1.5+" accepts Java 1.5 or any later runtime.
    elem.setAttr(JNLP_ATTR_VERSION, "1.5+");

    return elem;
  }

  /**
   * Creates a jar element of JNLP file.
   * @param name URL reference
   */
  private XMLElementIF createJarElem(String name) {

    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(JNLP_ELEM_JAR);
    elem.setAttr(JNLP_ATTR_HREF, name);
    elem.setAttr(JNLP_ATTR_DOWNLOAD, "eager");

    return elem;
  }

  /**
   * Creates the application description of JNLP file.
   */
  private XMLElementIF createApplDescElem() {

    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(JNLP_ELEM_APPLDESC);
    // The main class is given without a package name.
    elem.setAttr(JNLP_ATTR_MAINCLASS, "SDTGui");

    // The arguments reach the client's main method as strings, in this order: host, port, service,
    // then the optional flags.
    elem.add(createArgElem("host=" + sA.getHost()));
    elem.add(createArgElem("port=" + Integer.toString(sA.getPort())));
    elem.add(createArgElem("service=" + gS.getKey().getName()));

    // The flag is added only when the GUI manager reports accessibility; otherwise it is omitted
    // entirely.
    if (sA.getGuiManager().isAccessible())
      elem.add(createArgElem("-accessible"));

    // The client is told to skip SSL only when the server itself does not use it.
    if (!sA.isSSL())
      elem.add(createArgElem("-nossl"));

    return elem;
  }

  /**
   * Creates an argument element of JNLP file.
   * @param arg Argument
   */
  private XMLElementIF createArgElem(String arg) {
    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(JNLP_ELEM_ARG);
    elem.setContent(arg);
    return elem;
  }


  /** Server admin facade */
  private SDTServerAdmin sA = null;
  /** GUI service facade */
  private GuiService gS = null;
  /** Jnlp file in the HTML root directory */
  private File jnlpFile = null;
  /** Title of service */
  private String title = null;
  /** Description of service */
  private String description = null;
  /** Icon of service */
  private File icon = null;

}
