package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Thin name for butterknife 8.8.1's {@link butterknife.internal.DebouncingOnClickListener}, used
 * by the _ViewBinding classes: a View.OnClickListener that hands each click (debounced) to
 * {@code doClick(View)}.
 */
public abstract class ClickListenerWrapper extends DebouncingOnClickListener {
}
