/*
 * Gives access to one shared trouble ticket manager and holds two command-line entry points that
 * drive it. main1 registers two timed demo handlers and runs them through the manager. main reads
 * a handler configuration, runs it on the calling thread and writes each matched event as XML. In
 * main, output reaches the file only through the listener, which the handler calls while it runs.
 * So the opening tags must be written before processing and the closing tag after it.
 */
package com.sap.sdt.tools.troubleticket;

import com.sap.sdt.tools.troubleticket.definition.ConfigurationBuilder;
import com.sap.sdt.tools.troubleticket.definition.loghandler.SequentialHandler;
import com.sap.sdt.tools.troubleticket.handlers.TroubleTicketHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.NullTracer;
import com.sap.sdt.trace.TracerIF;

import java.io.File;
import java.io.FileWriter;
import java.util.Properties;

public class CompleteTroubleTicketFactory {

    /**
     * Shared instance, created on first request and returned from then on.
     */
    private static TroubleTicketManager manager = null;

    /**
     * The logger and tracer are used only when the first call creates the manager, so later
     * arguments do not reach it. The tracer passed on each call still writes the debug line.
     */
    public static TroubleTicketManagerIF getTroubleTicketManager(LoggerIF logger, TracerIF tracer) {
        tracer.debug(TroubleTicketManager.class, "TroubleTicketManager::getTroubleTicketManager - get TroubleTicketManager");
        if (manager == null) {
            manager = new TroubleTicketManager(logger, tracer);
        }
        return manager;
    }

    /**
     * Demo run. The first handler sleeps one second and the second ten, and each reports START and
     * COMPLETED messages. The synchronous pass removes each handler after it runs, so the async
     * pass usually finds none left. The final 20-second sleep keeps the process alive for any
     * pooled work.
     */
    public static void main1(String[] args) {
        TroubleTicketManagerIF mngr = getTroubleTicketManager(new NullLogger(), new NullTracer());
        final TroubleTicketHandlerListenerIF listener = new TroubleTicketHandlerListenerIF() {
            private int cnt = 0;

            public void processTroubleTicketEvent(TroubleTicketEvent event) {
                // These events come from the three-argument constructor, so their event data is
                // null and only the message is printed.
                if (event.getState() == TroubleTicketEvent.STATE_PROCESS) {
                    cnt++;
                    System.out.println("Event Message: " + event.getMessage());
                    if (event.getEventData() != null) {
                        System.out.println("Pattern: " + event.getEventData().getMatchPattern().pattern());
                        String msg = event.getEventData().getMatcher().group();
                        System.out.println("Match String[" + cnt + "]: " + msg);
                    }
                }
            }
        };

        mngr.addHandler(new TroubleTicketHandlerIF() {
            public void execute() {
                try {
                    listener.processTroubleTicketEvent(new TroubleTicketEvent(this, TroubleTicketEvent.STATE_PROCESS, "START"));
                    Thread.sleep(1000);
                    listener.processTroubleTicketEvent(new TroubleTicketEvent(this, TroubleTicketEvent.STATE_PROCESS, "COMPLETED"));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, listener);

        mngr.addHandler(new TroubleTicketHandlerIF() {
            public void execute() {
                try {
                    listener.processTroubleTicketEvent(new TroubleTicketEvent(this, TroubleTicketEvent.STATE_PROCESS, "START"));
                    Thread.sleep(10000);
                    listener.processTroubleTicketEvent(new TroubleTicketEvent(this, TroubleTicketEvent.STATE_PROCESS, "COMPLETED"));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, listener);

        try {
            mngr.processAllTroubleTicketHandlers();
            mngr.processAllTroubleTicketHandlersAsync();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Thread.sleep(20000);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }

        System.out.println("--------> Completed");

    }

    /**
     * Expects exactly two arguments, the configuration file and the log location, and prints a
     * usage line otherwise. The log location is stored under the "jspmlogs" property for the
     * configuration builder.
     */
    public static void main(String[] args) {
        try {
            if (args.length != 2) {
                System.out.println("Please pass to test: cfgFile jspmLogs");
                return;
            }
            String cfgFileName = args[0];
            Properties pr = new Properties();
            pr.setProperty("jspmlogs", args[1]);
            pr.setProperty("file.separator", File.separator);

            // The result file sits next to the configuration file: for cfg/tt.xml it is
            // cfg/TroubleTicketResults.xml, resolved against the working directory.
            String out = new File(cfgFileName).getAbsoluteFile().getParent() + File.separator + "TroubleTicketResults.xml";
            final FileWriter fOut = new FileWriter(out);
            fOut.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
            fOut.write("<troubleticket>\r\n");

            LoggerIF logger = new NullLogger();
            TracerIF tracer = new NullTracer();

            ConfigurationBuilder builder = new ConfigurationBuilder(pr, logger, tracer);
            TroubleTicketHandlerListenerIF listener = new TroubleTicketHandlerListenerIF() {
                private int cnt = 0;
                
                // Writes one message element per PROCESS event that carries data. A missing
                // priority or id is concatenated as the text "null". A failed write is printed and
                // skipped, and the next event is still handled.
                public void processTroubleTicketEvent(TroubleTicketEvent event) {
                    if (event.getState() == TroubleTicketEvent.STATE_PROCESS) {
                        cnt++;
                        if (event.getEventData() != null) {
                            try {
                                fOut.write("<message severity=\"" + event.getEventData().getAdditionalData("priority"));
                                fOut.write("\" id=\"" + event.getEventData().getAdditionalData("id"));
                                fOut.write("\">\r\n");
                                fOut.write("<regexp><![CDATA["+"\r\n");
                                fOut.write(event.getEventData().getMatchPattern().pattern());
                                fOut.write("\r\n]]></regexp>\r\n");
                                fOut.write("<![CDATA["+"\r\n");
                                fOut.write(event.getEventData().getAdditionalData("message"));
                                fOut.write("\r\n]]></message>\r\n");
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            } 
                        }
                    }
                }
            };

            // The listener is attached to the handler itself, not registered with the manager, so
            // events go straight to the XML writer.
            SequentialHandler handler = builder.readConfigurations(cfgFileName);
            handler.setSequentialHandlerListener(listener);

            TroubleTicketManagerIF mngr = getTroubleTicketManager(logger, tracer);
            // The handler runs on this thread without registration, so the closing tag below is
            // written only after all events have been handled.
            mngr.processTroubleTicketHandler(handler);
            fOut.write("</troubleticket>");
            fOut.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
