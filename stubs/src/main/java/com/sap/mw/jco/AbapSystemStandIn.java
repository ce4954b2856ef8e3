// Stand-in for the ABAP system behind the SAP Java Connector (not a JCo class): the plain back end
// that JCO.Client talks to. It keeps, per system (SID, host, instance number), in memory:
//  - notes (SCWB_API_*): the uploaded notes with their manual activities, which are implemented,
//    which activities are confirmed; revoking takes an implementation back;
//  - support packages (OCS_API_*, OCS_MTAPI_*): the packages loaded from the EPS inbox, the queue
//    it is given or calculates, its import (done by the first status read after scheduling it),
//    the imported packages,
//    the SPAM version, and the tp-maintain run of the tenant.
// Logon needs a client, a user and a password; the system is created on its first logon. Its
// files live below the system property jco.standin.dir (default: <java.io.tmpdir>/jco-standin),
// in <dir>/<SID>/trans (DIR_TRANS, with EPS/in as the package inbox) and <dir>/<SID>/exe.
// Files it reads:
//  - a note file (IT_FILENAME) lists its manual activities in lines
//      manual-activity: preprocessing|postprocessing <id>
//  - a package in EPS/in (*.PAT) starts with properties lines: PATCH=<name> COMPONENT=<sw comp>
//    RELEASE=<release> LEVEL=<sp level> [PATCH_TYPE=<type>, SPAM for a SPAM update of version
//    LEVEL] [SHORT_TEXT=<text>]; the patch name defaults to the file name.
package com.sap.mw.jco;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

final class AbapSystemStandIn {

  private static final Map<String, AbapSystemStandIn> SYSTEMS = new HashMap<String, AbapSystemStandIn>();

  private static final List<String> FUNCTIONS = Arrays.asList(
      "SCWB_API_UPLOAD_NOTES", "SCWB_API_CINST_QUEUE_GET", "SCWB_API_CONFIRM_MAN_ACTIVITY",
      "SCWB_API_NOTES_IMPLEMENT", "SCWB_API_NOTES_CAN_REVOKE", "SCWB_API_NOTES_REVOKE",
      "OCS_API_GET_SPAM_VERSION", "OCS_API_PREPARE_SPAM_UPDATE", "OCS_API_GET_DIR_PARAMS",
      "OCS_API_LOAD_EPS_FILES", "OCS_API_CALCULATE_QUEUE", "OCS_API_DEFINE_QUEUE",
      "OCS_API_GET_QUEUE_STATUS", "OCS_API_SCHEDULE_IMPORT_JOB", "OCS_API_SKIP_PHASE",
      "OCS_API_CONFIRM_QUEUE", "OCS_API_DELETE_QUEUE", "OCS_API_GET_STATISTICS",
      "OCS_MTAPI_EXECUTE_TP_MAINTAIN", "OCS_MTAPI_GET_STATUS");

  /** The import phases a queue runs through. */
  private static final String[] PHASES = { "PROLOGUE", "CHECK_REQUIREMENTS", "DISASSEMBLE",
      "ADD_TO_BUFFER", "TEST_IMPORT", "IMPORT_PROPER", "EPILOGUE" };

  private final String sid;
  private final File transDir;
  private final File exeDir;

  // notes
  private final Map<String, Note> notes = new LinkedHashMap<String, Note>();
  private int activityCount;

  // support packages
  private int spamVersion = 40;
  private final Map<String, Properties> packages = new LinkedHashMap<String, Properties>();
  private final Set<String> imported = new LinkedHashSet<String>();
  private Queue queue;
  private final List<String> statistics = new ArrayList<String>();
  private String mtReqId;
  private String mtState = "";

  private static final class Note {
    String file;
    boolean implemented;
    final List<String[]> activities = new ArrayList<String[]>(); // ID, TYPE (B pre, A post), INDEX
    final Set<String> confirmed = new LinkedHashSet<String>();
  }

  private static final class Queue {
    String reqId;
    String scenario;
    String description;
    final List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
    String state = "I";
    int phase = -1;
  }

