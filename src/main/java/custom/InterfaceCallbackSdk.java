package custom;

/**
 * General callback that carries a BoilerplateMain: request replies, routing flags between
 * screens, countdown ticks and the stop signal of the loading screen.
 */
public interface InterfaceCallbackSdk {

    void onCallbackSdk(BoilerplateMain BoilerplateMain_);

    void onFailureSdk(BoilerplateMain BoilerplateMain_);
}
