package custom;

/**
 * Implemented by the activities that host a ViewController, so the controller can close its
 * host.
 */
public interface InterfaceExit {

    void onCreateExit();

    void activityClose();

    void onExitActivity();

    void onBackPressedReset();
}
