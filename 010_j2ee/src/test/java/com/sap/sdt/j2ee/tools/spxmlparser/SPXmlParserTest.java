/*
 * Feeds stack XML files, written to a temporary folder, into SPXmlParser and PartialSPXmlParser.
 * The first test checks that one parser object still reads a valid file after rejecting another.
 * The second records, through a proxy analyzer, which archive paths the partial parser passes on
 * for analysis.
 */
package com.sap.sdt.j2ee.tools.spxmlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Stack XML files read by the deployment wizard and by the partial JSPM update. */
public class SPXmlParserTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File write(String name, String xml) throws Exception {
    File file = tmp.newFile(name);
    Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
    return file;
  }

  @Test
  public void aGoodStackFileIsReadAfterARejectedOne() throws Exception {
    // Its caption carries no dash and it holds no feature stack, so parseSPXml must answer null
    // here rather than throw.
    File rejected = write("rejected.xml", "<sp-stacks version=\"1.0\"><sp-stack>"
        + "<release-date>2010</release-date><caption>NoDash</caption><product><name>X</name></product>"
        + "</sp-stack></sp-stacks>");
    File good = write("good.xml", "<sp-stacks version=\"1.0\"><sp-stack>"
        + "<release-date>2010</release-date><caption>NW-SPS 1</caption>"
        + "<sp-feature-stack><caption>AS Java</caption><software-feature><caption>AS Java</caption>"
        + "<name>AS Java</name><ppms-number>1</ppms-number><version>7.0</version><vendor>sap.com</vendor>"
        + "</software-feature></sp-feature-stack></sp-stack></sp-stacks>");
    SPXmlParser parser = new SPXmlParser(null, null, "PRD", "dbhost", new NullLogger(), TracerAdmin.getTracer());
    // Order matters: the rejected file goes first, so any state left over from it would show up as
    // a failed good parse.
    assertNull(parser.parseSPXml(rejected));
    assertNotNull(parser.parseSPXml(good));
  }

  @Test
  public void thePartialUpdateTakesTheArchiveOfItsOwnSystem() throws Exception {
    File stack = write("stack.xml", "<sp-stacks version=\"1.0\"><sp-stack>"
        + feature("QAS", "qa.sca") + feature("PRD", "prd.sca") + "</sp-stack></sp-stacks>");
    final List<String> analyzed = new ArrayList<String>();
    // A dynamic proxy implements SDUAnalyzerIF. Every call returns null, and each analyzeSdu call
    // records its second argument, the archive path.
    SDUAnalyzerIF analyzer = (SDUAnalyzerIF) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] { SDUAnalyzerIF.class }, (proxy, method, args) -> {
          if (method.getName().equals("analyzeSdu")) {
            analyzed.add((String) args[1]);
          }
          return null;
        });
    // Run for system PRD on host dbhost, the parser must take only the PRD feature stack and
    // resolve prd.sca against the stack file's folder.
    new PartialSPXmlParser(analyzer, "PRD", "dbhost", new NullLogger(), TracerAdmin.getTracer()).parseSPXml(stack);
    assertEquals(1, analyzed.size());
    assertEquals(new File(tmp.getRoot(), "prd.sca").getAbsolutePath(), analyzed.get(0));
  }

  /**
   * Builds one feature stack for a system on dbhost whose JSPM component has a single support
   * package archive.
   */
  private static String feature(String sid, String archive) {
    return "<sp-feature-stack><application-system><sid>" + sid + "</sid><host>dbhost</host></application-system>"
        + "<software-component><name>JSPM</name><support-package><archive-name>" + archive
        + "</archive-name></support-package></software-component></sp-feature-stack>";
  }
}
