/*
 * Creates objects without running their class constructors, and reads or writes fields by name
 * through reflection. It picks a Java 1.3 or 1.4 code path from the runtime version that
 * JavaRuntime reports. Field lookup climbs the class hierarchy. Writes to non-final fields go
 * through Field.set, while final fields on the 1.4 path are written through sun.misc.Unsafe at the
 * field's offset. JDK classes needed for reflective signatures are loaded by classForName and
 * cached in shared static fields. Reflective exceptions caught here are rethrown as
 * SerialException wrapping a JavaException; only create14 maps a SecurityException to
 * SecurityViolationException instead.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.JavaRuntime;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedAction;

/*
 * The SerialToolkit is a helper to reduce compatibility problems
 * between the Serialization implementation of Java 1.3 and Java 1.4.
 *
 */
final class SerialToolkit implements SerialConstants {

  // $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/SerialToolkit.java#2 $
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/SerialToolkit.java#2 $";

  // NULL element
  public static final XMLElementIF NULL_ELEMENT = createNullElem();

  // Separator between outer and nested class names
  private static final String SEPARATOR = "$";
  /**
   * Class, method and field names for reflective lookups, so JDK-internal members are reached only
   * by string at run time.
   */
  private static final String REFL_FACTORY = "sun.reflect.ReflectionFactory";
  private static final String REFL_ACTION = "GetReflectionFactoryAction";
  private static final String CTOR14 = "newConstructorForSerialization";
  private static final String CTOR13 = "allocateNewObject";
  private static final String OBJ_STREAM_CLS = "java.io.ObjectStreamClass";
  private static final String FIELD_REFLECTOR = "FieldReflector";
  /**
   * Name of the static field of sun.misc.Unsafe that holds its single instance, read by getUnsafe.
   */
  private static final String UNSAFE = "theUnsafe";
  // Known classes
  static Class objectInputStreamClass, classClass, objectClass, constructorClass,
      fieldClass;

  /**
   * All members are static, so the private constructor keeps the class from being instantiated.
   */
  private SerialToolkit() { }

  /*
   * Create an instance of a class without calling (and thus initializing)
   * its constructor.
   */

  public static Object create(Class cls) throws SerialException {

    Object obj = null;

    // Runtimes that meet version 1.4 use the reflection-factory path; older ones call
    // ObjectInputStream's allocation method reflectively.
    if (JavaRuntime.isRequiredVersion(new int[] { 1, 4 })) {
      obj = create14(cls);
    } else {
      obj = create13(cls);
    }

    return obj;
  }

  /*
   * Get a field using reflection, respecting field access scoping.
   */

  public static Field getField(Object obj, String fieldName)
      throws SerialException {

    Field field = null;

    // Walks from the runtime class up through each superclass until a declaration is found, so a
    // field declared in a subclass hides a same-named field further up. Interfaces are not
    // searched, and a null obj fails here with NullPointerException.
    for (Class cls = obj.getClass(); field == null && cls != null; cls = cls.getSuperclass()) {
      try {
        field = cls.getDeclaredField(fieldName);
      } catch (NoSuchFieldException nsfE) {
        // Not declared here, continue with the superclass
      }
    }

    // Reached when no class up to Object declares the name; the exception reports the runtime
    // class, not the class where the search ended.
    if (field == null) {
      String className = obj.getClass().getName();
      throw new FieldNotFoundException(className, fieldName);
    }

    return field;
  }

  /*
   * Get a field value using reflection, respecting field access scoping.
   */

  public static Object getValue(Object target, String fieldName)
      throws SerialException {

    try {

      Field field = getField(target, fieldName);
      // Lifting access checks lets private and protected fields be read; Field.get returns
      // primitive values boxed, e.g. an int field comes back as an Integer.
      field.setAccessible(true);
      return field.get(target);

    } catch (IllegalAccessException iaE) {
      throw new SerialException(new JavaException(iaE));
    }
  }

