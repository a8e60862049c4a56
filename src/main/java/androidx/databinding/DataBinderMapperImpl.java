/*
 * Combines the app's own binding mapper with the mappers of two feature modules, which are added
 * by package name.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.caltemex.DataBinderMapperImpl());
    addMapper("net.cyritro.dynsymposium");
    addMapper("net.cyritro.dyndirectory");
  }
}
