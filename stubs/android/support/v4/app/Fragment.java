// Stand-in for the support Fragment: a platform Fragment calling the shrunk-name hooks.
package android.support.v4.app;

import android.os.Bundle;
import android.view.View;

/**
 * The real support Fragment doesn't extend the platform Fragment; this stub does.
 */
public class Fragment extends android.app.Fragment {
    public void g(Bundle args) {
        setArguments(args);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        d();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        j();
    }

    public void a(View view, Bundle savedInstanceState) {
    }

    public void d() {
    }

    public void j() {
    }
}
