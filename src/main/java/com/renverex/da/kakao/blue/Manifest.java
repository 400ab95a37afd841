/*
 * Holds one permission name, V1, as a compile-time string constant.
 */
package com.renverex.da.kakao.blue;

public final class Manifest {
    public static final class permission {
        public static final String V1="com.kakao.talk.theme.V1";
    }
}
