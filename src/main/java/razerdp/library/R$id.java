/*
 * Holds one named int constant; the private constructor prevents instances.
 */
package razerdp.library;

public final class R$id {

    public static final int base_popup_content_root = 0x7f080092;

    private R$id() {

    }
}
