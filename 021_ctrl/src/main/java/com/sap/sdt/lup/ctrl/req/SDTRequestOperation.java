package com.sap.sdt.lup.ctrl.req;

import com.sap.sdt.lup.handler.SDTRequestOperationIF;

/**
 * Implements and provides SDT request operations
 */
public final class SDTRequestOperation implements SDTRequestOperationIF {

  /**
   * This enumerator's string to instance conversion pattern
   */
  public static final String CON_PARSE = "parse",
                             CON_EXTRACT = "extract",
                             CON_CONFIGURE = "configure",
                             CON_CHECK = "check",
                             CON_PRE_EXECUTE = "pre-execute",
                             CON_EXECUTE = "execute",
                             CON_POST_EXECUTE = "post-execute",
                             CON_RESET = "reset";

  // Name prefix of all revoke operations
  private static final String CON_REVOKE = "revoke-";


  // This enumerator's name
  private final String enum_name;

  /**
   * The predecessor of this request's operation
   */
  private SDTRequestOperation predecessor;

  /**
   * The successor of this request's operation
   */
  private SDTRequestOperation successor;

  /**
   * The operation that originates the revoke done by this operation
   */
  private SDTRequestOperation revokedOp;

  /**
   * Creates an operation with a name and no predecessor
   * @param name the name
   */
  private SDTRequestOperation(final String name) {
    // Operations are compared with ==, which works only because the constructors are private and
    // the constants below are the only instances.
    this(name, null);
  }

  /**
   * Creates an operation with a name and a predecessor
   * @param name the name
   * @param predecessor the predecessor of this operation
   */
  private SDTRequestOperation(final String name, final SDTRequestOperation predecessor) {
    this(name, predecessor, null);
  }

  /**
   * Creates an operation with a name, a predecessor and operation the revoke of
   * which is this operation
   * @param name the name
   * @param predecessor the predecessor of this operation
   * @param revokedOp the operation this one is revoking
   */
  private SDTRequestOperation(final String name, final SDTRequestOperation predecessor, final SDTRequestOperation revokedOp) {
    enum_name = name;
    // The constants below pass earlier constants as predecessor and revokedOp. Static fields
    // initialize in declaration order, so referring to a later constant would pass null.
    this.predecessor = predecessor;
    successor = null;
    this.revokedOp = revokedOp;
  }

  public SDTRequestOperation getPredecessor() {
    return predecessor;
  }

  public boolean hasPredecessor() {
    return predecessor != null;
  }

  /**
   * Forward chain: EXTRACT, CONFIGURE, CHECK, PRE_EXECUTE, EXECUTE, POST_EXECUTE. Revoke chain
   * runs the other way, from REVOKE_POST_EXECUTE to REVOKE_EXTRACT. PARSE and RESET belong to
   * neither chain. A found successor is cached. A null result is not cached, so the search is
   * repeated on every call.
   */
  public SDTRequestOperation getSuccessor() {
    if( successor!=null ) {
      return successor;
    }

    // The backward walk starts at POST_EXECUTE, so only operations in the forward chain can be
    // found. POST_EXECUTE, PARSE and RESET get null.
    if( !isRevoke() ) {
      // Not a revoke operation, get the successor by looking for the one that has this
      // operation as its predecessor
      for(SDTRequestOperation op=getLast(); op.hasPredecessor(); op=op.getPredecessor() ) {
        if( op.getPredecessor()==this ) {
          // Get the successor and break
          this.successor = op;
          break;
        }
      }
    }
    else {
      // Get the revoked operation's predecessor and take its revoke operation
      SDTRequestOperation predOp = getRevokedOperation().getPredecessor();
      // Example: REVOKE_EXECUTE revokes EXECUTE. Its predecessor is PRE_EXECUTE, so the successor
      // is REVOKE_PRE_EXECUTE. REVOKE_EXTRACT gets null because EXTRACT has no predecessor.
      this.successor = (predOp==null ? null : predOp.getRevokeOperation());
    }

    return successor;
  }

  public boolean hasSuccessor() {
    return getSuccessor() != null;
  }

  public boolean isRevoke() {
    // Revoke operations are recognized only by the "revoke-" name prefix. Every constant with that
    // prefix has a non-null revokedOp.
    return enum_name.startsWith(CON_REVOKE);
  }

  public SDTRequestOperation getRevokedOperation() {
    return revokedOp;
  }

  public SDTRequestOperation getRevokeOperation()
  {
    // Returns null for PARSE, RESET and every revoke operation.
    if( this==POST_EXECUTE )
    {
      return REVOKE_POST_EXECUTE;
    }
    else if( this==EXECUTE )
    {
      return REVOKE_EXECUTE;
    }
    else if( this==PRE_EXECUTE )
    {
      return REVOKE_PRE_EXECUTE;
    }
    else if( this==CHECK )
    {
      return REVOKE_CHECK;
    }
    else if( this==CONFIGURE )
    {
      return REVOKE_CONFIGURE;
    }
    else if( this==EXTRACT )
    {
      return REVOKE_EXTRACT;
    }
    
    return null;
  }

  /**
   * Implements the object to string conversion requirement
   * @return this object's string representation
   */
  public String toString() {
    return enum_name;
  }

