/*
 * Declares an empty public class with no members.
 */
package com.zenvetix.andengine.lib;

public class Utils {
}
