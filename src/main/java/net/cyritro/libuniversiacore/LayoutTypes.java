package net.cyritro.libuniversiacore;

/**
 * Helper which holds all type defined in a layout
 */
public enum LayoutTypes {
    /**
     * Each value must match the layout type string exactly.
     */
    FULL_IMAGE("full_image"), FULL_TEXT("full_text"), PARTIAL("partial"), PARTIAL_IMAGE("partial_image");

    String value = "";
    LayoutTypes(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
