// Stand-in for the support library's Fragment (not served; the app uses AndroidX): Glide 3 only tests
// whether a context or fragment is one of these, and none is.
package android.support.v4.app;

public class Fragment {
}
