package Boilerplate;

import custom.InterfaceCallbackSdkMicro;

/**
 * Input of LibRncryptorAsync: str is encrypted with password, or decrypted when isDecrypt is
 * true. The result goes to InterfaceCallbackSdk_.
 */
public class BoilerplateRncryptor {
    public String password = "";
    public String str = "";
    public boolean isDecrypt = false;
    public InterfaceCallbackSdkMicro InterfaceCallbackSdk_;
}
