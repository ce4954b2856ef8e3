package com.sap.sdt.server.core.resources;

import com.sap.sdt.server.core.services.resources.ResourceItem;
import com.sap.sdt.server.core.services.tool.ToolAdapterIF;
import com.sap.sdt.server.ext.sapinst.adapter.SAPinstConstants;
import com.sap.sdt.server.ext.sapinst.adapter.SAPinstException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Collects items from the whole XML tree first. They reach the pool in a single addData call, and
 * only if every area parsed without error.
 */
public class ResourcePoolParser implements SAPinstConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/resources/ResourcePoolParser.java#2 $";

    // attributes
    protected final ToolAdapterIF adapter;


    public ResourcePoolParser(ToolAdapterIF adapter) {
        this.adapter = adapter;
    }


    /**
     * Parse a resource pool element and fill data in the resource pool
     * managed by the adapter.
     */
    public void parse(XMLElementIF elem) throws SAPinstException {
        // get the version of the resource pool (1.0)
        String version = "";
        // If the attribute cannot be read, version stays "", so the element is skipped after the
        // stack trace is printed.
        try {
            version = elem.getAttrString("version");
        }
        catch (XMLException xmlE) {
            xmlE.printStackTrace();
        }

        // supported version?
        if (version.equals("1.0")) {

            // collect the resources
            ArrayList itemList = new ArrayList(1024);
            // Only "resource" children are read. "criteriapool" and any other names are ignored.
            Iterator it = elem.getSubElements();
            while (it.hasNext()) {
                XMLElementIF subElem = (XMLElementIF)it.next();
                String name = subElem.getName();

                // ignore the criteria pool
                if (name.equals("criteriapool")) {
                }

                // resource pool: traverse subtags (usually areas)
                else if (name.equals("resource")) {
                    Iterator iter = subElem.getSubElements();
                    while (iter.hasNext()) {
                        // Every child of <resource> is treated as an area, whatever its tag name.
                        // Its name starts the ID path.
                        boolean ok = traverseArea((XMLElementIF)iter.next(), "", itemList);
                        if (!ok) {
                            System.err.println("Error: ResourcePoolParser: reading resource pool aborted");
                            // Returning here skips addData, so none of the items already collected
                            // reach the pool.
                            return;
                        }
                    }
                }
            }

            // add items to the resource pool
            adapter.getResourcePool().addData(itemList);
        }
    }



    /**
     * Traverse the structure of an <area> element top down. The final
     * <item> elements are collected in the "itemList" while passing
     * through the hierarchy. The list is used as helpful container
     * for later creation of the resource pool.
     */
    private boolean traverseArea(XMLElementIF areaElement, String domain, ArrayList itemList) {
        // get area name
        String subDomain;
        try {
            subDomain = areaElement.getAttrString("name");
        }
        catch (XMLException xmlE) {
            xmlE.printStackTrace();
            return false;
        }
        // An empty name is rejected so that IDs never contain empty segments.
        if (subDomain.length() == 0) {
            System.err.println("Error: area name must not be empty");
            return false;
        }

        // build up new domain
        if (domain.length() != 0)
            domain += '.';
        // Example: area "help" inside area "ui" gives the domain "ui.help".
        domain += subDomain;

        // traverse descendants, may be subtags or due to dummy elements several <area>, <item> tags
        Iterator it = areaElement.getSubElements();
        while (it.hasNext()) {
            XMLElementIF subElem = (XMLElementIF)it.next();
            String elemName = subElem.getName();

            // Nested areas are handled by recursion. Tags other than area and item are ignored.
            if (elemName.equals("area")) {
                if (!traverseArea(subElem, domain, itemList))
                    return false;
            }

            // leaf of the tree!
            else if (elemName.equals("item")) {

                String itemName, type;
                try {
                    itemName = subElem.getAttrString("name");
                    // The type is not checked here. Items of unknown types are stored, but neither
                    // resolve method returns them.
                    type = subElem.getAttrString("type");
                }
                catch (XMLException xmlE) {
                    xmlE.printStackTrace();
                    return false;
                }

                if (itemName.length() == 0) {
                    System.err.println("Error: item name must not be empty");
                    return false;
                }

                String criteria = null;
                try {
                    // If the attribute is missing, criteria stays null.
                    criteria = subElem.getAttrString("criteria");
                }
                catch (XMLException xmlE) {
                    // criteria attribute is optional
                }

                String content = subElem.getContentTrimmed();
                // Example: item "title" in domain "ui.help" gets the ID "ui.help.title". The same
                // item name in two areas therefore gives distinct IDs.
                String id = domain + "." + itemName;

                ResourceItem item = new ResourceItem(id, type);
                item.setCriteria(criteria);
                item.setContent(content);

                // add the item to the list of items for the resource pool
                itemList.add(item);
            }
        }
        return true;
    }
}
