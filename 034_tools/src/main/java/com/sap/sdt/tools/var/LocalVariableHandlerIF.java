/*
 * Read-write contract for a set of variables, extending the read-only handler with lookup, set,
 * add, remove and update operations. Most operations come in pairs: the method ending in E
 * declares a checked exception for a missing or duplicate variable, while its twin returns a
 * boolean or, for getVariable, a plain value. Swing change listeners can be registered either for
 * the whole set or for one variable name.
 */
package com.sap.sdt.tools.var;

import javax.swing.event.ChangeListener;

public interface LocalVariableHandlerIF extends VariableHandlerReadIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/LocalVariableHandlerIF.java#1 $";

    public VariableIF getVariableE(String name) throws VariableNotFoundException;

    public VariableIF getVariable(String name);

    public void setVariable(VariableIF var);

    public void addAllE(LocalVariableHandlerIF variables) throws VariableAlreadyExistsException;

    public void addVariableE(VariableIF var) throws VariableAlreadyExistsException;

    public boolean addVariable(VariableIF var);

    public void removeVariableE(String name) throws VariableNotFoundException;

    public boolean removeVariable(String name);

    public void updateVariableE(VariableIF var) throws VariableNotFoundException;

    public boolean updateVariable(VariableIF var);

    public void addChangeListener(ChangeListener listener);

    public void addChangeListener(ChangeListener listener, String name);

    public void removeChangeListener(ChangeListener listener);
}
