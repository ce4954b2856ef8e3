/*
 * Creates GUI controls on behalf of a remote peer: each create method registers the control's
 * interface with ServiceManager, then sends the peer a CmdCreate naming the matching
 * SDTControlFactoryIF method, and returns the local provider bound to that Service. The path is
 * the same in every case: the interface Class is resolved and cached in a static field, register
 * binds it to the consumer of the current thread, getProxyInfo turns the factory method name into
 * a Method plus arguments, and sendCmd hands the command to that consumer. Listener creation
 * differs only in that the provider is built here and registered explicitly. delete runs the
 * reverse path: it maps a returned object back to its Service, sends a CmdDelete with the service
 * ID, and then removes the Service. Every call must run on a thread that implements CmdProducerIF,
 * and all state is static and shared through instance().
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.CmdConsumerIF;
import com.sap.sdt.engine.core.communication.CmdCreate;
import com.sap.sdt.engine.core.communication.CmdDelete;
import com.sap.sdt.engine.core.communication.CmdIF;
import com.sap.sdt.engine.core.communication.CmdProducerIF;
import com.sap.sdt.engine.core.communication.ProxyInfo;
import com.sap.sdt.engine.core.communication.Service;
import com.sap.sdt.engine.core.communication.ServiceException;
import com.sap.sdt.engine.core.communication.ServiceManager;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTCheckBoxIF;
import com.sap.sdt.engine.core.controls.SDTComboBoxIF;
import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTDynamicControlIF;
import com.sap.sdt.engine.core.controls.SDTFileBrowserIF;
import com.sap.sdt.engine.core.controls.SDTFileChooserIF;
import com.sap.sdt.engine.core.controls.SDTGuiIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.SDTItemListenerIF;
import com.sap.sdt.engine.core.controls.SDTLabelIF;
import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTMenuItemIF;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.engine.core.controls.SDTPanelIF;
import com.sap.sdt.engine.core.controls.SDTPasswordFieldIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.controls.SDTProgressBarIF;
import com.sap.sdt.engine.core.controls.SDTProgressPanelIF;
import com.sap.sdt.engine.core.controls.SDTRadioBoxIF;
import com.sap.sdt.engine.core.controls.SDTRadioButtonIF;
import com.sap.sdt.engine.core.controls.SDTRoadMapIF;
import com.sap.sdt.engine.core.controls.SDTStyledTextIF;
import com.sap.sdt.engine.core.controls.SDTTabbedPaneIF;
import com.sap.sdt.engine.core.controls.SDTTableIF;
import com.sap.sdt.engine.core.controls.SDTTextFieldIF;
import com.sap.sdt.engine.core.controls.SDTTreeTableIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.engine.core.services.tool.views.SDTNetWeaverViewIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTConnectionsViewIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTNavigationViewIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTNavigatorPerspectiveIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTToolViewIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstCatalogIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstLogBrowserIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstNodeIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstProgressPanelIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstStepBrowserIF;

import java.lang.reflect.Method;

/**
 * Server-side proxy class for GUI control creation.
 *
 */
public final class ServerControlFactory implements SDTControlFactoryIF, SDTConstants {
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/ServerControlFactory.java#2 $";

    /**
     * Private and static, so only this class assigns it; nothing here sets it back to null, so
     * after the first call instance() keeps returning the same object.
     */
    private static ServerControlFactory instance = null;

    /**
     * Each of these fields caches the Class object of one control interface. It stays null until
     * the matching create method first runs, and the ternary in that method fills it. One field
     * is shared: styledTextIfClass serves two create methods.
     */
    static Class perspectiveIfClass;

    static Class navigatorPerspectiveIfClass;

    static Class viewIfClass;

    static Class panelIfClass;

    static Class labelIfClass;

    static Class styledTextIfClass;

    static Class textFieldIfClass;

    static Class passwordFieldIfClass;

    static Class progressBarIfClass;

