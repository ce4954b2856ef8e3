/*
 * Splits a dotted variable name into a parent path and a simple name, resolving relative paths
 * against a current namespace. getAbsoluteName joins the two parts again, and getNameSpace looks
 * the path up through VariableAdmin.
 */
package com.sap.sdt.tools.var;

class Name
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/Name.java#1 $";
    
	private char separator = '.';
	private String path;
    private String name;
	
	public Name(String name)
	{
		this(null, name);
	}
	
	public Name(NameSpace currentNameSpace, String name)
	{
		// Parsing example with current namespace "root": "x" gives a null path and name "x";
		// ".a.b" gives path "a" and name "b"; ".x" has its last dot at index 0, so the path is
		// null; "a.b.c" gives path "root.a.b" and name "c".
		int firstIndex = name.indexOf(separator);
		// no separator: simple name without path
		if(firstIndex < 0)
		{
			this.path = null;
			this.name = name;
		}
		// separator found
		else
		{
			int lastIndex = name.lastIndexOf(separator);
            String simpleName = name.substring(lastIndex+1);
			// separator at the begin: absolute name
			if(firstIndex == 0)
			{
                String qualifier = lastIndex == 0 ? null : name.substring(1,lastIndex);
				this.path = qualifier;
                this.name = simpleName;
			}
			// simple name with relative path
			else
			{
                // With no current namespace the relative path is used as it stands, so "a.b" gives
                // path "a".
                String parent = currentNameSpace == null ? "" : currentNameSpace.toString() + separator;
				String qualifier = parent + name.substring(0,lastIndex);
                this.path = qualifier;
                this.name = simpleName;
			}
		}
	}
	
    public String getAbsoluteName()
    {
        return (path == null ? name : path + separator + name);
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getParent()
    {
        return path;
    }
    
    public NameSpace getNameSpace()
    {
        // A null path means there is no namespace; otherwise the lookup goes through the
        // VariableAdmin singleton.
        return (path == null ? null : VariableAdmin.getInstance().getNameSpace(path));
    }
}
