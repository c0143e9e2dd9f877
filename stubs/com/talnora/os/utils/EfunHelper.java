package com.talnora.os.utils;

import android.content.Context;

/** Stand-in for the publisher's SDK (not served by any registry): resource look-up. */
public class EfunHelper {
    /** The id of the app's integer resource of that name, 0 when there is none. */
    public static int getIntResByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "integer", context.getPackageName());
    }
}
