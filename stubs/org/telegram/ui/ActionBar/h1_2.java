// Stand-in for the app's action bar menu item: a tap opens the list of its sub-items, or reports
// its own id when it has none.
package org.telegram.ui.ActionBar;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

public class h1_2 extends ImageView {
    private final ArrayList<Integer> ids = new ArrayList<>();
    private final ArrayList<String> texts = new ArrayList<>();

    h1_2(Context context, ActionBar actionBar, int id) {
        super(context);
        setScaleType(ScaleType.CENTER);
        setOnClickListener(v -> {
            if (ids.isEmpty()) {
                actionBar.onItemClick(id);
                return;
            }
            new AlertDialog.Builder(getContext())
                    .setItems(texts.toArray(new CharSequence[0]), (dialog, which) -> actionBar.onItemClick(ids.get(which)))
                    .show();
        });
    }

    /** Adds a sub-item. */
    public void Z(int id, String text) {
        ids.add(id);
        texts.add(text);
    }
}
