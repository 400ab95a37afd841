/*
 * Stand-in for the host, the chat app that applies themes: it plays the host's part under
 * Robolectric and no more. It finds the installed theme packages by the permission they
 * declare and loads each theme's title, label, icon, images and colours by name.
 * Start: mvn -q test -Dtest=ThemeHost
 */
package host;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.graphics.drawable.Drawable;
import com.renverex.da.kakao.blue.Manifest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeHost {

    /** The installed packages that declare the theme permission. */
    public static List<String> themes(PackageManager packageManager) {
        List<String> themes = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (info.permissions == null) {
                continue;
            }
            for (PermissionInfo permission : info.permissions) {
                if (Manifest.permission.V1.equals(permission.name)) {
                    themes.add(info.packageName);
                    break;
                }
            }
        }
        return themes;
    }

    /** Loads the theme's title, label, icon and every thm_ drawable and colour, by name. */
    public static Map<String, Object> apply(Context host, String packageName) throws NameNotFoundException {
        Context theme = host.createPackageContext(packageName, 0);
        Resources resources = theme.getResources();
        PackageManager packageManager = host.getPackageManager();
        Map<String, Object> loaded = new TreeMap<>();
        int title = resources.getIdentifier("theme_title", "string", packageName);
        loaded.put("theme_title", resources.getString(title));
        loaded.put("label", theme.getApplicationInfo().loadLabel(packageManager));
        loaded.put("icon", theme.getApplicationInfo().loadIcon(packageManager));
        // Android lists no resource names: walk each type's ids until one is missing.
        for (int type = 1; type <= 0xff; type++) {
            for (int id = (title & 0xff000000) | type << 16; ; id++) {
                String name;
                try {
                    name = resources.getResourceEntryName(id);
                } catch (NotFoundException end) {
                    break;
                }
                if (!name.startsWith("thm_")) {
                    continue;
                }
                String kind = resources.getResourceTypeName(id);
                if (kind.equals("drawable")) {
                    loaded.put(name, resources.getDrawable(id, theme.getTheme()));
                } else if (kind.equals("color")) {
                    loaded.put(name, resources.getColor(id, theme.getTheme()));
                }
            }
        }
        return loaded;
    }

    @Test
    public void start() throws NameNotFoundException {
        Context host = RuntimeEnvironment.getApplication();
        for (String packageName : themes(host.getPackageManager())) {
            Map<String, Object> loaded = apply(host, packageName);
            System.out.println(packageName + ": " + loaded.get("theme_title"));
            loaded.forEach((name, value) -> System.out.println("  " + name + " = " + (value instanceof Integer
                    ? String.format("#%08X", value)
                    : value instanceof Drawable ? value.getClass().getSimpleName() : value)));
        }
    }
}
