/*
 * Sets one key to a value in a Java properties file on disk. createCommand takes the file path,
 * key and value from three positional parameters and passes them to the private constructor.
 * execute checks that the path is an existing regular file, loads all entries, sets the key and
 * writes every entry back over the same file. An existing key is replaced and a new key is added.
 * Read and write failures are rethrown as PortalSetupException with the file path as the message
 * parameter.
 */
package com.sap.sdt.j2ee.tools.portalsetup.model.command;

import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringArray;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Command to set a property in a property file.
 */
public class PortalSetupReplaceProperty extends AbstractPortalSetupCommand
{
  //////////////////////////////////////////////////////////////////////////////////////////
  // STATIC FIELDS                                                                         /
  //////////////////////////////////////////////////////////////////////////////////////////

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/model/command/PortalSetupReplaceProperty.java#1 $"; //$NON-NLS-1$

  //////////////////////////////////////////////////////////////////////////////////////////
  // FIELDS                                                                                /
  //////////////////////////////////////////////////////////////////////////////////////////

  private SdtFile propFile = null;

  private String propName = null;

  private String propValue = null;

  //////////////////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS                                                                          /
  //////////////////////////////////////////////////////////////////////////////////////////
  
  private PortalSetupReplaceProperty(SdtFile propFile, String propName, String propValue,
                                     LoggerIF logger)
  {
    super(logger);
    
    this.propFile = propFile;
    this.propName = propName;
    this.propValue = propValue;
  }
  
  //////////////////////////////////////////////////////////////////////////////////////////
  // FACTORY METHODS                                                                          /
  //////////////////////////////////////////////////////////////////////////////////////////
  
  public static PortalSetupCommandIF createCommand(StringArray arrListParams, LoggerIF logger)
  {
    SDT.check(arrListParams != null, "arrListParams!= null"); //$NON-NLS-1$
    SDT.check(logger != null, "logger!= null"); //$NON-NLS-1$
    
    PortalSetupCommandIF retCommand = null;
    // Index 0 is the properties file path, index 1 the key and index 2 the value, so at least
    // three entries are needed.
    SdtFile propFile = new SdtFile(arrListParams.get(0));
    String propName = arrListParams.get(1);
    String propValue = arrListParams.get(2);
    
    retCommand = new PortalSetupReplaceProperty(propFile, propName, propValue, logger);
    
    return retCommand;
  }
  
  //////////////////////////////////////////////////////////////////////////////////////////
  // COMMAND METHODS                                                                        /
  //////////////////////////////////////////////////////////////////////////////////////////

  public void execute() throws PortalSetupException
  {
    logger.info(getClass(), "msg.j2ee.tools.portalsetup.34", new String[] {propName, propFile.toString(), propValue}); //$NON-NLS-1$
    tracer.entering(getClass(), "execute()"); //$NON-NLS-1$
    
    // Checked before opening, so a missing path or a directory reports message 08 instead of
    // reaching the stream handling below.
    if(!propFile.exists() || !propFile.isFile())
    {
      throw new PortalSetupException("msg.j2ee.tools.portalsetup.08", new String[] {propFile.toString()}); //$NON-NLS-1$
    }

    try
    {
      Properties prop = new Properties();
      FileInputStream inStream = new FileInputStream(propFile);
      prop.load(inStream);
      // The input stream is closed before the output stream opens on the same file, so the whole
      // file has been read before it gets truncated.
      inStream.close();

      prop.setProperty(propName, propValue);

      // An append flag of false truncates the file, and store writes back only the loaded entries,
      // so comments and the original line order are not kept.
      FileOutputStream outStream = new FileOutputStream(propFile, false);
      prop.store(outStream, null);
      outStream.flush();
      outStream.close();
    }
    catch (FileNotFoundException ex)
    {
      // Reached when either stream cannot open the file. This catch must stay before the
      // IOException one because FileNotFoundException is a subclass of IOException.
      throw new PortalSetupException("msg.j2ee.tools.portalsetup.02", new String[] {propFile.toString()}, ex); //$NON-NLS-1$
    }
    catch (IOException ex)
    {
      // Covers failures in load, store, flush and close.
      throw new PortalSetupException("msg.j2ee.tools.portalsetup.03", new String[] {propFile.toString()}, ex); //$NON-NLS-1$
    }

    logger.info(getClass(), "msg.j2ee.tools.portalsetup.15", new String[] {propName, propFile.toString(), propValue}); //$NON-NLS-1$
    tracer.exiting(getClass());
  }
}
