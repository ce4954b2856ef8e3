package com.sap.sdt.jspm.tools.ticket;

import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.model.filesystem.JspmFileSystemIF;
import com.sap.sdt.tools.troubleticket.CompleteTroubleTicketFactory;
import com.sap.sdt.tools.troubleticket.TroubleTicketEvent;
import com.sap.sdt.tools.troubleticket.TroubleTicketHandlerListenerIF;
import com.sap.sdt.tools.troubleticket.definition.ConfigurationBuilder;
import com.sap.sdt.tools.troubleticket.definition.loghandler.SequentialHandler;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Creates the trouble ticket after a failed deployment. The JSPM logs are scanned with the
 * log analyzer patterns file of the data model (the trouble ticket configuration read by
 * ConfigurationBuilder, macros ${PROP}(jspmlogs), ${PROP}(file.separator), ${PROP}(jspmlogsarchive)
 * and ${PROP}(jspmevaluation)). The findings are written to TroubleTicket.xml and, for display,
 * to JspmLogAnalysis.html in the log directory.
 */
public class TroubleTicketCreator {

    public static final String TICKET_FILE_NAME = "TroubleTicket.xml";
    public static final String HTML_FILE_NAME = "JspmLogAnalysis.html";

    private JspmDataModelIF dataModel;
    private LoggerIF logger;
    private TracerIF tracer;
    private String logsArchive = null;
    private File evaluationXMLFile = null;
    private File outputHTMLFile = null;
    private File ticketFile = null;

    public TroubleTicketCreator(JspmDataModelIF dataModel, LoggerIF logger, TracerIF tracer) {
        this.dataModel = dataModel;
        this.logger = logger;
        this.tracer = tracer;
        JspmFileSystemIF fs = dataModel.getJspmRootNode().getJspmFileSystem();
        this.ticketFile = new File(fs.getLogDir(), TICKET_FILE_NAME);
        this.outputHTMLFile = new File(fs.getLogDir(), HTML_FILE_NAME);
    }

    /**
     * @param archivePath path of the zipped JSPM logs, named in the ticket
     */
    public void setJSPMLogsArchive(String archivePath) {
        this.logsArchive = archivePath;
    }

    /**
     * @param evaluationXML the evaluation XML of the run, named in the ticket
     */
    public void setJSPMEvaluationXMLFile(File evaluationXML) {
        this.evaluationXMLFile = evaluationXML;
    }

    /**
     * @return the HTML presentation of the ticket
     */
    public File getOutputHTMLFile() {
        return outputHTMLFile;
    }

    /**
     * Scans the logs and writes the ticket and its presentation file.
     * @return the absolute path of the presentation file, or null when no patterns file is configured
     * @throws DiagException if the patterns file cannot be read or the files cannot be written
     */
    public String createTroubleTcketAndPresentationFile() throws DiagException {
        JspmFileSystemIF fs = dataModel.getJspmRootNode().getJspmFileSystem();
        String patterns = dataModel.getJspmRootNode().getLogAnalyzerPatternsFile();
        if (patterns == null || patterns.length() == 0) {
            tracer.info(getClass(), "No log analyzer patterns file configured, no trouble ticket created");
            return null;
        }
        File patternsFile = new File(patterns);
        if (!patternsFile.isAbsolute()) {
            patternsFile = new File(fs.getStrConfigDir(), patterns);
        }
        if (!patternsFile.isFile()) {
            tracer.info(getClass(), "Log analyzer patterns file {0} not found, no trouble ticket created", patternsFile);
            return null;
        }

        Properties props = new Properties();
        props.setProperty("jspmlogs", fs.getLogDir());
        props.setProperty("file.separator", File.separator);
        props.setProperty("jspmlogsarchive", logsArchive != null ? logsArchive : "");
        props.setProperty("jspmevaluation", evaluationXMLFile != null ? evaluationXMLFile.getAbsolutePath() : "");

        final List<String[]> findings = new ArrayList<String[]>();
        ConfigurationBuilder builder = new ConfigurationBuilder(props, logger, tracer);
        SequentialHandler handler = builder.readConfigurations(patternsFile.getAbsolutePath());
        handler.setSequentialHandlerListener(new TroubleTicketHandlerListenerIF() {
            public void processTroubleTicketEvent(TroubleTicketEvent event) {
                if (TroubleTicketEvent.STATE_PROCESS.equals(event.getState()) && event.getEventData() != null) {
                    findings.add(new String[] {
                        event.getEventData().getAdditionalData("priority"),
                        event.getEventData().getAdditionalData("id"),
                        event.getEventData().getAdditionalData("message") });
                }
            }
        });
        CompleteTroubleTicketFactory.getTroubleTicketManager(logger, tracer).processTroubleTicketHandler(handler);

        writeTicket(findings);
        writePresentation(findings);
        return outputHTMLFile.getAbsolutePath();
    }

    private void writeTicket(List<String[]> findings) throws DiagException {
        XMLElementIF root = XMLAdmin.createXMLElement();
        root.setName("troubleticket");
        root.setAttr("logs", logsArchive != null ? logsArchive : "");
        root.setAttr("evaluation", evaluationXMLFile != null ? evaluationXMLFile.getAbsolutePath() : "");
        for (String[] finding : findings) {
            XMLElementIF message = XMLAdmin.createXMLElement();
            message.setName("message");
            message.setAttr("severity", finding[0] != null ? finding[0] : "");
            message.setAttr("id", finding[1] != null ? finding[1] : "");
            message.setContent(finding[2]);
            root.add(message);
        }
        Writer out = null;
        try {
            out = new OutputStreamWriter(new FileOutputStream(ticketFile), "UTF-8");
            root.toXML(out);
        } catch (IOException e) {
            throw new FileIOException(e);
        } finally {
            close(out);
        }
    }

    private void writePresentation(List<String[]> findings) throws DiagException {
        StringBuilder html = new StringBuilder();
        html.append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">");
        html.append("<title>JSPM log analysis</title></head><body>\n<h2>JSPM log analysis</h2>\n");
        if (logsArchive != null) {
            html.append("<p>Log archive: ").append(escape(logsArchive)).append("</p>\n");
        }
        if (evaluationXMLFile != null) {
            html.append("<p>Evaluation: ").append(escape(evaluationXMLFile.getAbsolutePath())).append("</p>\n");
        }
        if (findings.isEmpty()) {
            html.append("<p>No known problem found in the logs.</p>\n");
        } else {
            html.append("<table border=\"1\"><tr><th>Severity</th><th>Message</th></tr>\n");
            for (String[] finding : findings) {
                html.append("<tr><td>").append(escape(finding[0] != null ? finding[0] : ""))
                    .append("</td><td>").append(escape(finding[2] != null ? finding[2] : ""))
                    .append("</td></tr>\n");
            }
            html.append("</table>\n");
        }
        html.append("</body></html>\n");
        Writer out = null;
        try {
            out = new OutputStreamWriter(new FileOutputStream(outputHTMLFile), "UTF-8");
            out.write(html.toString());
        } catch (IOException e) {
            throw new FileIOException(e);
        } finally {
            close(out);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void close(Writer out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                tracer.catching(getClass(), e);
            }
        }
    }
}
