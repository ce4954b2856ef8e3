/*
 * Parses small portal setup files, written to a temporary folder, through
 * PortalSetupModel.loadFromFile. load captures every info message together with its arguments in
 * log. Tests can then check both the parsed commands and what the parse wrote to the log.
 */
package com.sap.sdt.j2ee.tools.portalsetup.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupProperties;
import com.sap.sdt.trace.NullLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The portal setup file, parsed into the model the portal setup runs. */
public class PortalSetupParserTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private final StringBuilder log = new StringBuilder();

  private PortalSetupModel load(String setupFile) throws Exception {
    File setup = tmp.newFile("portalsetup.txt");
    Files.write(setup.toPath(), setupFile.getBytes(StandardCharsets.UTF_8));
    // Only info is overridden, so messages at other levels are not captured, and the password
    // check covers info output only.
    NullLogger logger = new NullLogger() {
      public void info(Class c, String msg, Object[] args) {
        log.append(msg).append(Arrays.toString(args)).append('\n');
      }
    };
    PortalSetupProperties props = new PortalSetupProperties(setup.getPath(), tmp.getRoot().getPath(), "PRD",
        tmp.getRoot().getPath(), "Administrator", "s3cret", "50004", tmp.getRoot().getPath(), logger);
    PortalSetupModel model = new PortalSetupModel(props);
    model.loadFromFile();
    return model;
  }

  @Test
  public void aJarLineWithTheFilesOwnSeparatorIsACommand() throws Exception {
    // The file declares | as its separator, so the Pre line splits into a jar command and its jar
    // file, giving exactly one command.
    PortalSetupModel model = load("ParametersSeparator=|\n[Pre]\n1=ExcecuteJarFile|x.jar\n");
    assertEquals(1, model.getPreCommands().size());
  }

  @Test
  public void theAdministratorPasswordStaysOutOfTheLog() throws Exception {
    load("ParametersSeparator=,\n[Post]\n1=AddStringToFile,<J2EEAdministratorPassword>,a.txt\n");
    assertFalse(log.toString(), log.toString().contains("s3cret"));
  }
}
