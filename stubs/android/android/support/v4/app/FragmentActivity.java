// Stand-in for the support library's FragmentActivity (not served; the app uses AndroidX): Glide 3 only
// tests whether a context is one of these, and none is.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
