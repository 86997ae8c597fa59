package custom;

import Boilerplate.BoilerplateResponseMicro;

/**
 * Result of a small background job, such as an RNCryptor encryption.
 */
public interface InterfaceCallbackSdkMicro {

    void onSuccessSdk(BoilerplateResponseMicro BoilerplateResponse_);

    void onFailureSdk(BoilerplateResponseMicro BoilerplateResponse_);
}
