package com.sap.sdt.tools.extract;

import static org.junit.Assert.assertSame;

import com.sap.sdt.tools.io.ArchiveToc;
import org.junit.Test;

/** The default archiving factory's handler for a table of content of archives. */
public class DefaultArchivingFactoryTest {

    @Test
    public void theTocArchiverHandlesTheGivenToc() {
        ArchiveToc toc = new ArchiveToc("/usr/sap/trans/EPS/in", "TOC.XML");
        assertSame(toc, new DefaultArchivingFactory().createTocArchiver(toc).getArchiveToc());
    }
}
