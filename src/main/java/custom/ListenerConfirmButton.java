package custom;

/**
 * Called when the user presses the confirm button of the notification-permission page.
 */
public interface ListenerConfirmButton {

    void onSuccess();
}
