package com.sap.sdt.util.value;

import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Value of type array of strings consists of a list of strings.
 */
public class StringArray extends AbstractValue {
   /** RCS identification string */
   public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/StringArray.java#2 $";

   /**
    * Holds String or null entries; the typed accessors cast each entry to String.
    */
   private ArrayList varlist;

   public StringArray() {
       this.varlist = new ArrayList();
   }

   public StringArray(Collection c) {
       this.varlist = new ArrayList(c);
   }

   public StringArray(int initialCapacity) {
       this.varlist = new ArrayList(initialCapacity);
   }

   /**
    * Creates a one-entry list; a null argument gives one null entry.
    */
   public StringArray(String string) {
        this.varlist = new ArrayList(1);
        add(string);
   }

   public StringArray(String[] stringArray) {
      // The contents are copied into a new list, so later changes to stringArray do not show here.
      // stringArray must be non-null.
      this.varlist = new ArrayList(Arrays.asList(stringArray));
   }

   public StringArray(StringArray stringArray) {
      // Copies the list but shares the String entries.
      this.varlist = new ArrayList(stringArray.varlist);
   }

   public StringArray(XMLElementIF elem) throws WrongSyntaxException {
       deserializeValue(elem);
   }

   /**
    * Children not named StringValue are skipped, and an element without children gives an empty
    * list. Null-marked entries stay null here, unlike in EnumerationValue, and missing content
    * gives "".
    */
   public void deserializeValue(XMLElementIF rootElem) {
      this.varlist = new ArrayList();
      // list available in serialization format?
      if (rootElem.hasSubElements()){
         Iterator it = rootElem.getSubElements();
         while (it.hasNext()) {
            XMLElementIF subElem = (XMLElementIF)it.next();
            if (subElem.getName().equals("StringValue")) {
               if (ValueFactory.isSerializedNullValue(subElem)) {
                   varlist.add(null);
               } else {
                 String content = subElem.getContent();
                 varlist.add(content == null ? "":content);
               }
            }
         }
      }
   }

   /**
    * Appends one StringValue child per entry, in list order, after any children elem already has.
    */
   public XMLElementIF serializeValue(XMLElementIF elem) {
      for (int i = 0; i < this.size(); i++) {
          XMLElementIF subElem = XMLAdmin.createXMLElement();
          subElem.setName("StringValue");
          if (!serializeNullValue(subElem, this.get(i))) {
            subElem.setContent(this.get(i));
          }
          elem.add(subElem);
      }
      return elem;
   }

   public String getType() {
      return "StringArray";
   }

   public int size() {
      return varlist.size();
   }

   /*
    * Trims the capacity of this <tt>StringArray</tt> instance to be the
    * list's current size.  An application can use this operation to minimize
    * the storage of an <tt>StringArray</tt> instance.
    */
   public void trimToSize() {
      varlist.trimToSize();
   }

   /*
    * Increases the capacity of this <tt>StringArray</tt> instance, if
    * necessary, to ensure  that it can hold at least the number of elements
    * specified by the minimum capacity argument.
    *
    * @param   minCapacity   the desired minimum capacity.
    */
   public void ensureCapacity(int minCapacity) {
      varlist.ensureCapacity(minCapacity);
   }

   /**
    * Returns <tt>true</tt> if this <tt>StringArray</tt> instance contains no
    * strings.
    *
    * @return <tt>true</tt> if this <tt>StringArray</tt> instance contains no
    *         strings.
    */
   public boolean isEmpty() {
      return varlist.isEmpty();
   }

   /**
    * Compares this <tt>StringArray</tt> with the specified <tt>StringArray</tt>
    * object for order.
    * @param array  The StringArray to be compared.
    * @return A negative integer, zero, or a positive integer depending on whether
    *         this StringArray is less than, equal to, or greater than the
    *         specified StringArray
    * @see String#compareTo
    */
   public int compareTo(StringArray array) {
       // Only the first min(size) entries are compared, e.g. ["a"] and ["a","b"] give 0. A
       // null entry sorts before any string.
       int minSize = Math.min(this.size(), array.size());
       for (int i=0; i<minSize;i++) {
           String a = this.get(i);
           String b = array.get(i);
           if (a == null ? b != null : !a.equals(b)) {
               if (a == null) return -1;
               if (b == null) return 1;
               return a.compareTo(b);
           }
       }
       return 0;
   }

