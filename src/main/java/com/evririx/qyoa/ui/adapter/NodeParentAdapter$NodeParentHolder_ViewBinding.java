/*
 * Looks up the four child views of a NodeParentAdapter row, stores them in the holder's fields,
 * and clears them again on unbind. ButterKnife.bind in the holder reaches this class through its
 * name. Each lookup fails at once, naming the field, if the inflated layout lacks that id.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class NodeParentAdapter$NodeParentHolder_ViewBinding implements Unbinder {
    private NodeParentAdapter.NodeParentHolder target;

    public NodeParentAdapter$NodeParentHolder_ViewBinding(NodeParentAdapter.NodeParentHolder nodeParentHolder, View view) {
        this.target = nodeParentHolder;
        nodeParentHolder.logo = Utils.findRequiredViewAsType(view, R.id.logo, "field 'logo'", ImageView.class);
        nodeParentHolder.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
        nodeParentHolder.mAcceptTv = Utils.findRequiredViewAsType(view, R.id.acceptTv, "field 'mAcceptTv'", TextView.class);
        nodeParentHolder.mNodeRecycler = Utils.findRequiredViewAsType(view, R.id.nodeRecycler, "field 'mNodeRecycler'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Unbind works only once. The first call nulls the target and the holder's view fields,
        // and any later call finds the target null and throws.
        NodeParentAdapter.NodeParentHolder nodeParentHolder = this.target;
        if (nodeParentHolder != null) {
            this.target = null;
            nodeParentHolder.logo = null;
            nodeParentHolder.name = null;
            nodeParentHolder.mAcceptTv = null;
            nodeParentHolder.mNodeRecycler = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
