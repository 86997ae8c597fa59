/*
 * Empty holder. init() points self at the new instance, while the bare constructor leaves self
 * null.
 */
package custom;

public class BoilerplateBlank {
    BoilerplateBlank self = null;

    public BoilerplateBlank() {
    }

    public static BoilerplateBlank init() {
        BoilerplateBlank BoilerplateBlank = new BoilerplateBlank();
        BoilerplateBlank.self = BoilerplateBlank;
        return BoilerplateBlank;
    }
}
