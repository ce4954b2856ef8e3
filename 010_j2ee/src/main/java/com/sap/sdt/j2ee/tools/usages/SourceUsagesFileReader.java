/*
 * Supplies the source-side hooks for the shared usage-table reader: it starts a fresh usages
 * collection attached to the catalog and turns each usage row into a new Usage recorded as
 * current.
 */
package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.Usage;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.Usages;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.tools.io.SdtFile;

/**
 * <p>Description: class to parse the usage definition table.</p>
 */
public class SourceUsagesFileReader extends AbstractUsagesFileReader {

  public SourceUsagesFileReader(SdtFile path, SDTSoftwareComponentPossessorIF catalog) {
    super(path, catalog);
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.usages.AbstractUsagesFileReader#initUsages()
   */
  @Override
  protected UsagesIF initUsages() {
    UsagesIF usages = new Usages();
    // Attaching the new object to the catalog replaces any usages the catalog held, so the parsed
    // usages are reached through the catalog.
    catalog.setUsages(usages);
    return usages;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.usages.AbstractUsagesFileReader#getUsage(java.lang.String, java.lang.String, com.sap.sdt.j2ee.model.UsagesIF)
   */
  @Override
  protected UsageIF getUsage(String usageName, String usageVendor, UsagesIF usages) {
    UsageIF usage = new Usage(usageName,usageVendor);
    usages.addToCurrentUsages(usage);
    return usage;
  }
}
