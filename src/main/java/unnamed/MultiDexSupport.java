package unnamed;

import android.content.Context;
import android.support.multidex.MultiDex;

public class MultiDexSupport {

  public static void install(Context context) {
    MultiDex.install(context);
  }
}
