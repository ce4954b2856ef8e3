package com.sap.sdt.j2ee.tools.tasksequences;

import com.sap.sdt.tools.cfg.OperationException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * POJO. Implements the {@link com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesIF}.<br>
 *
 * @see com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesIF
 */
public class TaskSequences implements TaskSequencesIF {

  /**
   * Sequences are keyed by name. Adding a sequence whose name is already present replaces the
   * earlier one.
   */
  Map    sequences;

  /**
   * Creates a possibly empty task sequences object.
   */
  public TaskSequences () {
    sequences = new HashMap();
    }
  
  /**
   * Gets the sequence with the given name.
   * @param seqName the name of the sequence.
   * @return the sequence with the given name, or null if no such sequence exists.
   * @see com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesIF#getSequence(java.lang.String)
   */
  public SequenceIF getSequence(String seqName) {
    // A null name yields null without querying the map.
    return seqName != null ? (SequenceIF)sequences.get(seqName) : null;
    }

  /**
   * Gets all task sequences.
   * @return all task sequences. A Collection of {@link com.sap.sdt.j2ee.tools.tasksequences.SequenceIF} objects.
   * @see com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesIF#getSequences()
   */
  public Collection getSequences() {
    // This is a view backed by the map, not a copy. Its order is not defined.
    return sequences.values();
    }

  /**
   * Gets the names of all task sequences.
   * @return the names of all task sequences.
   * @see com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesIF#getSequenceNames()
   */
  public Set getSequenceNames() {
    // This is a live key view. Removing a name from it also removes that sequence.
    return sequences.keySet();
    }
  
  /**
   * Adds the given task sequence.
   * @param sequence the task sequence to add.
   */
  public void addSequence(SequenceIF sequence) {
    if (sequence != null) {
      sequences.put(sequence.getName(), sequence);
      }
    }

  /**
   * Removes the given task sequence.
   * @param sequence the task sequence to remove.
   */
  public void removeSequence(SequenceIF sequence) {
    if (sequence != null) {
      // Removes by name, so it removes whichever sequence currently holds that name, even if it is
      // a different object.
      sequences.remove(sequence.getName());
      }
    }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesIF#execute(java.lang.String)
   */
  public void execute(String seqName) throws OperationException {
    SequenceIF seq = getSequence(seqName);
    // An unknown or null name does nothing and raises no error.
    if (seq != null) {
      seq.execute();
      }
    }
  }
