package com.sap.sdt.tools.var;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.ReadWriteLock;
import com.sap.sdt.util.serial.DeserializerTransactionIF;
import com.sap.sdt.util.serial.ExternalIF;
import com.sap.sdt.util.serial.SerialException;
import com.sap.sdt.util.serial.SerialID;
import com.sap.sdt.util.serial.SerializerTransactionIF;
import com.sap.sdt.util.value.ValueFactory;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Abstract (partial) implementation of <code>VariableIF</code>.
 * <p>
 * @see VariableIF
 *
 * Title:        Var - Persistent handling of variables
 */

abstract class AbstractVariable implements VarConstants, VariableIF, ExternalIF {
  /**
   * Every read and write of the value goes through varLock and through cloneValue. Callers
   * therefore never share the stored value object with the variable.
   */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java"
          + "/com/sap/sdt/tools/var/AbstractVariable.java#1 $";

  /**
   * Constructor for creating a variable defined by its name and its value.
   * <p>
   *
   * @param   name    name of the String variable
   * @param   value   value of the String variable
   */
  protected AbstractVariable(String name, Object value) {
    // A null comment means hasComment() is false until a comment is set.
    this(name, value, null);
  }

  /**
   * Constructor for creating a variable defined by its name, its value
   * and its comment.
   * <p>
   *
   * @param   name    name of the String variable
   * @param   value   value of the String variable
   * @param   comment comment of the String variable
   */
  protected AbstractVariable(String name, Object value, String[] comment) {
    // The name is stored as given, while value and comment go through the locked setters so that
    // both are copied. varLock is initialized before this body runs, so locking here works.
    this.name = name;
    // The subclass's cloneValue runs before the subclass constructor body. An override must
    // therefore not depend on fields the subclass sets in its own constructor.
    setValue(value);
    setComment(comment);
  }

  /**
   * Constructor for creating a variable defined by its name.
   * <p>
   * The variable will be created with the value and comment stored in the
   * variable handler.
   *
   * @param   handler variable handler that contains the variable
   * @param   varName variable name
   *
   * @exception   VariableNotFoundException
   *                  variable is not stored in the variablehandler
   * @exception   VariableTypeMismatchException
   *                  variable has not the expected type
   */
  protected AbstractVariable(VariableHandlerReadIF handler, String varName)
      throws VariableNotFoundException, VariableTypeMismatchException {
    // The check calls getType() on the object under construction, so getType must return a
    // constant that does not depend on constructor state.
    VariableReadIF var = handler.getVariableReadE(varName);
    if (getType().equals(var.getType())) {
      this.name = new String(varName);
      setValue(var.getValue());
      setComment(var.getComment());
    }
    else {
      // Nothing is assigned on a mismatch; the message names both the expected and the stored
      // type.
      throw new VariableTypeMismatchException(handler, varName, getType(), var
          .getType());
    }
  }

  /**
   * Constructor for creating a variable defined by an
   * <code>XMLElementIF</code> object.
   * <p>
   *
   * @param   elem XML representation of the variable.
   *
   * @exception   VariableCreateException
   *          variable cannot be created with the given xml element
   */
  public AbstractVariable(XMLElementIF elem) throws VariableCreateException {
    // Name, comment and value are assigned directly from the element. The root element name must
    // equal getType(), or creation fails with VariableCreateException.
    deserialize(elem);
  }

  /***********************
   * PUBLIC VARIABLE IF  *
   ***********************/

  /**
   * Returns the name of the variable.
   *
   * @return name of the variable
   */
  public String getName() {
    return this.name;
  }

  /**
   * Returns the externally set value of the variable.
   * <p>
   * @return value of the variable
   */
  public Object getValue() {
    // The copy is made under the read lock, so changing the returned object never affects the
    // variable.
    varLock.acquireBeforeRead();
    Object result = cloneValue();
    varLock.releaseAfterRead();
    return result;
  }

  /**
   * Sets the value of the variable.
   * <p>
   *
   * @param   newvalue    value to be set
   */
  public void setValue(Object newvalue) {
    varLock.acquireBeforeWrite();
    try {
      // A copy is stored, so later changes to the caller's object are not seen. Every cloneValue
      // shown maps null to null, so a null value is kept.
      value = cloneValue(newvalue);
    }
    finally {
      varLock.releaseAfterWrite();
    }
  }

