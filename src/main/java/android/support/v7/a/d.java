/*
 * Declares a single public compile-time integer constant as a static field.
 */
package android.support.v7.a;

public final class d {
    public static final int a = 2131427345;
}
