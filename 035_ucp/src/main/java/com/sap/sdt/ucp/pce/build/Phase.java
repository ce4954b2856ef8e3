package com.sap.sdt.ucp.pce.build;

/**
 This class represents a phase.

 */
public class Phase extends Action {

  /**
   * Revision information for this class.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/Phase.java#1 $";

  /**
   * Creates a new <code>Phase</code> instance.
   *
   */
  public Phase(String name) {
    // Type 2 marks phases; modules use 1.
    super(2, name);
  } // ctor Phase



  /**
   * Indicates the integter phase ID stored in the phase elements option <code>ATTR_ID</code>.
   */
  private PhaseId phaseId;



  /**
   * Provides the phase ID.
   *
   * @return The phase ID.
   *
   */
  public PhaseId getPhaseId() {
    // Returns null until setPhaseId has been called.
    return phaseId;
  } // getPhaseId()



  /**
   * Set the phase id.
   *
   * @param id ID identifying the phase.
   *
   */
  public void setPhaseId(PhaseId id) {
    phaseId = id;
  } // setPhaseId
} // class Phase
