/*
 * Reports whether an int is a defined JwtHmacAlgorithm number by checking that forNumber finds a
 * constant; INSTANCE is a shared ready-made verifier.
 */
package app.jwt;

import com.google.crypto.tink.proto.JwtHmacAlgorithm;
import com.google.crypto.tink.shaded.protobuf.Internal;

public final class JwtHmacAlgorithmVerifier implements Internal.EnumVerifier {
    public static final JwtHmacAlgorithmVerifier INSTANCE = new JwtHmacAlgorithmVerifier();

    public JwtHmacAlgorithmVerifier() {
    }

    @Override
    public boolean isInRange(int number) {
        return JwtHmacAlgorithm.forNumber(number) != null;
    }
}