    static Class buttonIfClass;

    static Class radioBoxIfClass;

    static Class radioButtonIfClass;

    static Class checkBoxIfClass;

    static Class comboBoxIfClass;

    static Class messageBoxIfClass;

    static Class fileBrowserIfClass;

    static Class internalListenerIfClass;

    static Class fileChooserIfClass;

    static Class actionListenerIfClass;

    static Class itemListenerIfClass;

    static Class netWeaverViewIfClass;

    static Class sapinstCatalogIfClass;

    static Class sapinstNodeIfClass;

    static Class sapinstProgressPanelIfClass;

    static Class progressPanelIfClass;

    static Class tableIfClass;

    static Class sapinstLogBrowserIfClass;

    static Class sapinstStepBrowserIfClass;

    static Class navigationViewIfClass;

    static Class connectionsViewIfClass;

    static Class menuIfClass;

    static Class menuItemIfClass;

    static Class toolViewIfClass;

    static Class tabbedPaneIfClass;

    static Class dynamicControlIfClass;

    static Class roadMapIfClass;

    static Class treeTableIfClass;

    /**
     * Unlike the other cached classes this is not a control type; getMethod reads it on every
     * create call to resolve the factory method that the peer will invoke.
     */
    static Class controlFactoryIfClass;

    /**
     * The single factory is created on the first call and reused after that. There is no locking
     * around the null check.
     */
    public static ServerControlFactory instance() {
        // ServerControlFactory declares no instance fields, so any instance that is created works
        // on the same static caches and ServiceManager state as every other.
        if (instance == null) {
            instance = new ServerControlFactory();
        }

        return instance;
    }

    /**
     * The throw happens before any register or sendCmd call, so a failed call leaves
     * ServiceManager and the peer untouched.
     */
    public SDTGuiIF createGui() {
        // The main GUI cannot be created through this proxy; every call throws an unchecked
        // exception.
        throw new RuntimeException("Server side creation of the main GUI not supported");
    }

    /**
     * The result is whatever provider the Service holds, cast to SDTPerspectiveIF; a provider of
     * another type would make the final cast throw ClassCastException.
     */
    public SDTPerspectiveIF createPerspective() {
        // The peer-side create call takes no arguments, so args and params are both empty. If a
        // create method ever takes arguments, the two arrays must stay aligned in length and
        // order.
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        // Registration comes first because the CmdCreate built in sendCmd carries the Service, so
        // the service must exist before the peer is told to create its control. The returned
        // object is the provider that ServiceManager created for the registered interface. This
        // pattern is the same in every create method that takes no listener.
        Service service = register(perspectiveIfClass == null ? (perspectiveIfClass = classForName("com.sap.sdt.engine.core.controls.SDTPerspectiveIF")) : perspectiveIfClass);
        // The method name given here is what the peer will invoke, and it must be a method of
        // SDTControlFactoryIF.
        ProxyInfo info = getProxyInfo("createPerspective", params, args);
        // sendCmd fetches the consumer again rather than reusing the one from register, so both
        // calls must run on the same thread for the command and the Service to share a consumer.
        sendCmd(info, service);
        return (SDTPerspectiveIF)service.getProvider();
    }

