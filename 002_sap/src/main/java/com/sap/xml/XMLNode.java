package com.sap.xml;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 *
 * This class does not follow the DOM specification and it is not
 * intended to be. Its purpose is to provide a means to access the
 * xml document using a simplified DOM interface.
 *
 */
public class XMLNode implements Cloneable
{
    /**
     * The only parser type that parseFrom accepts.
     */
    public final static int PARSER_INTERNAL = 0;

    private String mName;
    private String mValue;
    private Hashtable<String, Object> mAttributes = new Hashtable<String, Object>();
    private Vector<XMLNode> mChildren = new Vector<XMLNode>();
    private XMLNode mParent;

    /**
     * Creates an XMLNode object.
     */
    public XMLNode()
    {
        // A node built without a name is called "ROOT".
        mName = "ROOT";
    }

    /**
     * Creates an XMLNode object.
     *
     * @param name The name of the XMLNode object.
     */
    public XMLNode(String name)
    {
        mName = name;
    }

    /**
     * Creates a copy of the XMLNode. Children and attributes are not copied.
     *
     * @return The copy of the XMLMode.
     */
    public Object clone()
    {
        Object retVal = null;
        try
        {
            // super.clone copies fields shallowly, so the copy keeps this node's parent reference
            // without being in that parent's child list. Fresh child and attribute containers keep
            // the copy from sharing them with the original. Because the class implements
            // Cloneable, CloneNotSupportedException is not expected, and null is returned only if
            // an exception is caught.
            retVal = super.clone();
            ((XMLNode)retVal).mName = this.mName;
            ((XMLNode)retVal).mValue = this.mValue;
            ((XMLNode)retVal).mChildren = new Vector<XMLNode> ();
            ((XMLNode)retVal).mAttributes = new Hashtable<String, Object>();
        }
        catch(Exception e)
        {
            System.err.println("XMLNode.clone() exception occured: " + e);
        }
        return retVal;
    }


    /**
     * Creates XMLNode object from an XML document text string using the specified parser.
     *
     * @param xmlDocument The xml node/document in a string format.
     * @param parserType The parser that will be used in the processing of the xml node/document. Right now only internal parser is supported - XMLNode.PARSER_INTERNAL
     * @return XMLNode object that represent an XML Node/Document.
     */
    public static XMLNode parseFrom(String xmlDocument, int parserType) throws Exception
    {
        Reader xmlReader = new StringReader(xmlDocument);
        return parseFrom(xmlReader, parserType);
    }

    /**
     * Creates an XMLNode object from an XML Document using the default parser.
     *
     * @param xmlReader A reader object from which the xml code will be read.
     * @return XMLNode object that represent the input xml document.
     */
    public static XMLNode parseFrom(Reader xmlReader) throws Exception
    {
        return parseFrom(xmlReader, PARSER_INTERNAL);
    }

    /**
     * Creates an XMLNode object from an XML Document using a specified parser.
     *
     * @param xmlReader A reader object from which the xml code will be read.
     * @param parserType Specifies the type of the parser that will be used for parsing.
     * @return XMLNode object that represent the input xml document.
     */
    public static XMLNode parseFrom(Reader xmlReader, int parserType)
                 throws Exception
    {
        XMLHandler handler = new XMLHandler();
        // PARSER_INTERNAL is the only accepted type. Any other value throws before anything is
        // read.
        if(parserType == PARSER_INTERNAL)
        {
            XMLParser parser = new XMLParser();
            parser.setHandler(handler);
            parser.parse(xmlReader);
            // Returns the first child of the handler's top node. If that node has no children,
            // elementAt throws ArrayIndexOutOfBoundsException.
            return handler.getTopNode().getChildAt(0);
        }
        else
            throw new Exception("XMLNode.parseFrom: invalid parser type "+parserType);
    }


    /**
     * Sets the name of the XMLNode.
     *
     * @param name The name that will be set to the XMLNode.
     */
    public void setName(String name)
    {
        mName = name;
    }

    /**
     * Obtains the name of the XMLNode.
     *
     * @return The name of the XMLNode.
     */
    public String getName()
    {
        return mName;
    }

    /**
     * Set the value of the Node.
     *
     * @param value The value of the xml node.
     */
    public void setValue(String value)
    {
        // A null value is stored as the text "(null)", so such a node is not treated as an empty
        // leaf when dumped. Only the constructors leave mValue null.
        mValue = value == null ? "(null)" : value;
    }

