/*
 * Wraps one line of a key = value profile file and splits it at the first equals sign into a
 * trimmed name and value, both of which can be changed and written back. Comment lines and lines
 * without a value come back unchanged from getLine. equals compares only the names, and only when
 * both lines have a value.
 */
package com.sap.sdt.jspm.deployment.order.exec.bootstrap;

public class InstancePropertyLine 
{
    private String line = null;
    
    private String propName = null;
    
    private String propValue = null;
    
    public InstancePropertyLine(String line)
    {
        this.line = line;
        // For "a = b=c" the name becomes "a" and the value "b=c"; for "abc" the name is the whole
        // line and the value stays null.
        extractPropertyName();
    }
    
    public InstancePropertyLine(String property, String value)
    {
        propName = property;
        propValue = value;
        line = getPropertyName() + " = " +  getPropertyValue();
    }
    
    public String getLine()
    {
        if( isEmpty() || isComment() )
            return line;
        
        // Lines with a value are rebuilt from the current name and value, so the spacing around
        // the equals sign always becomes " = ".
        if( propValue != null )
            return getPropertyName() + " = " +  getPropertyValue();
        return getPropertyName();
    }
    
    public boolean isComment()
    {
        return line.trim().startsWith("#");
    }
    
    public boolean isEmpty()
    {
        // A line without an equals sign also counts as empty, because its value stays null.
        return ( line.trim().length() == 0 ) || ( propValue == null );
    }
    
    public String getPropertyName()
    {
        return propName;
    }
    
    public void setPropertyName(String propName)
    {
        this.propName = propName;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if( !( obj instanceof InstancePropertyLine) || isComment() || ((InstancePropertyLine) obj).isComment() || isEmpty() || ((InstancePropertyLine) obj).isEmpty() )
            return false;
        return getPropertyName().equals( ((InstancePropertyLine) obj).getPropertyName() );
    }
    
    public String getPropertyValue()
    {
        return propValue;
    }
    
    public void setPropertyValue(String propValue)
    {
        this.propValue = propValue;
    }
    
    private void extractPropertyName()
    {
        if( isComment() )
            return;
        int ind = line.indexOf("=");
        if( ind != -1 )
        {
            propName = line.substring(0, ind).trim();
            propValue = line.substring(ind + 1).trim();
        }
        else
        {
            propName = line;
        }
    }
}
