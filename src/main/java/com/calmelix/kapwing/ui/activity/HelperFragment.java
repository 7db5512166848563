/*
 * Ties the fragment to a Helper in both directions. setHelper stores the helper, a links the
 * helper back to this fragment, d releases it, and j releases it and breaks the link both ways.
 */
package com.calmelix.kapwing.ui.activity;

import android.os.Bundle;
import android.view.View;

public class HelperFragment extends com.google.android.a.a.d {

    private Helper helper;

    public static HelperFragment newInstance() {
        return new HelperFragment();
    }

    // Registers this fragment with the helper once its view exists.
    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // The link is made only if setHelper ran before a; otherwise the helper never gets this
        // fragment.
        if (helper != null) helper.fragment = this;
    }

    void setHelper(Helper helper) {
        this.helper = helper;
    }

    @Override
    public void d() {
        super.d();
        // Unlike j, this keeps both references, so a later j releases the same helper again.
        if (helper != null) helper.release();
    }

    // Releases the helper and detaches it from this fragment.
    @Override
    public void j() {
        super.j();
        if (helper != null) {
            helper.release();
            helper.fragment = null;
            helper = null;
        }
    }

    @Override
    public String toString() {
        return "YouT:Fragment{helper=" + helper + "}";
    }
}
