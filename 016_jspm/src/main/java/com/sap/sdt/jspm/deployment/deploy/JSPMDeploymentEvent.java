package com.sap.sdt.jspm.deployment.deploy;

import com.sap.sdt.jspm.JSPMEvent;
import com.sap.sdt.util.value.StringPair;

/**
 * Event raised for a deployment step. It holds an action type (ACTION_*) and an object type
 * (OBJECT_TYPE_*) as plain ints; neither constructor checks them against those constants.
 */
public class JSPMDeploymentEvent extends JSPMEvent {

  // constants

  private static final long serialVersionUID = -8312853963050566651L;
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/JSPMDeploymentEvent.java#1 $";

  // the following ACTION_* constants indicate the status, that the called task is in
  public static final int ACTION_STARTED = 0;

  public static final int ACTION_FAILED = 1;

  public static final int ACTION_FINISHED = 2;

  public static final int ACTION_UNKNOWN = 3;

  /**
   * Values are compared as ints, so each must stay distinct. OBJECT_TYPE_UNKNOWN is 5, between the
   * other types, so a new type needs a number no other constant uses.
   */
  public static final int OBJECT_TYPE_SDA_DEPLOYMENT = 0;
  public static final int OBJECT_TYPE_SCA_DEPLOYMENT = 1;
  public static final int OBJECT_TYPE_RESTART = 2;
  public static final int OBJECT_TYPE_SYSTEM_RESTART = 3;
  public static final int OBJECT_TYPE_UPDATE_COMPONENTS = 4;
  public static final int OBJECT_TYPE_UNKNOWN = 5;
  public static final int OBJECT_TYPE_WAIT_J2EE_START = 6;
  public static final int OBJECT_TYPE_SYSTEM_START = 7;
  public static final int OBJECT_TYPE_SYSTEM_STOP = 8;
  public static final int OBJECT_TYPE_SDA_UNDEPLOYMENT = 9;

  // fields

  /** Current status (action type) of the called task */
  private int actionType;

  /** Current object type of the called task */
  private int objectType;

  /**
   * Constructs a <code>JSPMDeploymentEvent</code> object.
   * 
   * @param source The object on which the Event happened.
   * @param ation The action type.
   * @param objectType The object type.
   */
  public JSPMDeploymentEvent(Object source, int ation, int objectType) {
    super(source);

    this.actionType = ation;
    this.objectType = objectType;
  }

  /**
   * Same as the three-argument constructor, but also passes msg to the superclass.
   */
  public JSPMDeploymentEvent(Object source, int action, int objectType, String msg) {
    super(source, msg);

    this.actionType = action;
    this.objectType = objectType;
  }
  
  /**
   * Only a source that is a StringPair is returned; for any other source the result is null, so
   * callers must check for null.
   */
  public StringPair getComponentNameVendor() {
    return (getSource() instanceof StringPair) ? (StringPair) getSource()
                                               : null;
  }

  public int getActionType() {
    return actionType;
  }

  public int getObjectType() {
    return objectType;
  }
}
