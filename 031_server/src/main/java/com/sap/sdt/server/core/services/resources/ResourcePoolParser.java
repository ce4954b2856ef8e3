package com.sap.sdt.server.core.services.resources;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 
 * Parse the XML message and fill the resource pool.
 * 
 */

public class ResourcePoolParser {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/services/resources/ResourcePoolParser.java#1 $";

    private static final String ATTR_VERSION = "version";
    private static final String ATTR_NAME = "name";
    private static final String ATTR_ENTRYTYPE = "type";

    /**
     * Initialize the ResourcePoolParser with a <code>ResourcePool</code>
     * object.
     * 
     * @param resourcePool
     *            the <code>ResourcePool</code> object to be used
     */
    public ResourcePoolParser(ResourcePool resourcePool)
    {
        this.resourcePool = resourcePool;
    }

    /**
     * Parse contents of the specified <code>XMLElementIF</code> message and
     * add the resource items found to the resource pool.
     * 
     * @param element
     *            the <code>XMLElementIF</code> object to be parsed
     */
    public void parse(com.sap.sdt.util.xml.XMLElementIF element)
    {
        // read the version info
        String version = "";
        try
        {
            // If the attribute cannot be read, version stays "". That fails the check below and is
            // logged as unsupported.
            version = element.getAttrString(ATTR_VERSION);
        }
        catch (XMLException xmlE)
        {
            xmlE.printStackTrace();
        }

        // only version "1.0" is supported
        if (version.equals("1.0"))
        {
            // build list of resource items
            ArrayList<ResourceItem> itemList = new ArrayList<ResourceItem>(2048);

            // traverse contents and search resource pool pages
            Iterator<XMLElementIF> it = element.getSubElements();
            while (it.hasNext())
            {
                XMLElementIF subElem = it.next();
                String name = subElem.getName();
                // The criteria pool is skipped. Other unknown element names are ignored.
                if (name.equals("criteriapool"))
                {
                    // criteria pool is not evaluated
                }
                else if (name.equals("resource"))
                {
                    Iterator<XMLElementIF> iter = subElem.getSubElements();
                    while (iter.hasNext())
                    {
                        // Every child of "resource" is treated as a top-level area, with an empty
                        // parent domain. Any failure returns before addData, so the pool stays
                        // unchanged.
                        boolean ok = traverseArea(iter.next(), "", itemList);
                        if (!ok)
                        {
                            Configuration.getLogger().error(getClass(), "Reading resource pool aborted.");
                            return;
                        }
                    }
                }
            }
            // Items reach the pool only after the whole message parsed without error.
            resourcePool.addData(itemList);
        }
        else
        {
            // The rejected version string is handed to the logger.
            Configuration.getLogger().error(getClass(), "Unsupported version (0).", version);
        }
    }
    
    /* process one area node */
    private boolean traverseArea(XMLElementIF areaElement, String domain, ArrayList<ResourceItem> itemList)
    {
        // get name attribute
        String subDomain;
        try
        {
            // A missing name aborts the whole parse.
            subDomain = areaElement.getAttrString(ATTR_NAME);
        }
        catch (XMLException xmlE)
        {
            xmlE.printStackTrace();
            return false;
        }

        // An empty name is rejected, since it would leave an empty segment in every id below it.
        if (subDomain.length() == 0)
        {
            Configuration.getLogger().error(getClass(), "Area name must not be empty.");
            return false;
        }
        // Areas are joined with dots. For example, area "a" holding area "b" gives domain "a.b",
        // and item "c" there gets id "a.b.c". Reassigning the parameter does not change the
        // caller's domain, so sibling areas each start from the parent's.
        if (domain.length() != 0)
        {
            domain += '.';
        }
        domain += subDomain;

        // traverse subentries
        Iterator<XMLElementIF> it = areaElement.getSubElements();
        while (it.hasNext())
        {
            XMLElementIF subElem = it.next();
            String elemName = subElem.getName();
            if (elemName.equals("area"))
            {
                // A failure deep in nested areas propagates up and aborts everything.
                if (!traverseArea(subElem, domain, itemList))
                {
                    return false;
                }
            }
            else if (elemName.equals("item"))
            {
                // get item name and type
                String itemName;
                String type;
                try
                {
                    itemName = subElem.getAttrString(ATTR_NAME);
                    // Name and type are both required. Either one missing aborts the parse. An
                    // empty type is not checked.
                    type = subElem.getAttrString(ATTR_ENTRYTYPE);
                }
                catch (XMLException xmlE)
                {
                    xmlE.printStackTrace();
                    return false;
                }

                if (itemName.length() == 0)
                {
                    Configuration.getLogger().error(getClass(), "Item name must not be empty.");
                    return false;
                }

                // get criteria (if available)
                String criteria = null;
                try
                {
                    // criteria stays null when the attribute is absent.
                    criteria = subElem.getAttrString("criteria");
                }
                catch (XMLException xmlE)
                {
                    // ignore exception (criteria is optional)
                }

                // get contents and trim
                String content = subElem.getContentTrimmed();

                // generate id
                String id = domain + "." + itemName;

                // generate resource item entry
                ResourceItem item = new ResourceItem(id, type);
                item.setCriteria(criteria);
                item.setContent(content);
                // Duplicate ids are all kept in the list. ResourcePool keeps the last one.
                itemList.add(item);
            }
        }

        return true;
    }

    private ResourcePool resourcePool = null;

}
