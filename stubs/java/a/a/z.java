// Stand-in for the Umeng analytics preferences helper (internal, not on Maven Central).
package a.a;

import android.content.Context;
import android.content.SharedPreferences;

public class z {

	public static SharedPreferences a(Context context) {
		return context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
	}
}
