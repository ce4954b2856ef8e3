/*
 * Tests the file system operation controller by moving a freshly written file or a folder to a
 * path inside a new temporary folder, then reading the result back. The move helper writes each
 * source with its own name as content, so a target's content shows which source it came from.
 */
package com.sap.sdt.j710.fsoperations;

import static org.junit.Assert.assertEquals;

import com.sap.sdt.j2ee.tools.fsoperations.FsOperationProperties;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerAdmin;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each file system operation moves its own source, also when an earlier one ran before it. */
public class FsOperationControllerTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File move(String name) throws Exception {
    File src = new File(tmp.getRoot(), name);
    FileWriter w = new FileWriter(src);
    w.write(name);
    w.close();
    // newFolder gives a distinct folder on every call, so the targets of successive moves never
    // collide.
    File target = new File(tmp.newFolder(), name + ".moved");
    FsOperationController c = new FsOperationController(
        new FsOperationProperties(new SdtFile(src), new SdtFile(target)));
    c.setLogger(LoggerAdmin.getLogger("FSOP"));
    c.executeFsOperation();
    return target;
  }

  @Test
  public void secondMoveTakesItsOwnSource() throws Exception {
    move("first.txt");
    File second = move("second.txt");
    // Had the second controller moved the first source, the content here would be first.txt.
    assertEquals("second.txt", new String(Files.readAllBytes(second.toPath()), "UTF-8"));
  }

  @Test
  public void movedDirectoryKeepsItsFilesDirectlyInTheTarget() throws Exception {
    File src = tmp.newFolder("dir");
    Files.write(new File(src, "a.txt").toPath(), "a".getBytes("UTF-8"));
    File target = new File(tmp.newFolder(), "dir.moved");
    FsOperationController c = new FsOperationController(
        new FsOperationProperties(new SdtFile(src), new SdtFile(target)));
    c.setLogger(LoggerAdmin.getLogger("FSOP"));
    c.executeFsOperation();
    // The file must sit at target/a.txt, not one level deeper as target/dir/a.txt.
    assertEquals("a", new String(Files.readAllBytes(new File(target, "a.txt").toPath()), "UTF-8"));
  }
}
