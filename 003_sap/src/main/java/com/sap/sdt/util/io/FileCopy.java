package com.sap.sdt.util.io;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * a simple class to copy files
 */

public final class FileCopy
{
    private File toFile;

    public FileCopy(File toFile) {
    	this.toFile = toFile;
    }

  /**
   * Overwrites toFile with the bytes of fromFile, reading up to 1024 bytes at a time.
   */
  public void create(File fromFile) throws IOException 
  {
    // open in binary read
    BufferedInputStream in = new BufferedInputStream(new FileInputStream(fromFile));

    // open in binary write
    FileOutputStream out = new FileOutputStream(toFile);

    // copy...
    int MAX = 1024;

    byte[] buffer = new byte[MAX];
    int bytes_read = 0;
    long bytes_written = 0;

    // A read may return fewer bytes than the buffer holds, so only bytes_read bytes are written.
    while ((bytes_read = in.read(buffer)) != -1) {
      out.write(buffer, 0, bytes_read);
      bytes_written += bytes_read;
    }


    // close in and out streams
    in.close();
    out.flush();
    out.close();

 }
}
