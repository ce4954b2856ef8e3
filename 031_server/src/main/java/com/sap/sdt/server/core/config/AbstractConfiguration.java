package com.sap.sdt.server.core.config;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.io.IOException;

/**
 * Abstract class handling the configuration of SDTServer components.
 *
 */
public abstract class AbstractConfiguration implements ConfigTargetIF {

  /**
   * Returns the XML tag of the root element containing this
   * configuration data.
   *
   * @return The root element's XML tag.
   */
  protected abstract String getRootTag();

  /**
   * Writes a configuration entry to the given XML container.
   *
   * @param container XMLElementIF
   * @param name String
   * @param content String
   */
  protected final void writeEntry(XMLElementIF container, String name, String content) {
    XMLElementIF elem = createElem(name);
    elem.setContent(content);
    container.add(elem);
  }

  /**
   * Writes a configuration switch entry to the given XML container.
   *
   * @param container XMLElementIF
   * @param name String
   * @param state boolean
   */
  protected final void writeEntry(XMLElementIF container, String name, boolean state) {
    XMLElementIF elem = createElem(name);
    // Switches are stored as "on" or "off", the only two values readSwitch in AbstractConfigurator
    // accepts when reading them back.
    elem.setContent((state ? "on" : "off"));
    container.add(elem);
  }

  /**
   * Writes a location to the given XML container.
   *
   * @param container XMLElementIF
   * @param name String
   * @param location Location
   */
  protected final void writeEntry(XMLElementIF container, String name, Location location) {
    XMLElementIF elem = createElem(name);
    elem.setContent(location.toString());
    container.add(elem);
  }

  /**
   * Writes one entry per file path to the given XML container.
   * @param container XMLElementIF
   * @param name String
   * @param paths File[]
   * @throws ConfigException
   */
  protected final void writeEntry(XMLElementIF container, String name, File[] paths)
          throws ConfigException {
    // An empty array writes nothing. Each path becomes its own element under the same name, in
    // array order.
    for (int i = 0; i < paths.length; i++) {
      writeEntry(container, name, paths[i]);
    }
  }

  /**
   * Writes a file path to the given XML container.
   *
   * @param container XMLElementIF
   * @param name String
   * @param path File
   *
   * @throws ConfigException
   */
  protected final void writeEntry(XMLElementIF container, String name, File path)
          throws ConfigException {
    XMLElementIF elem = createElem(name);
    try {
      // The canonical path is stored, so relative paths and "." or ".." segments are resolved when
      // writing. If resolving fails, no element is added to the container.
      elem.setContent(path.getCanonicalPath());
    } catch (IOException ioE) {
      throw new ConfigException(new JavaException(ioE));
    }
    container.add(elem);
  }

  /**
   * Creates a new XML element with the specified name.
   *
   * @param name String - name of the element
   *
   * @return XMLElementIF
   */
  protected final XMLElementIF createElem(String name) {
    // Each call returns a new, unattached element. The caller must add it to a container.
    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(name);
    return elem;
  }

  /**
   * Hidden default constructor
   */
  protected AbstractConfiguration() {
  }
}
