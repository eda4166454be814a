/*
 * Registers the app module's mapper on construction, so every lookup made through the merged
 * mapper can reach it.
 */
package androidx.databinding;

/**
 * The root mapper that DataBindingUtil loads by name; it chains the app module's mapper, which
 * collects the others.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.solnelia.wifi.DataBinderMapperImpl());
  }
}
