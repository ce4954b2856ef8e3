package com.sap.sdt.server.core.config;

import com.sap.sdt.engine.core.controls.GuiType;
import com.sap.sdt.server.core.ServerException;
import com.sap.sdt.server.core.admin.GuiManager;
import com.sap.sdt.server.core.admin.ServerArguments;
import com.sap.sdt.server.core.http.HttpManager;
import com.sap.sdt.server.core.log.ServerLogManager;
import com.sap.sdt.server.core.security.ServerSecurityAdmin;
import com.sap.sdt.util.arg.OptionIF;
import com.sap.sdt.util.arg.ParameterIF;
import com.sap.sdt.util.diag.DirectoryCreateException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.secstore.P4ProviderDestination;
import com.sap.sdt.util.vers.VersionException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fills a ServerConfiguration from an XML file with root "SDTServerConfiguration" and from command
 * line arguments. Every reader rejects an element name it does not know with a ConfigException
 * naming that element.
 */
class ServerConfigurator
  extends AbstractConfigurator
  implements ServerConfigConstants {

  /** The Singleton instance. */
  private static ConfiguratorIF instance = null;

  /** The SIC P4Destination value. */
  private static final String P4DEST_SIC_VALUE = "none";

  /**
   * Private constructor
   *
   */
  private ServerConfigurator() {
  }

  /**
   * Determines the configurator instance. Singleton pattern is used.
   *
   * @return The object, which implements the interface ConfiguratorIF.
   *
   */
  public static ConfiguratorIF getInstance() {

    // The instance is created on the first call, and the same instance is returned on every later
    // call.
    if (ServerConfigurator.instance == null) {
      ServerConfigurator.instance = new ServerConfigurator();
    }

    return ServerConfigurator.instance;
  }

  /**
   * Revise the configuration data with arguments from the command
   *
   * @param target Target object to store configuration data
   * @param args Arguments to revise
   *
   * @throws ConfigException if configuration failed.
   */
  public void revise(ConfigTargetIF target, String[] args) throws ConfigException {

    ServerConfiguration sC = (ServerConfiguration)target;

    ServerArguments serverArgs = new ServerArguments();
    serverArgs.parseArgs(args);

    List< ? > params = serverArgs.getCommand().getParameters();
    Iterator< ? > it = params.iterator();
    while (it.hasNext()) {
      ParameterIF param = (ParameterIF)it.next();
      int paramType = ServerArguments.getParamType(param.getName());

      // Parameter types 0 and 5 to 10 are accepted but change no configuration here. Any other
      // unknown type throws.
      switch (paramType) {
        // parameter types that need no configuration
        case 0:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
          break;

        case 1:
          sC.setPort(readPortNumber(param.getValue()));
          break;

        case 2:
          sC.getHttpManager().setPort(readPortNumber(param.getValue()));
          break;

        case 3:
          sC.getGuiManager().setAutoStart(readSwitch(param.getValue()));
          break;

        case 4:
          // Any value other than "accessible", ignoring case, turns accessibility off.
          boolean accessible = "accessible".equalsIgnoreCase(param.getValue());
          sC.getGuiManager().setAccessible(accessible);
          break;

        case 11:
          readP4Dest(sC, param);
          break;

        default:
          throw new ConfigException(param);
      }

    }

    List< ? > opts = serverArgs.getOptions();
    Iterator< ? > it1 = opts.iterator();
    while (it1.hasNext()) {
      OptionIF opt = (OptionIF)it1.next();
      int optType = ServerArguments.getOptType(opt.getName());

      // Option types without a case are ignored silently. Unlike parameters, they do not throw.
      switch (optType) {
        case 0:
          readSrvArg(sC, opt);
          // This runs only after readSrvArg has accepted the value. A value whose service name is
          // neither built in nor declared has already thrown, so the host path is never set from
          // it.
          if (opt.getValue().startsWith("/SDTExecutionService/lupServerId=")) {
            String hostPath = opt.getValue();
            // Keeps the text after the last "=SDT" plus the rest of the "=SDT-SID-" prefix, which
            // is 9 characters long. For "/SDTExecutionService/lupServerId=SDT-SID-abc",
            // lastIndexOf points at the "=", and skipping 9 characters leaves "abc". The code
            // assumes "-SID-" follows that last "=SDT".
            hostPath = hostPath.substring(hostPath.lastIndexOf("=SDT") + "=SDT-SID-".length());
            sC.getSecurityAdmin().setHostPath(hostPath);
          }
          break;

        case 1:
          // The log directory from the command line is set directly. Unlike the file setting, it
          // is not created here.
          sC.getFileSystem().setLogDir(new File(opt.getValue()));
          break;

        case 2:
          readWidgetType(sC, opt);
          break;

      }
    }
  }

  /**
   * Creates the configuration data in the target with the specified configuration file.
   *
   * @param target Target object, which will be configured.
   * @param config Configuration file element.
   *
   * @throws ConfigException if configuration failed.
   *
   */
  @Override
  protected void configure(ConfigTargetIF target, XMLElementIF config) throws ConfigException {

    // The file version is checked before any section is read, so an unsupported version rejects
    // the file without changing the target.
    checkConfig(config);

    ServerConfiguration sC = (ServerConfiguration)target;

    Iterator< ? > it = getIter(config);
    while (it.hasNext()) {

      XMLElementIF section = (XMLElementIF)it.next();

      // Every section must map to a known type. An unknown section aborts configuration with the
      // element that caused it.
      int type = ServerConfigMapper.getSectionType(section.getName());

      switch (type) {
        case 0:
          readOsSettings(sC, section);
          break;

        case 1:
          readServerSettings(sC, section);
          break;

        case 2:
          readLogSettings(sC, section);
          break;

        case 3:
          readFsSettings(sC, section);
          break;

        case 4:
          try {
            // The version comes from the root element, not from the section. Security handling
            // therefore depends on the version of the whole file.
            readSecuritySettings(sC, section, config.getAttrString("version"));
          } catch (XMLException xmlE) {
            throw new ConfigException(xmlE);
          }
          break;

        case 5:
          readConfigPaths(sC, section);
          break;

        case 6:
          readKeyStoreSettings(sC, section);
          break;

        case 7:
          readGuiSettings(sC, section);
          break;

        case 8:
          readHttpSettings(sC, section);
          break;

        case 9:
          readStorageService(sC, section);
          break;

        case 10:
          readWsService(sC, section);
          break;

        case 11:
          readRoleService(sC, section);
          break;

        case 12:
          readAlertService(sC, section);
          break;

        case 13:
          readNotesService(sC, section);
          break;

        case 14:
          readProcService(sC, section);
          break;

        case 15:
          readMIDService(sC, section);
          break;

        case 16:
          readFileService(sC, section);
          break;

        case 17:
          readLogService(sC, section);
          break;

        case 18:
          readMailService(sC, section);
          break;

        case 19:
          readServiceDescriptor(sC, section);
          break;

        default:
          throw new ConfigException(section);
      }
    }
  }

  /**
   * Gets the root element's name.
   *
   * @return Root element's name.
   *
   */
  @Override
  protected String getRootTag() {
    return "SDTServerConfiguration";
  }

  /**
   * Gets the DTD file name.
   *
   * @return DTD file name.
   *
   */
  @Override
  protected String getDtdName() {
    return "sdtserver.dtd";
  }

  /**
   * Checks the specified configuration for validity.
   *
   * @param config Configuration file element.
   *
   * @throws ConfigException if check failed.
   *
   */
  private void checkConfig(XMLElementIF config) throws ConfigException {

    try {
      String version = config.getAttrString("version");
      // The root tag name is passed along with the lower and upper accepted versions.
      checkVersion("SDTServerConfiguration", version, "1.5", "1.6");
    } catch (XMLException xmlE) {
      throw new ConfigException(xmlE);
    }
  }

  /**
   * Reads the OS settings.
   *
   * @param sC ServerConfiguration object.
   * @param settings OS settings element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readOsSettings(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {

    Iterator< ? > it = settings.getSubElements();
    while (it.hasNext()) {

      XMLElementIF entry = (XMLElementIF)it.next();

      int type = ServerConfigMapper.getOSEntryType(entry.getName());

      switch (type) {
        case 0:
          readOsName(sC, entry);
          break;

        default:
          throw new ConfigException(entry);
      }
    }
  }

  /**
   * Reads the OS name.
   *
   * @param sC ServerConfiguration object.
   * @param entry Element with the OS name.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readOsName(ServerConfiguration sC, XMLElementIF entry) throws ConfigException {

    String vmName = null;
    try {
      vmName = entry.getAttrString("vm");
    } catch (XMLException xmlE) {
      throw new ConfigException(entry, xmlE);
    }

    String osName = readString(entry);

    // The OS name applies only when the "vm" attribute exactly matches the JVM's "os.name"
    // property, case-sensitive. Every entry is still read, so a malformed entry for another OS
    // also fails. If several entries match, the last one wins.
    if (System.getProperty("os.name").equals(vmName)) {
      sC.setOsName(osName);
      // Both the configuration and ConfigIterator receive the same OS name.
      ConfigIterator.setOsName(osName);
    }
  }

  /**
   * Reads the Server settings.
   *
   * @param sC ServerConfiguration object.
   * @param settings Server settings element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readServerSettings(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {

    Iterator< ? > it = getIter(settings);
    while (it.hasNext()) {

      XMLElementIF entry = (XMLElementIF)it.next();

      int type = ServerConfigMapper.getServerEntryType(entry.getName());

      switch (type) {
        case 0:
          sC.setPort(readPortNumber(entry));
          break;

        case 1:
          sC.setSSL(readSwitch(entry));
          break;

        case 2:
          sC.setNative(readSwitch(entry));
          break;

        default:
          throw new ConfigException(entry);
      }
    }
  }

  /**
   * Reads the Log settings.
   *
   * @param sC ServerConfiguration object.
   * @param settings Log settings element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readLogSettings(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {

    ServerLogManager lM = sC.getLogManager();

    Iterator< ? > it = getIter(settings);
    while (it.hasNext()) {

      XMLElementIF entry = (XMLElementIF)it.next();

      int type = ServerConfigMapper.getLogEntryType(entry.getName());

      switch (type) {
        case 0:
          lM.setLogProps(readLocation(entry));
          break;

        default:
          throw new ConfigException(entry);
      }
    }
  }

  /**
   * Reads the FS settings.
   *
   * @param sC ServerConfiguration object.
   * @param settings FS settings element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readFsSettings(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {

    ServerFileSystem fileSystem = sC.getFileSystem();

    Iterator< ? > it = getIter(settings);
    while (it.hasNext()) {

      XMLElementIF entry = (XMLElementIF)it.next();

      int type = ServerConfigMapper.getFSEntryType(entry.getName());

      // The directory named by the entry is created before the entry type is checked. An unknown
      // entry therefore still gets its directory made before the default case throws.
      ensureExistance(entry);

      switch (type) {
        case 0:
          fileSystem.setConfigDir(readDirectory(entry));
          break;

        case 1:
          fileSystem.setLibDir(readDirectory(entry));
          break;

        case 2:
          fileSystem.setLogDir(readDirectory(entry));
          break;

        case 3:
          fileSystem.setPropDir(readDirectory(entry));
          break;

        case 4:
          fileSystem.setTempDir(readDirectory(entry));
          break;

        case 5:
          fileSystem.setDataDir(readDirectory(entry));
          break;

        case 6:
          fileSystem.setTraceDir(readDirectory(entry));
          break;

        case 7:
          fileSystem.setPluginDir(readDirectory(entry));
          break;

        case 8:
          fileSystem.setDownloadDir(readDirectory(entry));
          break;

        case 9:
          fileSystem.setHistoryDir(readDirectory(entry));
          break;

        default:
          throw new ConfigException(entry);
      }
    }

    // The parameter directory is set only after all directories were read. Directories are created
    // next, and macros are added only once creation has succeeded.
    fileSystem.setParamDir();

    try {
      fileSystem.create();
    } catch (DirectoryCreateException e) {
      throw new ConfigException(e);
    }

    addFsMacros(fileSystem);
  }

  /**
   * Ensures existance of a directory.
   *
   * If the directory doesn't exist, it will be created.
   *
   * @param entry Element with the directory name.
   *
   * @throws ConfigException if reading or creation failed.
   *
   */
  private void ensureExistance(XMLElementIF entry) throws ConfigException {

    String dirStr = readContent(entry);
    // An empty or missing directory name is rejected with a message key before any file system
    // work starts.
    if (dirStr == null || dirStr.length() == 0) {
      throw new DirCheckException("msg.server.core.config.0007");
    }

    File dir = new File(dirStr);
    if (!dir.exists()) {
      // mkdir creates only the last path element, not missing parents.
      dir.mkdir();
    }
  }

  /**
   * Reads the Security settings.
   *
   * @param sC ServerConfiguration object.
   * @param settings Security settings element.
   * @param version Version of the configuration file.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readSecuritySettings(ServerConfiguration sC, XMLElementIF settings, String version)
    throws ConfigException {

    ServerSecurityAdmin ssA = sC.getSecurityAdmin();

    List< File > jars = new ArrayList< File >();

    try {
      VersionIF curVers = VersionFactory.createDecimalVersion(version);
      VersionIF cmpVers = VersionFactory.createDecimalVersion("1.6");
      // This is true only when the file version is below 1.6. Security entry types 1 to 3 are
      // allowed only for such files, and type 4 only for 1.6 and later. A wrong combination is
      // reported as an invalid entry.
      boolean checkVer = curVers.compare(cmpVers) < 0;

      Iterator< ? > it = getIter(settings);
      while (it.hasNext()) {

        XMLElementIF entry = (XMLElementIF)it.next();

        int type = ServerConfigMapper.getSecurityEntryType(entry.getName());

        switch (type) {
          case 0:
            ssA.setCipherAlg(readString(entry));
            break;

          case 1:
            if (checkVer) {
              ssA.setUseSecStore(readSwitch(entry));
            } else {
              throw new ConfigException(entry);
            }
            break;

          case 2:
            if (checkVer) {
              ssA.setUseConfigManager(readSwitch(entry));
            } else {
              throw new ConfigException(entry);
            }
            break;

          case 3:
            if (checkVer) {
              ssA.setUseRemoteConfigManager(readSwitch(entry));
            } else {
              throw new ConfigException(entry);
            }
            break;

          case 4:
            try {
              if (!checkVer) {
                ssA.setMasterPwdMode(readString(entry));
              } else {
                throw new ConfigException(entry);
              }
            } catch (ServerException sE) {
              throw new ConfigException(sE);
            }
            break;

          case 5:
            jars.add(readFile(entry));
            break;

          default:
            throw new ConfigException(entry);
        }
      }
    } catch (VersionException vE) {
      throw new ConfigException(vE);
    }

    // The jar list is set even when no jar entries were read. In that case it becomes an empty
    // array, replacing any earlier list.
    ssA.setJars4RemoteConfigManager(jars.toArray(new File[] {}));
  }

  /**
   * Reads the configuration paths.
   *
   * @param sC ServerConfiguration object.
   * @param settings Configuration paths element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readConfigPaths(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {

    ServerSecurityAdmin ssA = sC.getSecurityAdmin();

    String mainPath = null;
    final List< String > optionalPaths = new ArrayList< String >();

    Iterator< ? > it = getIter(settings);
    while (it.hasNext()) {

      XMLElementIF entry = (XMLElementIF)it.next();

      int type = ServerConfigMapper.getConfigPathsEntryType(entry.getName());

      switch (type) {
        case 0:
          // Only the last main path entry is kept. If none is given, a null main path is set at
          // the end.
          mainPath = readContent(entry).trim();
          break;

        case 1:
          // Optional paths keep the order in which they appear in the file.
          optionalPaths.add(readContent(entry).trim());
          break;

        default:
          throw new ConfigException(entry);
      }
    }

    ssA.setMainConfigPath(mainPath);
    ssA.setOptionalCfgPaths(optionalPaths.toArray(new String[] {}));
  }

  /**
   * Reads the Keystore settings.
   *
   * @param sC ServerConfiguration object.
   * @param settings Keystore settings element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readKeyStoreSettings(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {

    ServerSecurityAdmin ssA = sC.getSecurityAdmin();

    Iterator< ? > it = getIter(settings);
    while (it.hasNext()) {

      XMLElementIF entry = (XMLElementIF)it.next();

      int type = ServerConfigMapper.getKeyStoreEntryType(entry.getName());

      switch (type) {
        case 0:
          try {
            ssA.setKeyStoreMode(readString(entry));
          } catch (ServerException sE) {
            throw new ConfigException(sE);
          }
          break;

        case 1:
          ssA.setKeyStorePath(readDirectory(entry));
          break;

        case 2:
          ssA.setKeyStoreFile(readString(entry));
          break;

        case 3:
          ssA.setKeyAlias(readString(entry));
          break;

        case 4:
          try {
            ssA.setKeyGenMode(readString(entry));
          } catch (ServerException sE) {
            throw new ConfigException(sE);
          }
          break;

        case 5:
          ssA.setKeyAlg(readString(entry));
          break;

        case 6:
          ssA.setSigAlg(readString(entry));
          break;

        default:
          throw new ConfigException(entry);
      }
    }
  }

  /**
   * Reads the GUI settings.
   *
   * @param sC ServerConfiguratio object.
   * @param settings GUI settings element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readGuiSettings(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {

    GuiManager gM = sC.getGuiManager();

    Iterator< ? > it = getIter(settings);
    while (it.hasNext()) {

      XMLElementIF entry = (XMLElementIF)it.next();

      int type = ServerConfigMapper.getGuiEntryType(entry.getName());

      switch (type) {
        case 0:
          gM.setGuiMain(readString(entry));
          break;

        case 1:
          gM.setGuiService(readString(entry));
          break;

        case 2:
          gM.addJar(readFile(entry));
          break;

        case 3:
          gM.setAutoStart(readSwitch(entry));
          break;

        default:
          throw new ConfigException(entry);
      }
    }
  }

  /**
   * Reads HTTP settings.
   *
   * @param sC ServerConfiguration object.
   * @param settings HTTP settings element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readHttpSettings(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {

    HttpManager httpM = sC.getHttpManager();

    Iterator< ? > it = getIter(settings);
    while (it.hasNext()) {

      XMLElementIF entry = (XMLElementIF)it.next();

      int type = ServerConfigMapper.getHTTPEntryType(entry.getName());

      switch (type) {
        case 0:
          // The HTTP on/off switch is stored on the configuration, while all other HTTP settings
          // go to the HttpManager.
          sC.setHttpOn(readSwitch(entry));
          break;
        case 1:
          httpM.setPort(readPortNumber(entry));
          break;
        case 2:
          httpM.setRoot(readDirectory(entry));
          break;
        case 3:
          httpM.setIndexFile(readString(entry));
          break;
        case 4:
          httpM.setWorkers(readInt(entry));
          break;
        case 5:
          httpM.setUseHostAddress(readSwitch(entry));
          break;
        case 6:
          httpM.setEncoding(readString(entry));
          break;
        case 7:
          readHttpAlias(httpM, entry);
          break;

        default:
          throw new ConfigException(entry);
      }
    }
  }

  /**
   * Reads HTTP Alias settings.
   *
   *
   * @param httpM HttpManager object
   * @param entry Element with the Alias settings.
   *
   * @throws ConfigException if reading failed
   */
  private void readHttpAlias(HttpManager httpM, XMLElementIF entry) throws ConfigException {
    try {
      String alias = entry.getAttrString("name");
      // Each alias takes its name from the "name" attribute and its directory from the element
      // content. A missing attribute is reported together with the entry.
      httpM.addAlias(alias, readDirectory(entry));
    } catch (XMLException xmlE) {
      throw new ConfigException(entry, xmlE);
    }
  }

  /**
   * Reads storage service settings.
   *
   * @param sC ServerConfiguratio object.
   * @param settings Storage service settings element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readStorageService(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {
    // Service sections carry their on/off switch on the section element itself, not in
    // sub-elements. The same holds for the other service readers below.
    sC.setStorageOn(readSwitch(settings));
  }

  /**
   * Reads webstart service settings.
   *
   * @param sC ServerConfiguratio object.
   * @param settings Webstart service settings element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readWsService(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {
    sC.setWebstartOn(readSwitch(settings));
  }

  /**
   * Reads role management service settings.
   *
   * @param sC ServerConfiguratio object.
   * @param settings Role management service settings element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readRoleService(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {
    sC.setRoleMgmtOn(readSwitch(settings));
  }

  /**
   * Reads alert management service settings.
   *
   * @param sC ServerConfiguratio object.
   * @param settings Alert management service settings element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readAlertService(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {
    sC.setAlertOn(readSwitch(settings));
  }

  /**
   * Reads notes management service settings.
   *
   * @param sC ServerConfiguratio object.
   * @param settings Notes management service settings element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readNotesService(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {
    sC.setNotesMgmtOn(readSwitch(settings));
  }

  /**
   * Reads process management service settings.
   *
   * @param sC ServerConfiguratio object.
   * @param settings Process management service settings element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readProcService(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {
    sC.setProcessMgmtOn(readSwitch(settings));
  }

  /**
   * Reads MID management service settings.
   *
   * @param sC ServerConfiguratio object.
   * @param settings MID management service settings element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readMIDService(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {
    sC.setMidMgmtOn(readSwitch(settings));
  }

  /**
   * Reads file service settings.
   *
   * @param sC ServerConfiguratio object.
   * @param settings File service settings element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readFileService(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {
    sC.setFileMgmtOn(readSwitch(settings));
  }

  /**
   * Reads log service settings.
   *
   * @param sC ServerConfiguratio object.
   * @param settings Log service settings element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readLogService(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {
    sC.setLogMgmtOn(readSwitch(settings));
  }

  /**
   * Reads mail service settings.
   *
   * @param sC ServerConfiguratio object.
   * @param settings Mail service settings element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readMailService(ServerConfiguration sC, XMLElementIF settings) throws ConfigException {
    sC.setMailMgmtOn(readSwitch(settings));
  }

  /**
   * Reads service descriptor.
   *
   * @param sC ServerConfiguratio object.
   * @param descriptor Service descriptor element.
   *
   * @throws ConfigException if reading failed.
   *
   */
  private void readServiceDescriptor(ServerConfiguration sC, XMLElementIF descriptor) throws ConfigException {

    ServiceConfig cfg = new ServiceConfig();

    Iterator< ? > it = getIter(descriptor);
    while (it.hasNext()) {

      XMLElementIF elem = (XMLElementIF)it.next();

      int type = ServerConfigMapper.getServiceEntryType(elem.getName());

      switch (type) {
        case 0:
          cfg.setName(readString(elem));
          break;
        case 1:
          cfg.setClsName(readString(elem));
          break;
        case 2:
          cfg.setConfigLocation(readLocation(elem));
          break;
        case 3:
          cfg.addServiceJar(readFile(elem));
          break;

        default:
          throw new ConfigException(elem);
      }
    }

    // The service is created before it is registered. A failing descriptor is therefore never
    // added, and service arguments for it are rejected later.
    cfg.create();

    sC.addServiceCfg(cfg);
  }

  /**
   * Reads the P4 destination.
   *
   * @param sC ServerConfiguration object.
   * @param param The P4Dest command line parameter.
   *
   * @throws ConfigException if reading failed.
   */
  private void readP4Dest(ServerConfiguration sC, ParameterIF param) throws ConfigException {

    P4ProviderDestination p4dest = null;
    // The value "none", in any case, stores a null destination. Any other value must be a
    // comma-separated list.
    if (!P4DEST_SIC_VALUE.equalsIgnoreCase(param.getValue())) {
      String[] s = param.getValue().split(",");
      // Java's split drops trailing empty fields. For example, "a,b,c," yields 3 fields and is
      // rejected.
      if (s.length == 4) {
        p4dest = new P4ProviderDestination(s[0], s[1], s[2], s[3]);
      } else if (s.length == 5) {
        // With five fields, the first field moves to the constructor's last argument, and the
        // other four keep their order.
        p4dest = new P4ProviderDestination(s[1], s[2], s[3], s[4], s[0]);
      } else {
        throw new ConfigException("msg.server.core.config.0020", new String[] {});
      }
    }

    sC.getSecurityAdmin().setP4ProviderDestination(p4dest);
  }

  /**
   * Reads the service argument.
   *
   * @param sC ServerConfiguration object.
   * @param opt The service command line option.
   *
   * @throws ConfigException if reading failed.
   */
  private void readSrvArg(ServerConfiguration sC, OptionIF opt) throws ConfigException {

    String val = opt.getValue();

    // The value must have the form "/name/value". A missing leading slash or a missing second
    // slash is rejected as an illegal service argument.
    if (!val.startsWith("/")) {
      throw new IllegalServiceArgException(val);
    }

    // The index is taken in the string without its leading slash. For "/store/on", the search runs
    // in "store/on" and finds 5. The name is then substring(1, 6), giving "store", and the switch
    // value is substring(7), giving "on".
    int inx = val.substring(1).indexOf("/");

    if (inx == -1) {
      throw new IllegalServiceArgException(val);
    }

    String name = val.substring(1, inx + 1);

    // This uses the same section numbering as configure. Types 9 to 18 are the built-in service
    // switches, so the command line can turn the same services on or off as the file sections can.
    switch (ServerConfigMapper.getSectionType(name)) {
      case 9:
        sC.setStorageOn(readSwitch(val.substring(inx + 2)));
        break;
      case 10:
        sC.setWebstartOn(readSwitch(val.substring(inx + 2)));
        break;
      case 11:
        sC.setRoleMgmtOn(readSwitch(val.substring(inx + 2)));
        break;
      case 12:
        sC.setAlertOn(readSwitch(val.substring(inx + 2)));
        break;
      case 13:
        sC.setNotesMgmtOn(readSwitch(val.substring(inx + 2)));
        break;
      case 14:
        sC.setProcessMgmtOn(readSwitch(val.substring(inx + 2)));
        break;
      case 15:
        sC.setMidMgmtOn(readSwitch(val.substring(inx + 2)));
        break;
      case 16:
        sC.setFileMgmtOn(readSwitch(val.substring(inx + 2)));
        break;
      case 17:
        sC.setLogMgmtOn(readSwitch(val.substring(inx + 2)));
        break;
      case 18:
        sC.setMailMgmtOn(readSwitch(val.substring(inx + 2)));
        break;

      default:
        // A name that is not built in is accepted only if a service descriptor with exactly that
        // name was already added. The whole argument is then passed on unchanged.
        if (fitsExternalService(sC, name)) {
          sC.addServiceArg(val);
        } else {
          throw new IllegalServiceArgException(val);
        }
    }
  }

  /**
   * Checks whether the service argument is chosen for an external service.
   *
   * @param sC ServerConfiguration object.
   * @param name The service name.
   *
   * @return Whether the service argument is chosen for an external service.
   */
  private boolean fitsExternalService(ServerConfiguration sC, String name) {
    ServiceConfig[] cfgs = sC.getServiceCfgs();
    boolean found = false;

    for (int i = 0; i < cfgs.length; i++) {
      // Names must match exactly, including case. When there are no descriptors the result is
      // false.
      if (cfgs[i].getName().equals(name)) {
        found = true;
        break;
      }
    }

    return found;
  }

  /**
   * Read and set the GUI type from a command line argument.
   *
   * @param sC ServerConfiguration object.
   * @param opt The command line option which holds the GUI type.
   *
   * @throws ConfigException if reading failed.
   */
  private void readWidgetType(ServerConfiguration sC, OptionIF opt) throws ConfigException {

    GuiType guiType = null;

    try {
      // valueOf needs the exact constant name, including case. An unknown name is wrapped into a
      // ConfigException.
      guiType = GuiType.valueOf(opt.getValue());
      sC.setGuiType(guiType);
    } catch (IllegalArgumentException iaE) {
      throw new ConfigException(new JavaException(iaE));
    }
  }
}
