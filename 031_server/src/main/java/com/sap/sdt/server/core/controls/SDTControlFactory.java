/*
 * Builds user-interface controls on the server side by turning each request into a command sent
 * through a registered Proxy. Almost every create method follows the same three steps: register a
 * Proxy for the requested control interface, send a command named after the method with its
 * parameter types and arguments, then return the provider that proxy holds. The listener methods
 * differ: they build the listener object locally, register it as the provider, and return that
 * local object. An instance belongs to one ClientID and ServerID pair under the name "SDT". It is
 * created only inside initialize, which adds it under a FactoryKey, and release removes it with a
 * key built the same way.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.communication.FactoryAlreadyRegisteredException;
import com.sap.sdt.engine.core.communication.FactoryKey;
import com.sap.sdt.engine.core.communication.FactoryNotRegisteredException;
import com.sap.sdt.engine.core.communication.Proxy;
import com.sap.sdt.engine.core.communication.ServerControlFactory;
import com.sap.sdt.engine.core.controls.SDTAboutBoxIF;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTCatalogIF;
import com.sap.sdt.engine.core.controls.SDTChangeListenerIF;
import com.sap.sdt.engine.core.controls.SDTCheckBoxIF;
import com.sap.sdt.engine.core.controls.SDTComboBoxIF;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTDialogIF;
import com.sap.sdt.engine.core.controls.SDTDynamicControlIF;
import com.sap.sdt.engine.core.controls.SDTExecutePerspectiveIF;
import com.sap.sdt.engine.core.controls.SDTExpandableComponentIF;
import com.sap.sdt.engine.core.controls.SDTFileChooserIF;
import com.sap.sdt.engine.core.controls.SDTFileViewerIF;
import com.sap.sdt.engine.core.controls.SDTFrameIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.SDTInterventionBoxIF;
import com.sap.sdt.engine.core.controls.SDTItemListenerIF;
import com.sap.sdt.engine.core.controls.SDTListIF;
import com.sap.sdt.engine.core.controls.SDTLogViewerIF;
import com.sap.sdt.engine.core.controls.SDTLogonScreenIF;
import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTMenuItemIF;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.engine.core.controls.SDTNetWeaverViewIF;
import com.sap.sdt.engine.core.controls.SDTPanelIF;
import com.sap.sdt.engine.core.controls.SDTPasswordFieldIF;
import com.sap.sdt.engine.core.controls.SDTPathFieldIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveTestIF;
import com.sap.sdt.engine.core.controls.SDTProgressBarIF;
import com.sap.sdt.engine.core.controls.SDTProgressListIF;
import com.sap.sdt.engine.core.controls.SDTProgressPanelIF;
import com.sap.sdt.engine.core.controls.SDTProgressStatusIF;
import com.sap.sdt.engine.core.controls.SDTRadioBoxIF;
import com.sap.sdt.engine.core.controls.SDTRadioButtonIF;
import com.sap.sdt.engine.core.controls.SDTReviewIF;
import com.sap.sdt.engine.core.controls.SDTServerLogonScreenIF;
import com.sap.sdt.engine.core.controls.SDTSplitPaneIF;
import com.sap.sdt.engine.core.controls.SDTStyledTextIF;
import com.sap.sdt.engine.core.controls.SDTTabbedPaneIF;
import com.sap.sdt.engine.core.controls.SDTTableIF;
import com.sap.sdt.engine.core.controls.SDTTailAreaIF;
import com.sap.sdt.engine.core.controls.SDTTextFieldIF;
import com.sap.sdt.engine.core.controls.SDTTreeIF;
import com.sap.sdt.engine.core.controls.SDTTreeTableIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.engine.core.help.SDTHelpIF;
import com.sap.sdt.engine.corext.logs.controls.SDTLogTreeNodeIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTConnectionsViewIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTNavigationViewIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTNavigatorPerspectiveIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTToolViewIF;
import com.sap.sdt.engine.ext.sapinst.controls.SDTLogInquirerViewerIF;
import com.sap.sdt.engine.ext.sapinst.controls.SDTSAPinstStepBrowserIF;
import com.sap.sdt.server.core.admin.SDTServerAdmin;

/**
 * Being final, no subclass can change how the create methods talk to the proxy. The helpers add,
 * remove, register, sendCmd and getProxyInfo are all inherited from ServerControlFactory.
 */
