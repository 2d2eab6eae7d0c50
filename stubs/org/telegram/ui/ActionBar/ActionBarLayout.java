// Stand-in for the app's fragment host: the stack of fragments shown in one activity, the top
// one as the activity's content.
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ActionBarLayout {
    /** How long the host's open transition lasts. */
    public static final int OPEN_DURATION = 200;
    public final Activity activity;
    private final ArrayList<l3_2> fragmentsStack = new ArrayList<>();

    public ActionBarLayout(Activity activity) {
        this.activity = activity;
    }

    public List<l3_2> getFragmentStack() {
        return fragmentsStack;
    }

    public l3_2 getLastFragment() {
        return fragmentsStack.isEmpty() ? null : fragmentsStack.get(fragmentsStack.size() - 1);
    }

    public boolean presentFragment(l3_2 fragment) {
        fragment.r = this;
        fragment.s = new ActionBar(activity);
        if (!fragment.U1()) return false;
        l3_2 previous = getLastFragment();
        if (previous != null) previous.X1();
        fragmentsStack.add(fragment);
        show(fragment.q = fragment.L0(activity));
        fragment.f2(true, false);
        new Handler(Looper.getMainLooper()).postDelayed(() -> fragment.d2(true, false), OPEN_DURATION);
        if (previous != null) fragment.b2();
        return true;
    }

    public void closeFragment(l3_2 fragment) {
        if (!fragmentsStack.remove(fragment)) return;
        fragment.X1();
        fragment.V1();
        l3_2 top = getLastFragment();
        if (top == null) {
            activity.finish();
        } else {
            show(top.q);
            top.b2();
        }
    }

    private void show(View view) {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        // The top fragment's view replaces the activity's whole content, whereas the app's layout
        // is itself a view that holds fragment views in its own containers.
        activity.setContentView(view);
    }
}
