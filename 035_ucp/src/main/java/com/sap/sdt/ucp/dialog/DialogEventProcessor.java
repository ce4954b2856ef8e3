/*
 * Turns framework events into an XML "Event" message and sends it over a server connection, but
 * only when that connection is an SDTServerConnection. DialogEventListener constructs one of these
 * around its connection and forwards each raised event to process. The message always carries a
 * "Status" child with the event's text. A single "type" attribute and any extra children then come
 * from the first matching branch of an ordered instanceof chain over the event and its source.
 * Event types that no branch recognises are refused with a SendException, and any DiagException
 * raised while building or sending is wrapped in one.
 */
package com.sap.sdt.ucp.dialog;

import com.sap.sdt.tools.event.EventIF;
import com.sap.sdt.tools.event.LogDirEvent;
import com.sap.sdt.tools.event.LoginEvent;
import com.sap.sdt.tools.event.ProgressEvent;
import com.sap.sdt.tools.event.RefreshEvent;
import com.sap.sdt.tools.event.StartingEvent;
import com.sap.sdt.tools.event.StatusEvent;
import com.sap.sdt.tools.event.StepEvent;
import com.sap.sdt.tools.event.TabStateEvent;
import com.sap.sdt.tools.event.ToolVersionEvent;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.ucp.communication.SDTServerConnection;
import com.sap.sdt.ucp.communication.ServerConnectionIF;
import com.sap.sdt.ucp.pce.build.Module;
import com.sap.sdt.ucp.pce.build.Phase;
import com.sap.sdt.ucp.pce.build.Unit;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;
import java.util.List;

/**
 * The XML shapes this processor emits are defined entirely by the branches of process; the
 * connection used there is inherited from AbstractEventProcessor.
 */
public class DialogEventProcessor extends AbstractEventProcessor {

    /**
     * Just calls the super constructor.
     * 
     * @param connection <code>ServerConnectionIF</code> instance which is used for the communication 
     * to the client. 
     */
    public DialogEventProcessor(ServerConnectionIF connection) {
        super(connection);
    }