public final class SDTControlFactory extends ServerControlFactory implements SDTControlFactoryIF
{
	/**
	 * @param cid
	 * @param sid
	 */
	private SDTControlFactory(final ClientID cid, final ServerID sid)
	{
		// The "SDT" name here is written as a separate literal from the ones in initialize and
		// release, so all three must be kept equal when renaming. The admin object passed up is
		// the shared SDTServerAdmin instance, not a per-factory one.
		super("SDT", cid, sid, SDTServerAdmin.getInstance());
	}

	/**
	 * @param cid
	 * @param sid
	 * @throws FactoryAlreadyRegisteredException
	 */
	public static void initialize(final ClientID cid, final ServerID sid) throws FactoryAlreadyRegisteredException
	{
		// The constructor is private, so this is the only place an instance is made, and a new
		// factory is built on every call. The checked exceptions declared here pass unchanged to
		// the caller, who must handle them.
		add(new FactoryKey("SDT", cid, sid), new SDTControlFactory(cid, sid));
	}

	/**
	 * @param cid
	 * @param sid
	 * @throws FactoryNotRegisteredException
	 */
	public static void release(final ClientID cid, final ServerID sid) throws FactoryNotRegisteredException
	{
		// No key is kept from initialize; release rebuilds one from "SDT", cid and sid. Callers
		// must therefore pass the same pair that initialize received for this factory.
		remove(new FactoryKey("SDT", cid, sid));
	}

        /**
         * This is the only create method that takes an argument; gui is forwarded inside the
         * command rather than used locally.
         */
        public SDTFrameIF createFrame(final ClientID gui)
	{
		// args and params are paired by position: gui at index 0 goes with ClientID.class at index
		// 0. Adding a parameter means extending both arrays in the same order.
		final Object[] args =
		{
			gui
		};
		final Class<?>[] params =
		{
			ClientID.class
		};
		// register must run before sendCmd, because the Proxy it returns is the second argument of
		// sendCmd.
		Proxy service = register(SDTFrameIF.class);
		// The command string equals the enclosing method's name, here and in every create method
		// below; the params array makes the call specific to the ClientID signature.
		sendCmd(getProxyInfo("createFrame", params, args), service);

		// The provider is read only after sendCmd returns and is then cast. An object that does
		// not implement SDTFrameIF would throw ClassCastException here.
		return (SDTFrameIF) service.getProvider();
	}

	public SDTPerspectiveIF createPerspective()
	{
		// No-argument commands still pass zero-length arrays, not null, for both args and params
		// to getProxyInfo.
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The same register, send, read-provider sequence as createFrame, with SDTPerspectiveIF as
		// the interface and no arguments.
		Proxy service = register(SDTPerspectiveIF.class);
		sendCmd(getProxyInfo("createPerspective", params, args), service);

		return (SDTPerspectiveIF) service.getProvider();
	}

	public SDTPerspectiveTestIF createPerspectiveTest()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// This uses its own interface, SDTPerspectiveTestIF, so the proxy is typed separately from
		// the plain perspective above.
		Proxy service = register(SDTPerspectiveTestIF.class);
		sendCmd(getProxyInfo("createPerspectiveTest", params, args), service);

