// Stands in for the AppCompat library's AppCompat helper object (created by home, no members used).
package de.amberhome.objects.appcompat;

/**
 * Has no members here, unlike the library's AppCompat object.
 */
public class AppCompatBase {
}
