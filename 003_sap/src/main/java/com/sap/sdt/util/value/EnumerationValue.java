package com.sap.sdt.util.value;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Value of type enumeration consists of a list of possible values and a specific current value.
 * <p/><b>Note:</b> Use only as immutable value.
 *
 */
public class EnumerationValue extends AbstractValue {

   /** RCS identification string */
   public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/EnumerationValue.java#2 $";

   /**
    * varList holds the allowed values and currentValue the selected one. Nothing checks that
    * currentValue occurs in varList.
    */
   private StringArray varList     = null;
   private String      currentValue = null;

   public EnumerationValue(StringArray varList, String currentValue) {
      this.varList     = varList;
      this.currentValue = currentValue;
   }

   /**
    * The allowed values are the given strings; no value is selected.
    */
   public EnumerationValue(String[] values) {
      this(values, null);
   }

   /**
    * The allowed values are the given strings, currentValue is the selected one.
    */
   public EnumerationValue(String[] values, String currentValue) {
      this(new StringArray(values), currentValue);
   }

   /**
    * This is a shallow copy: both objects share the same StringArray instance.
    */
   public EnumerationValue(EnumerationValue value) {
      this.varList     = value.varList;
      this.currentValue = value.currentValue;
   }

   /**
    * All state comes from elem; deserializeValue resets both fields first.
    */
   public EnumerationValue(XMLElementIF elem) throws ValueDeserializeException {
       deserializeValue(elem);
   }

   public String getType() {
      return "Enumeration";
   }

   public StringArray getVarList() {
      return varList;
   }

   public String getCurrentValue() {
      return currentValue;
   }

   /**
    * Selects another value; it is not checked against the value list.
    */
   public void setCurrentValue(String currentValue) {
      this.currentValue = currentValue;
   }

   /**
    * Tells whether value is one of the allowed values.
    */
   public boolean includes(String value) {
      return varList.contains(value);
   }

   public String toString() {
      return "[" + varList.toString() + "," + currentValue +"]";
   }

   public Object clone(Object value) {
       return new EnumerationValue((EnumerationValue)value);
   }

   public boolean equals(Object o) {
      if (o instanceof EnumerationValue) {
         return equals((EnumerationValue)o);
      }
      return false;
   }

   /**
    * Both objects need a non-null varList, because equals is called on it; currentValue may be null.
    */
   public boolean equals(EnumerationValue pair) {
      return (this.varList.equals(pair.varList)
            && (this.currentValue == null ? pair.currentValue == null
                  : this.currentValue.equals(pair.currentValue)));
   }

   /**
    * Expects a StringArray child holding StringValue entries and a StringValue child for the
    * current value, in any order. Any other child name raises WrongSyntaxException, which is
    * wrapped as ValueDeserializeException. A later StringValue child overwrites an earlier one,
    * and without one currentValue stays "".
    */
   public void deserializeValue(XMLElementIF rootElem) throws ValueDeserializeException {
      try {
          this.varList     = new StringArray();
          this.currentValue = "";

          if (!rootElem.hasSubElements()) {
              throw new WrongSyntaxException("<END OF EXPRESSION>", "StringValue");
          }
          Iterator it = rootElem.getSubElements();
          while (it.hasNext()) {
              XMLElementIF subElem = (XMLElementIF)it.next();
              // StringArray children with other names are skipped silently.
              if (subElem.getName().equals("StringArray")) {
                  Iterator arrayIT = subElem.getSubElements();
                  while (arrayIT.hasNext()) {
                      XMLElementIF arraySubElem = (XMLElementIF)arrayIT.next();
                      if (arraySubElem.getName().equals("StringValue")) {
                          // A null-marked list entry is read back as "", while a null-marked
                          // current value stays null.
                          if (ValueFactory.isSerializedNullValue(arraySubElem)) {
                              // handle null value
                              this.varList.add("");
                          } else {
                            String content = arraySubElem.getContent();
                            this.varList.add(content == null ? "":content);
                          }
                      }
                  }
              } else if (subElem.getName().equals("StringValue")){
                  if (ValueFactory.isSerializedNullValue(subElem)) {
                      // handle null value
                      this.currentValue = null;
                  } else {
                    String content = subElem.getContent();
                    this.currentValue = (content == null ? "":content);
                  }
              } else {
                  throw new WrongSyntaxException(subElem.getName(), "<END OF EXPRESSION>");
              }
        }
      } catch (DiagException e) {
         throw new ValueDeserializeException(getType(),e);
      }
   }

   /**
    * Writes the StringArray child first and the StringValue child second. A null varList gets only
    * the null marker, so the loop is never reached.
    */
   public XMLElementIF serializeValue(XMLElementIF elem) {
       // create first sub element for enumeration strings
       XMLElementIF varListSubElem = XMLAdmin.createXMLElement();
       varListSubElem.setName("StringArray");
       // do we have null value?
       if (!serializeNullValue(varListSubElem,getVarList())) {
         // no, add content
         for (int i=0; i<varList.size(); i++) {
             XMLElementIF subElem = XMLAdmin.createXMLElement();
             subElem.setName("StringValue");
             // Null entries get the null marker instead of content.
             if (!serializeNullValue(subElem,varList.get(i))) {
               subElem.setContent(varList.get(i));
             }
             varListSubElem.add(subElem);
         }
       }
       elem.add(varListSubElem);

       // create second sub element for current value
       XMLElementIF currentValueSubElem = XMLAdmin.createXMLElement();
       currentValueSubElem.setName("StringValue");
       if (!serializeNullValue(currentValueSubElem,getCurrentValue())) {
          // no, add content
          currentValueSubElem.setContent(getCurrentValue());
       }
       elem.add(currentValueSubElem);

       return elem;
   }

}
