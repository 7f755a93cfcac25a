/*
 * Reports the loader target as a fixed string that never changes at runtime.
 */
package architectury_inject_renstimber_common_6b162bd79d6e470d860937f0f1673d07_e6f2584698d77461259ec8ba4f0f26571154235a5e793a64ff65e876a5c25ad8renstimbercommon100devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
