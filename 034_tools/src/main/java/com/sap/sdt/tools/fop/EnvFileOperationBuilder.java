/*
 * Turns a modifyEnvFiles XML element into an EnvFileOperation. buildOperation checks the element
 * name, reads the required srcdir and destdir and the optional backupdir, then walks the
 * sub-elements and hands fileMapping and variableMapping to readMapping, which builds a
 * name-to-content map from their children. Any other sub-element, or a missing mapping, ends in a
 * BuildException carrying a message id from MsgIdConstants.
 */
package com.sap.sdt.tools.fop;

import com.sap.sdt.tools.cfg.AbstractOperationBuilder;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implementing MsgIdConstants lets the FOP message ids be used unqualified.
 */
public class EnvFileOperationBuilder extends AbstractOperationBuilder implements MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fop/EnvFileOperationBuilder.java#1 $";

    private static final String ENVFILE_OP_ELEMENT_NAME = "modifyEnvFiles";

    private static final String ATTR_SRCDIR = "srcdir";
    private static final String ATTR_DESTDIR = "destdir";
    private static final String ATTR_BACKUPDIR = "backupdir";

    private static final String TAGNAME_FILEMAP = "fileMapping";
    private static final String TAGNAME_FILEMAP_SUB = "file";
    private static final String TAGNAME_VARMAP = "variableMapping";
    private static final String TAGNAME_VARMAP_SUB = "variable";

    private static final String ATTR_NAME = "name";
    private static final String ATTR_EMPTYOK = "emptyok";

    public OperationIF buildOperation(XMLElementIF element, MacroProviderIF macroProvider, Map info) throws BuildException {
        // Rejects any other element before any attribute is read; the message gets the found and
        // expected names.
        if(!element.getName().equals(ENVFILE_OP_ELEMENT_NAME)) {
            throw new BuildException(FOP0100, new String[] {element.getName(), ENVFILE_OP_ELEMENT_NAME});
        }
        String srcdir, destdir, backupdir;
        // Both attributes share one try, so a failure on either one reports both names.
        try {
            srcdir = element.getAttrString(ATTR_SRCDIR);
            destdir = element.getAttrString(ATTR_DESTDIR);
        }
        catch(XMLException xmle) {
            throw new BuildException(FOP0103, new String[] {ATTR_SRCDIR, ATTR_DESTDIR}, xmle);
        }
        // backupdir is optional and stays null when the attribute is absent.
        backupdir = element.getAttrStringNull(ATTR_BACKUPDIR);

        Map fileMap = null;
        Map varMap = null;

        // A repeated fileMapping or variableMapping element replaces the map read earlier.
        for(Iterator it = element.getSubElements(); it.hasNext();) {
            XMLElementIF sub = (XMLElementIF)it.next();
            String name = sub.getName();
            if(name.equals(TAGNAME_FILEMAP)) {
                fileMap = readMapping(sub, TAGNAME_FILEMAP_SUB, true);
            }
            else if(name.equals(TAGNAME_VARMAP)) {
                varMap = readMapping(sub, TAGNAME_VARMAP_SUB, false);
            }
            else {
                throw new BuildException(FOP0104, new String[] {name});
            }
        }

        // Both mappings must be present, but an empty mapping element still passes, since
        // readMapping then returns an empty map.
        if(fileMap == null || varMap == null) {
            throw new BuildException(FOP0104, new String[] {TAGNAME_FILEMAP, TAGNAME_VARMAP});
        }

        return new EnvFileOperation(srcdir, destdir, backupdir, fileMap, varMap);
    }

    /**
     * Every child must have the tag elName and a name attribute; the element content becomes the
     * value.
     */
    private Map readMapping(XMLElementIF xml, String elName, boolean allowEmpty) throws BuildException {
        Map map = new HashMap();
        for(Iterator it = xml.getSubElements(); it.hasNext();) {
            XMLElementIF sub = (XMLElementIF)it.next();
            if(!sub.getName().equals(elName)) {
                throw new BuildException(FOP0101, new String[] {sub.getName(), elName});
            }
            String name;
            try {
                name = sub.getAttrString(ATTR_NAME);
            } catch (XMLException e) {
                throw new BuildException(FOP0102, e);
            }
            String value = sub.getContent();
            // Missing content is treated as the empty string.
            if(value == null) {
                value = "";
            }
            // With allowEmpty false, as for variableMapping, an empty value is dropped unless
            // emptyok is "true" or "yes" in any case. For example, a variable named X with no
            // content and no emptyok is skipped, while emptyok="Yes" stores X as "".
            if(!allowEmpty && value.equals("")) {
                String emptyOk = sub.getAttrStringNull(ATTR_EMPTYOK);
                if(emptyOk == null || !(emptyOk.equalsIgnoreCase("true") || emptyOk.equalsIgnoreCase("yes"))) {
                    continue;
                }
            }
            // A duplicate name overwrites the earlier entry.
            map.put(name, value);
        }
        return map;
    }
}
