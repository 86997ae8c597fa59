package custom;

/**
 * Result of an ad request or ad top-up.
 */
public interface InterfaceCallbackSdkAds {

    void onSuccessSdk(BoilerplateResponse BoilerplateResponse_);

    void onFailureSdk(BoilerplateResponse BoilerplateResponse_);
}
