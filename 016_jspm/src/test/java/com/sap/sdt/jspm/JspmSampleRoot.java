package com.sap.sdt.jspm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Test fixture: a copy of the sample JSPM root samples/jspm with an empty inbox (epsinbox), and the
 * software component archives (SCA) that the tests put into it.
 */
public final class JspmSampleRoot {

  private JspmSampleRoot() {
  }

  /** Copies samples/jspm, searched upwards from the working directory, to parent/jspm; returns the copy. */
  public static File copy(File parent) throws IOException {
    File root = new File(parent, "jspm");
    Path from = sampleRoot().toPath();
    try (Stream<Path> paths = Files.walk(from)) {
      for (Path src : (Iterable<Path>) paths::iterator) {
        Path dst = root.toPath().resolve(from.relativize(src).toString());
        if (Files.isDirectory(src)) {
          Files.createDirectories(dst);
        } else {
          Files.copy(src, dst);
        }
      }
    }
    new File(root, "epsinbox").mkdirs();
    return root;
  }

  /** Writes an SCA whose manifest names the vendor, the component and what it requires (or null). */
  public static void writeSca(File file, String vendor, String name, String requires) throws IOException {
    String mf = "Manifest-Version: 1.0\ncomponent-vendor: " + vendor + "\ncomponent-name: " + name
        + "\ncomponent-type: SC\nrelease: 7.31\nservice-level: 5\npatch-level: 0\ncomponent-location: SAP AG\n"
        + "component-counter: 1000.7.31.5.0.0\ncomponent-provider: " + vendor + "\n"
        + (requires != null ? "requires: " + requires + "\n" : "");
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
      zip.putNextEntry(new ZipEntry("META-INF/SAP_MANIFEST.MF"));
      zip.write(mf.getBytes(StandardCharsets.UTF_8));
      zip.closeEntry();
    }
  }

  private static File sampleRoot() {
    for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
      File s = new File(d, "samples/jspm");
      if (new File(s, "param/jspm_config.txt").isFile()) {
        return s;
      }
    }
    throw new IllegalStateException("samples/jspm not found above " + new File("").getAbsolutePath());
  }
}
