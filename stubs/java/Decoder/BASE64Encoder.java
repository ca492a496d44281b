package Decoder;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the Decoder library's BASE64 encoder, on java.util.Base64: lines of 76 characters
 * joined by "\n", as that encoder writes them.
 */
public class BASE64Encoder {

    public String encode(byte[] data) {
        return new String(Base64.getMimeEncoder(76, new byte[]{'\n'}).encode(data), StandardCharsets.US_ASCII);
    }
}
