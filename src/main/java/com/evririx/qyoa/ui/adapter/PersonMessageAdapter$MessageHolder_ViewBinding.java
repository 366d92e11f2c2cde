/*
 * Looks up the six views of a person message category row and stores them in the MessageHolder
 * fields: the icon, the name, the nested message list, the expandable message area, the clickable
 * header and the open-state arrow. Unbind clears them again.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class PersonMessageAdapter$MessageHolder_ViewBinding implements Unbinder {
    private PersonMessageAdapter.MessageHolder target;

    public PersonMessageAdapter$MessageHolder_ViewBinding(PersonMessageAdapter.MessageHolder messageHolder, View view) {
        this.target = messageHolder;
        // Each lookup fails at once, naming the field, if the layout lacks that id, so the layout
        // and holder must keep these ids in step.
        messageHolder.mMessageImage = Utils.findRequiredViewAsType(view, R.id.messageImage, "field 'mMessageImage'", ImageView.class);
        messageHolder.mMessageName = Utils.findRequiredViewAsType(view, R.id.messageName, "field 'mMessageName'", TextView.class);
        messageHolder.mMessageRecycler = Utils.findRequiredViewAsType(view, R.id.messageRecycler, "field 'mMessageRecycler'", RecyclerView.class);
        messageHolder.mMessageView = Utils.findRequiredViewAsType(view, R.id.messageView, "field 'mMessageView'", LinearLayout.class);
        messageHolder.mMessageCategory = Utils.findRequiredViewAsType(view, R.id.messageCategory, "field 'mMessageCategory'", LinearLayout.class);
        messageHolder.mOpenStatus = Utils.findRequiredViewAsType(view, R.id.openStatus, "field 'mOpenStatus'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Only the first unbind clears the fields; a later call finds the target null and throws.
        PersonMessageAdapter.MessageHolder messageHolder = this.target;
        if (messageHolder != null) {
            this.target = null;
            messageHolder.mMessageImage = null;
            messageHolder.mMessageName = null;
            messageHolder.mMessageRecycler = null;
            messageHolder.mMessageView = null;
            messageHolder.mMessageCategory = null;
            messageHolder.mOpenStatus = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
