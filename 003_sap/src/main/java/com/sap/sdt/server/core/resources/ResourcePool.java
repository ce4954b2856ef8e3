package com.sap.sdt.server.core.resources;

import com.sap.sdt.server.core.services.resources.ResourceItem;
import com.sap.sdt.util.misc.Base64Codec;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Maps resource IDs to items. The map stays null until the first addData, and every lookup treats
 * a null map as empty.
 */
public class ResourcePool {

    // constants
    public final static String TYPE_HELP  = "help"; // keep lower case
    public final static String TYPE_TEXT  = "text"; // keep lower case
    public final static String TYPE_IMAGE = "image"; // keep lower case

    // members
    private Map itemMap = null;


    /**
     * Add items to the resource pool.
     */
    public void addData(List resourceItemList) {
        // instanciate the map of resource items
        if (itemMap == null) {
            // At least 16 slots are allocated, and only on the first call. Later lists are added
            // to the same map.
            int initialCapacity = Math.max(resourceItemList.size(), 16);
            itemMap = new HashMap(initialCapacity);
        }

        // add all items from the given list to the map
        Iterator it = resourceItemList.iterator();
        while (it.hasNext()) {
            ResourceItem item = (ResourceItem)it.next();
            // A later item with the same ID replaces the earlier one, and only a warning is
            // printed.
            boolean duplicate = itemMap.put(item.getID(), item) != null;
            if (duplicate) {
                System.err.println("Warning: duplicate item ID = " + item.getID());
            }
        }
    }


    /**
     * Return true if the id is in the resource pool.
     */
    public boolean containsID(String id) {
        if (itemMap == null)
            return false;
        return itemMap.containsKey(id);
    }


    /**
     * Use this method when the requested id is expected to belong
     * to a resource of type help or text.
     * @return the text associated with "id" or any appropriate message
     */
    public String resolveTextID(String id) {
        // When the pool is empty or the ID is unknown, a readable message is returned rather than
        // null.
        String content = null;

        if (itemMap == null) {
            content = "No text available.\n"
                      + "Resource pool not initialized.\n"
                      + "Unable to resolve resource item ID = " + id;
        }
        else {
            ResourceItem resourceItem = (ResourceItem)itemMap.get(id);
            // Items of any other type, such as images, are reported as unknown rather than
            // returned.
            if (resourceItem == null ||
                    (!resourceItem.getType().equals(TYPE_HELP) &&
                     !resourceItem.getType().equals(TYPE_TEXT)))
            {
                content = "No text available.\n" +
                        "Unknown resource item ID = " + id;
            }
            else
                content = resourceItem.getContent();
        }
        return content;
    }


    /**
     * Use this method when the requested id is expected to belong
     * to a resource of type image.
     * @return the decoded image data or null
     */
    public byte[] resolveImageID(String id) {
        if (itemMap == null)
            return null;

        ResourceItem resourceItem = (ResourceItem)itemMap.get(id);
        if (resourceItem == null || !resourceItem.getType().equals(TYPE_IMAGE))
            return null;

        // decode the image data (Base64 encoding has been used)
        String content = resourceItem.getContent();
        // Null or empty content returns null, the same as an unknown ID.
        if (content != null && content.length() > 0) {
            byte[] imageData = Base64Codec.decode(content.toCharArray());
            return imageData;
        }
        return null;
    }
}
