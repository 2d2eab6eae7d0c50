// Stand-in for an ad SDK's request (ad services are not rebuilt); its builder makes an empty one.
package j4;

public class e_2 {
    public static class a_2 {
        public e_2 c() {
            return new e_2();
        }
    }
}
