/*
 * Holds the C2D_MESSAGE permission name, scoped under the application id.
 */
package store.dpos.com;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="store.dpos.com.saycheez.permission.C2D_MESSAGE";
    }
}
