/*
 * Creates one ActionBarLayout and presents a DownloadManagerActivity in it on create. Resume,
 * pause and save-state go to the topmost fragment, and destroy goes to every fragment on the
 * stack.
 */
package ui.downloads;

import android.app.Activity;
import android.os.Bundle;

import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.l3_2;

import java.util.ArrayList;

/**
 * The app's start: hosts the download manager screen as the fragment system would.
 */
public class LaunchActivity extends Activity {
    public ActionBarLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new ActionBarLayout(this);
        layout.presentFragment(new DownloadManagerActivity());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null-checked because the stack can be empty, as it also is in onPause and
        // onSaveInstanceState.
        if (layout.getLastFragment() != null) layout.getLastFragment().b2();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (layout.getLastFragment() != null) layout.getLastFragment().X1();
    }

    @Override
    public void onBackPressed() {
        l3_2 fragment = layout.getLastFragment();
        // P0 runs only when N1 returns true. super.onBackPressed is never called, so back does
        // nothing else here.
        if (fragment != null && fragment.N1()) fragment.P0();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (layout.getLastFragment() != null) layout.getLastFragment().t2(outState);
    }

    @Override
    protected void onDestroy() {
        // Iterates over a copy, so the loop never walks the stack list itself while each fragment
        // runs V1.
        for (l3_2 fragment : new ArrayList<>(layout.getFragmentStack())) {
            fragment.V1();
        }
        super.onDestroy();
    }
}