  /*
   * Set a field value via reflection, respecting field scoping.  Calls
   * the corresponding Java version-specific implementation.  For setting
   * final field values, JDK 1.4 should be used.
   */

  public static void setValue(Object target, Object value, String fieldName)
      throws SerialException {

    // The field is resolved with the same hierarchy search as getField, so a missing name raises
    // FieldNotFoundException before any version dispatch.
    setValue(target, value, getField(target, fieldName));
  }

  /*
   * Set the value of the given field of the target, as above.
   */

  public static void setValue(Object target, Object value, Field field)
      throws SerialException {

    // Uses the same version test as create, so on 1.4 and later final fields take the Unsafe
    // route, while the 1.3 path relies on Field.set alone.
    if (JavaRuntime.isRequiredVersion(new int[] { 1, 4 })) {
      setValue14(target, value, field);
    } else {
      setValue13(target, value, field);
    }
  }

///////////////////////
// private interface //
///////////////////////

  private static Object create13(Class cls) throws SerialException {

    // Each known class is cached on first use in the shared static fields, so later calls skip the
    // lookup.
    Class ioCls = (objectInputStreamClass == null) ?
        (objectInputStreamClass = classForName("java.io.ObjectInputStream")) :
        objectInputStreamClass;
    // Both parameter types are Class, matching the two-Class signature looked up under CTOR13.
    Class[] paramTypes = {
      (classClass == null) ?
        (classClass = classForName("java.lang.Class")) : classClass,
      (classClass == null) ?
        (classClass = classForName("java.lang.Class")) : classClass };
    Method method = getMethod(ioCls, CTOR13, paramTypes);
    method.setAccessible(true);
    // The object to allocate is cls, and the second class is Object, the same base class whose
    // constructor create14 hands to the reflection factory.
    Object[] params = {
      cls, (objectClass == null) ?
        (objectClass = classForName("java.lang.Object")) : objectClass };

    // A null target is passed, so the looked-up method is invoked as a static method.
    return invoke(method, null, params);
  }

  private static Object create14(Class cls) throws SerialException {

    try {
      Constructor ctor = null;
      Class factoryClass = Class.forName(REFL_FACTORY);
      // The reflection factory is obtained through its static getter (module jdk.unsupported; the
      // nested action class of Java 1.4 is gone).
      Object factory = factoryClass.getMethod("getReflectionFactory").invoke(null);
      Class initCl = (objectClass == null) ?
          (objectClass = classForName("java.lang.Object")) : objectClass;
      // Object's no-argument constructor is the template. The factory builds from it a constructor
      // that allocates an instance of cls but runs only Object's constructor, so fields of cls
      // keep their default values and its initializers do not run.
      ctor = initCl.getDeclaredConstructor();
      Class[] params = {
        (classClass == null) ?
          (classClass = classForName("java.lang.Class")) : classClass,
        (constructorClass == null) ?
          (constructorClass =
              classForName("java.lang.reflect.Constructor")) : constructorClass };
      // The lookup uses the signature newConstructorForSerialization(Class, Constructor), and the
      // factory instance is passed as the target of the call.
      Method method = getMethod(factoryClass, CTOR14, params);
      method.setAccessible(true);
      Object[] args = { cls, ctor };
      ctor = (Constructor)invoke(method, factory, args);
      ctor.setAccessible(true);

      // Any exception thrown by the generated constructor arrives as InvocationTargetException and
      // is wrapped like the other failures below.
      return ctor.newInstance();

    } catch (ClassNotFoundException cnfE) {
      throw new SerialException(new JavaException(cnfE));
    } catch (InstantiationException iE) {
      throw new SerialException(new JavaException(iE));
    } catch (IllegalAccessException iacE) {
      throw new SerialException(new JavaException(iacE));
    } catch (SecurityException sE) {
      // Security failures get their own exception type, so callers can tell them apart from other
      // reflective errors.
      throw new SecurityViolationException(new JavaException(sE));
    } catch (NoSuchMethodException nsmE) {
      throw new SerialException(new JavaException(nsmE));
    } catch (IllegalArgumentException iarE) {
      throw new SerialException(new JavaException(iarE));
    } catch (InvocationTargetException itE) {
      throw new SerialException(new JavaException(itE));
    }
  }

