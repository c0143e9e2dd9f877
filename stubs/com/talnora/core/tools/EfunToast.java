package com.talnora.core.tools;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the publisher's SDK (not served by any registry): shows a short toast. */
public class EfunToast {
    public static void showS(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
