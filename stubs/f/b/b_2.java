// Stand-in: ButterKnife's click listener that drops repeated clicks (butterknife.internal
// .DebouncingOnClickListener) under the short name the code uses; a(View) is its doClick.
package f.b;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b_2 extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
        a(v);
    }

    public abstract void a(View v);
}