    /**
     * Sets the value of the Node.
     *
     * @param ch The array from which the content of the xml node will be copied.
     * @param start The offset from which the copy will begin.
     * @param length The number of characters to be copied.
     */
    public void setValueData(char[] ch, int start, int length)
    {
        // The copied text is trimmed, so whitespace-only content becomes empty and a node without
        // children dumps as a self-closing tag. An out-of-range start or length throws
        // IndexOutOfBoundsException.
        mValue = new String(ch, start, length).trim();
    }

    /**
     * Obtains the value of the Node.
     *
     * @return The value of the Node.
     */
    public String getValue()
    {
        return mValue;
    }

    /**
     * Sets an attribute for the XMLNode.
     *
     * @param name The name of the attribute.
     * @param value The value of the attribute. If null, no attribute will be set.
     */
    public void setAttribute(String name, Object value)
    {
        // A null value is silently ignored. A literal null argument picks the String overload
        // instead, which stores "(null)".
        if(value != null)
            mAttributes.put(name, value);
    }

    /**
     * Sets an attribute for the XMLNode.
     *
     * @param name The name of the attribute.
     * @param value The value of the attribute.
     */
    public void setAttribute(String name, String value)
    {
        // Hashtable rejects null values, so null is stored as the text "(null)", which
        // getAttribute returns and the dump methods write out.
        mAttributes.put(name, value == null ? "(null)" : value);
    }
    /**
     * Sets an attribute for the XMLNode.
     *
     * @param name The name of the attribute.
     * @param value The value of the attribute.
     */
    public void setAttribute(String name, int value)
    {
        mAttributes.put(name, Integer.toString(value));
    }

    /**
     * Sets an attribute for the XMLNode.
     *
     * @param name The name of the attribute.
     * @param value True or False. Set "1" or "0".
     */
    public void setAttribute(String name, boolean value)
    {
        // Stored as "1" or "0" to match getAttributeAsBoolean, which tests for "1".
        mAttributes.put(name, value ? "1" : "0");
    }

    /**
     * Removes a given attribute.
     *
     * @param name The name of the attribute.
     */
    public void removeAttribute(String name)
    {
        mAttributes.remove(name);
    }

    /**
     * Checks whether an xml node has a given attribute.
     *
     * @param name The name of attribute.
     * @return <b>true</b> if the node has the attribute, <b>false</b> otherwise.
     */
    public boolean hasAttribute(String name)
    {
        return mAttributes.containsKey(name);
    }

    /**
     * Obtain an attribute.
     *
     * @param name The name of the attribute to be obtained.
     * @return The value of the attribute.
     */
    public String getAttribute(String name)
    {
        String retVal = null;
        Object o = mAttributes.get(name);
        // Values set through the Object overload are returned via their toString().
        if(o != null)
            retVal = o.toString();
        return retVal;
    }

    /**
     * Obtain an attribute.
     *
     * @param name The name of the attribute.
     * @return The value of the attribute.
     */
    public  int getAttributeAsInt(String name)
    {
        // A missing attribute throws NullPointerException, and non-numeric text throws
        // NumberFormatException.
        return Integer.parseInt(mAttributes.get(name).toString());
    }

    /**
     * Obtain an attribute.
     *
     * @param name The name of the attribute.
     * @return The attribute as a boolean.
     */
    public  boolean getAttributeAsBoolean(String name)
    {
        // A missing attribute throws NullPointerException. Any value other than "1", including
        // "true", reads as false.
        return mAttributes.get(name).toString().equals("1");
    }

    /**
     * Obtain an attribute.
     *
     * @param name The name of the attribute.
     * @return The attribute, represented as an object.
     */
    public Object getAttributeAsObject(String name)
    {
        return mAttributes.get(name);
    }

    /**
     * Obtains all attributes of the XMLNode. The enumeration contains all attributes of the xml node.
     * Each of the elements could be identified by the strings returned in the enumeration object.
     *
     * @return The enumeration that contains all attributes names of the xml node.
     */
    public Enumeration<String> getAttributes()
    {
        // Hashtable keys come in no fixed order, so dumped attribute order can differ from
        // insertion order.
        return mAttributes.keys();
    }

    /**
     * Adds a new XMLNode object as a subnode of the current node.
     *
     * @param child The XMLNode object to be added.
     */
    public void add(XMLNode child)
    {
        // The child is not removed from an earlier parent's list; only its parent reference is
        // overwritten.
        mChildren.addElement(child);
        child.setParent(this);
    }

