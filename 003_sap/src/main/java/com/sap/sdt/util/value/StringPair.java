/*
 * Holds two strings, left and right, either of which may be null. It is serialized as exactly two
 * StringValue children in that order. deserializeValue gives the first StringValue to left and the
 * second to right, and fails if fewer or more appear. equals and hashCode both treat null sides as
 * values, so equal pairs get equal hash codes.
 */
package com.sap.sdt.util.value;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Value of type pair of strings.
 * <p/><b>Note:</b> Use only as immutable value.
 *
 */
public class StringPair extends AbstractValue {
  /** RCS identification string */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/StringPair.java#2 $";

  /**
   * Either side may be null.
   */
  public StringPair(String left, String right) {
      this.left = left;
      this.right = right;
  }

  public StringPair(StringPair pair) {
      this.left = pair.left;
      this.right = pair.right;
  }

  public StringPair(XMLElementIF elem) throws ValueDeserializeException {
     deserializeValue(elem);
  }

  public String getType() {
    return "StringPair";
  }

  public String getLeft() {
      return left;
  }

  public String getRight() {
      return right;
  }

  public String toString() {
      return "["+left+","+right+"]";
  }

  /**
   * Copies the argument, which must be a StringPair.
   */
  public Object clone(Object value) {
      return new StringPair((StringPair)value);
  }

  public boolean equals(Object o) {
     if (o instanceof StringPair) {
        return equals((StringPair)o);
     }
     return false;
  }

  /**
   * left and right may be null; two null sides are equal.
   */
  public boolean equals(StringPair pair) {
     // ("a",null) equals ("a",null), but (null,"b") does not equal ("","b").
     return ((this.left == null ? pair.left == null : this.left.equals(pair.left))
             && (this.right == null ? pair.right == null : this.right.equals(pair.right)));
  }

  /**
   * For ("a","b") this gives 97*31+98 = 3105; a null side adds 0.
   */
  public int hashCode() {
     return (left == null ? 0 : left.hashCode()) * 31 + (right == null ? 0 : right.hashCode());
  }

  /**
   * Both sides reset to null; the two flags record which side still waits for its element.
   */
  public void deserializeValue(XMLElementIF rootElem) throws ValueDeserializeException {
      try {
          this.left = null;
          this.right = null;
          boolean leftToBeParsed = true;
          boolean rightToBeParsed = true;

          // An element with no children fails at once.
          if (!rootElem.hasSubElements()) {
              throw new WrongSyntaxException("<END OF EXPRESSION>", "StringValue");
          }
          Iterator it = rootElem.getSubElements();
          while (it.hasNext()) {
              XMLElementIF subElem = (XMLElementIF)it.next();
              // Children with other names are skipped without error.
              if (subElem.getName().equals("StringValue")) {
                  if (leftToBeParsed) {
                      leftToBeParsed = false;
                      // The null marker keeps the side null, while empty content gives "", so the
                      // two stay distinct on a round trip.
                      if (ValueFactory.isSerializedNullValue(subElem)) {
                          // handle null value
                          this.left = null;
                      } else {
                        String content = subElem.getContent();
                        this.left = (content == null ? "":content);
                      }
                  } else if (rightToBeParsed) {
                      rightToBeParsed = false;
                      if (ValueFactory.isSerializedNullValue(subElem)) {
                          // handle null value
                          this.right = null;
                      } else {
                        String content = subElem.getContent();
                        this.right = (content == null ? "":content);
                      }
                  } else {
                      // A third StringValue is rejected.
                      throw new WrongSyntaxException(subElem.getName(), "<END OF EXPRESSION>");
                  }
              }
          }
          // Fewer than two StringValue children is also a syntax error.
          if (leftToBeParsed || rightToBeParsed) {
              throw new WrongSyntaxException("<END OF EXPRESSION>", "StringValue");
          }
      } catch (DiagException e) {
         // Wraps the syntax error with the type label "StringPair".
         throw new ValueDeserializeException(getType(),e);
      }
  }

  /**
   * Writes left before right, the order deserializeValue relies on.
   */
  public XMLElementIF serializeValue(XMLElementIF elem) {
      // create first sub element for left side
      XMLElementIF leftSubElem = XMLAdmin.createXMLElement();
      leftSubElem.setName("StringValue");
      if (!serializeNullValue(leftSubElem,getLeft())) {
        // no, add content
        leftSubElem.setContent(getLeft());
      }
      elem.add(leftSubElem);
      // create second sub element for right side
      XMLElementIF rightSubElem = XMLAdmin.createXMLElement();
      rightSubElem.setName("StringValue");
      if (!serializeNullValue(rightSubElem,getRight())) {
          // no, add content
          rightSubElem.setContent(getRight());
      }
      elem.add(rightSubElem);

      return elem;
  }

  /**
   * Declared at the end but set to null before any constructor body runs.
   */
  private String left  = null;
  private String right = null;
}
