package com.dorviro.hlpmetlk;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstStartOpensSetting() throws Exception {
        AppHost app = AppHost.start();
        System.out.println(app.screen());
        assertEquals(setting.class, app.current().getClass());
    }

    @Test
    public void laterStartOpensHome() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        System.out.println(app.screen());
        assertEquals(home.class, app.current().getClass());
    }
}
