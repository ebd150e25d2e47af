/*
 * Static helpers: a network check used before fetching ads, loading an XML keyword set, and
 * re-decoding a string's bytes as UTF-8.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvetix.ads.lib.interfaces.IKeyword;

/**
 * 
 * including:
 *  <li> static toUTF8 function</li>
 *  <li> status of existing internet connection</li>
 *
 */
public class AdUtils {
	public static boolean isOnline(Activity act) {
		if (null == act) return false;
		ConnectivityManager connMgr = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Wi-Fi is checked first; mobile data matters only when Wi-Fi is missing or unavailable.
		return (wifi != null && wifi.isAvailable()) ? true : (mobile != null && mobile.isAvailable());
	}
	
	public static IKeyword tryToGetXMLKeywords(String configPath, String nodeName) {
		IKeyword keywords = new XMLSingleNodeKeywordSet(configPath, nodeName);
		// Returns null when the XML node supplies no keyword, so callers test for null.
		return (keywords!= null && keywords.isKeywordSupplied()) ? keywords : null;
	}
	
	public static String toUTF8 ( String str ) {
        String retVal = str;
        if ( retVal != null && !"".equals ( retVal ) ) {
            try {
                // Turns each char into an ISO-8859-1 byte and decodes those bytes as UTF-8, so
                // "Ã©" becomes "é". Any exception leaves the input unchanged.
                retVal = new String ( str.getBytes ( "ISO8859_1" ), "UTF-8" );
            } catch ( Exception e ) {
            }
        }
        return retVal;
    }
}
