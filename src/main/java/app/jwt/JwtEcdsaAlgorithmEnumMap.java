/*
 * Resolves a raw protobuf enum number to its JwtEcdsaAlgorithm constant, delegating entirely to
 * forNumber with no caching or extra checks.
 */
package app.jwt;

import com.google.crypto.tink.proto.JwtEcdsaAlgorithm;
import com.google.crypto.tink.shaded.protobuf.Internal;

public final class JwtEcdsaAlgorithmEnumMap implements Internal.EnumLiteMap {
    @Override // com.google.crypto.tink.shaded.protobuf.Internal.EnumLiteMap
    public JwtEcdsaAlgorithm findValueByNumber(int i) {
        return JwtEcdsaAlgorithm.forNumber(i);
    }
}