  /**
   * Sets the value of the variable using and implementation of the
   * {@link ValueModifierIF} interface.
   * <p>
   * Before the value is changed, the old value is passed to
   * {@link ValueModifierIF#testAndSetNewValue(Object)}. The method either
   * throws a {@link NoModifyRequiredException} (which means that no change
   * to the variable's value is required), or returns a new value of the
   * variable.
   * If a new value is returned, it is set to the variable.
   * Otherwise, nothing happens.
   *
   * @param   modifier    modifier implementation that is called to calculate
   *                   the new value of the variable.
   */
  public void setValue(ValueModifierIF modifier) {
    // The whole read-modify-write runs under one write lock. No other thread can change the value
    // between the modifier reading the old value and the new value being stored. The modifier only
    // receives a copy.
    varLock.acquireBeforeWrite();
    try {
      Object newvalue = modifier.testAndSetNewValue(cloneValue());
      value = cloneValue(newvalue);
    }
    catch (NoModifyRequiredException ex) {
      // Nothing has to be done.
    }
    finally {
      // Reached after a new value is set, after NoModifyRequiredException, which leaves the value
      // unchanged, and when the modifier or cloneValue throws.
      varLock.releaseAfterWrite();
    }
  }

  /**
   * Returns a String representation of the value's type.
   *
   * @return type of the value
   */
  protected abstract String getValueType();

  /**
   * Returns the comment of the variable.
   * <p>
   * @return comment of the variable
   */
  public String[] getComment() {
    varLock.acquireBeforeRead();
    String[] result = null;
    if (comment != null) {
      // A shallow array copy is enough because the elements are Strings. Callers may change the
      // returned array without affecting the variable.
      result = comment.clone();
    }
    varLock.releaseAfterRead();
    return result;
  }

  /**
   * Returns if the variable has a comment.
   *
   * @return information if the variable has a comment
   */
  public boolean hasComment() {
    varLock.acquireBeforeRead();
    boolean result = comment != null;
    varLock.releaseAfterRead();
    return result;
  }

  /**
   * Sets the comment of the variable.
   *
   * @param   comment comment of the variable,
   *              null to set coment to not defined
   */
  public void setComment(String comment) {
    varLock.acquireBeforeWrite();
    if (comment == null) {
      this.comment = null;
    }
    else {
      // A single-line comment is stored as a one-element array, so serialize writes exactly one
      // CommentLine for it.
      this.comment = new String[1];
      this.comment[0] = new String(comment);
    }
    varLock.releaseAfterWrite();
  }

  /**
   * Sets the comment of the variable.
   *
   * @param   comment comment of the variable,
   *              null to set coment to not defined
   */
  public void setComment(String[] comment) {
    varLock.acquireBeforeWrite();
    if (comment == null) {
      this.comment = null;
    }
    else {
      // Every element is copied with new String(...), so the array must not contain null elements;
      // a null element throws NullPointerException.
      this.comment = new String[comment.length];
      for (int i = 0; i < comment.length; i++) {
        this.comment[i] = new String(comment[i]);
      }
    }
    varLock.releaseAfterWrite();
  }

  /**
   * Default implemetation returns false.
   * <p>
   * See {@link VariableIF#
   * encryptsValue() VariableIF.encryptsValue()}
   * for information about its uses.
   *
   * @return  <code>false</code>
   */
  public boolean encryptsValue() {
    return false;
  }

  /***********************
   * PUBLIC EXTERNAL IF  *
   ***********************/

  /**
   * Returns an object to identify the external object if an external
   * object for serialization can be found.
   *
   * @return              object id (<code>null</code> means that
   *                        <code>ExternalIF</code> has to be ignored)
   */
  public SerialID getSerialID() {
    // The serial ID is the type string. serialize also uses it as the root element name, and
    // deserialize checks it again.
    return new SerialID(getType());
  }

  /**
   * Method to serialize an object as an well formed XML element.
   * <p>
   * @param   ta          serialization transaction
   * @return              well formed XML representation of the external object
   *
   * @exception   SerialException
   *                  serialization error
   */
  public final XMLElementIF serialize(SerializerTransactionIF ta)
      throws SerialException {
    try {
      return serialize();
    }
    catch (VarException diagEx) {
      // The failure is traced before it is rethrown as a SerialException with the original as
      // cause.
      VarTraceIF.trc.error(this.getClass(), diagEx);
      throw new SerialException(diagEx);
    }
  }

