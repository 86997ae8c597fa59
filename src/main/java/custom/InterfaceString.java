package custom;

/**
 * Callback carrying one string.
 */
public interface InterfaceString {

    void onSuccess(String value);

    void onFailed(String value);
}