  //
  // Object creation methods
  //
  // The set of predefined SDT request operations
  public static final SDTRequestOperation PARSE = new SDTRequestOperation(SDTRequestOperation.CON_PARSE),
                                          EXTRACT = new SDTRequestOperation(SDTRequestOperation.CON_EXTRACT),
                                          CONFIGURE = new SDTRequestOperation(SDTRequestOperation.CON_CONFIGURE, SDTRequestOperation.EXTRACT),
                                          CHECK = new SDTRequestOperation(SDTRequestOperation.CON_CHECK, SDTRequestOperation.CONFIGURE),
                                          PRE_EXECUTE = new SDTRequestOperation(SDTRequestOperation.CON_PRE_EXECUTE, SDTRequestOperation.CHECK),
                                          EXECUTE = new SDTRequestOperation(SDTRequestOperation.CON_EXECUTE, SDTRequestOperation.PRE_EXECUTE),
                                          POST_EXECUTE = new SDTRequestOperation(SDTRequestOperation.CON_POST_EXECUTE, SDTRequestOperation.EXECUTE),
                                          REVOKE_POST_EXECUTE = new SDTRequestOperation(SDTRequestOperation.CON_REVOKE+SDTRequestOperation.CON_POST_EXECUTE, null, SDTRequestOperation.POST_EXECUTE),
                                          REVOKE_EXECUTE = new SDTRequestOperation(SDTRequestOperation.CON_REVOKE+SDTRequestOperation.CON_EXECUTE, SDTRequestOperation.REVOKE_POST_EXECUTE, SDTRequestOperation.EXECUTE),
                                          REVOKE_PRE_EXECUTE = new SDTRequestOperation(SDTRequestOperation.CON_REVOKE+SDTRequestOperation.CON_PRE_EXECUTE, SDTRequestOperation.REVOKE_EXECUTE, SDTRequestOperation.PRE_EXECUTE),
                                          REVOKE_CHECK = new SDTRequestOperation(SDTRequestOperation.CON_REVOKE+SDTRequestOperation.CON_CHECK, SDTRequestOperation.REVOKE_PRE_EXECUTE, SDTRequestOperation.CHECK),
                                          REVOKE_CONFIGURE = new SDTRequestOperation(SDTRequestOperation.CON_REVOKE+SDTRequestOperation.CON_CONFIGURE, SDTRequestOperation.REVOKE_CHECK, SDTRequestOperation.CONFIGURE),
                                          REVOKE_EXTRACT = new SDTRequestOperation(SDTRequestOperation.CON_REVOKE+SDTRequestOperation.CON_EXTRACT, SDTRequestOperation.REVOKE_CONFIGURE, SDTRequestOperation.EXTRACT),
                                          RESET = new SDTRequestOperation(SDTRequestOperation.CON_RESET);

  /**
   * Parses a string to retrieve an operation instance
   * @param s the string to parse
   * @return the operation
   * @throws NoSuchOperationException when an unknown or undefined operation is parsed
   */
  public static com.sap.sdt.lup.ctrl.req.SDTRequestOperation parseSDTRequestOperation(final String s) throws NoSuchOperationException {
    // s must be non-null. Matching is exact and case-sensitive against the constants' names, e.g.
    // "revoke-check" gives REVOKE_CHECK and "Check" throws.
    if( s.equals(PARSE.toString()) ) {
      return PARSE;
    }
    else if( s.equals(EXTRACT.toString()) ) {
        return EXTRACT;
    }
    else if( s.equals(CONFIGURE.toString()) ) {
        return CONFIGURE;
    }
    else if( s.equals(CHECK.toString()) ) {
        return CHECK;
    }
    else if( s.equals(PRE_EXECUTE.toString()) ) {
        return PRE_EXECUTE;
    }
    else if( s.equals(EXECUTE.toString()) ) {
        return EXECUTE;
    }
    else if( s.equals(POST_EXECUTE.toString()) ) {
        return POST_EXECUTE;
    }
    else if( s.equals(REVOKE_POST_EXECUTE.toString()) ) {
        return REVOKE_POST_EXECUTE;
    }
    else if( s.equals(REVOKE_EXECUTE.toString()) ) {
        return REVOKE_EXECUTE;
    }
    else if( s.equals(REVOKE_PRE_EXECUTE.toString()) ) {
        return REVOKE_PRE_EXECUTE;
    }
    else if( s.equals(REVOKE_CHECK.toString()) ) {
        return REVOKE_CHECK;
    }
    else if( s.equals(REVOKE_CONFIGURE.toString()) ) {
        return REVOKE_CONFIGURE;
    }
    else if( s.equals(REVOKE_EXTRACT.toString()) ) {
        return REVOKE_EXTRACT;
    }
    else if( s.equals(RESET.toString()) ) {
        return RESET;
    }
    else {
      throw new NoSuchOperationException(s);
    }
  }

  public static SDTRequestOperation getFirst() {
    // PARSE is not part of the forward chain, so the chain starts at EXTRACT.
    return EXTRACT;
  }

  public static SDTRequestOperation getLast() {
    // The backward search in getSuccessor starts here, so the forward chain has to end at this
    // operation.
    return POST_EXECUTE;
  }

  /**
   * Retrieves all request operations except reset
   * @return all request operations
   */
  public static SDTRequestOperation[] getAll() {
    // A new array is built on each call, so callers may change it. The revoke operations are
    // listed in forward order of the operations they revoke, not in the order they run.
    return new SDTRequestOperation[] {
        PARSE, EXTRACT, CONFIGURE, CHECK, PRE_EXECUTE, EXECUTE, POST_EXECUTE,
        REVOKE_EXTRACT, REVOKE_CONFIGURE, REVOKE_CHECK, REVOKE_PRE_EXECUTE, REVOKE_EXECUTE, REVOKE_POST_EXECUTE};
  }
}
