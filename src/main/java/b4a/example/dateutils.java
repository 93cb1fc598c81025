/*
 * Declares an empty type, held as a null field by the other modules.
 */
package b4a.example;

public class dateutils {
}