  private AbapSystemStandIn(String sid, File dir) {
    this.sid = sid;
    this.transDir = new File(dir, "trans");
    this.exeDir = new File(dir, "exe");
    new File(new File(transDir, "EPS"), "in").mkdirs();
    exeDir.mkdirs();
  }

  /** Logs on to the system named by the client's properties (created on first use). */
  static synchronized AbapSystemStandIn logon(Properties props) {
    String client = props.getProperty("jco.client.client", "");
    String user = props.getProperty("jco.client.user", "");
    String passwd = props.getProperty("jco.client.passwd", "");
    if (client.length() == 0 || user.length() == 0 || passwd.length() == 0) {
      throw new JCO.Exception(JCO.JCO_ERROR_LOGON_FAILURE, "RFC_ERROR_LOGON_FAILURE", "Client, user and password are needed for the logon");
    }
    String sid = props.getProperty("jco.client.r3name", "").toUpperCase();
    String host = props.getProperty("jco.client.ashost", "");
    String sysnr = props.getProperty("jco.client.sysnr", "");
    String key = sid + "/" + host + "/" + sysnr;
    AbapSystemStandIn system = SYSTEMS.get(key);
    if (system == null) {
      String root = System.getProperty("jco.standin.dir", new File(System.getProperty("java.io.tmpdir"), "jco-standin").getPath());
      String name = (sid.length() > 0) ? sid : "SYS" + sysnr;
      system = new AbapSystemStandIn(sid, new File(root, name));
      SYSTEMS.put(key, system);
    }
    return system;
  }

  String getSystemId() {
    return sid;
  }

  boolean hasFunction(String name) {
    return FUNCTIONS.contains(name);
  }

  synchronized void execute(JCO.Function f) {
    String name = f.getName();
    JCO.ParameterList in = f.getImportParameterList();
    JCO.ParameterList out = f.getExportParameterList();
    JCO.ParameterList tables = f.getTableParameterList();
    if (name.startsWith("SCWB_API_")) {
      int rc = notes(name, in, tables, out);
      out.setValue(Integer.valueOf(rc), "EV_RC");
    } else if (name.startsWith("OCS_")) {
      String[] result = spam(name, in, tables, out);
      out.setValue(Integer.valueOf(result[0]), "EV_RC");
      out.setValue(result[1], "EV_MESSAGE");
      JCO.Structure msg = new JCO.Structure();
      msg.setValue("OCS", "MSGID");
      msg.setValue(result[0].equals("0") ? "000" : "001", "MSGNO");
      msg.setValue(result[1], "MSGTXT");
      msg.setValue(new JCO.Table(), "MSGARGS");
      out.setValue(msg, "ES_MESSAGE");
      out.setValue(new JCO.Table(), "ET_MESSAGES");
    } else {
      throw new JCO.Exception(JCO.JCO_ERROR_FUNCTION_NOT_FOUND, name, "Function module " + name + " not found");
    }
  }

  // ---------------------------------------------------------------- notes