  private static void setValue13(Object target, Object value, Field field)
      throws SerialException {

    try {

      field.setAccessible(true);
      // Field.set unwraps a boxed value for a primitive field; a null or mismatched value raises
      // IllegalArgumentException, which is wrapped as SerialException.
      field.set(target, value);

    } catch (IllegalArgumentException iarE) {
      throw new SerialException(new JavaException(iarE));
    } catch (IllegalAccessException iacE) {
      throw new SerialException(new JavaException(iacE));
    }
  }

  private static void setValue14(Object target, Object value, Field field)
      throws SerialException {

    try {


      // Set writable fields the easy way, otherwise use Unsafe
      if (!Modifier.isFinal(field.getModifiers())) {
        field.setAccessible(true);
        field.set(target, value);
      } else {
        Class type = field.getType();
        if (type.isPrimitive()) {
          // Primitive type
          switch (TypeMapper.getPrimitiveType(type)) {
            case 2:
              set(target, field, (Boolean)value);
              break;
            case 3:
              set(target, field, (Character)value);
              break;
            case 4:
              set(target, field, (Byte)value);
              break;
            case 5:
              set(target, field, (Short)value);
              break;
            case 6:
              set(target, field, (Integer)value);
              break;
            case 7:
              set(target, field, (Long)value);
              break;
            case 8:
              set(target, field, (Float)value);
              break;
            case 9:
              set(target, field, (Double)value);
              break;
          }
        } else {
          // Object
          set(target, field, value);
        }
      }
    } catch (IllegalArgumentException iarE) {
      throw new SerialException(new JavaException(iarE));
    } catch (IllegalAccessException iacE) {
      throw new SerialException(new JavaException(iacE));
    }
  }

