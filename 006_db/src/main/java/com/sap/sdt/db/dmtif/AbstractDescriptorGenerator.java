package com.sap.sdt.db.dmtif;

import com.sap.sdt.tools.msg.db.DBXMLDmtConstantsIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.io.SFile;
import com.sap.sdt.util.xml.PrettyXMLWriter;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLWriterIF;

import java.io.File;

/**
 *  The abstract descriptor generator collects all things commonly used
 * by descriptor generator implementations.
 */
public abstract class
  AbstractDescriptorGenerator
  implements
    DescriptorGeneratorIF,
    DBXMLDmtConstantsIF,
    MsgIdConstants,
    DmtifTraceIF
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/AbstractDescriptorGenerator.java#1 $";

  // LoggingEnabledIF Implementation
  LoggerIF log = new NullLogger();
  public void setLogger(LoggerIF _log)
  {
    log = _log;
  }

  public LoggerIF getLogger()
  {
    return log;
  }

  private String fileName = null;
  public void setFileName(String _fileName)
  {
    fileName = _fileName;
  }

  private String fileDir = null;
  public void setFileDir(String _fileDir)
  {
    fileDir = _fileDir;
  }

  /** Returns the full name of the descriptor file.
   * 
   * @return full name of descriptor file.
   */
  public String getFile()
  {
    // A null fileDir makes java.io.File resolve fileName against the working directory. A null
    // fileName makes the File constructor throw NullPointerException.
    return new File(fileDir, fileName).getAbsolutePath();
  }

  private String descriptorName = null;
  public void setName(String _descriptorName)
  {
    descriptorName = _descriptorName;
  }

  /** Returns the name of the descriptor.
   * 
   * @return the name of the descriptor.
   */
  public String getName()
  {
    return descriptorName;
  }

  private boolean useQuotes = false;

  /** Sets a flag for using Quotes (for identifier names containing quotes).
   * 
   * @param _useQuotes the flag to set (true=on, false=off).
   */
  public void setUseQuotes(boolean _useQuotes)
  {
    useQuotes=_useQuotes;
  }

  /**
   * 
   * @return the flag 'use quotes' or false if not set.
   */
  public String getUseQuotes()
  {
    // Always "true" or "false", never null.
    return new Boolean(useQuotes).toString();
  }

  /**
   * The whole element tree is built before the file is opened. An incomplete descriptor therefore
   * throws without creating or overwriting the file.
   */
  public void save() throws DescriptorGenerationFailedException
  {
    XMLWriterIF writer;
    XMLElementIF xElem = null;
    //
    // Create XML file.
    //
    trc.info(this.getClass(),
             "Ceating type {0} descriptor with name {1}:",
             getName(),
             getRootTagName());
    try
    {
      xElem = createXmlElement();
    }
    catch(IncompleteDescriptorException ex)
    {
      throw new DescriptorGenerationFailedException(getName(), getRootTagName(), ex);
    }
    //
    // Write XML file to destination folder.
    //
    try
    {
      trc.info(this.getClass(),
               "Writing descriptor {0} to file {1}:",
               getName(), getFile());
      writer = new PrettyXMLWriter(SFile.getWriter(getFile()));
      writer.print(xElem);
      writer.close();
      trc.info(this.getClass(),
               "Descriptor {0} written to file {1}.",
               getName(), getFile());
    }
    catch(DiagException ex)
    {
      // A DiagException is passed on directly as the cause. Any other exception is wrapped in a
      // JavaException first.
      log.error(this.getClass(),        "msg.db.dmtif.0001", getName(), getRootTagName());
      log.error(this.getClass(),        ex);
      throw new DescriptorGenerationFailedException(getName(), getRootTagName(), ex);
    }
    catch(Exception ex)
    {
      log.error(this.getClass(),        "msg.db.dmtif.0001", getName(), getRootTagName());
      log.error(this.getClass(),        new JavaException(ex));
      throw new DescriptorGenerationFailedException(getName(), getRootTagName(), new JavaException(ex));
    }
    // Success is logged, and logParameters runs, only after the writer has been closed without
    // error.
    log.info(this.getClass(),        "msg.db.dmtif.0002", getName(), getRootTagName());
    logParameters();
  }

  /**
   * Produces DatabaseDescriptor, then the root-tag element, then DescriptorName, UseQuotes and the
   * subclass children inside it.
   */
  protected XMLElementIF createXmlElement() throws IncompleteDescriptorException
  {
    XMLElementIF subElem = null;
    XMLElementIF descElem = null;
    XMLElementIF xElem = null;

    // Create root XMLElement.
    xElem = XMLAdmin.createXMLElement();
    xElem.setName("DatabaseDescriptor");
    //
    // Create XMLElement for compressed descriptor.
    //
    descElem = XMLAdmin.createXMLElement();
    descElem.setName(getRootTagName());
    xElem.add(descElem);
    //
    // Create sub element containing descriptor name.
    //
    subElem = XMLAdmin.createXMLElement();
    subElem.setName("DescriptorName");
    subElem.setContent(getName());
    descElem.add(subElem);
    //
    // Create sub element containing use quotes
    //
    subElem = XMLAdmin.createXMLElement();
    subElem.setName("UseQuotes");
    subElem.setContent(getUseQuotes());
    descElem.add(subElem);

    String missing = "";
    // Only a null name can make this check fail, because getUseQuotes never returns null. The
    // check runs after both sub elements were added.
    if(getName() == null)
      missing += "DescriptorName";
    if(getUseQuotes() == null)
      missing += "UseQuotes";
    if(missing.endsWith(","))
      missing.substring(0, missing.length() - 1);
    if(missing.length() > 0)
      throw new IncompleteDescriptorException(getName(), getRootTagName(), missing);

    // Subclasses add their elements last, under the root-tag element, and may throw for their own
    // missing values.
    addChildElements(descElem);

    return xElem;
  }

  protected abstract String getRootTagName();
  protected abstract void addChildElements(XMLElementIF element) throws IncompleteDescriptorException;
  protected abstract void logParameters();
}
