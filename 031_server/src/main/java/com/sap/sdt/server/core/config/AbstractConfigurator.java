package com.sap.sdt.server.core.config;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.util.diag.DiagRuntimeException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.parse.MacroReader;
import com.sap.sdt.util.parse.ParserException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;
import com.sap.sdt.util.xml.EntityResolverIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Abstract class handling the configuration of SDTServer components from
 * a XML input stream.
 *
 */
public abstract class AbstractConfigurator implements ConfiguratorIF, EntityResolverIF {

  /**
   * @see com.sap.sdt.server.core.config.ConfiguratorIF#configure(com.sap.sdt.server.core.config.ConfigTargetIF, com.sap.sdt.server.core.config.Location)
   */
  public void configure(ConfigTargetIF target, Location location) throws ConfigException {
    // The raw stream is wrapped so its DOCTYPE is replaced by one naming this configurator's root
    // tag and DTD before parsing.
    InputStream stream = createStream(location);
    configure(target, getFilterStream(stream));
  }

  /*
   * @see com.sap.sdt.util.xml.EntityResolverIF#resolveEntity(java.lang.String, java.lang.String)
   */
  public InputStream resolveEntity(String publicID, String systemID) {
    InputStream is = null;
    // The system ID is the "file:" plus DTD name written by getFilterStream. The result is null
    // for other location types or when no resource is found.
    Location location = new Location(systemID);
    // file locations are resolved from the class path
    if (location.getType() == 0) {
      is = getClass().getResourceAsStream(location.getPath());
      // If the class-relative lookup finds nothing, the class loader lookup is tried next.
      if (is == null) {
        is = getClass().getClassLoader().getResourceAsStream(location.getPath());
      }
    }
    return is;
  }

  /**
   * Reads the configuration informations from the given XML
   * root element and passes the information to the server component.
   *
   * @param target ConfigTargetIF
   * @param root XMLElementIF
   *
   * @throws ConfigException
   */
  protected abstract void configure(ConfigTargetIF target, XMLElementIF root) throws ConfigException;

  /**
   * Returns the root tag for the used XML DTD.
   *
   * @return String
   */
  protected abstract String getRootTag();

  /**
   * Returns the name of the DTD file.
   *
   * @return String
   */
  protected abstract String getDtdName();

  /**
   * Reads the configuration informations from the given XML input stream
   * and passes the information to the server component.
   *
   * @param target ConfigTargetIF
   * @param stream InputStream
   *
   * @throws ConfigException
   */
  protected final void configure(ConfigTargetIF target, InputStream stream)
          throws ConfigException {
    XMLElementIF root;
    try {
      // Parse errors are wrapped in a ConfigException. ConfigExceptions thrown by the subclass
      // configure pass through unchanged.
      root = xmlFactory.createXMLElement(stream);
      configure(target, root);
    } catch (XMLException xmlE) {
      throw new ConfigException(xmlE);
    }
  }

  /**
   * Checks whether the given component is compatible with the actual component version.
   *
   * @param name String - name of the checked component
   * @param version String - version of the checked component
   * @param min String - lowest compatible version
   * @param max String - highest compatible version
   *
   * @throws ConfigException
   */
  protected final void checkVersion(String name, String version, String min, String max)
          throws ConfigException {
    try {
      VersionIF minVers = VersionFactory.createDecimalVersion(min);
      VersionIF maxVers = VersionFactory.createDecimalVersion(max);
      VersionIF vers = VersionFactory.createDecimalVersion(version);
      // Both bounds are inclusive. Only a min greater than the version, or a max smaller than it,
      // rejects it.
      if ((minVers.compare(vers) > 0) || (maxVers.compare(vers) < 0)) {
        // This is caught just below and wrapped in a new ConfigException, so callers receive the
        // wrapper, not this subtype.
        throw new IncompatibleVersionException(name, vers, minVers, maxVers);
      }
    } catch (VersionFormatException vfE) {
      throw new ConfigException(vfE);
    } catch (IncompatibleVersionException ivE) {
      throw new ConfigException(ivE);
    } catch (VersionNotComparableException vncE) {
      throw new ConfigException(vncE);
    }
  }

  /**
  * Reads a port number from the given XML element.
  *
  * @param entry XMLElementIF
  *
  * @return int
  *
  * @throws IllegalPortException
  */
  protected final int readPortNumber(XMLElementIF entry) throws ConfigException {
    int result = 0;
    String str = readContent(entry);
    result = readPortNumber(str);
    return result;
  }

  /**
   * Reads a port number from the given value.
   *
   * @param val String
   *
   * @return int
   *
   * @throws IllegalPortException
   */
  protected final int readPortNumber(String val) throws ConfigException {
    int result = 0;
    try {
      // Only the number format is checked, so zero and negative values parse. Null or non-numeric
      // text raises IllegalPortException.
      result = Integer.parseInt(val);
    } catch (NumberFormatException nfE) {
      throw new IllegalPortException(val, new JavaException(nfE));
    }
    return result;
  }

