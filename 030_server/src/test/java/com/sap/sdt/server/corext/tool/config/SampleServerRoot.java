/*
 * Prepares the server admin so that tool configurations can be read in tests. The fixture puts a
 * ServerFileSystem for the sample root into the admin singleton, which lets macros such as
 * $(ROOT_DIR) resolve. It also builds locations for sample files or freshly written temporary
 * files. install must run before any configure call that depends on the macros.
 */
package com.sap.sdt.server.corext.tool.config;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.config.Location;
import com.sap.sdt.server.core.config.ServerFileSystem;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Test fixture: gives the server admin the file system of the sample server root (samples/server),
 * as the server's start does before it configures its services, so the tool configurators find
 * $(ROOT_DIR) and the other directory macros.
 */
public final class SampleServerRoot {

  private SampleServerRoot() {
  }

  /** Returns the sample server root after handing its file system to the server admin. */
  public static File install() throws Exception {
    // The relative path depends on the working directory: first it is tried from a module
    // directory, then from the parent of samples.
    File root = new File("../samples/server");
    if (!root.isDirectory()) {
      root = new File("samples/server");
    }
    root = root.getCanonicalFile();
    // The private field "fileSystem" of the admin singleton is set through reflection, replacing
    // whatever it held before.
    Field fs = SDTServerAdmin.class.getDeclaredField("fileSystem");
    fs.setAccessible(true);
    fs.set(SDTServerAdmin.getInstance(), new ServerFileSystem(root));
    return root;
  }

  /** Location of a sample configuration file of the server root. */
  public static Location sample(File root, String name) {
    // For example, name "sapup.xml" gives "file:" followed by root/config/sapup.xml in platform
    // notation.
    return new Location("file:" + new File(new File(root, "config"), name).getPath());
  }

  /** Writes a configuration into a temporary file and returns its location. */
  public static Location write(String xml) throws IOException {
    File f = File.createTempFile("toolcfg", ".xml");
    // The file is only deleted when the JVM exits, so each call leaves one more file until then.
    f.deleteOnExit();
    FileWriter w = new FileWriter(f);
    w.write(xml);
    w.close();
    return new Location("file:" + f.getPath());
  }
}
