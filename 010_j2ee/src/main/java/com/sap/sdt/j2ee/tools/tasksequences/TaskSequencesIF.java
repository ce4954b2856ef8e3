package com.sap.sdt.j2ee.tools.tasksequences;

import com.sap.sdt.tools.cfg.OperationException;

import java.util.Collection;
import java.util.Set;

/**
 * Represents a task sequences collection.<br>
 *
 * @see com.sap.sdt.j2ee.tools.tasksequences.TaskSequences
 * @see com.sap.sdt.j2ee.tools.tasksequences.Sequence
 */
public interface TaskSequencesIF {

  /**
   * Gets the sequence with the given name.
   * @param seqName the name of the sequence.
   * @return the sequence with the given name, or null if no such sequence exists.
   */
  SequenceIF getSequence(String seqName);

  /**
   * Gets all task sequences.
   * @return all task sequences. A Collection of {@link com.sap.sdt.j2ee.tools.tasksequences.SequenceIF} objects.
   */
  Collection getSequences();

  /**
   * Gets the names of all task sequences.
   * @return the names of all task sequences.
   */
  Set getSequenceNames();

  /**
   * Executes the sequence with the given name.
   * @param seqName the name of the sequence to execute.
   * @throws OperationException if the execution fails.
   */
  void execute(String seqName) throws OperationException;
  
  }
