/*
 * Turns CIM XML into lists of objects. read walks the entries of a zip file and hands each XML
 * entry to objects, which parses one document and flattens its groups into a single list, keeping
 * the order of groups and of objects within each group.
 */
package com.sap.sdt.slconvenienceapi.fileaccess.api;

import com.sap.sld.api.wbem.cim.CIMDeclaration;
import com.sap.sld.api.wbem.cim.CIMElement;
import com.sap.sld.api.wbem.exception.CIMException;
import com.sap.sld.api.wbem.transform.CIMXmlParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the CIM XML export files (entries ending with ".xml") of a landscape description content file.
 */
public final class LdContent {

    /**
     * Only static helpers; the class cannot be instantiated.
     */
    private LdContent() {
    }

    /**
     * @return the objects (CIMObjectWithReference) of all export files of the LD content file
     */
    public static List read(File ldFile) throws IOException, CIMException {
        List objects = new ArrayList();
        // The zip file is closed in the finally block even when parsing an entry fails.
        ZipFile zip = new ZipFile(ldFile);
        try {
            for (Enumeration en = zip.entries(); en.hasMoreElements();) {
                ZipEntry e = (ZipEntry) en.nextElement();
                // Lower-casing with the English locale makes "MODEL.XML" match under any default
                // locale; directories and other entries are skipped.
                if (!e.isDirectory() && e.getName().toLowerCase(Locale.ENGLISH).endsWith(".xml")) {
                    InputStream in = zip.getInputStream(e);
                    try {
                        objects.addAll(objects(in));
                    } finally {
                        in.close();
                    }
                }
            }
        } finally {
            zip.close();
        }
        return objects;
    }

    /**
     * @return the objects of one CIM XML document
     */
    public static List objects(InputStream xml) throws CIMException {
        List objects = new ArrayList();
        // The parse result is cast to CIMDeclaration; a document with another root type fails with
        // a ClassCastException.
        CIMDeclaration d = (CIMDeclaration) new CIMXmlParser().parse(xml);
        for (Iterator<CIMDeclaration.CIMGroup> g = d.iterateGroups(); g.hasNext();) {
            for (Iterator<CIMElement> o = g.next().iterateObjects(); o.hasNext();) {
                objects.add(o.next());
            }
        }
        return objects;
    }
}
