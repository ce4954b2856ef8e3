/*
 * Wraps a JspmRecorder behind the recorder interface so the underlying recorder can be thrown away
 * and rebuilt while callers keep holding one object. Every recording, loading, writer and
 * statistics call forwards to whichever recorder is current at that moment. Actions enabled
 * through the wrapper are remembered. This lets reinitializeRecorder close the old recorder's
 * writer, build a new one with the RecordEnabler start and stop id maps, and enable the same
 * actions on it again.
 */
package com.sap.sdt.jspm.tools.rec;

import com.sap.sdt.tools.rec.PhaseRecElemIF;
import com.sap.sdt.tools.rec.PhaseRecorderIF;
import com.sap.sdt.tools.rec.PrepareRecordingFailedException;
import com.sap.sdt.tools.rec.RecException;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.build.RecordEnabler;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Class ReinitializablePhaseRecorder - recorder wrapping a JspmRecorder that can be replaced by a fresh one.<br>
 */
public class ReinitializablePhaseRecorder implements ReinitializablePhaseRecorderIF
{
   /**
    * Target of all forwarded calls; reinitializeRecorder replaces it, and after construction it is
    * never null.
    */
   private JspmRecorder realRecorder;
   /**
    * Actions in the order they were enabled, duplicates included; reinitializeRecorder replays
    * them and finalizeJspmRecorder walks them, and nothing removes entries.
    */
   List<ActionIF> actions = new ArrayList<ActionIF>();
   
   public ReinitializablePhaseRecorder(){
      super();
      // Field initializers run before this body, so actions is already an empty list here and the
      // first recorder starts with no enabled actions.
      reinitializeRecorder();
   }
     
   public void enableAction(ActionIF action){
      // Enable on the current recorder first, then remember the action so every later
      // reinitialization enables it again.
      RecordEnabler.enableAction(realRecorder,action);
      actions.add(action);
   }
   
   public void reinitializeRecorder(){
	   
	   // Null only during the constructor's call; afterwards the previous recorder's writer is
	   // closed before that recorder is dropped.
	   if ( realRecorder != null ) {
			realRecorder.closeWriter();
	   }
	   realRecorder = new JspmRecorder();

	   // The start and stop maps come from RecordEnabler, not from earlier setStartIdMap or
	   // setStopIdMap calls; the signal map, writer, file path and levels set on the old recorder
	   // are not carried over.
	   realRecorder.setStartIdMap(RecordEnabler.getRecStartIntArr(), RecordEnabler.getRecStartStringArr());
	   realRecorder.setStopIdMap(RecordEnabler.getRecStopIntArr(), RecordEnabler.getRecStopStringArr());
	   for (int i = 0; i < actions.size(); i++) {
		   RecordEnabler.enableAction(realRecorder,actions.get(i));
	   } 
   }

   public void finalizeJspmRecorder(){
      // Resets the internal status of each remembered action but keeps the list, so a later
      // reinitializeRecorder still re-enables the same actions.
      int count = actions.size();   
      for(int i=0; i < count; i++){
         RecordEnabler.clearActionInternalStatus(actions.get(i));
      }    
   }
   public void addElement(PhaseRecElemIF re) {
      realRecorder.addElement(re);
   }
   
   public void record(int recId,PhaseRecElemIF re,Date date) {
      realRecorder.record(recId,re,date);
   }
   
   public void record(int recId,PhaseRecElemIF re,Date date,int id) {
      realRecorder.record(recId,re,date,id);
   } 

   public void remember(PhaseRecElemIF re, Date date,String secname, String content) {
      realRecorder.remember(re, date, secname, content);
   }

   //
   // go ahead with normal recorder interface
   //
   public void setStartIdMap(int[] intIds, String[] strIds)   {
      // These setters affect only the current recorder and are lost once reinitializeRecorder
      // builds a new one.
      realRecorder.setStartIdMap(intIds,strIds);
   }

   public void setStopIdMap(int[] intIds, String[] strIds)   {
      realRecorder.setStopIdMap(intIds,strIds);
   }

   public void setSignalIdMap(int[] intIds, String[] strIds)   {
      realRecorder.setSignalIdMap(intIds,strIds);
   }

   public void setNewLineLevel(int level)   {
      realRecorder.setNewLineLevel(level);
   }

   public void setMaxLevel(int level)   {
      realRecorder.setMaxLevel(level);
   }

   public int getMaxLevel()   {
      return realRecorder.getMaxLevel();
   }

   public void signal(int id)   {
      realRecorder.signal(id);
   }

   /**
    * Create statistics according the internal data structures collecting the recorded data
    * @param stat collector-element, if the recorder is running
    * @return root StatEnum-Element with recorded times and delays
    * @throws XMLException
    */
   public XMLElementIF createStatistics(PhaseRecorderIF.PhaseRecordCollectorIF stat) throws XMLException   {
      return realRecorder.createStatistics(stat);
   }
   
   public XMLElementIF createStatistics(String[] ranges, long[] times) throws XMLException {
	  // The JspmRecorder override adds per-range durations in seconds into times, so times must
	  // hold at least ranges.length / 2 entries and is changed in place.
	  return realRecorder.createStatistics(ranges, times);
   }
	
   public XMLElementIF createStatistics() throws XMLException {
	  return realRecorder.createStatistics();
   }
	
   public Iterator iterator()   {
      // Iterators belong to the recorder current at call time, not to one built by a later
      // reinitialization.
      return realRecorder.iterator();
   }

   public Iterator orderedIterator()   {
      return realRecorder.orderedIterator();
   }

   public void setWriter(PrintWriter _out)   {
	   realRecorder.setWriter(_out);
   }
	
   public void openWriter() throws PrepareRecordingFailedException	   {
	   realRecorder.openWriter();
   }

   public void closeWriter()   {
	   realRecorder.closeWriter();
   }
   
   public void setRecFilePath(String filePath)   {
	   realRecorder.setRecFilePath(filePath);
   }

   public void loadFile() throws RecException   {
	   realRecorder.loadFile();
   }
	
   public void loadFile(int loadMode) throws RecException   {
	   realRecorder.loadFile(loadMode);
   }

   public void loadFile(String name) throws RecException   {
	   realRecorder.loadFile(name);
   }

   public void loadFile(String name, int loadMode) throws RecException   {
	   realRecorder.loadFile(name, loadMode);
   }


   public void suspend() {
	   realRecorder.suspend();
   }	

   public void resume() {
	   realRecorder.resume();
   }
}