  private int notes(String name, JCO.ParameterList in, JCO.ParameterList tables, JCO.ParameterList out) {
    List<String> numbers = column(tables.getTable("IT_NOTES"), "NUMM");
    String message = "";
    int rc = 0;
    JCO.Table msgs = newTable(tables, "ET_MSG");
    if (name.equals("SCWB_API_UPLOAD_NOTES")) {
      List<String> files = column(tables.getTable("IT_FILENAME"), "FILENAME");
      JCO.Table missing = newTable(tables, "ET_MISSING_NOTES");
      for (int i = 0; i < numbers.size(); i++) {
        String file = (i < files.size()) ? files.get(i) : "";
        Note note = readNote(file);
        if (note == null) {
          missing.appendRow();
          missing.setValue(numbers.get(i), "NUMM");
          continue;
        }
        Note old = notes.get(numbers.get(i));
        if (old != null) {
          note.implemented = old.implemented;
          note.confirmed.addAll(old.confirmed);
        }
        notes.put(numbers.get(i), note);
      }
      rc = (missing.getNumRows() > 0) ? 4 : 0;
      message = (rc == 0) ? numbers.size() + " notes uploaded" : missing.getNumRows() + " note files not found";
    } else if (name.equals("SCWB_API_CINST_QUEUE_GET")) {
      boolean pre = "X".equals(in.getString("IV_PREPROC_QUEUE"));
      boolean post = "X".equals(in.getString("IV_POSTPROC_QUEUE"));
      boolean considerStatus = "X".equals(in.getString("IV_CONSIDER_NOTE_STATUS"));
      rc = checkNotes(numbers, tables);
      JCO.Table queue = new JCO.Table();
      out.setValue(queue, "ET_MANUAL_ACTIVITIES");
      if (rc == 0) {
        for (String number : numbers) {
          Note note = notes.get(number);
          for (String[] activity : note.activities) {
            boolean wanted = (pre && activity[1].equals("B")) || (post && activity[1].equals("A"));
            if (wanted && !(considerStatus && note.confirmed.contains(activity[0]))) {
              queue.appendRow();
              queue.setValue(activity[0], "ID");
              queue.setValue(activity[1], "TYPE");
              queue.setValue(activity[2], "INDEX");
            }
          }
        }
        message = queue.getNumRows() + " manual activities";
      } else {
        message = (rc == 2) ? "Invalid note numbers" : "Notes not uploaded";
      }
    } else if (name.equals("SCWB_API_CONFIRM_MAN_ACTIVITY")) {
      JCO.Table dsp = tables.getTable("IT_DSP_QUEUE");
      for (String id : column(dsp, "ID")) {
        Note owner = null;
        for (Note note : notes.values()) {
          for (String[] activity : note.activities) {
            if (activity[0].equals(id)) {
              owner = note;
            }
          }
        }
        if (owner == null) {
          rc = 8;
          message = "Manual activity " + id + " is unknown";
          addMessage(msgs, "SCWB", "008", message);
        } else {
          owner.confirmed.add(id);
        }
      }
      if (rc == 0) {
        message = dsp.getNumRows() + " manual activities confirmed";
      }
    } else if (name.equals("SCWB_API_NOTES_IMPLEMENT")) {
      rc = checkNotes(numbers, tables);
      if (rc == 0) {
        for (String number : numbers) {
          notes.get(number).implemented = true;
        }
        message = numbers.size() + " notes implemented";
      } else {
        message = (rc == 2) ? "Invalid note numbers" : "Notes not uploaded";
        rc = (rc == 2) ? 8 : rc;
      }
      newTable(tables, "ET_MISSING_COMPONENT_VECTOR");
    } else if (name.equals("SCWB_API_NOTES_CAN_REVOKE")) {
      boolean phaseOnly = "X".equals(in.getString("IV_PREPROC_QUEUE")) || "X".equals(in.getString("IV_POSTPROC_QUEUE"));
      JCO.Table toRevoke = newTable(tables, "ET_NOTES_TO_BE_REVOKED");
      boolean can = true;
      for (String number : numbers) {
        Note note = notes.get(number);
        if (note == null) {
          rc = 4;
          addMessage(msgs, "SCWB", "004", "Note " + number + " is not in the system");
        } else if (note.implemented) {
          toRevoke.appendRow();
          toRevoke.setValue(number, "NUMM");
        } else if (!phaseOnly) {
          can = false;
        }
      }
      out.setValue(can ? "X" : "", "EV_CAN_REVOKE");
      message = (rc == 0) ? (can ? "The notes can be revoked" : "Not all notes are implemented") : "Notes not in the system";
    } else if (name.equals("SCWB_API_NOTES_REVOKE")) {
      for (String number : numbers) {
        Note note = notes.get(number);
        if (note == null || !note.implemented) {
          rc = 4;
          addMessage(msgs, "SCWB", "005", "Note " + number + " is not implemented");
        } else {
          note.implemented = false;
          note.confirmed.clear();
        }
      }
      message = (rc == 0) ? numbers.size() + " notes revoked" : "Not all notes could be revoked";
    }
    JCO.Structure msg = new JCO.Structure();
    msg.setValue("SCWB", "MSGID");
    msg.setValue(String.format("%03d", rc), "MSGNO");
    msg.setValue(rc == 0 ? "S" : "E", "MSGTY");
    msg.setValue("E", "LANGU");
    msg.setValue(message, "MSGTXT");
    out.setValue(msg, "ES_MSG");
    return rc;
  }