    /**
     * Inserts a new XMLNode object at a given position in the list of the subnodes of current node.
     *
     * @param child The XMLNode object to be inserted.
     * @param index The position at which the subnode will be inserted.
     */
    public void add(XMLNode child, int index)
    {
        // index may equal getNumOfChildren() to append. A larger or negative index throws
        // ArrayIndexOutOfBoundsException.
        mChildren.insertElementAt(child, index);
        child.setParent(this);
    }

    /**
     * Removes a subnode from the subnodes list of the current node and clears its parent.
     *
     * @param child XMLNode to be removed.
     */
    public void remove(XMLNode child)
    {
        if(child != null)
        {
            // Matching uses equals, which XMLNode does not override, so only the same instance is
            // removed, and only its first occurrence.
            mChildren.removeElement(child);
            child.setParent(null);
        }
    }


    /**
     * Gets an enumeration to the subnodes of the xml node.
     *
     * @return The enumeration that contains all subnodes of the xml node.
     */
    public Enumeration<XMLNode> getChildren()
    {
        return mChildren.elements();
    }

    /**
     * Gets the number of subnodes of the current node.
     *
     * @return The number of subnodes of the current node.
     */
    public int getNumOfChildren()
    {
        return mChildren.size();
    }

    /**
     * Gets the number of subnodes of the current node. This function is method that
     * returns the number of children nodes that are have specified name.
     *
     * @param name - The name of the children nodes.
     * @return The number of subnodes of the current node.
     */
    public int getNumOfChildren(String name)
    {
        int retval = 0;
        Enumeration en = mChildren.elements();
        while (en.hasMoreElements())
        {
            XMLNode childNode = (XMLNode)en.nextElement();
            // Names compare case-sensitively, and a child with a null name throws
            // NullPointerException.
            if (childNode.getName().equals(name))
              retval++;
        }
        return retval;
    }

    /**
     * Returns a subnode at a given position in the list of children.
     *
     * @param idx The index of the subnode.
     * @return The XMLNode object, corresponding to the subnode with the given index.
     */
    public XMLNode getChildAt(int idx)
    {
        return mChildren.elementAt(idx);
    }

    /**
     * Retrieve the first child node with a given name.
     *
     * @param name The name of the node to be retieved.
     * @return The (first) child node with the given name or <b>null</b> if no such node found.
     */
    public XMLNode getChildByName(String name)
    {
        Enumeration en = getChildren();
        while (en.hasMoreElements())
        {
            XMLNode childNode = (XMLNode)en.nextElement();
            if (childNode.getName().equals(name))
              return childNode;
        }
        return null;
    }

    /**
     * Find the index of the first child node with a given name.
     *
     * @param name The name of the object.
     * @return The index of the first appearance of a node with this name,<BR>
     *        or <b>-1</b> if such node is not found.
     */
    public int getChildIndexByName(String name)
    {
        // The index counts all children, not only those with the given name.
        int index = 0;
        Enumeration en = getChildren();
        while (en.hasMoreElements())
        {
            XMLNode childNode = (XMLNode)en.nextElement();
            if (childNode.getName().equals(name))
              return index;
            index++;
        }
        return -1;
    }

    /**
     * Sets the parent of the node. This function is internal and should not be used.
     *
     * @param parent The parent of the node.
     */
    void setParent(XMLNode parent)
    {
        // Only the parent reference changes; no child list is updated.
        mParent = parent;
    }

    /**
     * Gets the parent of the XMLNode.
     *
     * @return The parent of the node.
     */
    public XMLNode getParent()
    {
        return mParent;
    }

    /**
     * Escapes a string, i.e. changes all occurrences of "'", "&#38;", "&lt;", ">" and <b>"</b>
     * into "&#38;apos;", "&#38;amp;", "&#38;lt;", "&#38;gt;" and "&#38;quot;" accordingly.
     *
     * @param str The string that will be escaped.
     * @return The escaped string.
     */
    public static String escape(String str)
    {
        return escape(str, false);
    }

