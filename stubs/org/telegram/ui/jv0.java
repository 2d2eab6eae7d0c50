// Stand-in for the app's message input panel; this screen only implements its delegate.
package org.telegram.ui;

import java.util.ArrayList;

public class jv0 {
    public interface a_2 {
        boolean g0(jv0 enterView, ArrayList messages, CharSequence caption, boolean notify, eu3 scheduleDate);

        void i(CharSequence text);

        void y(CharSequence text);

        void A(String name, String previousName, boolean isSupport);

        boolean N(int requestCode);

        boolean B();

        String B0();

        void E();

        void G();

        void M();

        int Q();

        boolean R();

        boolean I();

        void X();

        int Z();

        boolean e0();

        boolean j0();

        boolean n0();

        boolean o0();

        boolean x0();

        void q();

        void t();
    }
}
