// Stands in for the android-recording library's storage helper (only its type is used).
package com.skd.androidrecording.utils;

/**
 * Empty here, unlike the library's StorageUtils, which has storage helper methods.
 */
public class StorageUtils {
}
