/*
 * Stand-in for NewbieGuide's builder (com.app.hubert.guide.core.Builder): a label and the pages.
 */
package com.app.hubert.guide.core;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    private final Fragment fragment;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label;

    public Builder(Fragment fragment) {
        this.fragment = fragment;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    /**
     * NewbieGuide's build() throws on an empty label; this stub builds anyway.
     */
    public Controller build() {
        return new Controller(fragment, label, pages);
    }
}