    /**
     * Same steps as createPerspective, but the interface comes from the navigator extension
     * package; its factory method is still looked up on the core SDTControlFactoryIF.
     */
    public SDTNavigatorPerspectiveIF createNavigatorPerspective() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        // On the first call the class is loaded by name and stored in the field; later calls skip
        // classForName. If the class cannot be loaded, NoClassDefFoundError is thrown here, before
        // anything is registered or sent.
        Service service = register(navigatorPerspectiveIfClass == null ? (navigatorPerspectiveIfClass = classForName("com.sap.sdt.engine.ext.navigator.controls.SDTNavigatorPerspectiveIF")) : navigatorPerspectiveIfClass);
        ProxyInfo info = getProxyInfo("createNavigatorPerspective", params, args);
        sendCmd(info, service);
        return (SDTNavigatorPerspectiveIF)service.getProvider();
    }

    /**
     * Views, panels and labels below each get their own cached class field, and nothing in this
     * factory links a created control to a parent.
     */
    public SDTViewIF createView() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(viewIfClass == null ? (viewIfClass = classForName("com.sap.sdt.engine.core.controls.SDTViewIF")) : viewIfClass);
        ProxyInfo info = getProxyInfo("createView", params, args);
        sendCmd(info, service);
        return (SDTViewIF)service.getProvider();
    }

    public SDTPanelIF createPanel() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        // If the peer-side factory lacks createPanel, the process exits inside getMethod after
        // this Service has already been registered.
        Service service = register(panelIfClass == null ? (panelIfClass = classForName("com.sap.sdt.engine.core.controls.SDTPanelIF")) : panelIfClass);
        ProxyInfo info = getProxyInfo("createPanel", params, args);
        sendCmd(info, service);
        return (SDTPanelIF)service.getProvider();
    }

    public SDTLabelIF createLabel() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(labelIfClass == null ? (labelIfClass = classForName("com.sap.sdt.engine.core.controls.SDTLabelIF")) : labelIfClass);
        ProxyInfo info = getProxyInfo("createLabel", params, args);
        sendCmd(info, service);
        return (SDTLabelIF)service.getProvider();
    }

    public SDTStyledTextIF createStyledText() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        // Whichever of the two styled-text methods runs first fills styledTextIfClass; the other
        // then reuses the same Class object.
        Service service = register(styledTextIfClass == null ? (styledTextIfClass = classForName("com.sap.sdt.engine.core.controls.SDTStyledTextIF")) : styledTextIfClass);
        ProxyInfo info = getProxyInfo("createStyledText", params, args);
        sendCmd(info, service);
        return (SDTStyledTextIF)service.getProvider();
    }

    public SDTStyledTextIF createScrollableStyledText() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        // This registers the same interface as createStyledText. Only the method name sent to the
        // peer distinguishes the scrollable variant.
        Service service = register(styledTextIfClass == null ? (styledTextIfClass = classForName("com.sap.sdt.engine.core.controls.SDTStyledTextIF")) : styledTextIfClass);
        // Because getMethod resolves this name on SDTControlFactoryIF, that interface must declare
        // createScrollableStyledText with no parameters, or the process exits.
        ProxyInfo info = getProxyInfo("createScrollableStyledText", params, args);
        sendCmd(info, service);
        return (SDTStyledTextIF)service.getProvider();
    }

    public SDTTextFieldIF createTextField() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(textFieldIfClass == null ? (textFieldIfClass = classForName("com.sap.sdt.engine.core.controls.SDTTextFieldIF")) : textFieldIfClass);
        ProxyInfo info = getProxyInfo("createTextField", params, args);
        sendCmd(info, service);
        return (SDTTextFieldIF)service.getProvider();
    }

    /**
     * Created like the text field but with its own interface, so callers get an SDTPasswordFieldIF
     * proxy and never an SDTTextFieldIF one.
     */
    public SDTPasswordFieldIF createPasswordField() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(passwordFieldIfClass == null ? (passwordFieldIfClass = classForName("com.sap.sdt.engine.core.controls.SDTPasswordFieldIF")) : passwordFieldIfClass);
        ProxyInfo info = getProxyInfo("createPasswordField", params, args);
        sendCmd(info, service);
        return (SDTPasswordFieldIF)service.getProvider();
    }

    /**
     * A progress bar is a plain core control here, separate from both progress panel interfaces
     * created further down.
     */
    public SDTProgressBarIF createProgressBar() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(progressBarIfClass == null ? (progressBarIfClass = classForName("com.sap.sdt.engine.core.controls.SDTProgressBarIF")) : progressBarIfClass);
        ProxyInfo info = getProxyInfo("createProgressBar", params, args);
        sendCmd(info, service);
        return (SDTProgressBarIF)service.getProvider();
    }

    public SDTButtonIF createButton() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(buttonIfClass == null ? (buttonIfClass = classForName("com.sap.sdt.engine.core.controls.SDTButtonIF")) : buttonIfClass);
        ProxyInfo info = getProxyInfo("createButton", params, args);
        sendCmd(info, service);
        return (SDTButtonIF)service.getProvider();
    }

    /**
     * No connection between a radio box and radio buttons is made in this factory; each call
     * yields an independent Service.
     */
    public SDTRadioBoxIF createRadioBox() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(radioBoxIfClass == null ? (radioBoxIfClass = classForName("com.sap.sdt.engine.core.controls.SDTRadioBoxIF")) : radioBoxIfClass);
        ProxyInfo info = getProxyInfo("createRadioBox", params, args);
        sendCmd(info, service);
        return (SDTRadioBoxIF)service.getProvider();
    }

    public SDTRadioButtonIF createRadioButton() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(radioButtonIfClass == null ? (radioButtonIfClass = classForName("com.sap.sdt.engine.core.controls.SDTRadioButtonIF")) : radioButtonIfClass);
        ProxyInfo info = getProxyInfo("createRadioButton", params, args);
        sendCmd(info, service);
        return (SDTRadioButtonIF)service.getProvider();
    }

    /**
     * Check boxes, like radio buttons, are registered without a listener; listeners come from the
     * separate createItemListener and createActionListener calls.
     */
    public SDTCheckBoxIF createCheckBox() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(checkBoxIfClass == null ? (checkBoxIfClass = classForName("com.sap.sdt.engine.core.controls.SDTCheckBoxIF")) : checkBoxIfClass);
        ProxyInfo info = getProxyInfo("createCheckBox", params, args);
        sendCmd(info, service);
        return (SDTCheckBoxIF)service.getProvider();
    }

    public SDTComboBoxIF createComboBox() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(comboBoxIfClass == null ? (comboBoxIfClass = classForName("com.sap.sdt.engine.core.controls.SDTComboBoxIF")) : comboBoxIfClass);
        ProxyInfo info = getProxyInfo("createComboBox", params, args);
        sendCmd(info, service);
        return (SDTComboBoxIF)service.getProvider();
    }

    /**
     * The message box is only created and announced to the peer; nothing here shows it or waits
     * for a user answer.
     */
    public SDTMessageBoxIF createMessageBox() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(messageBoxIfClass == null ? (messageBoxIfClass = classForName("com.sap.sdt.engine.core.controls.SDTMessageBoxIF")) : messageBoxIfClass);
        ProxyInfo info = getProxyInfo("createMessageBox", params, args);
        sendCmd(info, service);
        return (SDTMessageBoxIF)service.getProvider();
    }

    /**
     * File browser and file chooser use distinct interfaces and cache fields even though both are
     * created through identical steps.
     */
    public SDTFileBrowserIF createFileBrowser() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(fileBrowserIfClass == null ? (fileBrowserIfClass = classForName("com.sap.sdt.engine.core.controls.SDTFileBrowserIF")) : fileBrowserIfClass);
        ProxyInfo info = getProxyInfo("createFileBrowser", params, args);
        sendCmd(info, service);
        return (SDTFileBrowserIF)service.getProvider();
    }

    public SDTFileChooserIF createFileChooser() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(fileChooserIfClass == null ? (fileChooserIfClass = classForName("com.sap.sdt.engine.core.controls.SDTFileChooserIF")) : fileChooserIfClass);
        ProxyInfo info = getProxyInfo("createFileChooser", params, args);
        sendCmd(info, service);
        return (SDTFileChooserIF)service.getProvider();
    }

    /**
     * This is the first of three listener factories that build their provider locally instead of
     * taking it from ServiceManager.
     */
    public SDTActionListenerIF createActionListener() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        // Unlike controls, a listener object is built on this side and handed to ServiceManager
        // explicitly. The caller gets that same local object back, not a provider made by the
        // service.
        SDTActionListenerIF provider = new SDTActionListener.Listener();
        // The two-argument register overload is used so that the Service is bound to provider
        // rather than to an object supplied by ServiceManager.
        Service service = register(actionListenerIfClass == null ? (actionListenerIfClass = classForName("com.sap.sdt.engine.core.controls.SDTActionListenerIF")) : actionListenerIfClass, provider);
        ProxyInfo info = getProxyInfo("createActionListener", params, args);
        sendCmd(info, service);
        // Returning provider keeps the concrete Listener object the caller will receive identical
        // to the one registered above.
        return provider;
    }

    /**
     * Same steps as createActionListener, with SDTInternalListener.Listener as the local provider.
     */
    public SDTInternalListenerIF createInternalListener() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        // Same pattern as createActionListener: the local listener instance is registered and
        // returned.
        SDTInternalListenerIF provider = new SDTInternalListener.Listener();
        Service service = register(internalListenerIfClass == null ? (internalListenerIfClass = classForName("com.sap.sdt.engine.core.controls.SDTInternalListenerIF")) : internalListenerIfClass, provider);
        ProxyInfo info = getProxyInfo("createInternalListener", params, args);
        sendCmd(info, service);
        return provider;
    }

    /**
     * Same steps as createActionListener, with SDTItemListener.Listener as the local provider.
     */
    public SDTItemListenerIF createItemListener() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        // Same pattern as createActionListener: the local listener instance is registered and
        // returned.
        SDTItemListenerIF provider = new SDTItemListener.Listener();
        Service service = register(itemListenerIfClass == null ? (itemListenerIfClass = classForName("com.sap.sdt.engine.core.controls.SDTItemListenerIF")) : itemListenerIfClass, provider);
        ProxyInfo info = getProxyInfo("createItemListener", params, args);
        sendCmd(info, service);
        return provider;
    }

    /**
     * The peer invokes createSAPinstDialog, while the local Service is typed by SDTNetWeaverViewIF
     * and the result is cast to that interface.
     */
    public SDTNetWeaverViewIF createSAPinstDialog() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        // The cache field is named after the view interface, not after the method, so a search for
        // the method name will not find it.
        Service service = register(netWeaverViewIfClass == null ? (netWeaverViewIfClass = classForName("com.sap.sdt.engine.core.services.tool.views.SDTNetWeaverViewIF")) : netWeaverViewIfClass);
        ProxyInfo info = getProxyInfo("createSAPinstDialog", params, args);
        sendCmd(info, service);
        return (SDTNetWeaverViewIF)service.getProvider();
    }

    /**
     * The SAPinst controls come from the sapinst extension package but still resolve their factory
     * method on the core SDTControlFactoryIF, which must therefore declare each create method
     * below.
     */
    public SAPinstCatalogIF createSAPinstCatalog() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(sapinstCatalogIfClass == null ? (sapinstCatalogIfClass = classForName("com.sap.sdt.engine.ext.sapinst.controls.SAPinstCatalogIF")) : sapinstCatalogIfClass);
        ProxyInfo info = getProxyInfo("createSAPinstCatalog", params, args);
        sendCmd(info, service);
        return (SAPinstCatalogIF)service.getProvider();
    }

    public SAPinstNodeIF createSAPinstNode() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(sapinstNodeIfClass == null ? (sapinstNodeIfClass = classForName("com.sap.sdt.engine.ext.sapinst.controls.SAPinstNodeIF")) : sapinstNodeIfClass);
        ProxyInfo info = getProxyInfo("createSAPinstNode", params, args);
        sendCmd(info, service);
        return (SAPinstNodeIF)service.getProvider();
    }

    /**
     * This is the SAPinst progress panel; the core SDTProgressPanelIF created just below has its
     * own interface and cache field.
     */
    public SAPinstProgressPanelIF createSAPinstProgressPanel() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(sapinstProgressPanelIfClass == null ? (sapinstProgressPanelIfClass = classForName("com.sap.sdt.engine.ext.sapinst.controls.SAPinstProgressPanelIF")) : sapinstProgressPanelIfClass);
        ProxyInfo info = getProxyInfo("createSAPinstProgressPanel", params, args);
        sendCmd(info, service);
        return (SAPinstProgressPanelIF)service.getProvider();
    }

    public SDTProgressPanelIF createProgressPanel() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(progressPanelIfClass == null ? (progressPanelIfClass = classForName("com.sap.sdt.engine.core.controls.SDTProgressPanelIF")) : progressPanelIfClass);
        ProxyInfo info = getProxyInfo("createProgressPanel", params, args);
        sendCmd(info, service);
        return (SDTProgressPanelIF)service.getProvider();
    }

    /**
     * A flat table; the tree table further down uses a separate interface and is created the same
     * way.
     */
    public SDTTableIF createTable() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(tableIfClass == null ? (tableIfClass = classForName("com.sap.sdt.engine.core.controls.SDTTableIF")) : tableIfClass);
        ProxyInfo info = getProxyInfo("createTable", params, args);
        sendCmd(info, service);
        return (SDTTableIF)service.getProvider();
    }

    /**
     * The log browser and step browser from the sapinst package each get their own service and
     * proxy.
     */
    public SAPinstLogBrowserIF createSAPinstLogBrowser() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(sapinstLogBrowserIfClass == null ? (sapinstLogBrowserIfClass = classForName("com.sap.sdt.engine.ext.sapinst.controls.SAPinstLogBrowserIF")) : sapinstLogBrowserIfClass);
        ProxyInfo info = getProxyInfo("createSAPinstLogBrowser", params, args);
        sendCmd(info, service);
        return (SAPinstLogBrowserIF)service.getProvider();
    }

    public SAPinstStepBrowserIF createSAPinstStepBrowser() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(sapinstStepBrowserIfClass == null ? (sapinstStepBrowserIfClass = classForName("com.sap.sdt.engine.ext.sapinst.controls.SAPinstStepBrowserIF")) : sapinstStepBrowserIfClass);
        ProxyInfo info = getProxyInfo("createSAPinstStepBrowser", params, args);
        sendCmd(info, service);
        return (SAPinstStepBrowserIF)service.getProvider();
    }

    /**
     * Accepts any object returned by the create methods, listeners included, since the lookup goes
     * through ServiceManager and not through a control type.
     */
    public void delete(SDTBaseIF delegate) {
        // Initialised only so the compiler accepts its use after the try; the catch never falls
        // through with service still null.
        Service service = null;

        try {
            // A delegate that ServiceManager cannot map to a service ends the process with status
            // 1, so service is never null past this block.
            service = ServiceManager.getService(delegate);
        } catch (ServiceException sE) {
            // The stack trace on standard error is the only report of an unknown delegate before
            // the process stops.
            sE.printStackTrace();
            System.exit(1);
        }

        // Notify the peer to delete the control
        CmdIF cmd = new CmdDelete(service.getID());
        // The peer is notified while the service still exists, because the command needs its ID.
        // The local entry is removed only after that.
        getConsumer().consumeAndContinue(cmd);

        // Delete the control
        ServiceManager.remove(service);
        // This clears only the method's local copy of the reference; the caller's variable still
        // points at the object.
        delegate = null;
    }

    /**
     * Navigation and connections views are navigator extension controls created through the same
     * core factory lookup as the others.
     */
    public SDTNavigationViewIF createNavigationView() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(navigationViewIfClass == null ? (navigationViewIfClass = classForName("com.sap.sdt.engine.ext.navigator.controls.SDTNavigationViewIF")) : navigationViewIfClass);
        ProxyInfo info = getProxyInfo("createNavigationView", params, args);
        sendCmd(info, service);
        return (SDTNavigationViewIF)service.getProvider();
    }

    public SDTConnectionsViewIF createConnectionsView() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(connectionsViewIfClass == null ? (connectionsViewIfClass = classForName("com.sap.sdt.engine.ext.navigator.controls.SDTConnectionsViewIF")) : connectionsViewIfClass);
        ProxyInfo info = getProxyInfo("createConnectionsView", params, args);
        sendCmd(info, service);
        return (SDTConnectionsViewIF)service.getProvider();
    }

    /**
     * Menus and menu items are registered separately; nothing in this factory attaches an item to
     * a menu.
     */
    public SDTMenuIF createMenu() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(menuIfClass == null ? (menuIfClass = classForName("com.sap.sdt.engine.core.controls.SDTMenuIF")) : menuIfClass);
        ProxyInfo info = getProxyInfo("createMenu", params, args);
        sendCmd(info, service);
        return (SDTMenuIF)service.getProvider();
    }

    public SDTMenuItemIF createMenuItem() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(menuItemIfClass == null ? (menuItemIfClass = classForName("com.sap.sdt.engine.core.controls.SDTMenuItemIF")) : menuItemIfClass);
        ProxyInfo info = getProxyInfo("createMenuItem", params, args);
        sendCmd(info, service);
        return (SDTMenuItemIF)service.getProvider();
    }

    public SDTToolViewIF createToolView() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        // The tool view interface lives in the navigator extension package, unlike the tabbed pane
        // and dynamic control that follow.
        Service service = register(toolViewIfClass == null ? (toolViewIfClass = classForName("com.sap.sdt.engine.ext.navigator.controls.SDTToolViewIF")) : toolViewIfClass);
        ProxyInfo info = getProxyInfo("createToolView", params, args);
        sendCmd(info, service);
        return (SDTToolViewIF)service.getProvider();
    }

    public SDTTabbedPaneIF createTabbedPane() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(tabbedPaneIfClass == null ? (tabbedPaneIfClass = classForName("com.sap.sdt.engine.core.controls.SDTTabbedPaneIF")) : tabbedPaneIfClass);
        ProxyInfo info = getProxyInfo("createTabbedPane", params, args);
        sendCmd(info, service);
        return (SDTTabbedPaneIF)service.getProvider();
    }

    /**
     * Created with no arguments like every other control, so any content it shows must be supplied
     * through the returned proxy.
     */
    public SDTDynamicControlIF createDynamicControl() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(dynamicControlIfClass == null ? (dynamicControlIfClass = classForName("com.sap.sdt.engine.core.controls.SDTDynamicControlIF")) : dynamicControlIfClass);
        ProxyInfo info = getProxyInfo("createDynamicControl", params, args);
        sendCmd(info, service);
        return (SDTDynamicControlIF)service.getProvider();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createRoadMap()
     */
    public SDTRoadMapIF createRoadMap() {
        // Same steps as the other no-argument controls; SDTControlFactoryIF must declare
        // createRoadMap() or getMethod exits.
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        Service service = register(roadMapIfClass == null ? (roadMapIfClass = classForName("com.sap.sdt.engine.core.controls.SDTRoadMapIF")) : roadMapIfClass);
        ProxyInfo info = getProxyInfo("createRoadMap", params, args);
        sendCmd(info, service);
        return (SDTRoadMapIF)service.getProvider();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createTreeTable()
     */
    public SDTTreeTableIF createTreeTable() {
        Object[] args = new Object[] {};
        Class[] params = new Class[] {};
        // First call loads SDTTreeTableIF and caches it in treeTableIfClass; later calls reuse
        // that Class.
        Service service = register(treeTableIfClass == null ? (treeTableIfClass = classForName("com.sap.sdt.engine.core.controls.SDTTreeTableIF")) : treeTableIfClass);
        ProxyInfo info = getProxyInfo("createTreeTable", params, args);
        sendCmd(info, service);
        return (SDTTreeTableIF)service.getProvider();
    }

    /**
     * This registers an interface whose provider ServiceManager supplies, bound to the current
     * thread's consumer.
     */
    private Service register(Class clz) {
        // getConsumer is called at registration time, so the Service is bound to whichever
        // consumer the calling thread reports right now.
        return ServiceManager.register(clz, getConsumer());
    }

    /**
     * This registers an interface together with a provider object created by the caller, bound to
     * the current thread's consumer.
     */
    private Service register(Class clz, Object obj) {
        // Same binding as the one-argument form, with the caller's object passed through as the
        // provider.
        return ServiceManager.register(clz, obj, getConsumer());
    }

    /**
     * The CmdCreate carries both the method description and the Service; this method reads no
     * result back, and the create methods return immediately after it.
     */
    private void sendCmd(ProxyInfo info, Service service) {
        // Declare the command and pass it to the consumer
        CmdIF cmd = new CmdCreate(info, service);
        getConsumer().consumeAndContinue(cmd);
    }

    /**
     * The calling thread must itself implement CmdProducerIF; from any other thread the cast
     * throws ClassCastException, so every create and delete call must run on such a producer
     * thread.
     */
    private CmdConsumerIF getConsumer() {
        // Retrieve the consumer
        CmdProducerIF producer = (CmdProducerIF)Thread.currentThread();
        return producer.getConsumer();
    }

    /**
     * This pairs the resolved interface method with its argument values so that the peer can
     * replay the call.
     */
    private ProxyInfo getProxyInfo(final String mtdName, final Class[] params, Object[] args) {
        Method mtd;
        ProxyInfo info;

        // getMethod either returns a Method or ends the process, so ProxyInfo is never built with
        // a null method.
        mtd = getMethod(mtdName, params);
        // args is passed on unchanged; every create method here sends an empty array, matching its
        // empty params array.
        info = new ProxyInfo(mtd, args);
        return info;
    }

    /**
     * The method is looked up on SDTControlFactoryIF, not on this class, so the name and parameter
     * types must exactly match a method declared there. A mismatch does not throw: it prints the
     * stack trace and ends the whole process with status 1.
     */
    private Method getMethod(String mtdName, Class[] params) {
        Class clz;
        // Left null only for the compiler; the catch exits instead of returning.
        Method mtd = null;

        // The factory interface is cached through the same pattern as the control interfaces, in
        // controlFactoryIfClass.
        clz = controlFactoryIfClass == null ? (controlFactoryIfClass = classForName("com.sap.sdt.engine.core.controls.SDTControlFactoryIF")) : controlFactoryIfClass;
        try {
            // Class.getMethod finds public methods, including ones inherited from superinterfaces;
            // with an empty params array, createPanel resolves to the no-argument createPanel().
            mtd = clz.getMethod(mtdName, params);
        } catch (NoSuchMethodException nsmE) {
            nsmE.printStackTrace();
            System.exit(1);
        }
        return mtd;
    }

    /**
     * The checked ClassNotFoundException is rethrown as NoClassDefFoundError with the original as
     * its cause. The caching ternaries can then call this inline without a try block, and a
     * missing interface surfaces as an Error.
     */
    static Class classForName(String name) {
        try {
            // Class.forName with one argument uses the class loader of this class and initialises
            // the named type on first load.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // NoClassDefFoundError has no constructor that takes a cause, so the cause is attached
            // with initCause afterwards.
            NoClassDefFoundError error = new NoClassDefFoundError();
            // initCause returns Throwable, so the result is cast back to NoClassDefFoundError
            // before it is thrown.
            throw (NoClassDefFoundError)error.initCause(e);
        }
    }
}