  /**
   * Serializes the variable as an externalizable as an well formed XML element.
   *
   * @return XML element
   *
   * @exception   VariableValueException
   *                  some error occurs during the serialization
   *                  of the variable's value
   */
  public final XMLElementIF serialize() throws VariableValueException {
    try {
      // The fields are read directly below because the read lock is held. The finally block
      // releases the lock on every path.
      varLock.acquireBeforeRead();
      XMLElementIF rootElem = XMLAdmin.createXMLElement();
      // The root element is named after the variable type, for example "BooleanVariable".
      rootElem.setName(getSerialID().getID());
      rootElem.setAttr("name", getName());
      // Comment lines are written in array order. A null comment writes no CommentLine elements,
      // and deserializeComment then restores null.
      if (comment != null) { // add comment
        for (int i = 0; i < comment.length; i++) {
          XMLElementIF subElem = XMLAdmin.createXMLElement();
          subElem.setName("CommentLine");
          subElem.setContent(comment[i]);
          rootElem.add(subElem);
        }
      }
      // The value is written last, into the same root element as the name and comment.
      XMLElementIF result = serializeValue(rootElem);
      return result;
    }
    catch (VariableValueException varEx) {
      throw varEx;
    }
    finally {
      varLock.releaseAfterRead();
    }
  }

  /**
   * Serializes the value of the variable into an XML element.
   * <p>
   * This method calls {@link ValueFactory#serializeValue(Object, XMLElementIF)}.
   * Any diagnosis is transformed into a {@link VariableValueException}.
   *
   * @param rootElem  The <code>XMLElementIF</code> object, which serves as root for
   *                  for the serialized value and holds all the additional
   *                  information.
   * @return  The root element.
   * @exception VariableValueException
   *              The serialization of the variable's value failed.
   */
  private final XMLElementIF serializeValue(XMLElementIF rootElem)
      throws VariableValueException {
    try {
      // Reads the field directly; serialize calls this while holding the read lock.
      return ValueFactory.serializeValue(value, rootElem);
    }
    catch (DiagException e) {
      throw new VariableValueException(getName(), getType(), e);
    }
  }

  /**
   * Deserializes an object from an well formed XML element.
   * <p>
   *
   * @param   ta  deserialization transaction
   *
   * @exception   SerialException
   *                  deserialization error
   */
  public final Object deserialize(DeserializerTransactionIF ta)
      throws SerialException {
    try {
      deserialize(ta.getXML());
      return this;
    }
    catch (VariableCreateException e) {
      // Traced and wrapped the same way as in serialize(SerializerTransactionIF).
      VarTraceIF.trc.error(this.getClass(), e);
      throw new SerialException(e);
    }
  }

  /**
   * Deserializes the variable from an well formed XML element.
   * <p>
   *
   * @param   rootElem  The <code>XMLElementIF</code> object,
   *                    which contains the externalized
   *                    information of the variable.
   *
   * @exception   VariableCreateException
   *                  variable creation error
   */
  private final void deserialize(XMLElementIF rootElem)
      throws VariableCreateException {
    try {
      String type = rootElem.getName();
      // The type is checked first, so nothing is assigned when the element belongs to another
      // variable type.
      if (!getType().equals(type)) {
        throw new VariableTypeMismatchException(type, getType());
      }
      // Fields are set directly, without the lock and without copying, because the object is still
      // being built.
      this.name = rootElem.getAttrString("name");
      this.comment = deserializeComment(rootElem);
      this.value = deserializeValue(rootElem);
    }
    catch (DiagException diagEx) {
      throw new VariableCreateException(diagEx);
    }
  }

  /**
   * Deserializes the comment of the variable from an well formed XML element.
   * <p>
   *
   * @param   rootElem  The <code>XMLElementIF</code> object,
   *                    which contains the externalized
   *                    information of the variable.
   * @return              comment of the variable (<code>null</code> if undefined)
   */
  private String[] deserializeComment(XMLElementIF rootElem) {
    // Collects the content of every CommentLine child in document order and ignores all other
    // children. No lines give null, so an empty comment array comes back as null after a round
    // trip.
    String[] comment = null;
    ArrayList commentArrayList = new ArrayList();
    Iterator subElemIterator = rootElem.getSubElements();
    while (subElemIterator.hasNext()) {
      XMLElementIF subElem = (XMLElementIF) subElemIterator.next();
      if (subElem.getName().equals("CommentLine")) {
        commentArrayList.add(subElem.getContent());
      }
    }
    if (commentArrayList.size() > 0) {
      comment = new String[commentArrayList.size()];
      for (int i = 0; i < commentArrayList.size(); i++) {
        comment[i] = (String)commentArrayList.get(i);
      }
    }
    return comment;
  }

