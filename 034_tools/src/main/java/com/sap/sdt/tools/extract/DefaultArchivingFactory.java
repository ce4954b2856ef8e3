/*
 * Default archiving factory. It picks an archive handler by the archive's file extension, and it
 * creates table-of-contents handlers and extract operation builders on demand.
 */
package com.sap.sdt.tools.extract;

import com.sap.sdt.tools.extract.toc.ArchiveTocHandler;
import com.sap.sdt.tools.extract.toc.ArchiveTocHandlerIF;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.io.ArchiveTocIF;
import com.sap.sdt.tools.io.SdtFile;

public class DefaultArchivingFactory implements ArchivingFactoryIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/DefaultArchivingFactory.java#1 $";

    public DefaultArchivingFactory() {
        super();
    }

    /**
     * @see com.sap.sdt.tools.extract.ArchivingFactoryIF#createArchiver(com.sap.sdt.tools.io.ArchiveIF,
     *      ArchivingFactoryProperties)
     */
    public ArchiveHandlerIF createArchiver(ArchiveIF _archive, ArchivingFactoryProperties _prop) {
        // A null archive yields null, as does any extension not listed below.
        if (_archive == null)
            return null;
        String fileExtension = SdtFile.getExtension(_archive.getName());
        // Extensions are compared ignoring case. SAR and CAR go to SapcarArchiveHandler, and JAR,
        // ZIP, SCA and SDA go to JarArchiveHandler, so an archive named a.Sca gets a
        // JarArchiveHandler.
        if (fileExtension.equalsIgnoreCase("SAR") || fileExtension.equalsIgnoreCase("CAR"))
            return new SapcarArchiveHandler(_archive, _prop);
        else if (fileExtension.equalsIgnoreCase("JAR") || fileExtension.equalsIgnoreCase("ZIP")
                || fileExtension.equalsIgnoreCase("SCA") || fileExtension.equalsIgnoreCase("SDA"))
            return new JarArchiveHandler(_archive, _prop);

        else
            return null;
    }
    
    /**
     * @see com.sap.sdt.tools.extract.ArchivingFactoryIF#createTocArchiver(com.sap.sdt.tools.io.ArchiveTocIF)
     */
    public ArchiveTocHandlerIF createTocArchiver(ArchiveTocIF _archiveToc) {
        // Returns a new handler on each call.
        return new ArchiveTocHandler(_archiveToc);
    }

    /**
     * @see com.sap.sdt.tools.extract.ArchivingFactoryIF#getExtractOperationBuilder()
     */
    public ExtractOperationBuilder getExtractOperationBuilder() {
        // Returns a fresh builder on each call.
        return new ExtractOperationBuilder();
    }
}