    /**
     * @see com.sap.sdt.ucp.dialog.EventProcessorIF#process(com.sap.sdt.tools.event.EventIF)
     */
    public void process(EventIF event) throws SendException {
        // For any other connection type the event is dropped silently: nothing is built, nothing
        // is sent and no exception is raised.
        if (connection instanceof SDTServerConnection) {
            try {
                Object source = event.getSource();
                
                XMLElementIF elem = XMLAdmin.createXMLElement();
                elem.setName("Event");
                
                XMLElementIF status = XMLAdmin.createXMLElement();
                status.setName("Status");
                // The status text is added for every event type, so even a Phase or Progress
                // message repeats the event's toString here.
                status.setContent(event.toString());
                
                elem.add(status);
                
                // Branch order decides the type. StatusEvent wins over any source, and a Unit's
                // StartingEvent is checked before the plain Unit case. The source checks for Unit,
                // Module, Phase and Dialog come before the event checks, so a StepEvent whose
                // source is a Module is reported as type Module.
                if (event instanceof StatusEvent){
                    elem.setAttr("type","Status");
                }else if (source instanceof Unit && event instanceof StartingEvent) {
                    elem.setAttr("type","Unit");
                    Unit unit = (Unit)source;
                    
                    String name = unit.getName();
                    elem.setAttr("name",name);
                    
                    // The phases of all of the unit's modules are flattened straight under Event,
                    // without Module wrappers; a unit with two modules of three phases each yields
                    // six Phase children, in iteration order.
                    for (Iterator uit = unit.getActionList().iterator(); uit.hasNext(); ){
                        Module module = (Module)uit.next();

                        for (Iterator mit = module.getActionList().iterator(); mit.hasNext(); ){
                            Phase phase = (Phase)mit.next();

                            String Pname = phase.getName();

                            XMLElementIF pN = XMLAdmin.createXMLElement();
                            pN.setName("Phase");
                            pN.setAttr("PhaseId",phase.getPhaseId().toString());
                            pN.setContent(Pname);
                            elem.add(pN);
                        }
                    }

                // The parent units follow with full nesting: one UnitName element per parent unit,
                // whose text is the unit name and whose children are Module elements, each holding
                // its Phase elements with their PhaseId.
                List allUnits = unit.getParentUnits();

                XMLElementIF auN = XMLAdmin.createXMLElement();
                auN.setName("ParentUnits");

                    for (int i = 0; i < allUnits.size(); i++) {

                        Unit action = (Unit)allUnits.get(i);
                        String uname = action.getName();

                        XMLElementIF uN = XMLAdmin.createXMLElement();
                        uN.setName("UnitName");
                        uN.setContent(uname);


                        for(Iterator uit1 = action.getActionList().iterator(); uit1.hasNext(); ) {
                            Module module = (Module)uit1.next();

                            XMLElementIF mN = XMLAdmin.createXMLElement();
                            mN.setName("Module");
                            mN.setContent(module.getName());


                            for (Iterator mit = module.getActionList().iterator(); mit.hasNext(); ) {
                                Phase phase = (Phase)mit.next();

                                String Pname = phase.getName();

                                XMLElementIF pN = XMLAdmin.createXMLElement();
                                pN.setName("Phase");
                                pN.setAttr("PhaseId",phase.getPhaseId().toString());
                                pN.setContent(Pname);

                                mN.add(pN);
                            }

                            uN.add(mN);

                        }

                        auN.add(uN);
                    }

                elem.add(auN);

                }else if (source instanceof Unit) {
                    elem.setAttr("type","Unit");
                }else if (source instanceof Module) {
                    elem.setAttr("type","Module");
                    
                    String name = ((Module)source).getName();
                    XMLElementIF module = XMLAdmin.createXMLElement();
                    module.setName("Module");
                    module.setContent(name);
                    
                    elem.add(module);
                } else if (source instanceof Phase) {
                    elem.setAttr("type","Phase");
                    
                    String name = ((Phase)source).getName();
                    XMLElementIF phase = XMLAdmin.createXMLElement();
                    phase.setName("Phase");
                    phase.setContent(name);
                    
                    elem.add(phase);
                }else if (source instanceof Dialog) {
                    elem.setAttr("type","Dialog");
                    
                    String name = ((Dialog)source).getName();
                    XMLElementIF dialog = XMLAdmin.createXMLElement();
                    dialog.setName("Dialog");
                    dialog.setContent(name);
                    
                    elem.add(dialog);
                }else if (event instanceof StepEvent){
                    elem.setAttr("type","Step");
                    
                    XMLElementIF step = XMLAdmin.createXMLElement();
                    step.setName("Step");
                    step.setContent(event.toString());
                    
                    elem.add(step);                   
                }else if (event instanceof LoginEvent){
                    elem.setAttr("type","Login");
                    
                    XMLElementIF login = XMLAdmin.createXMLElement();
                    login.setName("Login");
                    login.setContent(event.toString());
                    
                    elem.add(login);                   
            } else if (event instanceof LogDirEvent) {
                LogDirEvent logDirEvent = (LogDirEvent) event;
                elem.setAttr("type", "LogDir");

                XMLElementIF logDir = XMLAdmin.createXMLElement();
                logDir.setName("LogDir");
                // Category and path are copied as attributes next to the event text.
                logDir.setAttr("category", logDirEvent.getCategory());
                logDir.setAttr("path", logDirEvent.getPath());
                logDir.setContent(event.toString());

                elem.add(logDir);
            } else if (event instanceof TabStateEvent){
                TabStateEvent tabStateEvent = (TabStateEvent) event;
                elem.setAttr("type","TabState");
                
                XMLElementIF tabState = XMLAdmin.createXMLElement();
                tabState.setName("TabState");
                tabState.setAttr("tabIndex", tabStateEvent.getTabIndex().toString());
                tabState.setAttr("tabState", tabStateEvent.getTabState().toString());
                tabState.setContent(event.toString());
                
                elem.add(tabState);
               
             } else if (event instanceof RefreshEvent) {

                 RefreshEvent refreshEvent = (RefreshEvent) event;

                 elem.setAttr("type","RefreshInfo");

                 XMLElementIF refreshInfoEl = XMLAdmin.createXMLElement();

                 refreshInfoEl.setName("RefreshInfo");
                 refreshInfoEl.setAttr("infoType", refreshEvent.getType());

                 // One refreshInfoLine is added per entry of the refresh array; an empty array
                 // still sends an empty RefreshInfo element carrying its infoType.
                 for (int i = 0; i < refreshEvent.getRefreshInfo().length; i++){
                   XMLElementIF refreshInfo = XMLAdmin.createXMLElement();
                   refreshInfo.setName("refreshInfoLine");
                   refreshInfo.setContent(refreshEvent.getRefreshInfo()[i]);

                   refreshInfoEl.add(refreshInfo);
                 }

                 elem.add(refreshInfoEl);
                    
             } else if (event instanceof ToolVersionEvent){
                    
                    elem.setAttr("type","ToolVersion");
                    XMLElementIF version = XMLAdmin.createXMLElement();
                    version.setName("ToolVersion");
                    version.setContent(event.toString());
                   elem.add(version);
                } else if (event instanceof ProgressEvent) {
                    ProgressEvent prEvent = (ProgressEvent) event;
                    
                    elem.setAttr("type","Progress"); 
                    XMLElementIF progress = XMLAdmin.createXMLElement();
                    progress.setName("Progress");
                    // Both progress numbers are written as decimal strings, e.g. maxValue="100"
                    // and value="25".
                    progress.setAttr("maxValue",String.valueOf(prEvent.getMaximum()));
                    progress.setAttr("value",String.valueOf(prEvent.getValue()));
                    progress.setContent(prEvent.toString());
                    
                    elem.add(progress);
                    
                } else {
                    // An unrecognised event gives an exception with no cause, thrown before
                    // anything is traced or sent.
                    throw new SendException(null);
                }
                
                // The whole element is serialised with toString, traced at debug level with a
                // "Send: " prefix, and then passed to doSend as one string.
                String msg = elem.toString();

                TracerAdmin.getTracer().debug(getClass(), "Send: " + msg);
                connection.doSend(msg);
            } catch(DiagException connectionEx) {
                // Failures from building the element, serialising it or calling doSend reach the
                // caller only as a SendException wrapping the original exception.
                throw new SendException(connectionEx);
            }
        }
    }

}