    /**
     * Escapes a string, i.e. changes all occurrences of "'", "&#38;", "&lt;", ">" and <b>"</b>
     * into "&#38;apos;", "&#38;amp;", "&#38;lt;", "&#38;gt;" and "&#38;quot;" accordingly.
     *
     * @param str The string that will be escaped.
     * @param lf2cr If <b>true</b>, all "\r\n", "\r" and "\n" line breaks are replaced by "\r\n"
     * @return The escaped string.
     */
    public static String escape(String str, boolean lf2cr)
    {
        String oldstr = str;
        // A null str throws NullPointerException here.
        StringBuffer buf = new StringBuffer(str.length());

            // This is a single pass, so an '&' produced by a replacement is never escaped again:
            // "a<b & 'c'" becomes "a&lt;b &amp; &apos;c&apos;".
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                switch (c) {
            case '<':
                        buf.append("&lt;");
                        break;
            case '>':
                        buf.append("&gt;");
                        break;
            case '&':
                        buf.append("&amp;");
                        break;
        case '"':
               buf.append("&quot;");
               break;
            case '\'':
                        buf.append("&apos;");
                        break;
        // With lf2cr, a lone "\r" becomes "\r\n" and a "\r" right before "\n" is dropped, so
        // "a\rb\nc\r\nd" becomes "a\r\nb\r\nc\r\nd" with no doubled breaks.
        case '\r':
            if(lf2cr){
                // a "\r\n" pair is written by the '\n' case
                if (i + 1 == str.length() || (str.charAt(i+1) != '\n')){
                    buf.append("\r\n");
                }
            } else {
                buf.append('\r');
            }
            break;
        case '\n':
            buf.append(lf2cr ? "\r\n" : "\n");
            break;

        default:
            buf.append(c);
            break;
        }
    }
    str = new String(buf);
    return str;
    }

    /**
     * Changed back the &#38;lowercase-entity; codes to the normal characters.
     *
     * @param str The xml string to be changed.
     * @return The normal string without any character entity referecnes.
     */
    public static String unEscape(String str) throws Exception
    {
        return unEscape(str, null);
    }

    /**
     * Changed back the &#38;lowercase-entity; codes to the normal characters.
     *
     * @param str The xml string to be changed.
     * @param encoding String The encoding that will be used in the process of character entities transformation.
     * @return The normal string without any character entity referecnes.
     */
    public static String unEscape(String str, String encoding) throws Exception
    {
        // A string without '&' is returned as the same object, with no copy made.
        int idx = str.indexOf('&');
        if (idx == -1)
          return str;
        StringBuffer buf = new StringBuffer(str.length());
        while(idx != -1)
        {
          // Text before the '&' is copied unchanged and str is cut to start at the '&', so each
          // pass consumes exactly one entity.
          buf.append(str.substring(0, idx));
          str = str.substring(idx);
              // Entity names are matched case-sensitively, so "&AMP;" or a bare '&' ends in the
              // exception below.
              if (str.startsWith("&amp;")){
          buf.append('&');
          str = str.substring(5);
              }
              else if (str.startsWith("&lt;")){
          buf.append('<');
          str = str.substring(4);
              }
              else if (str.startsWith("&gt;")){
          buf.append('>');
          str = str.substring(4);
              }
              else if (str.startsWith("&apos;")){
          buf.append('\'');
          str = str.substring(6);
              }
              else if (str.startsWith("&quot;")){
          buf.append('"');
          str = str.substring(6);
              }
              else  if(str.startsWith("&#")) {
                  // A numeric reference must be exactly "&#", two characters and ";", so "&#65;"
                  // decodes but "&#9;" and "&#123;" throw.
                  int idxEnd = str.indexOf(';');
                  // only two-digit numeric references are supported
                  if(idxEnd != 4){
            throw new Exception("XMLNode.unescape: unknown entity: " + str);
                  }
                  str = str.substring(2);
                  // The two characters go through StringToInt, so "&#x4;" is hex 4, "&#07;" is
                  // octal 7 and "&#65;" is decimal 65, while "&#0A;" throws NumberFormatException.
                  String numStr = str.substring(0, 2);
                  buf.append( UnicodeToString(numStr, encoding));
                  // Skips the two characters and the ';' that follow the already removed "&#".
                  str = str.substring(3);
              }
          else
              throw new Exception("XMLNode.unescape: unknown entity: " + str);
              idx = str.indexOf('&');
        }
        buf.append(str);
        return new String(buf);
    }

    /**
     * Convert an hexadecimal, octal or decimal encoding of a char or <br>
     * and character entity referecnes into the correspoding characters.<br>
     *
     * @param strNum The string that will be converted.
     * @return The provided entity reference as a string.
     */
    public static String UnicodeToString(String strNum)
    {
        return UnicodeToString(StringToInt(strNum));
    }


    /**
     * Convert an hexadecimal, octal or decimal encoding of a char or and character entity referecnes <br>
     * into the correspoding characters.<br>
     *
     * @param strNum The string that will be converted.
     * @param enc The encoding of the new string.
     * @return The provided entity reference as a string.
     */
    public static String UnicodeToString(String strNum, String enc)
    {
        if(enc == null)
            return UnicodeToString(StringToInt(strNum));
        else
            return UnicodeToString(StringToInt(strNum), enc);
    }

    /**
     * Converts a number representing a character in the local codepage into a string.
     *
     * @param ucNum The number that will be converted.
     * @return The char (provided entity reference) as a one-letter string.
     */
    public static String UnicodeToString (int ucNum)
    {
        // Only the low 8 bits survive the cast, so 321 yields the same byte as 65. The byte is
        // decoded with the platform default charset, so values above 127 depend on it.
        byte[] bArray = {(byte) ucNum};
        return new String (bArray);
    }

    /**
     * Converts a number representing a character in the specified codepage into a string.
     *
     * @param ucNum The number that will be converted.
     * @param enc The encoding of the new string.
     * @return The provided entity reference as a string, or an empty string if the encoding is not supported.
     */
    public static  String UnicodeToString (int ucNum, String enc)
    {
        // The same 8-bit truncation applies, but the byte is decoded with the named charset.
        byte[] bArray = {(byte) ucNum};
        String str = "";
        try
        {
          str  = new String (bArray, enc);
        }
        catch(UnsupportedEncodingException ex)
        {
            // An unsupported encoding yields the empty string instead of an exception.
            return str;
        }
        return str;
    }


    /**
     * Converts an hexadecimal, octal or decimal encoding of a char into an integer.
     *
     * @param str The number; a leading 'X' marks hexadecimal, a leading '0' marks octal.
     * @return The integer, representing the char.
     */
    public static int StringToInt(String str)
    {
        int val = 0;
    // An empty string throws StringIndexOutOfBoundsException. A leading 'x' or 'X' means hex, a
    // leading '0' octal, anything else decimal: "x41" gives 65, "041" gives 33 and "41" gives 41.
    // A lone "0" throws NumberFormatException because the octal part is empty.
    if(str.toUpperCase().charAt(0) == 'X'){
      val = Integer.parseInt(str.substring(1), 16);
      }
    else if(str.charAt(0) == '0') {
        val = Integer.parseInt(str.substring(1),8);
    }
    else {
        val = Integer.parseInt(str);
    }
    return val;
    }



    private boolean isLeafWithoutValue()
    {
        // A node with no children and a null or empty value is written as a self-closing tag.
        return mChildren.isEmpty() && (mValue == null || mValue.length() == 0);
    }

    private static StringBuffer indent(StringBuffer buf, int level, boolean indent)
    {
        if(!indent)
            return buf;
        // Two spaces per level, so level 3 gives six spaces.
        for(int i = 0; i < level; i++)
            buf.append("  ");
        return buf;
    }

    /**
     * Dumps the XMLNode into a Writer.
     *
     * @param writer The writer object into which the node will be dumpped.
     * @exception IOException If any IO error occurs.
     */
    public void dump(Writer writer) throws IOException
    {
        // Writes no indentation: ">\n" always follows the start tag, the value and children follow
        // directly, and the end tag has no trailing newline.
        writer.write("<");
        writer.write(mName);
        dumpAttributes(writer);
        if (isLeafWithoutValue())
            writer.write("/>");
        else
        {
            writer.write(">\n");
            dumpValue(writer);
            dumpChildren(writer);
            writer.write("</");
            writer.write(mName);
            writer.write(">");
        }
    }

    private void dumpAttributes(Writer writer) throws IOException
    {
        Enumeration en = getAttributes();
        while(en.hasMoreElements())
        {
            String name = (String)en.nextElement();
            String value = getAttribute(escape(name));
            writer.write(" ");
            writer.write(name);
            writer.write("=\"");
            writer.write(escape(value));
            writer.write("\"");
        }
    }

    private void dumpValue(Writer writer) throws IOException
    {
        if(mValue != null && mValue.length() != 0)
        writer.write(escape(mValue));
    }

    private void dumpChildren(Writer writer) throws IOException
    {
        Enumeration en = getChildren();
        while(en.hasMoreElements())
        {
            XMLNode child = (XMLNode)en.nextElement();
            child.dump(writer);
        }
    }

    /**
     * Dumps the XMLNode and all its subnodes into a string.
     *
     * @param indent If <b>true</b>, the produced text will be indented.
     * @return The text representation of the node.
     */
    public String dump(boolean indent)
    {
        // The capacity is only a starting size; the buffer grows as needed.
        StringBuffer buf = new StringBuffer(8192);
        dump(buf, 0, indent);
        return new String(buf);
    }

    /**
     * Dumps only this XMLNode into a string: its attributes and value, while its
     * children are listed by name only.
     *
     * @param indent If <b>true</b>, the produced text will be indented.
     * @return The text representation of the node.
     */
    public String dumpNode(boolean indent)
    {
        int level  = 0;
        StringBuffer buf = new StringBuffer(1024);
        indent(buf, level, indent).append("<").append(mName);
        dumpAttributes2(buf, level, indent);
        if (isLeafWithoutValue())
        {
            buf.append("/>");
            if(indent)
                buf.append("\n");
        }
        else
        {
            buf.append(">");
            if(indent)
                buf.append("\n");
            dumpValue(buf, level, indent);
            Enumeration en = getChildren();
            while(en.hasMoreElements())
            {
                XMLNode child = (XMLNode)en.nextElement();
                String name = child.getName();
                // Children are only named, with " ... />" in place of their content.
                indent(buf, level + 1, indent).append("<").append(name).append(" ... />");
                if(indent)
                    buf.append("\n");
            }

            indent(buf, level, indent).append("</").append(mName).append(">");
            if(indent)
                buf.append("\n");
        }
        return new String(buf);
    }
    /**
     * Dumps the XMLNode into a StringBuffer. The actual work is deligated to private function
     * dumpAttributes and dumpChildren.
     *
     * @param buf The buffer into which the node will be dumped.
     * @param level The level of the indentation in the text representation.
     * @param indent If <b>true</b>, the produced text will be indented.
     */
    StringBuffer dump(StringBuffer buf, int level, boolean indent)
    {
        // Recurses once per nesting level through dumpChildren, with each child one level deeper.
        indent(buf, level, indent).append("<").append(mName);
        dumpAttributes(buf, level, indent);
        if (isLeafWithoutValue())
        {
            buf.append("/>");
            if(indent)
                buf.append("\n");
        }
        else
        {
            buf.append(">");
            if(indent)
                buf.append("\n");
            dumpValue(buf, level, indent);
            dumpChildren(buf, level, indent);
            indent(buf, level, indent).append("</").append(mName).append(">");
            if(indent)
                buf.append("\n");
        }
        return buf;
    }

    private StringBuffer dumpAttributes(StringBuffer buf, int level, boolean indent)
    {
        Enumeration en = getAttributes();
        while(en.hasMoreElements())
        {
            String name = (String)en.nextElement();
            String value = getAttribute(escape(name));
            buf.append(" ").append(name).append("=\"").append(escape(value)).append("\"");
        }
        return buf;
    }

    private StringBuffer dumpAttributes2(StringBuffer buf, int level, boolean indent)
    {
        Enumeration en = getAttributes();
        while(en.hasMoreElements())
        {
            String name = (String)en.nextElement();
            String value = getAttribute(name);
            // When indenting, each attribute goes on its own line, one level deeper than the tag.
            if(indent)
            {
                buf.append("\n");
                indent(buf, level + 1, indent).append(name).append("=\"").append(escape(value)).append("\"");
            }
            else
                buf.append(" ").append(name).append("=\"").append(escape(value)).append("\"");
        }
        return buf;
    }

    private StringBuffer dumpValue(StringBuffer buf, int level, boolean indent)
    {
        if(mValue != null && mValue.length() != 0)
        {
            indent(buf, level, indent);
            // The value gets four spaces on top of the level indentation, so at level 1 it starts
            // after six spaces.
            if(indent)
                 buf.append("    ");
            buf.append(escape(mValue));
            if(indent)
                buf.append("\n");
        }
        return buf;
    }

    private StringBuffer dumpChildren(StringBuffer buf, int level, boolean indent)
    {
        Enumeration en = getChildren();
        while(en.hasMoreElements())
        {
            XMLNode child = (XMLNode)en.nextElement();
            child.dump(buf, level + 1, indent);
        }
        return buf;
    }

    public String toString()
    {
        // Lists only the class name and the attributes; the node name, value and children are left
        // out.
        String retVal = getClass().getName();
        retVal = retVal + "\n   {\n";
        String tmp = "";
        Object element = null;
        Object value = null;
        Iterator iter = mAttributes.keySet().iterator();
        while (iter.hasNext())
        {
            element = iter.next();
            value = mAttributes.get(element);
            tmp += "      " + element.toString() + " : " + " \"" + value.toString() + "\"\n";
        }
        retVal += tmp + "   }\n";
        return retVal;
    }
}
