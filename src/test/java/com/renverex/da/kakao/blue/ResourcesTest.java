/*
 * Checks under Robolectric that each public field of the generated drawable, color, string and
 * layout id classes names a resource that a by-name lookup finds at the same id and that loads.
 */
package com.renverex.da.kakao.blue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyResourceOfRResolvesByNameAndLoads() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources resources = context.getResources();
        for (Class<?> type : new Class<?>[] {R.drawable.class, R.color.class, R.string.class, R.layout.class}) {
            for (Field field : type.getFields()) {
                // The fields are static, so no instance is passed.
                int id = field.getInt(null);
                String kind = type.getSimpleName();
                // The class's simple name serves as the resource type, and the field name is the
                // failure message.
                assertEquals(field.getName(), id, resources.getIdentifier(field.getName(), kind, context.getPackageName()));
                switch (kind) {
                    case "drawable" -> assertNotNull(field.getName(), resources.getDrawable(id, null));
                    // A colour passes if loading it does not throw.
                    case "color" -> resources.getColor(id, null);
                    case "string" -> assertFalse(field.getName(), resources.getString(id).isEmpty());
                    // Layouts fall here and must inflate without a parent.
                    default -> assertNotNull(field.getName(), LayoutInflater.from(context).inflate(id, null));
                }
            }
        }
    }
}
