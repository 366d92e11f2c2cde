/*
 * Stand-in for NewbieGuide (com.app.hubert.guide.NewbieGuide), the first-use guide overlay; no
 * registry serves it. with(fragment) starts a Builder; see core.Controller for the behaviour.
 */
package com.app.hubert.guide;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }
}