  private static void set(
      Object target, Field field, Integer value) throws SerialException {

    // Each overload builds the parameter types of Unsafe.putX(Object, long, X), where the long is
    // the field offset; Method.invoke unboxes the value when the call is made.
    Class[] params = {
      (objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass,
      long.class, int.class };
    set(target, field, "putInt", params, value);

  }

  private static void set(
      Object target, Field field, Short value) throws SerialException {

    Class[] params = {
      (objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass,
      long.class, short.class };
    set(target, field, "putShort", params, value);
  }

  private static void set(
      Object target, Field field, Long value) throws SerialException {

    Class[] params = {
      (objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass,
      long.class, long.class };
    set(target, field, "putLong", params, value);
  }

  private static void set(
      Object target, Field field, Character value) throws SerialException {

    Class[] params = {
      (objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass,
      long.class, char.class };
    set(target, field, "putChar", params, value);
  }

  private static void set(
      Object target, Field field, Byte value) throws SerialException {

    Class[] params = {
      (objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass,
      long.class, byte.class };
    set(target, field, "putByte", params, value);
  }

  private static void set(
      Object target, Field field, Float value) throws SerialException {

    Class[] params = {
      (objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass,
      long.class, float.class };
    set(target, field, "putFloat", params, value);
  }

  private static void set(
      Object target, Field field, Double value) throws SerialException {

    Class[] params = {
      (objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass,
      long.class, double.class };
    set(target, field, "putDouble", params, value);
  }

  private static void set(
      Object target, Field field, Boolean value) throws SerialException {

    Class[] params = {
      (objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass,
      long.class, boolean.class };
    set(target, field, "putBoolean", params, value);
  }

  private static void set(Object target, Field field, Object value)
      throws SerialException {

    // Object appears twice because putObject takes both the target object and the new reference
    // value.
    Class[] params = {
      (objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass,
      long.class,
      (objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass };
    set(target, field, "putObject", params, value);
  }

  private static void set(Object target, Field field,
      String name, Class[] params, Object value)
      throws SerialException {

    // The Unsafe instance and the put method are looked up again on every call, and
    // getDeclaredMethod sees only methods that the instance's runtime class declares itself.
    Object unsafe = getUnsafe();
    Class unsafeCls = unsafe.getClass();
    Method method = getMethod(unsafeCls, name, params);

    // The offset arrives boxed as a Long, which invoke unboxes for the long parameter; the value
    // is written into target at that offset.
    invoke(method, unsafe, new Object[] { target, getOffset(field), value });
  }

  private static Long getOffset(Field field) throws SerialException {

    Object unsafe = getUnsafe();
    Class unsafeCls = unsafe.getClass();
    Class[] params = { (fieldClass == null) ?
      (fieldClass = classForName("java.lang.reflect.Field")) : fieldClass };
    // objectFieldOffset gives the offset of an instance field within its object, which is what the
    // put methods expect together with target.
    Method method = getMethod(unsafeCls, "objectFieldOffset", params);
    return (Long)invoke(method, unsafe, new Object[] { field });
  }


  /**
   * Reads the Unsafe instance from the static field of sun.misc.Unsafe (module jdk.unsupported;
   * ObjectStreamClass's nested FieldReflector no longer holds one). The field is static, so get
   * takes null.
   */
  private static Object getUnsafe() throws SerialException {

    try {

      String clsName = "sun.misc.Unsafe";
      Class unsafeClass = Class.forName(clsName);
      Field unsafeField = unsafeClass.getDeclaredField(UNSAFE);
      unsafeField.setAccessible(true);
      return unsafeField.get(null);

    } catch (ClassNotFoundException cnfE) {
      throw new SerialException(new JavaException(cnfE));
    } catch (SecurityException sE) {
      throw new SerialException(new JavaException(sE));
    } catch (NoSuchFieldException nsfE) {
      throw new SerialException(new JavaException(nsfE));
    } catch (IllegalArgumentException iarE) {
      throw new SerialException(new JavaException(iarE));
    } catch (IllegalAccessException iacE) {
      throw new SerialException(new JavaException(iacE));
    }
  }

  private static Method getMethod(Class cls, String name,
      Class[] params) throws SerialException {

    try {
      // getDeclaredMethod matches only methods declared on cls itself with exactly these parameter
      // types; inherited methods are not found and surface as a wrapped NoSuchMethodException.
      return cls.getDeclaredMethod(name, params);
    } catch (SecurityException sE) {
      throw new SerialException(new JavaException(sE));
    } catch (NoSuchMethodException nsmE) {
      throw new SerialException(new JavaException(nsmE));
    }
  }

  private static Object invoke(Method method, Object target, Object[] args)
      throws SerialException {

    try {
      // An exception thrown by the invoked method arrives as InvocationTargetException, so the
      // original exception sits inside the wrapped one.
      return method.invoke(target, args);
    } catch (IllegalArgumentException iarE) {
      throw new SerialException(new JavaException(iarE));
    } catch (IllegalAccessException iacE) {
      throw new SerialException(new JavaException(iacE));
    } catch (InvocationTargetException itE) {
      throw new SerialException(new JavaException(itE));
    }
  }

  /**
   * Runs during static initialization to build the shared NULL_ELEMENT, an element named _null.
   */
  private static XMLElementIF createNullElem() {
    XMLElementIF nE = XMLAdmin.createXMLElement();
    nE.setName("_null");
    return nE;
  }

  // Loads a known class, failing with NoClassDefFoundError if it is missing
	static Class classForName(String className) {
		// The failure is an Error rather than SerialException, so the catch blocks in this class
		// do not intercept it; the ClassNotFoundException stays attached as its cause.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
