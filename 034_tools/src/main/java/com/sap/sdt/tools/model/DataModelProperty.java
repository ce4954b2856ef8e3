package com.sap.sdt.tools.model;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.PropertyIF;

/**
 * Property wrapping a data model value.
 *  
 *
 */
public class DataModelProperty<T> implements PropertyIF<T> {

  /**
   * Tracer instance.
   */
  private static final TracerIF trc = TracerAdmin.getTracer();

  /**
   * Parent element.
   */
  private final DataModelElementIF parent;

  /**
   * Path to the value.
   */
  private final String valuePath;


  /**
   * Creates a new property.
   * 
   * @param parent parent element
   * @param valuePath path to the value
   */
  public DataModelProperty(DataModelElementIF parent, String valuePath) {
    this.parent = parent;
    this.valuePath = valuePath;
  }
  

  /**
* {@inheritDoc}
*/
  public T get() throws DataModelException {
   // Unchecked cast: because of erasure, a value of another type fails only where the caller uses
   // it as T, not here.
   T value = (T)this.parent.getDescendantValue(valuePath);
    
    trc.debug(getClass(), "get: {0} = {1}", valuePath, value);
    
    return value;
  }

  /**
* {@inheritDoc}
*/
  public void set(T value) throws DataModelException {
    // Traced after the write, so a failing set throws before anything is logged.
    parent.setDescendantValue(valuePath, value);
    trc.debug(getClass(), "set: {0} = {1}", valuePath, value);
  }
}