   /**
    * Returns <tt>true</tt> if this <tt>StringArray</tt> instance contains the
    * specified string.
    *
    * @param s string whose presence in this <tt>StringArray</tt> instance is to
    *		be tested.
    * @return <tt>true</tt> if this <tt>StringArray</tt> instance contains the
    *		specified string.
    */
   public boolean contains(String s) {
      return varlist.contains(s);
   }

   public boolean equals(Object o) {
      if (o instanceof StringArray) {
         return equals((StringArray)o);
      }
      return false;
   }

   /**
    * Compares the specified <tt>StringArray</tt> with this <tt>StringArray</tt>
    * instance for equality.  Returns <tt>true</tt> if and only if the
    * specified StringArray has the same length and all strings are equal (according to
    * <tt>compareTo(StringArray)</tt>).
    * @param array StringArray to be compared for equality with this StringArray
    * @return <tt>true</tt> if the specified StringArray is equal to this StringArray
    */
   public boolean equals(StringArray array) {
       // The size check is needed because compareTo ignores entries beyond the shorter length.
       if (size() == array.size()) {
           return 0 == this.compareTo(array);
       }
       return false;
   }

   /**
    * Hashes the entries, so equal arrays (and values holding them) give equal hash codes.
    */
   public int hashCode() {
      return varlist.hashCode();
   }

   public Iterator iterator() {
      return varlist.iterator();
   }

   /**
    * The array is sized to match, so toArray fills it and returns it typed as String[].
    */
   public String[] toArray() {
      String[] result = new String[size()];
      return (String[])varlist.toArray(result);
   }

   public boolean add(String s) {
      return varlist.add(s);
   }

   /**
    * The result reflects only the last add. Since ArrayList.add always returns true, a non-empty
    * array gives true and an empty one gives false.
    */
   public boolean add(String[] sArr) {
       if (sArr == null) return false;
       // initialize result
       boolean changed = false;
       for (int i=0;i<sArr.length;i++) {
           changed = varlist.add(sArr[i]);
       }
       return changed;
   }

   /**
    * As above: true for any non-empty sArr, false for an empty one.
    */
   public boolean add(StringArray sArr) {
       if (sArr == null) return false;
       // initialize result
       boolean changed = false;
       Iterator it = sArr.iterator();
       while (it.hasNext()) {
           changed = varlist.add((String)it.next());
       }
       return changed;
   }
   
   public boolean remove(String s) {
      return varlist.remove(s);
   }

   public boolean containsAll(StringArray a) {
      return varlist.containsAll(a.varlist);
   }

   public boolean addAll(StringArray a) {
      return varlist.addAll(a.varlist);
   }

   public boolean addAll(int index, StringArray a) {
      return varlist.addAll(index, a.varlist);
   }

   public boolean removeAll(StringArray a) {
      return varlist.removeAll(a.varlist);
   }

   public boolean retainAll(StringArray a) {
      return varlist.retainAll(a.varlist);
   }

   public void clear() {
      varlist.clear();
   }

   public String get(int index) {
      return (String)varlist.get(index);
   }

   public String set(int index, String s) {
      return (String)varlist.set(index, s);
   }

   public void add(int index, String s) {
      varlist.add(index, s);
   }

   public String remove(int index) {
      return (String)varlist.remove(index);
   }

   public int indexOf(String s) {
      return varlist.indexOf(s);
   }

   public int lastIndexOf(String s) {
      return varlist.lastIndexOf(s);
   }

   /**
    * Both list iterators work directly on the internal list, so changes made through them change
    * this array.
    */
   public ListIterator listIterator() {
      return varlist.listIterator();
   }

   public ListIterator listIterator(int index) {
      return varlist.listIterator(index);
   }

   /**
    * The result is a view backed by the internal list, so writes through it change this array.
    */
   public List subList(int fromIndex, int toIndex) {
      return varlist.subList(fromIndex, toIndex);
   }

   /**
    * Copies this array; clone(Object) copies its argument instead.
    */
   public Object clone() {
      return new StringArray(this);
   }

   /**
    * For example, ["a","b"] gives "[a,b]", and a null entry prints as "null".
    */
   public String toString() {
      StringBuffer b = new StringBuffer();
      b.append("["); //$NON-NLS$ non-localised msg string
      for (int i=0;i<size();i++) {
          b.append(get(i));
          if (i<size()-1)
            b.append(",");
      }
      b.append("]");
      return b.toString();
   }

   public Object clone(Object value) {
       return new StringArray((StringArray)value);
   }
}
