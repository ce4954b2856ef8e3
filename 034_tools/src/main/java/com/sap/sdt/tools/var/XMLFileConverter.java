/*
 * Stores one variable handler per name space as a UTF-8 XML file. save serializes the handler into
 * an element tree and writes it out; load parses the file and adds each deserialized variable back
 * one at a time. The file path comes from the inherited getFile, and the directory and extension
 * are fixed at construction from the admin's properties. In both directions every failure is
 * wrapped, through the two private helpers, in a converter exception that holds the cause as its
 * child.
 */
package com.sap.sdt.tools.var;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.serial.SerialException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;

/**
 * <code>XMLFileConverter</code> stores the variables of a name space in an
 * XML file named after the name space, e.g. <code>abc.xml</code> for the name
 * space "abc", in the directory given by the variable factory properties.
 * The document has the root element <code>VariableHandler</code> with one
 * sub element per variable; it references VariableHandler.dtd if that file
 * lies in the same directory.
 * <p>
 *
 * Title:        Var - Persistent handling of variables
 */
class XMLFileConverter extends FileConverter {

  /** The file extension, with the dot */
  private String fileExtension;

  /**
   * Constructor.
   * <p>
   *
   * @param   factory   variable admin whose properties give directory and file extension
   */
  public XMLFileConverter(VariableAdmin factory) {
    // The base directory is handed to FileConverter; the extension is kept here and returned by
    // getFileExtension.
    super(factory.getVariableFactoryProperties().getDirectory());
    this.fileExtension = factory.getVariableFactoryProperties().getXMLFileExtension();
  }

  /**
   * @see com.sap.sdt.tools.var.FileConverter#getFileExtension()
   */
  protected String getFileExtension() {
    return fileExtension;
  }

  /**
   * Writes all variables of the handler into the file of its name space.
   * The directory is created if it does not exist.
   *
   * @see com.sap.sdt.tools.var.AbstractConverter#save(com.sap.sdt.tools.var.VariableHandler)
   */
  public void save(VariableHandler varHandler) throws ConverterSaveException {
    NameSpace namespace = varHandler.getNameSpace();
    File file = getFile(namespace);
    Writer writer = null;
    try {
      XMLElementIF rootElem = varHandler.serialize(XMLAdmin.getNewElementFactory());
      // The DTD check runs on every save, so a DTD file added later changes only the files written
      // after that.
      if (new File(defaultPathName, DTD_PROPERTY).exists()) {
        rootElem.setDocType(DTD_PROPERTY);
      }
      // getAbsoluteFile gives a relative name a parent too; if mkdirs does not create the
      // directory, the FileOutputStream below reports it as an IOException.
      File dir = file.getAbsoluteFile().getParentFile();
      if (dir != null && !dir.exists()) {
        dir.mkdirs();
      }
      // UTF-8 is set explicitly, so the file does not depend on the platform default charset.
      writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
      rootElem.toXML(writer);
      // Closing inside the try and then nulling the writer lets the finally block skip a second
      // close; if toXML throws, the finally block closes the stream instead.
      writer.close();
      writer = null;
    } catch (IOException e) {
      // The IOException is wrapped in JavaException because the helpers accept only DiagException
      // causes.
      throw saveException(namespace, file, new JavaException(e));
    } catch (SerialException e) {
      throw saveException(namespace, file, e);
    } catch (XMLException e) {
      throw saveException(namespace, file, e);
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException e) {
          // the save has failed already
        }
      }
    }
  }

  /**
   * Reads the variables of the handler's name space from its file into the
   * handler. A name space without a file has no variables yet, so nothing is
   * loaded.
   *
   * @see com.sap.sdt.tools.var.AbstractConverter#load(com.sap.sdt.tools.var.VariableHandler, com.sap.sdt.tools.var.VariableAdmin)
   */
  public void load(VariableHandler varHandler, VariableAdmin classFactory)
      throws ConverterLoadException {
    NameSpace namespace = varHandler.getNameSpace();
    File file = getFile(namespace);
    if (!file.exists()) {
      return;
    }
    try {
      XMLElementIF rootElem = XMLAdmin.createXMLElement(file);
      // The variables are added one by one instead of by VariableHandler.deserialize, which
      // would replace the locks that reload holds while it loads.
      Iterator it = rootElem.getSubElements();
      while (it.hasNext()) {
        XMLElementIF subElem = (XMLElementIF) it.next();
        // Elements named ELEM_CHILD_HANDLER are skipped, so only the other sub elements reach
        // VariableFactory.
        if (ELEM_CHILD_HANDLER.equals(subElem.getName())) {
          continue;
        }
        VariableIF var = VariableFactory.deserialize(subElem);
        // The variable is keyed by its own name; what happens to a name that is already present is
        // left to the handler.
        varHandler.doAddVariable(var.getName(), var);
      }
    } catch (DiagException e) {
      throw loadException(namespace, file, e);
    } catch (IllegalArgumentException e) {
      // An IllegalArgumentException from parsing or deserializing is wrapped, so callers only ever
      // see ConverterLoadException.
      throw loadException(namespace, file, new JavaException(e));
    }
  }

  /**
   * Builds the save exception for the name space and file and attaches the cause as its child;
   * callers throw the result.
   */
  private FileConverterSaveException saveException(NameSpace namespace, File file, DiagException cause) {
    FileConverterSaveException e = new FileConverterSaveException(namespace, file);
    e.addChild(cause);
    return e;
  }

  private FileConverterLoadException loadException(NameSpace namespace, File file, DiagException cause) {
    FileConverterLoadException e = new FileConverterLoadException(namespace, file);
    e.addChild(cause);
    return e;
  }
}
