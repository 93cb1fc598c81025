/*
 * Bare Android service with no start handling; onBind returns null, so clients cannot bind to it.
 */
package com.dorviro.hlpmetlk;

public class httputils2service extends android.app.Service{
	public static Class<?> getObject() {
		return httputils2service.class;
	}
    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }
public static String  _process_globals() throws Exception{
return "";
}
}
