/*
 * Builds the app-level binding mapper by registering the module's generated mapper in its
 * constructor, so lookups go through it.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates. addMapper also pulls in each mapper's
 * collectDependencies (the base adapters mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new kr.co.pritavio.lgfashionshop.v28.DataBinderMapperImpl());
  }
}
