/* Stand-in for Architectury's event result: pass lets the action go on, interruptFalse cancels it. */
package dev.architectury.event;

public final class EventResult {
    private static final EventResult PASS = new EventResult(false);
    private static final EventResult INTERRUPT_FALSE = new EventResult(true);

    private final boolean cancels;

    private EventResult(boolean cancels) {
        this.cancels = cancels;
    }

    public static EventResult pass() {
        return PASS;
    }

    public static EventResult interruptFalse() {
        return INTERRUPT_FALSE;
    }

    public boolean isFalse() {
        return cancels;
    }
}