  /** 0 when all notes are uploaded; 2 (ET_INVALID_NOTES) for no note numbers; 4 (ET_MISSING_NOTES). */
  private int checkNotes(List<String> numbers, JCO.ParameterList tables) {
    JCO.Table invalid = newTable(tables, "ET_INVALID_NOTES");
    JCO.Table missing = newTable(tables, "ET_MISSING_NOTES");
    for (String number : numbers) {
      if (!number.matches("[0-9]+")) {
        invalid.appendRow();
        invalid.setValue(number, "NUMM");
      } else if (!notes.containsKey(number)) {
        missing.appendRow();
        missing.setValue(number, "NUMM");
      }
    }
    return (invalid.getNumRows() > 0) ? 2 : (missing.getNumRows() > 0) ? 4 : 0;
  }

  /** The note in the file, with its manual activities; null when the file cannot be read. */
  private Note readNote(String path) {
    File file = new File(path);
    if (path.length() == 0 || !file.isFile()) {
      return null;
    }
    Note note = new Note();
    note.file = file.getAbsolutePath();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
      String line;
      while ((line = reader.readLine()) != null) {
        line = line.trim();
        if (line.startsWith("manual-activity:")) {
          String[] parts = line.substring("manual-activity:".length()).trim().split("\\s+");
          if (parts.length >= 2) {
            String type = parts[0].equals("preprocessing") ? "B" : "A";
            note.activities.add(new String[] { parts[1], type, String.valueOf(++activityCount) });
          }
        }
      }
    } catch (IOException e) {
      return null;
    }
    return note;
  }

  private static void addMessage(JCO.Table msgs, String id, String no, String text) {
    msgs.appendRow();
    msgs.setValue(id, "MSGID");
    msgs.setValue(no, "MSGNO");
    msgs.setValue(text, "MSGTXT");
  }

  /** A new, empty output table of that name in the list. */
  private static JCO.Table newTable(JCO.ParameterList list, String name) {
    JCO.Table table = new JCO.Table();
    list.setValue(table, name);
    return table;
  }

  private static List<String> column(JCO.Table table, String name) {
    List<String> values = new ArrayList<String>();
    if (table.getNumRows() > 0) {
      table.firstRow();
      do {
        values.add(table.getString(name));
      } while (table.nextRow());
    }
    return values;
  }

  // ---------------------------------------------------------------- support packages

  /** Runs an OCS function; returns its return code and message. */
  private String[] spam(String name, JCO.ParameterList in, JCO.ParameterList tables, JCO.ParameterList out) {
    String reqId = in.getString("IV_REQID");
    if (name.equals("OCS_API_GET_SPAM_VERSION")) {
      out.setValue(Integer.valueOf(spamVersion), "EV_VERSION");
      return result(0, "SPAM version " + spamVersion);
    }
    if (name.equals("OCS_API_GET_DIR_PARAMS")) {
      out.setValue(new File(transDir, "EPS").getAbsolutePath(), "EV_DIR_EPS_ROOT");
      out.setValue(transDir.getAbsolutePath(), "EV_DIR_TRANS");
      out.setValue(exeDir.getAbsolutePath(), "EV_DIR_EXECUTABLE");
      return result(0, "");
    }
    if (name.equals("OCS_API_LOAD_EPS_FILES")) {
      JCO.Table list = newTable(tables, "ET_PACKAGE_LIST");
      File[] files = new File(new File(transDir, "EPS"), "in").listFiles();
      int rc = 0;
      if (files != null) {
        Arrays.sort(files);
        for (File file : files) {
          if (!file.isFile() || !file.getName().toUpperCase().endsWith(".PAT")) {
            continue;
          }
          Properties pkg = readPackage(file);
          list.appendRow();
          list.setValue(file.getName(), "PARCEL");
          list.setValue(pkg != null ? pkg.getProperty("PATCH") : "", "PATCH");
          list.setValue(pkg != null ? "0" : "8", "CODE");
          list.setValue(pkg != null ? "Loaded" : "Cannot read the package file", "MESSAGE");
          if (pkg != null) {
            packages.put(pkg.getProperty("PATCH"), pkg);
          } else {
            rc = 8;
          }
        }
      }
      return result(rc, list.getNumRows() + " package files processed");
    }
    if (name.equals("OCS_API_CALCULATE_QUEUE")) {
      JCO.Table target = tables.getTable("IT_TARGET_LEVEL");
      JCO.Table patq = newTable(tables, "ET_PATQ");
      JCO.Table missing = newTable(tables, "ET_MISSING_PREREQS");
      JCO.Table reached = newTable(tables, "ET_REACHED_LEVEL");
      if (target.getNumRows() > 0) {
        target.firstRow();
        do {
          String component = target.getString("COMPONENT");
          String release = target.getString("RELEASE");
          int level = level(target.getString("EXTRELEASE"));
          int high = 0;
          for (Properties pkg : packages.values()) {
            if (component.equals(pkg.getProperty("COMPONENT")) && release.equals(pkg.getProperty("RELEASE", release))
                && !"SPAM".equals(pkg.getProperty("PATCH_TYPE")) && level(pkg.getProperty("LEVEL")) <= level) {
              high = Math.max(high, level(pkg.getProperty("LEVEL")));
              if (!imported.contains(pkg.getProperty("PATCH"))) {
                patq.appendRow();
                setRow(patq, pkg, patq.getNumRows());
              }
            }
          }
          if (high < level) {
            missing.appendRow();
            missing.setValue(component + " " + release + " SP " + level, "REQUMENT");
            missing.setValue("", "CONJUNCT");
            missing.setValue(component, "REQUESTER");
            missing.setValue("LEVEL", "REQ_TYPE");
            missing.setValue("Support package level " + level + " of " + component + " is not loaded", "DESCRIPT");
          }
          reached.appendRow();
          reached.setValue(component, "COMPONENT");
          reached.setValue(release, "RELEASE");
          reached.setValue(String.valueOf(high), "EXTRELEASE");
        } while (target.nextRow());
      }
      out.setValue("", "EV_ADDON_MODE");
      if (missing.getNumRows() > 0) {
        return result(8, "Missing prerequisites");
      }
      return result(patq.getNumRows() > 0 ? 0 : 4, patq.getNumRows() + " packages in the queue");
    }
    if (name.equals("OCS_API_DEFINE_QUEUE")) {
      if (queue != null) {
        return result(8, "Queue of request " + queue.reqId + " is still defined");
      }
      Queue q = new Queue();
      q.reqId = reqId;
      q.scenario = in.getString("IV_SCENARIO");
      q.description = in.getString("IV_DESCRIPTION");
      JCO.Table rows = tables.getTable("IT_PATQ");
      if (rows.getNumRows() > 0) {
        rows.firstRow();
        do {
          Map<String, Object> row = new LinkedHashMap<String, Object>();
          for (String column : new String[] { "PATCH", "SEQUENCE", "VALID_CONJ", "PATCH_TYPE", "COMPONENT", "COMP_REL", "ADDON_ID", "ADDON_REL", "SHORT_TEXT", "TO_REL" }) {
            row.put(column, rows.getString(column));
          }
          q.rows.add(row);
        } while (rows.nextRow());
      }
      queue = q;
      return result(0, "Queue defined with " + q.rows.size() + " packages");
    }
    if (name.equals("OCS_API_GET_QUEUE_STATUS")) {
      JCO.Table patq = newTable(tables, "ET_PATQ");
      if (queue == null) {
        out.setValue("", "EV_QUEUE_STATE");
        return result(0, "No queue defined");
      }
      if (queue.state.equals("R")) {
        advance();
      }
      if (queue == null) {
        out.setValue("", "EV_QUEUE_STATE");
        return result(0, "Queue imported");
      }
      out.setValue(queue.state, "EV_QUEUE_STATE");
      out.setValue(queue.scenario, "EV_SCENARIO");
      out.setValue(queue.phase >= 0 ? PHASES[queue.phase] : "", "EV_IMPORT_PHASE");
      out.setValue(Integer.valueOf(queue.phase + 1), "EV_IMPORT_PHASE_NR");
      out.setValue(queue.reqId, "EV_REQID");
      for (Map<String, Object> row : queue.rows) {
        patq.appendRow();
        for (Map.Entry<String, Object> e : row.entrySet()) {
          patq.setValue(e.getValue(), e.getKey());
        }
      }
      return result(0, "Queue state " + queue.state);
    }
    if (name.equals("OCS_API_SCHEDULE_IMPORT_JOB")) {
      if (queue == null || !queue.reqId.equals(reqId)) {
        return result(8, "No queue defined for request " + reqId);
      }
      queue.state = "R";
      if (queue.phase < 0) {
        queue.phase = 0;
      }
      statistics.add(queue.reqId);
      return result(0, "Import scheduled");
    }
    if (name.equals("OCS_API_SKIP_PHASE")) {
      if (queue == null || !queue.reqId.equals(reqId) || queue.phase < 0 || !PHASES[queue.phase].equals(in.getString("IV_STEPNAME"))) {
        return result(8, "Phase " + in.getString("IV_STEPNAME") + " cannot be skipped");
      }
      return result(0, "Phase skipped");
    }
    if (name.equals("OCS_API_CONFIRM_QUEUE")) {
      if (queue == null || !queue.reqId.equals(reqId) || !queue.state.equals("F")) {
        return result(8, "No imported queue of request " + reqId + " to confirm");
      }
      for (Map<String, Object> row : queue.rows) {
        imported.add(String.valueOf(row.get("PATCH")));
      }
      queue = null;
      return result(0, "Queue confirmed");
    }
    if (name.equals("OCS_API_DELETE_QUEUE")) {
      boolean deletable = queue == null || (queue.reqId.equals(reqId) && !queue.state.equals("R") && !queue.state.equals("F"));
      if (!deletable) {
        return result(8, "The queue cannot be deleted");
      }
      if (!"X".equals(in.getString("IV_CHECK_ONLY"))) {
        queue = null;
      }
      return result(0, "The queue can be deleted");
    }
    if (name.equals("OCS_API_PREPARE_SPAM_UPDATE")) {
      int min = in.getInt("IV_MIN_VERSION");
      Properties update = null;
      for (Properties pkg : packages.values()) {
        if ("SPAM".equals(pkg.getProperty("PATCH_TYPE")) && level(pkg.getProperty("LEVEL")) >= min && level(pkg.getProperty("LEVEL")) > spamVersion
            && (update == null || level(pkg.getProperty("LEVEL")) > level(update.getProperty("LEVEL")))) {
          update = pkg;
        }
      }
      if (update == null || queue != null) {
        out.setValue(Integer.valueOf(spamVersion), "EV_NEW_VERSION");
        return result(4, "No SPAM update available");
      }
      queue = new Queue();
      queue.reqId = reqId;
      queue.scenario = "U";
      Map<String, Object> row = new LinkedHashMap<String, Object>();
      setRow(row, update, 1);
      queue.rows.add(row);
      out.setValue(Integer.valueOf(level(update.getProperty("LEVEL"))), "EV_NEW_VERSION");
      return result(0, "SPAM update to version " + update.getProperty("LEVEL") + " prepared");
    }
    if (name.equals("OCS_API_GET_STATISTICS")) {
      StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><SDTRequestHandlerStatistics>");
      for (String id : statistics) {
        if (id.equals(reqId)) {
          xml.append("<executions type=\"ABAP import ").append(escape(id)).append("\" time=\"0\"/>");
        }
      }
      xml.append("</SDTRequestHandlerStatistics>");
      out.setValue(xml.toString().getBytes(StandardCharsets.UTF_8), "EV_STATISTICS_XML");
      return result(0, "");
    }
    if (name.equals("OCS_MTAPI_EXECUTE_TP_MAINTAIN")) {
      mtReqId = reqId;
      mtState = "R";
      newTable(tables, "ET_MSGS");
      return result(0, "tp maintain scheduled");
    }
    if (name.equals("OCS_MTAPI_GET_STATUS")) {
      if (mtState.equals("R")) {
        mtState = ""; // the run is over by the first status read; no MT action is left (UNDEFINED)
      }
      out.setValue(mtState, "EV_STATE");
      out.setValue(mtReqId != null ? mtReqId : "", "EV_REQID");
      return result(0, "tp maintain state " + mtState);
    }
    throw new JCO.Exception(JCO.JCO_ERROR_FUNCTION_NOT_FOUND, name, "Function module " + name + " not found");
  }

  /**
   * Runs the remaining import phases of a running queue at once (the importing side polls only
   * every minute); afterwards the queue is finished, or unloaded after a test import or a SPAM
   * update.
   */
  private void advance() {
    queue.phase = PHASES.length - 1;
    if (queue.scenario.equals("T")) {
      queue = null; // a test import leaves nothing behind
    } else if (queue.scenario.equals("U")) {
      for (Map<String, Object> row : queue.rows) {
        Properties pkg = packages.get(String.valueOf(row.get("PATCH")));
        if (pkg != null) {
          spamVersion = Math.max(spamVersion, level(pkg.getProperty("LEVEL")));
        }
        imported.add(String.valueOf(row.get("PATCH")));
      }
      queue = null;
    } else {
      queue.state = "F";
    }
  }

  private static void setRow(Object target, Properties pkg, int sequence) {
    String[][] values = {
        { "PATCH", pkg.getProperty("PATCH") }, { "SEQUENCE", String.valueOf(sequence) }, { "VALID_CONJ", "" },
        { "PATCH_TYPE", pkg.getProperty("PATCH_TYPE", "") }, { "COMPONENT", pkg.getProperty("COMPONENT", "") },
        { "COMP_REL", pkg.getProperty("RELEASE", "") }, { "ADDON_ID", "" }, { "ADDON_REL", "" },
        { "SHORT_TEXT", pkg.getProperty("SHORT_TEXT", "") }, { "TO_REL", "" } };
    for (String[] value : values) {
      if (target instanceof JCO.Table) {
        ((JCO.Table) target).setValue(value[1], value[0]);
      } else {
        @SuppressWarnings("unchecked")
        Map<String, Object> row = (Map<String, Object>) target;
        row.put(value[0], value[1]);
      }
    }
  }

  /** The properties at the head of a package file (up to its first line that is none). */
  private static Properties readPackage(File file) {
    Properties pkg = new Properties();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.ISO_8859_1))) {
      String line;
      while ((line = reader.readLine()) != null && line.matches("[A-Z_]+=.*")) {
        int eq = line.indexOf('=');
        pkg.setProperty(line.substring(0, eq), line.substring(eq + 1).trim());
      }
    } catch (IOException e) {
      return null;
    }
    if (pkg.getProperty("PATCH", "").length() == 0) {
      String name = file.getName();
      pkg.setProperty("PATCH", name.substring(0, name.lastIndexOf('.')));
    }
    return pkg;
  }

  private static int level(String text) {
    try {
      return Integer.parseInt(text.trim());
    } catch (RuntimeException e) {
      return 0;
    }
  }

  private static String[] result(int rc, String message) {
    return new String[] { String.valueOf(rc), message };
  }

  private static String escape(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
  }
}