		return (SDTPerspectiveTestIF) service.getProvider();
	}

	public SDTExecutePerspectiveIF createExecutePerspective()
	{
		final Object[] args =
                {};
		final Class<?>[] params =
                {};
		// This also uses its own perspective interface; only the interface class and the command
		// string distinguish these three perspective methods.
		Proxy service = register(SDTExecutePerspectiveIF.class);
		sendCmd(getProxyInfo("createExecutePerspective", params, args), service);

		return (SDTExecutePerspectiveIF) service.getProvider();
        }

	public SDTViewIF createView()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// SDTViewIF is the generic view type; the navigator views below each register their own
		// view interface instead.
		Proxy service = register(SDTViewIF.class);
		sendCmd(getProxyInfo("createView", params, args), service);

		return (SDTViewIF) service.getProvider();
	}

	public SDTNavigatorPerspectiveIF createNavigatorPerspective()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// This is the first of four methods whose interfaces come from the navigator extension
		// package; the mechanism is unchanged.
		Proxy service = register(SDTNavigatorPerspectiveIF.class);
		sendCmd(getProxyInfo("createNavigatorPerspective", params, args), service);

		return (SDTNavigatorPerspectiveIF) service.getProvider();
	}

	public SDTNavigationViewIF createNavigationView()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// This registers SDTNavigationViewIF and sends "createNavigationView"; the cast matches
		// the registered interface.
		Proxy service = register(SDTNavigationViewIF.class);
		sendCmd(getProxyInfo("createNavigationView", params, args), service);

		return (SDTNavigationViewIF) service.getProvider();
	}

	public SDTConnectionsViewIF createConnectionsView()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// Here the connections view is registered under its own interface, SDTConnectionsViewIF.
		Proxy service = register(SDTConnectionsViewIF.class);
		sendCmd(getProxyInfo("createConnectionsView", params, args), service);

		return (SDTConnectionsViewIF) service.getProvider();
	}

	public SDTToolViewIF createToolView()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// Here the tool view is registered under SDTToolViewIF, the last of the navigator-package
		// methods.
		Proxy service = register(SDTToolViewIF.class);
		sendCmd(getProxyInfo("createToolView", params, args), service);

		return (SDTToolViewIF) service.getProvider();
	}

	public SDTPanelIF createPanel()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// A plain container control is registered under SDTPanelIF.
		Proxy service = register(SDTPanelIF.class);
		sendCmd(getProxyInfo("createPanel", params, args), service);

		return (SDTPanelIF) service.getProvider();
	}

	public SDTStyledTextIF createStyledText()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// This shares SDTStyledTextIF with createScrollableStyledText, so the proxy type alone
		// cannot tell the two apart.
		Proxy service = register(SDTStyledTextIF.class);
		sendCmd(getProxyInfo("createStyledText", params, args), service);

		return (SDTStyledTextIF) service.getProvider();

	}

	public SDTStyledTextIF createScrollableStyledText()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		Proxy service = register(SDTStyledTextIF.class);
		// This registers the same interface as createStyledText; the two calls differ only in this
		// command string, so the string is what selects the scrollable variant.
		sendCmd(getProxyInfo("createScrollableStyledText", params, args), service);

		return (SDTStyledTextIF) service.getProvider();

	}
	public SDTTextFieldIF createTextField()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The text field is registered under SDTTextFieldIF.
		Proxy service = register(SDTTextFieldIF.class);
		sendCmd(getProxyInfo("createTextField", params, args), service);

		return (SDTTextFieldIF) service.getProvider();
	}

	public SDTPasswordFieldIF createPasswordField()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The password field has its own interface rather than reusing SDTTextFieldIF, so its
		// provider is cast to SDTPasswordFieldIF.
		Proxy service = register(SDTPasswordFieldIF.class);
		sendCmd(getProxyInfo("createPasswordField", params, args), service);

		return (SDTPasswordFieldIF) service.getProvider();
	}

	public SDTProgressBarIF createProgressBar()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The progress bar is registered under SDTProgressBarIF; the other progress controls
		// further down use separate interfaces.
		Proxy service = register(SDTProgressBarIF.class);
		sendCmd(getProxyInfo("createProgressBar", params, args), service);

		return (SDTProgressBarIF) service.getProvider();
	}

	public SDTButtonIF createButton()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The button is registered under SDTButtonIF with no arguments.
		Proxy service = register(SDTButtonIF.class);
		sendCmd(getProxyInfo("createButton", params, args), service);

		return (SDTButtonIF) service.getProvider();
	}

	public SDTRadioBoxIF createRadioBox()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The radio box and the radio button below are separate interfaces, each with its own
		// proxy.
		Proxy service = register(SDTRadioBoxIF.class);
		sendCmd(getProxyInfo("createRadioBox", params, args), service);

		return (SDTRadioBoxIF) service.getProvider();
	}

	public SDTRadioButtonIF createRadioButton()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		Proxy service = register(SDTRadioButtonIF.class);
		// Each call registers a fresh proxy, so two calls return two distinct providers and never
		// a shared one.
		sendCmd(getProxyInfo("createRadioButton", params, args), service);

		return (SDTRadioButtonIF) service.getProvider();

	}

	public SDTCheckBoxIF createCheckBox()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The check box is registered under SDTCheckBoxIF.
		Proxy service = register(SDTCheckBoxIF.class);
		sendCmd(getProxyInfo("createCheckBox", params, args), service);

		return (SDTCheckBoxIF) service.getProvider();
	}

	public SDTComboBoxIF createComboBox()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The combo box is registered under SDTComboBoxIF.
		Proxy service = register(SDTComboBoxIF.class);
		sendCmd(getProxyInfo("createComboBox", params, args), service);

		return (SDTComboBoxIF) service.getProvider();
	}

	public SDTListIF createList()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The list control is registered under SDTListIF.
		Proxy service = register(SDTListIF.class);
		sendCmd(getProxyInfo("createList", params, args), service);

		return (SDTListIF) service.getProvider();
	}

	public SDTMessageBoxIF createMessageBox()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The message, about and intervention boxes each have their own interface and proxy.
		Proxy service = register(SDTMessageBoxIF.class);
		sendCmd(getProxyInfo("createMessageBox", params, args), service);

		return (SDTMessageBoxIF) service.getProvider();
	}

	public SDTAboutBoxIF createAboutBox()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		Proxy service = register(SDTAboutBoxIF.class);
		// This registers SDTAboutBoxIF and sends "createAboutBox".
		sendCmd(getProxyInfo("createAboutBox", params, args), service);

		return (SDTAboutBoxIF) service.getProvider();
	}

	public SDTInterventionBoxIF createInterventionBox()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		Proxy service = register(SDTInterventionBoxIF.class);
		// This registers SDTInterventionBoxIF and sends "createInterventionBox".
		sendCmd(getProxyInfo("createInterventionBox", params, args), service);

		return (SDTInterventionBoxIF) service.getProvider();
	}

	public SDTPathFieldIF createPathField()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The path field is registered under SDTPathFieldIF; it is separate from the file chooser
		// below.
		Proxy service = register(SDTPathFieldIF.class);
		sendCmd(getProxyInfo("createPathField", params, args), service);

		return (SDTPathFieldIF) service.getProvider();
	}

	public SDTFileChooserIF createFileChooser()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The file chooser is registered under SDTFileChooserIF.
		Proxy service = register(SDTFileChooserIF.class);
		sendCmd(getProxyInfo("createFileChooser", params, args), service);

		return (SDTFileChooserIF) service.getProvider();
	}

	public SDTDialogIF createDialog()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The dialog is registered under SDTDialogIF.
		Proxy service = register(SDTDialogIF.class);
		sendCmd(getProxyInfo("createDialog", params, args), service);

		return (SDTDialogIF) service.getProvider();
	}

	public SDTActionListenerIF createActionListener()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// Unlike the controls above, the listener object is built here, as
		// SDTActionListener.Listener, before anything is registered.
		final SDTActionListenerIF provider = new SDTActionListener.Listener();
		// This uses the two-argument register overload, which receives the locally built provider
		// together with the interface.
		Proxy service = register(SDTActionListenerIF.class, provider);
		sendCmd(getProxyInfo("createActionListener", params, args), service);

		// The local provider is returned directly instead of being read back through getProvider,
		// so the caller holds the very object that was registered.
		return provider;
	}

	public SDTInternalListenerIF createInternalListener()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// This follows the same local-provider pattern as createActionListener, using
		// SDTInternalListener.Listener.
		final SDTInternalListenerIF provider = new SDTInternalListener.Listener();
		Proxy service = register(SDTInternalListenerIF.class, provider);
		sendCmd(getProxyInfo("createInternalListener", params, args), service);

		return provider;
	}

	public SDTItemListenerIF createItemListener()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// This follows the same pattern again with SDTItemListener.Listener; the returned object
		// is the one passed to register.
		final SDTItemListenerIF provider = new SDTItemListener.Listener();
		Proxy service = register(SDTItemListenerIF.class, provider);
		sendCmd(getProxyInfo("createItemListener", params, args), service);

		return provider;
	}

	public SDTNetWeaverViewIF createNetWeaverGuidedProcedureView()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// This shares SDTNetWeaverViewIF with createNetWeaverWizardView; only the command string
		// decides which view is requested.
		Proxy service = register(SDTNetWeaverViewIF.class);
		sendCmd(getProxyInfo("createNetWeaverGuidedProcedureView", params, args), service);

		return (SDTNetWeaverViewIF) service.getProvider();
	}

	public SDTNetWeaverViewIF createNetWeaverWizardView()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		Proxy service = register(SDTNetWeaverViewIF.class);
		// This registers the same interface as the guided-procedure view above and differs only in
		// the command name.
		sendCmd(getProxyInfo("createNetWeaverWizardView", params, args), service);

		return (SDTNetWeaverViewIF) service.getProvider();
	}

	public SDTCatalogIF createCatalog()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The catalog is registered under SDTCatalogIF.
		Proxy service = register(SDTCatalogIF.class);
		sendCmd(getProxyInfo("createCatalog", params, args), service);

		return (SDTCatalogIF) service.getProvider();
	}

	public SDTProgressPanelIF createProgressPanel()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The progress panel, progress list and progress status each register a distinct
		// interface.
		Proxy service = register(SDTProgressPanelIF.class);
		sendCmd(getProxyInfo("createProgressPanel", params, args), service);

		return (SDTProgressPanelIF) service.getProvider();
	}

	public SDTProgressListIF createProgressList()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		Proxy service = register(SDTProgressListIF.class);
		// This registers SDTProgressListIF and sends "createProgressList".
		sendCmd(getProxyInfo("createProgressList", params, args), service);

		return (SDTProgressListIF) service.getProvider();
	}

	public SDTProgressStatusIF createProgressStatus()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		Proxy service = register(SDTProgressStatusIF.class);
		// This registers SDTProgressStatusIF and sends "createProgressStatus".
		sendCmd(getProxyInfo("createProgressStatus", params, args), service);

		return (SDTProgressStatusIF) service.getProvider();
	}

	public SDTTableIF createTable()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The table is registered under SDTTableIF; the tree-table further down uses a separate
		// interface.
		Proxy service = register(SDTTableIF.class);
		sendCmd(getProxyInfo("createTable", params, args), service);

		return (SDTTableIF) service.getProvider();
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createSAPinstStepBrowser()
	 */
	public SDTSAPinstStepBrowserIF createSAPinstStepBrowser()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// This interface comes from the sapinst extension package, yet the call sequence is the
		// same as for the core controls.
		Proxy service = register(SDTSAPinstStepBrowserIF.class);
		sendCmd(getProxyInfo("createSAPinstStepBrowser", params, args), service);

		return (SDTSAPinstStepBrowserIF) service.getProvider();
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createLogInquirerViewer()
	 */
	public SDTLogInquirerViewerIF createLogInquirerViewer()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// This is the second sapinst-package control, registered under SDTLogInquirerViewerIF.
		Proxy service = register(SDTLogInquirerViewerIF.class);
		sendCmd(getProxyInfo("createLogInquirerViewer", params, args), service);

		return (SDTLogInquirerViewerIF) service.getProvider();
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createMenu()
	 */
	public SDTMenuIF createMenu()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The menu and the menu item below register different interfaces, so each gets its own
		// proxy.
		Proxy service = register(SDTMenuIF.class);
		sendCmd(getProxyInfo("createMenu", params, args), service);

		return (SDTMenuIF) service.getProvider();
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createMenuItem()
	 */
	public SDTMenuItemIF createMenuItem()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// This registers SDTMenuItemIF and sends "createMenuItem".
		Proxy service = register(SDTMenuItemIF.class);
		sendCmd(getProxyInfo("createMenuItem", params, args), service);

		return (SDTMenuItemIF) service.getProvider();
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createTabbedPane()
	 */
	public SDTTabbedPaneIF createTabbedPane()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The tabbed pane is registered under SDTTabbedPaneIF.
		Proxy service = register(SDTTabbedPaneIF.class);
		sendCmd(getProxyInfo("createTabbedPane", params, args), service);

		return (SDTTabbedPaneIF) service.getProvider();
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createDynamicControl()
	 */
	public SDTDynamicControlIF createDynamicControl()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The dynamic control is registered under SDTDynamicControlIF and created with no
		// arguments, like the others.
		Proxy service = register(SDTDynamicControlIF.class);
		sendCmd(getProxyInfo("createDynamicControl", params, args), service);

		return (SDTDynamicControlIF) service.getProvider();
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createTreeTable()
	 */
	public SDTTreeTableIF createTreeTable()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// This registers SDTTreeTableIF, which is distinct from both SDTTableIF and SDTTreeIF.
		Proxy service = register(SDTTreeTableIF.class);
		sendCmd(getProxyInfo("createTreeTable", params, args), service);

		return (SDTTreeTableIF) service.getProvider();
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createChangeListener()
	 */
	public SDTChangeListenerIF createChangeListener()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// Like the other listener methods, this builds SDTChangeListener.Listener locally,
		// registers it as the provider and returns it as is.
		final SDTChangeListenerIF provider = new SDTChangeListener.Listener();
		Proxy service = register(SDTChangeListenerIF.class, provider);
		sendCmd(getProxyInfo("createChangeListener", params, args), service);

		return provider;
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createFileViewer()
	 */
	public SDTFileViewerIF createFileViewer()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The file viewer and the log viewer below are separate interfaces.
		Proxy service = register(SDTFileViewerIF.class);
		sendCmd(getProxyInfo("createFileViewer", params, args), service);

		return (SDTFileViewerIF) service.getProvider();
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createLogViewer()
	 */
	public SDTLogViewerIF createLogViewer()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// This registers SDTLogViewerIF and sends "createLogViewer".
		Proxy service = register(SDTLogViewerIF.class);
		sendCmd(getProxyInfo("createLogViewer", params, args), service);

		return (SDTLogViewerIF) service.getProvider();
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createLogTreeNode()
	 */
	public SDTLogTreeNodeIF createLogTreeNode()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// This interface comes from the corext logs package; the result is still cast from the
		// proxy's provider.
		Proxy service = register(SDTLogTreeNodeIF.class);
		sendCmd(getProxyInfo("createLogTreeNode", params, args), service);

		return (SDTLogTreeNodeIF) service.getProvider();
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createReview()
	 */
	public SDTReviewIF createReview()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The review control is registered under SDTReviewIF.
		Proxy service = register(SDTReviewIF.class);
		sendCmd(getProxyInfo("createReview", params, args), service);

		return (SDTReviewIF) service.getProvider();
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createTailArea()
	 */
	public SDTTailAreaIF createTailArea()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The tail area is registered under SDTTailAreaIF.
		Proxy service = register(SDTTailAreaIF.class);
		sendCmd(getProxyInfo("createTailArea", params, args), service);

		return (SDTTailAreaIF) service.getProvider();
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createLogonScreen()
	 */
	public SDTLogonScreenIF createLogonScreen()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The logon screen is built through the proxy; the server logon screen method right after
		// it is not.
		Proxy service = register(SDTLogonScreenIF.class);
		sendCmd(getProxyInfo("createLogonScreen", params, args), service);

		return (SDTLogonScreenIF) service.getProvider();
    }
    /**
     * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createServerLogonScreen()
     */
	public SDTServerLogonScreenIF createServerLogonScreen()
                {
		// This throws an unchecked exception on every call. Nothing is registered and no command
		// is sent first, so callers receive no control.
		throw new RuntimeException("Server-side creation of SDTServerLogonScreenIF not supported");
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createHelp()
	 */
	public SDTHelpIF createHelp()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The help interface comes from the core help package, outside the controls package, but
		// goes through the same proxy sequence.
		Proxy service = register(SDTHelpIF.class);
		sendCmd(getProxyInfo("createHelp", params, args), service);

		return (SDTHelpIF) service.getProvider();
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createSplitPane()
	 */
	public SDTSplitPaneIF createSplitPane()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The split pane is registered under SDTSplitPaneIF.
		Proxy service = register(SDTSplitPaneIF.class);
		sendCmd(getProxyInfo("createSplitPane", params, args), service);

		return (SDTSplitPaneIF) service.getProvider();
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createExpandableComponent()
	 */
	public SDTExpandableComponentIF createExpandableComponent()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The expandable component is registered under SDTExpandableComponentIF.
		Proxy service = register(SDTExpandableComponentIF.class);
		sendCmd(getProxyInfo("createExpandableComponent", params, args), service);

		return (SDTExpandableComponentIF) service.getProvider();
	}

	/**
	 * @see com.sap.sdt.engine.core.controls.SDTControlFactoryIF#createTree()
	 */
	public SDTTreeIF createTree()
	{
		final Object[] args =
		{};
		final Class<?>[] params =
		{};
		// The tree is registered under SDTTreeIF.
		Proxy service = register(SDTTreeIF.class);
		sendCmd(getProxyInfo("createTree", params, args), service);

		return (SDTTreeIF) service.getProvider();
	}

	protected Class<?> getInterface()
	{
		// This returns the same interface named in the implements clause, so a change to one
		// should be matched in the other.
		return SDTControlFactoryIF.class;
	}
}
