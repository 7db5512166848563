// Stand-in for the support AppCompatActivity: a plain support FragmentActivity.
package android.support.v7.app;

public class AppCompatActivity extends android.support.v4.app.f {
}
