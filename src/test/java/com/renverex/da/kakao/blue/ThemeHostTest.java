/*
 * Plays the host's part against this theme: ThemeHost must list the package by its declared
 * permission and load its title, label, icon, images and colours by name, and the tests check the
 * results against the theme's own resource ids.
 */
package com.renverex.da.kakao.blue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import host.ThemeHost;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeHostTest {
    private static final String THEME = "com.renverex.da.kakao.blue";
    /**
     * The application under test serves as the host context.
     */
    private final Context host = RuntimeEnvironment.getApplication();

    @Test
    public void theHostFindsTheThemeAndShowsItsTitleLabelIconAndThumbnail() throws Exception {
        assertTrue(ThemeHost.themes(host.getPackageManager()).contains(THEME));
        Map<String, Object> loaded = ThemeHost.apply(host, THEME);
        assertEquals(host.getString(R.string.theme_title), loaded.get("theme_title"));
        // The label is loaded as a CharSequence, so it is turned into a String before comparing.
        assertEquals(host.getString(R.string.app_name), loaded.get("label").toString());
        assertNotNull(loaded.get("icon"));
        assertNotNull(loaded.get("thm_general_splash_thumbnail_image"));
    }

    @Test
    public void theHostAppliesEveryImageAndColourAndStateImagesFollowTheirState() throws Exception {
        Map<String, Object> loaded = ThemeHost.apply(host, THEME);
        for (Class<?> type : new Class<?>[] {R.drawable.class, R.color.class}) {
            for (Field field : type.getFields()) {
                // Only names starting with thm_ must be in the loaded map; other drawables and
                // colours are not required.
                assertTrue(field.getName(), !field.getName().startsWith("thm_") || loaded.containsKey(field.getName()));
            }
        }
        for (String key : new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "back"}) {
            Drawable icon = (Drawable) loaded.get("thm_passlock_keypad_" + key + "_button_icon");
            // Each key's pressed state must show num_<key>_p and its plain state num_<key>_n, so
            // the 5 key shows num_5_p when pressed.
            assertEquals(key, image("num_" + key + "_p"), shownImage(icon, android.R.attr.state_pressed));
            assertEquals(key, image("num_" + key + "_n"), shownImage(icon));
        }
        Drawable tab = (Drawable) loaded.get("thm_tab_indicator_bg");
        assertEquals(R.drawable.tab_indicator_p_bg, shownImage(tab, android.R.attr.state_selected));
        assertEquals(R.drawable.tab_indicator_n_bg, shownImage(tab));
    }

    private static int image(String name) throws ReflectiveOperationException {
        return R.drawable.class.getField(name).getInt(null);
    }

    /**
     * Sets the state and asks Robolectric which resource the child now shown was created from;
     * with no arguments the state is empty, so the plain image is shown.
     */
    private static int shownImage(Drawable drawable, int... state) {
        drawable.setState(state);
        return shadowOf(drawable.getCurrent()).getCreatedFromResId();
    }
}
