package com.sap.sdt.tools.var;

import com.sap.sdt.util.misc.ReadWriteLock;

import java.util.HashSet;
import java.util.Set;

/**
 * Provide a name space (hierarchically) for variables.
 */
public final class NameSpace
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/NameSpace.java#1 $";
    
    protected NameSpace(String id)
    {
        this.id = id;
    }
    
    protected NameSpace(NameSpace parent, String id)
    {
        this.parent = parent;
        this.id = id;
    }

    /**
     * Return the parent namespace or null if root is reached.
     * 
     * @return NameSpace
     */
    public NameSpace getParent()
    {
        return parent;
    }
    
    /**
     * Return true if namespace has parent element.
     * 
     * @return boolean
     */
    public boolean hasParent()
    {
        return parent != null;
    }
    
    /**
     * Return true if namespace is root element.
     * 
     * @return boolean
     */
    public boolean isRoot()
    {
        return parent == null;
    }
    
    /**
     * Return true if namespace has childs
     * @return boolean
     */
    public boolean hasChilds()
    {
        // Every access to childs goes through childLock, which allows many readers or one writer
        // at a time.
        childLock.acquireBeforeRead();
        boolean result = childs.size() > 0;
        childLock.releaseAfterRead();
        return result;
    }
    
    /**
     * Add new child to this namespace.
     * @param child
     */
    protected void addChild(NameSpace child)
    {
        childLock.acquireBeforeWrite();
        childs.add(child);
        childLock.releaseAfterWrite();
    }
    
    /**
     * Return a set of child namespaces in relationship to this namespace
     * @return Set
     */
    public Set getChilds()
    {
        childLock.acquireBeforeRead();
        // Callers get a copy, so they can iterate it after the read lock has been released and
        // while other threads add children.
        Set copy = new HashSet(childs);
        childLock.releaseAfterRead();
        return copy;
    }

    /**
     * Get the separator char used to build the namespace name
     * @return char
     */
    public char getSeperator()
    {
        return seperator;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Builds the full dotted path from the root down. For example, root "a" with child "b"
        // gives "a.b".
        return (parent == null ? id : parent.toString() + seperator + id);
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object o)
    {
        if(o instanceof NameSpace)
        {
            NameSpace namespace = (NameSpace)o;
            // Two namespaces are equal when their full paths match, even if they are distinct
            // objects. hashCode uses the same path, so equal namespaces hash alike.
            return toString().equals(namespace.toString());
        }
        return false;
    }
    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        return toString().hashCode();
    }

    /**
     * Set if namespace supports persistence (save and load)
     *
     * @param b 
     */
	protected void setIsPersistenceCapable(boolean b) 
    {
		isPersistenceCapable = b;
	}

    /**
     * Return true if namespace supports persistence (save and load)
     * 
     * @return boolean
     */
	protected boolean isPersistenceCapable()
	{
		return isPersistenceCapable;
	}
	
    private String id = null;
	/**
	 * Namespaces support saving and loading unless this is switched off.
	 */
	private boolean isPersistenceCapable = true;
	private char seperator = '.';

   	private NameSpace parent = null;
	private Set childs = new HashSet();
    private ReadWriteLock childLock = new ReadWriteLock();
}
