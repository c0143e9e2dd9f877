/*
 * Reports whether an area code belongs to the isEfun group: the listed codes map to true or false,
 * and any unlisted code falls through to the default false.
 */
package com.dalsafen.game.window.util;

public class AreaUtil {
    public static boolean isEfunPlatForm(String area){
        boolean isEfun = false;
        // A String switch throws NullPointerException when area is null, so callers must pass a
        // non-null code.
        switch (area) {
            case "en":isEfun = true; break;
            case "th":isEfun = false; break;
            case "eth":isEfun = true; break;
            case "vn":isEfun = false; break;
            case "evn":isEfun = true; break;
            case "ru":isEfun = false; break;
            case "eru":isEfun = true; break;
            case "eu":isEfun = false; break;
            case "eeu":isEfun = true; break;
            case "id":isEfun = false; break;
            case "eid":isEfun = true; break;
            case "de":isEfun = false; break;
            case "ede":isEfun = true; break;
            case "qsa":isEfun = false; break;
            case "sa":isEfun = true; break;
            case "sea":isEfun = false; break;

        }
        return isEfun;
    }
}
