/*
 * Turns the status of one undeploy or deploy item from the deploy controller API into a
 * DeploymentManagerItemResult holding component name and vendor, a coarse status, a detailed
 * status and a list of localized description messages. Each static overload walks an if-else chain
 * on the item's status, sets the two numeric codes and, in most branches, logs and adds a main
 * message. A second step then appends the item's own free-text description, picking error, warning
 * or info logging from the coarse status the chain already set, so the chain must run first. No
 * state is kept between calls.
 */
package com.sap.sdt.j710.deploymentmgr;

import com.sap.engine.services.dc.api.deploy.DeployItem;
import com.sap.engine.services.dc.api.deploy.DeployItemStatus;
import com.sap.engine.services.dc.api.undeploy.UndeployItem;
import com.sap.engine.services.dc.api.undeploy.UndeployItemStatus;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerItemResult;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.MessageText;

/**
 * This class provides methods for creating instances of {@link com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerItemResult}, that contains
 * the validation information of a certain deployment item.
 * 
 */
public class ItemValidationResultFactory implements MsgIdConstants, DeploymentManagerTraceIF {

    /**
     * Factory for {@link DeploymentManagerItemResult} objects.<br>
     * Uses an {@link UndeployItem undeploy item} to fill the attributes of
     * {@link DeploymentManagerItemResult validation result}.
     * 
     * @param undeployItem
     *            undeploy item for getting the result's values.
     * @param logger
     *            logger
     * @param tracer
     *            tracer
     * @return created object of type {@link DeploymentManagerItemResult}
     */
    public static DeploymentManagerItemResult createItemValidationResult(final UndeployItem undeployItem, final LoggerIF logger,
            final TracerIF tracer) {

        // undeployItem must not be null, since its getters are called without a check.
        DeploymentManagerItemResult itemResult = new DeploymentManagerItemResult();
        itemResult.setComponentName(undeployItem.getName());
        itemResult.setComponentVendor(undeployItem.getVendor());
        // The status selects both the message id and the two numeric codes below; each test calls
        // equals on the constant, so a null status falls through to the final else.
        UndeployItemStatus itemStatus = undeployItem.getUndeployItemStatus();

        String mainMessage = null;

        // SUCCESS and ADMITTED give identical results: the same message id, status 1 and detailed
        // status 7.
        if (UndeployItemStatus.SUCCESS.equals(itemStatus)) {
            mainMessage = "msg.tools.deploymentmgr.710.00379";
            // status
            itemResult.setStatus(1);
            itemResult.setDetailedStatus(7);
        } else if (UndeployItemStatus.ADMITTED.equals(itemStatus)) {
            mainMessage = "msg.tools.deploymentmgr.710.00379";
            // status
            itemResult.setStatus(1);
            itemResult.setDetailedStatus(7);
        } else if (UndeployItemStatus.SKIPPED.equals(itemStatus)) {
            // SKIPPED and PREREQUISITE_VIOLATED both give status 3, which later sends the
            // description to error logging; they differ only in message id and in detailed status,
            // 2 versus 12.
            mainMessage = "msg.tools.deploymentmgr.710.00373";
            // status
            itemResult.setStatus(3);
            itemResult.setDetailedStatus(2);
        } else if (UndeployItemStatus.PREREQUISITE_VIOLATED.equals(itemStatus)) {
            mainMessage = "msg.tools.deploymentmgr.710.00372";
            // status
            itemResult.setStatus(3);
            itemResult.setDetailedStatus(12);
        } else if (UndeployItemStatus.NOT_DEPLOYED.equals(itemStatus)) {
            // NOT_DEPLOYED keeps status 1, as success does, with its own detailed status 6.
            mainMessage = "msg.tools.deploymentmgr.710.00376";
            // status
            itemResult.setStatus(1);
            itemResult.setDetailedStatus(6);
        } else if (UndeployItemStatus.NOT_SUPPORTED.equals(itemStatus)) {
            // NOT_SUPPORTED and WARNING give status 2, which later sends the description to
            // warning logging.
            mainMessage = "msg.tools.deploymentmgr.710.00375";
            // status
            itemResult.setStatus(2);
            itemResult.setDetailedStatus(8);
        } else if (UndeployItemStatus.WARNING.equals(itemStatus)) {
            mainMessage = "msg.tools.deploymentmgr.710.00380";
            // status
            itemResult.setStatus(2);
            itemResult.setDetailedStatus(4);
        } else {
            // Any other status, null included, is handled exactly as WARNING: status 2, detailed
            // status 4.
            mainMessage = "msg.tools.deploymentmgr.710.00380";
            // status
            itemResult.setStatus(2);
            itemResult.setDetailedStatus(4);
        }
        // log
        logger.warning(ItemValidationResultFactory.class, mainMessage, itemResult.getComponentVendor(), itemResult.getComponentName());

        // The main message is logged at warning level for every status, then added here as the
        // first description entry.
        MessageText msg =
                MessageProvider.getMessageText(mainMessage, new String[] { itemResult.getComponentName(), itemResult.getComponentVendor() });
        itemResult.addDescription(msg);

        // status description
        String description = undeployItem.getDescription();

        // Only a non-null description with non-whitespace content is added; for example "  " trims
        // to length 0 and is skipped.
        if (description != null) {
            if (description.trim().length() > 0) {
                msg = MessageProvider.getMessageText("msg.tools.deploymentmgr.710.0011", new String[] { description });
                itemResult.addDescription(msg);
                // The log level follows the coarse status from the chain: 3 logs an error, 2 a
                // warning, anything else info; the description entry is added in all three cases.
                if (itemResult.getStatus() == 3) {
                    logger.error(ItemValidationResultFactory.class, "msg.tools.deploymentmgr.710.0011", description);
                } else if (itemResult.getStatus() == 2) {
                    logger.warning(ItemValidationResultFactory.class, "msg.tools.deploymentmgr.710.0011", description);
                } else {
                    logger.info(ItemValidationResultFactory.class, "msg.tools.deploymentmgr.710.0011", description);
                }
            }
        }
        // A new result is built on every call, so callers never share one instance.
        return itemResult;
    }

