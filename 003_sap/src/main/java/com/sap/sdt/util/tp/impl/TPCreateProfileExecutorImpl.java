/*
 * Writes a tp profile file instead of running the tool. The setters collect a transport directory,
 * a system ID and optional base properties; execute(boolean) then checks the target, and execute()
 * writes the entries as key=value lines in UTF-8. No process is started, so the returned result
 * holds a null process executor result. A refused overwrite and an I/O failure are both reported
 * with the same MTP_E003 message naming the profile path.
 */
package com.sap.sdt.util.tp.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.exe.api.ProcessExecutorResultIF;
import com.sap.sdt.util.tp.api.TPCreateProfileExecutorIF;
import com.sap.sdt.util.tp.api.TPException;
import com.sap.sdt.util.tp.api.TPResultIF;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Map;
import java.util.Properties;

public class TPCreateProfileExecutorImpl implements TPCreateProfileExecutorIF {

  
  private final File tpProfileFile;
  private final LoggerIF logger;
  
  private File tpDirectory          = null;
  private String sapSystemID        = null;
  private Properties properties     = null;
  
  public TPCreateProfileExecutorImpl(final File tpProfileFile, final LoggerIF logger) {
    this.tpProfileFile = tpProfileFile;
    this.logger = (logger == null) ? new NullLogger() : logger;
    
  }
  
  public TPResultIF execute(boolean overwrite) throws TPException {
    if (this.tpProfileFile == null) {
      throw new TPMissingParameterException("TpProfileFile");
    }
    
    if (! overwrite && this.tpProfileFile.exists()) {
      throw new TPExecutionFailedException(new DiagException(MsgIdConstants.MTP_E003, new String[] {this.tpProfileFile.getAbsolutePath()}));
    }
    
    return execute();
  }
  
  /**
   * Assumes a non-null profile file, which execute(boolean) checks; any existing file is removed
   * before writing.
   */
  TPResultIF execute() throws TPException {   
    if (this.tpProfileFile.exists()) {
      this.tpProfileFile.delete();
    }

    try {
      if (this.properties == null) {
        this.properties = new Properties();
      }
      
      // Properties given through setProperties are changed in place, so the caller sees the added
      // entries afterwards.
      if (this.tpDirectory != null) {
        this.properties.put("transdir", this.tpDirectory.getAbsolutePath());
      }
    
      // A blank or whitespace-only ID adds no entries; for ID ABC the keys are ABC/dummy,
      // ABC/NBUFFORM and ABC/TP_VERSION.
      if (this.sapSystemID != null && !this.sapSystemID.trim().equals("")) {
        this.properties.put(this.sapSystemID + "/dummy", "false");
        this.properties.put(this.sapSystemID + "/NBUFFORM", "1");
        this.properties.put(this.sapSystemID + "/TP_VERSION", "266");
      }

      this.logger.info(getClass(), "Start creating TP-profile " + this.tpProfileFile.getAbsolutePath());
      
      BufferedWriter bw = null;
      try {
        // The writer buffer holds 2^10 = 1024 chars.
        bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(this.tpProfileFile), "UTF-8"), (int) Math.pow(2, 10));
        
        // Entries come out in the Properties hash order, not insertion order, and are written
        // without the escaping that Properties.store would apply.
        for (Map.Entry<Object, Object> e : this.properties.entrySet()) {
          bw.write(e.getKey().toString() + "=" + e.getValue().toString());
          bw.newLine();
        }
        
        bw.flush();
      } finally {
        if (bw != null) {
          bw.close();
        }
      }
 
      this.logger.info(getClass(), "Finished creating TP-profile");

    } catch (IOException exc) {
      throw new TPExecutionFailedException(new DiagException(MsgIdConstants.MTP_E003, new String[] {this.tpProfileFile.getAbsolutePath()}));
      
    }
        
    return new TPResultIF() {
                
      public ProcessExecutorResultIF getProcessExecutorResult() {
        return null;
      }
      
    };
  }
  
  public void setDummySapSystemID(String sapSystemID) {
    this.sapSystemID = sapSystemID;
  }
  
  public void setTPDirectory(File tpDirectory) {
    this.tpDirectory = tpDirectory;
  }
  
  public void setProperties(Properties properties) {
    this.properties = properties;    
  }
  
  
  
}
