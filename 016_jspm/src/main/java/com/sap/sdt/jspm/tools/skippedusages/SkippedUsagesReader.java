package com.sap.sdt.jspm.tools.skippedusages;

import com.sap.sdt.j2ee.model.Usage;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the usages that JSPM must not offer for installation on the current system from the
 * configuration file SkipedUsages.xml:
 * <pre>
 * &lt;SkippedUsages&gt;
 *   &lt;usage name="..." vendor="sap.com"/&gt;
 * &lt;/SkippedUsages&gt;
 * </pre>
 * A missing vendor attribute means "sap.com". A file that does not exist lists no usages.
 */
public class SkippedUsagesReader {

  public static final String ELEM_USAGE = "usage";
  public static final String ATTR_NAME = "name";
  public static final String ATTR_VENDOR = "vendor";
  public static final String DEFAULT_VENDOR = "sap.com";

  private final List<UsageIF> skippedUsages = new ArrayList<UsageIF>();

  /**
   * Reads the file at once.
   * @param filePath path of the skipped usages file
   * @throws XMLException if the file exists but cannot be parsed
   */
  public SkippedUsagesReader(String filePath) throws XMLException {
    File file = new File(filePath);
    if (!file.isFile()) {
      return;
    }
    XMLElementIF root = XMLAdmin.createXMLElement(file);
    for (Iterator it = root.getSubElements(); it.hasNext();) {
      XMLElementIF elem = (XMLElementIF) it.next();
      if (ELEM_USAGE.equalsIgnoreCase(elem.getName())) {
        String vendor = elem.getAttrStringNull(ATTR_VENDOR);
        skippedUsages.add(new Usage(elem.getAttrString(ATTR_NAME), (vendor != null) ? vendor : DEFAULT_VENDOR));
      }
    }
  }

  /**
   * @return the usages to skip; never null
   */
  public UsageIF[] getSkippedUsages() {
    return skippedUsages.toArray(new UsageIF[skippedUsages.size()]);
  }
}
