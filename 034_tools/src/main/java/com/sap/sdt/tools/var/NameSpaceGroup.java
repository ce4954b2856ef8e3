/*
 * Pairs a namespace with a name prefix, and builds full variable names by putting the prefix
 * directly in front of a short name. Equality and hashing depend on both parts.
 */
package com.sap.sdt.tools.var;

/**
 * Class for namespace configurations, which is mapped to a variable name.
 */
public class NameSpaceGroup
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/NameSpaceGroup.java#1 $";
    
    private NameSpace namespace;
    private String prefix;
    
    public NameSpaceGroup(NameSpace namespace, String prefix)
    {
        this.namespace = namespace;
        this.prefix = prefix;
    }
    
    public String getVariableFullName(String name)
    {
        // The prefix is joined with no separator, so prefix "p_" and name "x" give "p_x"; a null
        // prefix would yield "nullx".
        return prefix + name;
    }
    
    public NameSpace getNameSpace()
    {
        return namespace;
    }
    
    public String getPrefix()
    {
        return prefix;
    }
    
    public String toString()
    {
        // The namespace string and prefix are joined with no separator; hashCode reuses this text,
        // so groups that are equal also hash alike.
        return namespace.toString() + prefix;
    }
    
    public int hashCode()
    {
        return toString().hashCode();
    }

    public boolean equals(Object o)
    {
        if(o instanceof NameSpaceGroup)
        {
            NameSpaceGroup group = (NameSpaceGroup) o;
            // NameSpace.equals compares full dotted names, so two groups are equal when their
            // namespace paths and their prefixes match.
            return getNameSpace().equals(group.getNameSpace()) &&
                getPrefix().equals(group.getPrefix());
        }
        else
            return false;
    }
}
