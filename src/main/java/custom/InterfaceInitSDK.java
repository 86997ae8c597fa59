package custom;

/**
 * Result of the SDK initialisation check. onSuccess(1): SDK and Adjust are set up;
 * onSuccess(2): the SDK only; onFailed(1): the check itself failed.
 */
public interface InterfaceInitSDK {

    void onSuccess(int code);

    void onFailed(int code);
}
