package custom;

/**
 * One item of AdapterRView. Type 12 is a payment icon loaded from url; any other type is blank.
 */
public class BoilerplateItemRView {
    private int type = 0;
    private String url = "";

    public static BoilerplateItemRView init() {
        BoilerplateItemRView BoilerplateItemRView = new BoilerplateItemRView();
        return BoilerplateItemRView;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
