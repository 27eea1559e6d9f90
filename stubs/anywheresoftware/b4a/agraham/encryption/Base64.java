// Stands in for the Base64 class of the Encryption library the code uses: Base64 text decoded to
// a string.
package anywheresoftware.b4a.agraham.encryption;

import java.nio.charset.Charset;

public class Base64 {
    public String DecodeStoS(String base64, String charset) {
        return new String(android.util.Base64.decode(base64, android.util.Base64.DEFAULT), Charset.forName(charset));
    }
}
