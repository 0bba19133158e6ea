package com.google.crypto.tink.shaded.protobuf;

/** Interface for a factory for building schemas around protobuf protos. */
public interface p1_2 {

  <T> o1_2 createSchema(Class<T> messageType);
}
