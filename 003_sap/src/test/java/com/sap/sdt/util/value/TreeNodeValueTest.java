package com.sap.sdt.util.value;

import static org.junit.Assert.assertEquals;

import com.sap.sdt.util.xml.XMLAdmin;
import java.util.ArrayList;
import org.junit.Test;

/** Tree nodes travel and are stored as XML. */
public class TreeNodeValueTest {

    /** A leaf without info strings reads back from its own XML. */
    @Test
    public void leafWithoutInfoReadsBack() throws Exception {
        TreeNodeValue leaf = new TreeNodeValue("leaf", "DC", new StringArray(), new ArrayList());
        TreeNodeValue read = new TreeNodeValue(leaf.serializeValue(XMLAdmin.createXMLElement()));
        assertEquals("leaf", read.getNameComponent());
    }

    /** A selectable leaf without info strings reads back from its own XML. */
    @Test
    public void selectableLeafWithoutInfoReadsBack() throws Exception {
        SelectableTreeNodeValue leaf = new SelectableTreeNodeValue("leaf", "DC", new StringArray(), new ArrayList());
        SelectableTreeNodeValue read = new SelectableTreeNodeValue(leaf.serializeValue(XMLAdmin.createXMLElement()));
        assertEquals("leaf", read.getNameComponent());
    }
}
