/*
 * Builds variable objects of concrete types in two ways. deserialize reads the name of an XML
 * element and hands the element to the matching variable class, whose constructor reads its
 * content. getVariable picks the variable class from the runtime type of a Java value. Both
 * methods are static, share no state and throw UnknownTypeException when nothing matches.
 */
package com.sap.sdt.tools.var;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.DialogLink;
import com.sap.sdt.util.value.EnumerationValue;
import com.sap.sdt.util.value.Password;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.value.TreeNodeValue;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * Creats Variable objects.
 *
 */
public class VariableFactory implements VarConstants
{
  /**
   * RCS info.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VariableFactory.java#1 $";

  // ////////////////////////////////////////////////////////////
  // Methods
  // ////////////////////////////////////////////////////////////
  /**
   * Deserializes the given xml element and returns instance of variable.
   */
  static VariableIF deserialize(XMLElementIF elem) throws VariableCreateException, UnknownTypeException
  {
    VariableIF var = null;
    // The element name, not an attribute, selects the class: an element named "LongVariable"
    // yields a LongVariable built from that same element. Matching uses equals, so it is exact and
    // case-sensitive.
    String type = elem.getName();
    
    if (type.equals("StringVariable"))
    {
      var = new StringVariable(elem);
    }
    else if (type.equals("BooleanVariable"))
    {
      var = new BooleanVariable(elem);
    }
    else if (type.equals("LongVariable"))
    {
      var = new LongVariable(elem);
    }
    else if (type.equals("StringPair"))
    {
      // Some tags differ from the class they produce: "StringPair" gives StringPairVariable, and
      // "FileVariable" gives SdtFileVariable.
      var = new StringPairVariable(elem);
    }
    else if (type.equals("StringArray"))
    {
      var = new StringArrayVariable(elem);
    }
    else if (type.equals("StringTable"))
    {
      var = new StringTableVariable(elem);
    }
    else if (type.equals("ObjectTable"))
    {
      var = new ObjectTableVariable(elem);
    }
    else if (type.equals("FileVariable"))
    {
      var = new SdtFileVariable(elem);
    }
    else if (type.equals("PasswordVariable"))
    {
      var = new PasswordVariable(elem);
    }
    else if (type.equals("DiagExceptionVariable"))
    {
      var = new DiagExceptionVariable(elem);
    }
    else if (type.equals("EnumerationValue"))
    {
      var = new EnumerationValueVariable(elem);
    }
    else if (type.equals("DialogLinkVariable"))
    {
      var = new DialogLinkVariable(elem);
    }
    else if (type.equals("TreeNodeValue"))
    {
      var = new TreeNodeValueVariable(elem);
    } else if (type.equals("SelectableTreeNodeValue"))
    {
      // Two tags lead to tree node variables. getVariable has no branch that produces a
      // SelectableTreeNodeVariable.
      var = new SelectableTreeNodeVariable(elem);
    } else
    {
      // An unmatched name ends the method with the element name in the exception, so the method
      // never returns null.
      throw new UnknownTypeException(type);
    }
    return var;
  }

  /**
   * Creates a variable holding the given value.
   * 
   * @param varName Name of returned variable
   * @param value Variable value
   * @return Instance of variable interface
   * @throws UnknownTypeException thrown, if the type of the value is unknown.
   */
  public static VariableIF getVariable(String varName, Object value) throws UnknownTypeException
  {
    // A null value has no runtime type to dispatch on, so it is rejected with NullPointerException
    // instead of UnknownTypeException.
    if (value == null)
    {
      throw new NullPointerException();
    }
    // The first instanceof branch that matches wins, so a value is mapped by the earliest listed
    // type it is an instance of.
    if (value instanceof Password)
    {
      return new PasswordVariable(varName, (Password) value);
    }
    else if (value instanceof String)
    {
      return new StringVariable(varName, (String) value);
    }
    else if (value instanceof StringPair)
    {
      return new StringPairVariable(varName, (StringPair) value);
    }
    else if (value instanceof StringArray)
    {
      return new StringArrayVariable(varName, (StringArray) value);
    }
    else if (value instanceof StringTable)
    {
      return new StringTableVariable(varName, (StringTable) value);
    }
    else if (value instanceof ObjectTable)
    {
      return new ObjectTableVariable(varName, (ObjectTable) value);
    }
    else if (value instanceof Boolean)
    {
      return new BooleanVariable(varName, (Boolean) value);
    }
    else if (value instanceof Long)
    {
      return new LongVariable(varName, (Long) value);
    }
    else if (value instanceof SdtFile)
    {
      // SdtFile is tested before plain File. An SdtFile value is stored as is, while any other
      // File is first wrapped in a new SdtFile.
      return new SdtFileVariable(varName, (SdtFile) value);
    }
    else if (value instanceof File)
    {
      return new SdtFileVariable(varName, new SdtFile((File) value));
    }
    else if (value instanceof DiagException)
    {
      return new DiagExceptionVariable(varName, (DiagException) value);
    }
    else if (value instanceof EnumerationValue)
    {
      return new EnumerationValueVariable(varName, (EnumerationValue) value);
    }
    else if (value instanceof DialogLink)
    {
      return new DialogLinkVariable(varName, (DialogLink) value);
    }
    else if (value instanceof TreeNodeValue)
    {
      return new TreeNodeValueVariable(varName, (TreeNodeValue) value);
    }
    else
    {
      // The runtime class name goes into the exception. An Integer value, for example, has no
      // branch, because only Long is handled, so the exception carries "java.lang.Integer".
      throw new UnknownTypeException(value.getClass().getName());
    }
  }
}
