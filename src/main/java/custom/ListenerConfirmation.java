package custom;

/**
 * Passed to the Oppo SDK initialisation. No method is called on it.
 */
public interface ListenerConfirmation {
}
