package com.sap.sdt.server.core.services.resources;

/**
 * 
 * A resource item in the resource data pool.
 * 
 */

public final class ResourceItem {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/services/resources/ResourceItem.java#1 $";
    
    /**
     * id and type are fixed at construction. criteria and content stay null until set.
     */
    private final String id;
    private final String type;
    private String criteria;
    private String content;

    /**
     * Initialize the new <code>ResourceItem</code> instance.
     * 
     * @param id
     *            the id of the resource item
     * @param type
     *            the type identifier of the resource item
     */
    public ResourceItem(String id, String type)
    {
        // No checks are made here. ResourcePool compares type with equals, so it is expected to be
        // non-null.
        this.id = id;
        this.type = type;
    }

    /**
     * Returns the id of the resource item
     * 
     * @return the id of the resource item
     */
    public String getID()
    {
        return id;
    }

    /**
     * Returns the type identifier of the resource item.
     * 
     * @return the type identifier of the resource item
     */
    public String getType()
    {
        return type;
    }

    /**
     * Set the criteria string.
     * 
     * @param criteria
     *            the criteria string
     */
    public void setCriteria(String criteria)
    {
        this.criteria = criteria;
    }

    /**
     * Returns the criteria string.
     * 
     * @return the criteria string
     */
    public String getCriteria()
    {
        return criteria;
    }

    /**
     * Set the (uninterpreted) content of the resource item
     * 
     * @param content
     *            the uninterpreted content
     */
    public void setContent(String content)
    {
        this.content = content;
    }

    /**
     * Returns the (uninterpreted) content of the resource item.
     * 
     * @return the uninterpreted content
     */
    public String getContent()
    {
        return content;
    }
}