  /**
   * Reads a directory path from the given XML element.
   *
   * @param entry XMLElementIF
   *
   * @return File
   *
   * @throws DirCheckException
   */
  protected final File readDirectory(XMLElementIF entry) throws ConfigException {
    // check path
    String path = readContent(entry);
    // The path is checked after macro substitution. It must be an existing directory that is
    // readable and writable.
    ConfigToolkit.checkDir(path);
    return new File(path);
  }

  /**
   * Reads a read-only directory path from the given XML element.
   *
   * @param entry XMLElementIF
   *
   * @return File
   *
   * @throws DirCheckException
   */
  protected final File readRoDirectory(XMLElementIF entry) throws ConfigException {
    // check path
    String path = readContent(entry);
    // The directory must exist and be readable. Writability is not checked.
    ConfigToolkit.checkRoDir(path);
    return new File(path);
  }

  /**
   * Reads a file path from the given XML element.
   *
   * @param entry XMLElementIF
   *
   * @return File
   *
   * @throws FileCheckException
   */
  protected final File readFile(XMLElementIF entry) throws ConfigException {
    // check path
    String path = readContent(entry);
    // The file must exist, must not be a directory, and must be readable and writable.
    ConfigToolkit.checkFile(path);
    return new File(path);
  }

  /**
   * Reads a read-only file path from the given XML element.
   *
   * @param entry XMLElementIF
   *
   * @return File
   *
   * @throws FileCheckException
   */
  protected final File readRoFile(XMLElementIF entry) throws ConfigException {
    // check path
    String path = readContent(entry);
    // The file must exist, must not be a directory, and must be readable. Writability is not
    // checked.
    ConfigToolkit.checkRoFile(path);
    return new File(path);
  }

  /**
   * Reads a switch from the given XML element.
   *
   * @param entry XMLElementIF
   *
   * @return boolean
   *
   * @throws IllegalSwitchException
   */
  protected final boolean readSwitch(XMLElementIF entry) throws ConfigException {
    boolean result;
    String val = readContent(entry);
    result = readSwitch(val);
    return result;
  }

  /**
   * Reads a switch from the given value.
   *
   * @param val String
   *
   * @return boolean - true if on, false if off
   *
   * @throws IllegalSwitchException
   */
  protected final boolean readSwitch(String val) throws ConfigException {
    boolean result;
    // Null is reported as "<null>" so the message never shows an empty value. Matching is
    // case-insensitive, so "ON" and "Off" pass, but whitespace is not trimmed.
    if ((val == null) || (val.length() == 0)) {
      throw new IllegalSwitchException((val == null ? "<null>" : val));
    }
    if (val.equalsIgnoreCase("on")) {
      result = true;
    } else if (val.equalsIgnoreCase("off")) {
      result = false;
    } else {
      throw new IllegalSwitchException(val);
    }
    return result;
  }

  /**
   * Reads the content of the given XML element as an integer value.
   * @param entry XMLElementIF
   *
   * @throws ConfigException
   * @return int
   */
  protected final int readInt(XMLElementIF entry) throws ConfigException {
    int result = 0;
    String content = readContent(entry);
    // Empty content is not caught here. It fails in parseInt, and the message then holds the
    // element's XML.
    if (content == null) {
      throw new ConfigException(entry);
    }
    try {
      result = Integer.parseInt(content);
    } catch (NumberFormatException nfE) {
      throw new ConfigException(entry, new JavaException(nfE));
    }
    return result;
  }

  /**
   * Reads the content of the given XML element as an string value.
   * @param entry XMLElementIF
   *
   * @throws ConfigException
   * @return String
   */
  protected final String readString(XMLElementIF entry) throws ConfigException {
    String content = readContent(entry);
    // Empty content is rejected just like null.
    if ((content == null) || (content.length() == 0)) {
      throw new ConfigException(entry);
    }
	return content;
  }

  /**
   * Reads the content of the given XML element as an location value.
   * @param entry XMLElementIF
   *
   * @throws ConfigException
   * @return Location
   */
  protected final Location readLocation(XMLElementIF entry) throws ConfigException {
    String content = readContent(entry);
    if ((content == null) || (content.length() == 0)) {
      throw new ConfigException(entry);
    }
    return new Location(content);
  }

  /**
   * Reads the content of the given XML element and returns it, replacing placeholders
   * with macro substitutions if necessary.
   *
   * @param entry XMLElementIF
   *
   * @return String
   */
  protected final String readContent(XMLElementIF entry) throws ConfigException {
    String result = null;
    try {
      String content = entry.getContent();
      // Placeholders are filled from whatever macros macroProvider holds at this moment.
      // Substitution errors become ConfigException.
      result = macroReader.substitute(content);
    } catch (ParserException pE) {
      throw new ConfigException(pE);
    }
    return result;
  }