  /**
   * Deserializes the value from an well formed XML element.
   * <p>
   * In case of a null value serialized by {@link #serializeNullValue(XMLElementIF)},
   * this method returns null.
   * Otherwise this method calls {@link ValueFactory#deserializeValue(String, XMLElementIF)},
   * which is the standard case, and transforms any
   * diagnosis into a {@link VariableValueException}.
   *
   * @param   rootElem  The <code>XMLElementIF</code> object,
   *                    which contains the externalized
   *                    information also for the value object.
   * @return            deserialized value object
   * @exception VariableValueException
   *              The deserialization of the variable's value failed.
   */
  protected final Object deserializeValue(XMLElementIF rootElem)
      throws VariableValueException {
    // The null marker is checked first, so ValueFactory is never asked to read a value that was
    // not written.
    if (isSerializedNullValue(rootElem)) {
      return null;
    }
    try {
      // getValueType() selects how ValueFactory reads the value; it must match the type used when
      // the value was written.
      return ValueFactory.deserializeValue(getValueType(), rootElem);
    }
    catch (DiagException e) {
      throw new VariableValueException(getName(), getType(), e);
    }
  }

  /**
   * Adds a storage flag to an XML element describing a variable that its value
   * is a <code>null</code> reference.
   *
   * @param rootElem  related XML element describing a variables in which a
   *                  null object has to be serialized.
   * @return      <code>true</code> in case the flag has been set
   *                  (the usual invocation would be: <code>
   *                  { if (serializeNullObject(...)) return rootElem; ...</code>).
   *
   */
  protected final boolean serializeNullValue(XMLElementIF rootElem) {
    // getValue() takes the read lock and returns a copy; only whether it is null matters here.
    return serializeNullValue(rootElem, getValue());
  }

  /**
   * Adds a storage flag to an XML element that its value is a
   * <code>null</code> reference.
   *
   * @param rootElem  related XML element describing a variables in which a
   *                  null object has to be serialized.
   * @param value the object that might be <code>null</code>
   * @return      <code>true</code> in case the flag has been set
   *                  (the usual invocation would be: <code>
   *                  { if (serializeNullObject(...)) return rootElem; ...</code>).
   *
   */
  protected final boolean serializeNullValue(XMLElementIF rootElem,
      Object value) {
    if (value == null) {
      // Writes the attribute "null" with the text "true"; isSerializedNullValue reads it back.
      rootElem.setAttr("null", new Boolean(true).toString());
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Checks if the serialization of a variable counts an object that
   * is <code>null</code>.
   * <p>
   * This method is paired with
   * {@link #serializeNullValue(XMLElementIF)},
   * which writes an attribute to the XML structure.
   * The method checks for the existence and the contents of that attribute.
   *
   * @param rootElem      related XML element describing a variables in which
   *                      <code>null</code> objects are containing
   *                      <code>null</code> attributes.
   *
   * @return      the object to deserialize
   */
  protected final boolean isSerializedNullValue(XMLElementIF rootElem) {
    try {
      // Boolean.valueOf gives true only for "true", ignoring case; any other text counts as not
      // null.
      return Boolean.valueOf(rootElem.getAttrString("null")).booleanValue();
    }
    catch (XMLException nullEx) {
      // A missing "null" attribute ends up here and means the value was serialized normally.
      return false;
    }
  }

  /**
   * Clones the variable
   *
   * @return clone of the object
   */
  protected Object cloneValue() {
    // Copies the current field. Callers hold varLock around this call.
    return cloneValue(value);
  }

  /**
   * Clones the variable
   *
   * @param newvalue new value of the variable (has to be a clone of the
   *            value's interface)
   *
   * @return clone of the object
   */
  protected abstract Object cloneValue(Object newvalue);

  /**
   * Clones the variable
   *
   * @return clone of the object
   */
  public final Object clone() {
    // The copy keeps the current name.
    return clone(name);
  }

  /**
   * Clones the variable anda gives it a new name.
   *
   * @param newname       neww of the variable
   * @return              clone of the object
   */
  public abstract Object clone(String newname);

  /*******************
   * PROTECTED ATTRIBUTE *
   *******************/

  /** generic variable value. */
  protected Object value = null;
  /** variable name */
  protected String name = null;
  /** variable comment */
  protected String[] comment = null;

  /*******************
   * PRIVARE ATTRIBUTE *
   *******************/

  private ReadWriteLock varLock = new ReadWriteLock();

}
