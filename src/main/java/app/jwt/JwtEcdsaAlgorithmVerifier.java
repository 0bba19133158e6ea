/*
 * Tells protobuf code whether an int is a known JwtEcdsaAlgorithm number, through one shared
 * stateless instance.
 */
package app.jwt;

import com.google.crypto.tink.proto.JwtEcdsaAlgorithm;
import com.google.crypto.tink.shaded.protobuf.Internal;

public final class JwtEcdsaAlgorithmVerifier implements Internal.EnumVerifier {
    public static final JwtEcdsaAlgorithmVerifier INSTANCE = new JwtEcdsaAlgorithmVerifier();

    @Override // com.google.crypto.tink.shaded.protobuf.Internal.EnumVerifier
    public boolean isInRange(int i) {
        // A number counts as in range exactly when forNumber returns a constant for it rather than
        // null.
        return JwtEcdsaAlgorithm.forNumber(i) != null;
    }
}
