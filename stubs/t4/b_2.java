// Stand-in for an ad SDK's load callback (ad services are not rebuilt).
package t4;

public abstract class b_2 {
    /** The ad loaded. */
    public void a(a_2 ad) {
    }

    /** The ad failed to load. */
    public void b(String error) {
    }
}
