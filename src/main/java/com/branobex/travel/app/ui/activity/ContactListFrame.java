/*
 * Hosts the contact list fragment under a toolbar title and handles deleting a contact. Message
 * 4508 refreshes the list. Message 5509 carries a ContactItem; its id is parsed to an int and a
 * confirmation dialog is shown. Confirming starts a delete task through the service wrapper with
 * this activity as receiver. receiveResult then toasts the outcome and refreshes the list on
 * success.
 */
package com.branobex.travel.app.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.BaseFragmentActivity;
import com.branobex.travel.app.ui.MAlertDialogBuilder;
import com.branobex.travel.app.ui.fragments.ContactListFragment;
import com.branobex.travel.core.bean.ContactItem;
import com.branobex.travel.core.task.mark.DeleteContactTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class ContactListFrame extends BaseFragmentActivity implements IResultReceiver {

    private ContactListFragment contactListFragment;
    /**
     * The fragment is created once and cached, so subHandleMessage and receiveResult update the
     * same instance the base class shows.
     */
    @Override
    protected Fragment getContentFragment() {
        if (contactListFragment == null) {
            contactListFragment = ContactListFragment.newInstance();
        }
        return contactListFragment;
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_usual_contacts);
    }

    @Override
    public void subHandleMessage(Message msg) {

        if (!isFinishing()) {
            switch (msg.what) {
                case 4508:
                    contactListFragment.updateListView();
                    break;
                case 5509:
                    ContactItem contact = (ContactItem) msg.obj;
                    // The contact id is a string; parseInt throws NumberFormatException if it is
                    // not numeric, for example "a1".
                    showDeleteDialog(Integer.parseInt(contact.getId()));
                    break;
                default:
                    super.subHandleMessage(msg);
                    break;
            }
        }
    }

    private void showDeleteDialog(final int id) {

        // The dialog is built on the context's foreground activity, not explicitly on this one.
        MAlertDialogBuilder builder = new MAlertDialogBuilder(imContext.getForegroundActivity(),
                R.style.Theme_ClientDialog, 1);

        builder.setTitle(getString(R.string.dialog_title_tips));

        builder.setMessage(getString(R.string.dialog_delete_contact))
                .setCancelable(true)
                .setNegativeButton(R.string.dialog_btn_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(R.string.dialog_btn_confirm,
                        new DialogInterface.OnClickListener() {
                            // The click parameter is named id1, so the contact id captured from
                            // showDeleteDialog is the one deleted.
                            public void onClick(DialogInterface dialog, int id1) {
                                handleDeleteContact(id);
                                dialog.dismiss();
                            }
                        });
        Dialog dialog = builder.build();
        dialog.show();

    }

    private void handleDeleteContact(int id) {
        DeleteContactTaskMark dTaskMark = imContext.getTravelModule().getTaskMarkPool()
                .createDeleteContactTaskMark();
        // The result comes back to receiveResult because this activity is passed as the receiver.
        imContext.getTravelModule().getServiceWrapper().deleteContact(this, dTaskMark, id);
    }


    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        if (taskMark instanceof DeleteContactTaskMark) {
            // Task status 0 counts as success and any other value as failure; the exception is not
            // read.
            if (taskMark.getTaskStatus() == 0) {
                Toast.makeText(ContactListFrame.this, getString(R.string.contact_delete_success),
                        Toast.LENGTH_SHORT).show();
                contactListFragment.updateListView();
            } else {
                Toast.makeText(ContactListFrame.this, getString(R.string.contact_delete_fail),
                        Toast.LENGTH_SHORT).show();
            }

        }
    }
}
