package Boilerplate;

/**
 * Text result of a small background job, such as an RNCryptor encryption.
 */
public class BoilerplateResponseMicro {
    public String response = "";

    public BoilerplateResponseMicro setResponse(String response) {
        this.response = response;
        return this;
    }

    public static BoilerplateResponseMicro init() {
        BoilerplateResponseMicro BoilerplateResponseMicro = new BoilerplateResponseMicro();
        return BoilerplateResponseMicro;
    }
}
