package unnamed;

import android.view.View;

import butterknife.internal.Utils;

public class BindingUtils {

  public static View findView(View source, int id, String who) {
    return Utils.findRequiredView(source, id, who);
  }

  public static <T> T findViewAsType(View source, int id, String who, Class<T> type) {
    return Utils.findRequiredViewAsType(source, id, who, type);
  }

  public static <T> T castView(View view, int id, String who, Class<T> type) {
    return Utils.castView(view, id, who, type);
  }
}
