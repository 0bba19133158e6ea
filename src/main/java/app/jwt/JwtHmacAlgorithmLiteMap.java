/*
 * Maps a protobuf wire number to its JwtHmacAlgorithm constant, so protobuf lite code can decode
 * this enum's fields.
 */
package app.jwt;

import com.google.crypto.tink.proto.JwtHmacAlgorithm;
import com.google.crypto.tink.shaded.protobuf.Internal;

public final class JwtHmacAlgorithmLiteMap implements Internal.EnumLiteMap<JwtHmacAlgorithm> {
    public JwtHmacAlgorithmLiteMap() {
    }

    @Override
    public JwtHmacAlgorithm findValueByNumber(int number) {
        return JwtHmacAlgorithm.forNumber(number);
    }
}
