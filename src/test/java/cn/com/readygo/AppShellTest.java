/*
 * Robolectric tests that build real activities of the app and check the views they show after
 * setup. After each click the main looper is idled, so posted work such as toasts, activity starts
 * and ViewPager fragment creation has run before the asserts. Views are looked up through the
 * app's R ids and resources.
 */
package cn.com.readygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.belrelin.running.activity.AboutActivity;
import cn.com.belrelin.running.activity.LoginPasswordActivity;
import cn.com.belrelin.running.activity.MainTabActivity;
import cn.com.belrelin.running.activity.MarathonEPassportActivity;
import cn.com.belrelin.running.activity.RealNameActivity;
import cn.com.belrelin.running.config.APPApplication;
import cn.com.belrelin.running.config.UrlConstants;

/** The shell every job stands on: the Application, BaseActivity's title bar, bindings, resources, tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Test
    public void applicationIsSetUpBeforeTheUrlsAreRead() {
        // The Application singleton must be the instance Robolectric created for the test, and
        // MainUrl must already point at the local test server on the loopback address.
        assertSame(RuntimeEnvironment.getApplication(), APPApplication.getInstance());
        assertNotNull(APPApplication.mWxApi);
        assertEquals("http://127.0.0.1:18080/readygo", UrlConstants.MainUrl);
    }

    @Test
    public void baseActivityBuildsTheTitleBarFromTheFlagsItsScreenSets() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The title comes from the about string, and the left title area must be visible; clicking
        // it must finish the screen.
        assertEquals(about.getString(R.string.about), ((TextView) about.findViewById(R.id.tv_title_base)).getText());
        assertEquals(View.VISIBLE, about.findViewById(R.id.rl_title_left).getVisibility());
        assertEquals("V2.2.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText());
        about.findViewById(R.id.rl_title_left).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void generatedBindingBindsViewsAndClicks() {
        LoginPasswordActivity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        // With no phone number entered, the login click must end in the toast asking for a correct
        // phone number.
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确手机号！", ShadowToast.getTextOfLatestToast());

        // a click id that the code gives as a number is the view that holds that number
        MarathonEPassportActivity passport = Robolectric.buildActivity(MarathonEPassportActivity.class).setup().get();
        // performClick returns true only when a click listener is attached, so this proves that
        // the binding hooked up the view with that id.
        assertTrue(passport.findViewById(2131296916).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        passport.findViewById(R.id.btn_get_epassport).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again in later tests
        // The intent recorded by the btn_get_epassport click must target the real-name screen.
        assertEquals(RealNameActivity.class.getName(), shadowOf(passport).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainTabShowsItsFourTabsAndEachTabsViews() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        String[] titles = {"首页", "跑步", "发现", "我的"};
        // Each custom tab must carry its title and an icon that is a StateListDrawable, so the
        // icon can change with the tab's state.
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(titles[i], ((TextView) tab.findViewById(R.id.tv_tab)).getText());
            assertTrue(((ImageView) tab.findViewById(R.id.img_tab)).getDrawable() instanceof StateListDrawable);
        }
        ViewPager pager = main.findViewById(R.id.view_pager);
        int[] viewOfTab = {R.id.sib, R.id.layout_readygo, R.id.layout_head, R.id.layout_right};
        for (int i = 0; i < 4; i++) {
            // Switching pages and idling lets the pager create that page's fragment; the one
            // returned for position i must hold the view listed for tab i.
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertNotNull(shown.getView().findViewById(viewOfTab[i]));
        }
        // Going through all four tabs must not finish the activity.
        assertFalse(main.isFinishing());
    }
}
