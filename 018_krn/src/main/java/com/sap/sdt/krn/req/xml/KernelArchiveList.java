/*
 * Holds an ordered list of KernelArchiveIF objects and converts it to and from an archives XML
 * element. Reading walks archives, then each os-set, then each db-set inside it. It parses the OS
 * and DB codes and asks the two getArchive hooks to build each archive from the factory obtained
 * through KernelFactoryManager. Subclasses override those hooks to create other archive kinds.
 * Writing emits one os-set holding one db-set per archive, which is the nesting reading expects.
 */
package com.sap.sdt.krn.req.xml;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.comp.DBCodePPMS;
import com.sap.sdt.util.comp.OSCodePPMS;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KernelArchiveList implements ConstantsIF {
    /**
     * Keeps archives in the order they were read or added; iterator, size and getPaths all follow
     * this order.
     */
    private List<KernelArchiveIF> archiveList;

    /**
     * Package-private so that subclasses such as KernelItemArchiveList can set their own fields
     * before they call deserialize themselves.
     */
    KernelArchiveList() {
        super();
        this.archiveList = new ArrayList<>();
    }

    public KernelArchiveList(XMLElementIF elem) throws DeserializationException {
        this();
        deserialize(elem);
    }

    /**
     * Stores one already-built archive as given, with no XML involved.
     */
    public KernelArchiveList(KernelArchiveIF archive) {
        this();
        this.archiveList.add(archive);
    }
    
    public final Iterator<KernelArchiveIF> iterator() {
        return archiveList.iterator();
    }
    
    public final int size() {
        return archiveList.size();
    }
    
    /**
     * Returns one path per archive in list order; for example, two archives give a two-element
     * array and an empty list gives an empty array.
     */
    public final String[] getPaths() {
        String[] result = new String[size()];
        int index = 0;
        Iterator<KernelArchiveIF> it = iterator();
        while (it.hasNext()) {
            result[index++] = it.next().getPath();
        }
        return result;
    }
    
    /**
     * Only os-set children of the root are read, and any other child is skipped without error.
     */
    protected final void deserialize(XMLElementIF rootElem) throws DeserializationException {
        try {
            // check root element name
            if (!XML_ARCHIVE_LIST.equals(rootElem.getName())) {
                throw new WrongSyntaxException(rootElem.getName(), XML_ARCHIVE_LIST);
            }

            Iterator it = rootElem.getSubElements();
            while (it.hasNext()) {
                XMLElementIF subElem = (XMLElementIF)it.next();
                if (XML_OS_SET.equals(subElem.getName())) {
                    addArchive(subElem);
                }
            }

        } catch (DiagException e) {
            // A DiagException from the root check or from addArchive is rethrown wrapped in a
            // DeserializationException tagged with the runtime class, so a subclass reports its
            // own type.
            throw new DeserializationException(getClass(), e);
        }
    }
    
    /**
     * Builds archives > os-set > db-set > archive-name for each archive. For example, an archive
     * with no OS code but with a DB code gets os="OSINDEP" and the DB code's string form as its db
     * attribute.
     */
    public XMLElementIF serialize() {
        XMLElementIF alElem = XMLAdmin.createXMLElement();
        alElem.setName(XML_ARCHIVE_LIST);

        for (KernelArchiveIF archive : archiveList) {
            XMLElementIF osElem = XMLAdmin.createXMLElement();
            osElem.setName(XML_OS_SET);
            if (archive.hasOSCodePPMS()) {
                osElem.setAttr(XML_ATT_OS, archive.getOSCodePPMS().toString());
            } else {
                osElem.setAttr(XML_ATT_OS, XML_VAL_OS_INDEPENDENT);
            }
            XMLElementIF dbElem = XMLAdmin.createXMLElement();
            dbElem.setName(XML_DB_SET);
            if (archive.hasDBCodePPMS()) {
                dbElem.setAttr(XML_ATT_DB, archive.getDBCodePPMS().toString());
            } else {
                dbElem.setAttr(XML_ATT_DB, XML_VAL_DB_INDEPENDENT);
            }
            XMLElementIF pathElem = XMLAdmin.createXMLElement();
            pathElem.setName(XML_ARCHIVE_NAME);
            pathElem.setContent(archive.getPath());
            // link elements together
            dbElem.add(pathElem);
            osElem.add(dbElem);
            alElem.add(osElem);
        }
        return alElem;
    }
    
    /**
     * Parses the os attribute once per os-set and applies it to every db-set below it, adding one
     * archive per db-set and skipping children with other names. For example, an os-set holding
     * three db-sets yields three archives that share one OS code.
     */
    protected final void addArchive(XMLElementIF elem) throws CodeFormatException, XMLException {
        String osAttr = elem.getAttrString(XML_ATT_OS);
        // OSINDEP maps to a null OS code; any other value goes through parseOSCode, and its
        // CodeFormatException passes up to deserialize.
        OSCodePPMS os = XML_VAL_OS_INDEPENDENT.equals(osAttr) ? null : OSCodePPMS.parseOSCode(osAttr);
        Iterator it = elem.getSubElements();
        while (it.hasNext()) {
            XMLElementIF subElem = (XMLElementIF)it.next();
            if (XML_DB_SET.equals(subElem.getName())) {
                String s = subElem.getAttrString(XML_ATT_DB);
                // The path is the content of the first child of the db-set, whatever that child is
                // named.
                XMLElementIF archElem = (XMLElementIF)subElem.getSubElements().next();
                String path = archElem.getContent();
                KernelArchiveIF archive;
                // DBINDEP selects the two-argument hook with no DB code; any other value is parsed
                // and passed to the three-argument hook.
                if (XML_VAL_DB_INDEPENDENT.equals(s)) {
                    archive = getArchive(path, os);
                } else {
                    DBCodePPMS db = DBCodePPMS.parseDBCode(s);
                    archive = getArchive(path, os, db);
                }
                archiveList.add(archive);
            }
        }
    }

    /**
     * This is the hook for archives without a DB code; subclasses override both hooks to build
     * other archive types while reusing the parsing above.
     */
    protected KernelArchiveIF getArchive(String path, OSCodePPMS os) {
        return KernelFactoryManager.getKernelArchiveFactory().getKernelArchive(path, os);
    }

    protected KernelArchiveIF getArchive(String path, OSCodePPMS os, DBCodePPMS db) {
        return KernelFactoryManager.getKernelArchiveFactory().getKernelArchive(path, os, db);
    }
}
