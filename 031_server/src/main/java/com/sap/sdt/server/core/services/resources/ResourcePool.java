package com.sap.sdt.server.core.services.resources;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.Base64Codec;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * Pool of resource items.
 * 
 */

public class ResourcePool {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/services/resources/ResourcePool.java#1 $";

    /**
     * help, label and text resolve as text. image resolves as Base64-decoded bytes.
     */
    public static final String TYPE_HELP = "help";
    public static final String TYPE_LABEL = "label";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_IMAGE = "image";

    /**
     * Initialize the resource pool.
     */
    public ResourcePool()
    {
        // The map is created on the first addData call. Until then it is null, and lookups report
        // the pool as not initialized.
        itemMap = null;
        tracer = Configuration.getTracer();
    }

    /**
     * Add resource items to the pool. Resource items with identical identifier
     * will be replaced.
     * 
     * @param resourceItemList
     *            list of resource items to be added
     */
    public void addData(List<ResourceItem> resourceItemList)
    {
        if (itemMap == null)
        {
            // Initial capacity is at least 16. For example, 5 items get 16 and 2048 items get
            // 2048.
            itemMap = new HashMap<String, ResourceItem>(Math.max(resourceItemList.size(), 16));
        }

        Iterator<ResourceItem> it = resourceItemList.iterator();
        while (it.hasNext())
        {
            ResourceItem item = it.next();
            // add the item and check if there is already an item with the same id
            boolean duplicate = (itemMap.put(item.getID(), item) != null);
            if (duplicate)
            {
                tracer.debug(getClass(), "ResourcePool: replace existing item ID=" + item.getID());
            }
        }
    }

    /**
     * Test if the resource pool already contains a resource with the specified
     * identifier.
     * 
     * @param id
     *            the id of the resource to be checked
     * @return <code>true</code> if resource item with identifier <code>id</code>
     *         exists, <code>false</code> else
     */
    public boolean containsID(String id)
    {
        if (itemMap == null)
        {
            return false;
        }
        return itemMap.containsKey(id);
    }

    /**
     * Returns the contents of the specified resource item.
     * 
     * @param id
     *            the id of the resource item
     * @return the contents of the resource item or a suitable error message if
     *         the resource item identified by <code>id</code> doesn't exist or
     *         has wrong type
     */
    public String resolveTextID(String id)
    {
        String content = null;
        if (itemMap == null)
        {
            // Instead of null, an error text is returned, so callers get text to show. An existing
            // item may still return null content.
            content = "No text available.\nResource pool not initialized.\nUnable to resolve resource item ID = "
                    + id;
        }
        else
        {
            ResourceItem resourceItem = itemMap.get(id);
            // Items of image or any other type are reported as unknown here.
            if (resourceItem != null
                    && (resourceItem.getType().equals(TYPE_HELP)
                            || resourceItem.getType().equals(TYPE_LABEL) || resourceItem
                            .getType().equals(TYPE_TEXT)))
            {
                content = resourceItem.getContent();
            }
            else
            {
                content = "No text available.\nUnknown resource item ID = " + id;
            }
        }

        return content;
    }

    /**
     * Returns the contents of the specified resource image item, decoded
     * from its Base64 representation.
     * 
     * @param id
     *            the id of the resource image item.
     * @return the decoded binary contents of the resource image item
     *         or <code>null</code> if no proper data is available
     */
    public byte[] resolveImageID(String id)
    {
        if (itemMap != null)
        {
            ResourceItem resourceItem = itemMap.get(id);
            if (resourceItem != null && resourceItem.getType().equals(TYPE_IMAGE))
            {
                String content = resourceItem.getContent();
                // Missing or empty content returns null without decoding.
                if (content != null && content.length() > 0)
                {
                    byte[] imageData = Base64Codec.decode(content.toCharArray());
                    return imageData;
                }
            }
        }
        return null;
    }

    private Map<String, ResourceItem> itemMap = null;
    private TracerIF tracer = null;

}
