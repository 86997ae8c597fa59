/*
 * Small SDK handle that logs through CfgIsdk and hands out an ad callback, creating a do-nothing
 * one on first request if none was assigned.
 */
package custom;

public class BoilerplateSDK {
    public BoilerplateSDK self;

    public String raw = "";
    public InterfaceCallbackSdkAds InterfaceCallbackSdkAds_ = null;
    public void log(String message) {
        CfgIsdk.LogCfgIsdk(message);
    }

    public InterfaceCallbackSdkAds getInterfaceCallbackSdkAds() {
        // Created once and cached, so later calls return the same callback unless a caller
        // assigned its own first.
        if (InterfaceCallbackSdkAds_ == null) {
            InterfaceCallbackSdkAds_ = new InterfaceCallbackSdkAds() {
                @Override
                public void onSuccessSdk(BoilerplateResponse adsDetail) {

                }

                @Override
                public void onFailureSdk(BoilerplateResponse adsDetail) {

                }
            };
        }
        return InterfaceCallbackSdkAds_;
    }
    public static BoilerplateSDK init(){
        BoilerplateSDK boilerplateSDK = new BoilerplateSDK();
        boilerplateSDK.self = boilerplateSDK;
        return boilerplateSDK;
    }
}
