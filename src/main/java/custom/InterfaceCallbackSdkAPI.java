package custom;

/**
 * Result of a WebApi request that answers with a BoilerplateAPI, such as the referral code.
 */
public interface InterfaceCallbackSdkAPI {

    void onSuccessSdk(BoilerplateAPI BoilerplateAPI_);

    void onFailureSdk(BoilerplateAPI BoilerplateAPI_);
}
