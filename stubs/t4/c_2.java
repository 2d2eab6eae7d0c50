// Stand-in for an ad SDK's show callback (ad services are not rebuilt).
package t4;

public abstract class c_2 {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad could not be shown. */
    public void b(String error) {
    }

    /** The ad was shown. */
    public void c() {
    }
}