    /**
     * Factory for {@link DeploymentManagerItemResult} objects. <br>
     * Uses a {@link DeployItem deploy item} to fill the attributes of
     * {@link DeploymentManagerItemResult validation result}.
     * 
     * @param deployItem
     *            deploy item for getting the result's values.
     * @param withinList
     *            if true, the messages for skipped and admitted items and the informational description are omitted.
     * @param logger
     *            logger
     * @param tracer
     *            tracer
     * @return created object of type {@link DeploymentManagerItemResult}
     */
    public static DeploymentManagerItemResult createItemValidationResult(final DeployItem deployItem, final boolean withinList, final LoggerIF logger,
            final TracerIF tracer) {

        // Traces the inputs before any work; every getSdu() and getArchive() access is
        // null-guarded, so an item without SDU or archive is still traced, with null in those
        // slots.
        tracer.debug(ItemValidationResultFactory.class, "{0}: {1}/{2} ({3}) - status {4}, version {5} ({6}), description {7}",
                new Object[] {
                "createItemValidationResult",
                deployItem.getSdu() == null ? null : deployItem.getSdu().getVendor(),
                deployItem.getSdu() == null ? null : deployItem.getSdu().getName(),
                deployItem.getArchive() == null ? null : deployItem.getArchive().getAbsolutePath(),
                deployItem.getDeployItemStatus(),
                deployItem.getSdu() == null ? null : deployItem.getSdu().getVersion(),
                deployItem.getVersionStatus(),
                deployItem.getDescription()
                });

        DeploymentManagerItemResult itemResult = new DeploymentManagerItemResult();
        // Archive location, name and vendor stay unset when the item has no archive or SDU; the
        // local copies read back below then hold whatever the new result holds by default and go
        // into every message as they are.
        if (deployItem.getArchive() != null) {
            itemResult.setArchiveLocation(deployItem.getArchive().getAbsolutePath());
        }
        if (deployItem.getSdu() != null) {
            itemResult.setComponentName(deployItem.getSdu().getName());
            itemResult.setComponentVendor(deployItem.getSdu().getVendor());
        }
        String name = itemResult.getComponentName();
        String vendor = itemResult.getComponentVendor();
        String archLoc = itemResult.getArchiveLocation();
        // Unlike the undeploy overload, each branch logs and builds its message with the same
        // argument order: archive location, vendor, name.
        DeployItemStatus deployItemStatus = deployItem.getDeployItemStatus();

        // ABORTED is logged as an error and gives status 3 with detailed status 5.
        if (DeployItemStatus.ABORTED.equals(deployItemStatus)) {
            logger.error(ItemValidationResultFactory.class, "msg.tools.deploymentmgr.710.00271", new Object[] { archLoc, vendor, name });

            MessageText msg = MessageProvider.getMessageText("msg.tools.deploymentmgr.710.00271", new String[] { archLoc, vendor, name });
            itemResult.addDescription(msg);

            // status
            itemResult.setStatus(3);
            itemResult.setDetailedStatus(5);
        } else if (DeployItemStatus.PREREQUISITE_VIOLATED.equals(deployItemStatus)) {
            logger.error(ItemValidationResultFactory.class, "msg.tools.deploymentmgr.710.00272", new Object[] { archLoc, vendor, name });

            MessageText msg = MessageProvider.getMessageText("msg.tools.deploymentmgr.710.00272", new String[] { archLoc, vendor, name });
            itemResult.addDescription(msg);

            // status
            itemResult.setStatus(3);
            itemResult.setDetailedStatus(12);
        } else if (DeployItemStatus.SKIPPED.equals(deployItemStatus)) {
            // In a list a skipped item gets no log line and no main message but still receives
            // status 3 and detailed status 2; a non-empty description is still added below,
            // because status 3 is handled before withinList is checked.
            if (!withinList) {
                logger.error(ItemValidationResultFactory.class, "msg.tools.deploymentmgr.710.00273", new Object[] { archLoc, vendor, name });

                MessageText msg = MessageProvider.getMessageText("msg.tools.deploymentmgr.710.00273", new String[] { archLoc, vendor, name });
                itemResult.addDescription(msg);
            }
            // status
            itemResult.setStatus(3);
            itemResult.setDetailedStatus(2);
        } else if (DeployItemStatus.WARNING.equals(deployItemStatus)) {
            // WARNING, DELIVERED, SUCCESS, INITIAL and any unmatched status reuse one warning
            // message id and differ only in codes: WARNING 2/4, DELIVERED 2/14, SUCCESS 2/3,
            // INITIAL 3/1, other 3/0.
            logger.warning(ItemValidationResultFactory.class, "msg.tools.deploymentmgr.710.00574", new Object[] { archLoc, vendor, name });

            MessageText msg = MessageProvider.getMessageText("msg.tools.deploymentmgr.710.00574", new String[] { archLoc, vendor, name });
            itemResult.addDescription(msg);

            // status
            itemResult.setStatus(2);
            itemResult.setDetailedStatus(4);
        } else if (DeployItemStatus.DELIVERED.equals(deployItemStatus)) {
            logger.warning(ItemValidationResultFactory.class, "msg.tools.deploymentmgr.710.00574", new Object[] { archLoc, vendor, name });

            MessageText msg = MessageProvider.getMessageText("msg.tools.deploymentmgr.710.00574", new String[] { archLoc, vendor, name });
            itemResult.addDescription(msg);

            // status
            itemResult.setStatus(2);
            itemResult.setDetailedStatus(14);
        } else if (DeployItemStatus.ALREADY_DEPLOYED.equals(deployItemStatus)) {
            // ALREADY_DEPLOYED, ADMITTED and FILTERED are logged at info level and give status 1,
            // with detailed status 13, 7 and 15.
            logger.info(ItemValidationResultFactory.class, "msg.tools.deploymentmgr.710.00276", new Object[] { archLoc, vendor, name });

            MessageText msg = MessageProvider.getMessageText("msg.tools.deploymentmgr.710.00276", new String[] { archLoc, vendor, name });
            itemResult.addDescription(msg);

            // status
            itemResult.setStatus(1);
            itemResult.setDetailedStatus(13);
        } else if (DeployItemStatus.ADMITTED.equals(deployItemStatus)) {
            // In a list an admitted item has status 1, so both its main message here and its
            // description below are skipped, leaving the result with no description entries.
            if (!withinList) {
                logger.info(ItemValidationResultFactory.class, "msg.tools.deploymentmgr.710.00577", new Object[] { archLoc, vendor, name });

                MessageText msg = MessageProvider.getMessageText("msg.tools.deploymentmgr.710.00577", new String[] { archLoc, vendor, name });
                itemResult.addDescription(msg);
            }

            // status
            itemResult.setStatus(1);
            itemResult.setDetailedStatus(7);
        } else if (DeployItemStatus.FILTERED.equals(deployItemStatus)) {
            // FILTERED uses its own message id, unlike the shared warning id of the branches
            // above.
            logger.info(ItemValidationResultFactory.class, "msg.tools.deploymentmgr.710.002710", new Object[] { archLoc, vendor, name });

            MessageText msg = MessageProvider.getMessageText("msg.tools.deploymentmgr.710.002710", new String[] { archLoc, vendor, name });
            itemResult.addDescription(msg);

            // status
            itemResult.setStatus(1);
            itemResult.setDetailedStatus(15);
        } else if (DeployItemStatus.SUCCESS.equals(deployItemStatus)) {
            logger.warning(ItemValidationResultFactory.class, "msg.tools.deploymentmgr.710.00574", new Object[] { archLoc, vendor, name });

            MessageText msg = MessageProvider.getMessageText("msg.tools.deploymentmgr.710.00574", new String[] { archLoc, vendor, name });
            itemResult.addDescription(msg);

            // status
            itemResult.setStatus(2);
            itemResult.setDetailedStatus(3);
        } else if (DeployItemStatus.INITIAL.equals(deployItemStatus)) {
            // INITIAL logs its main message only as a warning yet sets status 3, so a description
            // that follows is logged as an error.
            logger.warning(ItemValidationResultFactory.class, "msg.tools.deploymentmgr.710.00574", new Object[] { archLoc, vendor, name });

            MessageText msg = MessageProvider.getMessageText("msg.tools.deploymentmgr.710.00574", new String[] { archLoc, vendor, name });
            itemResult.addDescription(msg);

            // status
            itemResult.setStatus(3);
            itemResult.setDetailedStatus(1);
        } else {
            // A null status also lands here, because equals on each constant returns false for
            // null.
            logger.warning(ItemValidationResultFactory.class, "msg.tools.deploymentmgr.710.00574", new Object[] { archLoc, vendor, name });

            MessageText msg = MessageProvider.getMessageText("msg.tools.deploymentmgr.710.00574", new String[] { archLoc, vendor, name });
            itemResult.addDescription(msg);

            // status
            itemResult.setStatus(3);
            itemResult.setDetailedStatus(0);
        }
        // status description
        String description = deployItem.getDescription();

        // Unlike the undeploy overload the description is not trimmed, so a whitespace-only string
        // such as " " has length 1 and is added.
        if (description != null && description.length() > 0) {
            // Status 3 and 2 always log and add the description; status 1 does so only outside a
            // list.
            if (itemResult.getStatus() == 3) {
                logger.error(ItemValidationResultFactory.class, "msg.tools.deploymentmgr.710.0011", description);

                MessageText msg = MessageProvider.getMessageText("msg.tools.deploymentmgr.710.0011", new String[] { description });
                itemResult.addDescription(msg);
            } else if (itemResult.getStatus() == 2) {
                logger.warning(ItemValidationResultFactory.class, "msg.tools.deploymentmgr.710.0011", description);

                MessageText msg = MessageProvider.getMessageText("msg.tools.deploymentmgr.710.0011", new String[] { description });
                itemResult.addDescription(msg);
            } else {
                if (!withinList) {
                    logger.info(ItemValidationResultFactory.class, "msg.tools.deploymentmgr.710.0011", description);

                    MessageText msg = MessageProvider.getMessageText("msg.tools.deploymentmgr.710.0011", new String[] { description });
                    itemResult.addDescription(msg);
                }
            }
        }
        // withinList only suppresses messages; the status codes set above are the same either way.
        return itemResult;
    }
}