  /**
   * Adds the server file system macros to the macro provider.
   *
   * @param fileSys ServerFileSystemIF
   */
  protected final void addFsMacros(ServerFileSystemIF fileSys) {
    // Entries using these macros must be read after this call, because readContent substitutes
    // only the values registered so far.
    macroProvider.addValue("LIB_DIR", fileSys.getLibDir().getAbsolutePath());
    macroProvider.addValue("CONFIG_DIR", fileSys.getConfigDir().getAbsolutePath());
    macroProvider.addValue("DATA_DIR", fileSys.getDataDir().getAbsolutePath());
    macroProvider.addValue("HTDOC_DIR", fileSys.getHtdocDir().getAbsolutePath());
    macroProvider.addValue("PROP_DIR", fileSys.getPropDir().getAbsolutePath());
    macroProvider.addValue("TMP_DIR", fileSys.getTempDir().getAbsolutePath());
  }

  /**
   * Returns a configuration iterator for the given XML element.
   *
   * @param elem XMLElementIF
   *
   * @return Iterator
   */
  protected final Iterator<XMLElementIF> getIter(XMLElementIF elem) {
    // Sub-elements are filtered by their "os" attribute against the OS name set in the
    // constructor.
    return new ConfigIterator(elem.getSubElements());
  }

  /**
   * Hidden default constructor.
   *
   */
  protected AbstractConfigurator() {
    // sA must be set first, since the following steps read the file system, instance number and OS
    // name from it.
    sA = SDTServerAdmin.getInstance();
    configureMacroProvider();
    configureXMLFactory();
    configureIterator();
  }

  /**
   * Configures the server macro provider.
   *
   */
  private void configureMacroProvider() {
    // configure macro provider
    macroProvider = new MacroProvider();
    // add root directory and instance number macros
    ServerFileSystem fs = (ServerFileSystem) sA.getFileSystem();
    // ROOT_DIR and INSTNR exist for every configurator. The other directory macros exist only
    // after addFsMacros.
    macroProvider.addValue("ROOT_DIR",
            fs.getRootDir().getAbsolutePath());
    macroProvider.addValue("INSTNR", sA.getInstanceNr());
    // create macro reader
    macroReader = new MacroReader(macroProvider);
  }

  /**
   * Initializes the XML factory.
   *
   */
  private void configureXMLFactory() {
    // get XML element factory
    try {
      xmlFactory = XMLAdmin.getNewElementFactory();
    } catch (XMLException xmlE) {
      throw new DiagRuntimeException(xmlE.getMessage());
    }
    // set xml factory properties
    xmlFactory.getXMLFactoryProperties().setEntityResolver(this);
    xmlFactory.getXMLFactoryProperties().setIgnoreWhitespace(true);
  }

  /**
   * Configures the {@link ConfigIterator ConfigIterator} class.
   *
   */
  private void configureIterator() {
    // The OS name is static in ConfigIterator, so every new configurator resets it for all
    // iterators.
    ConfigIterator.setOsName(sA.getOsName());
  }

  /**
   * Creates a new input stream filtering the doc type data of the
   * given original input stream.
   *
   * @param source InputStream
   *
   * @return InputStream
   */
  private InputStream getFilterStream(InputStream source) {
    DocTypeFilterInputStream stream = new DocTypeFilterInputStream();
    stream.setInputStream(source);
    stream.setRootTag(getRootTag());
    stream.setDtdName("file:" + getDtdName());
    return stream;
  }

  /**
   * Creates a new input stream from the given location.
   *
   * @param location Location
   *
   * @return InputStream
   */
  private InputStream createStream(Location location) throws ConfigException {
    InputStream stream = null;
    // Type 0 opens a file and type 1 a class path resource. Any other type returns null.
    switch (location.getType()) {
      // file system location
      case 0:
        try {
          stream = new FileInputStream(location.getPath());
        } catch (FileNotFoundException fnfE) {
          throw new ConfigException(new JavaException(fnfE));
        }
        break;
      // class path resource
      case 1:
        // Without a leading "/" the path is resolved relative to the package of the runtime
        // subclass, not this class.
        stream = this.getClass().getResourceAsStream(location.getPath());
        if (stream == null) {
          throw new InvalidLocationException(location);
        }
        break;
    }
    return stream;
  }

  /**
   * {@link File#separator File.separator}
   */
  protected static final String sep = File.separator;

  /**
   * Provides access to server administrator instance.
   */
  protected SDTServerAdmin sA = null;

  /**
   * Macro reader used for processing macros.
   */
  protected MacroReader macroReader = null;

  /**
   * Macro provider used by the macro reader.
   */
  protected MacroProvider macroProvider = null;

  /**
   * XML factory for creating XML elements from input streams or strings.
   */
  protected XMLElementFactoryIF xmlFactory = null;
}
