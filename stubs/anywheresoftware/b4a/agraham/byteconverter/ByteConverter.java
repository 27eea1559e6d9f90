// Stands in for the ByteConverter library the code uses: bytes decoded to a string.
package anywheresoftware.b4a.agraham.byteconverter;

import java.nio.charset.Charset;

public class ByteConverter {
    public String StringFromBytes(byte[] bytes, String charset) {
        return new String(bytes, Charset.forName(charset));
    }
}
