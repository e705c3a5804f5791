package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that ignores further clicks posted in the same frame.
 */
public abstract class DebouncedClickListener extends DebouncingOnClickListener {

  @Override
  public abstract void doClick(View view);
}
