package com.wellatro.ydknight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellatro.ydknight.AppTestCase;
import com.wellatro.ydknight.helper.CacheHelper;

import org.junit.Test;

public class SessionJobsTest extends AppTestCase {
    @Test
    public void loginOpensMainScreen() {
        login();
        System.out.println(host.screen());
        assertTrue(server.tokenValid(CacheHelper.getLoginInfo().accessToken));
    }
}
