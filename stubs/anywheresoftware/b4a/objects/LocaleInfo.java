// Stands in for the locale add-on: the device's current language.
package anywheresoftware.b4a.objects;

public class LocaleInfo {
    private java.util.Locale locale = java.util.Locale.getDefault();

    public void Initialize() {
        locale = java.util.Locale.getDefault();
    }

    public String getLanguage() {
        return locale.getLanguage();
    }
}
