// Stand-in for the support FragmentActivity (shrunk name f): hands fragment work to the platform Activity.
package android.support.v4.app;

public class f extends android.app.Activity {
    public FragmentManager getSupportFragmentManager() {
        // Returns a new wrapper on every call, whereas the library returns the same manager each
        // time.
        return new FragmentManager(getFragmentManager());
    }
}
