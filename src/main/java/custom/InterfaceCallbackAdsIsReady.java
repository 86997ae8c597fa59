package custom;

/**
 * Tells whether an ad is loaded and can be shown.
 */
public interface InterfaceCallbackAdsIsReady {

    void isAdsReady(boolean isReady);
}
