/*
 * Describes a class by name only, so that a reference to it can travel in serialized form and be
 * turned back into a Class on the receiving side. getCls resolves the stored name against the
 * class loader it is given. getType looks the name up in typeMap, and only the nine primitive
 * names are mapped to their class literals. Any other name is loaded through Class.forName.
 */
package com.sap.sdt.engine.core.communication;

import java.io.Serializable;

class ClassDesc
	implements Serializable {

	/**
	 * Constructor.
	 */
	ClassDesc(Class cls) {

		// Only the name string is kept, not the Class object, so serializing this descriptor
		// writes just the name. For array classes getName yields forms such as "[I", which
		// Class.forName can resolve.
		name = cls.getName();
	}


	/** {@inheritDoc} */
	public String toString() {

		return name;
	}


	Class getCls(ClassLoader cL) throws ClassNotFoundException {

		Class cls = null;
		// Primitives need this switch because Class.forName("int") throws ClassNotFoundException;
		// for example "int" makes getType return 5, which selects int.class.
		switch (getType(name)) {
			case TYPE_PRIMITIVE_VOID :
				cls = void.class;
				break;
			case TYPE_PRIMITIVE_BOOLEAN :
				cls = boolean.class;
				break;
			case TYPE_PRIMITIVE_CHAR :
				cls = char.class;
				break;
			case TYPE_PRIMITIVE_BYTE :
				cls = byte.class;
				break;
			case TYPE_PRIMITIVE_SHORT :
				cls = short.class;
				break;
			case TYPE_PRIMITIVE_INTEGER :
				cls = int.class;
				break;
			case TYPE_PRIMITIVE_LONG :
				cls = long.class;
				break;
			case TYPE_PRIMITIVE_FLOAT :
				cls = float.class;
				break;
			case TYPE_PRIMITIVE_DOUBLE :
				cls = double.class;
				break;
			default :
				// Passing true initializes the loaded class, and a name that cL cannot find
				// surfaces as ClassNotFoundException to the caller.
				cls = Class.forName(name, true, cL);
				break;
		}

		return cls;
	}


	private int getType(String name) {

		int type = TYPE_PRIMITIVE_UNKNOWN;
		// The name is compared with each of the nine entries in order; without a match the result
		// stays -1 and getCls takes its default branch.
		for (int i = 0; i < TYPE_PRIMITIVE_LAST; i++) {
			if (name.equals(typeMap[i])) {
				type = i;
				break;
			}
		}

		return type;
	}


	private static final String NAME_PRIMITIVE_VOID	= "void";
	private static final String NAME_PRIMITIVE_BOOLEAN = "boolean";
	private static final String NAME_PRIMITIVE_CHAR	= "char";
	private static final String NAME_PRIMITIVE_BYTE	= "byte";
	private static final String NAME_PRIMITIVE_SHORT = "short";
	private static final String NAME_PRIMITIVE_INTEGER = "int";
	private static final String NAME_PRIMITIVE_LONG	= "long";
	private static final String NAME_PRIMITIVE_FLOAT = "float";
	private static final String NAME_PRIMITIVE_DOUBLE = "double";

	private static final int TYPE_PRIMITIVE_UNKNOWN	= -1;
	private static final int TYPE_PRIMITIVE_VOID = 0;
	private static final int TYPE_PRIMITIVE_BOOLEAN	= 1;
	private static final int TYPE_PRIMITIVE_CHAR = 2;
	private static final int TYPE_PRIMITIVE_BYTE = 3;
	private static final int TYPE_PRIMITIVE_SHORT = 4;
	private static final int TYPE_PRIMITIVE_INTEGER	= 5;
	private static final int TYPE_PRIMITIVE_LONG = 6;
	private static final int TYPE_PRIMITIVE_FLOAT = 7;
	private static final int TYPE_PRIMITIVE_DOUBLE = 8;

	private static final int TYPE_PRIMITIVE_LAST = 9;

	/**
	 * The index of each name must equal its TYPE_PRIMITIVE constant, or getCls would return the
	 * wrong primitive class.
	 */
	private static String [] typeMap = new String[TYPE_PRIMITIVE_LAST];

	static {

		typeMap[0] = NAME_PRIMITIVE_VOID;
		typeMap[1] = NAME_PRIMITIVE_BOOLEAN;
		typeMap[2] = NAME_PRIMITIVE_CHAR;
		typeMap[3] = NAME_PRIMITIVE_BYTE;
		typeMap[4] = NAME_PRIMITIVE_SHORT;
		typeMap[5] = NAME_PRIMITIVE_INTEGER;
		typeMap[6] = NAME_PRIMITIVE_LONG;
		typeMap[7] = NAME_PRIMITIVE_FLOAT;
		typeMap[8] = NAME_PRIMITIVE_DOUBLE;
	}

	private String name = null;
}
