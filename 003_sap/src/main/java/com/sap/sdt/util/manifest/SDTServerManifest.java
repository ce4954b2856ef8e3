/*
 * Reads a manifest file of "key: value" lines into three decimal versions. load opens the file as
 * UTF-8, skips blank lines and passes each other line to parse, which splits it into key and value
 * for add; add keeps the value only for the three known keys. Each getter returns null until load
 * has run and found its key. Open and read failures arrive as DiagException subtypes and are
 * rewrapped with the file as SDTServerManifestException.
 */
package com.sap.sdt.util.manifest;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

public class SDTServerManifest {

  private File file;
  private VersionIF version;
  private VersionIF sdtRelease;
  private VersionIF sdtVersion;
  
  /**
   * Lines are split on colons by StringTokenizer, so a value is cut at its next colon: "sdt
   * version: 1.2:3" yields the value "1.2".
   */
  private static final String SEP           = ":";
  private static final String VERSION       = "Manifest-Version";
  private static final String SDT_RELEASE   = "sdt release";
  private static final String SDT_VERSION   = "sdt version";
  
  public SDTServerManifest(File _file) {
    file = _file;
  }
  
  public VersionIF getManifestVersion() {
    return version;
  }
  
  public VersionIF getSDTServerRelease() {
    return sdtRelease;
  }
  
  public VersionIF getSDTServerVersion() {
    return sdtVersion;
  }
  
  public void load() throws SDTServerManifestException {
    try {
      BufferedReader in = null;
      
      try {
        in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
      } catch (FileNotFoundException ex) {
        throw new SDTFileNotFoundException(file);
      } catch (UnsupportedEncodingException e) { /* should not happen */}
      
      
      // Blank or whitespace-only lines are skipped here so parse never sees them.
      try {
        while (in.ready()) {
          String line = in.readLine();
          if (line.trim().length() < 1)
            continue;
          parse(line);
        }
      } catch (IOException ex) {
        throw new FileIOException(ex, file);
      } finally {
        if (in != null) {
          try {
            in.close();
          } catch (IOException e) {
            // ignore failures on close
          }
        }
      }
    } catch (DiagException e) {
      throw new SDTServerManifestException(file, e);
    }
  }

  private void parse(String line) throws PropertyValueException {
    // StringTokenizer drops empty tokens, so ":1.0" yields only the key "1.0" and then the
    // exception below, while "Manifest-Version: 1.0" yields key "Manifest-Version" and value
    // "1.0".
    StringTokenizer tok = new StringTokenizer(line, SEP);
    if (tok.hasMoreTokens()) {
      String key = tok.nextToken().trim();
      if (tok.hasMoreTokens()) {
        String value = tok.nextToken().trim();
        add(key, value);
        return;
      }
    }
    throw new PropertyValueException(line);
  }
  
  private void add(String key, String value) throws PropertyValueException {
    try {
      // Keys match case-insensitively; unknown keys are ignored, and a repeated key overwrites the
      // earlier value.
      if (VERSION.equalsIgnoreCase(key)) {
        version = VersionFactory.createDecimalVersion(value);
      } else if (SDT_RELEASE.equalsIgnoreCase(key)) {
        sdtRelease = VersionFactory.createDecimalVersion(value);
      } else if (SDT_VERSION.equalsIgnoreCase(key)) {
        sdtVersion = VersionFactory.createDecimalVersion(value);
      } 
    } catch (DiagException e) {
      // A value the version factory rejects is rethrown together with its key and value.
      throw new PropertyValueException(key, value, e);
    }
  }
}
